/*
 * Keeps OkHttp cookies in memory per host, keyed by cookie name within each host, and persists
 * them as JSON in X.prefer() under this class's full name. The single instance loads the stored
 * JSON in its constructor, and saveFromResponse and loadForRequest read and change the map under
 * one lock. Responses change only the in-memory map; storage is written only when save or
 * clearCookies runs. Only name, value and domain survive a save and read, so restored cookies take
 * the builder's defaults for everything else.
 */
package com.elvatra.mvpframework.http;

import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.renvaren.base.utils.log.YLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class MyCookieJar implements CookieJar {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile MyCookieJar myCookieJar;
    /**
     * Maps each host to a map from cookie name to cookie. Only the name is the inner key, so two
     * cookies with the same name but different paths or domains for one host replace each other.
     */
    private final HashMap<String, HashMap<String, Cookie>> cookieStore = new HashMap<>();
    private Object lock = new Object();

    public static MyCookieJar getInstance() {
        if (myCookieJar == null) {
            synchronized (MyCookieJar.class) {
                if (myCookieJar == null) {
                    myCookieJar = new MyCookieJar();
                }
            }
        }
        return myCookieJar;
    }

    private MyCookieJar() {
        read();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        synchronized (lock) {
            try {
                // A new map is built and swapped in rather than changing the stored one.
                HashMap<String, Cookie> urlCookies = new HashMap<>();

                // An empty or null list leaves the host's cookies untouched.
                if (cookies != null && cookies.size() > 0) {
                    HashMap<String, Cookie> list = cookieStore.get(url.host());
                    if (list != null && list.size() > 0) {
                        urlCookies.putAll(list);
                    }
                    for (Cookie cookie : cookies) {
                        // Later cookies overwrite earlier ones of the same name, whether stored
                        // before or earlier in this list.
                        urlCookies.put(cookie.name(), cookie);
                    }
                    cookieStore.put(url.host(), urlCookies);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        synchronized (lock) {
            // Cookies are looked up by exact host; only unexpired cookies that match the request URL are sent.
            HashMap<String, Cookie> cookies = cookieStore.get(url.host());
            if (cookies != null && cookies.size() > 0) {
                List<Cookie> list = new ArrayList<>();
                long now = System.currentTimeMillis();
                for (Cookie cookie : cookies.values()) {
                    if (cookie.expiresAt() > now && cookie.matches(url)) {
                        list.add(cookie);
                    }
                }
                // A new list is returned on each call, so the stored map is not exposed.
                return list;
            }
            return new ArrayList<>();
        }
    }

    /**
     * 清除cookie
     */
    public void clearCookies() {
        synchronized (lock) {
            try {
                cookieStore.clear();
                // Also writes the empty store, so the cleared state lasts across restarts.
                save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void save() {
        try {
            // The stored form is a JSON object from host to a string that itself holds a JSON
            // array. Example: one cookie sid=1 for a.com becomes
            // {"a.com":"[{\"name\":\"sid\",\"value\":\"1\",\"domain\":\"a.com\"}]"}.
            HashMap<String, String> temp = new HashMap<>();
            Set<Map.Entry<String, HashMap<String, Cookie>>> hostList = cookieStore.entrySet();
            for (Map.Entry<String, HashMap<String, Cookie>> entry : hostList) {
                // Hosts with no cookies are left out of the stored JSON.
                if (entry.getValue() != null && entry.getValue().size() > 0) {
                    List<MyCookieEntity> list = new ArrayList<>();
                    HashMap<String, Cookie> cookies = entry.getValue();
                    Collection<Cookie> cookies1 = cookies.values();
                    for (Cookie cookie : cookies1) {
                        MyCookieEntity myCookieEntity = new MyCookieEntity();
                        myCookieEntity.setName(cookie.name());
                        myCookieEntity.setValue(cookie.value());
                        // Expiry, path and the secure and http-only flags are not stored.
                        myCookieEntity.setDomain(cookie.domain());
                        list.add(myCookieEntity);
                    }
                    String dataJson = XJsonUtils.getObjectMapper().writeValueAsString(list);
                    temp.put(entry.getKey(), dataJson);
                }
            }
            String userCookies = XJsonUtils.getObjectMapper().writeValueAsString(temp);
            X.prefer().setString(MyCookieJar.class.getName(), userCookies);
        } catch (Exception e) {
            // A serialization failure is printed and leaves the stored value as it was, because
            // setString is the last step.
            e.printStackTrace();
        }
    }

    public void read() {
        try {
            String userCookies = X.prefer().getString(MyCookieJar.class.getName());
            // If nothing is stored yet, the store stays empty.
            if (TextUtils.isEmpty(userCookies)) {
                return;
            }
            HashMap<String, String> hostList = XJsonUtils.getObjectMapper().readValue(userCookies, new TypeReference<HashMap<String, String>>() {
            });

            if (hostList != null && hostList.size() > 0) {
                Set<Map.Entry<String, String>> hostMap = hostList.entrySet();
                for (Map.Entry<String, String> entry : hostMap) {

                    String cookieString = entry.getValue();
                    // Each host's value is a JSON string that is parsed a second time into cookie
                    // entries.
                    List<MyCookieEntity> list = XJsonUtils.getObjectMapper().readValue(cookieString, new TypeReference<List<MyCookieEntity>>() {
                    });
                    if (list != null && list.size() > 0) {
                        HashMap<String, Cookie> cookies = new HashMap<>();
                        for (MyCookieEntity entity : list) {
                            // Built with only name, value and domain; path, expiry and flags take
                            // the builder's defaults.
                            Cookie cookie = new Cookie.Builder().
                                    name(entity.getName()).
                                    value(entity.getValue()).
                                    domain(entity.getDomain()).build();
                            cookies.put(entity.getName(), cookie);
                            YLog.e(cookie.name());
                        }
                        cookieStore.put(entry.getKey(), cookies);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or build failure ends loading at that point; hosts already put stay in the
            // store.
            e.printStackTrace();
        }
    }

    /**
     * Plain bean whose getters and setters let Jackson write and read the three saved fields.
     */
    private static class MyCookieEntity {
        private String name;
        private String value;
        private String domain;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }
    }
}
