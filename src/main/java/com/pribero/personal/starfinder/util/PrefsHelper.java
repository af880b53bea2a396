/*
 * Stores search history, login info and the last spot and group goods as strings in one private
 * SharedPreferences file, created on first use from the application context. All writes go through
 * one cached editor and commit synchronously.
 */
package com.pribero.personal.starfinder.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pribero.personal.starfinder.StarsApplication;

import java.util.List;

public final class PrefsHelper {

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    private static final String SP_NAME = "STARS_SP";
    private static final String SP_SEARCH_HISTORY = "sp_search_history";
    private static final String KEY_USER_INFO = "com.pribero.personal.starfinder.userinfo";
    private static final String LAST_SPOT_GOODS = "last_spot_goods";
    private static final String LAST_GROUP_GOODS = "last_group_goods";

    public static void saveSearchHistory(List<String> list) {
        // Drops only the oldest entry, from the caller's own list, so 10 entries are saved as 9
        // and 12 as 11.
        if (list.size() >= 10) {
            list.remove(0);
        }
        getEditor().putString(SP_SEARCH_HISTORY, JsonUtils.toJson(list)).commit();
    }

    @SuppressWarnings("unchecked")
    public static List<String> getSearchHistory() {
        String jsonString = getPrefs().getString(SP_SEARCH_HISTORY, "");
        if (TextUtils.isEmpty(jsonString)) {
            // Returns null, not an empty list, when nothing was saved.
            return null;
        }
        // With the raw List.class, Gson builds the list from the JSON array, so the saved strings
        // come back as strings.
        return JsonUtils.fromJson(jsonString, List.class);
    }

    public static void saveUserInfo(String userInfo) {
        getEditor().putString(KEY_USER_INFO, userInfo).commit();
    }

    public static String getUserInfo() {
        // Returns an empty string when no login was saved.
        return getPrefs().getString(KEY_USER_INFO, "");

    }

    public static void saveLastSpotGoods(String spotGoods) {
        getEditor().putString(LAST_SPOT_GOODS, spotGoods).commit();
    }

    public static String getLastSpotGoods() {
        return getPrefs().getString(LAST_SPOT_GOODS, "");
    }

    public static void saveLastGroupGoods(String groupGoods) {
        getEditor().putString(LAST_GROUP_GOODS, groupGoods).commit();
    }

    public static String getLastGroupGoods() {
        return getPrefs().getString(LAST_GROUP_GOODS, "");
    }

    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = StarsApplication.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * One editor is reused for every write, and each commit applies whatever was put on it since
     * the last commit.
     */
    private static SharedPreferences.Editor getEditor() {
        if (prefs == null) {
            prefs = getPrefs();
        }
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }
}
