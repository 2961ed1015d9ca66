package com.android.app.fragement.house;

import com.alsavia.main.component.modelv3.AddImgModel;
import com.alsavia.nonui.model.PicModel;
import com.android.app.fragement.house.upload.AlbumChooseFragment;
import com.android.app.provider.modelv3.BaseModelV3;
import com.android.lib.toast.UI;
import com.android.volley.VolleyError;
import com.braledex.network.net.QueueHelpter;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.PublishAddPhotoRequest;
import com.braledex.network.tools.ResponseListener;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo step of the older publish screen: the album grid, and the upload of the chosen photos to
 * the house order in the "id" argument (each file to Qiniu, then added to the order, one after
 * another). The listener hears when all are added. The older photo editor's pages (HouseFragment2)
 * upload through the same chain.
 */
public class HouseUploadFragment extends AlbumChooseFragment {

    /** Detail photos of a sell listing: type 0; layout photos: type 1. Entity type 0 is the house order. */
    private static final String PHOTO_TYPE = "0";
    private static final String ENTITY_TYPE = "0";

    public interface OnUploadClickListener {
        void onPhotoPublished();
    }

    private OnUploadClickListener onUploadClickListener;

    public void setOnUploadClickListener(OnUploadClickListener listener) {
        this.onUploadClickListener = listener;
    }

    public List<PicModel> getSelectedPhotos() {
        return getPhotos();
    }

    public void submitPhotos() {
        List<PicModel> pending = new ArrayList<>();
        for (PicModel pic : getPhotos()) {
            if (!TextUtils.isEmpty(pic.getPic()) && TextUtils.isEmpty(pic.getPicId())) {
                pending.add(pic);
            }
        }
        uploadPhotos(pending, PHOTO_TYPE, () -> {
            if (onUploadClickListener != null) {
                onUploadClickListener.onPhotoPublished();
            }
        });
    }

    /**
     * Uploads each photo to Qiniu, then adds it as the given photo type to the house order in the
     * "id" argument, one after another; done runs after the last one is added.
     */
    protected void uploadPhotos(List<PicModel> photos, String type, Runnable done) {
        uploadNext(photos, 0, type, done);
    }

    /** Called with the server's id of each photo added by uploadPhotos. */
    protected void onPhotoAdded(String picId) {
    }

    private void uploadNext(final List<PicModel> photos, final int index, final String type, final Runnable done) {
        if (index >= photos.size()) {
            done.run();
            return;
        }
        final PicModel pic = photos.get(index);
        QueueHelpter.uploadFile(new File(pic.getPic()), new ResponseListener<String>() {
            @Override
            public void onSuccessResponse(String qiNiuResult) {
                pic.setQiNiuResult(qiNiuResult);
                addPhoto(pic, type, () -> uploadNext(photos, index + 1, type, done));
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                UI.showToast("图片上传失败");
            }
        });
    }

    private void addPhoto(final PicModel pic, String type, final Runnable next) {
        PublishAddPhotoRequest request = new PublishAddPhotoRequest();
        request.initParams(pic.getQiNiuResult());
        request.setType(type);
        request.setEntityId(getArguments() == null ? null : getArguments().getString("id"));
        request.setEntityType(ENTITY_TYPE);
        ServiceUtils.requestWithParams(request, AddImgModel.class, new ResponseListener<AddImgModel>() {
            @Override
            public void onSuccessResponse(AddImgModel model) {
                if (BaseModelV3.respOk(model)) {
                    pic.setPicId(model.getData().getId());
                    onPhotoAdded(model.getData().getId());
                    next.run();
                } else {
                    UI.showToast(model != null ? model.getErrorCodeMsg() : "上传图片失败");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                UI.showToast("上传图片失败");
            }
        });
    }
}
