package com.braledex.network.service.response;

/**
 * Answer of /api/v3/mall/pay: the mall order id and the parameters the pay SDK needs (Alipay's
 * signed order string in resJson, WeChat Pay's partner/prepay/nonce/timestamp/sign).
 */
public class GetAppointmentPayResponse {

    String moId;
    PayInfo payInfo;

    public String getMoId() {
        return moId;
    }

    public void setMoId(String moId) {
        this.moId = moId;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public static class PayInfo {
        /**
         * Whether the channel order was created.
         */
        boolean SUCCESS;
        String resJson;
        String appid;
        String partnerid;
        String prepayid;
        String noncestr;
        String timestamp;
        String sign;

        public boolean isSUCCESS() {
            return SUCCESS;
        }

        public void setSUCCESS(boolean SUCCESS) {
            this.SUCCESS = SUCCESS;
        }

        public String getResJson() {
            return resJson;
        }

        public void setResJson(String resJson) {
            this.resJson = resJson;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
