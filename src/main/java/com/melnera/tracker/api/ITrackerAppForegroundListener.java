/*
 * Callback reporting to outside code when the app's foreground state changes.
 */
package com.melnera.tracker.api;

/**
 * 提供给外界的应用前台状态回调接口
 */
public interface ITrackerAppForegroundListener {
    void onAppForegroundChanged(boolean foreground);
}
