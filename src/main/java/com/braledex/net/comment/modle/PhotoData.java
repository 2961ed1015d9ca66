/*
 * Holds the metadata of one picture: the pic and picName strings, format, status, size, pixel
 * width and height, category and subcategory codes, a sequence number, a certificate flag and a
 * relationId. It has only setters and getters with no checks, so null strings and zero or negative
 * numbers are stored as given. It implements Serializable, and every field is a String, an int or
 * a boolean.
 */
package com.braledex.net.comment.modle;

import java.io.Serializable;

public class PhotoData implements Serializable {

    private String picName;
    /**
     * Its getter is named isCertificate, the JavaBean form for a boolean property.
     */
    private boolean certificate;
    private int category;
    private int subCategory;
    private String format;
    private String status;
    private int sequence;
    private String pic;
    /**
     * An int, so the largest size it can hold is Integer.MAX_VALUE.
     */
    private int size;
    /**
     * Stored independently of the relationId in LockSearchData; nothing here links the two.
     */
    private String relationId;
    private int height;
    private int width;

    public void setCertificate(boolean certificate) {
        this.certificate = certificate;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSubCategory(int subCategory) {
        this.subCategory = subCategory;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public boolean isCertificate() {
        return certificate;
    }

    public int getCategory() {
        return category;
    }

    public int getHeight() {
        return height;
    }

    public int getSubCategory() {
        return subCategory;
    }

    public String getStatus() {
        return status;
    }

    public int getSequence() {
        return sequence;
    }

    public int getWidth() {
        return width;
    }

    public String getFormat() {
        return format;
    }

    public String getPic() {
        return pic;
    }

    public String getPicName() {
        return picName;
    }

    public int getSize() {
        return size;
    }

    public String getRelationId() {
        return relationId;
    }
}
