/*
 * Stand-in for the ImageEngine interface of the EasyPhotos album library (com.huantansheng.easyphotos).
 * The real library is not served here.
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * How the album draws a picture. The app passes its own (Glide based) engine.
 */
public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
