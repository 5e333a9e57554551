/*
 * Gives typed access to the two views of the fragment_create layout, an ImageView and a TextView,
 * as final fields. The layout declares no variables, so there are no setters. The binding only
 * spares callers their own view lookups. An instance comes from an inflate overload, which
 * inflates the layout, or from bind, which wraps a view already inflated from it. In both cases
 * the data binding library creates the concrete subclass.
 */
package cn.galtalor.aigirl_oversea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.galtalor.aigirl_oversea.R;

/**
 * Holds the fragment_create views as fields; the layout declares no variables.
 */
public abstract class FragmentCreateBinding extends ViewDataBinding {
    /**
     * Both view fields are assigned once by the constructor from views the subclass found by id.
     */
    @NonNull
    public final ImageView imgBg;
    @NonNull
    public final TextView tvGreateNow;

    /**
     * _localFieldCount is passed to the base class, which sizes its table of observed objects from
     * it.
     */
    protected FragmentCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgBg, TextView tvGreateNow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBg = imgBg;
        this.tvGreateNow = tvGreateNow;
    }

    @NonNull
    public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_create under root, attaching only when attachToRoot is
        // true.
        return ViewDataBinding.<FragmentCreateBinding>inflateInternal(inflater, R.layout.fragment_create, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the returned root view is not attached.
        return ViewDataBinding.<FragmentCreateBinding>inflateInternal(inflater, R.layout.fragment_create, null, false, component);
    }

    public static FragmentCreateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCreateBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_create; the cast assumes the library returns this
        // binding type for it.
        return (FragmentCreateBinding)bind(component, view, R.layout.fragment_create);
    }
}
