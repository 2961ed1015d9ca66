/*
 * Keeps the editable state of a house's photo grid and syncs it with the server. setPhotoLists
 * builds the shared mPics grid in this order: first-section photos, an add tile, a divider,
 * second-section photos, then another add tile. The view's index-based edit methods map grid
 * positions onto parallel id lists by way of the divider. Edits are only recorded locally until
 * saveChanges runs one request chain (delete, layout order, unlink, bind, photo order), where each
 * step is skipped when it has nothing to send and a failure stops the chain. restoreLayoutPhotos
 * instead rolls back this session's additions and closes the view.
 */
package com.android.app.activity.publish.housephoto;

import com.android.app.provider.GistHelper;
import com.android.app.provider.helper.HttpUtil;
import com.alsavia.main.component.modelv3.AddImgModel;
import com.android.app.provider.model.BaseModel;
import com.alsavia.main.component.model.ExceptionModel;
import com.alsavia.main.component.model.ApartLayoutListBean;
import com.alsavia.main.component.model.PublishApartLayoutModel;
import com.android.app.provider.model.PublishEditModel;
import com.android.lib.toast.UI;
import com.android.lib.utils.TextTool;
import com.android.lib2.ui.mvp.BaseMvp;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.android.volley.VolleyError;
import com.alsavia.nonui.model.PicModel;
import com.braledex.network.net.QueueHelpter;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.PublishAddPhotoRequest;
import com.braledex.network.tools.ResponseListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java9.util.Optional;
import java9.util.stream.IntStream;

import timber.log.Timber;

public class PublishedHouseEditPhotosActivityPresenter extends BasePresenter<PublishedHouseEditPhotosActivityMvp.View> {

    /**
     * Set only by swapLayoutPhotos; makes saveLayoutOrder send layoutIdList1's current order.
     */
    private boolean isLayoutChange = false;
    /**
     * Set by swapFxPhotos and linkLayoutPhoto; makes saveFxPhotoOrder send mPicsUrl's current
     * order.
     */
    private boolean isChange = false;
    private String houseId;
    /**
     * Index into the current upload batch, shared by uploadNextPhoto and addPhotoToHouse, so a
     * batch must finish before another starts or both would advance the same counter.
     */
    private int pos = 0;
    /**
     * Ids of the second grid section in display order; grid position p maps to index p - divider -
     * 1.
     */
    private final ArrayList<String> mPicsUrl = new ArrayList<>();
    /**
     * Second-section ids the user removed; sent to removeHousePhotos on save.
     */
    private final ArrayList<String> mPicsUrlDel = new ArrayList<>();
    /**
     * Ids added to the second section this session (uploads, linked first-section photos,
     * apartment layouts); removed from the house again by undoAddedPhotos.
     */
    private final ArrayList<String> mPicsUrl2 = new ArrayList<>();

    /**
     * Ids of the first section in display order; that section starts at grid index 0, so a grid
     * position is used directly as an index here.
     */
    private final ArrayList<String> layoutIdList1 = new ArrayList<>();


    /**
     * First-section ids copied into the second section by linkLayoutPhoto; bound with type
     * HOUSE_PHOTO on save.
     */
    private final ArrayList<String> mPicsUrl3 = new ArrayList<>();
    /**
     * First-section ids the user removed; deleted through deletePhotos as the first save step.
     */
    private final ArrayList<String> mPicsUrlDel2 = new ArrayList<>();
    /**
     * First-section ids uploaded this session; deleted by restoreLayoutPhotos.
     */
    private final ArrayList<String> layoutIdList2 = new ArrayList<>();

    /**
     * Grid model handed to the view by getPicModels as this same list object, so changes the view
     * makes to it are what findDividerPosition later reads.
     */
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
        sendToView(view -> view.showProgress(0));
        makeThrowableCall(GistHelper.gist()
                        .getHouseEditDetail(houseId),
                this::onEditModelLoaded,
                this::onLoadDetailError);
    }

    /**
     * Hides progress, logs the error and shows the server's error text, falling back to a fixed
     * message when there is none.
     */
    private void onLoadDetailError(Throwable e) throws Exception {
        sendToView(BaseMvp.FAView::hideProgress);
        ExceptionModel exceptionModel = HttpUtil.fromThrowable(e);
        Timber.e(e);
        String errMsg = exceptionModel != null && !TextTool.isEmptyOrNull(exceptionModel.getErrorMsg()) ? exceptionModel.getErrorMsg() : "\u83b7\u53d6\u623f\u6e90\u8be6\u60c5\u5931\u8d25";
        sendToView(view -> view.showErrorMessage(errMsg));
    }

    /**
     * A null model or null detail only hides progress; the lists keep their previous contents.
     */
    public void onEditModelLoaded(PublishEditModel editModel) {
        sendToView(BaseMvp.FAView::hideProgress);

        if (editModel == null || editModel.getDetail() == null) {
            return;
        }

        setPhotoLists(editModel.getDetail().getPhotoListByFX(), editModel.getDetail().getPhotoListByFYXP());

        sendToView(view -> view.onPhotosUpdated(null, null));
    }

    /**
     * Same rebuild as onEditModelLoaded for a detail the caller already holds, with no request.
     */
    void applyDetail(PublishEditModel.DetailEntity detail) {
        if (detail == null) return;
        setPhotoLists(detail.getPhotoListByFX(), detail.getPhotoListByFYXP());
        sendToView(view -> view.onPhotosUpdated(null, null));
    }

    /**
     * Example: photoListByFYXP [A, B] and photoListByFX [C] give [A, B, add, divider, C, add],
     * with the divider at 3, so grid position 4 is mPicsUrl index 0. Only mPics, layoutIdList1 and
     * mPicsUrl are reset; pending deletions, additions, links and change flags survive a rebuild.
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
                // Certificate photos are shown as not deletable.
                model.setCanDelete(!photoListByFYXPEntity.isCertificate());
                model.setLocal(false);
                mPics.add(model);
            }
        }

        // Add tile closing the first section; non-apartment uploads are inserted just before it,
        // at divider - 1.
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

        // Trailing add tile; second-section additions go just before it, at size - 1.
        PicModel addModel2 = new PicModel();
        addModel2.setAdd(true);
        mPics.add(addModel2);
    }

    //上传图片
    void uploadPhotos(ArrayList<String> photoPaths, boolean isApartTab, String typeId) {
        if (photoPaths == null || photoPaths.size() <= 0) return;
        // Restart at the first path; pos then advances only after each photo has been registered.
        pos = 0;
        sendToView(view -> view.showProgress(0));
        uploadNextPhoto(photoPaths, isApartTab, typeId);
    }

    /**
     * True when either order flag is set, anything was added in either section, or anything is
     * marked for removal.
     */
    boolean hasUnsavedChanges() {
        if (isChange || isLayoutChange) return true;
        if (!mPicsUrl2.isEmpty() || !layoutIdList2.isEmpty()) return true;
        return !mPicsUrlDel.isEmpty() || !mPicsUrlDel2.isEmpty();
    }

    /**
     * Looks only at additions made this session, which the rollback would undo.
     */
    boolean hasNewPhotos() {
        return !mPicsUrl2.isEmpty() || !layoutIdList2.isEmpty();
    }

    void saveChanges(boolean passMinCheck) {
        // This local pos is the divider index, not the upload counter. The divider follows the
        // first-section photos and their add tile, so pos - 1 is the photo count: two photos put
        // the divider at 3 and pass, while one photo fails unless passMinCheck is set.
        int pos = findDividerPosition();
        if (!passMinCheck && pos - 1 <= 1) {
            sendToView(view -> view.showErrorMessage("\u8bf7\u81f3\u5c11\u9009\u62e9\u4e0a\u4f20\u4e24\u5f20\u56fe\u7247"));
            return;
        }

        sendToView(view -> view.showProgress(0));
        // Starts the save chain; each step calls the next only on success, and every error handler
        // hides progress and toasts, so later steps are not sent.
        deleteRemovedPhotos();
    }

    void deleteRemovedPhotos() {
        // First step; goes straight to saveLayoutOrder when nothing was removed from the first
        // section.
        if (mPicsUrlDel2.isEmpty()) {
            saveLayoutOrder();
        } else {
            makeThrowableCall(GistHelper.gist()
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
            makeThrowableCall(GistHelper.gist()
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
        // Unlinks the removed second-section ids from this house.
        if (mPicsUrlDel.isEmpty()) {
            saveLinkedPhotos();
        } else {
            makeThrowableCall(GistHelper.gist()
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
        // Binds the first-section photos that were copied into the second section to the house.
        if (mPicsUrl3.isEmpty()) {
            saveFxPhotoOrder();
        } else {
            makeThrowableCall(GistHelper.gist()
                            .bindPhotos(houseId, joinIds(mPicsUrl3), "HOUSE_PHOTO"),
                    this::onLinkedPhotosSaved,
                    this::onLinkedPhotosError);
        }
    }

    private void onLinkedPhotosSaved(BaseModel result) throws Exception {
        sendToView(view -> view.hideProgress());
        saveFxPhotoOrder();
    }

    private void onLinkedPhotosError(Throwable e) throws Exception {
        showErrorToast(e, "\u4fdd\u5b58\u5931\u8d25");
    }

    void saveFxPhotoOrder() {
        // Last step; with no reordering, the chain finishes here without a request.
        if (!isChange) {
            sendToView(view -> view.hideProgress());
            sendToView(view -> view.onUpdateSuccess());
        } else {
            makeThrowableCall(GistHelper.gist()
                            .sortHousePhotos(joinIds(mPicsUrl), houseId),
                    this::onFxPhotoOrderSaved,
                    this::onFxPhotoOrderError);
        }
    }

    private void onFxPhotoOrderSaved(BaseModel result) throws Exception {
        sendToView(BaseMvp.FAView::hideProgress);
        sendToView(view -> view.onUpdateSuccess());
    }

    private void onFxPhotoOrderError(Throwable e) throws Exception {
        showErrorToast(e, "\u4fdd\u5b58\u5931\u8d25");
    }

    /**
     * Rollback in three steps: delete this session's first-section uploads, then undoAddedPhotos
     * removes second-section additions from the house, then onUndoSuccess closes the view. A
     * failure at either request stops there with a toast.
     */
    void restoreLayoutPhotos() {
        sendToView(view -> view.showProgress(0));
        makeThrowableCall(GistHelper.gist()
                        .deletePhotos(joinIds(layoutIdList2)),
                this::undoAddedPhotos,
                e -> showErrorToast(e, "\u8fd8\u539f\u64cd\u4f5c\u5931\u8d25"));
    }

    public void undoAddedPhotos(BaseModel result) {
        makeThrowableCall(GistHelper.gist().removeHousePhotos(joinIds(mPicsUrl2), houseId),
                this::onUndoSuccess,
                e -> showErrorToast(e, "\u8fd8\u539f\u64cd\u4f5c\u5931\u8d25"));
    }

    /**
     * Shared error handler for the save and rollback chains: hides progress and toasts the server
     * message, or defaultMsg when the error carries none.
     */
    void showErrorToast(Throwable e, String defaultMsg) {
        sendToView(BaseMvp.FAView::hideProgress);
        ExceptionModel exceptionModel = HttpUtil.fromThrowable(e);
        UI.showToast(exceptionModel != null && !TextTool.isEmptyOrNull(exceptionModel.getErrorMsg()) ? exceptionModel.getErrorMsg() : defaultMsg);
    }

    /**
     * Comma-joins ids in list order, e.g. [a, b, c] gives a,b,c; an empty list gives an empty
     * string.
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
        sendToView(BaseMvp.FAView::hideProgress);
        sendToView(view -> view.closeView());
    }

    /**
     * Uploads the file at pos and hands the returned URL string to addPhotoToHouse. On failure it
     * toasts, and the remaining paths are not uploaded.
     */
    private void uploadNextPhoto(List<String> photoPaths, boolean isApartTab, String typeId) {
        QueueHelpter.uploadFile(new File(photoPaths.get(pos)), new ResponseListener<String>() {
            @Override
            public void onSuccessResponse(String response) {
                String imgUrl = response;
                onImageUploaded(imgUrl);
            }

            public void onImageUploaded(String imgUrl) {
                addPhotoToHouse(imgUrl, photoPaths, isApartTab, typeId);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                UI.showToast("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
                sendToView(BaseMvp.FAView::hideProgress);
            }
        });
    }

    /**
     * Registers an uploaded URL against typeId; the apartment tab sends type 1 with entity type 3,
     * the other tab type 0 with entity type 0.
     */
    public void addPhotoToHouse(String imgUrl, List<String> photoUrls, boolean isApartTab, String typeId) {

        PublishAddPhotoRequest addPhotoRequest = new PublishAddPhotoRequest();
        addPhotoRequest.initParams(imgUrl);
        addPhotoRequest.setEntityId(typeId);
        if (isApartTab) {
            addPhotoRequest.setType("1");
            addPhotoRequest.setEntityType("3");
        } else {
            addPhotoRequest.setType("0");
            addPhotoRequest.setEntityType("0");
        }

        ServiceUtils.requestWithParams(addPhotoRequest, AddImgModel.class, new ResponseListener<AddImgModel>() {
            @Override
            public void onSuccessResponse(AddImgModel response) {
                AddImgModel photoModel = response;
                onPhotoAdded(photoModel);
            }

            public void onPhotoAdded(AddImgModel photoModel) {
                PicModel model = new PicModel();
                // The grid shows the local path from photoUrls, not the uploaded URL.
                model.setPic(photoUrls.get(pos));
                if (isApartTab) {
                    // Apartment-tab photos join the second section before its trailing add tile;
                    // all others go before the first section's add tile.
                    mPics.add(mPics.size() - 1, model);
                    mPicsUrl.add(photoModel.getData().getId());
                    mPicsUrl2.add(photoModel.getData().getId());
                } else {
                    mPics.add(findDividerPosition() - 1, model);
                    layoutIdList1.add(photoModel.getData().getId());
                    layoutIdList2.add(photoModel.getData().getId());
                }
                sendToView(view -> view.notifyPhotosChanged());
                // Moves to the next path only after this one is registered, so uploads run
                // strictly one after another; three paths finish when pos is 2.
                if (pos + 1 >= photoUrls.size()) {
                    sendToView(view -> view.hideProgress());
                } else {
                    pos++;
                    uploadNextPhoto(photoUrls, isApartTab, typeId);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed registration hides progress with no message and stops the remaining
                // uploads.
                sendToView(BaseMvp.FAView::hideProgress);
            }
        });
    }

    /**
     * Copies a first-section photo into the second section at grid position toPos. fromPos must
     * lie before the divider because it doubles as a layoutIdList1 index, and isChange makes the
     * save send the new second-section order.
     */
    void linkLayoutPhoto(int fromPos, int toPos) {
        if (fromPos < findDividerPosition()) {
            String id = layoutIdList1.get(fromPos);
            insertFxPhoto(id, toPos);
            mPicsUrl3.add(id);
            isChange = true;
        }
    }

    /**
     * position is a grid index, which equals the layoutIdList1 index within the first section;
     * positions past the list are ignored.
     */
    public void removeLayoutPhoto(int position) {
        synchronized (layoutIdList1) {
            if (position < layoutIdList1.size()) {
                mPicsUrlDel2.add(layoutIdList1.get(position));
                layoutIdList1.remove(position);
            }
        }
    }

    /**
     * Only the id order changes here; mPics is not touched.
     */
    public void swapLayoutPhotos(int from, int to) {
        synchronized (layoutIdList1) {
            if (from < layoutIdList1.size() && to < layoutIdList1.size()) {
                isLayoutChange = true;
                Collections.swap(layoutIdList1, from, to);
            }
        }
    }

    /**
     * Maps the grid position to a list index: divider 3 and toPos 5 give index 1. Only indexes
     * below the current size insert, so a drop at or past the end does nothing. The id also goes
     * into mPicsUrl2, so a rollback removes it from the house.
     */
    public void insertFxPhoto(String id, int toPos) {
        synchronized (mPicsUrl) {
            int index = toPos - findDividerPosition() - 1;
            if (index < mPicsUrl.size()) {
                mPicsUrl2.add(id);
                mPicsUrl.add(index, id);
            }
        }
    }

    /**
     * Marks the id for unlinking on save and drops any pending bind for it, so a photo that is
     * linked and then removed is not bound.
     */
    public void removeFxPhoto(int position) {
        synchronized (mPicsUrl) {
            int dividerPos = findDividerPosition();
            int index = position - dividerPos - 1;
            if (index < mPicsUrl.size()) {
                String id = mPicsUrl.get(index);
                mPicsUrlDel.add(id);
                mPicsUrl.remove(index);
                if (id != null && mPicsUrl3.contains(id)) {
                    mPicsUrl3.remove(id);
                }
            }
        }
    }

    /**
     * Both grid positions are mapped with the same divider index; the swap is recorded only when
     * both indexes fall below the list size.
     */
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
        makeThrowableCall(GistHelper.gist().getRecommandApart(houseId),
                this::onApartLayoutLoaded,
                PublishedHouseEditPhotosActivityPresenter::ignoreError);
    }

    /**
     * Shows the suggested layouts only when the response has a non-empty list; load errors are
     * discarded by ignoreError.
     */
    private void onApartLayoutLoaded(PublishApartLayoutModel result) throws Exception {
        Optional.ofNullable(result)
                .filter(layout -> isValidApartLayout(result, layout))
                .ifPresent(this::showApartLayoutList);
    }

    private static boolean isValidApartLayout(PublishApartLayoutModel result, PublishApartLayoutModel layoutModel) {
        return result.getData() != null && result.getData().getList() != null && !result.getData().getList().isEmpty();
    }

    private void showApartLayoutList(PublishApartLayoutModel result) {
        sendToView(view -> view.showApartLayouts(result.getData().getList()));
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Joins the chosen layout ids: 7 and 9 build 7,9, which is trimmed to 7,9 before binding with
     * type HOUSE_LAYOUT.
     */
    void saveApartLayout(String houseId, List<ApartLayoutListBean> layouts) {
        sendToView(view -> view.showProgress(0));

        StringBuilder sb = new StringBuilder();
        for (ApartLayoutListBean bean : layouts) {
            sb.append(bean.getId());
            sb.append(",");
        }
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }

        makeThrowableCall(GistHelper.gist()
                        .bindPhotos(houseId, sb.toString(), "HOUSE_LAYOUT"),
                model -> onApartLayoutSaved(layouts, model),
                this::onApartSaveError);
    }

    /**
     * After binding, each layout is added before the second section's trailing add tile and
     * recorded in mPicsUrl and mPicsUrl2, so it is saved in order and removed again by a rollback.
     */
    private void onApartLayoutSaved(List<ApartLayoutListBean> layouts, BaseModel model) throws Exception {
        sendToView(BaseMvp.FAView::hideProgress);
        for (ApartLayoutListBean bean : layouts) {
            PicModel picModel = new PicModel();
            picModel.setPic(bean.getPic());
            picModel.setCanDelete(true);
            picModel.setLocal(false);
            mPics.add(mPics.size() - 1, picModel);
            mPicsUrl.add(bean.getId());
            mPicsUrl2.add(bean.getId());
        }
        sendToView(view -> view.collapseApartGrid());
    }

    private void onApartSaveError(Throwable throwable) throws Exception {
        showErrorToast(throwable, "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
    }

    /**
     * Index of the first divider tile in mPics, or -1 when there is none, as happens before
     * setPhotoLists has run.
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
