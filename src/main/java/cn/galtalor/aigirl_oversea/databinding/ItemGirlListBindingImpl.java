/*
 * Concrete binding for a girl list row. mapBindings fills seven slots; the root and the title text
 * view are kept here, and the other five views go to the superclass. Dirty bit 0x1 comes from
 * setUser and 0x2 from invalidateAll. setUser stores the GirlListResponse and requests a rebind.
 * executeBindings later takes and clears the bits under the lock, then writes the title and the
 * coin count as text. The background, lock, frame and VIP views get no values in this class.
 */
package cn.galtalor.aigirl_oversea.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.GirlListResponse;
import cn.galtalor.base.BR;

public class ItemGirlListBindingImpl extends ItemGirlListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_bg, 3);
        sViewsWithIds.put(R.id.fl_top, 4);
        sViewsWithIds.put(R.id.tv_vip, 5);
        // Slots 3 to 6 come from ids. Slots 1 and 2, the coin and title text views, are found by
        // binding tags because they hold expressions.
        sViewsWithIds.put(R.id.img_lock, 6);
    }
    // all flags start dirty until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public ItemGirlListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemGirlListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // tvCoins is located by tag, so that tag is cleared too, while views found by id keep
        // theirs.
        this.tvCoins.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the invalidate bit alone.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Other ids are rejected with false.
        if (BR.user == variableId) {
            setUser((GirlListResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable GirlListResponse User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock keeps the bit of a concurrent
            // setUser for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userTitle = null;
        int userCoins = 0;
        java.lang.String tvCoinsJavaLangStringValueOfUserCoins = null;
        GirlListResponse user = mUser;

        if ((dirtyFlags & 0x3L) != 0) {


            if (user != null) {
                // read user.title
                userTitle = user.title;
                // read user.coins
                userCoins = user.coins;
            }


            // read String.valueOf(user.coins)
            tvCoinsJavaLangStringValueOfUserCoins = java.lang.String.valueOf(userCoins);
        }
        // Mask 0x3 means flags of 0x1, 0x2 or 0x3 all write both views.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, userTitle);
            TextViewBindingAdapter.setText(this.tvCoins, tvCoinsJavaLangStringValueOfUserCoins);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing observable is registered and this never marks the
        // binding dirty.
        return false;
    }
}
