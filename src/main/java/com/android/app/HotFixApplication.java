/*
 * Application entry point that installs MultiDex, then runs the inherited initSophix setup; the
 * nested stub's SophixEntry annotation names DfyApplication.
 */
package com.android.app;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.multidex.MultiDex;

import com.android.app.hotfix.BaseHotFixApplication;
import com.taobao.sophix.SophixEntry;

/**
 * 功能:热更新入口
 */

public class HotFixApplication extends BaseHotFixApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before initSophix so that classes in secondary dex files can be
        // loaded during that setup.
        MultiDex.install(this);
        initSophix();
    }

    @SophixEntry(DfyApplication.class)
    @Keep
    static class RealApplicationStub {

    }
}
