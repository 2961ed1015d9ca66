/*
 * Hosts one fragment, named by the launching intent, in a container, with an optional title bar.
 * uiSetting builds the bar from intent extras and adds the fragment, reusing one already restored.
 * Hardware keys and the bar's back button are first offered to the fragment through reflection,
 * and the activity handles them itself only when that returns false. finish turns off the exit
 * transition.
 */
package com.alsavia.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.R
import com.zenmetor.ui.widgets.initBar
import timber.log.Timber

class WrapActivity : CommonActivity() {
    private var fragment: Fragment? = null

    // Forwards the key event to an onKeyDown declared on the hosted fragment's superclass
    private fun forwardKeyDown(keyCode: Int): Boolean {
        return try {
            if (fragment == null) return false
            var fragment = fragment!!
            // Looks only on the fragment class's direct superclass. If the method is missing or
            // the call fails, the exception is logged and false lets the activity handle the key.
            // A non-Boolean result also counts as false.
            var method = fragment.javaClass.superclass.getDeclaredMethod("onKeyDown", Int::class.java)
            (method.invoke(fragment, keyCode) as? Boolean) ?: false
        } catch (e: Exception) {
            Timber.e(e)
            return false
        }
    }

    override fun finish() {
        super.finish()
        // Zero for both animations means the activity closes without a transition.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window resizes for the soft keyboard, and the keyboard starts hidden.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setContentView(R.layout.activity_wrap_activity)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (forwardKeyDown(keyCode)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun uiSetting() {
        // The bar is shown when the extra is absent.
        if(intent?.getBooleanExtra("KEY_FRAGMENT_NAVIGATE_VISIBLE",true) ?: true) {
            initBar(intent?.getStringExtra("KEY_FRAGMENT_TITLE"), true).run {
                findViewById<View>(R.id.navigator_back)?.run {
                    setOnClickListener({
                        // The bar's back button goes through the same forwarding as the hardware
                        // back key, and finishes only when the fragment does not consume it.
                        if (!forwardKeyDown(KeyEvent.KEYCODE_BACK)) {
                            finish()
                        }
                    })
                }
            }
        }

        val name = intent?.getStringExtra("KEY_FRAGMENT_NAME")
        // A recreated activity keeps the fragment that was restored, rather than adding a second.
        val fragment = supportFragmentManager.findFragmentById(R.id.ftContainer) ?: Fragment.instantiate(this, name, intent?.extras)
        val transaction = supportFragmentManager.beginTransaction()
        // Skips the add for a restored fragment that is already attached. The commit itself is
        // asynchronous.
        if (!fragment.isAdded) transaction.add(R.id.ftContainer, fragment)
        transaction.commit()
        // Kept so forwardKeyDown can reach the hosted fragment.
        this.fragment = fragment
    }

    companion object
}

/**
 * Sets up the title bar from the title extra, without the back-button handling that uiSetting
 * adds.
 */
fun WrapActivity.setTitleFromIntent() {
    initBar(intent?.getStringExtra("KEY_FRAGMENT_TITLE"))
}
