package com.braledex.network.service.response;

/**
 * The WeChat share task (URL.GET_TASK): whether it is on, how many shares still earn a viewing,
 * and when it ends.
 */
public class WechatShareResponse {
    private ActivityBean activity;

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public static class ActivityBean {
        /** 1 while the task is running. */
        private int switchState;
        private int surplusNum;
        private String endTime;

        public int getSwitchState() {
            return switchState;
        }

        public void setSwitchState(int switchState) {
            this.switchState = switchState;
        }

        public int getSurplusNum() {
            return surplusNum;
        }

        public void setSurplusNum(int surplusNum) {
            this.surplusNum = surplusNum;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
