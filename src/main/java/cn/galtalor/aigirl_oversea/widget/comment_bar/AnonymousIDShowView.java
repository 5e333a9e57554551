/*
 * Shows one anonymous identity as an avatar, a display name, an optional suffix, a nickname-type
 * label and a VIP icon. The caller sets the label row's visibility with setShowNickTip and then
 * binds an AnonymousIdentity with setAnonymousIdModel. The order matters: the label text and the
 * VIP icon are chosen at bind time from the stored tip flag, so changing the flag later does not
 * re-read the model. getIdModel returns the last bound model, which can be null.
 */
package cn.galtalor.aigirl_oversea.widget.comment_bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.common.LuckyKeeper;
import cn.galtalor.aigirl_oversea.helper.image.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 匿名昵称展示View
 */
public class AnonymousIDShowView extends LinearLayout {
    private CircleImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_suffix;
    private TextView tv_tip;
    private ImageView iv_vip_icon;
    private ImageView iv_arrow;
    private LinearLayout ll_tip;
    /**
     * Read only when a model is bound; when false, the type-specific label and the VIP icon are
     * left as they were.
     */
    private boolean isShowNickTip;
    private AnonymousIdentity idModel;

    public AnonymousIdentity getIdModel(){
        return idModel;
    }

    public AnonymousIDShowView(Context context) {
        this(context, null);
    }

    public AnonymousIDShowView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The two-argument constructor passes -1 here as defStyleAttr.
     */
    public AnonymousIDShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated with this view as its root, so its children attach directly and
        // can be found by id right after.
        LayoutInflater.from(getContext()).inflate(R.layout.view_anonymous_id_show, this);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_suffix = findViewById(R.id.tv_suffix);
        iv_arrow = findViewById(R.id.iv_arrow);
        tv_tip = findViewById(R.id.tv_tip);
        iv_vip_icon = findViewById(R.id.iv_vip_icon);
        ll_tip = findViewById(R.id.ll_tip);
    }

    public void setArrowShow(boolean isShow) {
        iv_arrow.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    public void setShowNickTip(boolean isShow) {
        this.isShowNickTip = isShow;
        ll_tip.setVisibility(isShowNickTip?View.VISIBLE:View.GONE);
    }

    /**
     * Binding null resets the label and hides the VIP icon but leaves the name and avatar as they
     * were.
     */
    public void setAnonymousIdModel(AnonymousIdentity model) {
        idModel = model;
        String nick_tip = "实名昵称";
        if (model != null) {
            // A null avatar URL skips loading, so the previously shown image stays.
            if (model.getAvatar() != null) {
                ImageUtils.load(getContext(), iv_avatar, model.getAvatar(), R.drawable.register_info_avatar_icon, R.drawable.register_info_avatar_icon);
            }
            String name = model.getName();
            // A blank name is replaced by per-type placeholder text. An unknown type keeps the
            // blank name. For example, type "vip" with name "null" shows the VIP placeholder.
            if (isEmpty(name) && model.getIdentity_type() != null) {
                switch (model.getIdentity_type()) {
                    case "normal":
                        name = "还未设置匿名昵称";
                        break;
                    case "with_suffix":
                        name = "还未设置高级昵称";
                        break;
                    case "vip":
                        name = "还未设置夏星人匿名昵称";
                        break;
                    case "vip_with_suffix":
                        name = "还未设置夏星人高级昵称";
                        break;
                }
            }
            // This is skipped when the tip row is hidden or the type is null, and an unknown type
            // matches no case. In those cases the label stays at the default set above and the VIP
            // icon keeps its earlier visibility.
            if (model.getIdentity_type() != null && isShowNickTip) {
                switch (model.getIdentity_type()) {
                    case "normal":
                        nick_tip = "匿名昵称";
                        iv_vip_icon.setVisibility(GONE);
                        break;
                    case "with_suffix":
                        nick_tip = "高级昵称";
                        iv_vip_icon.setVisibility(GONE);
                        break;
                    case "vip":
                        nick_tip = "高级昵称";
                        iv_vip_icon.setVisibility(VISIBLE);
                        break;
                    case "vip_with_suffix":
                        nick_tip = "高级昵称";
                        iv_vip_icon.setVisibility(VISIBLE);
                        break;
                }
            }

            tv_tip.setText(nick_tip);
            tv_name.setText(name);
            // The suffix view is hidden for a missing or blank suffix, so a name without a suffix
            // leaves no gap.
            if(isEmpty(model.getIdentity_suffix_name())) {
                tv_suffix.setVisibility(GONE);
            }else {
                tv_suffix.setVisibility(VISIBLE);
                tv_suffix.setText(model.getIdentity_suffix_name());
            }

        } else {
            tv_tip.setText("实名昵称");
            iv_vip_icon.setVisibility(GONE);
            // When no user is stored, this returns before the suffix is hidden, so the old suffix
            // stays visible.
            if (LuckyKeeper.readUser() == null) return;
            tv_suffix.setVisibility(GONE);
        }
    }

    /**
     * Treats null, the empty string, any casing of "null", and strings made only of spaces, tabs,
     * CR or LF as empty. For example, "  \n" and "NULL" are empty, while " a" is not.
     */
    public boolean isEmpty(String str) {
        if (str == null || "".equals(str) || "null".equalsIgnoreCase(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

}
