/*
 * Keeps one static Stack of activities, filled from KKActivityStack the first time getTopActivity
 * or pushActivity finds it unset. The last element counts as the top, so pushActivity adds to the
 * top. The other methods read the field directly: getStackSize reports 0 while it is unset, and
 * removeActivitiesOf catches any exception, including an unset stack, and just prints it.
 */
package com.android.lib.activity;

import android.app.Activity;

import com.zenmetor.mgr.KKActivityStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class KKControlStack {
    /**
     * Static and shared by all callers; only getTopActivity and pushActivity assign it.
     */
    private static Stack<Activity> activityStack = null;
    private final static KKControlStack instance = new KKControlStack();

    private KKControlStack() {
    }

    public static KKControlStack getInstance() {
        return instance;
    }

    /**
     * 移除该activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            // Reads the field without loading it, so call this only after getTopActivity or
            // pushActivity has set the stack.
            activityStack.remove(activity);
        }
    }

    //get activity count
    public long getActivityCount() {
        return getStackSize();
    }

    public int getStackSize() {
        // Does not trigger loading, so it can return 0 even when loadStack would return
        // activities.
        return activityStack == null ? 0 : activityStack.size();
    }


    /**
     * 获取当前activity，如果无返回空
     */
    public Activity getTopActivity() {
        if (activityStack == null) {
            activityStack = loadStack();
        }
        if (activityStack.isEmpty()) {
            return null;
        }
        // lastElement is the most recently added activity; the empty check above keeps it from
        // throwing on an empty stack.
        Activity activity = activityStack.lastElement();
        return activity;
    }

    /**
     * 添加一个新的activity
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = loadStack();
        }
        activityStack.add(activity);
    }

    /**
     * 获取activity栈
     */
    public Stack<Activity> loadStack() {
        return KKActivityStack.Companion.getActivities();
    }

    /**
     * remove your activities by their class
     */
    public void removeActivitiesOf(Class<?> cls) {
        List<Activity> removeActivities = new ArrayList<Activity>();
        try {
            for (Activity activity : activityStack) {
                // equals on Class matches the exact class only, so subclasses of cls are kept.
                if (activity.getClass().equals(cls)) {
                    removeActivities.add(activity);
                }
            }
            // Matches are gathered first and removed afterwards, because removing while iterating
            // the Stack would throw ConcurrentModificationException.
            activityStack.removeAll(removeActivities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
