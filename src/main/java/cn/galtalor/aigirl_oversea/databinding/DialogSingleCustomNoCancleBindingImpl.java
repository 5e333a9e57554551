/*
 * Keeps the dialog's message and button texts in step with the content and sure variables.
 * Construction maps the tree into four slots, clears the lookup tags and sets the refresh bit.
 * Each setter saves its value, ORs in its own dirty bit and asks for a rebind. executeBindings
 * swaps the flag word to zero under the lock, then writes each text view only when its own bit or
 * the refresh bit is present. Setter calls made before a pass therefore merge into one update.
 */
package cn.galtalor.aigirl_oversea.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.base.BR;

/**
 * Dirty bits: 0x1 is content, 0x2 is sure and 0x4 is a full refresh.
 */
public class DialogSingleCustomNoCancleBindingImpl extends DialogSingleCustomNoCancleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the bindings array from mapBindings, where index 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        // Only ll_dialog is looked up by id. The message (1) and the button (2) are found by tag.
        sViewsWithIds.put(R.id.ll_dialog, 3);
    }
    // all flags start dirty until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final LinearLayout mboundView0;

    public DialogSingleCustomNoCancleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the message, the button and ll_dialog.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogSingleCustomNoCancleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[1]
            );
        // Removes the tags that mapBindings used to locate these views.
        this.btnDialogSure.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDialogContent.setTag(null);
        setRootTag(root);
        // Overrides the all-ones initial flag value with only 0x4 and schedules the first pass, so
        // both texts are set even without any setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting is enough here, because 0x4 matches both masks checked in
                // executeBindings and so covers any bit it replaces.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; executeBindings clears them all.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For a known id, a non-String value throws ClassCastException at the cast; unknown ids
        // leave everything untouched and return false.
        if (BR.content == variableId) {
            setContent((String) variable);
        }
        else if (BR.sure == variableId) {
            setSure((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized(this) {
            // OR-ing preserves a sure or refresh bit that is still pending.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about BR.content first; requestRebind then schedules executeBindings, and
        // extra requests before that pass are absorbed into it.
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Override
    public void setSure(@Nullable String Sure) {
        this.mSure = Sure;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sure);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observed object exists whose change would need handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock means a setter running during the writes below leaves new
            // bits behind and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String content = mContent;
        java.lang.String sure = mSure;

        // 0x6 is sure 0x2 plus refresh 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: a full refresh gives flags 0x4; 0x4 & 0x6 is 0x4, so the button text is set
            // from sure, and 0x4 & 0x5 is 0x4 as well.
            TextViewBindingAdapter.setText(this.btnDialogSure, sure);
        }
        // 0x5 is content 0x1 plus refresh 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after setContent alone the flags are 0x1, which passes only this mask;
            // TextViewBindingAdapter.setText skips unchanged text.
            TextViewBindingAdapter.setText(this.tvDialogContent, content);
        }
    }
}
