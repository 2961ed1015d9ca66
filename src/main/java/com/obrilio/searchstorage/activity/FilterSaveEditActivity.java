/*
 * Edits one saved search passed in the "bean" extra. It loads the search's stored options into the
 * shared FilterSaveGlobalCache filter data, which the embedded FilterFragment then shows, next to
 * the title, email and frequency fields. Save runs needSubmitInfo to compare every field with the
 * saved values, sends a request through SearchStorageEditService only when something differs, and
 * otherwise just finishes. Delete asks for confirmation and then calls the delete URL. Both
 * success paths post "refresh_list_search_save" on EventBus, and the cached filter data is set to
 * null on the navigation icon, on back and on destroy.
 */
package com.obrilio.searchstorage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.lib.activity.BaseActivity;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.RectSeletedView;
import com.android.volley.VolleyError;
import com.annimon.stream.IntStream;
import com.alsavia.littlebusiness.module.filter.FilterData;
import com.alsavia.littlebusiness.module.filter.SeekBarData;
import com.braledex.net.comment.modle.FilterDataUtil;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.bean.FilterSaveBean;
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache;
import com.obrilio.searchstorage.dialog.FilterConditionSaveDialog;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.obrilio.searchstorage.dialogView.CommonTipsView;
import com.obrilio.searchstorage.fragment.FilterFragment;
import com.obrilio.searchstorage.fragment.FilterSaveConstant;
import com.obrilio.searchstorage.net.SearchStorageEditService;
import com.obrilio.searchstorage.tools.Common;

import org.greenrobot.eventbus.EventBus;

public class FilterSaveEditActivity extends BaseActivity implements View.OnClickListener {


    @Initialize
    NavigateBar navigateBar;
    @Initialize
    EditTextExtend tvTitle;
    @Initialize
    EditTextExtend tvEmail;

    @Initialize
    RectSeletedView receiveRatio;

    /**
     * Looked up with findViewById, and both are routed to onClick.
     */
    TextView tvSearchSaveDelete;
    TextView tvSearchSaveSave;
    /**
     * Wait dialog for the delete request only, since submitInfo uses a local dialog of the same
     * name.
     */
    private NetWaitDialog vWaitDial;
    FilterFragment mFilterFragment;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_edit);
        findAllViewByRId(R.id.class);
        // Clears the cached filter so the next screen does not see these edits. onDestroy clears
        // it again.
        navigateBar.setOnIconClickListener(v -> {
            clearCache();
            finish();
        });

        // Must run before the index lookup below, which reads itemBean, and before the fragment is
        // created, so the cache already holds the saved options.
        parseHistoryStory();

        tvSearchSaveDelete = (TextView) findViewById(R.id.tvSearchSaveDelete);
        tvSearchSaveSave = (TextView) findViewById(R.id.tvSearchSaveSave);

        tvSearchSaveDelete.setOnClickListener(this);
        tvSearchSaveSave.setOnClickListener(this);

        // Keeps index in step with the selection. index points into Common.INSTANCE.getFREQUECY() for both the
        // change check and the submit.
        receiveRatio.setSelectedListener((oldView, v, position) -> index = position);

        // Finds the position in Common.INSTANCE.getFREQUECY() whose value equals the saved frequency.
        index = IntStream.range(0, Common.INSTANCE.getFREQUECY().length)
                .filter(i -> Common.INSTANCE.getFREQUECY()[i] == itemBean.getFrequency())
                .boxed()
                .findFirst()
                .orElseGet(() -> 0);
        // When no entry matches, orElseGet leaves index at 0 and the first option is shown.
        receiveRatio.setSelected(index);


        mFilterFragment = new FilterFragment();
        // The fragment's own bottom button is hidden, because this screen uses its own save and
        // delete buttons.
        mFilterFragment.setBottomVisible(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.filterContainer, mFilterFragment, "filter").commit();

    }

    /**
     * Stays null when the extra is missing. parseHistoryStory then loads nothing and
     * needSubmitInfo always reports a change.
     */
    private FilterSaveBean.SearchListItem itemBean;

    /**
     * Copies each saved option into the object returned by
     * FilterSaveGlobalCache.INSTANCE.getFilterData(). The field pairings used here are the same
     * ones needSubmitInfo and submitInfo read back.
     */
    private void parseHistoryStory() {
        itemBean = getIntent().getParcelableExtra("bean");
        if (itemBean != null) {
            String title = itemBean.getName();
            // The edit field gets the full title. Only the navigation title is cut to 8 characters
            // plus "…".
            tvTitle.setText(title);
            if (title.length() > 8) {
                title = title.substring(0, 8) + "…";
            }
            navigateBar.setCenterTitle(title);

            String email = UserStore.getEmail();
            // When UserStore.getEmail() is non-empty, the field shows that value and cannot be edited.
            if (!TextUtils.isEmpty(email)) {
                tvEmail.setText(email);
                tvEmail.getEditText().setFocusable(false);
                tvEmail.setClickable(false);
                tvEmail.getEditText().setFocusableInTouchMode(false);
            }
            //是否隐藏顶层
            String top = itemBean.getOptions().getFloor_top();
            // Only "0" sets the flag, and any other value leaves the cached flag as it was instead
            // of resetting it.
            if ("0".equals(top)) {
                FilterSaveGlobalCache.INSTANCE.setNotBuildingTop(true);
            }

            //解析上次保存的筛选条件，还原FilterData
            FilterSaveGlobalCache.INSTANCE.getFilterData();
            SeekBarData price = FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar();
            // The value is expected as "start|end", where "-1" leaves that end unchanged. "100|-1"
            // sets only the start to 100, while "100|" splits to a single part, because trailing
            // empty strings are dropped, and so changes nothing.
            String[] splits = itemBean.getOptions().getTotal_price().split("\\|");
            if (splits.length == 2) {
                if (!splits[0].equals("-1")) {
                    price.setStart(Numb.toInt(splits[0]));
                }
                if (!splits[1].equals("-1")) {
                    price.setEnd(Numb.toInt(splits[1]));
                }
            }
            FilterSaveGlobalCache.INSTANCE.getFilterData().setPriceSeekBar(price);

            SeekBarData areaSize = FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar();
            splits = itemBean.getOptions().getTotal_area().split("\\|");
            if (splits.length == 2) {
                if (!splits[0].equals("-1")) {
                    areaSize.setStart(Numb.toInt(splits[0]));
                }
                if (!splits[1].equals("-1")) {
                    areaSize.setEnd(Numb.toInt(splits[1]));
                }
            }
            FilterSaveGlobalCache.INSTANCE.getFilterData().setAreaSeekBar(areaSize);

            //==解析配置结果到滤镜上
            int room = Numb.toInt(itemBean.getOptions().getBedroom_num().split("\\|")[0]);
            int parlor = Numb.toInt(itemBean.getOptions().getParlor_num().split("\\|")[0]);
            int trianRoom = Numb.toInt(itemBean.getOptions().getToilet_num().split("\\|")[0]);

            FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().setMaxRoom(parlor);
            FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().setMinRoom(room);
            FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().setRoomType(trianRoom);

            // elevator is stored as keyword, floor_num as priceRange and building_age as
            // areaRange.
            FilterSaveGlobalCache.INSTANCE.getFilterData().setKeyword(itemBean.getOptions().getElevator());
            FilterSaveGlobalCache.INSTANCE.getFilterData().setPriceRange(itemBean.getOptions().getFloor_num());
            FilterSaveGlobalCache.INSTANCE.getFilterData().setAreaRange(itemBean.getOptions().getBuilding_age());
            // The release time text is turned into a leaseType number, which is read back later as
            // an index into FilterDataUtil.timeParams.
            FilterSaveGlobalCache.INSTANCE.getFilterData().setLeaseType(FilterSaveConstant.INSTANCE.parseValue("time",
                    itemBean.getOptions().getRelease_time()));

            // Stored one above the first part of use_type, so that 0 means unset. "2" becomes 3,
            // and the later readers subtract 1 again.
            if (TextUtils.isEmpty(itemBean.getOptions().getUse_type()))
                FilterSaveGlobalCache.INSTANCE.getFilterData().setDecorationType(0);
            else
                FilterSaveGlobalCache.INSTANCE.getFilterData().setDecorationType(Numb.toInt(itemBean.getOptions().getUse_type().split("\\|")[0]) + 1);

            // The first part of loop_line is stored as is, and 0 means unset.
            if (TextUtils.isEmpty(itemBean.getOptions().getLoop_line()))
                FilterSaveGlobalCache.INSTANCE.getFilterData().setHouseType(0);
            else
                FilterSaveGlobalCache.INSTANCE.getFilterData().setHouseType(Numb.toInt(itemBean.getOptions().getLoop_line().split("\\|")[0]));

        }
    }

    @Override
    public void onClick(final View v) {
        if (R.id.tvSearchSaveDelete == v.getId()) {
            showConfirmDial(itemBean);
        } else if (R.id.tvSearchSaveSave == v.getId()) {
            // When nothing differs, the screen closes without sending a request.
            if (needSubmitInfo()) {
                submitInfo();
            } else {
                finish();
            }
        }
    }

    /**
     * Returns true at the first difference it finds, and false only when every field matches the
     * saved search. The filter values are turned back into strings with the same FilterDataUtil
     * helpers that submitInfo sends.
     */
    private boolean needSubmitInfo() {

        if (itemBean == null) {
            return true;
        }


        // Checked only when the saved name is non-empty, so a search saved without a name never
        // counts as renamed here.
        if (!TextUtils.isEmpty(itemBean.getName()) && !itemBean.getName().equals(tvTitle.getText().toString())) {
            return true;
        }

        // Compared only when UserStore.getEmail() is non-empty. In that case the field was locked to that
        // value in parseHistoryStory.
        if (!TextUtils.isEmpty(UserStore.getEmail()) && !UserStore.getEmail().equals(tvEmail.getText().toString())) {
            return true;
        }

        // index comes from onCreate or the receiveRatio listener and points into the same array
        // submitInfo uses.
        if (Common.INSTANCE.getFREQUECY()[index] != (itemBean.getFrequency())) {
            return true;
        }

        //total_price
        if (!itemBean.getOptions().getTotal_price().equals(FilterDataUtil.getSeekBarSortByData(FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar()))) {
            return true;
        }

        //total_area
        if (!itemBean.getOptions().getTotal_area().equals(FilterDataUtil.getSeekBarSortByData(FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar()))) {
            return true;
        }

        //parlor_num
        if (!itemBean.getOptions().getParlor_num().equals(FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getMaxRoom()))) {
            return true;
        }

        //bedroom_num
        if (!itemBean.getOptions().getBedroom_num().equals(FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getMinRoom()))) {
            return true;
        }

        //toilet_num
        if (!itemBean.getOptions().getToilet_num().equals(FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getRoomType()))) {
            return true;
        }

        //floor_num
        if (!itemBean.getOptions().getFloor_num().equals(FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceRange())) {
            return true;
        }

        //building_age
        if (!itemBean.getOptions().getBuilding_age().equals(FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaRange())) {
            return true;
        }

        //release_time
        if (!itemBean.getOptions().getRelease_time().equals(FilterDataUtil.timeParams[FilterSaveGlobalCache.INSTANCE.getFilterData().getLeaseType()])) {
            return true;
        }

        //elevator
        if (itemBean.getOptions().getElevator() == null) {
            if (!TextTool.isEmptyOrNull(FilterSaveGlobalCache.INSTANCE.getFilterData().getKeyword())) {
                return true;
            }
        } else {
            if (!itemBean.getOptions().getElevator().equals(FilterSaveGlobalCache.INSTANCE.getFilterData().getKeyword())) {
                return true;
            }

        }

        // Rebuilds use_type and loop_line the way they are saved, with "" for unset. A decoration
        // type of 3 gives "2", and a house type of 0 gives "".
        String usetype = "", loopline = "";
        if (FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType() == 0) {
            usetype = "";
        } else {
            usetype += FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType() - 1;
        }
        if (FilterSaveGlobalCache.INSTANCE.getFilterData().getHouseType() == 0) {
            loopline = "";
        } else {
            loopline += FilterSaveGlobalCache.INSTANCE.getFilterData().getHouseType();
        }

        String originUseType = itemBean.getOptions().getUse_type();
        String originLoopLine = itemBean.getOptions().getLoop_line();
        // TextUtils.isEmpty is also true for null, so a missing option compares equal to an unset
        // value.
        if (TextUtils.isEmpty(originUseType)) {
            originUseType = "";
        }
        if (TextUtils.isEmpty(originLoopLine)) {
            originLoopLine = "";
        }
        // The whole saved string is compared, while parseHistoryStory reads only its first part. A
        // saved "1|2" against a rebuilt "1" therefore counts as changed.
        if (!usetype.equals("" + originUseType)) {
            return true;
        }

        if (!loopline.equals("" + originLoopLine)) {
            return true;
        }


        return false;
    }

    /**
     * The delete button dismisses the dialog before starting the request, and cancel only
     * dismisses it.
     */
    private void showConfirmDial(final FilterSaveBean.SearchListItem itemBean) {
        final CommonDialog dialog = new CommonDialog();
        dialog.setTitleAndContent(null, String.format("是否删除本条定制搜索\n（%s）？)", itemBean.getName()));
        dialog.applyDefaultStyle();
        dialog.setButtons("删除", v -> {
            CommonDialog.dismissSafely(dialog);
            deleteSearchSaveBean(itemBean);
        }, "取消", v -> CommonDialog.dismissSafely(dialog));

        dialog.show(getSupportFragmentManager(), "confirm");

    }

    /**
     * Shows a wait dialog that cannot be cancelled and passes the id as a query parameter. On
     * success it shows a toast, posts the refresh event and finishes. On error it shows the
     * server's message, or a default text when that is empty, and the screen stays open.
     */
    public void deleteSearchSaveBean(final FilterSaveBean.SearchListItem itemBean) {
        vWaitDial = new NetWaitDialog();
        vWaitDial.setCancelable(false);
        vWaitDial.show(getSupportFragmentManager(), "wait");

        String url = URL.POST_SEARCH_DEL.toString() + "?id=" + itemBean.getId();
        ServiceUtils.requestIfLoggedIn(url, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(final JsonObject responseObj) {
                vWaitDial.dismissAllowingStateLoss();
                UI.showToast("删除成功");
                EventBus.getDefault().post("refresh_list_search_save");
                finish();
            }

            @Override
            public void onErrorResponse(final VolleyError error) {
                vWaitDial.dismissAllowingStateLoss();
                String message = ErrorAnalysis.getErrorMessage(error.networkResponse);
                if (TextUtils.isEmpty(message)) {
                    message = "删除失败";
                }
                UI.showToast(message);
            }
        });
    }


    /**
     * Position in Common.INSTANCE.getFREQUECY(). It is set in onCreate and updated by the
     * receiveRatio listener.
     */
    private int index = 0;


    /**
     * Stops with a toast when the title is empty or the email fails both TextTool.isEmptyOrNull and
     * CheckUtil.isEmail.
     */
    private void submitInfo() {
        // Logged before validation, so attempts that fail validation are counted too.
        TCAgent.onEvent(this, "保存搜索008");
        String title = tvTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            UI.showToast("请输入标题");
            return;
        }
        String email = tvEmail.getText().toString();
        // An empty email is accepted, and only a non-empty value must pass CheckUtil.isEmail.
        if (!TextTool.isEmptyOrNull(email) && !CheckUtil.isEmail(email)) {
            UI.showToast("请输入正确的邮箱");
            return;
        }
        Bundle bundle = new Bundle();
        // Map bounds, landmark and map level are copied unchanged from the saved options. Only the
        // filter, title, email and frequency take the user's edits.
        FilterSaveBean.OptionBean optionBean = itemBean.getOptions();
        bundle.putString("lon", optionBean.getWe());
        bundle.putString("lat", optionBean.getVe());

        bundle.putString("lonR", optionBean.getRe());
        bundle.putString("latR", optionBean.getQe());

        // Sent in "lat,lon" order.
        bundle.putString("coordinates", optionBean.getLandmark_lat() + "," + optionBean.getLandmark_lon());
        bundle.putString("mapLevel", optionBean.getMap_level());

        bundle.putString("totalPrice", FilterDataUtil.getSeekBarSortByData(FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar()));
        bundle.putString("totalArea", FilterDataUtil.getSeekBarSortByData(FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar()));
        bundle.putString("parlorNum", FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getMaxRoom()));
        bundle.putString("bedroomNum", FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getMinRoom()));
        bundle.putString("toiletNum", FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getRoomType()));
        bundle.putString("elevator", FilterSaveGlobalCache.INSTANCE.getFilterData().getKeyword());
        bundle.putString("floorNum", FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceRange());
        bundle.putString("buildingAge", FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaRange());
        bundle.putString("releaseTime", FilterDataUtil.timeParams[FilterSaveGlobalCache.INSTANCE.getFilterData().getLeaseType()]);
        // Unlike needSubmitInfo, an unset value is sent as "-1". A decoration type of 0 sends
        // "-1", and 3 sends "2".
        String usetype = "", loopline = "";
        if (FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType() == 0) {
            usetype = "-1";
        } else {
            usetype += FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType() - 1;
        }
        if (FilterSaveGlobalCache.INSTANCE.getFilterData().getHouseType() == 0) {
            loopline = "-1";
        } else {
            loopline += FilterSaveGlobalCache.INSTANCE.getFilterData().getHouseType();
        }
        bundle.putString("useType", usetype);
        bundle.putString("loopLine", loopline);

        // This is the counterpart of parseHistoryStory, where a saved "0" set the flag.
        String topFLoor = "-1";
        if (FilterSaveGlobalCache.INSTANCE.isNotBuildingTop()) {
            topFLoor = "0";
        }
        bundle.putString("floorTop", topFLoor);

        bundle.putString("saveEmail", tvEmail.getText().toString());
        bundle.putInt("saveFrequency", Common.INSTANCE.getFREQUECY()[index]);
        bundle.putString("saveTitle", tvTitle.getText().toString());

        SearchStorageEditService getService = new SearchStorageEditService();

        getService.initWithBundle(bundle);
        getService.setId(itemBean.getId());


        // This local dialog hides the field of the same name and, unlike the delete dialog, stays
        // cancellable.
        final NetWaitDialog vWaitDial = new NetWaitDialog();
        vWaitDial.show(getSupportFragmentManager(), "wait save");
        com.braledex.network.service.ServiceUtils.requestWithParams(getService, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(final JsonObject responseObj) {
                vWaitDial.dismissAllowingStateLoss();
                //success pop
                int result = 0;
                try {
                    result = responseObj.get("result").getAsInt();
                } catch (Exception e) {
                }
                // 1 opens a success dialog whose button refreshes the list and finishes. -3
                // reports that the email is already taken and keeps the screen open. Any other
                // value shows a toast.
                if (result == 1) {

                    final FilterConditionSaveDialog successDial = new FilterConditionSaveDialog();
                    CommonTipsView view = new CommonTipsView(FilterSaveEditActivity.this);
                    view.withMsg("保存成功");
                    view.withBtListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            successDial.dismissAllowingStateLoss();
                            EventBus.getDefault().post("refresh_list_search_save");
                            finish();
                        }
                    });
                    view.init();
                    successDial.setContentView(view);
                    successDial.show(getSupportFragmentManager(), "alter success ");
                } else if (result == -3) {

                    final FilterConditionSaveDialog dial = new FilterConditionSaveDialog();
                    CommonTipsView view = new CommonTipsView(FilterSaveEditActivity.this);
                    view.withMsg("该邮箱被占用，请更换其他邮箱");
                    view.withBtListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            dial.dismissAllowingStateLoss();
                        }
                    });
                    view.init();
                    dial.setContentView(view);
                    dial.show(getSupportFragmentManager(), "unavailable email");
                } else {
                    UI.showToast("保存搜索失败");
                }

            }

            @Override
            public void onErrorResponse(final VolleyError error) {
                vWaitDial.dismissAllowingStateLoss();
                String message = ErrorAnalysis.getErrorMessage(error.networkResponse);
                if (TextUtils.isEmpty(message)) {
                    message = "保存搜索失败";
                }
                UI.showToast(message);
            }
        });

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 201 with RESULT_OK reaches the fragment, and all other results are
        // dropped.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            if (null != mFilterFragment) {
                mFilterFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void clearCache() {
        FilterSaveGlobalCache.INSTANCE.setFilterData(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches clearCache, so the cache is cleared however the screen ends, including after a
        // save or a delete.
        FilterSaveGlobalCache.INSTANCE.setFilterData(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has started finishing the activity.
        clearCache();
    }
}
