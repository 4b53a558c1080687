package app.estate.holder

import androidx.appcompat.widget.AppCompatImageView
import app.network.ImageLoader
import app.res.DrawableIds
import u3.a0_2
import u3.i_2
import u3.k_2
import u3.s_2

object PosterImageLoader {

    @JvmStatic
    @JvmOverloads
    fun loadImage(imgView: AppCompatImageView, url: String?, rounded: Boolean = false) {
        // A missing URL sets the default image directly and skips the loader.
        if (url.isNullOrEmpty()) {
            imgView.setImageResource(DrawableIds.defaultImage)
        } else {
            ImageLoader.with(imgView.context)
                .load(url)
                .run {
                    if (rounded) {
                        transform(i_2(), a0_2(4))
                    } else {
                        transform(k_2())
                    }
                }
                .into(imgView)
        }
    }

    fun loadImageWithCorners(
        imgView: AppCompatImageView, url: String?,
        topLeft: Float = 0f, topRight: Float = 0f, bottomRight: Float = 0f, bottomLeft: Float = 0f
    ) {
        ImageLoader.with(imgView.context).run {
            if (url.isNullOrEmpty()) {
                load(DrawableIds.defaultEstateImage)
            } else {
                load(url)
                    .placeholder(DrawableIds.imagePlaceholder)
                    .error(DrawableIds.imageError)
                    .fallback(DrawableIds.defaultEstateImage)
            }
        }.transform(i_2(), s_2(topLeft, topRight, bottomRight, bottomLeft))
            .into(imgView)
    }
}
