/*
 * Shows a logged-in user's own houses, and shows a placeholder fragment to guests, switching
 * between the two when the login state changes. onCreate picks the first layout from UserSession.
 * onResume installs the list layout once the user is logged in, then reloads the owned houses on
 * each later resume. List rows report edit, operate and click events through adapter listeners,
 * each built around this activity. Operate events arrive in onHouseAction, which sends "offline"
 * and "delete" as network requests while a LoadingDialog is shown.
 */
package com.android.app.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.activity.set.ServicePhoneDialog;
import com.android.app.activity.set.ServiceTermsActivity;
import com.android.app.activity.set.web.WebActivity;
import com.android.app.adapter.MyHouseAdapter;
import com.android.app.fragement.publish.UnLoggedPublishFt;
import com.android.app.dialog.LoadingDialog;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.alsavia.nonui.util.UI2Utils;
import com.android.lib.listener.OnActionListener;
import com.braledex.network.service.HttpClient;
import com.braledex.network.service.request.DeleteHouseRequest;
import com.braledex.network.service.request.MyHouseListRequest;
import com.braledex.net.comment.service.request.PublishOfflineRequest;
import com.braledex.network.service.response.MyHouseItem;
import com.braledex.network.service.response.MyHouseListResponse;
import com.android.app.helper.UserSession;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

public class MainPublishActivity extends AppBaseActivity implements OnActionListener {

    /**
     * Backing list for the house rows; initListView passes this same reference to MyHouseAdapter,
     * so both work on one list.
     */
    ArrayList<MyHouseItem> items = new ArrayList();
    MyHouseAdapter adapter;
    /**
     * Non-null only from initUnloggedView until the first logged-in onResume; initPublishView uses
     * it to decide whether the guest fragment may still be attached.
     */
    LinearLayout fragmentContainer;
    /**
     * Becomes true once onResume has installed the list layout and is never reset, so later
     * resumes only reload data instead of rebuilding views.
     */
    private boolean fragmentShown = false;
    @Click
    TextView btnFind;
    @Initialize
    ListView listview;
    @Click
    View publish;
    @Click
    View sale;

    final void loadOwnedHouses() {
        HttpClient.request(new MyHouseListRequest(), MyHouseListResponse.class, new MyHouseListCallback(this));
    }

    /**
     * Takes a house offline; the dialog is shown after the request is queued, whereas deleteHouse
     * shows it before.
     */
    private void takeOffline(String houseId) {
        PublishOfflineRequest request = new PublishOfflineRequest();
        request.setId(houseId);
        final LoadingDialog helper = new LoadingDialog();
        // The callback gets the dialog, and it holds the only other reference to it.
        HttpClient.request(request, JsonObject.class, new OfflineHouseCallback(this, helper));
        helper.showLoading(this);
    }

    /**
     * Must run after findAllViewByRId so that listview is bound; each listener wraps this activity
     * so row events can call back into it.
     */
    private void initListView() {
        adapter = new MyHouseAdapter(this, items);
        listview.setAdapter(adapter);
        adapter.setOnEditListener(new HouseEditListener(this));
        adapter.setOnOperateListener(new HouseOperateListener(this));
        adapter.setOnItemClickListener(new HouseItemClickListener(this));
    }

    private void initPublishView() {
        // The guest fragment is removed by its tag before the content view is replaced; one that
        // is already being removed is skipped so it is not removed a second time.
        if (fragmentContainer != null) {
            Fragment unlogged = getSupportFragmentManager().findFragmentByTag("unLogged");
            if (unlogged != null && !unlogged.isRemoving()) {
                getSupportFragmentManager().beginTransaction().remove(unlogged).commit();
            }
        }
        setContentView(R.menu.activity_main_publish_0041);
        // Binds the annotated view fields once the new layout exists; until then listview, publish
        // and sale are null.
        findAllViewByRId(R.id.class);
        initListView();
    }

    private void initUnloggedView() {
        // The container gets a fixed id so the fragment transaction below can target it.
        int id = 2131689481;
        fragmentContainer = new LinearLayout(this);
        fragmentContainer.setId(id);
        setContentView(fragmentContainer);
        getSupportFragmentManager().beginTransaction().add(id, new UnLoggedPublishFt(), "unLogged").commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserSession.isLogin()) {
            initPublishView();
        } else {
            initUnloggedView();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Three click targets are handled: publish opens the publishing flow, one id opens the
        // terms screen on tab "1", and another id shows the service-phone dialog, which dials the
        // configured number when confirmed.
        if (view.getId() == R.id.publish) {
            TCAgent.onEvent(this, "我的房子-免费发布房源");
            startActivity(new Intent(getActivity(), PublishFirstMainActivityV2.class));
        } else if (view.getId() == 2131689762) {
            startActivity(new Intent(this, ServiceTermsActivity.class).putExtra("tab", "1"));
        } else if (view.getId() == 2131689651) {
            ServicePhoneDialog.show(getSupportFragmentManager(), "", new ServicePhoneDialog.OnCallPhoneListener() {
                public void onCallPhone() {
                    UI2Utils.INSTANCE.dialPhone(getString(R.string.servicephone));
                }
            });
        }
    }

    public void deleteHouse(String houseId) {
        DeleteHouseRequest request = new DeleteHouseRequest();
        request.setId(houseId);
        LoadingDialog helper = new LoadingDialog();
        helper.showLoading(this);
        HttpClient.request(request, JsonObject.class, new DeleteHouseCallback(this, helper));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: a guest logs in elsewhere and comes back; isLogin is true and fragmentShown is
        // false, so the list layout replaces the guest fragment, the container is dropped, and the
        // block below loads houses in the same call.
        if (UserSession.isLogin() && !this.fragmentShown) {
            initPublishView();
            this.fragmentShown = true;
            this.fragmentContainer = null;
        }
        if (this.fragmentShown) {
            if (UserSession.isLogin()) {
                loadOwnedHouses();
            } else if (this.sale != null) {
                findViewById(2131689613).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onHouseAction(int buttonIndex, String id, String action) {
        // Only button index 1 with a non-null id triggers a request; any other index is ignored.
        if (buttonIndex == 1 && id != null) {
            if (action.equals("offline")) {
                takeOffline(id);
            } else if (action.equals("delete")) {
                deleteHouse(id);
            }
        }
    }

    /**
     * Opens WebActivity with sharing on ("isShare" = "1"); the title, image and share text are
     * fixed, and only the url changes between calls.
     */
    void openWebPage(String url) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("navTitle", "安居猫，陪伴你回家");
        intent.putExtra("isShare", "1");
        intent.putExtra("title", "安居猫卖房攻略");
        intent.putExtra("image", "about_icon.png");
        intent.putExtra("content", "谁说卖房一定要找中介！");
        intent.putExtra("share", "");
        startActivity(intent);
    }
}
