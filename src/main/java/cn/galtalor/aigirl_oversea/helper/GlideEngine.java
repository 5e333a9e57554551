/*
 * Adapts Glide to the EasyPhotos ImageEngine interface: the album calls loadPhoto, which loads the
 * uri straight into the view.
 */
package cn.galtalor.aigirl_oversea.helper;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The photo album's image loader, backed by Glide. One shared instance.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        // Glide.with(context) ties the load to that context's lifecycle, so the load stops when an
        // activity context is destroyed.
        Glide.with(context).load(uri).into(imageView);
    }
}
