/*
 * Turns page enter and exit calls into tracking maps and hands them to DfyDataProcess. A page is
 * reported only when its Bundle carries a pageTrackTag string and a page name is given. Enter is
 * reported once per View, guarded by a Boolean tag on that view, while exit is reported on each
 * call. Before sending, the caller's params map is changed in place: its timeStamp is set to the
 * event time and, on exit, its action and event values are switched to their closing form.
 */
package com.melnera.tracker.process.biz.page;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;

import com.melnera.tracker.process.biz.commit.DfyDataProcess;

import java.util.HashMap;

public class BizPageManager {
    private static BizPageManager instance;

    private BizPageManager() {

        HandlerThread thread = new HandlerThread("ViewTracker_bizPage");
        thread.start();

        Handler workHandler = new Handler(thread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    default:
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Created on the first call; the constructor also starts a background thread named
     * ViewTracker_bizPage.
     */
    public static BizPageManager getInstance() {
        if (instance == null) {
            instance = new BizPageManager();
        }
        return instance;
    }

    public void onPageEnter(String pageName, View pageView, Bundle bundle, HashMap<String, String> params) {
        // Null when the bundle is null or has no pageTrackTag, and then nothing is reported.
        String outPageName = getPageTrackTag(bundle);
        // view tag -9004 marks that the enter event of this page was already reported
        Object page_has_enter_tag = pageView.getTag(-9004);
        // A non-null tag must be a Boolean or the cast throws ClassCastException; a missing tag
        // means the page has not entered yet.
        boolean page_has_enter = page_has_enter_tag == null ? false : ((Boolean) page_has_enter_tag).booleanValue();
        if (outPageName != null && pageName != null && !page_has_enter) {
            HashMap<String, String> kvs = new HashMap<>();
            kvs.put("page_action", "enter");
            kvs.put("page_tracker_name", outPageName);
            kvs.put("page_unique_key", pageName);
            String enter_time = String.valueOf(System.currentTimeMillis());
            kvs.put("startTime", enter_time);
            // The tag is set before committing, so a later onPageEnter with the same view is
            // skipped, even for another page name; nothing here clears the tag.
            pageView.setTag(-9004, true);
            // Only an existing timeStamp key is overwritten, so callers opt in by putting one;
            // params must be non-null.
            if (params.containsKey("timeStamp")) {
                params.put("timeStamp",enter_time);
            }
            DfyDataProcess.commitPageAction(kvs, pageName, params);
        }
    }

    public void onPageExit(String pageName, Bundle bundle, HashMap<String, String> params) {
        String outPageName = getPageTrackTag(bundle);
        if (outPageName != null && pageName != null) {
            HashMap<String, String> kvs = new HashMap<>();
            // Any action other than enter makes commitPageAction read endTime, so this map must
            // carry endTime.
            kvs.put("page_action", "exist");
            kvs.put("page_tracker_name", outPageName);
            kvs.put("page_unique_key", pageName);
            String endTime = String.valueOf(System.currentTimeMillis());
            kvs.put("endTime", endTime);
            if (params.containsKey("action")) {
                params.put("action", "c");
            }
            if (params.containsKey("event")) {
                String event = params.get("event");
                // Example: event page_home_o becomes page_home_c; values that do not end in _o are
                // left unchanged.
                if (event != null && event.endsWith("_o")) {
                    params.put("event", event.substring(0, event.length() - 2) + "_c");
                }
            }
            if (params.containsKey("timeStamp")) {
                params.put("timeStamp",endTime);
            }

            DfyDataProcess.commitPageAction(kvs, pageName, params);
        }
    }

    /**
     * Returns null for a null bundle, otherwise the bundle's pageTrackTag string, which may itself
     * be null.
     */
    private String getPageTrackTag(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return bundle.getString("pageTrackTag");
    }

    public void commitBaseInfo(HashMap<String, String> map) {
        DfyDataProcess.commitBizBaseInfo(map);
    }

}
