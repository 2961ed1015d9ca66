/*
 * Shows a list of text options in a bottom-sheet dialog and lets the user pick one or many. On
 * view creation, dataSetting reads the title, options, initial selection and single-choice flag
 * from the arguments, and then uiSetting wires the list and the cancel and confirm buttons. The
 * whole selection lives in one string of positions joined by "|". A tap rewrites that string, the
 * adapter redraws every indicator from it, and confirm hands it to the callback, or "" when no
 * option is selected. Shortly after onStart the sheet is made non-hideable.
 */
package com.alsavia.ui

import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialogFragment
import android.support.design.widget.CoordinatorLayout
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.zenmetor.ui.R
import com.zenmetor.ui.base.Callback
import com.zenmetor.ui.helper.DensityUtils
import com.zenmetor.ui.helper.findViewById
import com.zenmetor.ui.helper.getAppDimension
import com.zenmetor.ui.widgets.setFragmentTitle
import com.zenmetor.ui.widgets.setLeftButton
import com.zenmetor.ui.widgets.setRightSecondButton

class KKMultiChoiceFragment : BottomSheetDialogFragment() {

    /**
     * 标题
     */
    private var title: String? = null
    /**
     * Only assigned when arguments are present, so the fragment must be created with arguments or
     * the first read throws.
     */
    private lateinit var categories: Array<String>
    /**
     * Positions as decimal strings joined by "|", such as "2|0". A null or "" value means nothing
     * is selected.
     */
    private var selectedPositions: String? = null

    /**
     * When true, a tap replaces the selection with the tapped position instead of toggling it.
     */
    private var singleChoice = false;
    /**
     * When above zero it becomes the sheet content's minimum height in place of the half-screen
     * value computed in onCreateView.
     */
    private var fixedHeight: Int = 0
    fun getFixedHeight(): Int {
        return fixedHeight
    }

    private lateinit var adapter: MultiAdapter
    private var listView: ListView? = null


    /**
     * Called only from the confirm button, never on cancel.
     */
    private var callback: Callback<String>? = null

    /**
     * Must run before uiSetting, which binds this adapter and loops over categories.
     */
    private fun dataSetting() {
        adapter = MultiAdapter()

        arguments?.run {
            title = getString("KEY_TITLE")
            categories = getStringArray("KEY_CATEGORIES") ?: arrayOf()
            selectedPositions = getString("KEY_SELECT_POSITION")
            singleChoice = getBoolean("KEY_FLAG_SINGLE_CHOICE")
        }

        categories.forEach {
            adapter.items.add(it)
        }
    }

    private fun toggleSelection(position: Int) {
        // Splitting null or "" yields one empty entry, which is dropped. From nothing, tapping 2
        // then 0 gives "2|0", and tapping 2 again gives "0". Single choice simply replaces the value.
        selectedPositions = if (singleChoice) position.toString() else {
            var selectedIndexes = java.util.ArrayList<String>()
            selectedIndexes.addAll((selectedPositions ?: "").split("|").filter { it.isNotEmpty() })
            if (selectedIndexes.contains(position.toString())) {
                selectedIndexes.remove(position.toString())
            } else {
                selectedIndexes.add(position.toString())
            }
            selectedIndexes.joinToString("|")
        }
    }

    private fun uiSetting() {
        setFragmentTitle(title.toString())

        setLeftButton("取消", View.OnClickListener {
            dismissAllowingStateLoss()
        })
        setRightSecondButton("确定", View.OnClickListener {
            // True if at least one option index appears in the selection. For example, with 3
            // options and a selection of "7", nothing matches, so the callback gets "".
            var seleced = false
            categories.forEachIndexed { index, s ->
                seleced = seleced or isSelected(index)
            }

            callback?.onResult(if (seleced) (selectedPositions ?: "") else "")
            dismissAllowingStateLoss()
        })

        // Bound after dataSetting has filled the adapter, so the first draw already shows the
        // options and the initial selection.
        listView = R.id.multiList.findViewById<ListView>(view)
        listView?.run {
            adapter = this@KKMultiChoiceFragment.adapter
        }
        adapter.notifyDataSetChanged()

        listView?.run {
            // No header views are added, so the position here equals the index into items.
            // Redrawing after the toggle updates every indicator.
            setOnItemClickListener { parent, view, position, id ->
                toggleSelection(position)
                this@KKMultiChoiceFragment.adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the passed container is ignored.
        val view = LayoutInflater.from(context).inflate(R.layout.fragemnt_multi_choice, null)

        val content = R.id.ftMultiFtr.findViewById<View>(view)

        content?.run {
            // Half the screen height minus navigator_height. For example, 1920 px and 144 px give
            // 960 - 144 = 816 px, used unless getFixedHeight() is positive.
            val screenHeight = DensityUtils.getScreenHeight(this@KKMultiChoiceFragment.context!!) / 2f - this@KKMultiChoiceFragment.resources.getDimension(R.dimen.navigator_height)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            minimumHeight = if (getFixedHeight() > 0) getFixedHeight() else screenHeight.toInt()
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        view?.run {
            // Waits 300 ms so the view sits inside the sheet's CoordinatorLayout parent. The view
            // is checked again because it may be gone by then, and a parent without a
            // BottomSheetBehavior is left alone.
            postDelayed({
                view ?: return@postDelayed

                var parent = (view!!).parent
                if (parent is View) {
                    var p = parent as View?
                    var behavior = ((p!!.layoutParams) as CoordinatorLayout.LayoutParams).behavior
                    var bsb = (behavior as? BottomSheetBehavior<*>) ?: return@postDelayed
                    // With hiding off, dragging the sheet down cannot hide it. It closes only
                    // through the buttons or dismissal.
                    bsb.isHideable = false
                }
            }, 300)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataSetting()
        uiSetting()
    }


    /**
     * Matches whole entries, so "12" does not select position 1. A null selection becomes [""],
     * which matches no position.
     */
    private fun isSelected(position: Int): Boolean {
        var selectedIndexes = java.util.ArrayList<String>()
        selectedIndexes.addAll((selectedPositions ?: "").split("|"))
        return selectedIndexes.contains(position.toString())
    }


    companion object

    /**
     * Kept only in this field, not in the arguments, so a fragment the system recreates has no
     * callback until this is called again.
     */
    fun setCallback(call: Callback<String>) {
        this.callback = call
    }

    /**
     * Inner so that getView can call the fragment's isSelected for each row.
     */
    inner private class MultiAdapter : BaseAdapter() {

        val items = ArrayList<String>()

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Any {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

            // Reuses the recycled row when the list offers one.
            val view = convertView
                ?: LayoutInflater.from(context).inflate(R.layout.item_view_multi_choice, null)

            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.minimumHeight = 48.getAppDimension().toInt()

            val textView = R.id.tvMultiTitle.findViewById<TextView>(view);
            textView?.run {
                // Option text is parsed as HTML, so markup in an option string is rendered rather
                // than shown.
                text = Html.fromHtml(getItem(position).toString())
            }

            val indicator = R.id.ivCircle.findViewById<ImageView>(view)
            indicator?.run {
                // The indicator's enabled state carries whether this row is selected.
                isEnabled = this@KKMultiChoiceFragment.isSelected(position)
            }
            return view;
        }
    }
}
