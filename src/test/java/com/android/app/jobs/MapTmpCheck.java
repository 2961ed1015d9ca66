package com.android.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.app.StandIn;
import com.android.app.StartApp;
import com.alsavia.littlebusiness.helper.cache.MGlobalCache;
import com.alsavia.littlebusiness.module.main.BusLocationManager;
import com.alsavia.nonui.BusLocationType;
import com.zenmetor.ui.net.domain.URLSManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 15-16: map search (home tab map mode) and the commute search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = android.app.Application.class)
public class MapTmpCheck {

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
}

