// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Not part of the vendor's API: the small place list (places.json beside the search package) that
 * the search, geocoder and location stand-ins answer from.
 */
public final class PlaceList {
    public static final class City {
        public String name;
        public String province;
        public int code;
        public LatLng center;
    }

    public static final class Place {
        public String name;
        public String address;
        /** The street for geocoding and location (the address unless the list gives one). */
        public String street;
        public String city;
        public String district;
        public LatLng location;
        public List<String> tags = new ArrayList<>();
        public String uid;

        public boolean matches(String keyword) {
            if (keyword == null || keyword.isEmpty()) return true;
            if (name.contains(keyword) || address.contains(keyword) || keyword.contains(name)) return true;
            for (String tag : tags) {
                if (tag.contains(keyword) || keyword.contains(tag)) return true;
            }
            return false;
        }
    }

    private static List<City> cities;
    private static List<Place> places;

    private PlaceList() {
    }

    private static synchronized void load() {
        if (places != null) return;
        cities = new ArrayList<>();
        places = new ArrayList<>();
        try (InputStream in = PlaceList.class.getClassLoader().getResourceAsStream("com/baidu/mapapi/search/places.json")) {
            if (in == null) return;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONObject root = new JSONObject(out.toString("UTF-8"));
            JSONArray c = root.getJSONArray("cities");
            for (int i = 0; i < c.length(); i++) {
                JSONObject o = c.getJSONObject(i);
                City city = new City();
                city.name = o.getString("name");
                city.province = o.optString("province");
                city.code = o.optInt("code");
                city.center = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                cities.add(city);
            }
            JSONArray p = root.getJSONArray("places");
            for (int i = 0; i < p.length(); i++) {
                JSONObject o = p.getJSONObject(i);
                Place place = new Place();
                place.name = o.getString("name");
                place.address = o.optString("address");
                place.street = o.optString("street", place.address);
                place.city = o.optString("city");
                place.district = o.optString("district");
                place.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                JSONArray tags = o.optJSONArray("tags");
                for (int t = 0; tags != null && t < tags.length(); t++) place.tags.add(tags.getString(t));
                place.uid = "standin-" + i;
                places.add(place);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<Place> places() {
        load();
        return Collections.unmodifiableList(places);
    }

    /** The city whose name contains or is contained in the given one ("上海市" finds "上海"). */
    public static City city(String name) {
        load();
        if (name == null || name.isEmpty()) return null;
        for (City city : cities) {
            if (name.contains(city.name) || city.name.contains(name)) return city;
        }
        return null;
    }

    /** The city whose centre lies nearest the point. */
    public static City nearestCity(LatLng point) {
        load();
        City best = null;
        for (City city : cities) {
            if (best == null || DistanceUtil.getDistance(point, city.center) < DistanceUtil.getDistance(point, best.center)) {
                best = city;
            }
        }
        return best;
    }

    /** The place nearest the point, or null if none lies within maxMeters. */
    public static Place nearest(LatLng point, double maxMeters) {
        Place best = null;
        double bestDistance = maxMeters;
        for (Place place : places()) {
            double d = DistanceUtil.getDistance(point, place.location);
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Places matching the keyword, in the named city when one is given. */
    public static List<Place> find(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        for (Place place : places()) {
            if ((city == null || city.isEmpty() || city.contains(place.city) || place.city.contains(city))
                    && place.matches(keyword)) {
                found.add(place);
            }
        }
        return found;
    }
}
