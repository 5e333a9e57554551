/*
 * Abstract binding for dialog_request_photo_view that exposes six views as final fields: two text
 * views, three linear layouts and a frame layout. There are no setters or bound fields, so any
 * change to these views is made on the fields directly. Each static inflate and bind method works
 * from this layout id and returns the concrete DialogRequestPhotoViewBindingImpl.
 */
package cn.galtalor.aigirl_oversea.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.galtalor.aigirl_oversea.R;

/**
 * Holds the dialog_request_photo_view views as fields; the layout declares no variables.
 */
public abstract class DialogRequestPhotoViewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flClose;
    @NonNull
    public final LinearLayout llClassic;
    @NonNull
    public final LinearLayout llNsfw;
    @NonNull
    public final LinearLayout llRecharge;
    @NonNull
    public final TextView tvCoinsCount;
    @NonNull
    public final TextView tvNsfwTitle;

    /**
     * Stores the views in the order given. The subclass passes them from its binding array, so the
     * order of the arguments must match this list of parameters.
     */
    protected DialogRequestPhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flClose, LinearLayout llClassic, LinearLayout llNsfw, LinearLayout llRecharge, TextView tvCoinsCount, TextView tvNsfwTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flClose = flClose;
        this.llClassic = llClassic;
        this.llNsfw = llNsfw;
        this.llRecharge = llRecharge;
        this.tvCoinsCount = tvCoinsCount;
        this.tvNsfwTitle = tvNsfwTitle;
    }

    /**
     * When attachToRoot is true the inflated root is added to root; when it is false, root is used
     * only for layout parameters. Both cases use the default component.
     */
    @NonNull
    public static DialogRequestPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRequestPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogRequestPhotoViewBinding>inflateInternal(inflater, R.layout.dialog_request_photo_view, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent: root is fixed to null and attachToRoot to false.
     */
    @NonNull
    public static DialogRequestPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRequestPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogRequestPhotoViewBinding>inflateInternal(inflater, R.layout.dialog_request_photo_view, null, false, component);
    }

    /**
     * For a view that is already inflated. The layout id is always dialog_request_photo_view, so
     * the view has to be the root of that layout.
     */
    public static DialogRequestPhotoViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRequestPhotoViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogRequestPhotoViewBinding)bind(component, view, R.layout.dialog_request_photo_view);
    }
}
