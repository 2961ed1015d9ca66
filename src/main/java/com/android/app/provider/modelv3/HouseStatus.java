/*
 * Plain data holder for a house's status flags, a refuse string and a list of role entries, each
 * entry carrying one authority string. Every field has a bare getter and setter with no checks, so
 * nulls and empty lists are stored and returned exactly as given.
 */
package com.android.app.provider.modelv3;

import java.util.List;

public class HouseStatus {

    private String refuse;
    /**
     * 自有房源
     */
    private boolean myHouse;
    /**
     * 验真
     */
    private boolean inspect;
    /**
     * 收藏
     */
    private boolean favourite;


    /**
     * Null until setRoles is called; the getter returns the stored list itself, so changes a
     * caller makes to it show up here too.
     */
    private List<RolesBean> roles;

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setInspect(boolean inspect) {
        this.inspect = inspect;
    }

    public void setMyHouse(boolean myHouse) {
        this.myHouse = myHouse;
    }

    public void setRefuse(String refuse) {
        this.refuse = refuse;
    }

    public void setRoles(List<RolesBean> roles) {
        this.roles = roles;
    }

    public String getRefuse() {
        return refuse;
    }

    public boolean isMyHouse() {
        return myHouse;
    }

    public boolean isInspect() {
        return inspect;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public List<RolesBean> getRoles() {
        return roles;
    }

    /**
     * Static nested, so it can be created without a HouseStatus instance; its one authority string
     * is stored unchecked.
     */
    public static class RolesBean {

        private String authority;

        public void setAuthority(String authority) {
            this.authority = authority;
        }

        public String getAuthority() {
            return authority;
        }
    }
}
