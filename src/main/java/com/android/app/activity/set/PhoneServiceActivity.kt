/*
 * Shows a service name and phone number passed in as intent extras, and dials that number when the
 * submit button or the dial row is tapped; the close icon finishes the activity. createArguments
 * builds the extras bundle whose keys onCreate reads back, so the two must stay in sync.
 */
package com.android.app.activity.set

import android.os.Bundle
import android.view.View
import com.android.app.R
import com.android.app.activity.AppBaseActivity
import com.android.app.databinding.ActivityPhoneServiceBinding
import com.android.app.util.Utils

/**
 * 服务电话页面
 */
class PhoneServiceActivity : AppBaseActivity() {
    private lateinit var binding: ActivityPhoneServiceBinding
    private var serviceName: String? = null
    private var servicePhone: String? = null

    /**
     * 点击事件处理
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Both controls dial the same number, the one read from the extras in onCreate.
            R.id.tv_submit, R.id.layoutDial -> {
                Utils.dialPhone(servicePhone)
            }
            R.id.ivClose -> {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        serviceName = intent.getStringExtra("service_name")
        servicePhone = intent.getStringExtra("service_phone")

        binding.tvName.text = serviceName
        binding.tvPhone.text = servicePhone

        bindClicks(R.id.tv_submit, R.id.layoutDial, R.id.ivClose)
    }

    companion object {

        /**
         * These keys must match the getStringExtra keys used in onCreate.
         */
        fun createArguments(name: String?, phone: String?): Bundle {
            return Bundle().apply {
                putString("service_name", name)
                putString("service_phone", phone)
            }
        }
    }
}
