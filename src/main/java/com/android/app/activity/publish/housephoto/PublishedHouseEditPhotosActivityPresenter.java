package com.android.app.activity.publish.housephoto;

import com.android.app.provider.GistService;
import com.android.app.provider.helper.HttpUtil;
import com.android.app.provider.model.AddPhotoModel;
import com.android.app.provider.model.BaseModel;
import com.android.app.provider.model.ExceptionModel;
import com.android.app.provider.model.PublishApartLayoutModel;
import com.android.app.provider.model.PublishEditModel;
import com.android.lib.toast.UI;
import com.android.lib.utils.TextTool;
import com.android.lib2.BaseApp;
import com.android.lib2.ui.mvp.BaseMvp;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.android.volley.VolleyError;
import com.braledex.net.comment.modle.PicModel;
import com.braledex.net.comment.net.QueueHelpter;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.service.request.PublishAddPhotoRequest;
import com.braledex.network.tools.ResponseListener;
import com.qx.com2net.provider.ResetProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java9.util.Optional;
import java9.util.stream.IntStream;

import timber.log.Timber;

/**
 * Presenter for editing a published house's photos. mPics is laid out as [layout photos..., add
 * tile, divider, FX photos..., add tile]. layoutIdList1 and mPicsUrl hold server ids in the same
 * order as the photos before and after the divider. The *2 lists hold ids added in this session,
 * the Del lists hold ids to delete on save, and mPicsUrl3 holds ids linked from the layout
 * section.
 */
public class PublishedHouseEditPhotosActivityPresenter extends BasePresenter<PublishedHouseEditPhotosActivityMvp.View> {

    private boolean isLayoutChange = false;
    private boolean isChange = false;
    private String houseId;
    /**
     * Index of the photo currently being uploaded; it is shared by uploadNextPhoto and
     * addPhotoToHouse.
     */
    private int pos = 0;
    private final ArrayList<String> mPicsUrl = new ArrayList<>();
    private final ArrayList<String> mPicsUrlDel = new ArrayList<>();
    private final ArrayList<String> mPicsUrl2 = new ArrayList<>();

    private final ArrayList<String> layoutIdList1 = new ArrayList<>();


    private final ArrayList<String> mPicsUrl3 = new ArrayList<>();
    private final ArrayList<String> mPicsUrlDel2 = new ArrayList<>();
    private final ArrayList<String> layoutIdList2 = new ArrayList<>();

    private ArrayList<PicModel> mPics = new ArrayList<>();

    public PublishedHouseEditPhotosActivityPresenter() {
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public ArrayList<PicModel> getPicModels() {
        return mPics;
    }

    /**
     * 获取房源详情
     */
    public void loadHouseDetail(String houseId) {
        runOnView(view -> view.showProgress(0));
        subscribe(ResetProvider.getRetrofit(BaseApp.getApp()).create(GistService.class)
                        .getHouseEditDetail(houseId),
                this::onEditModelLoaded,
                this::onLoadDetailError);
    }

    private void onLoadDetailError(Throwable e) throws Exception {
        runOnView(BaseMvp.FAView::hideProgress);
        ExceptionModel exceptionModel = HttpUtil.fromThrowable(e);
        Timber.e(e);
        // Falls back to the default message when the server gives no message or an empty one.
        String errMsg = exceptionModel != null && !TextTool.isEmpty(exceptionModel.getErrorMsg()) ? exceptionModel.getErrorMsg() : "\u83b7\u53d6\u623f\u6e90\u8be6\u60c5\u5931\u8d25";
        runOnView(view -> view.showMessage(errMsg));
    }

    public void onEditModelLoaded(PublishEditModel editModel) {
        runOnView(BaseMvp.FAView::hideProgress);

        // A missing model or detail leaves the current lists untouched; only the progress
        // indicator is hidden.
        if (editModel == null || editModel.getDetail() == null) {
            return;
        }

        setPhotoLists(editModel.getDetail().getPhotoListByFX(), editModel.getDetail().getPhotoListByFYXP());

        runOnView(view -> view.onPhotosLoaded(null, null));
    }

    void applyDetail(PublishEditModel.DetailEntity detail) {
        if (detail == null) return;
        setPhotoLists(detail.getPhotoListByFX(), detail.getPhotoListByFYXP());
        runOnView(view -> view.onPhotosLoaded(null, null));
    }

    /**
     * Rebuilds mPics and both id lists from the server lists. It does not clear the pending add,
     * delete or link lists. A null list still gets its add tile, so the divider is always present
     * after this call.
     */
    void setPhotoLists(List<PublishEditModel.DetailEntity.PhotoListByFXEntity> photoListByFX, List<PublishEditModel.DetailEntity.PhotoListByFYXPEntity> photoListByFYXP) {
        mPics.clear();
        layoutIdList1.clear();
        mPicsUrl.clear();

        if (photoListByFYXP != null) {
            for (PublishEditModel.DetailEntity.PhotoListByFYXPEntity photoListByFYXPEntity : photoListByFYXP) {
                layoutIdList1.add(photoListByFYXPEntity.getId());
                PicModel model = new PicModel();
                model.setPic(photoListByFYXPEntity.getPic());
                // Certificate photos are shown but cannot be deleted.
                model.setCanDelete(!photoListByFYXPEntity.isCertificate());
                model.setLocal(false);
                mPics.add(model);
            }
        }

        PicModel addModel1 = new PicModel();
        addModel1.setAdd(true);
        mPics.add(addModel1);

        PicModel divider = new PicModel();
        divider.setTypeDivider(true);
        mPics.add(divider);

        if (photoListByFX != null) {
            for (PublishEditModel.DetailEntity.PhotoListByFXEntity photoListByFXEntity : photoListByFX) {
                mPicsUrl.add(photoListByFXEntity.getId());
                PicModel model = new PicModel();
                model.setPic(photoListByFXEntity.getPic());
                model.setCanDelete(!photoListByFXEntity.isCertificate());
                model.setLocal(false);
                mPics.add(model);
            }
        }

        PicModel addModel2 = new PicModel();
        addModel2.setAdd(true);
        mPics.add(addModel2);
    }

    //上传图片
    void uploadPhotos(ArrayList<String> photoPaths, boolean isApartTab, String typeId) {
        // Resets pos so that uploading starts at the first path.
        if (photoPaths == null || photoPaths.size() <= 0) return;
        pos = 0;
        runOnView(view -> view.showProgress(0));
        uploadNextPhoto(photoPaths, isApartTab, typeId);
    }

    boolean hasUnsavedChanges() {
        if (isChange || isLayoutChange) return true;
        if (!mPicsUrl2.isEmpty() || !layoutIdList2.isEmpty()) return true;
        return !mPicsUrlDel.isEmpty() || !mPicsUrlDel2.isEmpty();
    }

    boolean hasNewPhotos() {
        return !mPicsUrl2.isEmpty() || !layoutIdList2.isEmpty();
    }

    void saveChanges(boolean passMinCheck) {
        int pos = findDividerPosition();
        // The divider sits at the layout photo count plus one, so pos - 1 is the number of layout
        // photos. For example, two layout photos put the divider at 3, and 3 - 1 = 2 passes the
        // check.
        if (!passMinCheck && pos - 1 <= 1) {
            runOnView(view -> view.showMessage("\u8bf7\u81f3\u5c11\u9009\u62e9\u4e0a\u4f20\u4e24\u5f20\u56fe\u7247"));
            return;
        }

        runOnView(view -> view.showProgress(0));
        // Saving is a chain: delete layout photos, sort layout photos, remove FX photos, bind
        // linked photos, sort FX photos, then report success. Each step skips its request when it
        // has nothing to send. Any error shows a toast and stops the chain.
        deleteRemovedPhotos();
    }

    void deleteRemovedPhotos() {
        if (mPicsUrlDel2.isEmpty()) {
            saveLayoutOrder();
        } else {
            subscribe(ResetProvider.getRetrofit(BaseApp.getApp()).create(GistService.class)
                            .deletePhotos(joinIds(mPicsUrlDel2)),
                    this::onRemovedPhotosDeleted,
                    this::onDeleteError);
        }
    }

    private void onRemovedPhotosDeleted(BaseModel result) throws Exception {
        saveLayoutOrder();
    }

    private void onDeleteError(Throwable e) throws Exception {
        showErrorToast(e, "\u4fdd\u5b58\u5931\u8d25");
    }

    void saveLayoutOrder() {
        if (!isLayoutChange) {
            saveRemovedFxPhotos();
        } else {
            subscribe(ResetProvider.getRetrofit(BaseApp.getApp()).create(GistService.class)
                            .sortLayoutPhotos(joinIds(layoutIdList1)),
                    this::onLayoutOrderSaved,
                    this::onLayoutOrderError);
        }
    }

    private void onLayoutOrderSaved(BaseModel result) throws Exception {
        saveRemovedFxPhotos();
    }

    private void onLayoutOrderError(Throwable e) throws Exception {
        showErrorToast(e, "\u4fdd\u5b58\u5931\u8d25");
    }

    void saveRemovedFxPhotos() {
        if (mPicsUrlDel.isEmpty()) {
            saveLinkedPhotos();
        } else {
            subscribe(ResetProvider.getRetrofit(BaseApp.getApp()).create(GistService.class)
                            .removeHousePhotos(joinIds(mPicsUrlDel), houseId),
                    this::onRemovedFxPhotosSaved,
                    this::onRemovedFxPhotosError);
        }
    }

    private void onRemovedFxPhotosSaved(BaseModel result) throws Exception {
        saveLinkedPhotos();
    }

    private void onRemovedFxPhotosError(Throwable e) throws Exception {
        showErrorToast(e, "\u4fdd\u5b58\u5931\u8d25");
    }

    void saveLinkedPhotos() {
        if (mPicsUrl3.isEmpty()) {
            saveFxPhotoOrder();
        } else {
            subscribe(ResetProvider.getRetrofit(BaseApp.getApp()).create(GistService.class)
                            .bindPhotos(houseId, joinIds(mPicsUrl3), "HOUSE_PHOTO"),
                    this::onLinkedPhotosSaved,
                    this::onLinkedPhotosError);
        }
    }

    private void onLinkedPhotosSaved(BaseModel result) throws Exception {
        // The chain continues after this, so saveFxPhotoOrder may still send a request.
        runOnView(view -> view.hideProgress());
        saveFxPhotoOrder();
    }

    private void onLinkedPhotosError(Throwable e) throws Exception {
        showErrorToast(e, "\u4fdd\u5b58\u5931\u8d25");
    }

    void saveFxPhotoOrder() {
        if (!isChange) {
            runOnView(view -> view.hideProgress());
            runOnView(view -> view.onSaveSuccess());
        } else {
            subscribe(ResetProvider.getRetrofit(BaseApp.getApp()).create(GistService.class)
                            .sortHousePhotos(joinIds(mPicsUrl), houseId),
                    this::onFxPhotoOrderSaved,
                    this::onFxPhotoOrderError);
        }
    }

    private void onFxPhotoOrderSaved(BaseModel result) throws Exception {
        runOnView(BaseMvp.FAView::hideProgress);
        runOnView(view -> view.onSaveSuccess());
    }

    private void onFxPhotoOrderError(Throwable e) throws Exception {
        showErrorToast(e, "\u4fdd\u5b58\u5931\u8d25");
    }

    /**
     * Undo deletes the layout photos added in this session first, and only then removes the FX
     * photos added from the house.
     */
    void restoreLayoutPhotos() {
        runOnView(view -> view.showProgress(0));
        subscribe(ResetProvider.getRetrofit(BaseApp.getApp()).create(GistService.class)
                        .deletePhotos(joinIds(layoutIdList2)),
                this::undoAddedPhotos,
                e -> showErrorToast(e, "\u8fd8\u539f\u64cd\u4f5c\u5931\u8d25"));
    }

    public void undoAddedPhotos(BaseModel result) {
        subscribe(ResetProvider.getRetrofit(BaseApp.getApp()).create(GistService.class).removeHousePhotos(joinIds(mPicsUrl2), houseId),
                this::onUndoSuccess,
                e -> showErrorToast(e, "\u8fd8\u539f\u64cd\u4f5c\u5931\u8d25"));
    }

    void showErrorToast(Throwable e, String defaultMsg) {
        runOnView(BaseMvp.FAView::hideProgress);
        ExceptionModel exceptionModel = HttpUtil.fromThrowable(e);
        UI.showToast(exceptionModel != null ? exceptionModel.getErrorMsg() : defaultMsg);
    }

    /**
     * Joins ids with commas. For example, ["a", "b", "c"] gives "a,b,c", and an empty list gives
     * "".
     */
    String joinIds(ArrayList<String> ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            if (sb.toString().equals("")) {
                sb.append(id);
            } else {
                sb.append("," + id);
            }
        }
        return sb.toString();
    }

    public void onUndoSuccess(BaseModel result) {
        runOnView(BaseMvp.FAView::hideProgress);
        runOnView(view -> view.onRestoreSuccess());
    }

    /**
     * Uploads one file at a time. The next upload starts only after the previous photo has been
     * added to the house, and any failure stops the remaining uploads.
     */
    private void uploadNextPhoto(List<String> photoPaths, boolean isApartTab, String typeId) {
        QueueHelpter.uploadImage(new File(photoPaths.get(pos)), new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                String imgUrl = (String) response;
                onImageUploaded(imgUrl);
            }

            public void onImageUploaded(String imgUrl) {
                addPhotoToHouse(imgUrl, photoPaths, isApartTab, typeId);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                UI.showToast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                runOnView(BaseMvp.FAView::hideProgress);
            }
        });
    }

    public void addPhotoToHouse(String imgUrl, List<String> photoUrls, boolean isApartTab, String typeId) {

        PublishAddPhotoRequest addPhotoRequest = new PublishAddPhotoRequest();
        addPhotoRequest.initParams(typeId, imgUrl);
        // The category values differ by tab; the apart tab also sets a category.
        if (isApartTab) {
            addPhotoRequest.setSubCategory(2);
            addPhotoRequest.setCategory(1);
        } else {
            addPhotoRequest.setSubCategory(3);
        }

        ServiceUtils.sendRequest(addPhotoRequest, AddPhotoModel.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object response) {
                AddPhotoModel photoModel = (AddPhotoModel) response;
                onPhotoAdded(photoModel);
            }

            public void onPhotoAdded(AddPhotoModel photoModel) {
                PicModel model = new PicModel();
                model.setPic(photoUrls.get(pos));
                if (isApartTab) {
                    // An apart-tab photo goes just before the trailing add tile, at the end of the
                    // FX section.
                    mPics.add(mPics.size() - 1, model);
                    mPicsUrl.add(photoModel.getPhoto().getId());
                    mPicsUrl2.add(photoModel.getPhoto().getId());
                } else {
                    // Any other photo goes before the first add tile, at the end of the layout
                    // section.
                    mPics.add(findDividerPosition() - 1, model);
                    layoutIdList1.add(photoModel.getPhoto().getId());
                    layoutIdList2.add(photoModel.getPhoto().getId());
                }
                runOnView(view -> view.notifyPhotosChanged());
                if (pos + 1 >= photoUrls.size()) {
                    runOnView(view -> view.hideProgress());
                } else {
                    pos++;
                    uploadNextPhoto(photoUrls, isApartTab, typeId);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                runOnView(BaseMvp.FAView::hideProgress);
            }
        });
    }

    void linkLayoutPhoto(int fromPos, int toPos) {
        // Only photos above the divider can be linked. fromPos is used directly as an index into
        // layoutIdList1 because the layout photos start at position 0.
        if (fromPos < findDividerPosition()) {
            String id = layoutIdList1.get(fromPos);
            insertFxPhoto(id, toPos);
            mPicsUrl3.add(id);
            isChange = true;
        }
    }

    /**
     * position maps straight to layoutIdList1, since the layout section starts at position 0.
     */
    public void removeLayoutPhoto(int position) {
        synchronized (layoutIdList1) {
            if (position < layoutIdList1.size()) {
                mPicsUrlDel2.add(layoutIdList1.get(position));
                layoutIdList1.remove(position);
            }
        }
    }

    public void swapLayoutPhotos(int from, int to) {
        synchronized (layoutIdList1) {
            if (from < layoutIdList1.size() && to < layoutIdList1.size()) {
                isLayoutChange = true;
                Collections.swap(layoutIdList1, from, to);
            }
        }
    }

    public void insertFxPhoto(String id, int toPos) {
        synchronized (mPicsUrl) {
            // Converts an adapter position to an FX index. With the divider at 3, position 4 gives
            // index 0.
            int index = toPos - findDividerPosition() - 1;
            if (index < mPicsUrl.size()) {
                mPicsUrl2.add(id);
                mPicsUrl.add(index, id);
            }
        }
    }

    public void removeFxPhoto(int position) {
        synchronized (mPicsUrl) {
            int dividerPos = findDividerPosition();
            int index = position - dividerPos - 1;
            if (index < mPicsUrl.size()) {
                String id = mPicsUrl.get(index);
                mPicsUrlDel.add(id);
                mPicsUrl.remove(index);
                // A photo that was linked and then removed is dropped from the pending binds, so
                // saving does not bind it.
                if (id != null && mPicsUrl3.contains(id)) {
                    mPicsUrl3.remove(id);
                }
            }
        }
    }

    public void swapFxPhotos(int from, int to) {
        synchronized (mPicsUrl) {
            int index1 = from - findDividerPosition() - 1;
            int index2 = to - findDividerPosition() - 1;
            if (index1 < mPicsUrl.size() && index2 < mPicsUrl.size()) {
                isChange = true;
                Collections.swap(mPicsUrl, index1, index2);
            }
        }
    }

    void loadApartLayouts(String houseId) {
        subscribe(ResetProvider.getRetrofit(BaseApp.getApp()).create(GistService.class).getApartLayouts(houseId),
                this::onApartLayoutLoaded,
                PublishedHouseEditPhotosActivityPresenter::ignoreError);
    }

    private void onApartLayoutLoaded(PublishApartLayoutModel result) throws Exception {
        // The list is shown only when the response has a non-empty list. Load errors are ignored.
        Optional.ofNullable(result)
                .filter(layout -> isValidApartLayout(result, layout))
                .ifPresent(this::showApartLayoutList);
    }

    private static boolean isValidApartLayout(PublishApartLayoutModel result, PublishApartLayoutModel layoutModel) {
        return result.getData() != null && result.getData().getList() != null && !result.getData().getList().isEmpty();
    }

    private void showApartLayoutList(PublishApartLayoutModel result) {
        runOnView(view -> view.showApartLayouts(result.getData().getList()));
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    void saveApartLayout(String houseId, List<PublishApartLayoutModel.DataBean.ApartLayoutListBean> layouts) {
        runOnView(view -> view.hideProgress());

        StringBuilder sb = new StringBuilder();
        for (PublishApartLayoutModel.DataBean.ApartLayoutListBean bean : layouts) {
            sb.append(bean.getId());
            sb.append(",");
        }
        // Drops the trailing comma. For example, ids 5 and 7 give "5,7".
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }

        subscribe(ResetProvider.getRetrofit(BaseApp.getApp()).create(GistService.class)
                        .bindPhotos(houseId, sb.toString(), "HOUSE_LAYOUT"),
                model -> onApartLayoutSaved(layouts, model),
                this::onApartSaveError);
    }

    private void onApartLayoutSaved(List<PublishApartLayoutModel.DataBean.ApartLayoutListBean> layouts, BaseModel model) throws Exception {
        runOnView(BaseMvp.FAView::hideProgress);
        for (PublishApartLayoutModel.DataBean.ApartLayoutListBean bean : layouts) {
            PicModel picModel = new PicModel();
            picModel.setPic(bean.getPic());
            picModel.setCanDelete(true);
            picModel.setLocal(false);
            // Saved layouts join the FX section and are recorded as new, so undo removes them.
            mPics.add(mPics.size() - 1, picModel);
            mPicsUrl.add(bean.getId());
            mPicsUrl2.add(bean.getId());
        }
        runOnView(view -> view.onLayoutPhotosAdded());
    }

    private void onApartSaveError(Throwable throwable) throws Exception {
        showErrorToast(throwable, "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
    }

    /**
     * Returns the index of the first divider, or -1 if there is none.
     */
    private int findDividerPosition() {
        return IntStream.range(0, mPics.size())
                .filter(this::isDividerAt)
                .boxed()
                .findFirst()
                .orElse(-1);
    }

    private boolean isDividerAt(int index) {
        return mPics.get(index).isTypeDivider();
    }
}
