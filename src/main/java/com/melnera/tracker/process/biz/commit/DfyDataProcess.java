/*
 * Forwards tracking data to the data-commit object held by the tracker manager, but only when that
 * object also implements the page-commit interface; otherwise a call only logs in debug mode and
 * the data is dropped. Page enter and exit maps go through commitPageAction, which picks the event
 * time from the map, then through commitPageEvent, which passes the event map, page name and raw
 * map to the commit object.
 */
package com.melnera.tracker.process.biz.commit;

import android.text.TextUtils;

import com.melnera.tracker.api.IPageDataCommit;
import com.tmall.wireless.viewtracker.api.IDataCommit;
import com.tmall.wireless.viewtracker.api.TrackerManager;
import com.tmall.wireless.viewtracker.internal.globals.GlobalsContext;
import com.tmall.wireless.viewtracker.internal.util.TrackerLog;

import java.util.HashMap;

import org.json.JSONObject;

public class DfyDataProcess {
    /**
     * 埋点 基本信息
     */
    public static void commitBizBaseInfo(HashMap < String, String > kvs) {
        // The JSON object is used only for the debug log; the commit below receives the original
        // HashMap.
        JSONObject jsonObject = new JSONObject(kvs);
        if (GlobalsContext.debug) {
            TrackerLog.d("trackerBaseInfo::" + jsonObject.toString());
        }
        IDataCommit dataCommit = TrackerManager.getInstance().getDataCommit();
        // A null commit object or a plain IDataCommit fails this check, so the base info is
        // dropped without any error.
        if (dataCommit instanceof IPageDataCommit) {
            ((IPageDataCommit) dataCommit).commitBizBaseInfoEvent(kvs);
        }
    }

    /**
     * 页面 进入/退出 信息上报
     */
    public static void commitPageAction(HashMap < String, String > kvs, String pageUniqueKey, HashMap < String, String > eventKvs) {
        String eventActionType = kvs.get("page_action");

        String pageName = kvs.get("page_tracker_name");

        // Enter events read startTime and every other action reads endTime; a missing or
        // non-numeric value makes parseLong throw NumberFormatException, for example an exit map
        // that has no endTime.
        long logEventTime = Long.parseLong(TextUtils.equals("enter", eventActionType) ? kvs.get("startTime") : kvs.get
                ("endTime"));
        commitPageEvent(kvs,eventKvs, pageName, pageUniqueKey, eventActionType, logEventTime);
    }

    /**
     * 页面 页面事件埋点上报
     */
    public static void commitPageEvent(final HashMap < String, String > kvs, final HashMap<String,String> eventKvs, final String
            pageName, final String
                                               eventActionKey, final String eventActionType, final long logEventTime) {
        if (GlobalsContext.debug) {
            TrackerLog.d("pageTracker::" + pageName + "unique=" + eventActionKey + ";action=" + eventActionType +
                    ";logTime=" + logEventTime);
        }
        // The action key, action type and log time only reach the debug log above, so the receiver
        // must read the action and time from kvs.
        if (TrackerManager.getInstance().getDataCommit() instanceof IPageDataCommit) {
            ((IPageDataCommit) TrackerManager.getInstance().getDataCommit()).commitBizPageEvent(eventKvs, pageName, kvs);
        }
    }


}
