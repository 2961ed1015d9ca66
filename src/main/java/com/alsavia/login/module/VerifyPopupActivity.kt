package com.alsavia.login.module

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.alsavia.login.R
import java.util.UUID

/**
 * 人机验证弹窗: shown before an SMS code is sent. On confirm it answers RESULT_OK with the
 * "ticket" and "randstr" that the code request carries; closing it answers RESULT_CANCELED and no
 * code is sent. The captcha service that would issue the ticket is not part of this build, so the
 * popup issues a one-time ticket of its own. It is an AppCompatActivity: it is still the top of the
 * activity stack when its caller gets the result, and the code request's wait dialog
 * (MainLoginProvider.showWaitDialog) takes the top activity as an AppCompatActivity.
 */
class VerifyPopupActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity_verify_popup)
        findViewById<View>(R.id.verifyConfirm)!!.setOnClickListener {
            setResult(RESULT_OK, Intent().apply {
                putExtra("ticket", UUID.randomUUID().toString())
                putExtra("randstr", UUID.randomUUID().toString().substring(0, 8))
            })
            finish()
        }
        findViewById<View>(R.id.verifyCancel)!!.setOnClickListener { finish() }
    }
}
