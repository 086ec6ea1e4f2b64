/*
 * Adapts Glide to the picture selector library's ImageEngine interface, so code that takes an
 * ImageEngine draws album covers, grid cells and full images through Glide. A shared instance
 * comes from getInstance. Each loading method returns early when
 * ActivityCompatHelper.assertValidRequest rejects the context, and sets DISABLE_ANIMATION so GIFs
 * show as stills. pauseRequests and resumeRequests forward to Glide's request manager for the same
 * context.
 */
package app.util3;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class GlideImageEngine implements ImageEngine {
    public static GlideImageEngine instance;
    /**
     * Created on first use; the second null check inside the lock keeps a thread that waited on
     * the lock from building a second instance.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }


    @Override
    public void loadAlbumCover(@NonNull Context context, @NonNull String url, @NonNull ImageView view) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // override(180, 180) with sizeMultiplier(0.5f) decodes the cover at 90×90 pixels, and
        // centerCrop fills that square. asBitmap yields a Bitmap that the custom target below can
        // wrap.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .set(GifOptions.DISABLE_ANIMATION, true)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(com.nordabex.xtm.R.drawable.ps_image_placeholder)
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    public void setResource(Bitmap bitmap) {
                        // Wraps the decoded bitmap so it is drawn with corners rounded by 8
                        // pixels, instead of being set directly as BitmapImageViewTarget would do.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        circularBitmapDrawable.setCornerRadius(8);
                        view.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }


    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView view) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells decode at a fixed 200×200 whatever the view size, with centerCrop filling
        // that square and the placeholder shown while loading.
        Glide.with(context)
                .load(url)
                .set(GifOptions.DISABLE_ANIMATION, true)
                .override(200, 200)
                .centerCrop()
                .placeholder(com.nordabex.xtm.R.drawable.ps_image_placeholder)
                .into(view);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView view) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // No size is given, so Glide takes the decode size from the ImageView.
        Glide.with(context)
                .load(url)
                .set(GifOptions.DISABLE_ANIMATION, true)
                .into(view);
    }

    @Override
    public void pauseRequests(Context context) {
        // Holds back requests started through this context's RequestManager until resumeRequests
        // is called for the same context.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
    /**
     * Builds the same request as the three-argument loadImage, with Glide taking the decode size
     * from the ImageView.
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url,  int maxWidth,
                          int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .set(GifOptions.DISABLE_ANIMATION, true)
                .into(imageView);
    }
}
