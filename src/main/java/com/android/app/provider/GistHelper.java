/*
 * Supplies GistService implementations through BaseGist's createService, with one call per gist()
 * call.
 */
package com.android.app.provider;

import com.zenmetor.ui.net.BaseGist;

public class GistHelper {

    public static GistService gist() {
        return BaseGist.Companion.createService(GistService.class);
    }
}
