/*
 * Holds per-house statistics: a house id, four String amount fields, a duration type, and int
 * totals for browses split by channel and device brand, plus favorites and messages. Fastjson's
 * @JSONField(serialize = false) on browseAmount, durationType, favoriteAmount, hourBrowseAmount
 * and messageAmount keeps those fields out of JSON written from this object while still letting
 * them be read in. An instance can therefore be filled from a reply but re-serialized with only
 * houseId and the int totals.
 */
package com.braledex.network.service.response;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 根据房源id查询房源的统计数据
 */
public class HouseChartData {

    /**
     * This is kept as a String, unlike the int totals, so its format is whatever the source
     * supplied. The annotation means it is never written back out.
     */
    @JSONField(serialize = false)
    private String browseAmount;
    /**
     * This is an int with no enforced range. Because it is excluded from serialization, any value
     * set here is lost if the object is written to JSON and read back.
     */
    @JSONField(serialize = false)
    private int durationType;
    @JSONField(serialize = false)
    private String favoriteAmount;
    @JSONField(serialize = false)
    private String hourBrowseAmount;
    /**
     * This is the only String field left serialized, so it identifies the house in any JSON built
     * from this object.
     */
    private String houseId;
    @JSONField(serialize = false)
    private String messageAmount;
    /**
     * Every int total defaults to 0 when a reply omits it, so a missing count and a real zero look
     * the same to callers.
     */
    private int totalAppBrowse;
    /**
     * This is set independently of the per-channel and per-brand counts below, and nothing here
     * sums them. For example, totalHuaweiBrowse 3 and totalMiBrowse 2 leave totalBrowse at
     * whatever was set, or 0.
     */
    private int totalBrowse;
    private int totalFavorite;
    private int totalH5Browse;
    private int totalHuaweiBrowse;
    private int totalIphoneBrowse;
    private int totalLenovoBrowse;
    private int totalMeizuBrowse;
    private int totalMessage;
    private int totalMiBrowse;
    private int totalOneplusBrowse;
    private int totalOppoBrowse;
    private int totalOtherBrowse;
    /**
     * totalOtherBrowse and totalOtherModelBrowse are two distinct fields with their own accessors,
     * and nothing here relates one to the other.
     */
    private int totalOtherModelBrowse;
    private int totalSamsungBrowse;
    private int totalVivoBrowse;
    private int totalWebBrowse;
    private int totalZhongxingBrowse;

    public String getBrowseAmount() {
        return browseAmount;
    }

    public int getDurationType() {
        return durationType;
    }

    public String getFavoriteAmount() {
        return favoriteAmount;
    }

    public String getHourBrowseAmount() {
        return hourBrowseAmount;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getMessageAmount() {
        return messageAmount;
    }

    public int getTotalAppBrowse() {
        return totalAppBrowse;
    }

    public int getTotalBrowse() {
        return totalBrowse;
    }

    public int getTotalFavorite() {
        return totalFavorite;
    }

    public int getTotalH5Browse() {
        return totalH5Browse;
    }

    public int getTotalHuaweiBrowse() {
        return totalHuaweiBrowse;
    }

    public int getTotalIphoneBrowse() {
        return totalIphoneBrowse;
    }

    public int getTotalLenovoBrowse() {
        return totalLenovoBrowse;
    }

    public int getTotalMeizuBrowse() {
        return totalMeizuBrowse;
    }

    public int getTotalMessage() {
        return totalMessage;
    }

    public int getTotalMiBrowse() {
        return totalMiBrowse;
    }

    public int getTotalOneplusBrowse() {
        return totalOneplusBrowse;
    }

    public int getTotalOppoBrowse() {
        return totalOppoBrowse;
    }

    public int getTotalOtherBrowse() {
        return totalOtherBrowse;
    }

    public int getTotalOtherModelBrowse() {
        return totalOtherModelBrowse;
    }

    public int getTotalSamsungBrowse() {
        return totalSamsungBrowse;
    }

    public int getTotalVivoBrowse() {
        return totalVivoBrowse;
    }

    public int getTotalWebBrowse() {
        return totalWebBrowse;
    }

    public int getTotalZhongxingBrowse() {
        return totalZhongxingBrowse;
    }

    /**
     * Setters for the non-serialized fields still work normally; the annotation affects only JSON
     * output, not the Java accessors.
     */
    public void setBrowseAmount(String browseAmount) {
        this.browseAmount = browseAmount;
    }

    public void setDurationType(int durationType) {
        this.durationType = durationType;
    }

    public void setFavoriteAmount(String favoriteAmount) {
        this.favoriteAmount = favoriteAmount;
    }

    public void setHourBrowseAmount(String hourBrowseAmount) {
        this.hourBrowseAmount = hourBrowseAmount;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setMessageAmount(String messageAmount) {
        this.messageAmount = messageAmount;
    }

    public void setTotalAppBrowse(int totalAppBrowse) {
        this.totalAppBrowse = totalAppBrowse;
    }

    public void setTotalBrowse(int totalBrowse) {
        this.totalBrowse = totalBrowse;
    }

    public void setTotalFavorite(int totalFavorite) {
        this.totalFavorite = totalFavorite;
    }

    public void setTotalH5Browse(int totalH5Browse) {
        this.totalH5Browse = totalH5Browse;
    }

    public void setTotalHuaweiBrowse(int totalHuaweiBrowse) {
        this.totalHuaweiBrowse = totalHuaweiBrowse;
    }

    public void setTotalIphoneBrowse(int totalIphoneBrowse) {
        this.totalIphoneBrowse = totalIphoneBrowse;
    }

    public void setTotalLenovoBrowse(int totalLenovoBrowse) {
        this.totalLenovoBrowse = totalLenovoBrowse;
    }

    public void setTotalMeizuBrowse(int totalMeizuBrowse) {
        this.totalMeizuBrowse = totalMeizuBrowse;
    }

    public void setTotalMessage(int totalMessage) {
        this.totalMessage = totalMessage;
    }

    public void setTotalMiBrowse(int totalMiBrowse) {
        this.totalMiBrowse = totalMiBrowse;
    }

    public void setTotalOneplusBrowse(int totalOneplusBrowse) {
        this.totalOneplusBrowse = totalOneplusBrowse;
    }

    public void setTotalOppoBrowse(int totalOppoBrowse) {
        this.totalOppoBrowse = totalOppoBrowse;
    }

    public void setTotalOtherBrowse(int totalOtherBrowse) {
        this.totalOtherBrowse = totalOtherBrowse;
    }

    public void setTotalOtherModelBrowse(int totalOtherModelBrowse) {
        this.totalOtherModelBrowse = totalOtherModelBrowse;
    }

    public void setTotalSamsungBrowse(int totalSamsungBrowse) {
        this.totalSamsungBrowse = totalSamsungBrowse;
    }

    public void setTotalVivoBrowse(int totalVivoBrowse) {
        this.totalVivoBrowse = totalVivoBrowse;
    }

    public void setTotalWebBrowse(int totalWebBrowse) {
        this.totalWebBrowse = totalWebBrowse;
    }

    public void setTotalZhongxingBrowse(int totalZhongxingBrowse) {
        this.totalZhongxingBrowse = totalZhongxingBrowse;
    }
}
