package d2

import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

// The short names some binding classes use for androidx.viewbinding's ViewBinding and ViewBindings.

interface a_2 : ViewBinding

object b_2 {
    @JvmStatic
    fun <T : View> a(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
