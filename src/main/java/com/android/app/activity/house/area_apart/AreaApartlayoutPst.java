/*
 * Loads a neighbourhood's floor-plan data and submits error reports through GistService, routing
 * each result to the screen. It also groups and filters the loaded data for the screen.
 * requestApartList hands the response to onApartListLoaded, and submitReport hands it to
 * handleSubmitResult or handleSubmitError. Each handler first hides progress and then reports the
 * outcome. listFilterTypes and filterApartInfos work synchronously on the loaded model and share
 * the same group labels.
 */
package com.android.app.activity.house.area_apart;

import com.android.app.provider.GistService;
import com.android.app.provider.model.BaseModel;
import com.android.app.provider.modelv3.AreaApartLayoutModel;
import com.android.app.provider.modelv3.BaseModelV3;
import com.android.app.util.ResUtil;
import com.android.lib2.ui.mvp.BaseMvp;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.zenmetor.ui.net.BaseGist;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Presenter that loads the layouts for one neighbourhood and sends error reports. Every call to
 * the view goes through sendToView.
 */
public class AreaApartlayoutPst extends BasePresenter<AreaApartlayoutFragmentMvp.View> {

    public void requestApartList(final String nbhId) {
        Observable<AreaApartLayoutModel> o = BaseGist.createService(GistService.class).getAreaApartLayoutV3(nbhId);
        // makeRestCall comes from BasePresenter, and only a success handler is passed here.
        makeRestCall(o, this::onApartListLoaded);
    }

    public void submitReport(Map<String, String> params) {
        Observable<BaseModel> o = BaseGist.createService(GistService.class).submitAreaApartError(params);
        makeThrowableCall(o, this::handleSubmitResult, this::handleSubmitError);
    }

    private void handleSubmitResult(BaseModel targetData) throws Exception {
        sendToView(BaseMvp.FAView::hideProgress);
        if (targetData.isSuccess()) {
            sendToView(AreaApartlayoutPst::notifySubmitSuccess);
        } else {
            // getErrorMsg is given a fixed resource string as fallback text. showDefaultError uses
            // the same resource for failed calls.
            String errorInfo = targetData.getErrorMsg(ResUtil.getString(2131755228));
            // The message is sent before onSubmitFailed, so the screen shows the reason first.
            sendToView(view -> showErrorMessage(errorInfo, view));
            sendToView(AreaApartlayoutPst::notifySubmitFailed);
        }
    }

    private static void notifySubmitSuccess(AreaApartlayoutFragmentMvp.View view) {
        view.onSubmitSuccess();
    }

    private static void showErrorMessage(String errorInfo, AreaApartlayoutFragmentMvp.View view) {
        view.showErrorMessage(errorInfo);
    }

    private static void notifySubmitFailed(AreaApartlayoutFragmentMvp.View view) {
        view.onSubmitFailed();
    }

    private void handleSubmitError(Throwable throwable) throws Exception {
        sendToView(BaseMvp.FAView::hideProgress);
        sendToView(AreaApartlayoutPst::showDefaultError);
    }

    private static void showDefaultError(AreaApartlayoutFragmentMvp.View view) {
        view.showErrorMessage(ResUtil.getString(2131755228));
    }

    public List<String> listFilterTypes(AreaApartLayoutModel targetData) {
        List<String> filtCtns = new ArrayList<>();
        // The show-all label is always first. Each group label follows in fixed order only if its
        // list is non-null and non-empty. For example, an empty first group, three entries in the
        // second and one in the last give three labels: show-all, second, last.
        filtCtns.add("全部");
        AreaApartLayoutModel.ApartData full = targetData.getData();
        if (full.getOne() != null && full.getOne().size() > 0) {
            filtCtns.add("一室");
        }
        if (full.getTwo() != null && full.getTwo().size() > 0) {
            filtCtns.add("两室");
        }
        if (full.getThree() != null && full.getThree().size() > 0) {
            filtCtns.add("三室");
        }
        if (full.getMore() != null && full.getMore().size() > 0) {
            filtCtns.add("更多");
        }
        return filtCtns;
    }

    public List<AreaApartLayoutModel.ApartInfo> filterApartInfos(AreaApartLayoutModel targetData, String listType) {
        boolean isAllList = "全部".equals(listType);
        List<AreaApartLayoutModel.ApartInfo> allToFilter = new ArrayList<>();
        AreaApartLayoutModel.ApartData data = targetData.getData();
        // Each entry is tagged with its group's label on every call, overwriting the field on the
        // model's own objects, so matchesListType can compare tags afterwards.
        assignListType(data.getOne(), "一室");
        if (data.getOne() != null) {
            allToFilter.addAll(data.getOne());
        }
        assignListType(data.getTwo(), "两室");
        if (data.getTwo() != null) {
            allToFilter.addAll(data.getTwo());
        }
        assignListType(data.getThree(), "三室");
        if (data.getThree() != null) {
            allToFilter.addAll(data.getThree());
        }
        assignListType(data.getMore(), "更多");
        if (data.getMore() != null) {
            allToFilter.addAll(data.getMore());
        }
        // The show-all label returns every entry in group order, without filtering.
        if (isAllList) {
            return allToFilter;
        }
        // Filtering runs on a new thread, but blockingGet waits for the list, so the method still
        // returns its result to the caller synchronously.
        Single<List<AreaApartLayoutModel.ApartInfo>> filteredObservable = Observable.fromIterable(allToFilter)
                .observeOn(Schedulers.newThread())
                .filter(apartInfo -> matchesListType(listType, apartInfo))
                .toList();
        return filteredObservable.blockingGet();
    }

    private static boolean matchesListType(String listType, AreaApartLayoutModel.ApartInfo apartInfo) throws Exception {
        // A null label matches nothing and gives an empty list.
        return listType != null && listType.equals(apartInfo.getListType());
    }

    private void assignListType(List<AreaApartLayoutModel.ApartInfo> list, String listType) {
        if (list != null) {
            for (AreaApartLayoutModel.ApartInfo apartInfo : list) {
                apartInfo.setListType(listType);
            }
        }
    }

    public void onApartListLoaded(final AreaApartLayoutModel targetData) {
        sendToView(BaseMvp.FAView::hideProgress);
        // A response that fails respOk hides the screen's content instead of showing data.
        if (BaseModelV3.respOk(targetData)) {
            sendToView(view -> notifyModelLoaded(targetData, view));
        } else {
            sendToView(AreaApartlayoutFragmentMvp.View::hideContent);
        }
    }

    private static void notifyModelLoaded(AreaApartLayoutModel targetData, AreaApartlayoutFragmentMvp.View view) {
        view.showApartLayout(targetData);
    }
}
