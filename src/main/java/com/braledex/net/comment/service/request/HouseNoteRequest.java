/*
 * Adds or removes a note on a house: flag picks the add or delete URL template, and id is
 * formatted into that template.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ParamsIgnore;

public class HouseNoteRequest extends BaseRequest {

    public HouseNoteRequest(boolean flag, String id) {
        this.flag = flag;
        this.id = id;
    }

    //true 添加备注, false 删除备注
    @ParamsIgnore
    boolean flag;
    //拼入 URL，不作为参数发送
    @ParamsIgnore
    String id;
    String node;

    public void setNode(String node) {
        this.node = node;
    }

    @Override
    public String getUrl() {
        // String.format places id into the chosen template's format specifier; the template must
        // contain one for id to appear in the URL.
        return String.format((flag ? URL.HOUSE_NOTE_ADD : URL.HOUSE_NOTE_DEL).toString(), id);

    }
}
