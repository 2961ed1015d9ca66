package com.android.app.activity.publish;

import com.alsavia.main.component.modelv3.AddImgModel;
import com.alsavia.nonui.model.PicModel;
import com.android.app.provider.modelv3.BaseModelV3;
import com.android.volley.VolleyError;
import com.braledex.network.service.ErrorAnalysis;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.DelImgReq;
import com.braledex.network.service.request.PublishAddPhotoRequest;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The sale photo editor's photo operations on the server, one photo at a time (as RentImgOptUtl
 * does for rent): optImgs deletes the photos of a comma-separated id list; copyPics adds photos
 * that are already on Qiniu to the listing again, each picture keeping its old id in lastPicId and
 * taking the new one. The first failure stops the chain and is reported with the server's message.
 */
public class ImgOptUtl {

    public interface OnImgOptListener {
        void onSuccess();

        void onFail(String msg);
    }

    private ImgOptUtl() {
    }

    public static void optImgs(String ids, OnImgOptListener listener) {
        String[] list = ids == null ? new String[0] : ids.split(",");
        deleteNext(list, 0, listener);
    }

    private static void deleteNext(final String[] ids, final int index, final OnImgOptListener listener) {
        if (index >= ids.length) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        if (ids[index].trim().isEmpty()) {
            deleteNext(ids, index + 1, listener);
            return;
        }
        DelImgReq request = new DelImgReq();
        request.setId(ids[index].trim());
        ServiceUtils.requestWithParams(request, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject response) {
                deleteNext(ids, index + 1, listener);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorAnalysis.showErrorToast(error);
                if (listener != null) {
                    listener.onFail(null);
                }
            }
        });
    }

    /**
     * Adds the pictures as detail photos: of the house (houseId) for its owner, else of the order
     * (orderId).
     */
    public static void copyPics(List<PicModel> pics, String orderId, String houseId, boolean owner, OnImgOptListener listener) {
        copyNext(pics, 0, owner ? houseId : orderId, owner ? "3" : "8", listener);
    }

    private static void copyNext(final List<PicModel> pics, final int index, final String entityId, final String entityType,
                                 final OnImgOptListener listener) {
        if (pics == null || index >= pics.size()) {
            if (listener != null) {
                listener.onSuccess();
            }
            return;
        }
        final PicModel pic = pics.get(index);
        PublishAddPhotoRequest request = new PublishAddPhotoRequest();
        request.initParams(pic.getQiNiuResult());
        request.setType("1");
        request.setEntityId(entityId);
        request.setEntityType(entityType);
        ServiceUtils.requestWithParams(request, AddImgModel.class, new ResponseListener<AddImgModel>() {
            @Override
            public void onSuccessResponse(AddImgModel model) {
                if (BaseModelV3.respOk(model)) {
                    pic.setLastPicId(pic.getPicId());
                    pic.setPicId(model.getData().getId());
                    copyNext(pics, index + 1, entityId, entityType, listener);
                } else if (listener != null) {
                    listener.onFail(model == null ? null : model.getErrorCodeMsg());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorAnalysis.showErrorToast(error);
                if (listener != null) {
                    listener.onFail(null);
                }
            }
        });
    }
}
