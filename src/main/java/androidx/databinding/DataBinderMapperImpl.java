/*
 * Resolves data binding lookups for twenty bound layouts through three fixed switch tables: a
 * layout id to a new binding object, a root view tag to a layout id, and a BR variable id to its
 * name. DataBindingUtil calls getDataBinder when it inflates or binds a layout, and getLayoutId
 * when it has only the root view's tag. Both tables must list the same layouts, or a layout found
 * by its tag has no binding to build. No fields are kept, so the calls may come in any order.
 */
package androidx.databinding;

import android.view.View;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.databinding.ActivityChatBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.ActivityCreateInputAvatarBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.ActivityCreateInputNameBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.ActivityVipBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.DialogCustomBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.DialogCustomDismissBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.DialogReatoreAccountBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.DialogRechargeBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.DialogRequestPhotoViewBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.DialogSingleCustomBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.DialogSingleCustomNoCancleBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.FragmentCreateBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.FragmentHomeBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.FragmentMeBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.FragmentMessageBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.ItemChatListBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.ItemCoinsListBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.ItemGirlListBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.ItemPayChannelBindingImpl;
import cn.galtalor.aigirl_oversea.databinding.ItemVipListBindingImpl;
import cn.galtalor.base.BR;

/**
 * DataBindingUtil instantiates this class by name; the data binding compiler would normally
 * generate it. It maps every bound layout to its checked-in *BindingImpl, and each root tag
 * "layout/<name>_0" back to the layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Each case builds the concrete binding over a root view that is already inflated, and that
     * binding's constructor finds its child views. The view has to be the root of the layout named
     * by the id, because the binding casts the children to the types that layout declares.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The id is compared with each case in turn, and an id that matches none falls through to
        // the null below. Example: R.layout.dialog_recharge yields a new DialogRechargeBindingImpl
        // that wraps the given view.
        switch (layoutId) {
            case R.layout.activity_chat:
                return new ActivityChatBindingImpl(component, view);
            case R.layout.activity_create_input_avatar:
                return new ActivityCreateInputAvatarBindingImpl(component, view);
            case R.layout.activity_create_input_name:
                return new ActivityCreateInputNameBindingImpl(component, view);
            case R.layout.activity_vip:
                return new ActivityVipBindingImpl(component, view);
            case R.layout.dialog_custom:
                return new DialogCustomBindingImpl(component, view);
            case R.layout.dialog_custom_dismiss:
                return new DialogCustomDismissBindingImpl(component, view);
            case R.layout.dialog_reatore_account:
                return new DialogReatoreAccountBindingImpl(component, view);
            case R.layout.dialog_recharge:
                return new DialogRechargeBindingImpl(component, view);
            case R.layout.dialog_request_photo_view:
                return new DialogRequestPhotoViewBindingImpl(component, view);
            case R.layout.dialog_single_custom:
                return new DialogSingleCustomBindingImpl(component, view);
            case R.layout.dialog_single_custom_no_cancle:
                return new DialogSingleCustomNoCancleBindingImpl(component, view);
            case R.layout.fragment_create:
                return new FragmentCreateBindingImpl(component, view);
            case R.layout.fragment_home:
                return new FragmentHomeBindingImpl(component, view);
            case R.layout.fragment_me:
                return new FragmentMeBindingImpl(component, view);
            case R.layout.fragment_message:
                return new FragmentMessageBindingImpl(component, view);
            case R.layout.item_chat_list:
                return new ItemChatListBindingImpl(component, view);
            case R.layout.item_coins_list:
                return new ItemCoinsListBindingImpl(component, view);
            case R.layout.item_girl_list:
                return new ItemGirlListBindingImpl(component, view);
            case R.layout.item_pay_channel:
                return new ItemPayChannelBindingImpl(component, view);
            case R.layout.item_vip_list:
                return new ItemVipListBindingImpl(component, view);
        }
        // Null means the id is none of the twenty layouts above, so the caller gets no binding
        // from this mapper.
        return null;
    }

    /**
     * Declines every layout id, whatever views are passed, so inflating any of these layouts with
     * several root views yields no binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No bound layout has a <merge> root.
        return null;
    }

    /**
     * Maps the tag on a bound layout's root view back to its layout id, using the form
     * "layout/<layout name>_0". It returns 0 when no case matches, and 0 is never a valid resource
     * id, so callers can test for it.
     */
    @Override
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so null is caught first and
        // treated like an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Matching is exact and case-sensitive. Example: "layout/fragment_me_0" gives
        // R.layout.fragment_me, while "layout/fragment_me_1" or "layout/Fragment_me_0" falls
        // through to 0.
        switch (tag) {
            case "layout/activity_chat_0":
                return R.layout.activity_chat;
            case "layout/activity_create_input_avatar_0":
                return R.layout.activity_create_input_avatar;
            case "layout/activity_create_input_name_0":
                return R.layout.activity_create_input_name;
            case "layout/activity_vip_0":
                return R.layout.activity_vip;
            case "layout/dialog_custom_0":
                return R.layout.dialog_custom;
            case "layout/dialog_custom_dismiss_0":
                return R.layout.dialog_custom_dismiss;
            case "layout/dialog_reatore_account_0":
                return R.layout.dialog_reatore_account;
            case "layout/dialog_recharge_0":
                return R.layout.dialog_recharge;
            case "layout/dialog_request_photo_view_0":
                return R.layout.dialog_request_photo_view;
            case "layout/dialog_single_custom_0":
                return R.layout.dialog_single_custom;
            case "layout/dialog_single_custom_no_cancle_0":
                return R.layout.dialog_single_custom_no_cancle;
            case "layout/fragment_create_0":
                return R.layout.fragment_create;
            case "layout/fragment_home_0":
                return R.layout.fragment_home;
            case "layout/fragment_me_0":
                return R.layout.fragment_me;
            case "layout/fragment_message_0":
                return R.layout.fragment_message;
            case "layout/item_chat_list_0":
                return R.layout.item_chat_list;
            case "layout/item_coins_list_0":
                return R.layout.item_coins_list;
            case "layout/item_girl_list_0":
                return R.layout.item_girl_list;
            case "layout/item_pay_channel_0":
                return R.layout.item_pay_channel;
            case "layout/item_vip_list_0":
                return R.layout.item_vip_list;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // The ids come from the base package's BR class, the same one the binding implementations
        // use, so the numbers match. BR._all stands for a change of every property at once, and
        // the rest are variable names declared by the bound layouts, such as content and sure in
        // dialog_recharge.
        switch (id) {
            case BR._all:
                return "_all";
            case BR.cancel:
                return "cancel";
            case BR.content:
                return "content";
            case BR.onclick:
                return "onclick";
            case BR.sure:
                return "sure";
            case BR.user:
                return "user";
        }
        // Any id outside these six, for example one from another BR class, returns null rather
        // than a placeholder name.
        return null;
    }
}
