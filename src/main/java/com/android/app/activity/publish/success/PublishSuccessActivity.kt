/*
 * Screen shown after a house is published. It reads the launching intent to decide whether the
 * publisher is a user, a photographer or neither, and uses that type to label the main button and
 * to pick the next screen. The user path opens photo editing with the order id, and the
 * photographer path opens step 2 with the temporary order id. Both are launched for a result under
 * request code 1009, and an OK result sends the app back to the main screen. onCreate wires the
 * clicks, logs a tracking event and registers a snackbar lifecycle observer that onDestroy
 * removes.
 */
package com.android.app.activity.publish.success

import android.app.Activity
import android.arch.lifecycle.LifecycleObserver
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.android.app.R
import com.android.app.activity.MainActivityV2
import com.android.app.activity.publish.housephoto.PublishedPhotosEditActivity
import com.android.app.activity.publish.step2.PublishHouseStep2Activity
import com.android.app.activity.set.ServiceTermsActivity
import com.android.app.activity.set.web.JsBridgeWebActivity
import com.android.app.databinding.ActivityPublishSuccessBinding
import com.android.lib2.helper.Bundler
import com.alsavia.littlebusiness.module.notify.NotifyManager
import com.alsavia.main.component.helper.H5TokenSynTools
import com.alsavia.nonui.util.PublishType
import com.braledex.network.net.URL
import com.braledex.network.store.UserStore
import com.melnera.tracker.process.biz.page.BizPageManager
import com.zenmetor.ui.CommonMVPActivity

class PublishSuccessActivity : CommonMVPActivity<PublishSuccessActivityMvp.View, PublishSuccessActivityPresenter>(), PublishSuccessActivityMvp.View {
    private lateinit var binding: ActivityPublishSuccessBinding

    /**
     * The content view comes from the binding inflated in onCreate, not from this value.
     */
    override fun layout(): Int = 0

    private var isPhotographer: Boolean = false
    private var houseOrderId: String? = null
    private val requestCode = 1009
    private var publishType: PublishType = PublishType.OTHER

    private var lifecycleObserver: LifecycleObserver? = null

    /**
     * The value is read from the intent on each access; a missing extra gives an empty string.
     */
    private val houseOrderTempId: String
        get() = intent.getStringExtra("houseOrderTempId") ?: ""

    /**
     * The system back key is ignored, so the user leaves through the back button, the next step or
     * a child screen that returns OK.
     */
    override fun onBackPressed() {

    }

    /**
     * Opens the main activity with the action_publish_scan extra and finishes this activity so it
     * is not left beneath it.
     */
    private fun returnToMain() {
        val intent = Intent(this, MainActivityV2::class.java)
        val extras = Bundle()
        extras.putString("action_publish_scan", "action_publish_scan")
        intent.putExtras(extras)
        startActivity(intent)
        finish()
    }

    private fun finishToMain() {
        returnToMain()
    }

    private fun initFromIntent() {
        if (intent != null) {
            houseOrderId = intent.getStringExtra("HOUSE_ORDER_ID")
            // A non-empty order id marks a user publish; a null or empty id leaves the type OTHER.
            if (!houseOrderId.isNullOrEmpty()) {
                publishType = PublishType.USER
            }
            isPhotographer = PublishType.PHOTOGRAPHER.toString() == intent.getStringExtra("isPhotographer") // the photo step passes the type's name
            // This is checked after the order id, so a photographer extra overrides USER when both
            // are present.
            if (isPhotographer) {
                publishType = PublishType.PHOTOGRAPHER
            }
        }
        // updateTitle needs binding to be assigned; onCreate assigns it before calling
        // initFromIntent.
        updateTitle()
    }

    private fun onNextStep() {
        when (publishType) {
            PublishType.PHOTOGRAPHER -> {
                val bundler = Bundler.create()
                bundler.putBoolean("selectApart", true)
                bundler.putString("houseOrderTempId", houseOrderTempId)
                // The type's name is sent back as isPhotographer, the same form that
                // initFromIntent compares against.
                bundler.putString("isPhotographer", publishType.toString())
                // intent here is still the activity's launching intent, because the local intent
                // is declared below; a missing nbh_price becomes 0.
                bundler.putString("name", intent.getStringExtra("name"))
                bundler.putInt("nbh_price", intent.getIntExtra("nbh_price", 0))
                val bundle = bundler.build()
                val intent = Intent(this, PublishHouseStep2Activity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, requestCode)

            }
            PublishType.USER -> {
                val bundler = Bundler.create()
                bundler.putBoolean("selectApart", true)
                bundler.putString("id", houseOrderId)
                val bundle = bundler.build()
                val intent = Intent(this, PublishedPhotosEditActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, requestCode)
            }
            else -> {
                // OTHER has no follow-up screen, so the button just returns to main.
                returnToMain()
            }
        }

    }

    private fun openWebPage(url: String, title: String, isNeedSynToken: Boolean) {
        val webIntent = Intent(this, JsBridgeWebActivity::class.java)
        // With token sync the URL is rebuilt by H5TokenSynTools; note_0_0_3 asks for it and
        // note_0_0_2 does not.
        val framUrl = if (isNeedSynToken) H5TokenSynTools.buildSynUrlWithTokens(url) else url
        webIntent.putExtra("url", framUrl)
        webIntent.putExtra("title", title)
        webIntent.putExtra("navTitle", title)
        startActivity(webIntent)
    }

    /**
     * OTHER leaves the button with the text it has in the layout.
     */
    fun updateTitle() {
        when (publishType) {
            PublishType.PHOTOGRAPHER -> {
                binding.houseButton.text = "完善房子信息"
            }
            PublishType.USER -> {
                binding.houseButton.text = "添加房型图"
            }
            else -> {
            }
        }
    }

    fun openServiceTerms() {
        val intent = ServiceTermsActivity.newIntent(this, ServiceTermsActivity.TAB.SELL)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code used by onNextStep counts, and only with RESULT_OK; a cancelled
        // child screen leaves this one open.
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                returnToMain()
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch and is ignored.
        when (v?.id) {
            R.id.house_button -> {
                onNextStep()
            }
            R.id.quick_sell_terms_tv -> {
                openServiceTerms()
            }
            R.id.note_0_0_2 -> {
                val url = URL.H5_BLOG_ID_QUICK_SELL.idToH5Blog()
                val title = resources.getString(R.string.main_house_quick_sell)
                openWebPage(url, title, false)

            }
            R.id.note_0_0_3 -> {
                val url = URL.H5_BLOG_ID_H5_TROUBLE_WITH_AGENT.idToH5Blog()
                val title = resources.getString(R.string.main_house_trouble_with_agent)
                openWebPage(url, title, true)
            }
            R.id.button_back -> {
                finishToMain()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublishSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only the ids listed here reach onClick.
        listenClicks(R.id.quick_sell_terms_tv,
                R.id.house_button,
                R.id.button_back,
                R.id.note_0_0_3,
                R.id.note_0_0_2)
        initFromIntent()
        UserStore.setTab3Style(1)
        binding.navigateBar.setOnIconClickListener {
        }

        // Tracking parameters for this page; timeStamp is the current time in milliseconds, as a
        // string.
        val params = hashMapOf<String, String>(
                "business" to "S",
                "page" to "pr",
                "module" to "pr",
                "event" to "S_pr_pr_cf",
                "action" to "cf",
                "timeStamp" to System.currentTimeMillis().toString()
        )
        BizPageManager.getInstance().commitBaseInfo(params)

        val root = binding.root
        lifecycleObserver = NotifyManager.setActivityMessageSnackBar(root, "随时接收购房意向客户咨询，重要提醒不错过！", binding.root, NotifyManager.defaultSnackBarCallback)
        root.run {
            // Inside run, lifecycle resolves to the activity's lifecycle, since a View has no such
            // property; onDestroy removes this same observer.
            lifecycle.addObserver(lifecycleObserver!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal is skipped when the observer was never assigned.
        if (null != lifecycleObserver) {
            lifecycle.removeObserver(lifecycleObserver!!)
        }
    }
    override fun providePresenter(): PublishSuccessActivityPresenter = PublishSuccessActivityPresenter()

    companion object
}
