/*
 * Second step of publishing a house: the user either uploads their own photos or books a
 * photographer, and the phototype selector chooses which. Position 0 shows the owner upload area
 * and hands submission to an embedded HouseUploadFragment. That fragment's publish callback
 * triggers openHouseInfo and the move to PublishHouseStep2Activity. Any other position shows the
 * photographer panel, whose time comes back from PublishPhotoerTimeActivity under request code
 * 301; submitting then passes login and phone-binding checks before submitPhotographer runs. The
 * houseOrderTempId intent extra is the id sent with every request here and passed on to later
 * screens.
 */
package com.android.app.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledex.network.modle.PublishModel;
import com.braledex.network.net.URL;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.service.HttpClient;
import com.braledex.net.comment.service.request.PublishHousePhotoStep;
import com.braledex.net.comment.service.request.PublishHouseStep2;
import com.android.app.helper.UserSession;
import com.braledex.network.tools.ResponseListener;
import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.alsavia.littlebusiness.helper.WeChatCheck;
import com.android.app.activity.publish.step2.PublishHouseStep2Activity;
import com.android.app.activity.publish.success.PublishSuccessActivity;
import com.android.app.activity.user.bindphone.BindPhoneActivity;
import com.android.app.dialog.LoadingDialog;
import com.android.app.fragement.house.HouseUploadFragment;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.widgets.CommonInputBar;
import com.android.volley.VolleyError;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.toast.UI;
import com.alsavia.nonui.component.ICC;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.RectSeletedView;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;

/**
 * 发布房子照片
 */
public class PublishPhotoActivityV2 extends AppBaseActivity {
    @Initialize
    NavigateBar navigateBar;

    /**
     * Photographer booking panel, visible only while phototype is on a position other than 0.
     */
    @Initialize
    LinearLayout phototaker;
    /**
     * Owner upload panel, shown together with text_photo only for position 0.
     */
    @Initialize
    LinearLayout owner;

    @Initialize
    CommonInputBar time;

    @Initialize
    RectSeletedView phototype;

    /**
     * Shows the flag text returned by the area check, and is hidden when that text is empty.
     */
    @Initialize
    TextView photographerAreaTips;

    @Initialize
    TextView text_photo;

    /**
     * Its label switches between 下一步 and 提交 with the selected mode; taps reach onClick under
     * R.id.submit.
     */
    @Click
    TextView submit;

    /**
     * Created in initViews and kept so onClick can read the selected photos and start the upload;
     * its OnUploadClickListener is what leads on to openHouseInfo.
     */
    private HouseUploadFragment uploadFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish_photo_v2);
        findAllViewByRId(R.id.class);
        // initViews dereferences the view fields, so it must follow setContentView and
        // findAllViewByRId.
        initViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // getSelected() 0 means self upload; every other value takes the photographer
                // path.
                if (phototype.getSelected() == 0) {
                    // 自主发布
                    TCAgent.onEvent(this, "自主发布-点击【下一步】");
                    // Rejects zero or one photo: with one selected, size() is 1, the check 1 <= 1
                    // holds and the toast is shown; two or more pass.
                    if (uploadFragment.getSelectedPhotos().size() <= 1) {
                        UI.showToast("请至少选择上传两张图片");
                        return;
                    }
                    // This only starts the fragment's upload; the next screen opens later from
                    // onPhotoPublished, not here.
                    uploadFragment.submitPhotos();
                } else {
                    // 摄影师
                    TCAgent.onEvent(this, "摄影师拍照-点击【提交】");
                    // Set by onActivityResult from the time picker; an empty value stops the
                    // submit with a toast.
                    final String date = time.getEditContent();
                    // 房子拍照
                    if (date.equals("")) {
                        UI.showToast("请选择摄影师拍照时间");
                    } else {
                        // When not logged in, login is started and the method returns; nothing
                        // here resumes the submit afterwards, so it must be tapped again.
                        if (!UserSession.isLogin()) {
                            ICC.login();
                            return;
                        }

                        // A user id that passes CheckUtil.isValidPhone skips the bind check and
                        // submits directly.
                        if (CheckUtil.isValidPhone(UserSession.getUserId())) {
                            submitPhotographer();
                            return;
                        }

                        // Otherwise the bind state is fetched asynchronously: code 200 with a
                        // bound phone submits, code 200 without one opens BindPhoneActivity, and
                        // any other code shows the network error toast.
                        WeChatCheck.INSTANCE.checkWeChatBind(new WeChatCheck.CheckCallback() {
                            @Override
                            public void onResult(int code, boolean phoneBound) {
                                if (code == 200 && phoneBound) {
                                    submitPhotographer();
                                } else if (code == 200 && !phoneBound) {
                                    Intent bindPhone = new Intent(PublishPhotoActivityV2.this, BindPhoneActivity.class);
                                    startActivity(bindPhone);
                                } else {
                                    UI.showToast(ResUtil.getString(R.string.network_error));
                                }
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Books the photographer by sending houseOrderTempId and the chosen time, with a loading
     * dialog shown for the duration. On success it opens PublishSuccessActivity; on failure it
     * closes the dialog and lets ErrorParser show the error.
     */
    void submitPhotographer() {
        final LoadingDialog dialog = new LoadingDialog();
        dialog.show(this);
        PublishHousePhotoStep request = new PublishHousePhotoStep();
        request.setId(getIntent().getStringExtra("houseOrderTempId"));
        request.setPhotographTime(time.getEditContent());
        HttpClient.send(request, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                dialog.dismiss();
                TCAgent.onEvent(PublishPhotoActivityV2.this, "摄影师拍照发布成功");
                startActivity(new Intent(PublishPhotoActivityV2.this, PublishSuccessActivity.class));
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

                ErrorParser.showError(error);
            }
        });
    }

    /**
     * Read from the nbh_price extra in initViews (0 when absent) and forwarded unchanged to step
     * 2.
     */
    int nbhPrice;

    /**
     * Runs after the fragment reports its photos published. Sends PublishHouseStep2 for the same
     * temp id and, on success, starts PublishHouseStep2Activity with name, houseOrderTempId and
     * nbh_price copied through; the response body is not read.
     */
    private void openHouseInfo() {
        PublishHouseStep2 orderRequest = new PublishHouseStep2();
        orderRequest.setId(getIntent().getStringExtra("houseOrderTempId"));

        final LoadingDialog dialog = new LoadingDialog();
        dialog.show(this);
        HttpClient.send(orderRequest, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                Intent intent = new Intent(PublishPhotoActivityV2.this, PublishHouseStep2Activity.class);

                intent.putExtra("name", getIntent().getStringExtra("name"));
                intent.putExtra("houseOrderTempId", getIntent().getStringExtra("houseOrderTempId"));
                intent.putExtra("nbh_price", nbhPrice);

                dialog.dismiss();
                startActivity(intent);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                ErrorParser.showError(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initViews() {
        TCAgent.onEvent(this,"上传照片");

        nbhPrice = getIntent().getIntExtra("nbh_price", 0);

        navigateBar.setCenterTitle("上传房子照片");

        // The colour theme follows the business type held in the static
        // PublishFirstMainActivityV2.publishData: Sell gives the red style and every other type
        // the blue one. publishData must be set before this screen opens.
        if (PublishFirstMainActivityV2.publishData.getBusinessType() == PublishModel.BusinessType.Sell) {
            phototype.setRedStyle();
        } else {
            phototype.setBlueStyle();
        }

        // Toggles the panels and the button label with the mode; onClick reads the same position
        // through getSelected(), so the two stay in step.
        phototype.setSelectedListener(new RectSeletedView.onSelectedListener() {

            @Override
            public void onSelected(ViewGroup parentView, View selectedView, int position) {
                if (position == 0) {
                    phototaker.setVisibility(View.GONE);
                    owner.setVisibility(View.VISIBLE);
                    text_photo.setVisibility(View.VISIBLE);

                    submit.setText("下一步");
                } else {
                    phototaker.setVisibility(View.VISIBLE);
                    owner.setVisibility(View.GONE);
                    text_photo.setVisibility(View.GONE);

                    submit.setText("提交");
                }
            }
        });

        // The fragment gets houseOrderTempId as its id argument and is placed in photo_container,
        // replacing any fragment already there.
        uploadFragment = new HouseUploadFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("id", getIntent().getStringExtra("houseOrderTempId"));
        uploadFragment.setArguments(bundle);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.photo_container, uploadFragment);
        ft.commit();

        // Completion of the fragment's upload is the only path to openHouseInfo in this class.
        uploadFragment.setOnUploadClickListener(new HouseUploadFragment.OnUploadClickListener() {
            @Override
            public void onPhotoPublished() {
                openHouseInfo();
            }
        });

        // Tapping the time field opens PublishPhotoerTimeActivity with request code 301, which
        // onActivityResult matches.
        time.setOnAreaClickListener(new CommonInputBar.OnAreaClickListener() {
            @Override
            public void onAreaClick() {
                final Intent intent = new Intent(PublishPhotoActivityV2.this, PublishPhotoerTimeActivity.class);
                startActivityForResult(intent, 301);
                overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_keep);
            }
        });

        // The area check runs only when an areaPlate extra is present and non-empty.
        String areaPlate = getIntent().getStringExtra("areaPlate");
        if (!TextUtils.isEmpty(areaPlate)) {
            checkPhotographerArea(areaPlate);
        }
    }

    /**
     * Fills the plate into the PUBLISH_PHOTOGRAPHER_AREA_CHECK URL template with String.format. A
     * response without flag leaves the tip as it was, a non-empty flag is shown, and an empty one
     * hides the tip. Errors are ignored, so the tip keeps whatever state it had.
     */
    private void checkPhotographerArea(String plate) {
        HttpClient.send(String.format(URL.PUBLISH_PHOTOGRAPHER_AREA_CHECK.toString(), plate), JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                if (response.has("flag")) {
                    String flag = response.get("flag").getAsString();
                    if (!TextUtils.isEmpty(flag)) {
                        photographerAreaTips.setText(flag);
                        photographerAreaTips.setVisibility(View.VISIBLE);
                    } else {
                        photographerAreaTips.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    @Override
    public void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        // Only successful results count; request 301 carries the picked time in the date extra,
        // which becomes the time field's content.
        if (resultCode == RESULT_OK) {
            switch (request) {
                case 301:
                    time.setEditContent(data.getStringExtra("date"));
                    break;
            }
        }
    }
}
