/*
 * Serializable data holder for a weather response: a list of WeatherItem records, each a flat set
 * of string fields reached only through plain getters and setters. Nothing is parsed, checked or
 * converted, so every value, including numeric-looking ones such as max and min, stays exactly the
 * string it was set to, or null if never set.
 */
package com.braledex.net.comment.modle;

import java.io.Serializable;
import java.util.List;

public class WeatherData implements Serializable {
    /**
     * Null until setFc40 is called; callers reading getFc40 must handle a null list as well as an
     * empty one.
     */
    private List<WeatherItem> fc40;

    public List<WeatherItem> getFc40() {
        return fc40;
    }

    public void setFc40(List<WeatherItem> fc40) {
        this.fc40 = fc40;
    }


    /**
     * Also Serializable because serializing a WeatherData writes each element of fc40, and a
     * non-serializable element would make Java serialization throw NotSerializableException.
     */
    public static class WeatherItem implements Serializable{
        private String  alins;
        private String  als;
        private String  c1;
        private String  date;
        /**
         * Kept as strings with no unit or range check, so comparing temperatures needs the caller
         * to parse them and handle null or non-numeric text.
         */
        private String  max;
        private String  min;
        private String  nl;
        private String  nlyf;
        private String  w1;
        private String  wd1;
        private String  wk;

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
