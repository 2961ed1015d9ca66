/*
 * Holds a result code and a Data block of four membership counts: paid users, free, surplus and
 * used numbers.
 */
package com.android.app.provider.model;


public class VipUserInfoModel extends BaseModel {

    /**
     * result stays 0 and data stays null until their setters run.
     */
    int result;
    Data data;

    public void setData(Data data) {
        this.data = data;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    /**
     * Stores the four counts independently; nothing checks that, for example, used plus surplus
     * equals free, so callers must not assume any such relation.
     */
    public static class Data {

        int paidUsers;
        int freeNumber;
        int surplusNumber;
        int usedNumber;

        public void setFreeNumber(int freeNumber) {
            this.freeNumber = freeNumber;
        }

        public void setPaidUsers(int paidUsers) {
            this.paidUsers = paidUsers;
        }

        public void setSurplusNumber(int surplusNumber) {
            this.surplusNumber = surplusNumber;
        }

        public void setUsedNumber(int usedNumber) {
            this.usedNumber = usedNumber;
        }

        public int getPaidUsers(){
            return  paidUsers;
        }

        public int getSurplusNumber(){
            return surplusNumber;
        }
        public int getUsedNumber(){
            return usedNumber;
        }
        public int getFreeNumber(){return  freeNumber;}
    }
}
