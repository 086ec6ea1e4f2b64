/*
 * Data-binding adapters that put an image into an ImageView from layout attributes. A URL is
 * either loaded through Glide as a still, circle-cropped image or handed to GlideHelper together
 * with a corner radius, and a drawable resource id is set directly.
 */
package app.binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.util3.GlideHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions

/**
 * Description: Image相关的扩展属性
 */
object ImageBindingAdapters {
    @JvmStatic
    @BindingAdapter("bind_imageUrl_circle")
    fun bindCircleImageUrl(imageView: ImageView, url: String?) {
        // Disabling GIF animation makes an animated URL show a single still frame, which is then
        // circle-cropped.
        Glide.with(imageView.context).load(url).set(GifOptions.DISABLE_ANIMATION, true).apply(RequestOptions().circleCrop())
            .into(imageView)
    }

    @JvmStatic
    @BindingAdapter(value = ["bind_imageUrl", "imageRadius"], requireAll = false)
    fun bindImageUrlWithRadius(imageView: ImageView, imageUrl: String?, radius: Int) {
        GlideHelper.loadGifOrImageSized(
            imageView.getContext(),
            imageView,
            imageUrl,
            radius
        )
    }

    @JvmStatic
    @BindingAdapter("bind_res")
    fun bindImageRes(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }
}
