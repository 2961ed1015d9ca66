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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo step of the older publish screen: the album grid, and the upload of the chosen photos to
 * the house order in the "id" argument (each file to Qiniu, then added to the order, one after
 * another). The listener hears when all are added.
 */
public class HouseUploadFragment extends AlbumChooseFragment {

    /** Detail photos of a sell listing: type 0, entity type 0 (the house order). */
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
        String houseOrderId = getArguments() == null ? null : getArguments().getString("id");
        uploadNext(new ArrayList<>(getPhotos()), 0, houseOrderId);
    }

    private void uploadNext(final List<PicModel> photos, final int index, final String houseOrderId) {
        if (index >= photos.size()) {
            if (onUploadClickListener != null) {
                onUploadClickListener.onPhotoPublished();
            }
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
                UI.showToast("图片上传失败");
            }
        });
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
