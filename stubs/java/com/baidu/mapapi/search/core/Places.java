// Part of the Baidu Map SDK stand-in (no SDK class): the places the search stand-ins answer from,
// read from places.tsv on the class path (stubs/data/places.tsv: name, address, city, lat, lng).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Places {
    private static List<PoiInfo> places;

    public static synchronized List<PoiInfo> all() {
        if (places == null) {
            places = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    Places.class.getResourceAsStream("/places.tsv"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] f = line.split("\t");
                    if (f.length < 5 || line.startsWith("#")) {
                        continue;
                    }
                    PoiInfo poi = new PoiInfo();
                    poi.name = f[0];
                    poi.address = f[1];
                    poi.city = f[2];
                    poi.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
                    places.add(poi);
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.tsv", e);
            }
        }
        return places;
    }

    /** The place nearest the point, by distance on the sphere; null when there are none. */
    public static PoiInfo nearest(LatLng point) {
        PoiInfo best = null;
        double bestDistance = Double.MAX_VALUE;
        for (PoiInfo poi : all()) {
            double lat1 = Math.toRadians(point.latitude);
            double lat2 = Math.toRadians(poi.location.latitude);
            double dLng = Math.toRadians(poi.location.longitude - point.longitude);
            double distance = Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng)));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = poi;
            }
        }
        return best;
    }

    /** The places in the city (either name holding the other, e.g. 北京 and 北京市) whose names hold the keyword. */
    public static List<PoiInfo> search(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : all()) {
            boolean inCity = city == null || poi.city.contains(city) || city.contains(poi.city);
            if (inCity && keyword != null && poi.name.contains(keyword)) {
                found.add(poi);
            }
        }
        return found;
    }
}
