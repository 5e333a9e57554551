/*
 * Shows a bottom popup over a dimmed activity and saves an existing image file as a new copy in
 * the public DCIM folder. Tapping anywhere on the popup dismisses it and then calls the caller's
 * listener, which would typically call saveFile. The dim is set when the popup opens and undone in
 * the dismiss listener, so every way of closing the popup restores full opacity. After a
 * successful copy, a media-scanner broadcast lets gallery apps find the file, and a toast confirms
 * the save. The held Activity is used for inflation, window attributes, toasts and the broadcast.
 */
package cn.galtalor.aigirl_oversea.widget;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.galtalor.aigirl_oversea.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SavePictureHelper {

    private Activity act;

    public SavePictureHelper(Activity act) {
        this.act = act;
    }

    /**
     * The whole inflated layout is the single tap target. Dismissal happens before the listener
     * runs, and a null listener just closes the popup.
     */
    public void popSelectWindow(View v, OnItemSelectedListener listener) {
        final PopupWindow popWindow;
        View view = LayoutInflater.from(act).inflate(R.layout.pop_window, null);
        popWindow = new PopupWindow(view,
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT, true);
        // A non-null background, together with setOutsideTouchable, lets a touch outside this
        // focusable popup dismiss it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        final WindowManager.LayoutParams params = act.getWindow().getAttributes();
        //设置背景颜色变暗
        params.alpha=0.5f;
        act.getWindow().setAttributes(params);
        // Undoes the 0.5 alpha on any dismissal path: a tap, an outside touch or back. Without it
        // the activity would stay dimmed.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = act.getWindow().getAttributes();
                params.alpha=1f;
                act.getWindow().setAttributes(params);
            }
        });

        popWindow.setAnimationStyle(R.style.Widget_AppCompat_PopupWindow);
        // Anchored to the bottom of the window that holds v, with no offset.
        popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (listener != null) {
                    listener.onSavePictureSelected();
                }
            }
        });
    }

    /**
     * A null or missing file, or a failed copy, returns silently, with no toast.
     */
    public void saveFile(String lastFetchUrl, File imageFile) {
        if (imageFile == null || !imageFile.exists()) {
            return;
        } else if (saveFileToDCIM(lastFetchUrl, imageFile)) {
            Toast.makeText(act, "已保存至相册", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean saveFileToDCIM(String lastFetchUrl, File sourceFile) {
        String pathName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        // The name is built from the current millisecond. Two saves in the same millisecond hit
        // the exists check, and the second returns false.
        File saveFile = new File(pathName, "Summer-"+System.currentTimeMillis()+".jpg");
        if (saveFile.exists()) {
            return false;
        }
        try {
            saveFile.createNewFile();
            // Try-with-resources closes both streams before the broadcast below, so the scanner
            // indexes a complete file.
            try (InputStream fis = new FileInputStream(sourceFile);
                 OutputStream fos = new FileOutputStream(saveFile)) {
                byte[] buf = new byte[1444];
                int bytesRead;
                // read returns -1 at end of file. Writing only bytesRead bytes keeps a short final
                // chunk from carrying stale buffer bytes.
                while((bytesRead=fis.read(buf)) != -1) {
                    fos.write(buf, 0, bytesRead);
                }
            }
            act.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Fired once per tap on the popup, after it has been dismissed.
     */
    public interface OnItemSelectedListener {
        void onSavePictureSelected();
    }


}
