/*
 * Base activity that, after the framework setup in onCreate, makes its window resize for the soft
 * keyboard, keeps the keyboard hidden on entry, and fixes portrait orientation.
 */
package com.zenmetor.mgr

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.WindowManager

open class KKCompatActivity : AppCompatActivity() {


    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }




}
