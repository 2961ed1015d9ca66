/*
 * Shows a list of type names, lets the user pick one and returns the choice to the caller. The
 * launching intent supplies the names in one of two ways: as a string array extra when "source" is
 * "1", or as a string-array resource id. loadTypeItems turns these names into
 * PublishListCommonItem entries in mData and marks the entry whose title equals the "type" extra.
 * A tap returns that entry's index and title with RESULT_OK and closes the screen. When
 * "isLookTime" is set, part of the tip text becomes a coloured link to a web page.
 */
package com.android.app.activity.publish

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.android.app.R
import com.android.app.activity.AppBaseActivity
import com.android.app.activity.set.web.WebActivity
import com.android.app.adapter.MultipleRecyclerViewAdapter
import com.android.app.view.DividerItemDecoration
import com.android.lib.toast.UI
import com.android.lib.view.NavigateBar
import com.braledex.network.modle.PublishListCommonItem
import com.braledex.network.net.URL

import java.util.ArrayList

class MessageTypeActivity : AppBaseActivity() {

    private var recyclerView: RecyclerView? = null
    private var navigateBar: NavigateBar? = null
    private var tipText: TextView? = null
    private var adapter: MultipleRecyclerViewAdapter? = null
    /**
     * The adapter and the click listener both read this list, so an adapter position is also an
     * index into mData.
     */
    private lateinit var mData: ArrayList<PublishListCommonItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_list)
        recyclerView = findViewById(R.id.recyclerView)
        navigateBar = findViewById(R.id.navigateBar)
        tipText = findViewById(R.id.tipText)
        setupViews()
    }

    private fun setupViews() {
        val name = intent.getStringExtra("title")
        navigateBar?.setCenterTitle(name)
        // mData must exist before loadTypeItems adds to it, because it is lateinit.
        mData = ArrayList()
        loadTypeItems()
        adapter = MultipleRecyclerViewAdapter(this, mData)
        recyclerView?.adapter = adapter
        adapter?.setClickListener(object: MultipleRecyclerViewAdapter.OnRecycleClickListener {
            override fun onItemClick(position: Int) {
                val data = Intent()
                // This index is the item's position in the source array, so the caller can map the
                // choice back to that array.
                data.putExtra("index", mData[position].index)
                data.putExtra("type", mData[position].title)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        })
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = linearLayoutManager
        recyclerView?.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        if (intent.getBooleanExtra("isLookTime", false)) {
            tipText?.visibility = View.VISIBLE
            // A transparent highlight colour hides the background that would otherwise show while
            // the link is pressed.
            tipText?.highlightColor = resources.getColor(android.R.color.transparent)

            // This text comes from the layout, and the span range below expects it to be at least
            // 42 characters long.
            val text = tipText?.text
            val sp = SpannableString(text)
            // The click span and the colour span use the same range, characters 28 up to 42, so
            // the blue part is exactly the part that can be tapped.
            sp.setSpan(object : ClickableSpan() { // click
                override fun onClick(widget: View) {
                    val intent = Intent(this@MessageTypeActivity, WebActivity::class.java)
                    intent.putExtra("url", URL.H5_ADVISER_DESCRIPTION_VIDEO.toH5())
                    startActivity(intent)
                }
            }, 28, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // color
            sp.setSpan(ForegroundColorSpan(Color.parseColor("#499df2")), 28, 42,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tipText?.text = sp
            // Without LinkMovementMethod, the ClickableSpan would never receive touches.
            tipText?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * 加载类型数据
     */
    private fun loadTypeItems() {
        val resources = resources
        // With a null intent the array is null, so the list stays empty.
        val array = when(intent) {
            null -> null
            else -> {
                // 判断类型
                if("1" == intent.getStringExtra("source")) { // 来源服务端
                    val array = intent.getStringArrayExtra("array")
                    if(array == null) {
                        UI.showToast("请求数据失败，请确定你的网络情况")
                        // Returning here adds nothing, so the screen shows an empty list under the
                        // toast.
                        return
                    }
                    array
                }else { // 来源代码
                    // The extra defaults to 0, and only a positive id is looked up; otherwise an
                    // empty array gives an empty list.
                    val arrayRes = intent.getIntExtra("array", 0)
                    val array: Array<String>
                    if(arrayRes > 0) {
                        array = resources.getStringArray(arrayRes)
                    }else {
                        array = Array(0, {index -> ""})
                    }
                    array
                }

            }
        }
        if(array != null) {
            for(index in array.indices) {
                val type = PublishListCommonItem()
                type.title = array[index]
                type.index = index
                // If the array is ["A","B"] and the "type" extra is "B", only item 1 is marked. If
                // nothing matches, nothing is marked, and every entry with a duplicate matching
                // title is marked.
                type.isChoose = (type.title == intent.getStringExtra("type"))
                mData.add(type)
            }
        }
    }

}
