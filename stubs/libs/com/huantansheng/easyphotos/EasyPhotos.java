/*
 * Stand-in for EasyPhotos, the entry point of the EasyPhotos album library
 * (com.huantansheng.easyphotos). The real library is not served here.
 */
package com.huantansheng.easyphotos;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    /**
     * Result extra: ArrayList of Photo.
     */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    /**
     * Result extra: whether the original files were picked (always so here).
     */
    public static final String RESULT_SELECTED_ORIGINAL = "keyOfEasyPhotosResultSelectedOriginal";

    /**
     * The album here is the system's image picker, which shows its own sources and thumbnails, so
     * the camera switch and the image engine have nothing to do.
     */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }
}
