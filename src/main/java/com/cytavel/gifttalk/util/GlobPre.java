package com.cytavel.gifttalk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's stored values: each kept as JSON in SharedPreferences under its key.
 */
public class GlobPre {

    public static final String PREFERENCES_NAME = "glob_pre";

    private final SharedPreferences mPreferences;

    private GlobPre(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static GlobPre getIns(Context context) {
        return new GlobPre(context);
    }

    /**
     * The value stored under the key, or null when there is none.
     */
    public <T> T loadObjectFromStorage(String key, Class<T> type) {
        String json = mPreferences.getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
