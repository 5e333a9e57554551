package cn.galtalor.base.preferences;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.galtalor.base.utils.StringUtils;

import java.util.Map;

/**
 * 数据存储方式：SharedPreferences
 */
abstract class BasePreferences {
    protected SharedPreferences mPreference;
    protected static Application sApplication;

    /**
     * This reads sApplication, so PreferencesUtil.init must run before the first instance is
     * built. A null or empty file name falls back to the default preferences file. getSPFileName
     * runs during construction, before subclass fields are set, so it should return a constant.
     */
    public BasePreferences() {
        if (StringUtils.isEmpty(getSPFileName())) {
            mPreference = PreferenceManager.getDefaultSharedPreferences(sApplication);
        } else {
            mPreference = sApplication.getSharedPreferences(getSPFileName(), Context.MODE_PRIVATE);
        }
    }

    public String getString(String name, String defaultValue) {
        return mPreference.getString(name, defaultValue);
    }

    /**
     * [Get boolean value by key from preferences]
     *
     * @param name         [Preference key]
     * @param defaultValue [Default value]
     * @return
     */
    public Boolean getBoolean(String name, boolean defaultValue) {
        return mPreference.getBoolean(name, defaultValue);
    }

    /**
     * [Save boolean value]
     * @param name [Preference key]
     * @param value [value]
     */
    public void setBoolean(String name, boolean value) {
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putBoolean(name, value);
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this sees the new value.
        editor.apply();
    }

    /**
     * [Save long value]
     * @param name
     * @param value
     */
    public void setLong(String name, long value) {
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putLong(name, value);
        editor.apply();
    }

    /**
     * [get long value by key from preferences]
     * @param name [Preference key]
     * @param defaultValue
     * @return
     */
    public long getLong(String name, long defaultValue) {
        return mPreference.getLong(name, defaultValue);
    }

    /**
     * [get String value by key from preferences]
     * @param name [Preference key]
     */
    public String getString(String name) {
        // A missing key reads as an empty string rather than null.
        return mPreference.getString(name, "");
    }

    /**
     * [Save String value by key to preferences]
     * @param name [Preference key]
     * @param value [value]
     */
    public void setString(String name, String value) {
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putString(name, value);
        editor.apply();
    }

    /**
     * [get int value by key from preferences]
     * @param name [Preference key]
     * @param defaultValue [Default value]
     * @return
     */
    public int getInt(String name, int defaultValue) {
        return mPreference.getInt(name, defaultValue);
    }

    /**
     * [Save int value by key to preferences]
     * @param name [Preference key]
     * @param value [value]
     */
    public void setInt(String name, int value) {
        SharedPreferences.Editor editor = mPreference.edit();
        editor.putInt(name, value);
        editor.apply();
    }

    /**
     * remove value by key in preferences
     * @param name [Preference key]
     */
    public void remove(String name) {
        // Empty names and absent keys are skipped, so no editor is opened for nothing.
        if (!TextUtils.isEmpty(name) && mPreference.contains(name)) {
            SharedPreferences.Editor editor = mPreference.edit();
            editor.remove(name);
            editor.apply();
        }
    }

    public boolean contains(String key) {
        return mPreference.contains(key);
    }

    public void clearAll() {
        SharedPreferences.Editor editor = mPreference.edit();
        // This clears every key in this file, not only the keys this class defines.
        editor.clear();
        editor.apply();
    }

    public Map<String, ?> getAll() {
        // The returned map must not be modified.
        return mPreference.getAll();
    }

    /**
     * 具体子类实现，配置存储文件名称
     * @return
     */
    public abstract String getSPFileName();
}
