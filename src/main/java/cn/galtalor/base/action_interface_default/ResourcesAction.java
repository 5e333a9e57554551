/*
 * Looks up resources and system services through getContext(), so an implementer supplies only a
 * Context. Drawables, colors and services go through ContextCompat.
 */
package cn.galtalor.base.action_interface_default;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public interface ResourcesAction {

    Context getContext();

    default Resources getResources() {
        return getContext().getResources();
    }

    default String getString(int resId) {
        return getContext().getString(resId);
    }

    default String getString(int id, Object... formatArgs) {
        // formatArgs fill the resource's format string in the same way String.format does.
        return getResources().getString(id, formatArgs);
    }

    default Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    default int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    default <S> S getSystemService(Class<S> serviceClass) {
        // This returns null when the context has no service for that class.
        return ContextCompat.getSystemService(getContext(), serviceClass);
    }
}
