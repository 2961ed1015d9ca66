/*
 * Groups one MetaInfo block with a list of LogInfo entries, so a batch of entries sits beside a
 * single shared metadata object. All three classes only store and return values: nothing is
 * checked, copied or defaulted. An unset object field is null and an unset number is 0.
 */
package com.android.app.provider.modelv3;

import java.util.List;

@SuppressWarnings("ALL")
public class CollectorModel {


    /**
     * A model holds one MetaInfo. setMeta replaces it outright and does not merge with the
     * previous one.
     */
    MetaInfo meta;
    /**
     * getLogs returns this same list, so adding to the returned list adds to the batch, in
     * whatever order the caller uses.
     */
    List<LogInfo> logs;

    public void setLogs(List<LogInfo> logs) {
        this.logs = logs;
    }

    public void setMeta(MetaInfo meta) {
        this.meta = meta;
    }

    public MetaInfo getMeta() {
        return meta;
    }

    public List<LogInfo> getLogs() {
        return logs;
    }

    public static class MetaInfo {

        String amd;
        String app;
        String apv;
        String ct;
        String did;
        /**
         * dst is the only int field in MetaInfo, so it reads 0 rather than null when never set. A
         * real 0 cannot be told apart from a missing value.
         */
        int dst;
        String dsv;
        String dt;
        String model;
        String uid;

        public void setAmd(String amd) {
            this.amd = amd;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public void setApv(String apv) {
            this.apv = apv;
        }

        public void setCt(String ct) {
            this.ct = ct;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public void setDst(int dst) {
            this.dst = dst;
        }

        public void setDsv(String dsv) {
            this.dsv = dsv;
        }

        public void setDt(String dt) {
            this.dt = dt;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCt() {
            return ct;
        }

        public String getUid() {
            return uid;
        }

        public int getDst() {
            return dst;
        }

        public String getApv() {
            return apv;
        }

        public String getModel() {
            return model;
        }

        public String getApp() {
            return app;
        }

        public String getDid() {
            return did;
        }

        public String getAmd() {
            return amd;
        }

        public String getDsv() {
            return dsv;
        }

        public String getDt() {
            return dt;
        }
    }

    /**
     * Each entry holds four strings and one long. None are required, and LogInfo holds no
     * reference to any MetaInfo.
     */
    public static class LogInfo {

        String act;
        String hid;
        String oid;
        String path;
        long ts;

        public void setAct(String act) {
            this.act = act;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setTs(long ts) {
            this.ts = ts;
        }

        public long getTs() {
            return ts;
        }

        public String getAct() {
            return act;
        }

        public String getHid() {
            return hid;
        }

        public String getOid() {
            return oid;
        }

        public String getPath() {
            return path;
        }
    }
}
