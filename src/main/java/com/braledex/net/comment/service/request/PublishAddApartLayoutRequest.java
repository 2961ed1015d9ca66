/*
 * Builds the request that registers an uploaded picture as a layout image of a listing. initParams
 * parses an upload reply given as a JSON string and copies its format, h, w, size, persistentId
 * and key values into the fields. It then sets relationId to the given id and sequence to 1.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.modle.DataUtils;
import com.braledex.network.net.URL;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 添加户型图时候的Request
 */
public class PublishAddApartLayoutRequest extends BaseRequest {
    String picWithoutWaterMask;//没有水印
    String format = "jpg";
    /**
     * width, height and size start at 0, and format at jpg; initParams overwrites all four from
     * the JSON.
     */
    int width = 0;
    int height = 0;
    String persistentId;
    int category = 2;//一级类别
    int subCategory = 3;//二级类别,默认户型图
    String pic;//图片地址
    String relationId;//房源id
    int sequence;
    int size = 0;//图片大小
    String picName = "";//图片名称
    boolean certificate = false;

    public void setCategory(int category) {
        this.category = category;
    }

    public void setSubCategory(int subCategory) {
        this.subCategory = subCategory;
    }

    public void initParams(String id, String str) {
        // Throws if str is malformed JSON, and also if it parses to something other than an
        // object, because getAsJsonObject rejects other element types.
        JsonObject rootObject = new JsonParser().parse(str).getAsJsonObject();
        this.format = DataUtils.getString(rootObject.get("format"));
        this.height = DataUtils.getInt(rootObject.get("h"));
        this.persistentId = DataUtils.getString(rootObject.get("persistentId"));
        this.pic = DataUtils.getString(rootObject.get("key"));
        // pic and picWithoutWaterMask both take the same key value from the reply.
        this.picWithoutWaterMask = DataUtils.getString(rootObject.get("key"));
        this.relationId = id;
        this.sequence = 1;
        this.size = DataUtils.getInt(rootObject.get("size"));
        this.width = DataUtils.getInt(rootObject.get("w"));
    }

    @Override
    public String getUrl() {
        return URL.PUBLISH_EDIT_LAYOUT_ADD.toString();
    }
}
