package com.belrozo.games.slots.lucky.win.jackpot.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * The app's SharedPreferences, under which Session keeps its values, and the device's id.
 */
public class Utils {

    private Context mContext;
    private SharedPreferences mPreferences;

    public Utils(Context context) {
        mContext = context;
        mPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void setPreference(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public int getPreference(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public void setPreference(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getPreference(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void setPreference(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public String getPreference(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    /**
     * The device's id, sent to the players server as IMEI.
     */
    public String getIMEINo() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
