/*
 * Non-instantiable holder that hands out a GistService built by BaseGist.createService; its
 * private constructor throws even when invoked reflectively.
 */
package com.android.app.provider.request;

import com.android.app.provider.GistService;
import com.zenmetor.ui.net.BaseGist;

public class Gist {

    private Gist() throws IllegalAccessException {
        throw new IllegalAccessException("can`t initial Gist construct¬¬");
    }

    public static GistService service() {

        return BaseGist.createService(GistService.class);
    }


}
