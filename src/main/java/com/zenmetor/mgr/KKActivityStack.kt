/*
 * Holds the process-wide activity stack that AppLifeCycleImpl fills, and offers finishing,
 * counting, top lookup and process exit on it. getActivities creates the stack lazily, and the
 * instance methods read the same companion field and depend on it existing.
 */
package com.zenmetor.mgr

import android.app.Activity
import java.util.Stack

class KKActivityStack private constructor() {



    private class ActivityStack<T> : Stack<T>() {

        @Synchronized
        override fun add(e: T): Boolean {
            // An equal activity already present is not added again, and false is returned.
            return if (indexOf(e) >= 0) false else super.add(e)
        }

        override fun removeAt(index: Int): T {
            return super.removeAt(index)
        }
    }

    fun finishAll() {
        // Finishes activities from bottom to top, then empties the stack.
        for (i in activities!!.indices) {
            if (activities!![i] != null) {
                activities!![i].finish()
            }
        }
        activities!!.clear()
    }

    fun getActivityCount(): Long {
        return activities!!.size.toLong()
    }

    fun getTopActivity(): Activity? {
        val mActivities = activities ?: throw NullPointerException("Activity stack is Null,your Activity must extend BaseActivity")
        return if (mActivities.isEmpty()) {
            null
        } else mActivities.lastElement()
    }

    fun exit2() {
        try {
            finishAll()
            // The exit status is 0 after every activity is finished, or -1 if finishing throws.
            Runtime.getRuntime().exit(0)
        } catch (e: Exception) {
            Runtime.getRuntime().exit(-1)
        }

    }

    companion object {
        private val instance = KKActivityStack()
        private var activities: Stack<Activity>? = null

        fun getInstance(): KKActivityStack {
            return instance
        }

        fun getActivities(): Stack<Activity>? {
            if (activities == null) {
                activities = ActivityStack<Activity>()
            }
            return activities
        }
    }
}
