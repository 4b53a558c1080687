package app.image

import android.app.Activity
import androidx.fragment.app.Fragment
import de.t_2
import de.u_2

/**
 * 图片选择器配置工具
 */
class PictureSelectorConfig private constructor() {

    companion object {
        /**
         * One instance, created on first use under a lock.
         */
        private val instance: PictureSelectorConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PictureSelectorConfig()
        }

        fun getInstance(): PictureSelectorConfig = instance
    }

    /**
     * 创建Activity使用的图片选择器配置
     */
    fun createForActivity(
        activity: Activity,
        maxNum: Int,
        isCamera: Boolean
    ): t_2 {
        // The activity and fragment builders set the same options in the same order; change both
        // together. Both use the shared GlideImageLoader.
        return u_2.a(activity)
            .g(me.a_2.u())
            .b(GlideImageLoader.getInstance())
            .g(ze.a_2.a())
            .f(maxNum)
            .d(false)
            .c(isCamera)
            .e(false)
    }

    /**
     * 创建Fragment专用的图片选择器配置
     */
    fun createForFragment(
        fragment: Fragment,
        maxNum: Int,
        isCamera: Boolean
    ): t_2 {
        return u_2.b(fragment)
            .g(me.a_2.u())
            .b(GlideImageLoader.getInstance())
            .g(ze.a_2.a())
            .f(maxNum)
            .d(false)
            .c(isCamera)
            .e(false)
    }

}
