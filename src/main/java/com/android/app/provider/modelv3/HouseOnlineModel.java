/*
 * Wraps a response whose data holds one State with a single string id; both stay null until their
 * setters run.
 */
package com.android.app.provider.modelv3;

/**
 * 房源上下线  结果
 */
public class HouseOnlineModel  extends BaseModelV3 {



    State data;



    public void setData(State data) {
        this.data = data;
    }

    public State getData() {
        return data;
    }



    public static class State {

        String id;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

}
