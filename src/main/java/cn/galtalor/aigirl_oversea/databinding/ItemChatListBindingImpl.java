/*
 * Concrete binding for the chat list row. It maps a five-slot tree, keeps the root and two
 * expression text views, and tracks two dirty bits: 0x1 set by setUser and 0x2 set by
 * invalidateAll. setUser stores the ChatResponse, sets its bit and requests a rebind.
 * executeBindings later takes and clears the flags under the lock. It then reads the character
 * nickname and last chat time from the stored user and writes them to the two text views.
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
import cn.galtalor.aigirl_oversea.bean.ChatResponse;
import cn.galtalor.aigirl_oversea.bind_adapter.CommonBindingAdapter;
import cn.galtalor.aigirl_oversea.widget.QMUIRadiusImageView;
import cn.galtalor.base.BR;

public class ItemChatListBindingImpl extends ItemChatListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The avatar and content views are found by id into slots 3 and 4. Slots 1 and 2 come from
        // binding tags on the two expression views.
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
    }
    // all flags start dirty until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public ItemChatListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemChatListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (QMUIRadiusImageView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Clears the tag used to locate this view, so it no longer carries a binding marker.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with just the invalidate bit, so the first
                // pass is driven by 0x2 whether or not a user has been set.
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
        // Any other id returns false, so the caller knows nothing was set.
        if (BR.user == variableId) {
            setUser((ChatResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable ChatResponse User) {
        this.mUser = User;
        synchronized(this) {
            // Marks the user as dirty under the lock, then notifies the user property and schedules
            // a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting happen together under the lock. A setUser arriving during the
            // pass sets its bit again and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userCharacterNickname = null;
        java.lang.String userLast_chat_message_at = null;
        ChatResponse user = mUser;

        // Mask 0x3 covers both bits. After invalidateAll alone the flags are 0x2, and after a
        // later setUser they are 0x3; either way the fields are reread.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null user or a null character leaves the strings null, so the views get null
                // text instead of the read throwing.
                if (user != null) {
                    // read user.last_chat_message_at
                    userLast_chat_message_at = user.getLast_chat_message_at();
                    // read user.character
                    ChatResponse.CharacterDTO userCharacter = user.getCharacter();


                    if (userCharacter != null) {
                        // read user.character.nickname
                        userCharacterNickname = userCharacter.getNickname();
                    }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, userCharacterNickname);
            // The time string goes through CommonBindingAdapter.setCreatedAT rather than plain
            // setText, so its display format is decided there.
            CommonBindingAdapter.setCreatedAT(this.mboundView2, userLast_chat_message_at);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and nothing here
        // marks the binding dirty.
        return false;
    }
}
