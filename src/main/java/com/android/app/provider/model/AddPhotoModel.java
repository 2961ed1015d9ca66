/*
 * Holds one PublishEditModel.DetailEntity.PhotoListByFYXPEntity reference, which the setter stores
 * and the getter returns unchanged.
 */
package com.android.app.provider.model;

public class AddPhotoModel {
    PublishEditModel.DetailEntity.PhotoListByFYXPEntity photo;

    public PublishEditModel.DetailEntity.PhotoListByFYXPEntity getPhoto() {
        return photo;
    }

    public void setPhoto(PublishEditModel.DetailEntity.PhotoListByFYXPEntity photo) {
        this.photo = photo;
    }
}
