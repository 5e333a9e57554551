/*
 * Static data-binding adapters that turn layout attributes into view calls: images loaded through
 * ImageUtils, visibility, selection, text colour, pixel sizes, and formatted counts, ages,
 * distances and times. The binding library calls the matching method whenever a bound expression
 * changes. Adapters that list several attributes apply only when the layout sets all of them.
 * DateUtils and DistanceUtils do the formatting of ages, distances and dates.
 */
package cn.galtalor.aigirl_oversea.bind_adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.helper.DateUtils;
import cn.galtalor.aigirl_oversea.helper.DensityUtil;
import cn.galtalor.aigirl_oversea.helper.DistanceUtils;
import cn.galtalor.aigirl_oversea.helper.image.ImageUtils;

public class CommonBindingAdapter {

    @BindingAdapter({"avatarUrlThumbnail"})
    public static void loadAvatarUrlAsThumbnail(ImageView imageView, String avatarUrl) {
        // Uses the view's own context, whereas setPhotoImage goes through the application
        // instance.
        ImageUtils.loadAvatarThumbnail(imageView.getContext(), imageView, avatarUrl);
    }

    @BindingAdapter({"visible"})
    public static void visible(View view, boolean visible) {
        // false uses GONE, so the view also gives up its layout space instead of leaving a gap.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter({"show_drawable", "show_drawable_res"})
    public static void showDrawable(ImageView view, boolean show, int res) {
        // When hidden, the view gets a transparent colour rather than null, so it still holds a
        // drawable.
        if (!show) {
            view.setImageResource(android.R.color.transparent);
        } else {
            view.setImageResource(res);
        }
    }

    @BindingAdapter({"textColor_bind"})
    public static void setTextColor(TextView textView, int color) {
        // color must be a colour resource id, not an ARGB value, because getColor looks it up in
        // resources.
        textView.setTextColor(textView.getResources().getColor(color));
    }

    @BindingAdapter({"photo_image", "radius"})
    public static void setPhotoImage(ImageView imageView, String url, int radius) {
        // radius arrives in dp and is converted to pixels before the corners are rounded.
        ImageUtils.loadCanShowGifRoundedCorners(LuckyApplication.getInstance(), imageView, url, DensityUtil.dip2px(LuckyApplication.getInstance(), radius));
    }



    @BindingAdapter({"app:setImageRes"})
    public static void setImageRes(ImageView imageView, int resId){
        imageView.setImageResource(resId);
    }

    @BindingAdapter({"app:selected"})
    public static void selected(View view, boolean selected) {
        view.setSelected(selected);
    }

    @BindingAdapter("android:layout_width")
    public static void adjustWidth(View view, int width) {
        // The bound int goes straight into LayoutParams, so it is in pixels or is MATCH_PARENT
        // (-1) or WRAP_CONTENT (-2).
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:layout_height")
    public static void adjustHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("today_visitor_count")
    public static void setTodayVisitorCount(TextView textView, int count) {
        // A plus sign is always added: 5 shows "+5", 0 shows "+0", and -3 shows "+-3".
        textView.setText("+" + count);
    }

    @BindingAdapter("count")
    public static void setCount(TextView textView, int count) {
        // String.valueOf is needed because setText(int) would treat the number as a string
        // resource id.
        textView.setText(String.valueOf(count));
    }

    @BindingAdapter("distance")
    public static void setDistance(TextView textView, int distance) {
        textView.setText(DistanceUtils.getDistance(distance));
    }

    @BindingAdapter({"age", "gender"})
    public static void setAge(TextView textView, String age, String gender) {
        // age holds a birthday string, which DateUtils turns into years.
        int years = DateUtils.getAgeByBirthday(age);
        String text;
        // Only exactly "male" gets the blue badge; null or any other value gets the female symbol
        // and pink background.
        if ("male".equals(gender)) {
            text = "♂ " + years;
            textView.setBackgroundResource(R.drawable.shape_blue_92d7ff_bg_cor_15dp);
        } else {
            text = "♀ " + years;
            textView.setBackgroundResource(R.drawable.shape_pink_ffa9d3_bg_cor_15dp);
        }
        textView.setText(text);
    }

    @BindingAdapter({"ageNoBg", "gender"})
    public static void setAgeNoBg(TextView textView, int age, String gender) {
        // Unlike setAge, the int is shown as is and the gender icon is drawn left of the text
        // rather than as a background.
        textView.setText(String.valueOf(age));
        if ("male".equals(gender)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_male, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_female, 0, 0, 0);

        }
    }


    @BindingAdapter({"attention_img"})
    public static void setAttentionImage(ImageView imageView, boolean is_follow) {
        if (is_follow) {
            imageView.setImageResource(R.drawable.icon_followed_default);
        } else {
            imageView.setImageResource(R.drawable.icon_follow_default);
        }
    }


    @BindingAdapter({"vote_drawable"})
    public static void setVote(ImageView imageView, boolean is_vote) {
        if (is_vote)
            imageView.setImageResource(R.drawable.icon_like_selected);
        else
            imageView.setImageResource(R.drawable.icon_like_default);
    }



    @BindingAdapter({"created_at"})
    public static void setCreatedAT (TextView textView, String createdAt){
        textView.setText(DateUtils.getDisplayTime(createdAt));
    }
}
