package com.android.app.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.app.R;
import com.android.app.StandIn;
import com.android.app.StartApp;
import com.android.app.activity.FirstShowActivity;
import com.android.app.activity.MainActivityV2;
import com.android.app.activity.StartActivity;
import com.android.app.activity.UserPermissionsActivity;
import com.braledex.network.store.UserStore;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, consent, first-run screen, main screen and its five tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartJobsTest {

    /** Consent refused then given on the confirmation, first-run screen, then the main screen. */
    @Test
    public void firstStartConsentFirstRunThenMain() throws Exception {
        try (StandIn s = StandIn.start()) {
            Activity consent = StartApp.launch();
            assertEquals(UserPermissionsActivity.class, consent.getClass());
            assertTrue(StartApp.screenText(consent).contains("隐私政策"));
            dialogView(consent, "userProtocol").findViewById(R.id.item_refuse).performClick();
            StartApp.idle();
            assertEquals(consent, StartApp.follow(consent));
            assertTrue(StartApp.screenText(consent).contains("同意并继续"));
            dialogView(consent, "confirmUserProtocol").findViewById(R.id.btnOK).performClick();

            Activity guide = StartApp.follow(consent);
            assertEquals(FirstShowActivity.class, guide.getClass());
            guide.findViewById(R.id.skip).performClick();
            assertEquals(MainActivityV2.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
            assertTrue(guide.isFinishing());
        }
    }

    /** Each of the five tab indicators shows its own screen and highlights its label. */
    @Test
    public void mainScreenShowsEachOfItsFiveTabs() throws Exception {
        try (StandIn s = StandIn.start()) {
            Activity main = startMain();
            int[] indicators = {R.id.main_layout_position1, R.id.main_layout_position2, R.id.main_layout_position3,
                    R.id.main_layout_position4, R.id.main_layout_position5};
            int[] labels = {R.id.main_tab_label_position1, R.id.tab_label_position2, R.id.tab_label_position3,
                    R.id.tab_label_position4, R.id.tab_label_position5};
            String[] tags = {"tag_main_0", "tag_favor_1", "tag_order_2", "tag_publish_3", "tag_more_4"};
            for (int i = indicators.length - 1; i >= 0; i--) {
                main.findViewById(indicators[i]).performClick();
                StartApp.idle();
                Fragment shown = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tags[i]);
                assertNotNull(tags[i], shown);
                assertTrue(tags[i], shown.isVisible());
                assertEquals(tags[i], View.VISIBLE, main.findViewById(labels[i]).getVisibility());
            }
        }
    }

    /** The first-run screen shows on the first start and again after an upgrade, not on a plain restart. */
    @Test
    public void firstRunScreenOnlyOnFirstStartAndAfterUpgrade() throws Exception {
        try (StandIn s = StandIn.start()) {
            Activity screen = StartApp.start(launchIntent());
            Intent next;
            // consent and first run as a user goes through them, up to the main screen
            while (!MainActivityV2.class.getName().equals((next = nextAfter(screen)).getComponent().getClassName())) {
                screen = StartApp.start(next);
            }
            assertEquals(MainActivityV2.class.getName(), screenAfterStart());
            UserStore.setVersion(UserStore.getVersion() - 1);
            assertEquals(FirstShowActivity.class.getName(), screenAfterStart());
        }
    }

    /** Allows on the consent screen, skips the first-run screen, and gives the screen started next. */
    private static Intent nextAfter(Activity screen) {
        if (screen instanceof UserPermissionsActivity) {
            dialogView(screen, "userProtocol").findViewById(R.id.item_allow).performClick();
        } else if (screen instanceof FirstShowActivity) {
            screen.findViewById(R.id.skip).performClick();
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(screen.getClass().getName(), next);
        return next;
    }

    /** Refusing, then leaving on the confirmation, closes every screen and exits the process with 0. */
    @Test
    public void refuseThenLeaveExits() throws Exception {
        try (StandIn s = StandIn.start()) {
            Activity consent = StartApp.launch();
            dialogView(consent, "userProtocol").findViewById(R.id.item_refuse).performClick();
            StartApp.idle();
            List<Integer> exits = new ArrayList<>();
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    exits.add(status);
                    throw new SecurityException("exit " + status);
                }
            });
            try {
                dialogView(consent, "confirmUserProtocol").findViewById(R.id.btnCancle).performClick();
            } catch (SecurityException expected) {
                // the process exit, stopped here
            } finally {
                System.setSecurityManager(null);
            }
            assertEquals(Integer.valueOf(0), exits.get(0));
            assertTrue(consent.isFinishing());
            assertEquals(consent, StartApp.follow(consent));
        }
    }

    /** Starts the app again and names the screen that StartActivity opens. */
    private static String screenAfterStart() throws Exception {
        Activity start = StartApp.start(launchIntent());
        assertEquals(StartActivity.class, start.getClass());
        return shadowOf(start).getNextStartedActivity().getComponent().getClassName();
    }

    private static Intent launchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    private static View dialogView(Activity activity, String tag) {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog.getView();
    }

    /** Consent given and first run over: the start opens the main screen. */
    private static Activity startMain() throws Exception {
        Activity screen = StartApp.launch();
        if (screen instanceof UserPermissionsActivity) {
            dialogView(screen, "userProtocol").findViewById(R.id.item_allow).performClick();
            screen = StartApp.follow(screen);
        }
        if (screen instanceof FirstShowActivity) {
            screen.findViewById(R.id.skip).performClick();
            screen = StartApp.follow(screen);
        }
        assertEquals(MainActivityV2.class, screen.getClass());
        return screen;
    }
}
