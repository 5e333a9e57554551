/*
 * Completes the dialog_custom_dismiss holder and ties its three strings to three TextViews.
 * Setters store a value, set its bit in mDirtyFlags and request a rebind; executeBindings
 * snapshots and clears the bits under the lock, then rewrites only the views whose bit or the
 * full-rebind bit 0x8 is set. No view is found by id: all four come from slots, and the root
 * LinearLayout itself is llDialog.
 */
package cn.galtalor.aigirl_oversea.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galtalor.base.BR;

public class DialogCustomDismissBindingImpl extends DialogCustomDismissBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings places views only by their slot tags.
        sViewsWithIds = null;
    }

    public DialogCustomDismissBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in slot 0 and the three text views in slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogCustomDismissBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // llDialog is slot 0, the root itself; cancel is slot 3, sure slot 2, content slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the slot tags mapBindings used, including the root's.
        this.btnDialogCancel.setTag(null);
        this.btnDialogSure.setTag(null);
        this.llDialog.setTag(null);
        this.tvDialogContent.setTag(null);
        setRootTag(root);
        // The first pass sees 0x8 and fills every view, even with null strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning, not OR-ing, 0x8 drops other pending bits, since 0x8 already covers
                // every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays true for content, sure and cancel; any other id leaves all fields alone and
        // returns false.
        boolean variableSet = true;
        // A non-String value throws ClassCastException.
        if (BR.content == variableId) {
            setContent((String) variable);
        }
        else if (BR.sure == variableId) {
            setSure((String) variable);
        }
        else if (BR.cancel == variableId) {
            setCancel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized(this) {
            // Set before requestRebind so the scheduled pass finds this bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that content changed; the view itself waits for
        // executeBindings.
        notifyPropertyChanged(BR.content);
        // Schedules executeBindings; setters called in a row before it runs share one pass.
        super.requestRebind();
    }
    public void setSure(@Nullable String Sure) {
        this.mSure = Sure;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sure);
        super.requestRebind();
    }
    public void setCancel(@Nullable String Cancel) {
        this.mCancel = Cancel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.cancel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot then clear under the lock: a setter that runs during the updates below sets a
        // new bit and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String content = mContent;
        java.lang.String sure = mSure;
        java.lang.String cancel = mCancel;

        // 0xc is cancel (0x4) or full rebind (0x8). E.g. setContent then setCancel gives flags
        // 0x5: 0xc and 0x9 hit, 0xa misses, so the sure label is left alone.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDialogCancel, cancel);
        }
        // 0xa is sure (0x2) or full rebind (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDialogSure, sure);
        }
        // 0x9 is content (0x1) or full rebind (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogContent, content);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): sure
        flag 2 (0x4L): cancel
        flag 3 (0x8L): null
    flag mapping end*/
}
