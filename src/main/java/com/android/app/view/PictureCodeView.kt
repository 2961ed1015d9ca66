/*
 * Compound view that inflates a picture-code layout with an image, a refresh label and an input
 * field. Assigning picUrl loads the picture at once, and tapping the refresh label reloads the
 * same URL. The typed text is read through inputCode.
 */
package com.android.app.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.lib.view.EditTextExtend
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class PictureCodeView : FrameLayout {
    var editPicCode: EditTextExtend? = null
    var ivPic: ImageView? = null
    var tvRefreshPic: TextView? = null
    /**
     * Every assignment triggers a load, even when the value is unchanged; null or empty values
     * load nothing.
     */
    var picUrl: String? = null
        set(value) {
            field = value
            loadPicture()
        }
    /**
     * Throws if the inflated layout has no edit field, because the field is force-unwrapped.
     */
    val inputCode: String
        get() = editPicCode!!.text.toString()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.layout_drawing_code, this)
        ivPic = v.findViewById(R.id.iv_pic_code)
        tvRefreshPic = v.findViewById(R.id.tv_refresh_pic)
        editPicCode = v.findViewById(R.id.edit_pic_code)
        tvRefreshPic?.setOnClickListener { loadPicture() }
    }

    /**
     * Clears the old image first, then loads with memory and disk caching both turned off, so each
     * call fetches the picture from the URL again instead of showing a cached copy.
     */
    private fun loadPicture() {
        if (TextUtils.isEmpty(picUrl)) {
            return
        }
        ivPic?.setImageDrawable(null)
        Glide.with(context)
            .load(picUrl)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(ivPic!!)
    }
}
