/*
 * Collects a listing's area, price, room layout, floors, decoration, orientation, use and build
 * year, then submits them as a PublishHouseStep3 request. Room counts come from the shared
 * PublishHouseStep1Activity.publishModel. Picker screens return through onActivityResult with
 * request codes 201 to 204, which fill the input bars and the decoration and use indexes. The list
 * of use types is fetched when the screen starts so that the chosen index can be sent together
 * with its value. On Next, onClick checks the fields in a fixed order and toasts the first
 * failure; only when every check passes does it build and send the request.
 */
package com.android.app.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.activity.publish.step1.PublishHouseStep1Activity;
import com.android.app.dialog.LoadingDialog;
import com.zenmetor.ui.widgets.CommonInputBar;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.view.NavigateBar;
import com.braledex.network.service.HttpClient;
import com.braledex.net.comment.service.request.PublishHouseStep3;
import com.android.app.provider.model.PublishResultModel;
import com.braledex.network.modle.PublishModel;
import com.braledex.network.net.URL;
import com.braledex.network.tools.DateUtil;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;

import java.util.Date;

public class PublishHouseMessageActivity extends AppBaseActivity {

    @Initialize
    CommonInputBar area;
    @Click(R.id.next)
    TextView submit;
    @Initialize
    CommonInputBar direction;
    @Initialize
    CommonInputBar build_time;
    @Initialize
    CommonInputBar building;
    @Initialize
    CommonInputBar decorate;
    String[] decorateValues;
    @Initialize
    CommonInputBar type;
    @Initialize
    CommonInputBar price;
    @Initialize
    CommonInputBar use;
    @Initialize
    CommonInputBar building_num;
    @Initialize
    TextView nbhprice;
    @Initialize
    NavigateBar navigateBar;
    @Click
    TextView priceClick;
    /**
     * Stays -1 until the decoration picker returns an index, and it is sent as it stands.
     */
    private int decorateIndex;
    CommonDialog dialog;
    /**
     * Read from the "nbh_price" extra: -1 hides the nbhprice label, and any other value, including
     * the default 0, is shown as text.
     */
    int neighborhoodPrice;
    private int useIndex;
    /**
     * Indexed by useIndex at submit time; the bounds check in onClick covers this being null or
     * shorter than the index.
     */
    String[] useTypeValues;

    public PublishHouseMessageActivity() {
        this.decorateIndex = -1;
        this.useIndex = -1;
        this.neighborhoodPrice = 0;
    }

    private void loadUseTypes() {
        HttpClient.requestUrl(URL.GET_USE_TYPE.toString(), JsonObject.class, new UseTypeCallback(this));
    }

    private void initView() {
        TCAgent.onEvent(this, "");
        loadUseTypes();
        this.navigateBar.setCenterTitle("完善房子信息");
        this.navigateBar.setIconVisible(View.VISIBLE);
        // Read from the intent here rather than in the constructor, because the intent is only
        // available once the activity has been created.
        this.neighborhoodPrice = getIntent().getIntExtra("nbh_price", 0);
        if (this.neighborhoodPrice == -1) {
            this.nbhprice.setVisibility(View.GONE);
        } else {
            this.nbhprice.setText(this.neighborhoodPrice + "");
        }
        this.area.getEditText().addTextChangedListener(new AreaTextWatcher(this));
        // For rent listings the price bar's unit text is set to an empty string.
        if (PublishHouseStep1Activity.publishModel.getBusinessType() == PublishModel.BusinessType.Rent) {
            this.price.setUnits("");
        }
        this.priceClick.setOnClickListener(new PriceClickListener(this));
        this.type.setOnAreaClickListener(new HouseTypeClickListener(this));
        this.decorate.setOnAreaClickListener(new DecorateClickListener(this));
        this.direction.setOnAreaClickListener(new DirectionClickListener(this));
        this.use.setOnAreaClickListener(new UseTypeClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the fields it would have filled unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 201) {
                // Joins the bedroom, parlor and toilet counts with no separator, each capped at
                // "5+"; for example 3, 2 and 6 give "3", then "32", then "325+".
                this.type.setEditContent(new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(PublishHouseStep1Activity.publishModel.getBedroomNum() >= 5 ? "5+" : Integer.valueOf(PublishHouseStep1Activity.publishModel.getBedroomNum()))).append("").toString())).append(PublishHouseStep1Activity.publishModel.getParlorNum() >= 5 ? "5+" : Integer.valueOf(PublishHouseStep1Activity.publishModel.getParlorNum())).append("").toString())).append(PublishHouseStep1Activity.publishModel.getToiletNum() >= 5 ? "5+" : Integer.valueOf(PublishHouseStep1Activity.publishModel.getToiletNum())).append("").toString());
            } else if (requestCode == 202) {
                this.decorate.setEditContent(data.getStringExtra("type"));
                // If the picker sends no index, the default of -1 is kept.
                this.decorateIndex = data.getIntExtra("index", -1);
            } else if (requestCode == 203) {
                this.direction.setEditContent(data.getStringExtra("type"));
            } else if (requestCode == 204) {
                this.use.setEditContent(data.getStringExtra("type"));
                this.useIndex = data.getIntExtra("index", -1);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.next) {
            TCAgent.onEvent(this, "资料填写1-点击【下一步】");
            // Checks stop at the first failure, so at most one toast appears per tap; several of
            // the messages are empty strings.
            if (this.price.getEditContent().equals("")) {
                UI.showToast("");
            } else if (this.area.getEditContent().equals("")) {
                UI.showToast("");
            } else if (this.type.getEditContent().equals("")) {
                UI.showToast("");
            } else if (this.building.getEditContent().equals("")) {
                UI.showToast("");
            } else if (this.building_num.getEditContent().equals("")) {
                UI.showToast("");
            } else if (Integer.parseInt(this.building.getEditContent()) > Integer.parseInt(this.building_num.getEditContent())) {
                UI.showToast("当前楼层不能超过总楼层");
            } else if (this.direction.getEditContent().equals("")) {
                UI.showToast("");
            } else if (this.use.getEditContent().equals("")) {
                UI.showToast("");
            } else if (this.build_time.getEditContent().equals("")) {
                UI.showToast("请填入建成时间");
            } else if (this.build_time.getEditContent().length() > 4 || Integer.parseInt(this.build_time.getEditContent()) < 1900 || Integer.parseInt(this.build_time.getEditContent()) > Integer.parseInt(DateUtil.formatDate(new Date(), "yyyy"))) {
                UI.showToast("请填写正确的建成时间");
            } else {
                PublishHouseStep3 request = new PublishHouseStep3();
                // Sent with the temporary order id passed in by the previous screen.
                request.setId(getIntent().getStringExtra("houseOrderTempId"));
                request.setTotalArea(this.area.getEditContent());
                request.setTotalPrice(this.price.getEditContent());
                request.setBedroomNum(PublishHouseStep1Activity.publishModel.getBedroomNum());
                request.setParlorNum(PublishHouseStep1Activity.publishModel.getParlorNum());
                request.setToiletNum(PublishHouseStep1Activity.publishModel.getToiletNum());
                request.setFloorNum(this.building.getEditContent());
                request.setFloorTotal(this.building_num.getEditContent());
                // decorateIndex is not validated above, so -1 is sent when nothing was picked.
                request.setDecorationType(this.decorateIndex);
                request.setOrientation(this.direction.getEditContent());
                request.setUseType(this.useIndex);
                // useTypeValue is set only when the list has loaded and useIndex falls inside it;
                // otherwise only the numeric useType goes out.
                if (!(this.useTypeValues == null || this.useIndex < 0 || this.useIndex >= this.useTypeValues.length)) {
                    request.setUseTypeValue(this.useTypeValues[this.useIndex]);
                }
                request.setCompletionTime(this.build_time.getEditContent());
                LoadingDialog helper = new LoadingDialog();
                helper.showLoading(this);
                // The callback receives the request and the dialog; PublishHouseMessageActivity2
                // reads a PublishHouseStep3 from its "request" extra.
                HttpClient.request(request, PublishResultModel.class, new HouseMessageSubmitCallback(this, request, helper));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.menu.activity_publish_house_message_0042);
        // Fields must be bound before initView uses navigateBar, nbhprice and the input bars.
        findAllViewByRId(R.id.class);
        initView();
    }
}
