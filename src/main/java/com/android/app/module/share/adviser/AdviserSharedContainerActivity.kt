/*
 * Hosts the shared-house record list fragment and shows summary totals loaded from the network on
 * the activity's own views. onCreate inflates the binding, adds the list fragment on first
 * creation only, then starts the totals request and wires the click listener. The request's
 * success callback hands the raw response to onDataLoaded, which reads data.all and writes
 * formatted counts and an amount into vBind, so vBind must be set before requestShareBonus runs.
 * Clicking containerDesc shows the bottom sheet tagged "successList", reusing one the fragment
 * manager still holds.
 */
package com.android.app.module.share.adviser

import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.Fragment
import android.view.View
import com.android.app.R
import com.android.app.databinding.ActivityAdviserSharedListBinding
import com.android.app.provider.request.Gist
import com.company.lib.ktextension.otherwise
import com.company.lib.ktextension.yes
import com.alsavia.nonui.model.toastError
import com.alsavia.nonui.util.useSafely
import com.braledex.network.net.URL
import com.alibaba.fastjson.JSON
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.javaClassCanonicalName
import com.zenmetor.ui.widgets.initBar
import com.zenmetor.ui.widgets.subscribeWithErrorInActivity

class AdviserSharedContainerActivity : CommonActivity() {

    /**
     * Reassigned on every click from the fragment manager lookup, so it holds whichever sheet was
     * last shown.
     */
    private var bottomSheetFragment: BottomSheetDialogFragment? = null

    private lateinit var vBind: ActivityAdviserSharedListBinding

    /**
     * Success goes to onDataLoaded with this activity, failure to onLoadError, which only shows a
     * toast and leaves the totals as they were.
     */
    private fun requestShareBonus() {
        val url = Gist.service().getUrl(URL.GET_ADVISER_SHARE_BONUS.toString())
        subscribeWithErrorInActivity(url, {
            onDataLoaded(this, it)
        },::onLoadError)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBar("我的分享", true, false)
        vBind = ActivityAdviserSharedListBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // A recreated activity keeps the fragment that was restored.
        if (savedInstanceState == null) supportFragmentManager
            .beginTransaction().apply {
            val c = AdviserSharedHouseRecordFragment::class.javaClassCanonicalName()
            // The activity's intent extras become the fragment's arguments, so whatever started
            // this activity also configures the list.
            val instantiate= Fragment.instantiate(this@AdviserSharedContainerActivity,c, intent?.extras)
            add(R.id.container_fragment,instantiate)
            commit()
        }
        // Runs on every creation, including recreation, so totals are fetched again even when the
        // fragment itself was restored.
        requestShareBonus()
        bindListeners(vBind)
    }


    /**
     * Integer division truncates, so 1500 and 1999 both give "1K", while exactly 1000 stays "1000"
     * because the test is strictly greater.
     */
    private fun formatCount(count: Int):String{
        return if (count>1000){
            "${count/1000}K"
        }else{
            count.toString()
        }
    }
    /**
     * Above 1000 shows thousands with one decimal, so 1234.5 gives "1.2K"; otherwise two decimals,
     * so 12.5 gives "12.50". String.format uses the default locale here.
     */
    private fun formatAmount(num: Float): String {
        return if (num>1000f){
            String.format("%.1fK", num/1000f)
        }else{
            String.format("%.2f", num)
        }
    }
    private fun bindListeners(binding: ActivityAdviserSharedListBinding) {
        binding.containerDesc.setOnClickListener {
            onShareButtonClick(this@AdviserSharedContainerActivity, it)
        }
    }

    companion object {

        /**
         * Missing count or bonus keys fall back to zero, so absent fields display as "0" and
         * "0.00".
         */
        private fun onDataLoaded(context: AdviserSharedContainerActivity, data: String?) {
            context.useSafely {
                val jsonObject =
                    JSON.parseObject(data).getJSONObject("data").getJSONObject("all")
                val jsonObjLiuLan: Int = jsonObject.getInteger("sumLiuLan")?:0
                val jsonObjGuanZhu: Int = jsonObject.getInteger("sumGuanZhu")?:0
                val jsonObjYuYue: Int = jsonObject.getInteger("sumYuYue")?:0
                val jsonObjReward: Float = jsonObject.getFloat("sumBonus")?:0f
                context.vBind.browser.text = context.formatCount(jsonObjLiuLan)
                context.vBind.fav.text = context.formatCount(jsonObjGuanZhu)
                context.vBind.reserve.text = context.formatCount(jsonObjYuYue)
                context.vBind.reward.text = context.formatAmount(jsonObjReward)
            }
        }

        private fun onLoadError(it: Throwable) {
            "获取累计收获数据失败！".toastError()
        }



        /**
         * The tag lookup lets a repeated click reuse a sheet still attached; otherwise a new one
         * is created and shown under the same tag so the next click finds it.
         */
        private fun onShareButtonClick(context: AdviserSharedContainerActivity, v: View) {
            context.supportFragmentManager?.apply {
                context.bottomSheetFragment = findFragmentByTag("successList") as BottomSheetDialogFragment?
                (context.bottomSheetFragment != null).yes {
                    context.useSafely {
                        beginTransaction().apply {
                            show(context.bottomSheetFragment!!)
                            commit()
                        }
                    }
                }.otherwise {
                    context.bottomSheetFragment = AdviserShareSuccessListFragment()
                    context.bottomSheetFragment?.show(this,"successList")
                }
            }
        }

    }
}
