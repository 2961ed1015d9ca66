/*
 * Hosts one fragment chosen at runtime. The caller names the fragment class in KEY_CLASS_FRAGMENT
 * and the bar title in KEY_TITLE; onCreate builds a full-screen container and showFragment
 * instantiates the class into it.
 */
package com.android.app.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.ViewGroup
import android.widget.FrameLayout
import com.android.app.R
import com.zenmetor.ui.CommonActivity
import com.zenmetor.ui.widgets.initBar

class WrapFragmentActivity : CommonActivity() {

    private lateinit var contentView: FrameLayout
    private fun createContainer(): FrameLayout {
        return FrameLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // A fixed id, so that the transaction and the restore check in showFragment find the
            // same container.
            id = R.id.slide_container
        }
    }


    private fun showFragment() {
        initBar(intent?.getStringExtra(KEY_TITLE), true)
        intent?.let { _intent ->
            val strFragment = _intent.getStringExtra(KEY_CLASS_FRAGMENT)
            // Skipped when the container already holds a fragment, such as one restored after
            // recreation, so no second copy is added; also skipped when no class name is given.
            strFragment?.takeIf { supportFragmentManager.findFragmentById(R.id.slide_container) == null }?.let { _cls ->
                val fragment = Fragment.instantiate(this@WrapFragmentActivity, _cls, _intent.extras)
                val trans = supportFragmentManager.beginTransaction()
                trans.add(R.id.slide_container, fragment)
                trans.commit()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentView = createContainer()
        setContentView(contentView)
        showFragment()
    }

    companion object {
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_CLASS_FRAGMENT = "KEY_CLASS_FRAGMENT"
    }
}
