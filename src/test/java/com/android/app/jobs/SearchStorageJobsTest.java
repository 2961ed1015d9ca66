package com.android.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsavia.app.rent.module.m_home.MHomeFragment;
import com.alsavia.littlebusiness.helper.cache.MGlobalCache;
import com.alsavia.littlebusiness.module.filter.SellFilterData;
import com.android.app.R;
import com.android.lib.view.EditTextExtend;
import com.android.app.StandIn;
import com.android.app.StartApp;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;
import com.obrilio.searchstorage.activity.ConditionsSaveActivity;
import com.obrilio.searchstorage.activity.SearchConditionEditActivity;
import com.obrilio.searchstorage.activity.SearchConditionListActivity;
import com.obrilio.searchstorage.provider.SearchCCUIProvider;
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache;
import com.billy.cc.core.component.CC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Saved searches: how the filter values the saved-search pages hand over are applied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchStorageJobsTest {

    /**
     * The filter values the saved-search pages hand over go through the component: "floor" carries
     * "<floor>&<notBuildingTop>", and only exactly two parts set the top-floor flag, which counts as
     * one more filter.
     */
    @Test
    public void floorValueSetsTheOptionAndTheTopFloorFlag() {
        FilterSaveGlobalCache.INSTANCE.setFilterData(null);
        FilterSaveGlobalCache.INSTANCE.setNotBuildingTop(false);
        int none = FilterSaveGlobalCache.INSTANCE.getFilterNumb();
        send("floor", "3&true");
        assertEquals("3", FilterSaveGlobalCache.INSTANCE.getFilterData().getKeyOption());
        assertTrue(FilterSaveGlobalCache.INSTANCE.isNotBuildingTop());
        assertEquals(none + 1, FilterSaveGlobalCache.INSTANCE.getFilterNumb());
        send("floor", "5&false&x");
        assertEquals("5", FilterSaveGlobalCache.INSTANCE.getFilterData().getKeyOption());
        assertTrue(FilterSaveGlobalCache.INSTANCE.isNotBuildingTop());
    }

    /** Only the first key found is applied: a map with "time" and "property" changes the release time alone. */
    @Test
    public void onlyTheFirstFilterKeyIsApplied() {
        FilterSaveGlobalCache.INSTANCE.setFilterData(null);
        java.util.Map<String, Object> values = new java.util.LinkedHashMap<>();
        values.put("property", "2");
        values.put("time", "3");
        new SearchCCUIProvider().onCall(CC.obtainBuilder("ShortEnter").setActionName("action_filter_values")
                .setContext(RuntimeEnvironment.getApplication()).addParams(values).build());
        assertEquals(3, FilterSaveGlobalCache.INSTANCE.getFilterData().getLeaseType());
        assertEquals(0, FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType());
    }

    private static void send(String key, String value) {
        new SearchCCUIProvider().onCall(CC.obtainBuilder("ShortEnter").setActionName("action_filter_values")
                .setContext(RuntimeEnvironment.getApplication()).addParam(key, value).build());
    }
}
