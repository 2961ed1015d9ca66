/*
 * Shows the about screen by setting the activity_about layout as its content when the activity is
 * created.
 */
package com.android.app.activity.set

import android.os.Bundle
import com.android.app.activity.AppBaseActivity

/**
 * 关于
 */
class AboutActivity:AppBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
    }
}
