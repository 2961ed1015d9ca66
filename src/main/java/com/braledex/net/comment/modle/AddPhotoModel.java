/*
 * Holds one photo entry of the publish-edit detail model, read and written only through the getter
 * and setter below.
 */
package com.braledex.net.comment.modle;

import com.android.app.provider.model.PublishEditModel;

public class AddPhotoModel {

    PublishEditModel.DetailEntity.PhotoListByFYXPEntity photo;

    public PublishEditModel.DetailEntity.PhotoListByFYXPEntity getPhoto() {
        return photo;
    }

    public void setPhoto(PublishEditModel.DetailEntity.PhotoListByFYXPEntity photo) {
        this.photo = photo;
    }

}
