/*
 * Shows the user's coin balance in the TextView at slot 1 of fragment_me and passes the id'd views
 * to the base class fields. setUser stores the bean, sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock. If either bit is set, it formats
 * current_coins with String.valueOf and hands the text to the adapter. The balance is read only
 * during that pass, and the bean is never registered for change tracking. A later change to
 * current_coins on the same bean therefore appears only after setUser or invalidateAll runs again.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.bean.UserBean;
import cn.galtalor.aigirl_oversea.widget.HintLayout;
import cn.galtalor.aigirl_oversea.widget.srl.LuckySwipeRefreshLayout;
import cn.galtalor.base.BR;

public class FragmentMeBindingImpl extends FragmentMeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The balance text (1) is found by tag; the others by id.
        sViewsWithIds.put(R.id.ll_vip, 2);
        // Values index the mapBindings array: 0 is the root, 1 the balance text, 2 to 5 these
        // views.
        sViewsWithIds.put(R.id.hintLayout, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // all flags start dirty until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public FragmentMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the balance text and the four id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order (3, 2, 5, 4), not in slot
        // order.
        super(bindingComponent, root, 0
            , (HintLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[5]
            , (LuckySwipeRefreshLayout) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Clears the tag that mapBindings used to find the balance text.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2 set and schedules a pass, so the balance shows 0 even before any
        // setUser call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is "rebind all" and 0x1 is "user changed". Both fall under the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit means a pass is still owed; executeBindings clears them all.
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
            // A non-null value that is not a UserBean throws ClassCastException here.
            setUser((UserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable UserBean User) {
        this.mUser = User;
        synchronized(this) {
            // OR keeps a pending 0x2 refresh bit; either bit alone triggers the same text update.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about BR.user first, then requestRebind schedules the pass; several
        // setUser calls before it share one pass.
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here means a setUser that runs during the text write leaves a fresh bit and
            // gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringValueOfUserCurrentCoins = null;
        // A null user shows "0" coins.
        int userCurrentCoins = 0;
        // The field is read once, so the whole pass uses one bean even if setUser replaces it
        // meanwhile.
        UserBean user = mUser;

        // Example: a user whose current_coins is 250 with flags 0x1 yields the text 250. With
        // flags 0 nothing is computed and the view keeps its text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (user != null) {
                    // read user.current_coins
                    userCurrentCoins = user.current_coins;
                }
                // read String.valueOf(user.current_coins)
                javaLangStringValueOfUserCurrentCoins = java.lang.String.valueOf(userCurrentCoins);
        }
        // Same mask as above, so the text is written exactly when the string was built;
        // String.valueOf of an int never returns null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, javaLangStringValueOfUserCurrentCoins);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The bean is never registered as observable, so this callback has nothing to handle.
        return false;
    }
}
