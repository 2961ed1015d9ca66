/*
 * MVP view contract for the main map fragment. Only showMarkers is annotated for delivery on the
 * main thread; the progress methods carry no threading annotation.
 */
package com.android.app.fragement.main.map;

import com.android.lib2.ui.mvp.BaseMvp;
import com.braledex.net.comment.modle.SearchEngineData;

import java.util.List;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

interface MainMapFragmentV3Mvp {
  interface View extends BaseMvp.FAView {


    @CallOnMainThread
    void showMarkers(List<SearchEngineData.MarkerData> markers);

    void setProgressVisible(boolean visible);

    void hideProgress();

  }

}
