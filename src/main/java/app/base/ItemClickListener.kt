package app.base

import android.view.View

interface ItemClickListener {

    /**
     * Implement to listen to item clicks.
     *
     * @param v The view that was clicked.
     * @param position The index of the item that was clicked.
     */
    fun onItemClick(v: View, position: Int)

    fun onActionClick()
}
