package com.android.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.StandIn;
import com.android.app.StartApp;
import com.android.app.activity.search.AdvanceSearchActivity;
import com.android.app.db.AdvSearchHistModel;
import com.android.app.db.SearchDestinationModel;
import com.android.app.module.destination.CommuteDestinationActivity;
import com.android.app.module.destination.CommuteDestinationPstImpl;
import com.baidu.mapapi.model.LatLng;
import com.android.app.module.destination.SearchDestinationActivity;
import com.alsavia.littlebusiness.helper.cache.MGlobalCache;
import com.alsavia.littlebusiness.module.main.BusLocationManager;
import com.alsavia.nonui.BusLocationType;
import com.android.lib.utils.TimeUtils;
import com.zenmetor.ui.net.domain.URLSManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Map and commute rules (city choice, commute place format, route summary).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapJobsTest {

    /** The commute screen takes a start from the destination suggestions and plans the route from it. */
    @Test
    public void commuteTakesADestinationFromTheSuggestions() throws Exception {
        try (StandIn s = StandIn.start()) {
            // the user agreed to the privacy terms earlier: the start runs what consent runs (Realm among it)
            com.android.app.MainConfig.INSTANCE.initProcess();
            com.android.app.ShadowApp.Companion.getInstance().initAll();
            Intent open = new Intent(RuntimeEnvironment.getApplication(), CommuteDestinationActivity.class);
            open.putExtra("KEY_LOCATION_BEGIN", "31.230416|121.473701|我的位置");
            open.putExtra("KEY_LOCATION_END", "31.237|121.505|阳光花园");
            Activity commute = StartApp.start(open);
            assertTrue(StartApp.screenText(commute).contains("阳光花园"));
            // the third tab is timed as a ride (the stand-in rides 4 m/s), the fourth as a walk (1.2 m/s)
            long metres = Math.round(com.baidu.mapapi.utils.DistanceUtil.getDistance(new LatLng(31.230416, 121.473701), new LatLng(31.237, 121.505)));
            assertEquals("骑行 " + TimeUtils.formatDuration(Math.round(metres / 4.0) * 1000), tab(commute, 2));
            assertEquals("步行 " + TimeUtils.formatDuration(Math.round(metres / 1.2) * 1000), tab(commute, 3));

            commute.findViewById(R.id.edit_destination).performClick();
            Intent next = shadowOf(commute).getNextStartedActivityForResult().intent;
            assertEquals(SearchDestinationActivity.class.getName(), next.getComponent().getClassName());
            Activity search = StartApp.start(next);
            // a place that doesn't exist shows the error text; a later search that finds places hides it
            ((EditText) search.findViewById(R.id.etInput)).setText("火星基地");
            StartApp.idle();
            assertEquals(View.VISIBLE, search.findViewById(R.id.tvSearchError).getVisibility());
            ((EditText) search.findViewById(R.id.etInput)).setText("外滩");
            StartApp.idle();
            assertEquals(View.GONE, search.findViewById(R.id.tvSearchError).getVisibility());
            ListView list = search.findViewById(R.id.listview);
            assertTrue(list.getCount() > 0);
            assertTrue(StartApp.screenText(search).contains("外滩"));
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            StartApp.idle();
            assertTrue(search.isFinishing());
            Intent result = shadowOf(search).getResultIntent();
            assertTrue(result.getStringExtra("KEY_DESTINATION_RESULT_STR").endsWith("|外滩"));

            shadowOf(commute).receiveResult(next, Activity.RESULT_OK, result);
            StartApp.idle();
            EditText start = commute.findViewById(R.id.etSearch);
            assertEquals("外滩", start.getText().toString());
            TextView desc = commute.findViewById(R.id.tvDistanceDesc);
            assertTrue(desc.getText().toString(), desc.getText().toString().contains("km"));
            // the chosen place is kept as search history
            Realm realm = Realm.getDefaultInstance();
            assertEquals("外滩", realm.where(SearchDestinationModel.class).findAll().get(0).getName());
            realm.close();
        }
    }

    /** The map search's history: its clear row clears the places of the business type shown, and keeps the other's. */
    @Test
    public void clearingTheSearchHistoryKeepsTheOtherBusinessTypesPlaces() throws Exception {
        try (StandIn s = StandIn.start()) {
            com.android.app.MainConfig.INSTANCE.initProcess();
            com.android.app.ShadowApp.Companion.getInstance().initAll();
            // a place searched while browsing sales, and one while browsing rents, stored as NavigateInputBar stores them
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.createObjectFromJson(AdvSearchHistModel.class, "{\"id\":\"1\",\"name\":\"阳光花园\",\"addr\":\"浦东新区\",\"busType\":0,\"createTime\":1}");
            realm.createObjectFromJson(AdvSearchHistModel.class, "{\"id\":\"2\",\"name\":\"外滩\",\"addr\":\"黄浦区\",\"busType\":1,\"createTime\":2}");
            realm.commitTransaction();
            realm.close();
            MGlobalCache.INSTANCE.setBusType(0);
            Activity search = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), AdvanceSearchActivity.class));
            ViewGroup history = (ViewGroup) ((FragmentActivity) search).getSupportFragmentManager().findFragmentById(R.id.history_container).getView();
            ListView list = (ListView) history.getChildAt(history.getChildCount() - 1);
            assertEquals(4, list.getCount()); // my location, a header, the sales place, the clear row
            int clear = list.getCount() - 1;
            list.performItemClick(list.getAdapter().getView(clear, null, list), clear, clear);
            StartApp.idle();
            assertEquals(3, list.getCount());
            realm = Realm.getDefaultInstance();
            java.util.List<AdvSearchHistModel> left = realm.where(AdvSearchHistModel.class).findAll();
            assertEquals(1, left.size());
            assertEquals("外滩", left.get(0).getName());
            realm.close();
        }
    }

    /** A commute tab's name and the time of its route. */
    private static String tab(Activity commute, int position) {
        View tab = ((android.support.design.widget.TabLayout) commute.findViewById(R.id.tableLayout)).getTabAt(position).getCustomView();
        return ((TextView) tab.findViewById(R.id.tvName)).getText() + " " + ((TextView) tab.findViewById(R.id.time_text)).getText();
    }

    /** City choice (KEY_BUS_LOCATION): picking a city in the chooser stores it and reloads the hosts for it. */
    @Test
    public void cityChoiceSwitchesTheHosts() throws Exception {
        try (StandIn s = StandIn.start()) {
            MGlobalCache.INSTANCE.setBusLocation(BusLocationType.SHANG_HAI.getCategory());
            android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric
                    .buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
            host.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
            TextView label = new TextView(host);
            BusLocationManager.getInstance().bindLocationText(label);
            BusLocationManager.getInstance().showLocationChooser(host, host.getSupportFragmentManager(), true);
            StartApp.idle();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ListView cities = ((android.support.v7.app.AlertDialog) dialog).getListView();
            cities.performItemClick(cities.getAdapter().getView(1, null, cities), 1, 1);
            StartApp.idle();
            assertEquals(BusLocationType.XIN_YU.getCategory(), MGlobalCache.INSTANCE.loadBusLocation());
            assertEquals(BusLocationType.XIN_YU.getCategory(), URLSManager.INSTANCE.getCategory());
            assertEquals("新余", label.getText().toString());
        }
    }

    /** The commute screen's places travel as "lat|lng|name": latitude first, the name is not part of the position. */
    @Test
    public void commutePlaceIsReadLatitudeFirst() {
        CommuteDestinationPstImpl pst = new CommuteDestinationPstImpl();
        LatLng place = pst.getLatlngByStr("31.230416|121.473701|我的位置");
        assertEquals(31.230416, place.latitude, 1e-9);
        assertEquals(121.473701, place.longitude, 1e-9);
        assertNull(pst.getLatlngByStr("31.230416"));
        assertNull(pst.getLatlngByStr(null));
    }

    /** The route summary gives the distance in km (metres / 1000, no trailing zeros) and the duration. */
    @Test
    public void routeSummaryGivesKilometres() {
        CommuteDestinationPstImpl pst = new CommuteDestinationPstImpl();
        String desc = pst.getDistFormatStr(12500, 1800);
        assertTrue(desc, desc.startsWith("全程12.5km"));
        assertTrue(pst.getDistFormatStr(3000, 600), pst.getDistFormatStr(3000, 600).startsWith("全程3km"));
    }
}
