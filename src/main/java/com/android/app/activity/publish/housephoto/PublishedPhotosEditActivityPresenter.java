/*
 * Tracks edits to two photo sections of one order, the order photos and the house detail photos,
 * and sends them to the server in fixed chains. picModels is the grid the view shows, and
 * detail-section positions from the view are converted through the divider's index. Edits only
 * change id lists and dirty flags until checkAndSave or commitUploads runs. Each server step
 * starts only after the previous one succeeds, and any failure hides the progress, shows a toast
 * and stops the chain. Uploads run one file at a time, and each file is followed by a request that
 * registers the image and inserts it into the grid.
 */
package com.android.app.activity.publish.housephoto;

import com.android.app.activity.publish.ImgOptUtl;
import com.android.app.provider.helper.OKErrorAnalysis;
import com.android.app.provider.request.Gist;
import com.android.lib.toast.UI;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.android.volley.VolleyError;
import com.alsavia.littlebusiness.model.EditPhotoResultModel;
import com.alsavia.littlebusiness.model.sell.EditHouseDetailModel;
import com.alsavia.littlebusiness.model.sell.HousePhotoListEntity;
import com.alsavia.littlebusiness.model.sell.OrderEntity;
import com.alsavia.littlebusiness.model.sell.PhotoListEntity;
import com.alsavia.littlebusiness.provider.presenters.HouseStateDetailPst;
import com.alsavia.main.component.model.ApartLayoutListBean;
import com.android.app.provider.model.BaseModel;
import com.android.app.provider.modelv3.BaseModelV3;
import com.alsavia.main.component.modelv3.AddImgModel;
import com.alsavia.nonui.model.PicModel;
import com.alsavia.nonui.util.JSONUpUtils;
import com.braledex.network.net.QueueHelpter;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.PublishAddPhotoRequest;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.zenmetor.ui.helper.CheckUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps the order photos and the house detail photos while they are edited,
 * and saves their changes.
 */
public class PublishedPhotosEditActivityPresenter extends BasePresenter<PublishedPhotosEditActivityMvp.View> implements PublishedPhotosEditActivityMvp.Presenter {
    /**
     * Entity id for order-photo requests and the order id written into the cover result.
     */
    private String orderId;
    private boolean owner;
    /**
     * Set by setHouseId or overwritten by applyHouseDetail from the loaded order; used as the
     * entity id for detail-photo requests.
     */
    private String houseId;
    /**
     * Cover snapshot taken from the first detail photo when the lists are filled; buildCoverResult
     * compares against it and replaces it whenever it returns a result.
     */
    private EditPhotoResultModel editPhotoResult;
    /**
     * Set when detail photos are swapped or an order photo is moved into the detail section; makes
     * finishSave send the detail order.
     */
    private boolean detailSortDirty = false;
    /**
     * Set by swapOrderPhotos; makes sortPhotos send orderPhotoIds during the save chain.
     */
    private boolean sortDirty = false;

    /**
     * Position in the current upload batch; reset by uploadImgs and cancelUploads and advanced
     * only after an image is registered, so it also picks the path of the next file.
     */
    private AtomicInteger uploadIndex = new AtomicInteger(0);


    /**
     * Ids of add-photo requests, kept so cancelUploads can cancel them; the shown code only
     * appends to it.
     */
    private List<String> requestIds = new ArrayList<String>();

    /**
     * Ids that entered the detail section through uploads, layout photos or moves; saveNewPhotos
     * sends them as the last step of commitUploads.
     */
    private final ArrayList<String> newPhotoIds = new ArrayList<>();
    /**
     * Detail photo ids taken out by removeDetailPhoto, sent by processRemovedIds.
     */
    private final ArrayList<String> removedIds = new ArrayList<>();
    /**
     * Ids of the photos after the divider, in the order finishSave sends; moved ids are replaced
     * by their copies' ids in processMovedIds.
     */
    private final ArrayList<String> detailPhotoIds = new ArrayList<>();
    /**
     * Order photo ids moved into the detail section whose move is still to be sent.
     */
    private final ArrayList<String> movedIds = new ArrayList<>();

    /**
     * PicModels of the moved photos, handed to copyPics; removeDetailPhoto keeps it in step with
     * movedIds.
     */
    private final ArrayList<PicModel> pendingPicModels = new ArrayList<>();
    /**
     * Ids of order photos uploaded in this session, sent first by commitUploads.
     */
    private final ArrayList<String> pendingAddIds = new ArrayList<>();
    /**
     * Order photo ids taken out by deletePhoto; processDeletedIds sends them as the first step of
     * the save chain.
     */
    private final ArrayList<String> deletedIds = new ArrayList<>();
    /**
     * Ids of the photos before the first add tile, in the order sortPhotos sends.
     */
    private final ArrayList<String> orderPhotoIds = new ArrayList<>();

    /**
     * Grid backing the view, laid out as order photos, add tile, divider, detail photos, add tile;
     * e.g. [o0, o1, add, divider, d0, d1, add]. fillPhotoLists rebuilds it, and new photos are
     * inserted just before one of the add tiles.
     */
    private ArrayList<PicModel> picModels = new ArrayList<>();

    private HouseStateDetailPst houseStateDetailPst;

    /**
     * Scans for the divider and returns its position, or -1 if none is found or the scan throws.
     * With two order photos it is 3, so list position 5 maps to detail index 5 - 3 - 1 = 1.
     */
    private int dividerIndex() {
        try {
            for (int i = 0; i < picModels.size(); i++) {
                if (picModels.get(i).isTypeDivider()) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Second step of the save chain: sends the order ids only when their order changed, then goes
     * on to removals; a failed sort stops the chain through handleSaveError.
     */
    void sortPhotos() {
        if (!sortDirty) {
            processRemovedIds();
        } else {
            makeThrowableCall(Gist.service().sortImgs(joinIds(orderPhotoIds)),
                    model -> processRemovedIds(),
                    throwable -> handleSaveError(throwable, "保存失败"));
        }
    }

    @Override
    protected void onDestroy() {
        // The base class is torn down first, then the lazily made detail presenter, if one exists,
        // is told to finish.
        super.onDestroy();
        if (houseStateDetailPst != null) {
            houseStateDetailPst.processActivitiesFinish();
        }
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderPhotoCount() {
        return orderPhotoIds.size();
    }

    boolean hasNewPhotos() {
        return !newPhotoIds.isEmpty() || !pendingAddIds.isEmpty();
    }

    /**
     * True if any flag or pending list holds an edit; movedIds is not checked, but a move also
     * sets detailSortDirty and adds to newPhotoIds.
     */
    boolean hasChanges() {
        return detailSortDirty || sortDirty || !newPhotoIds.isEmpty() || !pendingAddIds.isEmpty() || !removedIds.isEmpty() || !deletedIds.isEmpty();
    }

    /**
     * Third step: sends the removed detail ids when there are any, then continues with moves; a
     * failure stops the chain.
     */
    void processRemovedIds() {
        if (removedIds.isEmpty()) {
            processMovedIds();
        } else {
            ImgOptUtl.optImgs(joinIds(removedIds), new ImgOptUtl.OnImgOptListener() {
                @Override
                public void onSuccess() {
                    processMovedIds();
                }

                @Override
                public void onFail(String msg) {
                    handleSaveFailure(msg);
                }
            });
        }
    }

    /**
     * Shows blocking progress, creates the detail presenter on first use, and loads the edit
     * detail; the callback hides the progress and either fills the grid or shows the returned
     * errors.
     */
    public void loadHouseStateDetail(String houseId) {
        sendToView(view -> view.showBlockingProgress(0));
        if (houseStateDetailPst == null) {
            synchronized (this) {
                houseStateDetailPst = new HouseStateDetailPst();
            }
        }
        houseStateDetailPst.loadEditDetail(houseId, houseStateDetailModel -> {
            sendToView(view -> view.hideProgress());
            if (houseStateDetailModel.isSuccess()) {
                applyHouseDetail(houseStateDetailModel);
            } else {
                sendToView(view -> view.showErrorMessage(houseStateDetailModel.getErrors()));
            }
        });
    }

    public int getDetailPhotoCount() {
        return detailPhotoIds.size();
    }

    public ArrayList<PicModel> getPicModels() {
        return picModels;
    }

    /**
     * The cover is the first grid item when it is a real photo, i.e. the first order photo. A
     * result is built only if the lists were filled with at least one detail photo and the cover
     * differs from the stored key. E.g. stored key k1 and first item k2 give JSON with k2, the
     * detail count and the detail plus order count. The stored result then becomes k2, so a second
     * call returns null.
     */
    public String buildCoverResult() {
        String cover = null;
        if (picModels != null && !picModels.isEmpty() && !picModels.get(0).isAdd() && !picModels.get(0).isTypeDivider()) {
            cover = picModels.get(0).getPic();
        }
        if (CheckUtil.isNotEmpty(cover)) {
            if (editPhotoResult != null && !cover.equals(editPhotoResult.getCoverKey())) {
                editPhotoResult = new EditPhotoResultModel(orderId, cover, picModels.get(0).isLocal(),
                        getDetailPhotoCount(), getDetailPhotoCount() + getOrderPhotoCount());
                return JSONUpUtils.toJson(editPhotoResult);
            }
        }
        return null;
    }

    /**
     * Last step of the save chain: sends the detail order only when it changed, then reports
     * success to the view; a failed sort stops the chain.
     */
    void finishSave() {
        if (!detailSortDirty) {
            sendToView(view -> view.hideProgress());
            sendToView(view -> view.onUpdateSuccess());
        } else {
            makeThrowableCall(Gist.service().sortImgs(joinIds(detailPhotoIds)),
                    model -> {
                        sendToView(view -> view.hideProgress());
                        sendToView(view -> view.onUpdateSuccess());
                    },
                    throwable -> handleSaveError(throwable, "保存失败"));
        }
    }

    /**
     * Fourth step: sends the moved ids, then copies their pictures. The copy must finish before
     * finishSave, because the detail order it sends has to hold the copies' ids.
     */
    void processMovedIds() {
        if (movedIds.isEmpty()) {
            finishSave();
        } else {
            ImgOptUtl.optImgs(joinIds(movedIds), new ImgOptUtl.OnImgOptListener() {
                @Override
                public void onSuccess() {
                    ImgOptUtl.copyPics(pendingPicModels, orderId, houseId, owner, new ImgOptUtl.OnImgOptListener() {
                        @Override
                        public void onSuccess() {
                            // the copied pictures got new ids, replace the old ones in place
                            for (PicModel item : pendingPicModels) {
                                // e.g. detailPhotoIds [d0, o1] with o1 copied as n1 becomes [d0,
                                // n1], so the same position is kept.
                                String picId = item.getLastPicId();
                                if (movedIds.contains(picId)) {
                                    int index = movedIds.indexOf(picId);
                                    movedIds.remove(picId);
                                    movedIds.add(index, item.getPicId());
                                }
                                if (detailPhotoIds.contains(picId)) {
                                    int index = detailPhotoIds.indexOf(picId);
                                    detailPhotoIds.remove(picId);
                                    detailPhotoIds.add(index, item.getPicId());
                                }
                            }
                            finishSave();
                        }

                        @Override
                        public void onFail(String msg) {
                            handleSaveFailure(msg);
                        }
                    });
                }

                @Override
                public void onFail(String msg) {
                    handleSaveFailure(msg);
                }
            });
        }
    }

    /**
     * First step of the save chain started by checkAndSave: deletes removed order photos when
     * there are any, then goes on to sortPhotos.
     */
    void processDeletedIds() {
        if (deletedIds.isEmpty()) {
            sortPhotos();
        } else {
            ImgOptUtl.optImgs(joinIds(deletedIds), new ImgOptUtl.OnImgOptListener() {
                @Override
                public void onSuccess() {
                    sortPhotos();
                }

                @Override
                public void onFail(String msg) {
                    handleSaveFailure(msg);
                }
            });
        }
    }

    /**
     * Linear scan of the grid for the item with this id; a null id or no match gives null.
     */
    private PicModel findPicModel(String picId) {
        synchronized (picModels) {
            for (PicModel item : getPicModels()) {
                if (picId != null && picId.equals(item.getPicId())) {
                    return item;
                }
            }
        }
        return null;
    }


    /**
     * Ignores a response without order data; otherwise it takes houseId from the order before
     * refilling the grid, so later detail-photo requests use it.
     */
    public void applyHouseDetail(EditHouseDetailModel houseStateDetailModel) {
        if (houseStateDetailModel == null || houseStateDetailModel.getData() == null || houseStateDetailModel.getData().getOrder() == null) {
            return;
        }
        OrderEntity orderData = houseStateDetailModel.getData().getOrder();
        houseId = orderData.getHouseId();
        fillPhotoLists(orderData.getHousePhotoList(), orderData.getPhotoList());
        sendToView(view -> view.showSelectedPhotos(null, null));
    }

    /**
     * Only the upper bound is checked; a valid swap marks the order as dirty for the next save.
     */
    public void swapOrderPhotos(int from, int to) {
        synchronized (orderPhotoIds) {
            if (from < orderPhotoIds.size() && to < orderPhotoIds.size()) {
                sortDirty = true;
                Collections.swap(orderPhotoIds, from, to);
            }
        }
    }

    /**
     * Sends the uploaded order ids, then saveNewPhotos sends the new detail ids and closes the
     * view; any failure stops there.
     */
    void commitUploads() {
        sendToView(view -> view.showBlockingProgress(0));
        ImgOptUtl.optImgs(joinIds(pendingAddIds), new ImgOptUtl.OnImgOptListener() {
            @Override
            public void onSuccess() {
                saveNewPhotos(null);
            }

            @Override
            public void onFail(String msg) {
                handleSaveFailure(msg);
            }
        });
    }


    /**
     * Refills the grid from an order without touching houseId; a null order is ignored.
     */
    void applyOrder(OrderEntity order) {
        if (order == null)
            return;
        fillPhotoLists(order.getHousePhotoList(), order.getPhotoList());
        sendToView(view -> view.showSelectedPhotos(null, null));
    }


    /**
     * Sends the new detail ids, then onSaveSuccess hides the progress and closes the view.
     */
    public void saveNewPhotos(BaseModel baseModel) {
        ImgOptUtl.optImgs(joinIds(newPhotoIds), new ImgOptUtl.OnImgOptListener() {
            @Override
            public void onSuccess() {
                onSaveSuccess(null);
            }

            @Override
            public void onFail(String msg) {
                handleSaveFailure(msg);
            }
        });
    }


    /**
     * The position indexes orderPhotoIds directly; the id is queued for deletion and leaves the
     * order list at once.
     */
    public void deletePhoto(int position) {
        synchronized (orderPhotoIds) {
            if (position < orderPhotoIds.size()) {
                deletedIds.add(orderPhotoIds.get(position));
                orderPhotoIds.remove(position);
            }
        }
    }

    void fillPhotoLists(
            List<HousePhotoListEntity> housePhotoList,
            List<PhotoListEntity> photoList) {

        // Only the grid and the two id lists are cleared; pending edit lists, dirty flags and
        // editPhotoResult keep their contents unless replaced below.
        picModels.clear();
        orderPhotoIds.clear();
        detailPhotoIds.clear();

        // The cover snapshot is created only when detail photos exist, which is why
        // buildCoverResult returns null otherwise.
        if (housePhotoList != null && !housePhotoList.isEmpty()) {
            editPhotoResult = new EditPhotoResultModel();

            HousePhotoListEntity first = housePhotoList.get(0);

            editPhotoResult.setSiLocal(false);
            editPhotoResult.setOrderId(orderId);
            editPhotoResult.setCoverKey(first.getPic());
        }

        if (photoList != null) {
            for (PhotoListEntity item : photoList) {
                orderPhotoIds.add(item.getId());

                PicModel model = new PicModel();
                model.setPic(item.getPic());
                model.setPicId(item.getId());
                // Certificate photos are marked as not deletable.
                model.setCanDelete(!item.getSiCertificate());
                model.setLocal(false);

                // Rebuilds the upload result JSON from the stored size, key and format, with an
                // empty persistentId.
                JsonObject object = new JsonObject();
                object.addProperty("w", item.getWidth());
                object.addProperty("h", item.getHeight());
                object.addProperty("size", item.getSize());
                object.addProperty("key", item.getPic());
                object.addProperty("format", item.getFormat());
                object.addProperty("persistentId", "");
                model.setQiNiuResult(object.toString());

                picModels.add(model);
            }
        }


        // The add tile and divider separate the sections; dividerIndex and every position
        // conversion depend on this layout.
        PicModel addModel = new PicModel();
        addModel.setAdd(true);
        picModels.add(addModel);
        PicModel divider = new PicModel();
        divider.setTypeDivider(true);
        picModels.add(divider);

        if (housePhotoList != null) {
            for (HousePhotoListEntity item : housePhotoList) {
                detailPhotoIds.add(item.getId());

                PicModel model = new PicModel();
                model.setPic(item.getPic());
                model.setPicId(item.getId());
                model.setCanDelete(!item.getSiCertificate());
                model.setLocal(false);

                JsonObject object = new JsonObject();
                object.addProperty("w", item.getWidth());
                object.addProperty("h", item.getHeight());
                object.addProperty("size", item.getSize());
                object.addProperty("key", item.getPic());
                object.addProperty("format", item.getFormat());
                object.addProperty("persistentId", "");
                model.setQiNiuResult(object.toString());

                picModels.add(model);
            }
        }

        // The trailing add tile stays last, so detail photos are inserted at size() - 1.
        PicModel addModelMore = new PicModel();
        addModelMore.setAdd(true);
        picModels.add(addModelMore);
    }

    /**
     * Both positions are converted from list to detail coordinates; e.g. divider at 3 turns 4 and
     * 6 into 0 and 2. Only the upper bound is checked before the swap.
     */
    public void swapDetailPhotos(int from, int to){
        synchronized (detailPhotoIds) {
            from = from - dividerIndex() - 1;
            to = to - dividerIndex() - 1;
            if (from < detailPhotoIds.size() && to < detailPhotoIds.size()) {
               detailSortDirty = true;
                Collections.swap(detailPhotoIds, from, to);
            }
        }
    }

    /**
     * Shows the returned apartment list; missing data and errors are ignored without a message.
     */
    void loadRecommendApart(String businessApartId) {
        makeThrowableCall(Gist.service().getRecommandApart(businessApartId),
                model -> {
                    if (model == null || model.getData() == null || model.getData().getList() == null) {
                        return;
                    }
                    sendToView(view -> view.showApartList(model.getData().getList()));
                },
                throwable -> {
                });
    }


    /**
     * Starts a batch from the first path; an empty or null list does nothing and shows no
     * progress.
     */
    void uploadImgs(ArrayList<String> imgs, boolean isHouse, final String uuid, boolean isBusiness) {
        if (imgs != null && imgs.size() > 0) {
            uploadIndex.set(0);
            sendToView(view -> view.showBlockingProgress(0));
            uploadNext(imgs, isHouse, uuid, isBusiness);
        }
    }

    /**
     * dividerIndex() - 1 is the order add tile's position, which equals the order photo count.
     * E.g. [o0, o1, add, divider, ...] gives 2 and saves, while one order photo gives 1 and shows
     * the error. force skips this check.
     */
    void checkAndSave(boolean force) {
        int divideIndex = dividerIndex() - 1;
        if (force || divideIndex > 1) {
            sendToView(view -> view.showBlockingProgress(0));
            processDeletedIds();
        } else {
            sendToView(view -> view.showErrorMessage("请至少选择上传两张图片"));
        }
    }

    /**
     * Uses the message parsed from the error when there is one, else the given fallback.
     */
    void handleSaveError(Throwable throwable, String fallbackMessage) {
        sendToView(view -> view.hideProgress());
        BaseModel errModel = OKErrorAnalysis.getExceptionModel(throwable);
        UI.showToast(errModel != null ? errModel.getErrorMsg() : fallbackMessage);
    }

    /**
     * Hides the progress and shows the failure's message, or 保存失败 when it has none.
     */
    void handleSaveFailure(String msg) {
        sendToView(view -> view.hideProgress());
        UI.showToast(CheckUtil.isNotEmpty(msg) ? msg : "保存失败");
    }

    /**
     * Joins ids with commas; e.g. [a, b, c] gives "a,b,c".
     */
    String joinIds(ArrayList<String> values) {
        StringBuilder builder = new StringBuilder();
        for (String id : values) {
            if (builder.toString().equals("")) {
                builder.append(id);
            } else {
                builder.append("," + id);
            }
        }
        return builder.toString();
    }

    /**
     * Ends a successful commitUploads by hiding the progress and closing the view.
     */
    public void onSaveSuccess(BaseModel baseModel) {
        sendToView(view -> view.hideProgress());
        sendToView(view -> view.close());
    }


    /**
     * Uploads the file at the current index; on success the returned upload result is registered
     * by requestAddPhoto, which then calls back here for the next file.
     */
    private void uploadNext(List<String> imgs, boolean isHouse, String uuId, boolean isBusiness) {
        final List<String> img = imgs;
        File file = new File(img.get(uploadIndex.get()));
        QueueHelpter.uploadFile(file, new ResponseListener<String>() {
            @Override
            public void onSuccessResponse(String s) {
                requestAddPhoto(s, img, isHouse, uuId, isBusiness);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed file upload ends the batch; later files are not tried.
                UI.showToast("图片上传失败");
                sendToView(view -> view.hideProgress());
            }
        });
    }

    /**
     * Registers an uploaded image with the server and, on success, inserts it into the grid and
     * the matching id lists before moving to the next file.
     */
    public void requestAddPhoto(String qiNiuResult, final List<String> imgs, final boolean isHouse, String uuid, boolean isBusiness) {
        PublishAddPhotoRequest request = new PublishAddPhotoRequest();
        request.initParams(qiNiuResult);

        String realType;
        String realEntityId;
        String realPicType;
        // The type is "1" for the detail section and "0" for the order section.
        realType = isHouse ? "1" : "0";

        // Business uploads use houseId with "3" for detail photos and orderId with "0" for order
        // photos; other uploads always use orderId with "8".
        if (isBusiness) {
            realEntityId = isHouse ? houseId : orderId;
            realPicType = isHouse ? "3" : "0";
        } else {
            realEntityId = orderId;
            realPicType = "8";
        }

        request.setType(realType);

        request.setEntityId(realEntityId);
        request.setEntityType(realPicType);
        final ResponseListener<AddImgModel> listener = new ResponseListener<AddImgModel>() {
            @Override
            public void onSuccessResponse(AddImgModel addImgModel) {
                if (BaseModelV3.respOk(addImgModel)) {
                    PicModel picModel = new PicModel();
                    picModel.setPicId(addImgModel.getData().getId());
                    picModel.setPic(imgs.get(uploadIndex.get()));
                    picModel.setQiNiuResult(qiNiuResult);
                    if (isHouse) {
                        // size() - 1 is the trailing add tile, so the photo ends the detail
                        // section.
                        picModels.add(picModels.size() - 1, picModel);
                        detailPhotoIds.add(addImgModel.getData().getId());
                        newPhotoIds.add(addImgModel.getData().getId());
                    } else {
                        // dividerIndex() - 1 is the order add tile, so the photo ends the order
                        // section; e.g. [o0, add, divider, ...] inserts at 1.
                        picModels.add(dividerIndex() - 1, picModel);
                        orderPhotoIds.add(addImgModel.getData().getId());
                        pendingAddIds.add(addImgModel.getData().getId());
                    }
                    sendToView(view -> view.notifyDataChanged());
                    // The index is advanced only here, so a failed request leaves it on the file
                    // that failed.
                    if (uploadIndex.incrementAndGet() >= imgs.size()) {
                        sendToView(view -> view.hideProgress());
                    } else {
                        uploadNext(imgs, isHouse, uuid, isBusiness);
                    }
                } else {
                    UI.showToast(addImgModel != null && CheckUtil.isNotEmpty(addImgModel.getErrorCodeMsg()) ? addImgModel.getErrorCodeMsg() : "上传图片失败");
                    sendToView(view -> view.hideProgress());
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error ends the batch without a toast.
                sendToView(view -> view.hideProgress());
            }
        };
        // The request id is kept so cancelUploads can cancel it.
        String requestId = ServiceUtils.requestWithParams(request, AddImgModel.class, listener);
        requestIds.add(requestId);
    }

    /**
     * Handles a drag from the order section into the detail section. The photo is inserted at the
     * target, and only if that insert was accepted is it taken out of the order list and queued as
     * a move with its PicModel.
     */
    void movePhoto(int fromPosition, int toPosition) {
        if (fromPosition < dividerIndex()) {
            String fromPic = orderPhotoIds.get(fromPosition);
            insertDetailPhoto(fromPic, toPosition);
            if (!detailPhotoIds.contains(fromPic)) {
                return;
            }
            movedIds.add(fromPic);
            orderPhotoIds.remove(fromPic);
            PicModel info = findPicModel(fromPic);
            if (info != null) {
                pendingPicModels.add(info);
            }
            detailSortDirty = true;
        }
    }

    /**
     * 插入图片信息
     *
     * @param position 插入位置
     */
    public void insertDetailPhoto(String picId, int position) {
        // Position is in list coordinates. It is recorded only when it maps to an existing detail
        // index or to the end of the detail section.
        synchronized (detailPhotoIds) {
            // e.g. divider at 3 and two detail photos: list position 6 gives index 2 and is
            // appended, while 7 gives 3 and is ignored.
            position = position - dividerIndex() - 1;
            if (position <= detailPhotoIds.size()) {
                newPhotoIds.add(picId);
                detailPhotoIds.add(position, picId);
            }
        }
    }

    /**
     * 删除图片信息
     *
     * @param position 位置
     */
    public void removeDetailPhoto(int position) {
        synchronized (detailPhotoIds) {
            position = position - dividerIndex() - 1;
            if (position < detailPhotoIds.size()) {
                String picId = detailPhotoIds.get(position);
                removedIds.add(picId);
                detailPhotoIds.remove(position);
                // A photo that was moved in from the order section and then removed is dropped
                // from the move lists, so processMovedIds neither moves nor copies it.
                if (picId != null && movedIds.contains(picId)) {
                    movedIds.remove(picId);
                    PicModel info = findPicModel(picId);
                    if (info != null) {
                        pendingPicModels.remove(info);
                    }
                }
            }
        }
    }

    /**
     * Registers a layout picture as a detail photo when isHouse is true. Otherwise it registers it
     * against the order with entity type "8", but on success it is still added to the detail
     * section.
     */
    void addLayoutPhoto(final ApartLayoutListBean layoutModel, boolean isHouse) {
        sendToView(view -> view.hideProgress());
        PublishAddPhotoRequest request = new PublishAddPhotoRequest();

        String entityId;
        String entityType;

        entityId = isHouse ? houseId : orderId;

        entityType = isHouse ? "3" : "8";

        request.setType("1");
        request.setEntityId(entityId);
        request.setEntityType(entityType);

        request.setFormat(layoutModel.getFormat());
        request.setPic(layoutModel.getPic());
        request.setSize(layoutModel.getSize());
        request.setWidth(layoutModel.getWidth());
        request.setHeight(layoutModel.getHeight());
        request.setPersistentId(layoutModel.getPersistentId());
        ServiceUtils.requestWithParams(request, AddImgModel.class, new ResponseListener<AddImgModel>() {
            @Override
            public void onSuccessResponse(AddImgModel addImgModel) {
                if (BaseModelV3.respOk(addImgModel)) {
                    PicModel picModel = new PicModel();
                    picModel.setPic(addImgModel.getData().getPic());
                    picModel.setPicId(addImgModel.getData().getId());
                    picModel.setCanDelete(true);
                    picModel.setLocal(false);

                    JsonObject object = new JsonObject();
                    object.addProperty("w", layoutModel.getWidth());
                    object.addProperty("h", layoutModel.getHeight());
                    object.addProperty("size", layoutModel.getSize());
                    object.addProperty("key", layoutModel.getPic());
                    object.addProperty("format", layoutModel.getFormat());
                    object.addProperty("persistentId", layoutModel.getPersistentId());
                    picModel.setQiNiuResult(object.toString());

                    // Inserted before the trailing add tile and recorded as a new detail photo for
                    // saveNewPhotos.
                    picModels.add(picModels.size() - 1, picModel);
                    detailPhotoIds.add(addImgModel.getData().getId());
                    newPhotoIds.add(addImgModel.getData().getId());
                    sendToView(view -> view.onDataReset());
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                handleSaveError(volleyError, "上传图片失败");
            }
        });

    }

    /**
     * Cancels every recorded add-photo request and resets the batch index; the recorded ids stay
     * in the list.
     */
    public void cancelUploads() {
        for (String requestId : requestIds) {
            if (CheckUtil.isNotEmpty(requestId))
                ServiceUtils.cancelRequest(requestId);
        }
        uploadIndex.set(0);
    }
}
