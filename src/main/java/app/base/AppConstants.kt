package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Helpers the list cells share.
 */
object AppConstants {
    /**
     * Inflates a view binding through its static inflate(LayoutInflater, ViewGroup, boolean),
     * leaving the row unattached: the list adds it to its parent itself.
     */
    inline fun <reified T : ViewBinding> bindingInflate(inflater: LayoutInflater, parent: ViewGroup): T =
        T::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, false) as T
}
