package app.image

import android.widget.ImageView
import app.R

/**
 * 图片加载器接口
 *
 * 定义图片加载的基本规范，图片源类型由实现类决定
 */
interface ImageLoader<in T> {

    /**
     * 加载图片到ImageView
     *
     * @param view 目标ImageView
     * @param source 图片源
     * @param placeholder 占位图资源ID
     * @param error 错误图资源ID
     * @param fallback 降级图资源ID
     * @param circleCrop 是否圆形裁剪
     * @param crossFade 是否启用渐变过渡动画
     */
    fun load(
        view: ImageView,
        source: T?,
        placeholder: Int = R.drawable.ic_placeholder_img_94_129,
        error: Int = R.drawable.ic_error_img_94_129,
        fallback: Int = R.drawable.ic_fallback_img_94_129,
        circleCrop: Boolean = false,
        crossFade: Boolean = true
    )

}
