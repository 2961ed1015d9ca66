package com.braledex.network.modle;

import java.io.Serializable;
import java.util.List;

/**
 * The extra addresses of a neighborhood (/api/v3/neighborhood/ex_address); besides its main
 * address a neighborhood may have several gates on different streets.
 */
public class MultiAddress implements Serializable {

    private List<ExaddresslistBean> exaddresslist;

    public List<ExaddresslistBean> getExaddresslist() {
        return exaddresslist;
    }

    public void setExaddresslist(List<ExaddresslistBean> exaddresslist) {
        this.exaddresslist = exaddresslist;
    }

    public static class ExaddresslistBean implements Serializable {
        private String address;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
