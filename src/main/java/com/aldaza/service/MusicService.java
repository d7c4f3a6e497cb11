/*
 * Fetches music counts, pages, a random track and error reports from a server over HTTP GET using
 * jsoup, and sends the app version with each request. The count and page methods look for a
 * response first in the shared static caches map, then in the application's disk text cache, and
 * only then on the server. A body fetched from the server is stored in both caches. Counts are
 * parsed as integers and pages are parsed by Gson into a LinkedList of BMusic. randombytype and
 * erro always go to the server and cache nothing.
 */
package com.aldaza.service;

import com.aldaza.domain.BMusic;
import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalnevo.bbsqgushi.AldazaApplication;
import com.teleca.jamendo.Paths;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MusicService {

    // In-memory copy of responses, filled from the disk text cache or the server
    private static Map<String, String> caches = new HashMap<>();


    /**
     * Returns the count for pid, or 0 when no body can be obtained or the body is not a plain
     * integer.
     */
    public static int count(Integer pid) {
        String url = Paths.server + "MusicCountApi";
        // The key joins a fixed prefix, the full URL and pid, so pid 7 gives "datas" + server +
        // "MusicCountApi7"; counttype builds its key from a different URL, so the two never share
        // an entry.
        String key = "datas" + url + pid;
        String messages = caches.get(key);
        if (messages == null) {
            messages = AldazaApplication.getInstance().getDiskTextCache().get(key);
            // A disk miss stores null in the map, so the next call reads the disk cache again.
            caches.put(key, messages);
        }
        if (messages == null) {
            // Reached only when both caches miss; on an exception messages stays null and nothing
            // is cached.
            try {
                Connection conn = HttpConnection.connect(url);
                conn.data("id", pid.toString());
                conn.data("app", AldazaApplication.getInstance().getVersion());
                conn.method(Connection.Method.GET);
                messages = conn.execute().body();
                AldazaApplication.getInstance().getDiskTextCache().putOverride(key, messages);
                caches.put(key, messages);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Integer temp = 0;
        try {
            // Integer.parseInt throws on null or non-numeric text, which leaves temp at 0.
            temp = Integer.parseInt(messages);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println(temp);
        return temp;
    }

    /**
     * Returns one page of tracks for id, served from the caches when a long enough body is already
     * held.
     */
    public static List<BMusic> page(Integer curpage, Integer id) {
        String url = Paths.server + "MusicPageApi";
        String key = "datas" + url + "p" + id + "cur" + curpage;
        String messages = caches.get(key);
        if (messages == null) {
            messages = AldazaApplication.getInstance().getDiskTextCache().get(key);
            caches.put(key, messages);
        }
        // Cached bodies shorter than 10 characters, such as an empty list "[]", count as missing
        // and are fetched again, which overwrites the stored copy.
        if (messages == null || messages.length() < 10) {
            try {
                Connection conn = HttpConnection.connect(url);
                conn.data("curpage", curpage.toString());
                conn.data("id", id.toString());

                conn.data("app", AldazaApplication.getInstance().getVersion());
                conn.method(Connection.Method.GET);
                messages = conn.execute().body();
                AldazaApplication.getInstance().getDiskTextCache().putOverride(key, messages);
                caches.put(key, messages);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Gson gson = new Gson();
        Type listType = new TypeToken<LinkedList<BMusic>>() {
        }.getType();
        // Gson returns null for a null body, so callers can get null instead of a list.
        return gson.fromJson(messages, listType);
    }

    public static BMusic randombytype(Integer type) {
        BMusic result = null;
        String url = Paths.server + "MusicRandByTypeApi";
        String messages = null;
        // Nothing is cached here, so every call makes a request and each call may return a
        // different track.
        try {
            Connection conn = HttpConnection.connect(url);
            conn.data("id", type.toString());

            conn.data("app", AldazaApplication.getInstance().getVersion());
            conn.method(Connection.Method.GET);
            messages = conn.execute().body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // indexOf > 0 needs "url" after the first character, which holds for a JSON object
        // starting with "{"; otherwise null is returned.
        if (messages != null && messages.indexOf("url") > 0) {
            Gson gson = new Gson();
            result = gson.fromJson(messages, BMusic.class);
        }
        return result;
    }

    /**
     * Sends the type id to the error endpoint and reports the outcome only through printed output;
     * exceptions are printed, not thrown.
     */
    public static void erro(Integer type) {
        String url = Paths.server + "MusicErroApi";
        try {
            Connection conn = HttpConnection.connect(url);
            conn.data("id", type.toString());
            conn.data("app", AldazaApplication.getInstance().getVersion());
            conn.method(Connection.Method.GET);
            int code = conn.execute().statusCode();
            if (code == 200) {
                System.out.println("反馈信息成功");
            } else {
                System.out.println("反馈信息不成功" + code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same memory, disk, then server flow as count, but against the type count
     * endpoint.
     */
    public static int counttype(Integer pid) {
        String url = Paths.server + "MusicTypeCountApi";
        String key = "datas" + url + pid;
        String messages = caches.get(key);
        if (messages == null) {
            messages = AldazaApplication.getInstance().getDiskTextCache().get(key);
            caches.put(key, messages);
        }
        if (messages == null) {
            try {
                Connection conn = HttpConnection.connect(url);
                conn.data("id", pid.toString());
                conn.data("app", AldazaApplication.getInstance().getVersion());
                conn.method(Connection.Method.GET);
                messages = conn.execute().body();
                AldazaApplication.getInstance().getDiskTextCache().putOverride(key, messages);
                caches.put(key, messages);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Integer temp = 0;
        try {
            temp = Integer.parseInt(messages);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println(temp);
        return temp;
    }

    /**
     * Same as page but for the type page endpoint; id 3 and curpage 2 give a key ending in
     * "MusicTypePageApi" + "p3cur2".
     */
    public static List<BMusic> pagetype(Integer curpage, Integer id) {
        String url = Paths.server + "MusicTypePageApi";
        String key = "datas" + url + "p" + id + "cur" + curpage;
        String messages = caches.get(key);
        if (messages == null) {
            messages = AldazaApplication.getInstance().getDiskTextCache().get(key);
            caches.put(key, messages);
        }
        if (messages == null || messages.length() < 10) {
            try {
                Connection conn = HttpConnection.connect(url);
                conn.data("curpage", curpage.toString());
                conn.data("id", id.toString());

                conn.data("app", AldazaApplication.getInstance().getVersion());
                conn.method(Connection.Method.GET);
                messages = conn.execute().body();
                AldazaApplication.getInstance().getDiskTextCache().putOverride(key, messages);
                caches.put(key, messages);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Gson gson = new Gson();
        Type listType = new TypeToken<LinkedList<BMusic>>() {
        }.getType();
        return gson.fromJson(messages, listType);
    }
}
