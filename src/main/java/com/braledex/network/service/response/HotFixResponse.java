/*
 * Models a reply with an int code, a message and a HotFixInfo payload describing app system and
 * version, device identifiers, patch version, a check counter and a flag named hasOverCheckHis.
 * Both classes are mutable beans. Each overrides toString, so printing the outer object also
 * prints the nested payload through HotFixInfo's own toString.
 */
package com.braledex.network.service.response;

public class HotFixResponse {

    int code;
    HotFixInfo data;
    String msg;

    public int getCode() {
        return this.code;
    }

    public HotFixInfo getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(HotFixInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Builds the text from the getters, so a null msg or data appears as the word null. A non-null
     * data is rendered by HotFixInfo.toString; for example, an untouched instance prints
     * HotFixResponse(code=0, msg=null, data=null).
     */
    @Override
    public String toString() {
        return "HotFixResponse(code=" + this.getCode() + ", msg=" + this.getMsg() + ", data=" + this.getData() + ")";
    }

    public static class HotFixInfo {

        String appSys;
        String appVersion;
        int checkCount;
        String deviceCode;
        String deviceId;
        String patchVersion;
        boolean hasOverCheckHis;

        public String getAppSys() {
            return appSys;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public int getCheckCount() {
            return checkCount;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getPatchVersion() {
            return patchVersion;
        }

        public boolean isHasOverCheckHis() {
            return hasOverCheckHis;
        }

        public void setAppSys(String appSys) {
            this.appSys = appSys;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setCheckCount(int checkCount) {
            this.checkCount = checkCount;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setHasOverCheckHis(boolean hasOverCheckHis) {
            this.hasOverCheckHis = hasOverCheckHis;
        }

        public void setPatchVersion(String patchVersion) {
            this.patchVersion = patchVersion;
        }

        /**
         * Lists the fields in a different order from their declaration, starting with appSys and
         * then checkCount. A new field appears in the printed text only if it is added here by
         * hand.
         */
        @Override
        public String toString() {
            return "HotFixResponse.HotFixInfo(appSys=" + this.getAppSys() + ", checkCount=" + this.getCheckCount() + ", deviceId=" + this.getDeviceId() + ", appVersion=" + this.getAppVersion() + ", deviceCode=" + this.getDeviceCode() + ", patchVersion=" + this.getPatchVersion() + ", hasOverCheckHis=" + this.isHasOverCheckHis() + ")";
        }
    }
}
