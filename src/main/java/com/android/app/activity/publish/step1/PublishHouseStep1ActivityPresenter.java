/*
 * Checks a house listing with the server and then either publishes it or shows the matching
 * existing order. checkPublish shows progress and sends the check request. Its result goes through
 * onCheckResult to handleCheckResult, which either calls requestPublish or builds a bundle for the
 * repeated house. The publish result goes through onPublishResult to showResult, which hands the
 * view either the published house details or a temporary order id. Progress is hidden on every
 * ending path, including onError for failed calls; checkUpdate is independent of this flow.
 */
package com.android.app.activity.publish.step1;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.android.app.provider.GistHelper;
import com.android.app.provider.helper.HttpUtil;
import com.android.app.provider.model.PublishResultModel;
import com.android.lib.utils.AndUtil;
import com.android.lib.utils.Bundler;
import com.android.lib2.ui.mvp.BaseMvp;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.request.PublishHouseStep1;
import com.example.xh.toolsdk.update.AnyVersion;
import com.example.xh.toolsdk.update.AppUpdateUtil;
import com.zenmetor.mgr.KKActivityStack;

import java.util.Map;

public class PublishHouseStep1ActivityPresenter extends BasePresenter<PublishHouseStep1ActivityMvp.View> {

    /**
     * Shows the progress indicator at zero, so each new check starts from an empty loading state.
     */
    private static void resetLoading(PublishHouseStep1ActivityMvp.View view) {
        view.showProgress(0);
    }

    /**
     * Entry point for publishing; model1 supplies the check parameters now and the publish
     * parameters later if the check passes.
     */
    public void checkPublish(final PublishHouseStep1 model1) {
        // Progress is shown before the request so it covers both the check call and any publish
        // call that follows.
        sendToView(PublishHouseStep1ActivityPresenter::resetLoading);
        makeRestCall(GistHelper.gist().checkHouse(model1.getCheckParams()),PublishResultModel -> {
            onCheckResult(model1, PublishResultModel);
        });
    }

    /**
     * Declared with throws Exception only to fit the callback passed to makeRestCall; it simply
     * delegates.
     */
    private void onCheckResult(PublishHouseStep1 model, PublishResultModel publishResult) throws Exception {
        handleCheckResult(model, publishResult);
    }

    /**
     * Only a successful check that reports repeat 1 blocks publishing; every other outcome goes on
     * to publish.
     */
    public void handleCheckResult(final PublishHouseStep1 model, final PublishResultModel publishResult) {
        // Result code 1 is the success value; a null result or any other code makes this false.
        boolean isSuccess = publishResult != null && publishResult.getResult() == 1;
        // For example, a result of 0, or a null data object, gives isRepeat false, so the house is
        // still sent for publishing.
        boolean isRepeat = isSuccess && publishResult.getData()!=null && publishResult.getData().getRepeat() == 1;
        // A house that is not yet published is sent for publishing, a repeated one is shown
        if (!isRepeat) {
            // Progress stays visible here because the publish call follows; onPublishResult or
            // onError hides it.
            requestPublish(model.getParams());
        } else {
            sendToView(BaseMvp.FAView::hideProgress);
            Bundler b = Bundler.create();
            b.put("order_address", publishResult.getData().getHouse().getOrder_address());
            b.put("order_plate", publishResult.getData().getHouse().getOrder_plate_name());
            b.put("order_district", publishResult.getData().getHouse().getOrder_district_name());
            b.put("order_area", publishResult.getData().getHouse().getOrder_area());
            b.put("order_price", publishResult.getData().getHouse().getOrder_price());
            b.put("order_status", publishResult.getData().getHouse().getOrder_status());
            b.put("order_business_type", publishResult.getData().getHouse().getOrder_business_type());
            b.put("order_id", publishResult.getData().getHouse().getOrder_id());
            b.put("order_owner_phone", publishResult.getData().getHouse().getOrder_owner_phone());
            b.put("order_palor", publishResult.getData().getHouse().getOrder_parlor_num());
            b.put("order_bed", publishResult.getData().getHouse().getOrder_bedroom_num());
            b.put("order_toilet", publishResult.getData().getHouse().getOrder_toilet_num());
            b.put("order_metro_numbers", publishResult.getData().getHouse().getOrder_metro_numbers());
            // The picture key is added only when main picture info exists, so the view must handle
            // a bundle without order_pic.
            if (publishResult.getData().getHouse().getOrder_main_pic_info()!=null) {
                b.put("order_pic", publishResult.getData().getHouse().getOrder_main_pic_info().getPic());
            }
            // Width and height follow the same rule as the picture and are omitted together when
            // picture info is absent.
            if (publishResult.getData().getHouse()!=null&& publishResult.getData().getHouse().getOrder_main_pic_info()!=null){
                b.put("width", publishResult.getData().getHouse().getOrder_main_pic_info().getWidth());
                b.put("height", publishResult.getData().getHouse().getOrder_main_pic_info().getHeight());
            }
            // The first argument of showRepeatOrder is true here, marking the bundle as full house
            // details.
            sendToView(view -> showBundle(b, view));
        }
    }

    private static void showBundle(Bundler bundler, PublishHouseStep1ActivityMvp.View view) {
        view.showRepeatOrder(true,bundler.build());
    }

    private void requestPublish(Map<String, String> postMap) {
        makeRestCall(GistHelper.gist().publishHouseResult(postMap),PublishResultModel -> {
            onPublishResult(PublishResultModel);
        });
    }
    /**
     * Hides progress first so both the error path and the result path leave the view idle.
     */
    private void onPublishResult(PublishResultModel publishResult) throws Exception {
        sendToView(BaseMvp.FAView::hideProgress);
        // A null result or null data counts as a failure and shows the fallback message without
        // reading further.
        if (publishResult == null || publishResult.getData() == null) {
            sendToView(view -> view.showErrorMessage("操作失败"));
            return;
        }
        // A returned house selects the detail bundle; without one the response is read as a
        // temporary order.
        showResult(publishResult.getData().getHouse() != null, publishResult);
    }

     /**
      * showBundler picks the bundle shape: true fills the house detail keys, false fills only
      * houseOrderTempId. The same flag is forwarded to the view so it can tell which shape it got.
      */
     public void showResult(final boolean showBundler, PublishResultModel listModel) {
        Bundler b = Bundler.create();
        if (showBundler) {
            b.put("order_address",listModel.getData().getHouse().getOrder_address());
            b.put("order_plate",listModel.getData().getHouse().getOrder_plate_name());
            b.put("order_district",listModel.getData().getHouse().getOrder_district_name());
            b.put("order_area",listModel.getData().getHouse().getOrder_area());
            b.put("order_price",listModel.getData().getHouse().getOrder_price());
            b.put("order_status",listModel.getData().getHouse().getOrder_status());
            b.put("order_business_type",listModel.getData().getHouse().getOrder_business_type());
            b.put("order_id",listModel.getData().getHouse().getOrder_id());
            b.put("order_owner_phone",listModel.getData().getHouse().getOrder_owner_phone());
            b.put("order_palor",listModel.getData().getHouse().getOrder_parlor_num());
            b.put("order_bed",listModel.getData().getHouse().getOrder_bedroom_num());
            b.put("order_toilet",listModel.getData().getHouse().getOrder_toilet_num());
            b.put("order_metro_numbers",listModel.getData().getHouse().getOrder_metro_numbers());
            if (listModel.getData().getHouse().getOrder_main_pic_info()!=null) {
                b.put("order_pic",listModel.getData().getHouse().getOrder_main_pic_info().getPic());
            }
            if (listModel.getData().getHouse()!=null&& listModel.getData().getHouse().getOrder_main_pic_info()!=null){
                b.put("width",listModel.getData().getHouse().getOrder_main_pic_info().getWidth());
                b.put("height",listModel.getData().getHouse().getOrder_main_pic_info().getHeight());
            }
        }else{
            // Requires getTemp_info() to be present whenever the house is absent.
            b.put("houseOrderTempId",listModel.getData().getTemp_info().getId());
        }
        sendToView(view -> view.showRepeatOrder(showBundler, b.build()));
    }

    /**
     * Runs only when the activity stack has a top activity. That activity is cast to
     * FragmentActivity, and the installed versionCode is appended to the update URL.
     */
    void checkUpdate() {
        Activity top = KKActivityStack.Companion.getInstance().getTopActivity();
        if (top != null) {
            AppUpdateUtil.checkUpdate((FragmentActivity) top, URL.CHECK_UPDATE + "?type=Android&ver=" + AndUtil.getPackageInfo(top).versionCode, AnyVersion.checkType.IGNORE);
        }
    }

    /**
     * Handles failures of either request: hides progress, then shows the message taken from the
     * error, with the given text as fallback.
     */
    @Override
    public void onError(@NonNull Throwable error) {
        sendToView(BaseMvp.FAView::hideProgress);
        String msg = HttpUtil.getErrorMessage("操作失败", HttpUtil.fromThrowable(error));
        sendToView(view -> view.showErrorMessage(msg));
    }
}
