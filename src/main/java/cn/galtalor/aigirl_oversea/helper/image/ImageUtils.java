/*
 * Loads remote and local images into ImageViews through Glide, with placeholder and error
 * drawables and optional circle, rounded-corner or looping-GIF handling. Several loaders append a
 * default query suffix only when the URL has no "?", so a URL that already carries a query is used
 * as given. For an ImageExt, loadThumbnail sets the type badge and then either sizes the view
 * through loadImageExt, when a maximum width is given, or loads a suffixed URL with 4dp rounded
 * corners.
 */
package cn.galtalor.aigirl_oversea.helper.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.helper.CornerTransform;
import cn.galtalor.aigirl_oversea.helper.DensityUtil;
import cn.galtalor.base.utils.DisplayUtils;
import cn.galtalor.net.glide.GlideApp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class ImageUtils {
    /**
     * Default placeholder and error drawable for most loaders here; as a mutable public static,
     * reassigning it changes every later load that reads it.
     */
    public static int resId = R.drawable.activity_image_200;

    /**
     * 返回缩略图的链接
     */
    public static String loadThumbnail(ImageExt imageExt, ImageView thumbIV, View typeContainer, TextView typeTV, String imageSuffix) {
        // The -1 selects the suffix path, so the two margin values go unused.
        return loadThumbnail(imageExt, thumbIV, typeContainer, typeTV, imageSuffix, -1, DensityUtil.dip2px(15.0F), DensityUtil.dip2px(12.0F));
    }

    /**
     * A width of zero or more routes the call into loadImageExt, which builds its own suffix, so
     * no suffix is passed.
     */
    public static String loadThumbnail(ImageExt imageExt, ImageView thumbIV, View typeContainer, TextView typeTV, int maxWidth) {
        return loadThumbnail(imageExt, thumbIV, typeContainer, typeTV, null, maxWidth, DensityUtil.dip2px(15.0F), DensityUtil.dip2px(12.0F));
    }

    public static String loadThumbnail(ImageExt imageExt, ImageView thumbIV, View typeContainer, TextView typeTV, int maxWidth, int left, int top) {
        return loadThumbnail(imageExt, thumbIV, typeContainer, typeTV, null, maxWidth, left, top);
    }

    /**
     * A video type shows the play icon and replaces any caller suffix with "?vframe/jpg/offset/0";
     * "gif" shows a "GIF" label; any other type, null included, hides the container. With maxWidth
     * of zero or more the suffix is ignored because loadImageExt picks one; with a negative
     * maxWidth an empty suffix falls back to "?imageView2/2/w/720". Either way the URL handed to
     * Glide is returned.
     */
    public static String loadThumbnail(ImageExt imageExt, ImageView thumbIV, View typeContainer, TextView typeTV, String imageSuffix, int maxWidth, int left, int top) {
        String imageUrl = null;
        if ("video".equals(imageExt.getType())) {
            typeContainer.setVisibility(View.VISIBLE);
            typeTV.setText("");
            typeTV.setBackgroundResource(R.drawable.icon_play_default);
            imageSuffix = "?vframe/jpg/offset/0";
        } else if ("gif".equals(imageExt.getType())) {
            typeContainer.setVisibility(View.VISIBLE);
            typeTV.setText("GIF");
            typeTV.setBackgroundResource(R.drawable.shape_gif_radius_bg);
        } else {
            typeContainer.setVisibility(View.GONE);
        }

        //指定图片显示宽度
        if (maxWidth >= 0) {
            return loadImageExt(typeContainer.getContext(), thumbIV, imageExt, maxWidth, left, top);
        } else {
            if (TextUtils.isEmpty(imageSuffix)) {
                imageUrl = imageExt.getUrl() + "?imageView2/2/w/720";
            } else {
                imageUrl = imageExt.getUrl() + imageSuffix;
            }
            ImageUtils.loadRoundedCorners(typeContainer.getContext(), thumbIV, Uri.parse(imageUrl));
        }
        return imageUrl;
    }


    /**
     * Unlike the Uri overloads, the String overloads end in a circle-cropped request, so this
     * draws a circular image with resId as placeholder and error.
     */
    public static String load(Context context, ImageView imageView, String uri) {
        return load(context, imageView, uri, resId, resId);
    }

    public static void load(Context context, ImageView imageView, int drawableId) {
        load(context, imageView, drawableId, resId, resId);
    }

    public static void load(Context context, ImageView imageView, int drawableId, int loading, int error) {
        Glide.with(context).asBitmap().load(drawableId).apply(new RequestOptions().placeholder(loading).error(error)).into(imageView);
    }

    /**
     * 返回传入的链接
     */
    public static String load(Context context, ImageView imageView, String uri, int loading) {
        return load(context, imageView, uri, loading, resId);
    }

    /**
     * 以圆形加载图片，返回传入的链接
     */
    public static String load(Context context, ImageView imageView, String uri, int loading, int error) {
        // Glide only enqueues the request, so returning the uri does not mean the image has
        // loaded.
        Glide.with(context).asBitmap().load(uri).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(loading).error(error)).into(imageView);
        return uri;
    }

    /**
     * 加载普通的图片
     */
    public static void load(Context context, ImageView imageView, Uri uri) {
        load(context, imageView, uri, resId, resId);
    }

    /**
     * 加载普通的图片
     */
    public static void load(Context context, ImageView imageView, Uri uri, int loading, int error) {
        Glide.with(context).asBitmap().load(uri).apply(new RequestOptions().placeholder(loading).error(error)).into(imageView);
    }

    public static void loadNormal(Context context, ImageView imageView, String uri) {
        // The uri must be non-null because contains is called on it; a URL with a query keeps it,
        // otherwise "?imageView2/2/w/720" is added.
        if (!uri.contains("?")) {
            uri = uri + "?imageView2/2/w/720";
        }
        Glide.with(context).asBitmap().load(uri)
                .apply(new RequestOptions().placeholder(R.drawable.icon_default_avatar).error(R.drawable.icon_default_avatar)).into(imageView);
    }

    public static void loadAvatarThumbnail(Context context, ImageView imageView, String uri) {
        // TextUtils.isEmpty covers null too, so an empty or null uri sets the default avatar
        // directly and starts no request.
        if (TextUtils.isEmpty(uri)) {
            imageView.setImageResource(R.drawable.icon_default_avatar);
            return;
        }
        if (!uri.contains("?")) {
            uri = uri + "?imageView2/1/w/250/h/250";
        }
        // Goes through the String overload, so the avatar is circle-cropped with the default
        // avatar as placeholder and error.
        load(context, imageView, uri, R.drawable.icon_default_avatar, R.drawable.icon_default_avatar);
    }

    public static void loadRoundAvatar(Context context, ImageView imageView, String uri) {
        if (TextUtils.isEmpty(uri)) {
            imageView.setImageResource(R.drawable.icon_default_avatar);
            return;
        }
        if (!uri.contains("?")) {
            uri = uri + "?imageView2/1/w/250/h/250";
        }
        load(context, imageView, uri, R.drawable.icon_default_avatar, R.drawable.icon_default_avatar);
        // The request below targets the same view; Glide clears the earlier request on a view when
        // a new one is put into it, so this 10dp-corner load is the one shown.
        CornerTransform transform = new CornerTransform(imageView.getContext(), DisplayUtils.dp2px(10.0F));
        transform.setExceptCorner(false, false, true, true);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.icon_default_avatar)
                .placeholder(R.drawable.icon_default_avatar)
                .transforms(transform);
        Glide.with(imageView.getContext()).asBitmap().load(uri)
                .apply(options)
                .into(imageView);
    }

    public static void loadAvatar(Context context, ImageView imageView, String uri) {
        if (TextUtils.isEmpty(uri)) {
            imageView.setImageResource(R.drawable.icon_default_avatar);
            return;
        }
        // No suffix is appended here, so the full URL is requested and circle-cropped.
        load(context, imageView, uri, R.drawable.icon_default_avatar, R.drawable.icon_default_avatar);
    }

    /**
     * 设置圆角图片
     */
    public static void loadRoundedCorners(Context context, ImageView imageView, Uri uri, int radius) {
        Glide.with(context).asBitmap().load(uri).apply(new RequestOptions().placeholder(resId).error(resId).transform(new GlideRoundTransform(context, radius))).into(imageView);
    }

    public static void loadGif(Context context, ImageView imageView, String uri, int radius) {
        // Decodes as a GIF and skips the memory cache, so each call decodes the animation again
        // instead of reusing an in-memory copy.
        GlideApp.with(context).asGif().apply(new RequestOptions().placeholder(resId).error(resId).transform(new GlideRoundTransform(context, radius)).skipMemoryCache(true)).load(uri).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide show the error drawable as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof GifDrawable) {
                    // Loops the animation forever; returning false still lets Glide put the
                    // drawable into the view.
                    resource.setLoopCount(GifDrawable.LOOP_FOREVER);
                }
                return false;
            }
        }).into(imageView);
    }

    /**
     * 设置圆角图片
     */
    public static void loadRoundedCorners(Context context, ImageView imageView, Uri uri) {
        loadRoundedCorners(context, imageView, uri, DensityUtil.dip2px(context, 4.0F));
    }

    public static void loadCircleHead(ImageView target, String imageUrl) {
        // The imageUrl must be non-null. With both memory and disk caching off, every call fetches
        // the image again from its source.
        if (!imageUrl.contains("?")) {
            imageUrl = imageUrl + "?imageView2/1/w/250/h/250";
        }
        Glide.with(target.getContext())
                .load(imageUrl)
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .circleCrop()
                .into(target);
    }

    public static void loadBlur(Context context, ImageView imageView, Uri uri) {
        loadBlur(context, imageView, uri, 25);
    }

    public static void loadBlur(Context context, ImageView imageView, Uri uri, int radius) {
    }

    /**
     * 按图片宽高设置布局并加载图片，返回加载的链接
     */
    public static String loadImageExt(
            Context context,
            ImageView thumbIV,
            ImageExt imageExt,
            int maxWidth,
            int left,
            int top) {

        // Capping both maximum width and height at maxWidth with adjustViewBounds keeps the view
        // inside a square of that size while it follows the image's aspect ratio.
        thumbIV.setMaxWidth(maxWidth);
        thumbIV.setMaxHeight(maxWidth);
        thumbIV.setAdjustViewBounds(true);

        int width = imageExt.getWidth();
        int height = imageExt.getHeight();
        int finalHeight;
        String url = imageExt.getUrl();
        String imageSuffix;
        //默认后缀
        if ("video".equals(imageExt.getType())) {
            imageSuffix = "?vframe/jpg/offset/0";
        } else {
            imageSuffix = "?imageView2/2/w/720";
        }
        // Zero in either dimension means the size is unknown, so the height wraps the content and
        // the default suffix stays.
        if (width == 0 || height == 0) {
            //宽高未知时高度自适应
            finalHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            thumbIV.setScaleType(ImageView.ScaleType.FIT_START);
        } else if (width > height) {
            //宽大于高：按宽度限制缩略图
            thumbIV.setScaleType(ImageView.ScaleType.FIT_XY);
            if ("video".equals(imageExt.getType())) {
                imageSuffix = "?vframe/jpg/offset/0/w/" + getImageSuffixLimit(maxWidth);
            } else {
                imageSuffix = "?imageView2/2/w/" + getImageSuffixLimit(maxWidth);
            }
            //按原图缩放比例改变高度
            finalHeight = (int) (maxWidth / (float) width * height);
        } else {
            //宽不大于高：按高度限制缩略图
            thumbIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if ("video".equals(imageExt.getType())) {
                imageSuffix = "?vframe/jpg/offset/0/h/" + getImageSuffixLimit(maxWidth);
            } else {
                imageSuffix = "?imageView2/2/h/" + getImageSuffixLimit(maxWidth);
            }
            //高度与宽度相同
            finalHeight = maxWidth;
        }

        //设置布局
        ViewGroup.LayoutParams lp;
        // New parameters replace the old ones, so margins apply only under LinearLayout or
        // RelativeLayout parents; other parents ignore left and top and lose earlier margins, and
        // RelativeLayout positioning rules set before are dropped.
        if (thumbIV.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            lp = new LinearLayout.LayoutParams(maxWidth, finalHeight);
            ((LinearLayout.LayoutParams) lp).setMargins(left, top, 0, 0);
        } else if (thumbIV.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            lp = new RelativeLayout.LayoutParams(maxWidth, finalHeight);
            ((RelativeLayout.LayoutParams) lp).setMargins(left, top, 0, 0);
        } else {
            lp = new ViewGroup.LayoutParams(maxWidth, finalHeight);
        }
        thumbIV.setLayoutParams(lp);

        //加载图片
        String imageUrl = url + imageSuffix;
        // Uses the same 4dp rounding as the suffix path of loadThumbnail, with resId as
        // placeholder and error.
        Glide.with(context).asBitmap().load(imageUrl)
                .apply(
                        new RequestOptions()
                                .placeholder(resId)
                                .error(resId)
                                .transform(new GlideRoundTransform(context, DensityUtil.dip2px(4.0F)))
                )
                .into(thumbIV);

        return imageUrl;
    }

    //获取限制图片的大小，返回 300 或 600
    private static int getImageSuffixLimit(int maxWidth) {
        // Example: a maxWidth of 720 yields 600; 600 or less, 600 itself included, yields 300.
        if (maxWidth > 600) {
            return 600;
        }
        return 300;
    }

    public static void loadCanShowGifRoundedCorners(Context context, ImageView thumbIV, String url, int radius) {
        // The url must be non-null. Without asBitmap, Glide can decode an animated GIF, which is
        // what lets this method show one.
        if (!url.contains("?")) {
            url = url + "?imageView2/1/w/250/h/250";
        }
        Glide.with(context).load(url)
                .apply(
                        new RequestOptions()
                                .placeholder(resId)
                                .error(resId)
                                .transform(new GlideRoundTransform(context, radius)
                                )
                )
                .into(thumbIV);
    }

    public static void loadAdSplashImage(Context context, ImageView thumbIV, String url) {
        Glide.with(context).load(url).into(thumbIV);
    }


    public static void loadMineTopBG(Context context, ImageView thumbIV, String url, int radius) {
        // Only a URL without a query gets the "?imageView2/2/w/720" suffix before it is drawn with
        // the caller's radius.
        if (!url.contains("?")) {
            url = url + "?imageView2/2/w/720";
        }
        Glide.with(context).asBitmap().load(url)
                .apply(
                        new RequestOptions()
                                .placeholder(resId)
                                .error(resId)
                                .transform(new GlideRoundTransform(context, radius)
                                )
                )
                .into(thumbIV);
    }


    public static void loadAvatarThumbnailUnCir(Context context, ImageView imageView, String uri) {
        if (TextUtils.isEmpty(uri)) {
            imageView.setImageResource(R.drawable.icon_default_avatar);
            return;
        }
        if (!uri.contains("?")) {
            uri = uri + "?imageView2/1/w/250/h/250";
        }
        // Same empty check and suffix as loadAvatarThumbnail, but with no circle crop and no error
        // drawable set.
        Glide.with(context).asBitmap().load(uri).apply(new RequestOptions().placeholder(R.drawable.icon_default_avatar))
                .into(imageView);
    }
}
