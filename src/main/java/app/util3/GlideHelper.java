/*
 * Static helpers that load URLs, resource ids and bitmaps into ImageViews through Glide, each with
 * its own fallback drawable, crop or corner transformation. Each loader first calls isValidContext
 * and returns without starting a request when the Activity is finishing or destroyed. Loaders that
 * route by format lower-case the URL and send any URL containing ".gif" through asGif; the rest go
 * through a plain Drawable request with GIF animation disabled. buildGifRequest and
 * buildDrawableRequest supply the typed thumbnail requests that loadImageWithThumbnail nests
 * inside its main request.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.gif.GifOptions;

import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideHelper {

    // GIF 请求
    public static RequestBuilder<GifDrawable> buildGifRequest(Context context, String url) {
        // Returning a GifDrawable-typed builder lets it be passed to thumbnail() on an asGif()
        // request, whose thumbnail must share that type.
        return Glide.with(context).asGif().load(url);
    }

    // 静态资源请求
    public static RequestBuilder<Drawable> buildDrawableRequest(Context context, String url) {
        // Drawable counterpart used as the thumbnail of the static branch in
        // loadImageWithThumbnail; neither builder checks the context before calling Glide.with.
        return Glide.with(context).load(url);
    }

    // 判断上下文是否有效
    public static boolean isValidContext(Context context) {
        // A null context leaves nothing to bind the request to, so every loader skips the load.
        if (context == null) {
            return false;
        }
        // Only an Activity can be judged dead here; Glide rejects a request for a destroyed
        // Activity, so the loaders return before reaching Glide.with.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        // Any other context, including a wrapper around an Activity, passes without a lifecycle
        // check.
        return true;
    }

    // 加载圆角图片
    public static void loadRoundedImage(Context context, ImageView imageView, String url, int radius) {
        if (!isValidContext(context)) {
            return;
        }
        // CenterCrop runs before the rounding transformation so the corners are cut from the
        // cropped bounds that fill the view; 0 is the margin, and ALL rounds every corner by
        // radius.
        RequestOptions options = new RequestOptions()
                .error(com.nordabex.xtm.R.drawable.default_diagram)
                .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL));
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    // 加载本地资源
    public static void loadResourceImage(Context context, ImageView imageView, int resourceId) {
        if (!isValidContext(context)) {
            return;
        }
        // DISABLE_ANIMATION makes an animated GIF resource display as a still image; the error
        // drawable shows if the id cannot be decoded.
        Glide.with(context)
                .load(resourceId)
                .set(GifOptions.DISABLE_ANIMATION, true)
                .error(com.nordabex.xtm.R.drawable.default_diagram)
                .into(imageView);
    }

    // 加载裁剪圆角 Bitmap
    public static void loadBitmapRounded(Context context, ImageView imageView, Bitmap bitmap, int radius) {
        if (!isValidContext(context)) {
            return;
        }
        // No CornerType is passed, so the transformation uses its own default corners; the crop
        // again precedes the rounding.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0))
                .error(com.nordabex.xtm.R.drawable.default_diagram);
        Glide.with(context)
                .load(bitmap)
                .apply(options)
                .into(imageView);
    }


    // 判断GIF还是其他图片
    public static void loadGifOrImage(Context context, ImageView imageView, String url) {
        if (!isValidContext(context)) {
            return;
        }

        if (!TextUtils.isEmpty(url) && url.toLowerCase().contains(".gif")) {
            // 加载GIF
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .error(com.nordabex.xtm.R.drawable.default_diagram)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        } else {
            // 加载普通图片
            Glide.with(context)
                    .load(url)
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .error(com.nordabex.xtm.R.drawable.default_diagram)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    /**
     * Same routing as loadGifOrImage, but the static branch sets no DiskCacheStrategy.
     */
    public static void loadGifOrImageSized(Context context, ImageView imageView, String url, int size) {
        if (!isValidContext(context)) {
            return;
        }

        if (!TextUtils.isEmpty(url) && url.toLowerCase().contains(".gif")) {
            // 加载GIF
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .error(com.nordabex.xtm.R.drawable.default_diagram)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        } else {
            // 加载普通图片
            Glide.with(context)
                    .load(url)
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .error(com.nordabex.xtm.R.drawable.default_diagram)
                    .into(imageView);
        }
    }

    /**
     * With enableCache set, the URL is always loaded through RequestOptions with no ".gif" check.
     * Otherwise loadGifOrImage handles it, including its own context check.
     */
    public static void loadImageMaybeCached(Context context, ImageView imageView, String url, boolean enableCache) {
        // Only this path applies centerCrop, and it loads through the default Drawable request
        // without asGif or DISABLE_ANIMATION, leaving the format to Glide's decoder.
        if (enableCache) {
            if (!isValidContext(context)) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(com.nordabex.xtm.R.drawable.default_diagram);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            loadGifOrImage(context, imageView, url);
        }
    }

    // 圆角类型可控
    public static void loadRoundedImageWithType(Context context, ImageView imageView, String url, int radius, RoundedCornersTransformation.CornerType cornerType) {
        if (!isValidContext(context)) {
            return;
        }
        // One options object is applied on both branches, so the crop, the chosen corner type and
        // the error drawable hold for GIF and static URLs alike.
        RequestOptions options = new RequestOptions()
                .error(com.nordabex.xtm.R.drawable.default_diagram)
                .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0, cornerType));
        if (!TextUtils.isEmpty(url) && url.toLowerCase().contains(".gif")) {
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        } else {
            // Unlike the GIF branch, no disk cache strategy is set here, so Glide's default
            // applies.
            Glide.with(context)
                    .load(url)
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * The image is first cropped to fill the view's bounds, then CropCircleTransformation cuts a
     * circle from that result.
     */
    public static void loadCircleImage(Context context, ImageView imageView, String url) {
        if (!isValidContext(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .error(com.nordabex.xtm.R.drawable.default_diagram)
                .transform(new CenterCrop(), new CropCircleTransformation()); // 圆形裁剪

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * On the static branch placeholderRes serves as both the loading image and the failure image;
     * the GIF branch sets it only as the error drawable, so there it appears only after a failed
     * load.
     */
    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int placeholderRes) {
        if (!isValidContext(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && url.toLowerCase().contains(".gif")) {
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .error(placeholderRes)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    /**
     * Same as loadGifOrImage except the static branch sets no DiskCacheStrategy.
     */
    public static void loadGifOrImageDefault(Context context, ImageView imageView, String url) {
        if (!isValidContext(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && url.toLowerCase().contains(".gif")) {
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .error(com.nordabex.xtm.R.drawable.default_diagram)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .error(com.nordabex.xtm.R.drawable.default_diagram)
                    .into(imageView);
        }
    }

    /**
     * The thumbnail request matches the main request's type, GIF for a GIF URL and Drawable
     * otherwise, and is shown until the full image arrives. Only the main url is tested for
     * ".gif"; thumbnailUrl follows whichever branch it selects.
     */
    public static void loadImageWithThumbnail(Context context, ImageView imageView, String url, String thumbnailUrl) {
        if (!isValidContext(context)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && url.toLowerCase().contains(".gif")) {
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .thumbnail(buildGifRequest(context, thumbnailUrl))
                    .error(com.nordabex.xtm.R.drawable.default_diagram)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .thumbnail(buildDrawableRequest(context, thumbnailUrl))
                    .error(com.nordabex.xtm.R.drawable.default_diagram)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }
}
