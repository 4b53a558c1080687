package app.vip.list

import app.image.GlideStringImageLoader

/**
 * What the company's VIP level list (NowVipActivity) is built with.
 */
class VipItemConfig {
    /**
     * The image loader for the level icons, the screen's click handler (position, type: -1 reload,
     * 1 delete, 2 edit) and the company the levels belong to.
     */
    class VipAdapterBuilder(val imageLoad: GlideStringImageLoader, val callback: (Int, Int) -> Unit) {
        var companyName: String? = null
            private set

        fun companyName(name: String) = apply { companyName = name }
    }
}
