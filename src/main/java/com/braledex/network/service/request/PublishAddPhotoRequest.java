/*
 * Holds the metadata of one uploaded photo for the PUBLISH_EDIT_ADD endpoint. Callers fill it
 * either through setters or through initParams. initParams copies width, height, size, storage
 * key, format and persistentId out of an upload-result JSON string, and the two-argument overload
 * then also sets the listing id. initParams never touches entityType, type, picName, category or
 * subCategory, so these must be set separately.
 */
package com.braledex.network.service.request;

import com.braledex.network.modle.DataUtils;
import com.braledex.network.net.URL;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class PublishAddPhotoRequest extends BaseRequest {

    String entityId;   ///房源id
    String entityType;
    String type;
    /**
     * Size, width and height start at 0 and format starts at "jpg", until initParams or a setter
     * replaces them.
     */
    int size = 0;
    int width = 0;
    int height = 0;
    String format = "jpg";
    String pic;
    String persistentId;
    String picName = "";
    /**
     * Album of the photo (the older photo screens send these instead of type); left null, they
     * are not sent.
     */
    Integer category;
    Integer subCategory;

    public String getEntityId() {
        return entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    public String getPersistentId() {
        return persistentId;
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

    public String getType() {
        return type;
    }

    @Override
    public String getUrl() {
        return URL.PUBLISH_EDIT_ADD.toString();
    }

    public int getWidth() {
        return width;
    }

    /**
     * 从json初始化参数
     */
    public void initParams(String json) {
        // Gson throws if the text is not valid JSON or its top level is not an object. Parsing
        // happens before any assignment, so a failure leaves every field unchanged.
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        this.width = DataUtils.getInt(jsonObject.get("w"));
        this.height = DataUtils.getInt(jsonObject.get("h"));
        this.size = DataUtils.getInt(jsonObject.get("size"));
        // The upload's "key" becomes pic. For example, {"key":"a/b.jpg","w":800,"h":600} gives pic
        // "a/b.jpg", width 800 and height 600.
        this.pic = DataUtils.getString(jsonObject.get("key"));
        // This assignment is unconditional, so the "jpg" default is replaced by whatever DataUtils
        // returns for "format".
        this.format = DataUtils.getString(jsonObject.get("format"));
        this.persistentId = DataUtils.getString(jsonObject.get("persistentId"));
    }

    /**
     * 房源id and the upload's json together.
     */
    public void initParams(String entityId, String json) {
        initParams(json);
        // entityId is written after the JSON fields. The JSON overload never writes it, so any
        // earlier setEntityId value is replaced here.
        this.entityId = entityId;
    }

    public void setCategory(int category) {
        // The int is boxed into the Integer field, so once either of these setters runs the value
        // can no longer return to null.
        this.category = category;
    }

    public void setSubCategory(int subCategory) {
        this.subCategory = subCategory;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPersistentId(String persistentId) {
        this.persistentId = persistentId;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
