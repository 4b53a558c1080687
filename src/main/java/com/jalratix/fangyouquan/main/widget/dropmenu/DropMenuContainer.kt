/*
 * Hosts a set of drop-down filter panels stacked in one frame and shows at most one at a time,
 * animating both the frame and the panel. Callers register each panel under an id with
 * addMenuItem, then showMenu opens, closes or switches panels by id, and hideMenu closes whatever
 * is open. Each FilterPanel child gets this container as its commit target, so committing a filter
 * closes the menu. An optional CloseCallback is told when an open panel closes.
 */
package com.jalratix.fangyouquan.main.widget.dropmenu

import android.content.Context
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.dropmenu.Committable
import app.dropmenu.FilterPanel
import app.res.AnimRes
import app.res.ColorRes

class DropMenuContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), Committable {
    /**
     * FilterPanel children in the order added. The list is indexed with child positions, so the
     * two line up only while every added child is a FilterPanel.
     */
    private val menuItems = ArrayList<FilterPanel>(4)
    /**
     * Maps a caller's menu id to the child position it was added at. Looking up an id that was
     * never added returns 0, the first child.
     */
    private val childIndexMap = SparseIntArray(4)
    /**
     * Child position of the open panel, or -1 while the menu is closed.
     */
    private var currentIndex = -1
    private var closeCallback: CloseCallback? = null

    init {
        setBackgroundResource(ColorRes.menuBackground)
        visibility = View.GONE
        // Taps on the frame area around the panel close the menu.
        setOnClickListener {
            hideMenu()
        }
    }

    private fun hideMenu() {
        // Read before currentIndex is cleared. With -1 the result is null.
        val panel = menuItems.getOrNull(currentIndex)
        // The frame's animation is set before it is hidden so the slide-out plays. Its listener
        // collapses the panel when the animation starts and expands it again when it ends.
        animation = AnimationUtils.loadAnimation(context, AnimRes.slideOutContainer).apply {
            setAnimationListener(CloseAnimationListener(panel))
        }
        visibility = View.GONE
        panel?.reset()
        // Notifies only when the index was in 0..3, so a close with no panel open stays silent.
        if (currentIndex in 0 until 4) {
            closeCallback?.close()
        }
        // getChildAt(-1) returns null, so nothing is animated when no panel was open.
        getChildAt(currentIndex)?.apply {
            animation = AnimationUtils.loadAnimation(context, AnimRes.slideOutChild)
            visibility = View.GONE
        }
        currentIndex = -1
    }

    fun addMenuItem(id: Int, child: View) {
        childIndexMap.put(id, childCount)
        child.visibility = View.GONE
        addView(child)
        (child as? FilterPanel)?.let {
            // When the panel commits, it calls commit here, which closes the menu.
            it.setCommitCallback(this)
            menuItems.add(it)
        }
    }

    override fun commit() {
        hideMenu()
    }

    fun showMenu(id: Int) {
        context ?: return
        // Three cases: if the menu is closed, the panel for id opens; the same id again closes it;
        // another id switches panels while the frame stays open.
        if (visibility == View.GONE) {
            currentIndex = childIndexMap[id]
            animation = AnimationUtils.loadAnimation(context, AnimRes.slideInContainer)
            visibility = View.VISIBLE
            getChildAt(currentIndex).apply {
                animation = AnimationUtils.loadAnimation(context, AnimRes.slideInChild)
                visibility = View.VISIBLE
            }
        } else if (childIndexMap[id] == currentIndex) {
            hideMenu()
        } else {
            val newIndex = childIndexMap[id]
            // Direction follows child order. For example, going from position 0 to an id mapped to
            // 2 uses the forward animations, and going from 2 to 0 uses the backward ones.
            if (currentIndex < newIndex) {
                getChildAt(currentIndex).apply {
                    animation = AnimationUtils.loadAnimation(context, AnimRes.switchOutForward)
                    visibility = View.GONE
                }
                getChildAt(newIndex).apply {
                    animation = AnimationUtils.loadAnimation(context, AnimRes.switchInForward)
                    visibility = View.VISIBLE
                }
            } else {
                getChildAt(currentIndex).apply {
                    animation = AnimationUtils.loadAnimation(context, AnimRes.switchOutBackward)
                    visibility = View.GONE
                }
                getChildAt(newIndex).apply {
                    animation = AnimationUtils.loadAnimation(context, AnimRes.switchInBackward)
                    visibility = View.VISIBLE
                }
            }
            // The panel being left is reset before currentIndex moves to the new one.
            menuItems[currentIndex].reset()
            currentIndex = newIndex
        }
    }

    /**
     * Keeps the panel captured at close time, because currentIndex is already -1 when the
     * animation runs.
     */
    private class CloseAnimationListener(private val panel: FilterPanel?) :
        Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation?) {
            panel?.setExpanded(false)
        }

        override fun onAnimationEnd(animation: Animation?) {
            panel?.setExpanded(true)
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    fun setCallBack(callback: CloseCallback){
        closeCallback = callback
    }

    interface CloseCallback {
        fun close()
    }
}
