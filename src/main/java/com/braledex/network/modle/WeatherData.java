/*
 * Holds a list of records as plain Java beans. WeatherData wraps the list in fc40, and each
 * WeatherItem keeps eleven values, all as strings, behind getters and setters that do no checks or
 * conversion. Both classes implement Serializable, so their objects can go through Java
 * serialization.
 */
package com.braledex.network.modle;

import java.io.Serializable;
import java.util.List;

public class WeatherData implements Serializable {
    /**
     * Null until setFc40 is called. The setter keeps the caller's list itself, so later changes to
     * that list show through getFc40.
     */
    private List<WeatherItem> fc40;

    public List<WeatherItem> getFc40() {
        return fc40;
    }

    public void setFc40(List<WeatherItem> fc40) {
        this.fc40 = fc40;
    }

    /**
     * Every field is a String, so numeric-looking values such as max and min stay as text for
     * callers to parse. Fields that were never set read as null.
     */
    public static class WeatherItem implements Serializable {
        private String alins;
        private String als;
        private String c1;
        private String date;
        private String max;
        private String min;
        private String nl;
        private String nlyf;
        private String w1;
        private String wd1;
        private String wk;

        public String getAlins() {
            return alins;
        }

        public String getAls() {
            return als;
        }

        public String getC1() {
            return c1;
        }

        public String getDate() {
            return date;
        }

        public String getMax() {
            return max;
        }

        public String getMin() {
            return min;
        }

        public String getNl() {
            return nl;
        }

        public String getNlyf() {
            return nlyf;
        }

        public String getW1() {
            return w1;
        }

        public String getWd1() {
            return wd1;
        }

        public String getWk() {
            return wk;
        }

        public void setAlins(String alins) {
            this.alins = alins;
        }

        public void setAls(String als) {
            this.als = als;
        }

        public void setC1(String c1) {
            this.c1 = c1;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public void setNl(String nl) {
            this.nl = nl;
        }

        public void setNlyf(String nlyf) {
            this.nlyf = nlyf;
        }

        public void setW1(String w1) {
            this.w1 = w1;
        }

        public void setWd1(String wd1) {
            this.wd1 = wd1;
        }

        public void setWk(String wk) {
            this.wk = wk;
        }
    }
}
