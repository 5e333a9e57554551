/*
 * Stand-in for AlbumBuilder of the EasyPhotos album library (com.huantansheng.easyphotos).
 * The real library is not served here.
 */
package com.huantansheng.easyphotos.builder;

import androidx.fragment.app.FragmentActivity;

/**
 * Settings of one album run. start hands them to a headless AlbumFragment, which opens the system
 * image picker and answers the activity's onActivityResult with the picked photos.
 */
public class AlbumBuilder {
    private final FragmentActivity activity;
    private int count = 1;

    public AlbumBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Used by the real album to share camera shots. The system picker takes no camera shots for
     * this app, so nothing is shared here.
     */
    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        return this;
    }

    /**
     * Most photos the user may pick.
     */
    public AlbumBuilder setCount(int selectorMaxCount) {
        count = selectorMaxCount;
        return this;
    }

    /**
     * The puzzle and clean menus belong to the real album's screen; the system picker has none.
     */
    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean shouldShow) {
        return this;
    }

    /**
     * The result comes to activity.onActivityResult(requestCode, ...) with the photos under
     * EasyPhotos.RESULT_PHOTOS.
     */
    public void start(int requestCode) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(AlbumFragment.newInstance(requestCode, count), null)
                .commitNow();
    }
}
