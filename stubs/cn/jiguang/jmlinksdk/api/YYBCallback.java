// Stand-in for the JMLink (JiGuang deep-link) SDK, written for this project from its callers; not the vendor's code.
package cn.jiguang.jmlinksdk.api;

/** Told whether a deferred link (one followed before the app was installed) was found. */
public interface YYBCallback {
    void onFailed();

    void onSuccess();
}
