/*
 * Stand-in for ImageWatcherHelper of the byc.imagewatcher full-screen image viewer library.
 * The real library is not served here.
 */
package byc.imagewatcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Holds the viewer's settings and lays one ImageWatcher over the activity's content the first time
 * show is called.
 */
public class ImageWatcherHelper {
    private final Activity activity;
    private final ImageWatcher.Loader loader;
    private int statusBarHeight;
    private int errorImageRes;
    private ImageWatcher.OnPictureLongPressListener onPictureLongPressListener;
    private ImageWatcher.OnStateChangedListener onStateChangedListener;
    private ImageWatcher.IndexProvider indexProvider;
    private ImageWatcher.LoadingUIProvider loadingUIProvider;
    private ImageWatcher imageWatcher;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /**
     * Height of a translucent status bar over the content (0 when there is none); the viewer keeps
     * its pictures and index below it.
     */
    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
        return this;
    }

    /**
     * Picture shown when an image fails to load.
     */
    public ImageWatcherHelper setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        this.onPictureLongPressListener = listener;
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
        return this;
    }

    public ImageWatcherHelper setIndexProvider(ImageWatcher.IndexProvider indexProvider) {
        this.indexProvider = indexProvider;
        return this;
    }

    public ImageWatcherHelper setLoadingUIProvider(ImageWatcher.LoadingUIProvider loadingUIProvider) {
        this.loadingUIProvider = loadingUIProvider;
        return this;
    }

    /**
     * Opens the viewer on urlList, starting at the picture of the tapped thumbnail. imageGroupList
     * maps positions in urlList to their thumbnails.
     */
    public void show(ImageView clicked, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        if (imageWatcher == null) {
            imageWatcher = new ImageWatcher(activity, loader);
            imageWatcher.setPadding(0, statusBarHeight, 0, 0);
            imageWatcher.errorImageRes = errorImageRes;
            imageWatcher.onPictureLongPressListener = onPictureLongPressListener;
            imageWatcher.onStateChangedListener = onStateChangedListener;
            imageWatcher.indexProvider = indexProvider;
            imageWatcher.loadingUIProvider = loadingUIProvider;
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(imageWatcher, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        imageWatcher.show(clicked, imageGroupList, urlList);
    }

    /**
     * Call from onBackPressed: closes the viewer and returns true when it was showing.
     */
    public boolean handleBackPressed() {
        return imageWatcher != null && imageWatcher.handleBackPressed();
    }
}
