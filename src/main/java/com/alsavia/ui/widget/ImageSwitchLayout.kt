/*
 * Wraps a full-size ImageSwitcher in a FrameLayout that pages through an array of drawable
 * resources, moving one image forward each time the layout is clicked. On the last image, it
 * either wraps to the first when loop style is on or calls the last-image listener. Scale type and
 * background are captured by the view factory, so changing them rebuilds the switcher's child
 * views.
 */
package com.alsavia.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.ViewSwitcher

class ImageSwitchLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    private val imageSwitcher: ImageSwitcher
    private var scaleType: ImageView.ScaleType? = null
    private var background: Drawable? = null
    private var viewFactory: ViewSwitcher.ViewFactory? = null
    /**
     * Index of the resource on screen; it stays within the bounds of imageRes whenever imageRes is
     * set.
     */
    private var currentIndex = 0
    private var imageRes: IntArray? = null

    private var loopStyle = false
    private var lastImageListener: View.OnClickListener? = null

    init {
        imageSwitcher = ImageSwitcher(context)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)

        applyFactory()
        imageSwitcher.layoutParams = params
        addView(imageSwitcher)
        setOnClickListener { showNextImage() }
    }

    /**
     * scaleType and background are read when a view is created, so a later change takes effect
     * only through applyFactory.
     */
    private fun createImageView(): View {
        val imageView = ImageView(context)
        val layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        imageView.background = background ?: ColorDrawable(Color.BLACK)
        imageView.scaleType = scaleType ?: ImageView.ScaleType.CENTER_CROP
        imageView.layoutParams = layoutParams
        return imageView
    }

    private fun applyFactory() {
        viewFactory = ViewSwitcher.ViewFactory { createImageView() }
        // setFactory adds its views to the switcher, so the old ones are removed first to keep
        // only one pair of children. The new views start without an image until setImageRes runs
        // or the next click.
        imageSwitcher.removeAllViews()
        imageSwitcher.setFactory(viewFactory)
    }

    fun setImageStyle(scaleType: ImageView.ScaleType?, background: Drawable?) {
        this.scaleType = scaleType
        this.background = background
        applyFactory()
    }

    fun setImageRes(resId: IntArray?) {
        resId?.let {
            if (it.isNotEmpty()) {
                imageRes = resId
                // currentIndex is kept, and goes back to 0 when the new array is not longer than it.
                if (currentIndex >= it.size) currentIndex = 0
                imageSwitcher.setImageResource(resId[currentIndex])
            }
        }
    }

    fun setLastImageListener(lastImageListener: View.OnClickListener?) {
        this.lastImageListener = lastImageListener
    }

    fun setLoopStyle(circle: Boolean) {
        loopStyle = circle
    }

    fun removeFromParent() {
        (parent as? ViewGroup)?.removeView(this)
    }

    private fun showNextImage() {
        // Moves forward while a following image exists.
        if (imageRes != null && currentIndex + 1 < imageRes!!.size) {
            currentIndex++
            imageSwitcher.setImageResource(imageRes!![currentIndex])
        } else if (imageRes != null && imageRes!!.isNotEmpty() && currentIndex + 1 >= imageRes!!.size) {
            if (loopStyle) {
                // Setting the index to -1 makes the recursive call pass the first check and show
                // index 0.
                currentIndex = -1
                showNextImage()
            } else {
                // Without looping, clicks on the last image only notify the listener, and the
                // index stays put.
                lastImageListener?.onClick(this@ImageSwitchLayout)
            }
        }
    }
}
