/*
 * Completes the dialog_custom holder and keeps its three strings in step with three TextViews.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind; executeBindings
 * later takes and clears the flags under the lock and rewrites only the views whose bit, or the
 * full-rebind bit 0x8, is set. Views come from a single pass over the root by mapBindings:
 * ll_dialog by its id, the three text views by their slot numbers.
 */
package cn.galtalor.aigirl_oversea.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.base.BR;

public class DialogCustomBindingImpl extends DialogCustomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only ll_dialog is found by id, at slot 4; slots 1 to 3 hold the views with binding
        // expressions and slot 0 the root, giving 5 slots.
        sViewsWithIds.put(R.id.ll_dialog, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DialogCustomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogCustomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor: cancel is slot 3, sure slot 2, llDialog slot 4,
        // content slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags mapBindings read to place these views in their slots.
        this.btnDialogCancel.setTag(null);
        this.btnDialogSure.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDialogContent.setTag(null);
        setRootTag(root);
        // Sets 0x8 so the first executeBindings fills all three views, even while every string is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any pending bits, and 0x8 alone matches every mask in
                // executeBindings.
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
        // Starts true and becomes false only for an id this layout does not bind.
        boolean variableSet = true;
        // A non-String value throws ClassCastException. An unknown id returns false.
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
            // The bit is set before requestRebind so the scheduled pass sees it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that content changed; it does not update the view by
        // itself.
        notifyPropertyChanged(BR.content);
        // Schedules executeBindings; several setter calls before it runs share one pass.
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
        // Copying and clearing under the lock means a setter that runs during the view updates
        // sets a fresh bit and requests another pass, so its change is not dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String content = mContent;
        java.lang.String sure = mSure;
        java.lang.String cancel = mCancel;

        // Mask 0xc is cancel (0x4) or full rebind (0x8). E.g. after only setSure the flags are
        // 0x2: 0xc and 0x9 miss, 0xa hits, so just the sure button is rewritten.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDialogCancel, cancel);
        }
        // Mask 0xa is sure (0x2) or full rebind (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDialogSure, sure);
        }
        // Mask 0x9 is content (0x1) or full rebind (0x8); after invalidateAll the flags are 0x8,
        // so all three checks pass.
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
