/*
 * Gives any class that can supply a Bundle typed readers that tolerate a null Bundle. Each getter
 * calls getBundle(). If it returns null, the getter returns the default: 0, false, or null for
 * object types. Otherwise it delegates to the Bundle's matching typed getter. BaseActivity
 * implements getBundle() by returning its intent's extras.
 */
package cn.galtalor.base.action_interface_default;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

public interface BundleAction {

    Bundle getBundle();

    default int getInt(String key) {
        return getInt(key, 0);
    }

    default int getInt(String key, int defaultValue) {
        // getBundle() is called twice here, so an implementer should return the same Bundle on
        // both calls.
        return getBundle() != null ? getBundle().getInt(key, defaultValue) : defaultValue;
    }

    default long getLong(String key) {
        return getLong(key, 0);
    }

    default long getLong(String key, int defaultValue) {
        // A missing key, or a value stored under another type, gives defaultValue. The int default
        // widens to long.
        return getBundle() == null ? defaultValue : getBundle().getLong(key, defaultValue);
    }

    default float getFloat(String key) {
        return getFloat(key, 0);
    }

    default float getFloat(String key, int defaultValue) {
        return getBundle() == null ? defaultValue : getBundle().getFloat(key, defaultValue);
    }

    default double getDouble(String key) {
        return getDouble(key, 0);
    }

    default double getDouble(String key, int defaultValue) {
        return getBundle() == null ? defaultValue : getBundle().getDouble(key, defaultValue);
    }

    default boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    default boolean getBoolean(String key, boolean defaultValue) {
        return getBundle() != null ? getBundle().getBoolean(key, defaultValue) : defaultValue;
    }

    @Nullable
    default String getString(String key) {
        // There is no default overload, so a missing key gives null.
        return getBundle() == null ? null : getBundle().getString(key);
    }

    @Nullable
    default <P extends Parcelable> P getParcelable(String key) {
        // The type P is inferred from the caller's target type.
        return getBundle() == null ? null : getBundle().getParcelable(key);
    }

    @Nullable
    default <S extends Serializable> S getSerializable(String key) {
        // The cast is unchecked. A value of the wrong type throws ClassCastException where the
        // caller assigns the result, not here.
        return getBundle() == null ? null : (S) getBundle().getSerializable(key);
    }

    @Nullable
    default ArrayList<String> getStringArrayList(String key) {
        return getBundle() == null ? null : getBundle().getStringArrayList(key);
    }

    @Nullable
    default ArrayList<Integer> getIntegerArrayList(String key) {
        return getBundle() == null ? null : getBundle().getIntegerArrayList(key);
    }
}
