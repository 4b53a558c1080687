/*
 * Shows a RecyclerView that, once started, jumps forward one item every six seconds until the item
 * after the last visible one would be past the end of the list. startAutoScroll posts the single
 * AutoScrollTask after a delay, and each run of the task posts itself again. stopAutoScroll
 * cancels the pending post. A finger press pauses scrolling, and lifting the finger restarts it,
 * but only if the press interrupted an active scroll.
 */
package com.jalratix.fangyouquan.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class AutoRecyclerView : RecyclerView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    )

    /**
     * Every run of the task re-checks this flag and does nothing while it is false. Reaching the
     * end of the list stops the reposting but leaves the flag true.
     */
    private var autoScrolling = false
    /**
     * Set only when a press stops an active scroll, so a later up or cancel event resumes
     * scrolling only in that case.
     */
    private var pausedByTouch = false
    /**
     * One shared instance, so removeCallbacks(scrollTask) removes exactly what startAutoScroll and
     * the task itself posted.
     */
    private val scrollTask: AutoScrollTask = AutoScrollTask(this)

    fun startAutoScroll() {
        if (autoScrolling) {
            // Clearing the pending post first keeps a repeated start from queuing two chains of
            // the task.
            stopAutoScroll()
        }
        autoScrolling = true
        postDelayed(scrollTask, 1000 * 6L)
    }

    fun stopAutoScroll() {
        autoScrolling = false
        pausedByTouch = false
        removeCallbacks(scrollTask)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        e?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (autoScrolling) {
                        stopAutoScroll()
                        // This must come after stopAutoScroll, because stopAutoScroll resets
                        // pausedByTouch to false.
                        pausedByTouch = true
                    }
                    performClick()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> if (pausedByTouch) {
                    pausedByTouch = false
                    // Scrolling resumes only after the full six-second delay from startAutoScroll,
                    // not at once.
                    startAutoScroll()
                }
                else -> {
                }
            }
        }
        return super.onTouchEvent(e)
    }

    class AutoScrollTask(autoRecyclerView: AutoRecyclerView) : Runnable {
        /**
         * Holding the view weakly means a queued task does not keep it reachable; if the view has
         * been collected, run does nothing.
         */
        private val recyclerRef: WeakReference<AutoRecyclerView> = WeakReference(autoRecyclerView)
        override fun run() {
            val autoRecyclerView = recyclerRef.get()
            autoRecyclerView?.let { recycler ->
                if (recycler.autoScrolling) {
                    val layoutManager = recycler.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        // For example, if the last visible item is 3 in a list of 10, the view
                        // scrolls to item 4.
                        val position: Int =
                            layoutManager.findLastVisibleItemPosition() + 1
                        // With last visible item 9 of 10, position 10 fails this check, so the
                        // task is not posted again and scrolling ends.
                        if (position < layoutManager.itemCount) {
                            recycler.scrollToPosition(position)
                            recycler.postDelayed(recycler.scrollTask, SCROLL_TIME)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val SCROLL_TIME: Long = 1000 * 6
    }
}
