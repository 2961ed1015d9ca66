/*
 * Tracks activity creation and destruction for an application by registering one shared lifecycle
 * callback object. That callback pushes each created activity onto the stack held by
 * KKActivityStack and removes it when the activity is destroyed. registerCallbacks must run before
 * activities are created for them to be tracked. It checks the application's own callback list,
 * read by reflection and cached per application, so the same callback is not registered twice.
 */
package com.zenmetor.mgr

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack

class AppLifeCycleImpl private constructor() {

    private val appCallbacks =
            HashMap<Application, ArrayList<Application.ActivityLifecycleCallbacks>>()
    private var currentActivity: Activity? = null


    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {


        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Set on creation; onActivityDestroyed clears it whichever activity is destroyed.
            currentActivity = activity
            val stack: Stack<Activity>? = getActivityStack()
            stack?.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {
            currentActivity = null
            val stack: Stack<Activity>? = getActivityStack()
            stack?.remove(activity)
        }

    }

    @Synchronized
    fun registerCallbacks(app: Application) {
        // The reflected list is the live list the application holds, so the later contains check
        // sees earlier registrations; if reflection fails nothing is cached and registration runs
        // without that check.
        if (null == appCallbacks[app]) {
            try {
                val localField = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
                localField.isAccessible = true
                val list = localField.get(app) as ArrayList<Application.ActivityLifecycleCallbacks>
                appCallbacks[app] = list
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
        val list = appCallbacks[app]
        if (null == list || !list.contains(lifecycleCallbacks)) {
            app.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        }
    }

    fun getActivityStack(): Stack<Activity>? {
        return KKActivityStack.getActivities()
    }



    companion object {
        val instance = AppLifeCycleImpl()
    }
}
