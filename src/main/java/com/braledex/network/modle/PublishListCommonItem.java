/*
 * A list row model holding a title, team text, an int multiRes, an index and two flags; choose
 * starts false and canTouch starts true, so a row is touchable until setCanTouch(false) is called.
 */
package com.braledex.network.modle;

public class PublishListCommonItem {
    private int multiRes;
    private boolean canTouch = true;
    private String title;
    private String team;
    private int index;

    /**
     * choose and canTouch are independent; nothing stops a row from being chosen while it cannot
     * be touched.
     */
    private boolean choose;

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setCanTouch(boolean canTo) {
        canTouch = canTo;
    }

    public boolean isCanTouch() {
        return canTouch;
    }

    public String getTitle() {
        return title;
    }

    public String getTeam() {
        return team;
    }

    public int getMultiRes() {
        return multiRes;
    }

    public int getIndex() {
        return index;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMultiRes(int multiRes) {
        this.multiRes = multiRes;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
