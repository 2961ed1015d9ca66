/*
 * Holds one set of rent filter choices: two SeekBarData ranges, a RoomData room/parlor/toilet
 * count, and int or string codes for category, floor, age, publish time, tags, metro and elevator.
 * Values are set through the constructor or setters and read back unchanged; nothing is validated.
 * Two static switches sit beside the instance fields and are shared by every FilterData. clone
 * gives a shallow copy of the instance fields only.
 */
package com.braledex.net.comment.modle;

import com.alsavia.littlebusiness.module.filter.SeekBarData;

/**
 * Implementing Cloneable is what lets super.clone() in clone() succeed instead of throwing
 * CloneNotSupportedException.
 */
@Deprecated
public class FilterData implements Cloneable {

    /**
     * 月租金
     */
    private SeekBarData price;

    /**
     * 面积
     */
    private SeekBarData areaSize;

    /**
     * 户型：室+厅+卫
     */
    private RoomData rooms;

    /**
     * 房源类型
     */
    private int category;

    /**
     * 楼层
     */
    private int level;

    /**
     * 楼层范围
     */
    private String floor;


    /**
     * 楼龄
     */
    private String age;

    /**
     * 发布时间：最多t天内发布
     */
    private int ptime;

    /**
     * 标签
     */
    private int property;


    /**
     * 近邻地铁
     */
    private int loopLine;


    /**
     * 电梯
     */
    private String elevator;


    /**
     * Arguments are stored as given: the SeekBarData and RoomData objects are held by reference,
     * and null is accepted for any object field.
     */
    public FilterData(SeekBarData price, SeekBarData areaSize, RoomData rooms, int category, int level,
                      String floor, String age, int ptime, int property,
                      int loopLine, String elevator) {
        this.price = price;
        this.areaSize = areaSize;
        this.rooms = rooms;
        this.category = category;
        this.level = level;
        this.floor = floor;
        this.age = age;
        this.ptime = ptime;
        this.property = property;
        this.loopLine = loopLine;
        this.elevator = elevator;
    }

    public String getAge() {
        return age;
    }

    public SeekBarData getAreaSize() {
        return areaSize;
    }

    public int getCategory() {
        return category;
    }

    public String getElevator() {
        return elevator;
    }

    public String getFloor() {
        return floor;
    }

    public int getLevel() {
        return level;
    }

    public int getLoopLine() {
        return loopLine;
    }

    public SeekBarData getPrice() {
        return price;
    }

    public int getProperty() {
        return property;
    }

    public int getPtime() {
        return ptime;
    }

    public RoomData getRooms() {
        return rooms;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAreaSize(SeekBarData areaSize) {
        this.areaSize = areaSize;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setElevator(String elevator) {
        this.elevator = elevator;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLoopLine(int loopLine) {
        this.loopLine = loopLine;
    }

    public void setPrice(SeekBarData price) {
        this.price = price;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public void setPtime(int ptime) {
        this.ptime = ptime;
    }

    @Override
    public FilterData clone() throws CloneNotSupportedException {
        return (FilterData) super.clone();
    }

    /**
     * 只看自有房源 (no third-party listings): one switch shared by every filter screen.
     */
    private static boolean only_dfy_source;

    /**
     * Being static, this flag belongs to no instance: clone does not copy it, and a change made
     * through any caller is seen everywhere at once.
     */
    public static boolean isOnly_dfy_source() {
        return only_dfy_source;
    }

    public static void setOnly_dfy_source(boolean only) {
        only_dfy_source = only;
    }

    /**
     * 不看顶层: set by a saved search whose floor_top is "0"; shared like only_dfy_source.
     */
    private static boolean not_buiding_top;

    /**
     * Static like only_dfy_source, so it cannot differ between two FilterData objects.
     */
    public static boolean isNot_buiding_top() {
        return not_buiding_top;
    }

    public static void setNot_buiding_top(boolean notTop) {
        not_buiding_top = notTop;
    }

    /**
     * Mutable holder of three counts with package-visible fields, so classes in this package can
     * set them without the setters.
     */
    public static class RoomData implements Cloneable {
        int room;
        int parlor;
        int toilet;

        public RoomData(int room, int parlor, int toilet) {
            this.room = room;
            this.parlor = parlor;
            this.toilet = toilet;
        }

        public int getParlor() {
            return parlor;
        }

        public int getRoom() {
            return room;
        }

        public int getToilet() {
            return toilet;
        }

        public void setParlor(int parlor) {
            this.parlor = parlor;
        }

        public void setRoom(int room) {
            this.room = room;
        }

        public void setToilet(int toilet) {
            this.toilet = toilet;
        }

        @Override
        protected RoomData clone() throws CloneNotSupportedException {
            return (RoomData) super.clone();
        }
    }

}
