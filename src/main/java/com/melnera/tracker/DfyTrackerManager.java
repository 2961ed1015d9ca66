/*
 * Singleton wrapper that initializes TrackerManager and plugs in a page lifecycle listener. The
 * listener reports page enter on activity resume and page exit on destroy to BizPageManager,
 * passing intent extras and tags parsed from a JSON extra. Only activities whose decor view
 * carries a page name tag are reported. On activity stop it asks TrackerUtil whether the app is
 * still in the foreground and passes the result to an optional listener. Calls must go
 * getInstance, then init, then setForegroundListener.
 */
package com.melnera.tracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.melnera.tracker.api.ITrackerAppForegroundListener;
import com.melnera.tracker.internal.TrackerUtil;
import com.melnera.tracker.process.biz.page.BizPageManager;
import com.tmall.wireless.viewtracker.api.ITrackPageLifecycleListener;
import com.tmall.wireless.viewtracker.api.TrackerManager;
import com.tmall.wireless.viewtracker.internal.util.TrackerLog;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class DfyTrackerManager {

    private static DfyTrackerManager instance = null;
    /**
     * Read by init and getTrackerManager; it is null until getInstance has run.
     */
    private static TrackerManager trackerManager;
    /**
     * Created only in init; until then setForegroundListener has nothing to attach to.
     */
    private DfyPageTrackLifecycleListener pageTrackLifecycleListener;

    private DfyTrackerManager() {
    }

    /**
     * The static trackerManager is reassigned from TrackerManager.getInstance() on every call, not only when
     * the instance is created.
     */
    public static DfyTrackerManager getInstance() {

        if (instance == null) {
            instance = new DfyTrackerManager();
        }

        trackerManager = TrackerManager.getInstance();

        return instance;
    }

    public TrackerManager getTrackerManager() {
        return trackerManager;
    }

    public void init(Application app, boolean debug, boolean online, boolean mini) {

        trackerManager.init(app, debug, online, mini);

        pageTrackLifecycleListener = new DfyPageTrackLifecycleListener();
        trackerManager.setTrackPageLifecycleListener(pageTrackLifecycleListener);
    }


    public void setForegroundListener(ITrackerAppForegroundListener foregroundListener) {
        // A call before init, or with null, is ignored without error.
        if (foregroundListener != null && pageTrackLifecycleListener != null) {
            pageTrackLifecycleListener.setForegroundListener(foregroundListener);
        }
    }


    public static class DfyPageTrackLifecycleListener implements ITrackPageLifecycleListener {

        private ITrackerAppForegroundListener foregroundListener;

        public void setForegroundListener(ITrackerAppForegroundListener foregroundListener) {
            this.foregroundListener = foregroundListener;
        }

        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        public void onActivityResumed(Activity activity) {
            BizPageManager pageManager = BizPageManager.getInstance();
            // Activities with no tag under key -9000 on the decor view are not tracked.
            String pageName = (String) activity.getWindow().getDecorView().getTag(-9000);
            if (null == pageName) {
                return;
            }
            // Extras are null when there is no intent; parseTrackTags then yields an empty map.
            Bundle arguments = activity.getIntent() == null ? null : activity.getIntent().getExtras();
            pageManager.onPageEnter(pageName, activity.getWindow().getDecorView(), arguments, this.parseTrackTags(arguments));
        }

        public void onActivityDestroyed(Activity activity) {
            BizPageManager pageManager = BizPageManager.getInstance();
            String pageName = (String) activity.getWindow().getDecorView().getTag(-9000);
            if (null == pageName) {
                return;
            }
            Bundle arguments = activity.getIntent() == null ? null : activity.getIntent().getExtras();
            pageManager.onPageExit(pageName, arguments, this.parseTrackTags(arguments));
        }

        public void onActivityStopped(Activity activity) {
            // Foreground state is computed only when a listener is set.
            if (this.foregroundListener != null) {
                boolean isForeground = TrackerUtil.isAppForeground(activity.getApplication());
                TrackerLog.d("DfyTrackerManager::onActivityStopped::isForeground" + isForeground);
                this.foregroundListener.onAppForegroundChanged(isForeground);
            }
        }

        /**
         * Parses the "pageTrackTagInfo" extra as a JSON object and copies each key with its value
         * read by getString.
         */
        private HashMap<String, String> parseTrackTags(Bundle bundle) {
            HashMap<String, String> map = new HashMap(10);
            if (bundle == null) {
                return map;
            } else {
                try {
                    String tagInfo = bundle.getString("pageTrackTagInfo");
                    // A missing bundle or extra yields an empty map, never null.
                    if (tagInfo == null) {
                        return map;
                    } else {
                        JSONObject json = new JSONObject(tagInfo);
                        Iterator iterator = json.keys();

                        // Example: {"from":"home","pos":"3"} gives from=home and pos=3.
                        while (iterator.hasNext()) {
                            String now = (String) iterator.next();
                            String val = json.getString(now);
                            map.put(now, val);
                        }
                    }
                } catch (Exception e) {
                    // A parse or read failure is logged, and the map is returned with any entries
                    // copied before the failure.
                    e.printStackTrace();
                }

                return map;
            }
        }
    }
}
