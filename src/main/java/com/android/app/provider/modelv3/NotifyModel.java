/*
 * List page model of notification messages. Each message holds an id, a long creation time, an int
 * read status, content, an action type and a raw additional_data string. It also holds a separate
 * Addition object with order, neighborhood, blog, inspect task and send-record ids and a URL.
 * Nothing here parses additional_data into that Addition; the object is only filled through its
 * own setter.
 */
package com.android.app.provider.modelv3;

import com.alsavia.main.component.model.ListModelV3;
import com.android.app.provider.model.BaseModel;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class NotifyModel extends ListModelV3 {

    private List<Message> dataList;

    /**
     * A non-static inner class, so each Message needs an enclosing NotifyModel instance to be
     * constructed, unlike the static Addition below.
     */
    public class  Message extends BaseModel {

        private String id;

        private long crt_time;

        /**
         * A plain int with no range check; it is 0 when never set.
         */
        private int read_status;

        private String content;

        private String action_type;

        /**
         * Kept as an unparsed string, separate from lateInitialAdd.
         */
        private String additional_data;

        /**
         * Null until setLateInitialAdd is called; no code here fills it from additional_data.
         */
        private Addition lateInitialAdd;



        public void setAction_type(String action_type) {
            this.action_type = action_type;
        }

        public void setAdditional_data(String additional_data) {
            this.additional_data = additional_data;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCrt_time(long crt_time) {
            this.crt_time = crt_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLateInitialAdd(Addition lateInitialAdd) {
            this.lateInitialAdd = lateInitialAdd;
        }

        public void setRead_status(int read_status) {
            this.read_status = read_status;
        }

        public String getId() {
            return id;
        }

        public long getCrt_time() {
            return crt_time;
        }

        public int getRead_status() {
            return read_status;
        }

        public String getContent() {
            return content;
        }

        public String getAction_type() {
            return action_type;
        }

        public String getAdditional_data() {
            return additional_data;
        }

        public Addition getLateInitialAdd() {
            return lateInitialAdd;
        }
    }

    /**
     * Static nested, so it can be created on its own. All its ids and its link are stored as
     * strings, and any may be null.
     */
    public static class Addition extends BaseModel {
        private String house_order_id;

        private String house_order_short_link;

        private String neighborhood_id;

        private String blog_id;

        private String inspect_task_id;

        private String send_orders_record_id;

        /**
         * Stored as given, with no validation or normalization of the URL text.
         */
        private String url;

        public void setHouse_order_id(String house_order_id) {
            this.house_order_id = house_order_id;
        }

        public void setHouse_order_short_link(String house_order_short_link) {
            this.house_order_short_link = house_order_short_link;
        }

        public void setNeighborhood_id(String neighborhood_id) {
            this.neighborhood_id = neighborhood_id;
        }

        public void setBlog_id(String blog_id) {
            this.blog_id = blog_id;
        }

        public void setInspect_task_id(String inspect_task_id) {
            this.inspect_task_id = inspect_task_id;
        }

        public void setSend_orders_record_id(String send_orders_record_id) {
            this.send_orders_record_id = send_orders_record_id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getHouse_order_id() {
            return house_order_id;
        }

        public String getHouse_order_short_link() {
            return house_order_short_link;
        }

        public String getNeighborhood_id() {
            return neighborhood_id;
        }

        public String getBlog_id() {
            return blog_id;
        }

        public String getInspect_task_id() {
            return inspect_task_id;
        }

        public String getSend_orders_record_id() {
            return send_orders_record_id;
        }

        public String getUrl() {
            return url;
        }
    }

}
