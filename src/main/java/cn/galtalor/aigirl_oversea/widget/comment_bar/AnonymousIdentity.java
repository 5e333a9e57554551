/*
 * Serializable model of an anonymous identity, holding its id, name, type string, avatar URL,
 * optional suffix, ownership flag and a coin count. It also builds a styled display string in
 * which the suffix is drawn smaller and in the hint color after the name.
 */
package cn.galtalor.aigirl_oversea.widget.comment_bar;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;

import java.io.Serializable;

public class AnonymousIdentity implements Serializable {
    private String id;
    private String name;
    private String identity_type;
    private String avatar;

    /**
     * The suffix id and name describe an optional add-on that is shown after the main name.
     */
    private String identity_suffix_id;
    private String identity_suffix_name;
    private boolean owned;

    private int summer_coins_count;

    public int getSummer_coins_count() {
        return summer_coins_count;
    }

    public void setSummer_coins_count(int summer_coins_count) {
        this.summer_coins_count = summer_coins_count;
    }

    public boolean isOwned() {
        return owned;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    public String getIdentity_suffix_id() {
        return identity_suffix_id;
    }

    public void setIdentity_suffix_id(String identity_suffix_id) {
        this.identity_suffix_id = identity_suffix_id;
    }

    public String getIdentity_suffix_name() {
        return identity_suffix_name;
    }

    public void setIdentity_suffix_name(String identity_suffix_name) {
        this.identity_suffix_name = identity_suffix_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Builds "name suffix" with a single space between them, treating empty values from TextUtil
     * as "". Both spans run from the end of the name to the end of the string. For example, name
     * "Ann" and suffix "X" give "Ann X", and the spans cover indices 3 to 5, that is, the space
     * and "X". With both parts empty the result is " ".
     */
    public SpannableString getShowNameSpanStr() {
        String name = getName();
        String suffix = getIdentity_suffix_name();
        if (TextUtil.isEmpty(name)) name = "";
        if (TextUtil.isEmpty(suffix)) suffix = "";
        String nameStr = name + " " + suffix;
        SpannableString nameSpannableString = new SpannableString(nameStr);
        nameSpannableString.setSpan(new RelativeSizeSpan(0.85714287f), name.length(),nameSpannableString.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The color is read from the application instance, so this needs the application object to
        // be set up.
        nameSpannableString.setSpan(new ForegroundColorSpan(LuckyApplication.getInstance().getResources().getColor(R.color.textColorHint)), name.length(), nameSpannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return nameSpannableString;
    }
}
