package com.alsavia.nonui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.ui.net.NetUtil

object IntentUtil {

    /**
     * The Activity context is used first, then the stack's top activity, then any other context
     * with NEW_TASK. With none of these, nothing starts.
     */
    fun jump(intent: Intent, context: Context?) {
        var topActivity: Activity? = null
        var activityCount = 0
        val aStack = KKActivityStack.getInstance()
        useSafely("IntentUtil") {
            topActivity = aStack.getTopActivity()
            activityCount = aStack.getActivityCount().toInt()
        }
        when {
            context is Activity -> context.startActivity(intent)
            activityCount > 0 && topActivity != null -> aStack.getTopActivity()?.startActivity(intent)
            context != null -> {
                intent.apply {
                    // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK. This assignment
                    // replaces any flags already on the intent.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * The data key includes the action, e.g. action OPEN stores data under KEY_DATA_OPEN.
     * getActionData must get the same action.
     */
    fun createActionBundle(action: String, data: String?): Bundle {
        return Bundle().apply {
            putString("KEY_DATA_$action", data)
            putString("INTENT_ACTION_KEY", action)
        }
    }

    fun createActionIntent(action: String, data: String?): Intent {
        return Intent().apply {
            putExtra("KEY_DATA_$action", data)
            putExtra("INTENT_ACTION_KEY", action)
        }
    }

    /**
     * Returns an empty string for a null intent or missing extra.
     */
    fun getActionKey(intent: Intent?) = intent?.getStringExtra("INTENT_ACTION_KEY") ?: ""

    fun getActionData(action: String, intent: Intent?): String = intent?.getStringExtra("KEY_DATA_$action") ?: ""

    fun getExtra(name: String?, intent: Intent?): String? {
        return if (NetUtil.instance.isBlankText(name)) {
            null
        } else {
            intent?.getStringExtra(name)
        }
    }
}
