/*
 * Calls two server endpoints under Paths.server. Each call is a GET that carries its argument plus
 * the app's version name, and Gson decodes the reply body into SoList or Song. Any exception is
 * printed and turned into null, so callers test for null instead of catching.
 */
package com.aldaza.service;

import com.dalnevo.bbsqgushi.AldazaApplication;
import com.dalnevo.domain.SoList;
import com.dalnevo.domain.Song;
import com.google.gson.Gson;
import com.teleca.jamendo.Paths;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;

/**
 * Search and song lookups; always from the server, never cached.
 */
public class Mp3Service {

    /**
     * Returns null when the request fails or nothing matches.
     */
    public static SoList search(String key) {
        String url = Paths.server + "Mp3SearchApi";
        try {
            Connection conn = HttpConnection.connect(url);
            conn.data("key", key);
            // AldazaApplication.getInstance is null until the application's onCreate has run. The
            // exception that follows is caught below, and the call returns null.
            conn.data("app", AldazaApplication.getInstance().getVersion());
            conn.method(Connection.Method.GET);
            SoList list = new Gson().fromJson(conn.execute().body(), SoList.class);
            // An empty list counts as no match, so a SoList with zero results never reaches the
            // caller.
            if (list != null && list.getList() != null && !list.getList().isEmpty()) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the request fails or the server doesn't know the rid.
     */
    public static Song findbyId(String rid) {
        String url = Paths.server + "Mp3FindApi";
        try {
            Connection conn = HttpConnection.connect(url);
            conn.data("rid", rid);
            conn.data("app", AldazaApplication.getInstance().getVersion());
            conn.method(Connection.Method.GET);
            // Unlike search, no field of the decoded Song is checked. Gson yields null for an
            // empty body, and any other failure lands in the catch.
            return new Gson().fromJson(conn.execute().body(), Song.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
