package com.braledex.network.service.response;

/**
 * One house of the user's published list: its id, the neighborhood shown on its card, and whether
 * it can be taken offline (offline_btn 1) or put online again (online_btn 1).
 */
public class MyHouseItem {
    private String id;
    private String owner_name;
    private int offline_btn;
    private int online_btn;
    private HouseCard house_card_info;

    public String getId() {
        return id;
    }

    public String getOwnerName() {
        return owner_name;
    }

    public boolean canOffline() {
        return offline_btn == 1;
    }

    public boolean canOnline() {
        return online_btn == 1;
    }

    public String getNeighborhoodName() {
        return house_card_info == null ? null : house_card_info.neighborhood_name;
    }

    public static class HouseCard {
        private String neighborhood_name;
    }
}
