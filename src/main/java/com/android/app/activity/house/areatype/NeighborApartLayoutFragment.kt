/*
 * Shows a neighbourhood's apartment floor plans in a swipeable pager, with a filter popup, a page
 * indicator, a one-line summary of the current plan, a full-screen image viewer and error
 * reporting. onFragmentCreated binds the views, sizes the pager and asks the presenter to load
 * plans for the neighbourhood id. The presenter answers through showApartLayouts, which builds the
 * filter titles; loadApartments then fills the adapter with the plans for one title. Page changes,
 * arrow clicks and the result of the image screen all move the same pager and refresh the
 * indicator and summary. Reports start in the child NeighborApartReportFragment, come back through
 * submitReport, and end in onReportSuccess, which closes that dialog.
 */
package com.android.app.activity.house.areatype

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.ListPopupWindow
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.android.app.R
import com.android.app.activity.house.ImagesZoomShowActivity
import com.android.app.databinding.FragmentAreaApartlayoutBinding
import com.android.lib.toast.UI
import com.android.lib.utils.Bundler
import com.android.lib.utils.DensityUtils
import com.android.lib.utils.Numb
import com.android.lib2.ui.mvp.BaseFragment
import com.alsavia.main.component.modelv3.AreaApartLayoutModel
import com.alsavia.main.component.modelv3.AreaApartLayoutModel.ApartInfo
import com.alsavia.main.component.modelv3.ImageZoomModel
import com.android.app.interfaces.KnifePageChangeListener
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.helper.ResUtil
import com.zenmetor.ui.widgets.DispatchViewPager
import com.zenmetor.ui.widgets.bindClickListeners
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

class NeighborApartLayoutFragment : BaseFragment<AreaApartlayoutFragmentMvp.View, AreaApartlayoutPst>(),
    AreaApartlayoutFragmentMvp.View, CCReactCall<View>, View.OnClickListener {

    private fun showBriefInfo(item: ApartInfo) {
        binding.tvInfo.text = buildBriefInfo(item)
    }

    /**
     * The adapter calls this once loadApartments sets it as reactCall; only "onImgClick" with a
     * non-null bundle does anything, and the return value is always null.
     */
    override fun action(type: String?, params: Bundle?): View? {
        if ("onImgClick" == type && params != null) {
            openImageZoom(params)
        }
        return null
    }

    /**
     * Every adapter item becomes one entry, with its picture string and the same summary text as
     * tvInfo, and the tapped position is passed along; the position the viewer returns is applied
     * in onActivityResult.
     */
    private fun openImageZoom(params: Bundle) {
        val position = params.getInt("position")
        val list = ArrayList<ImageZoomModel>()
        val count = adapter?.count() ?: 0
        for (i in 0 until count) {
            val item = adapter!!.getApartInfo(i)

            val img = item.pic.toString()
            val brief = buildBriefInfo(item)
            list.add(ImageZoomModel(img, brief, false))
        }
        val bundle = Bundler.create()
            .put("position", position)
            .put("list", list)
            .build()

        val intent = Intent(context, ImagesZoomShowActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, requestCode)
    }

    override fun fragmentLayout(): Int {
        return R.layout.fragment_neighbor_apart_layout_00ec
    }

    private var titles: Array<String>? = null
    private var adapter: AreaApartLayoutAdapter? = null
    private var model: AreaApartLayoutModel? = null
    private lateinit var binding: FragmentAreaApartlayoutBinding

    private var dialog: DialogFragment? = null
    private var waitDialog: NetWaitDialog? = null
    // Request code for the image zoom screen, which returns the last viewed position
    private val requestCode = 10020

    override fun providePresenter(): AreaApartlayoutPst {
        return AreaApartlayoutPst()
    }

    override fun onFragmentCreated(view: View, bundle: Bundle?) {
        bindClickListeners(view, R.id.ivLast, R.id.ivNext, R.id.tv_report)
        binding = FragmentAreaApartlayoutBinding.bind(view)
        val nbhId = getArgs().getInt("bundle_key_nbhId")
        adapter = AreaApartLayoutAdapter()
        binding.viewPager.setAdapter(adapter)
        val layoutParams = binding.viewPager.layoutParams
        // Gives the pager a 16:9 shape with integer division; for example, a 1080 px wide screen
        // gives 9 * 1080 / 16 = 607 px.
        layoutParams.height = 9 * DensityUtils.getScreenWidth(view.context) / 16
        binding.viewPager.layoutParams = layoutParams

        val pager = binding.viewPager

        setupPager(pager)
        // A missing or zero id skips loading, so the pager stays empty.
        if (nbhId != 0) {
            presenter.loadLayouts(nbhId.toString())
        }
    }

    override fun showApartLayouts(model: AreaApartLayoutModel) {
        // The presenter may answer after the fragment is no longer usable, so the views are not
        // touched in that case.
        if (!isSafe) {
            return
        }

        val choices = presenter.getChoiceTitles(model)
        // A single title equal to "全部" means there is nothing to filter, and the whole fragment is
        // hidden.
        if (choices.size == 1 && "全部" == choices[0]) {
            hideContent()
            return
        }

        var choicesArray: Array<String> = emptyArray()
        // A single title other than "全部" also leaves the array empty, which hides the controls
        // below and returns. Two titles such as ["全部", "A"] give a two-entry array whose first
        // entry becomes the default.
        if (choices.size > 1) {
            choicesArray = choices.toTypedArray()
        }
        titles = choicesArray

        val show = choicesArray.isNotEmpty()
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.tvReport.text = "报告"
        binding.tvReport.setTextColor(ResUtil.getColor(R.color.clickable_text_blue))
        binding.tvInfo.visibility = visibility
        binding.tvReport.visibility = visibility
        binding.ftIndicatorCtl.visibility = visibility
        binding.llAreaApartCtl.visibility = visibility


        if (!show) {
            return
        }
        val defaultChoice = titles!![0]
        showChoicePopup(titles!!)
        loadApartments(model, defaultChoice)
    }

    /**
     * Keeps the model so popup selections can re-filter it later. Resets the summary and indicator
     * to the first filtered item. Setting reactCall here routes image taps to action.
     */
    private fun loadApartments(model: AreaApartLayoutModel?, choice: String) {
        this.model = model
        binding.tvFilter.text = choice
        val list = presenter.filterApartInfos(model, choice)

        adapter?.reactCall = this
        adapter?.setItems(list)
        adapter?.notifyDataSetChanged()
        showBriefInfo(list[0])
        updatePageIndicator(0)
    }

    fun getAdapter(): AreaApartLayoutAdapter? {
        return adapter
    }

    /**
     * Each call builds a new popup and replaces the click handler on tvFilter, so only the latest
     * titles are offered.
     */
    private fun showChoicePopup(choices: Array<String>) {
        val filterAdapter = ArrayAdapter(context!!, R.layout.fragment_neighbor_apart_layout_0203, choices)
        val popup = ListPopupWindow(context!!)
        popup.setAdapter(filterAdapter)
        popup.isModal = false
        popup.width = DensityUtils.dip2px(context, 80f)
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.tvFilter.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                popup.setDropDownGravity(Gravity.END)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                popup.animationStyle = 2131755567
            }
            popup.anchorView = binding.tvFilter
            popup.show()
        }
        // A selection re-filters the stored model rather than reloading from the presenter.
        popup.setOnItemClickListener { parent, view, position, id ->
            val choice = choices[position]
            loadApartments(model, choice)
            popup.dismiss()
        }

    }

    private fun setupPager(pager: DispatchViewPager) {
        pager.addOnPageChangeListener(object : KnifePageChangeListener() {
            override fun onPageSelected(position: Int) {
                updatePageIndicator(position)
                // With no adapter the count is -1, so the summary is left unchanged.
                val count = getAdapter()?.items?.size ?: -1
                if (position < count) {
                    val item = getAdapter()!!.items[position] as ApartInfo
                    showBriefInfo(item)
                }
            }
        })
    }

    private fun updatePageIndicator(position: Int) {
        // With 3 items, page 0 hides the back arrow, page 2 hides the next arrow, and the text
        // reads "1/3" to "3/3".
        val isLast = position == (adapter?.count() ?: 0) - 1
        val isFirst = position == 0

        binding.ivLast.visibility = if (isFirst) View.GONE else View.VISIBLE
        binding.ivNext.visibility = if (isLast) View.GONE else View.VISIBLE

        binding.tvIndicator.text = String.format("%s/%s", position + 1, adapter?.count())
    }

    /**
     * Jumps without animation to the page last shown in the image viewer; a missing extra means
     * page 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            val position = data?.getIntExtra("position", 0) ?: 0
            if (isSafe) {
                if (binding.viewPager != null) {
                    binding.viewPager.setCurrentItem(position, false)
                }
            }
        }
    }

    /**
     * totalArea is parsed as a number, with 0.0 when it is null or not numeric, then formatted
     * with thousands separators and trailing decimal zeros trimmed. The house_brief_info template
     * receives bedrooms, parlors, toilets and area in that order.
     */
    private fun buildBriefInfo(item: ApartInfo): String {
        val area = Numb.trimDecimalZeros(Numb.formatWithThousandsSeparator(item.totalArea?.toDoubleOrNull() ?: 0.0))
        val formatted = String.format(resources.getString(R.string.house_brief_info),
            item.bedRoomNum,
            item.parlorNum,
            item.toiletNum,
            area
        )
        return formatted
    }

    override fun onClick(action: View?) {
        val position = binding.viewPager.currentItem
        when (action?.id) {
            R.id.ivLast -> {
                // Page 0 has no earlier page, so back only moves from page 1 upward.
                if (position >= 1) {
                    binding.viewPager.setCurrentItem(position - 1, true)
                }
            }

            R.id.ivNext -> {
                val count = adapter?.count() ?: -1
                if (position < count) {
                    binding.viewPager.setCurrentItem(position + 1, true)
                }
            }

            R.id.tv_report -> {
                showErrorReport()
            }
        }
    }

    private fun showErrorReport() {
        // It is shown through childFragmentManager so that the dialog's onAttach finds this
        // fragment as its parent and can call submitReport.
        val fragment = NeighborApartReportFragment()
        fragment.setOnOutAndBackCancel(false, false)
        fragment.show(childFragmentManager, "errorReport")
    }

    override fun onReportSuccess() {
        // The dialog was stored by submitReport; if no report was submitted it is null and nothing
        // is dismissed.
        dialog?.dismissAllowingStateLoss()
        UI.showToast("提交成功")
    }

    override fun showErrorMessage(msgRes: String) {
        UI.showToast(msgRes)
    }

    override fun onPlaceholder() {
    }

    /**
     * Hides both the control row and the fragment's root view when it exists.
     */
    override fun hideContent() {
        binding.llAreaApartCtl.visibility = View.GONE

        if (view != null) {
            view?.visibility = View.GONE
        }
    }

    // Reports an error on the layout shown on the current page
    fun submitReport(dialog: DialogFragment?, errorType: String?, content: String?) {
        // Kept so that onReportSuccess can close the report dialog after the presenter replies.
        this.dialog = dialog
        val position = binding.viewPager.currentItem
        // A page past the adapter's count, or no adapter (count 0), sends nothing.
        if (position >= adapter?.count() ?: 0) {
            return
        }

        val apartId = (adapter!!.items[position] as ApartInfo).id
        // The presenter receives the plan id of the current page plus the error type and text from
        // the dialog.
        val map = HashMap<String, String?>()
        map["id"] = apartId
        map["errorType"] = errorType
        map["content"] = content
        presenter.reportErrorInfo(map)
    }

    override fun showProgress(source: Int) {
        // The previous waitDialog instance is passed in, and the result replaces the field that
        // hideProgress dismisses.
        waitDialog = NetWaitDialog.createNonCancelableInFragment(waitDialog, this)
    }

    override fun hideProgress() {
        NetWaitDialog.dismissSafely(waitDialog)
    }

    companion object
}
