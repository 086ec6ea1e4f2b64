package app.binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.util3.GlideHelper
import com.bumptech.glide.c_2
import e4.i_2
import w7.a_2

/**
 * Description: Image相关的扩展属性
 */
object ImageBindingAdapters {
    @JvmStatic
    @BindingAdapter("bind_imageUrl_circle")
    fun bindCircleImageUrl(imageView: ImageView, url: String?) {
        c_2.D(imageView.context).q(url).D0(a_2.a, true).f(i_2().j())
            .l1(imageView)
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
