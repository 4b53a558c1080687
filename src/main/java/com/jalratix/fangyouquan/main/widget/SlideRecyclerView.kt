/*
 * A RecyclerView in which a row can be dragged sideways to show its second child, and is then
 * settled fully open or fully closed. onInterceptTouchEvent records the down point, the touched
 * row and its reveal width. It claims the gesture once horizontal distance or speed wins.
 * onTouchEvent then moves the row with the finger and, on release, starts the Scroller, whose
 * steps computeScroll applies to openItem. openItem, touchedItem, the Scroller and the
 * VelocityTracker are shared by these calls, and a row becomes openItem only when a drag is
 * released.
 */
package com.jalratix.fangyouquan.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import kotlin.math.abs

class SlideRecyclerView : androidx.recyclerview.widget.RecyclerView {
    /**
     * Row that animateClose, resetOpenItem and computeScroll act on; it is assigned only from
     * touchedItem when a drag ends.
     */
    private var openItem: ViewGroup? = null
    /**
     * Row under the latest ACTION_DOWN, from findChildViewUnder; null when the press hits no row.
     */
    private var touchedItem: ViewGroup? = null
    /**
     * 拖动的最大距离
     */
    private var maxSlideWidth: Int = 0

    /**
     * 注意: 该VelocityTracker对象是速度跟踪者, 但不是View, 只是个对象
     * 通过该类提供的一些方法,我们可以很容易的追踪触摸屏事件的速度
     */
    private var velocityTracker: VelocityTracker? = null

    /**
     * 标记第一次down时,x的坐标
     */
    private var downX: Int = 0
    /**
     * 标记第一次down时,y的坐标
     */
    private var downY: Int = 0
    /**
     * 标记每次滑动最后一个的coordinate x值
     */
    private var lastX: Int = 0
    /**
     * Platform minimum distance in pixels before a move counts as a drag; filled in by
     * initScroller.
     */
    private var touchSlop: Int = 0

    /**
     * 是否正在滑动
     */
    private var isSliding = false

    /**
     * 是否禁用滑动功能
     */
    private var lockSlide = false

    /**
     * Computes the row offset over time for settle and close animations; computeScroll reads it
     * each frame.
     */
    private var scroller: Scroller? = null

    /**
     * Runs inside every constructor after the super call, so touchSlop and scroller are set before
     * any touch event arrives.
     */
    init {
        initScroller()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private fun initScroller() {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        scroller = Scroller(context)
    }

    /**
     * True when the view's position lies between the first and last visible positions; with any
     * layout manager other than LinearLayoutManager it returns true.
     */
    private fun isViewVisible(view: View?): Boolean {
        val manager = layoutManager
        if (manager is LinearLayoutManager) {
            val firstPosition = manager.findFirstVisibleItemPosition()
            val lastPosition = manager.findLastVisibleItemPosition()
            val position = manager.getPosition(view!!)
            if (position in firstPosition..lastPosition) return true
            return false
        }
        return true
    }

    /**
     * Returns the tracker to the pool and nulls the field, so the next trackVelocity obtains a
     * fresh one.
     */
    private fun releaseVelocityTracker() {
        velocityTracker?.apply {
            clear()
            recycle()
            velocityTracker = null
        }
    }

    /**
     * 关闭开启的item
     */
    fun animateClose() {
        // Animates openItem from its current scrollX back to 0 over SCROLL_DURATION ms; invalidate
        // leads to computeScroll, which applies each step. openItem must be non-null here.
        scroller!!.startScroll(openItem!!.scrollX, 0, -openItem!!.scrollX, 0, SCROLL_DURATION)
        invalidate()
    }

    /**
     * 重置open
     */
    fun resetOpenItem() {
        // Jumps the open row back to 0 with no animation.
        openItem?.let {
            if (it.scrollX != 0) {
                it.scrollTo(0, 0)
            }
        }
    }

    /**
     * 计算view的滚动
     */
    @SuppressLint("MissingSuperCall")
    override fun computeScroll() {
        // While the Scroller runs, each frame moves openItem to currX and invalidates to get the
        // next frame. If the row is off screen, the animation is aborted and the row is put at
        // finalX at once.
        if (scroller!!.computeScrollOffset()) {
            if (isViewVisible(openItem)) {
                openItem!!.scrollTo(scroller!!.currX, 0)
                invalidate()
            } else {
                scroller!!.abortAnimation()
                openItem!!.scrollTo(scroller!!.finalX, 0)
            }
        }
    }


    /**
     * Both touch methods feed events here, so the velocity covers the gesture seen so far.
     */
    private fun trackVelocity(event: MotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
    }

    /**
     * 在recycle拦截处理滑动
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val x = e.x.toInt()
        val y = e.y.toInt()
        trackVelocity(e)

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops any settle in progress, leaving the row at the offset computeScroll last
                // set, so the new gesture starts from there.
                scroller!!.apply {
                    if (!isFinished) {
                        abortAnimation()
                    }
                }
                downX = x
                downY = y
                lastX = x
                touchedItem = findChildViewUnder(x.toFloat(), y.toFloat()) as ViewGroup?
                touchedItem?.apply {
                    // A row that contains a view with id ViewIds.slideLock may be claimed but is
                    // never dragged.
                    lockSlide = findViewById<View>(ViewIds.slideLock) != null
                }
                // Pressing a different row animates the currently open row closed.
                openItem?.apply {
                    if (this != touchedItem && scrollX != 0) {
                        animateClose()
                    }
                }
                // Reveal width is the width of child index 1 when the row has exactly two
                // children. Otherwise it is -1, which fails the maxSlideWidth > 0 test below, so
                // that row never slides.
                maxSlideWidth = if (touchedItem?.childCount == 2) {
                    val child = touchedItem!!.getChildAt(1)
                    child.width
                } else {
                    -1
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // The 1000 unit makes velocities pixels per second.
                velocityTracker!!.computeCurrentVelocity(1000)
                val xVelocity = abs(velocityTracker!!.xVelocity).toInt()
                val yVelocity = abs(velocityTracker!!.yVelocity).toInt()

                val deltaX = abs(x - downX)
                val deltaY = abs(y - downY)

                // Claims when x speed is at least 500 px/s and above y speed, or when x distance
                // beats both y distance and touchSlop. The row must also have a reveal width and
                // the list must be idle. Example: 20px across, 5px down, slop 8 passes.
                if ((abs(xVelocity) >= MIN_SLIDE_VELOCITY && (xVelocity > yVelocity) || deltaX > deltaY && deltaX > touchSlop) && maxSlideWidth > 0 && scrollState == SCROLL_STATE_IDLE) {
                    if (lockSlide) {
                    } else {
                        isSliding = true
                        // Returning true takes the rest of the gesture from the child, so later
                        // events go to onTouchEvent.
                        return true
                    }
                }
            }
            // A press that never became a drag ends by snapping openItem to 0.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                releaseVelocityTracker()
                scroller!!.abortAnimation()
                resetOpenItem()
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    /**
     * 在recycle里处理滑动
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        val x = e.x.toInt()
        val y = e.y.toInt()
        trackVelocity(e)
        when (e.action) {
            MotionEvent.ACTION_MOVE -> {

                if (isSliding) {
                    //跟随手指拖动
                    val dx = lastX - x
                    // Moving left makes dx positive and raises scrollX. Example: lastX 300, x 280,
                    // scrollX 100 gives 120. The step is applied only if the result stays in
                    // 0..maxSlideWidth, but lastX still updates.
                    val scrollX = touchedItem!!.scrollX + dx
                    if (scrollX in 0..maxSlideWidth) {
                        touchedItem!!.scrollBy(dx, 0)
                    }
                    lastX = x
                    return true
                } else {
                    /**
                     * 与onInterceptTouchEvent ACTION_MOVE相同的判断,在这里再次判断一遍
                     */
                    velocityTracker!!.computeCurrentVelocity(1000)
                    val xVelocity = abs(velocityTracker!!.xVelocity).toInt()
                    val yVelocity = abs(velocityTracker!!.yVelocity).toInt()

                    val deltaX = abs(x - downX)
                    val deltaY = abs(y - downY)

                    // Same test as in onInterceptTouchEvent, for moves that arrive here without
                    // having been claimed there.
                    if ((abs(xVelocity) >= MIN_SLIDE_VELOCITY && (xVelocity > yVelocity) || deltaX > deltaY && deltaX > touchSlop) && maxSlideWidth > 0 && scrollState == SCROLL_STATE_IDLE) {
                        if (lockSlide) {
                        } else {
                            val moveX = lastX - x
                            val targetX = touchedItem!!.scrollX + moveX
                            if (targetX in 0..maxSlideWidth) {
                                touchedItem!!.scrollBy(moveX, 0)
                            }
                            lastX = x
                            isSliding = true
                            return true
                        }
                    }

                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // The lock lasts for one gesture only.
                lockSlide = false
                if (isSliding) {
                    // Finishes any animation still running on the previous open row before
                    // openItem is replaced.
                    if (!scroller!!.isFinished) {
                        scroller!!.abortAnimation()
                        openItem!!.scrollTo(scroller!!.finalX, 0)
                    }
                    isSliding = false
                    openItem = touchedItem
                    velocityTracker!!.computeCurrentVelocity(1000)

                    val start = openItem!!.scrollX
                    // A rightward fling of at least 500 px/s closes the row, and a leftward one
                    // opens it. Otherwise the row opens if it is past half the width. Duration
                    // equals distance in ms. Example: width 200, start 130, slow release gives 130
                    // > 100, so it scrolls +70 over 70 ms.
                    if (velocityTracker!!.xVelocity >= MIN_SLIDE_VELOCITY) {
                        scroller!!.startScroll(start, 0, -start, 0, abs(start))
                    } else if (velocityTracker!!.xVelocity <= -MIN_SLIDE_VELOCITY) {
                        scroller!!.startScroll(start, 0, maxSlideWidth - start, 0, abs(maxSlideWidth - start))
                    } else if (start > maxSlideWidth / 2) {
                        scroller!!.startScroll(start, 0, maxSlideWidth - start, 0, abs(maxSlideWidth - start))
                    } else {
                        scroller!!.startScroll(start, 0, -start, 0, abs(start))
                    }
                    invalidate()
                } else {
                    // A release without a drag animates any open row closed.
                    if (openItem != null) {
                        if (openItem!!.scrollX != 0) {
                            animateClose()
                        }
                    }
                }
                releaseVelocityTracker()
            }
        }
        return super.onTouchEvent(e)
    }

    companion object {

        /**
         * 滑动速度 500, 当手指滑动的速度大于该值时,直接open或者close
         */
        private val MIN_SLIDE_VELOCITY = 500
        /**
         * 滑动持续的时间
         */
        private val SCROLL_DURATION = 500
    }

}
