/*
 * Part of the stand-in for the EasyPhotos album library (com.huantansheng.easyphotos), which is not
 * served here: a headless fragment that runs the system image picker for AlbumBuilder.
 */
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Opens ACTION_GET_CONTENT for image/*, turns the picked Uris into Photos, hands them to the
 * activity's onActivityResult under the caller's request code, then removes itself. The request
 * code and count live in the arguments, so a recreated activity still gets its answer.
 */
public class AlbumFragment extends Fragment {
    private static final String ARG_REQUEST_CODE = "requestCode";
    private static final String ARG_COUNT = "count";

    private final ActivityResultLauncher<Intent> picker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    onPicked(result.getResultCode(), result.getData());
                }
            });

    static AlbumFragment newInstance(int requestCode, int count) {
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putInt(ARG_COUNT, count);
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The library opens its own album screen, with camera and menus. This stub asks the
            // system's content picker instead, which shows its own sources and does not stop the
            // user at the requested count. So the count only decides whether several picks are
            // allowed and, further down, how many of the returned items are kept.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (requireArguments().getInt(ARG_COUNT) > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            picker.launch(intent);
        }
    }

    private void onPicked(int resultCode, Intent data) {
        Intent result = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            int count = requireArguments().getInt(ARG_COUNT);
            ArrayList<Photo> photos = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                // A multiple pick arrives as ClipData. Items past the count are dropped here,
                // since the system picker may return more than the count: with a count of 3 and 5
                // picked images, only the first 3 become Photos.
                for (int i = 0; i < clip.getItemCount() && photos.size() < count; i++) {
                    photos.add(toPhoto(clip.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                photos.add(toPhoto(data.getData()));
            }
            result = new Intent();
            result.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
            result.putExtra(EasyPhotos.RESULT_SELECTED_ORIGINAL, true);
        }
        Activity activity = requireActivity();
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        deliver(activity, requireArguments().getInt(ARG_REQUEST_CODE),
                result != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
    }

    private Photo toPhoto(Uri uri) {
        ContentResolver resolver = requireContext().getContentResolver();
        String name = uri.getLastPathSegment();
        String path = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : null;
        long size = 0;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        if (index >= 0 && !cursor.isNull(index)) {
                            name = cursor.getString(index);
                        }
                        index = cursor.getColumnIndex(OpenableColumns.SIZE);
                        if (index >= 0 && !cursor.isNull(index)) {
                            size = cursor.getLong(index);
                        }
                        index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                        if (index >= 0 && !cursor.isNull(index)) {
                            path = cursor.getString(index);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (size == 0 && path != null) {
            size = new File(path).length();
        }
        String type = resolver.getType(uri);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        return new Photo(name, uri, path, size, type);
    }

    /**
     * Activity.onActivityResult is protected and Android has no public call that feeds a result
     * into it (createPendingResult goes through the system), so it is called by reflection; the
     * call dispatches to the activity's own override.
     */
    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(activity, requestCode, resultCode, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
