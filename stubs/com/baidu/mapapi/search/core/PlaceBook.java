// Part of the stand-in for the Baidu map SDK (not served), not an SDK class: the places that the
// stand-in's POI search and reverse geocoding know. They come from the setting (system property)
// "baidu.places": entries "name|address|city|lat|lng" (bd09ll), optionally "|area" (the district),
// separated by ';'.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class PlaceBook {
    private PlaceBook() {
    }

    public static List<PoiInfo> all() {
        List<PoiInfo> places = new ArrayList<>();
        String setting = System.getProperty("baidu.places", "");
        for (String entry : setting.split(";")) {
            String[] f = entry.split("\\|", -1);
            if (f.length < 5) {
                continue;
            }
            try {
                PoiInfo poi = new PoiInfo();
                poi.name = f[0].trim();
                poi.address = f[1].trim();
                poi.city = f[2].trim();
                poi.area = f.length > 5 ? f[5].trim() : "";
                poi.location = new LatLng(Double.parseDouble(f[3].trim()), Double.parseDouble(f[4].trim()));
                places.add(poi);
            } catch (NumberFormatException ignored) {
                // an entry without a number for its position is skipped
            }
        }
        return places;
    }

    /** Places within radius metres of center (all places when radius <= 0), nearest first. */
    public static List<PoiInfo> near(LatLng center, int radius) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : all()) {
            if (center == null || radius <= 0 || DistanceUtil.getDistance(center, poi.location) <= radius) {
                found.add(poi);
            }
        }
        if (center != null) {
            found.sort(Comparator.comparingDouble(p -> DistanceUtil.getDistance(center, p.location)));
        }
        return found;
    }

    /** Places whose name or address contains keyword (every place for an empty keyword). */
    public static List<PoiInfo> matching(List<PoiInfo> places, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        String k = keyword == null ? "" : keyword.trim();
        for (PoiInfo poi : places) {
            if (k.isEmpty() || poi.name.contains(k) || poi.address.contains(k)) {
                found.add(poi);
            }
        }
        return found;
    }
}
