/*
 * Lets the user edit an already published house listing. It loads the listing detail by order id,
 * fills the sale/rent type bar, the price bar and the cover image itself, and hands the other
 * fields to an EditHouseFragment that it creates once. Saving runs checkInput, then hasChanges
 * against the loaded houseDetail, then checkBuyPrice, then submit. submit either posts the edit
 * directly or first switches the business type and posts the edit under the new id the server
 * returns. houseDetail, houseOrderId, typeIndex and editFragment are the state these steps share.
 * submit and hasChanges do nothing until a load has set houseDetail.
 */
package com.android.app.activity.publish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.provider.model.PublishEditModel;
import com.alsavia.nonui.model.PicModel;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.service.HttpClient;
import com.braledex.net.comment.service.request.BaseRequest;
import com.braledex.net.comment.service.request.PublishEditInfoRequest;
import com.braledex.net.comment.service.request.PublishOfflineRequest;
import com.braledex.net.comment.service.request.PublishEditRequest;
import com.braledex.net.comment.service.request.PublishEditNullBuyYearRequest;
import com.braledex.net.comment.service.request.PublishEditChangeRequest;
import com.android.app.helper.UserSession;
import com.braledex.network.tools.DateUtil;
import com.braledex.network.tools.ResponseListener;
import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.activity.house.FlaggingActivity;
import com.alsavia.sell.module.detail.HouseDetailActivity;
import com.android.app.dialog.LoadingDialog;
import com.alsavia.sell.module.edit.EditHouseFragment;
import com.android.app.image.ImageLoader;
import com.zenmetor.ui.helper.ResUtil;
import com.android.lib.utils.TimeUtils;
import com.zenmetor.ui.widgets.CommonInputBar;
import com.android.volley.VolleyError;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.alsavia.ui.base.CommonDialog;
import com.android.lib.toast.ToastUtil;
import com.android.lib.utils.Numb;
import com.android.lib.view.NavigateBar;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The offline confirmation dialog is created with this activity as its listener, so the button the
 * user presses comes back through onButtonClicked.
 */
public class PublishEditActivity2 extends AppBaseActivity implements com.android.lib.dialog.AlertDialog.Listener {
    /**
     * Both keys are read back in initViews with getStringExtra, so the bundle from newArguments
     * has to end up as the launching Intent's extras.
     */
    public static final String KEY_HOUSE_ORDER_ID = "BUNDLE_KEY_HOUSE_ORDER_ID";
    public static final String KEY_AREA_NAME = "BUNDLE_KEY_AREA_NAME";
    /**
     * Sent as the "type" extra when the navigate bar's operate button opens FlaggingActivity.
     */
    public static final String FLAG_TYPE = "1";

    public static Bundle newArguments(String houseOrderId, String areaName) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_HOUSE_ORDER_ID, houseOrderId);
        bundle.putString(KEY_AREA_NAME, areaName);
        return bundle;
    }

    @Initialize
    CommonInputBar type;
    @Initialize
    CommonInputBar price;
    /**
     * The ids in the Click annotations on save, offLine and firstimg are the three ids that
     * onClick tells apart.
     */
    @Click(R.id.tv_save)
    TextView save;
    @Click(R.id.tv_offline)
    TextView offLine;
    @Initialize
    NavigateBar navigateBar;
    @Click(R.id.rl_pic)
    ImageView firstimg;
    @Initialize
    TextView tvPicSum;

    /**
     * 0 means sale and 1 means rent, matching the order of the picker items and the values
     * compared with houseDetail.getBusinessType().
     */
    private int typeIndex = 0;
    /**
     * Null until a load returns a detail. It is the baseline hasChanges compares against, it is
     * replaced on every reload, and changeDetailEntity edits it in place.
     */
    private PublishEditModel.DetailEntity houseDetail;

    /**
     * Comes from the intent, and is replaced by the server's newId after a successful business
     * type switch.
     */
    private String houseOrderId;
    /**
     * Created only on the first successful load, so checkInput rejects saving until the load has
     * finished.
     */
    EditHouseFragment editFragment;
    LoadingDialog loadingDialog;
    private String areaName;
    /**
     * Makes sure the price tip dialog appears at most once for each activity instance.
     */
    private boolean priceTipShown = false;
    CommonDialog priceTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361856);
        findAllViewByRId(R.id.class);
        // Registration is paired with the unregister in onDestroy; while registered,
        // changeDetailEntity receives fragment edit events.
        EventBus.getDefault().register(this);
        navigateBar.setOnOperateClickListener(v -> {
            // Flagging needs a real order id, so an empty id or "-1" makes the button do nothing.
            if (!TextUtils.isEmpty(houseOrderId) && !"-1".equals(houseOrderId)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), FlaggingActivity.class);
                intent.putExtra("id", houseOrderId);
                intent.putExtra("type", FLAG_TYPE);
                // A logged-out user sends an empty phone number.
                intent.putExtra("tel", UserSession.isLoggedIn() ? UserSession.getPhone() : "");
                startActivity(intent);
            }
        });
        initViews();
    }

    /**
     * Returns true when the input is invalid, after showing a toast; callers go on only when it
     * returns false. Examples: a buy-in price of 1000000 is rejected as too high. A year of
     * "1899", a year after the current one, or "12345" is rejected; the length test stops "12345"
     * before any parseInt runs.
     */
    private boolean checkInput() {
        if (editFragment == null) {
            // The fragment does not exist yet, which means the first load has not finished.
            ToastUtil.show(ResUtil.getString(2131624090));
            return true;
        }
        if (TextUtils.isEmpty(this.price.getEditContent())) {
            ToastUtil.show("房价不能为空");
            return true;
        }
        float buyinPrices = Numb.toFloat(editFragment.getFifthInputText());
        if ((buyinPrices != 0) && (buyinPrices > 999999.99)) {
            ToastUtil.show("买入房价输入过高");
            return true;
        }
        String buyInDate = editFragment.getSixthInputText();
        if (!TextUtils.isEmpty(buyInDate) && (buyInDate.length() > 4 || Integer.parseInt(buyInDate) < 1900 || Integer.parseInt(buyInDate) > Integer.parseInt(DateUtil.formatDate(new Date(), "yyyy")))) {
            ToastUtil.show("请填写正确的购买时间");
            return true;
        }
        return false;
    }

    /**
     * Checks the buy-in price, entered in units of ten thousand, against the asking total: it must
     * lie between 20% of the total and the whole total, both divided by 10000. Example: a total of
     * 3000000 allows 60 to 300, so 50 opens the dialog and returns false. Callers submit only on
     * true, so in that case the dialog's confirm button is the only way left to submit.
     */
    private boolean checkBuyPrice() {
        if (houseDetail != null) {
            float buyinPrices = Numb.toFloat(editFragment.getFifthInputText());
            // The 20% share is computed with BigDecimal and then turned back into a double through
            // its string form before it is divided.
            if (buyinPrices < Numb.toDouble(new BigDecimal(houseDetail.getTotalPrice()).multiply(new BigDecimal("0.2")).toString()) / 10000D
                    || buyinPrices > houseDetail.getTotalPrice() / 10000D) {

                final CommonDialog dialog = new CommonDialog();
                dialog.setCancelable(false);
                dialog.setTitleAndContent(null, "请填写正确的买入总价，此数据仅用来计算增值税及附加税。");
                dialog.show(getSupportFragmentManager(), "buyPrice");
                // The confirm button submits the out-of-range value anyway; the other button only
                // closes the dialog so the user can correct it.
                dialog.setOkAndCancelButtons("确定提交", v -> {
                    submit();
                }, "重新输入", v -> {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                });
                return false;
            }
        }
        return true;
    }

    private void initViews() {

        loadingDialog = new LoadingDialog();

        navigateBar.refreshMode();
        navigateBar.setOnIconClickListener(v -> handleBack());

        // Without extras, houseOrderId stays null and the load below is sent with a null id.
        if (getIntent() != null && getIntent().getExtras() != null) {
            areaName = getIntent().getStringExtra(KEY_AREA_NAME);
            navigateBar.setCenterTitle(areaName);
            houseOrderId = getIntent().getStringExtra(KEY_HOUSE_ORDER_ID);
        }
        // firstLoad true makes the response build the edit fragment and fill the price, type and
        // cover views.
        loadHouse(houseOrderId, true);

        type.setOnAreaClickListener(() ->
                new AlertDialog.Builder(this).setItems(new String[]{"出售", "出租"}, (dialog, which) -> {
                    typeIndex = which;
                    if (typeIndex == 0) {
                        type.setEditContent("出售");
                        price.setUnits("万元");
                    } else {
                        type.setEditContent("出租");
                        price.setUnits("元/月");
                    }
                }).create().show());

        // The tip opens on the first tap into the price field only; priceTipShown blocks it after
        // that.
        price.getEditText().setOnClickListener(v -> {
            if (!priceTipShown) {
                priceTipDialog = new CommonDialog();
                priceTipDialog.setOkButton("知道了", dialogView -> priceTipDialog.dismissAllowingStateLoss());
                priceTipDialog.setTitleAndContent(null, "请填写合理的挂牌价格，如多渠道\n挂牌，请保持价格一致。性价比高的房子\n会在示例平台上获得更多展示机会。");
                priceTipDialog.show(getSupportFragmentManager(), "priceTip");
                priceTipShown = true;
            }
        });
        // Sizes the cover image to the full screen width at a 4:3 ratio, for example a width of
        // 1080 gives a height of 810.
        Display display = getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) firstimg.getLayoutParams();
        params.width = screenWidth;
        params.height = (int) (screenWidth * 3.0 / 4.0);
        firstimg.setLayoutParams(params);

    }

    /**
     * Compares the chosen type with the server's business type. If they match, the edit is posted
     * directly; if not, the type is switched first, and that success handler posts the edit
     * itself. With no houseDetail, nothing is sent.
     */
    private void submit(){
        if (houseDetail != null) {
            if (typeIndex == houseDetail.getBusinessType()) {
                submitHouse(houseOrderId, true);
            } else {
                switchBusinessType(houseOrderId);
            }
        }
    }

    private void submitHouse(String houseId, boolean loading) {
        // Without loaded data there is nothing to send, so the screen simply closes.
        if (houseDetail == null || editFragment == null) {
            finish();
            return;
        }
        BaseRequest request;
        // A nonzero buy year selects the request that carries the year, converted by
        // TimeUtils.formatYearAsGmt. Otherwise a request without any buy year field is used.
        if (Numb.toInt(editFragment.getSixthInputText()) != 0) {
            request = new PublishEditRequest();
            ((PublishEditRequest) request).initParams(houseId, editFragment.getCurrentIndexInt(), editFragment.getFirstInputText(), editFragment.getThirdInputText(),
                    Double.parseDouble(price.getEditContent()), editFragment.getDataIdAsInt(), editFragment.getCategoryNameSafe(),
                    Numb.toFloat(editFragment.getFifthInputText()), TimeUtils.formatYearAsGmt(Numb.toInt(editFragment.getSixthInputText())),
                    houseDetail.getElevator(), houseDetail.getOwnerPhone2(), houseDetail.isAutoUpdatePrice());
        } else {
            request = new PublishEditNullBuyYearRequest();
            ((PublishEditNullBuyYearRequest) request).initParams(houseId, editFragment.getCurrentIndexInt(), editFragment.getFirstInputText(),
                    editFragment.getThirdInputText(), Double.parseDouble(price.getEditContent()), editFragment.getDataIdAsInt(),
                    editFragment.getCategoryNameSafe(), Numb.toFloat(editFragment.getFifthInputText()),
                    houseDetail.getElevator(), houseDetail.getOwnerPhone2(), houseDetail.isAutoUpdatePrice());
        }

        HttpClient.send(request, JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleSuccess((JsonObject) response);
            }

            public void handleSuccess(JsonObject response) {
                if (loadingDialog != null) {
                    loadingDialog.dismissAllowingStateLoss();
                }
                // Raises HouseDetailActivity's static initFragments flag before closing, as the
                // type switch and offline paths also do.
                HouseDetailActivity.initFragments = true;
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorParser.handle(error);
                if (loadingDialog != null) {
                    loadingDialog.dismissAllowingStateLoss();
                }
            }
        });
        // switchBusinessType passes false because its own loading dialog is already showing while
        // this follow-up request runs.
        if (loading) loadingDialog.showLoading(this);
    }

    /**
     * Sends the new typeIndex, the existing business subclass and the current price. On success
     * the returned newId becomes both HouseDetailActivity.pendingId and this screen's
     * houseOrderId, and the edit is then posted under that id. A response without newId, or an
     * error, shows the switch-failure toast and posts no edit.
     */
    private void switchBusinessType(String houseId) {
        if (houseDetail == null || editFragment == null) return;
        PublishEditChangeRequest request = new PublishEditChangeRequest();
        request.initParams(houseId, typeIndex, houseDetail.getBusinessTypeSubclass(), Double.parseDouble(price.getEditContent()));
        HttpClient.send(request, JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleSuccess((JsonObject) response);
            }

            public void handleSuccess(JsonObject response) {
                if (response != null && response.get("newId") != null) {
                    HouseDetailActivity.initFragments = true;
                    HouseDetailActivity.pendingId = response.get("newId").getAsString();
                    houseOrderId = response.get("newId").getAsString();
                    submitHouse(houseOrderId, false);
                } else {
                    ToastUtil.show("租售类型切换失败");
                    if (loadingDialog != null) loadingDialog.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show("租售类型切换失败");
                if (loadingDialog != null) loadingDialog.dismissAllowingStateLoss();
            }
        });
        loadingDialog.showLoading(this);
    }

    /**
     * ORs together field-by-field comparisons between the server detail and the current inputs, so
     * any single difference returns true. It returns false while houseDetail is null. Only type
     * and price are compared when the fragment is missing.
     */
    boolean hasChanges() {
        boolean hasChanges = false;
        if (houseDetail == null) return hasChanges;
        hasChanges |= typeIndex != houseDetail.getBusinessType();
        // Compares numbers, not text, so an input of "250" equals a stored 250.0.
        hasChanges |= Double.parseDouble(price.getEditContent()) != houseDetail.getTotalPrice();
        if (editFragment == null) return hasChanges;
        hasChanges |= houseDetail.getLookTime() != editFragment.getCurrentIndexInt();
        hasChanges |= !houseDetail.getDescription().equals(editFragment.getThirdInputText());
        if (houseDetail.getLookTimeNote() != null) {
            hasChanges |= !houseDetail.getLookTimeNote().equals(editFragment.getFirstInputText());
        }
        hasChanges |= Integer.parseInt(houseDetail.getUseType()) != editFragment.getDataIdAsInt();
        if (houseDetail.getFeature() != null) {
            String feature = houseDetail.getFeature();
            // drop the "-1" entry and collapse the doubled separator it leaves
            if (feature.contains("-1")) {
                feature = feature.replace("-1", "");
                feature = feature.replaceAll("\\|\\|", "\\|");
            }
            hasChanges |= !feature.equals(editFragment.getCategoryNameSafe());
        }
        //buyDate
        long date = Numb.toLong(houseDetail.getBuyInDate());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        int years = calendar.get(Calendar.YEAR);
        hasChanges |= houseDetail.getBuyInPrice() != Numb.toDouble(editFragment.getFifthInputText());
        int time = Numb.toInt(editFragment.getSixthInputText());
        // A year that parses to zero is not compared, so clearing the year alone does not count as
        // a change.
        if (time != 0) {
            hasChanges |= time != years;
        }
        return hasChanges;
    }

    /**
     * A prompt appears only when the input is valid and something changed. Invalid input shows
     * checkInput's toast and then closes without saving, and so does unchanged data. Choosing save
     * goes through the same buy price check as the save button.
     */
    private void handleBack() {
        if (!checkInput() && hasChanges()) {
            final CommonDialog dialog = new CommonDialog();
            dialog.setTitleAndContent("", "你修改的内容尚未保存，是否保存修改？");
            dialog.setOkAndCancelButtons("保存", v -> {
                try {
                    dialog.dismissAllowingStateLoss();
                } catch (Exception ignored) {
                }
                if (checkBuyPrice()) {
                    submit();
                }
            }, "不保存", v -> finish());
            dialog.show(getSupportFragmentManager(), "tips");
        } else {
            finish();
        }
    }

    /**
     * Delivered on the main thread. A "reserveTips" key updates the look-time note and a
     * "houseDes" key updates the description of houseDetail. Because houseDetail is the baseline,
     * an edit reported this way then compares equal in hasChanges. Events that arrive before any
     * load are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDetailEntity(EventBusJsonObject event) {
        if (event != null && houseDetail != null) {
            String key = event.getJsonObject().get("HOUSE_EDIT_CONTENT_CHANGE").getAsString();
            String value = event.getJsonObject().get("content").getAsString();
            if("reserveTips".equals(key)){
                houseDetail.setLookTimeNote(value);
            }else if("houseDes".equals(key)){
                houseDetail.setDescription(value);
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * On the first load a response with a detail becomes houseDetail and builds the edit fragment
     * from it. Later loads, such as after photo editing, only replace houseDetail. Both kinds
     * refresh the picture count.
     */
    public void loadHouse(String houseId, boolean firstLoad) {
        PublishEditInfoRequest request = new PublishEditInfoRequest();
        request.setId(houseId);
        HttpClient.send(request, PublishEditModel.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleSuccess((PublishEditModel) response);
            }

            public void handleSuccess(PublishEditModel response) {
                // The loading dialog is dismissed before the isActive check, so it closes even
                // when the screen has gone.
                LoadingDialog.dismissSafely(loadingDialog);
                if (!isActive()) {
                    return;
                }
                PublishEditModel.DetailEntity detail = response.getDetail();
                if (firstLoad) {
                    if (detail != null) {
                        houseDetail = detail;
                        editFragment = new EditHouseFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("isEdit", 1);
                        bundle.putString("descp", detail.getDescription());
                        bundle.putString("tip", detail.getLookTimeNote());
                        bundle.putInt("time", detail.getLookTime());
                        bundle.putInt("type", 1);
                        bundle.putString("use", detail.getUseType());
                        bundle.putString("feature", detail.getFeature());
                        bundle.putDouble("buyPrice", detail.getBuyInPrice());
                        bundle.putString("buyTime", detail.getBuyInDate());
                        // The fragment reads its initial field values from these arguments;
                        // "isEdit" and "type" are fixed here.
                        editFragment.setArguments(bundle);
                        if (!editFragment.isAdded()) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(2131231020, editFragment);
                            // commitAllowingStateLoss lets the transaction run even if the
                            // response arrives after the activity has saved its state.
                            transaction.commitAllowingStateLoss();
                        }
                        // show whole prices without a trailing ".0"
                        if ((int) detail.getTotalPrice() == detail.getTotalPrice()) {
                            price.setEditContent("" + (int) detail.getTotalPrice());
                        } else {
                            price.setEditContent("" + detail.getTotalPrice());
                        }
                        // A business type of 0 means sale; any other value is shown as rent with
                        // typeIndex 1.
                        if (detail.getBusinessType() == 0) {
                            price.setUnits("万元");
                            type.setEditContent("出售");
                            typeIndex = 0;
                        } else {
                            price.setUnits("元/月");
                            type.setEditContent("出租");
                            typeIndex = 1;
                        }
                        if (detail.getPhotoListByFYXP() != null && detail.getPhotoListByFYXP().size() > 0) {
                            ImageLoader.loadImage(detail.getPhotoListByFYXP().get(0).getPic(), firstimg);
                        }
                    }
                } else if (detail != null) {
                    houseDetail = detail;
                }
                if (detail != null) {
                    // Counts both photo groups; a null list adds 0.
                    int picCount = detail.getPhotoListByFYXP() != null ? detail.getPhotoListByFYXP().size() : 0;
                    if (detail.getPhotoListByFX() != null) {
                        picCount += detail.getPhotoListByFX().size();
                    }
                    tvPicSum.setText("" + picCount);
                }
                // result unused; a missing house or neighborhood is ignored
                try {
                    houseDetail.getHouse().getNeighborhood().getId();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show("房源信息读取失败,请检查网络~");
                if (loadingDialog != null) {
                    loadingDialog.dismissAllowingStateLoss();
                }
            }
        });
        // Shown right after the request is handed to HttpClient; every response path dismisses it.
        loadingDialog.showLoading(this);
    }

    /**
     * Handles the three annotated views: offline opens a confirmation, the cover opens photo
     * editing, and save runs the checks that lead to a submit.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_offline) {
            com.android.lib.dialog.AlertDialog dialog = com.android.lib.dialog.AlertDialog.newInstance(this, "你确定要把这套房子下线吗？");
            dialog.show(getSupportFragmentManager(), null);
        } else if (v.getId() == R.id.rl_pic) {
            // Photo editing needs both the order id and a loaded detail; without them the tap is
            // ignored.
            if (houseOrderId == null || houseDetail == null) return;
            Intent intent = new Intent(this, PublishEditPhotoActivity2.class);
            intent.putExtra("houseOrderTempId", houseOrderId);
            intent.putExtra("house_id", houseDetail.getHouse().getId());
            // Three parallel lists for each photo group: ids, picture strings with null turned
            // into "", and PicModels that can be deleted only when they are not certificates.
            // Index i in each list refers to the same photo.
            ArrayList<String> idsFyxp = new ArrayList<>();
            ArrayList<PicModel> modelFyxp = new ArrayList<>();
            ArrayList<String> hashFyxp = new ArrayList<>();
            if (houseDetail.getPhotoListByFYXP() != null)
            for (PublishEditModel.DetailEntity.PhotoListByFYXPEntity model : houseDetail.getPhotoListByFYXP()) {
                idsFyxp.add(model.getId());
                hashFyxp.add(TextUtils.isEmpty(model.getPic()) ? "" : model.getPic());
                PicModel photoModel = new PicModel();
                photoModel.setPic(model.getPic());
                photoModel.setCanDelete(!model.isCertificate());
                photoModel.setLocal(false);
                modelFyxp.add(photoModel);
            }
            intent.putStringArrayListExtra("ids", idsFyxp);
            intent.putStringArrayListExtra("hash", hashFyxp);
            intent.putParcelableArrayListExtra("model", modelFyxp);

            ArrayList<String> idsFx = new ArrayList<>();
            ArrayList<PicModel> modelFx = new ArrayList<>();
            ArrayList<String> hashFx = new ArrayList<>();
            if (houseDetail.getPhotoListByFX() != null)
            for (PublishEditModel.DetailEntity.PhotoListByFXEntity model : houseDetail.getPhotoListByFX()) {
                idsFx.add(model.getId());
                hashFx.add(TextUtils.isEmpty(model.getPic()) ? "" : model.getPic());
                PicModel photoModel = new PicModel();
                photoModel.setPic(model.getPic());
                photoModel.setCanDelete(!model.isCertificate());
                photoModel.setLocal(false);
                modelFx.add(photoModel);
            }
            intent.putStringArrayListExtra("ids_fx", idsFx);
            intent.putStringArrayListExtra("hash_fx", hashFx);
            intent.putParcelableArrayListExtra("model_fx", modelFx);
            // The same request code is matched in onActivityResult.
            startActivityForResult(intent, 0x12D);

        } else if (v.getId() == R.id.tv_save) {

            // Invalid input stops here with checkInput's toast, unchanged data just closes, and
            // changed data passes the buy price check before submitting.
            if (checkInput()) {
                return;
            }
            if (hasChanges()) {
                if (checkBuyPrice()) {
                    submit();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying a "pic" extra is handled. It updates the cover right away and
        // reloads the detail without rebuilding the fragment.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x12D && data != null) {
            if (data.getStringExtra("pic") != null) {
                ImageLoader.loadImage(data.getStringExtra("pic"), firstimg);
                loadHouse(houseOrderId, false);
            }
        }
    }

    @Override
    public void onButtonClicked(int result) {
        // Only a result of 1 takes the house offline; other values do nothing.
        if (result == 1) {
            takeOffline(houseOrderId);
        }
    }

    /**
     * On success it raises the HouseDetailActivity flag and closes the screen. On error it shows a
     * toast and stays open.
     */
    private void takeOffline(String houseId) {
        PublishOfflineRequest offlineRequest = new PublishOfflineRequest();
        offlineRequest.setId(houseId);
        HttpClient.send(offlineRequest, JsonObject.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                handleSuccess((JsonObject) response);
            }

            public void handleSuccess(JsonObject response) {
                if (loadingDialog != null) {
                    loadingDialog.dismissAllowingStateLoss();
                }
                HouseDetailActivity.initFragments = true;
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.show("房源下线失败");
                if (loadingDialog != null) {
                    loadingDialog.dismissAllowingStateLoss();
                }
            }
        });
        loadingDialog.showLoading(this);
    }

    /**
     * After a business type switch this returns the new id, not the one the activity was started
     * with.
     */
    public String getHouseOrderId() {
        return houseOrderId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
