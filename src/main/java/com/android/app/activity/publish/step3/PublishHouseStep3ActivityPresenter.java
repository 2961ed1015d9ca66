package com.android.app.activity.publish.step3;

import com.alsavia.main.component.modelv3.AddImgModel;
import com.alsavia.main.component.modelv3.PublishHouseInfoModel;
import com.alsavia.nonui.model.BaseModel;
import com.alsavia.nonui.model.PicModel;
import com.android.app.provider.GistHelper;
import com.android.app.provider.modelv3.BaseModelV3;
import com.android.lib.toast.UI;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.android.volley.VolleyError;
import com.braledex.network.net.QueueHelpter;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.PublishAddPhotoRequest;
import com.braledex.network.tools.ResponseListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Submits the sell listing of the last publish step, then its photos in stages, each stage handing
 * over to the next through the view: new photos are uploaded to Qiniu and added to the listing
 * (then uploadNetHouseTransfer), photos taken over from a net listing are added (then
 * uploadHousePhotos), the order is saved (then deletePhotos), removed photos are deleted (then
 * navigateToSuccess). A failed stage hides the progress and shows why; the listing stays as saved.
 */
public class PublishHouseStep3ActivityPresenter extends BasePresenter<PublishHouseStep3ActivityMvp.View>
        implements PublishHouseStep3ActivityMvp.Presenter {

    /** Detail photos of a sell listing: type 0, entity type 0 (the house order). */
    private static final String PHOTO_TYPE = "0";
    private static final String ENTITY_TYPE = "0";

    public void publishHouse2(Map<String, String> fields) {
        sendToView(view -> view.showBlockingProgress(0));
        makeThrowableCall(GistHelper.gist().publishHouse(fields),
                model -> sendToView(view -> {
                    view.hideProgress();
                    view.onPublishInfoSuccess(model);
                }),
                this::fail);
    }

    /** Uploads each photo file, then adds it to the listing houseOrderId, one after another. */
    public void uploadPics(List<PicModel> photos, String houseOrderId) {
        uploadNext(new ArrayList<>(photos), 0, houseOrderId);
    }

    private void uploadNext(final List<PicModel> photos, final int index, final String houseOrderId) {
        if (index >= photos.size()) {
            sendToView(view -> view.uploadNetHouseTransfer());
            return;
        }
        final PicModel pic = photos.get(index);
        QueueHelpter.uploadFile(new File(pic.getPic()), new ResponseListener<String>() {
            @Override
            public void onSuccessResponse(String qiNiuResult) {
                pic.setQiNiuResult(qiNiuResult);
                addPhoto(pic, houseOrderId, () -> uploadNext(photos, index + 1, houseOrderId));
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                fail("图片上传失败");
            }
        });
    }

    /** Photos already on Qiniu (taken over from a net listing) are only added to the listing. */
    public void addQiniuPhotos(List<PicModel> photos, String houseOrderId) {
        addNext(new ArrayList<>(photos), 0, houseOrderId);
    }

    private void addNext(final List<PicModel> photos, final int index, final String houseOrderId) {
        if (index >= photos.size()) {
            sendToView(view -> view.uploadHousePhotos());
            return;
        }
        addPhoto(photos.get(index), houseOrderId, () -> addNext(photos, index + 1, houseOrderId));
    }

    private void addPhoto(final PicModel pic, String houseOrderId, final Runnable next) {
        PublishAddPhotoRequest request = new PublishAddPhotoRequest();
        request.initParams(pic.getQiNiuResult());
        request.setType(PHOTO_TYPE);
        request.setEntityId(houseOrderId);
        request.setEntityType(ENTITY_TYPE);
        ServiceUtils.requestWithParams(request, AddImgModel.class, new ResponseListener<AddImgModel>() {
            @Override
            public void onSuccessResponse(AddImgModel model) {
                if (BaseModelV3.respOk(model)) {
                    pic.setPicId(model.getData().getId());
                    next.run();
                } else {
                    fail(model != null ? model.getErrorCodeMsg() : "上传图片失败");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                fail("上传图片失败");
            }
        });
    }

    /** Saves the photos' order: their ids, in the order shown, in one "ids" field. */
    public void sortPhotos(List<PicModel> photos) {
        StringBuilder ids = new StringBuilder();
        if (photos != null) {
            for (PicModel pic : photos) {
                if (pic.getPicId() != null && !pic.getPicId().isEmpty()) {
                    if (ids.length() > 0) {
                        ids.append(',');
                    }
                    ids.append(pic.getPicId());
                }
            }
        }
        if (ids.length() == 0) {
            sendToView(view -> view.deletePhotos());
            return;
        }
        makeThrowableCall(GistHelper.gist().sortImgs(ids.toString()),
                model -> sendToView(view -> view.deletePhotos()),
                this::fail);
    }

    /** Deletes the photos removed from the listing, one after another. */
    public void optimizeImages(List<PicModel> removed) {
        deleteNext(removed == null ? new ArrayList<>() : new ArrayList<>(removed), 0);
    }

    private void deleteNext(final List<PicModel> removed, final int index) {
        if (index >= removed.size()) {
            sendToView(view -> {
                view.hideProgress();
                view.navigateToSuccess();
            });
            return;
        }
        String picId = removed.get(index).getPicId();
        if (picId == null || picId.isEmpty()) {
            deleteNext(removed, index + 1);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", picId);
        makeThrowableCall(GistHelper.gist().postUrl(URL.PUBLISH_DELETES.toString(), params),
                body -> {
                    BaseModel<Object> model = BaseModel.Companion.getNextModel(body);
                    if (model.isSuccess()) {
                        deleteNext(removed, index + 1);
                    } else {
                        fail(model.getErrors());
                    }
                },
                this::fail);
    }

    private void fail(Throwable error) {
        fail(BaseModel.Companion.getErrorModel(error).getErrors());
    }

    private void fail(String message) {
        sendToView(view -> view.hideProgress());
        UI.showToast(message);
    }
}
