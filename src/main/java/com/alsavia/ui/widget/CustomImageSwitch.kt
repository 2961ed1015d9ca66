/*
 * Extends ImageSwitcher to rotate through a list of image models, each given as a drawable
 * resource id or as a source loaded by Glide, with an optional Indicator kept in step. A private
 * Handler drives the rotation: each message shows one item, tells the listener, and queues the
 * next step after the interval. Touch handling pauses rotation while a finger is down, resumes it
 * on release, turns horizontal swipes into a step back or forward, and turns short taps into
 * clicks reported with the index on screen. Rotation also stops on detach and resumes on attach if
 * a step was pending.
 */
package com.alsavia.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.alsavia.nonui.util.useSafely
import com.alsavia.ui.tools.KKLytParams
import com.zenmetor.ui.R
import com.zenmetor.ui.setDebouncedClick
import com.zenmetor.ui.widgets.Indicator

open class CustomImageSwitch : ImageSwitcher {

    /**
     * Called with the index and model each time an image is shown and each time one is tapped;
     * while null, no callbacks are made.
     */
    var mSwitchListener: OnSwitcherClickListener? = null

    private val defaultInterval = 1000L

    private val data = arrayListOf<CustomImageModel>()

    /**
     * Index of the next item to show, not the one on screen: a step shows currentIndex % size and
     * then adds one when there are two or more items, so the value is always reduced modulo the
     * list size before use.
     */
    private var currentIndex = 0

    private var switchInterval = defaultInterval

    private val switchHandler = SwitchHandler()

    private var indicator: Indicator? = null

    private val context: Context

    private var downX = 0f

    private var downY = 0f

    /**
     * Set on detach when a step was queued, so that attaching again restarts rotation instead of
     * leaving it stopped.
     */
    private var resumeOnAttach = false

    /**
     * Made with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the view; every message with what 0 is one rotation step.
     */
    private inner class SwitchHandler : Handler() {

        @Synchronized
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            if (data.isEmpty()) {
                return
            }
            val pos = currentIndex % data.size
            applyCurrentImage(data[pos])
            indicator?.setSelectedIndex(pos)
            mSwitchListener?.onImageShown(pos, data[pos])

            // With one item, that image is shown once and nothing further is queued, so it stays
            // on screen.
            if (data.size > 1) {
                currentIndex += 1
                sendEmptyMessageDelayed(0, switchInterval)
            }
        }

    }

    interface OnSwitcherClickListener {

        fun onImageClicked(size: Int, index: Int, model: CustomImageModel)

        fun onImageShown(index: Int, model: CustomImageModel)

    }

    open class CustomImageModel {

        var type = 0

        var source: String? = ""

        var jumpUrl: String? = ""

    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        isDrawingCacheEnabled = true
        setFactory {
            createImageView()
        }

        if (isInEditMode) {
            loadDemoData()
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Waits one full interval before the next step instead of switching as soon as the view
        // returns.
        if (resumeOnAttach && data.isNotEmpty()) {
            resumeOnAttach = false
            switchHandler.sendEmptyMessageDelayed(0, switchInterval)
        }
    }

    override fun onDetachedFromWindow() {
        // hasMessages must be read before removeMessages clears the queue, or the flag would
        // always be false.
        resumeOnAttach = switchHandler.hasMessages(0)
        switchHandler.removeMessages(0)
        super.onDetachedFromWindow()
    }

    /**
     * Neither resets currentIndex nor starts rotation; call startAutoSwitch afterwards to show the
     * new items.
     */
    open fun bindData(list: ArrayList<CustomImageModel>) {
        data.clear()
        data.addAll(list)
    }

    fun startAutoSwitch(interval: Long) {
        switchInterval = interval
        switchHandler.removeMessages(0)
        if (data.size == 0) {
            throw RuntimeException("data is empty")
        }
        // The first step runs at once rather than after the interval, so the image at currentIndex
        // % size appears straight away.
        switchHandler.sendEmptyMessage(0)
    }


    private fun applyCurrentImage(image: CustomImageModel?) {
        if (image == null) {
            return
        }
        // Type 0 parses source as a resource id, type 1 loads it through Glide, and any other type
        // leaves the current image unchanged.
        if (image.type == 0) {
            setImageResource(image.source!!.toInt())
        } else if (image.type == 1) {
            // The image is loaded into the hidden view, and showNext then swaps it in with the
            // switcher's animations.
            val currentView = nextView as ImageView
            useSafely {
                Glide.with(context).asDrawable().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(image.source)
                        .into(currentView)
            }
            showNext()
        }

    }

    private fun createImageView(): View {
        val imageView = ImageView(context)
        val lytParams = KKLytParams.instance
        val width = lytParams.matchParent
        val height = KKLytParams.instance.matchParent
        // Remains null if the block does not assign it.
        var params: FrameLayout.LayoutParams? = null
        // create the layout params through reflection
        lytParams.useSafely("LayoutParamsExtension") {
            params = FrameLayout.LayoutParams::class.java
                    .getConstructor(Int::class.java, Int::class.java)
                    .newInstance(width, height)
        }
        imageView.layoutParams = params

        //处理触摸事件
        imageView.setOnTouchListener({ v, event ->
            handleTouch(imageView, v, event)
        })

        imageView.setDebouncedClick(300){
            synchronized(it){
                if(data.isNotEmpty()){
                    // currentIndex is one past the shown item, so subtracting one finds it; for
                    // example, with 3 items and currentIndex 5, index is 4 % 3 = 1. Before any
                    // step, or with a single item, this gives 0.
                    val index = (currentIndex - 1).coerceAtLeast(0) % data.size
                    mSwitchListener?.onImageClicked(data.size, index, data[index])
                }
            }
        }

        return imageView
    }

    /**
     * Every touch is consumed here, so taps reach the click listener only through the explicit
     * performClick below.
     */
    private fun handleTouch(imageView: ImageView,view:View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
            switchHandler.removeMessages(0)
        } else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
            // Rotation resumes after the interval; when handleSwipe detects a swipe, it replaces
            // this delayed step with an immediate one.
            switchHandler.sendEmptyMessageDelayed(0, switchInterval)
            handleSwipe(event)

            if (event.action == MotionEvent.ACTION_UP) {
                // Counts as a tap only if the finger moved less than 50 pixels sideways and was
                // released within the view's vertical extent in window coordinates.
                if (Math.abs(event.x - downX) < 50) {
                    val location = IntArray(2)
                    imageView.getLocationInWindow(location)
                    val height = imageView.measuredHeight

                    if (event.rawY >= location[1] && event.rawY <= location[1] + height) {
                        view?.performClick()
                    }

                }
            }
        }
        return true
    }

    /**
     * Gives an edit-mode preview with two local drawables, storing the resource ids as strings so
     * that type 0 parses them back.
     */
    private fun loadDemoData() {
        val list = arrayListOf<CustomImageModel>()
        var temp = CustomImageModel()
        temp.type = 0
        temp.jumpUrl = "蓝"
        temp.source = R.drawable.bg_corners_yellow.toString()
        list.add(temp)
        temp = CustomImageModel()
        temp.type = 0
        temp.jumpUrl = "红"
        temp.source = R.drawable.bg_corners_grey.toString()
        list.add(temp)

        bindData(list)
        applyCurrentImage(data[0])
    }


    @Synchronized
    private fun handleSwipe(event: MotionEvent) {
        if (data.isEmpty()) {
            return
        }

        val moveX = event.x
        val moveY = Math.abs(event.y - downY)
        val moveXValue = Math.abs(moveX - downX)

        // A swipe needs more than 50 pixels of horizontal travel, and more horizontal than
        // vertical movement.
        if (moveX - downX > 50 && moveXValue > moveY) {
            //right
            val index = currentIndex - 1 - 1 + data.size
            // Goes back two because currentIndex is one past the shown item; for example, with 4
            // items and item 2 shown, currentIndex 3 gives (3 - 2 + 4) % 4 = 1, and item 1 is
            // shown next.
            currentIndex = index % data.size
            switchHandler.removeMessages(0)
            switchHandler.sendEmptyMessage(0)

        } else if (downX - moveX > 50 && moveXValue > moveY) {
            //left
            currentIndex = currentIndex % data.size
            // currentIndex already points at the following item, so a left swipe only swaps the
            // pending step for an immediate one.
            switchHandler.removeMessages(0)
            switchHandler.sendEmptyMessage(0)
        }
    }

}
