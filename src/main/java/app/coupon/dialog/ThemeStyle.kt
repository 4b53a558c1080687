/*
 * Groups a label, icon, size, color and bounds as a StateBase subtype whose properties are
 * readable outside but set only inside the class.
 */
package app.coupon.dialog

import android.graphics.Rect
import android.graphics.drawable.Drawable

class ThemeStyle protected constructor() : StateBase() {
    var label: String? = null
        private set
    var icon: Drawable? = null
        private set
    var size: Float = 0F
        private set
    var color: Int = 0
        private set
    var bounds: Rect? = null
        private set
}
