package com.baidu.mapapi.search;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the Baidu search stand-in (the real search runs in Baidu's cloud): the place data the
 * searches and the stand-in map answer from, read once from places.tsv next to this class
 * (uid, name, city, district, address, latitude, longitude; tab separated, # starts a comment).
 */
public class Places {
    private static List<Place> places;

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = Places.class.getResourceAsStream("places.tsv")) {
                if (in != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        String[] f = line.split("\t");
                        if (f.length == 7 && !line.startsWith("#")) {
                            list.add(new Place(f[0], f[1], f[2], f[3], f[4], Double.parseDouble(f[5]), Double.parseDouble(f[6])));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    public static Place byUid(String uid) {
        for (Place p : all()) {
            if (p.uid.equals(uid)) {
                return p;
            }
        }
        return null;
    }

    /** The keyword, trimmed and lower-cased, is part of the place's name or address; an empty one matches nothing. */
    public static boolean holds(Place p, String keyword) {
        String key = keyword == null ? "" : keyword.trim().toLowerCase();
        return !key.isEmpty() && (p.name.toLowerCase().contains(key) || p.address.toLowerCase().contains(key));
    }

    /** Same city, ignoring a trailing 市 ("重庆" and "重庆市" match). */
    public static boolean sameCity(String a, String b) {
        return a != null && b != null && a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
    }

    public static class Place {
        public final String uid;
        public final String name;
        public final String city;
        public final String district;
        public final String address;
        public final double latitude;
        public final double longitude;

        Place(String uid, String name, String city, String district, String address, double latitude, double longitude) {
            this.uid = uid;
            this.name = name;
            this.city = city;
            this.district = district;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
