// Stand-in for the JMLink (JiGuang deep-link) SDK, written for this project from its callers; not the vendor's code.
package cn.jiguang.jmlinksdk.api;

import android.net.Uri;

import java.util.Map;

/** Receives the parameters of a link routed into the app. */
public interface JMLinkCallback {
    void execute(Map<String, String> params, Uri uri);
}
