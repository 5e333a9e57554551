/*
 * Stand-in for ImageWatcher of the byc.imagewatcher full-screen image viewer library.
 * The real library is not served here.
 */
package byc.imagewatcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Full-screen viewer laid over the activity's content: a pager of images loaded through the Loader,
 * an optional index view, fade in on show and fade out on close. A tap on the image closes it, a
 * long press goes to the OnPictureLongPressListener. Built and shown by ImageWatcherHelper.
 */
public class ImageWatcher extends FrameLayout {
    /**
     * actionTag of the state callbacks: the viewer is opening.
     */
    public static final int STATE_ENTER_DISPLAYING = 1;
    /**
     * actionTag of the state callbacks: the viewer is closing.
     */
    public static final int STATE_EXIT_HIDING = 2;

    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface IndexProvider {
        View initialView(Context context);

        void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList);
    }

    public interface LoadingUIProvider {
        View initialView(Context context);

        void start(View loadView);

        void stop(View loadView);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public interface OnStateChangedListener {
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag);

        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }

    /**
     * A centred ProgressBar while a picture loads.
     */
    public static class DefaultLoadingUIProvider implements LoadingUIProvider {
        @Override
        public View initialView(Context context) {
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            progressBar.setVisibility(View.GONE);
            return progressBar;
        }

        @Override
        public void start(View loadView) {
            loadView.setVisibility(View.VISIBLE);
        }

        @Override
        public void stop(View loadView) {
            loadView.setVisibility(View.GONE);
        }
    }

    private final Loader loader;
    int errorImageRes;
    OnPictureLongPressListener onPictureLongPressListener;
    OnStateChangedListener onStateChangedListener;
    IndexProvider indexProvider;
    LoadingUIProvider loadingUIProvider;

    private final ViewPager pager;
    private View indexView;
    private ImageView clicked;
    private SparseArray<ImageView> imageGroupList;
    private List<Uri> urlList;
    private boolean showing;
    private ValueAnimator animator;

    ImageWatcher(Context context, Loader loader) {
        super(context);
        this.loader = loader;
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indexProvider != null) {
                    indexProvider.onPageChanged(ImageWatcher.this, position, urlList);
                }
            }
        });
    }

    /**
     * Opens on the picture whose thumbnail was tapped. imageGroupList maps list positions to their
     * thumbnails; a page shows its thumbnail until the full picture is loaded.
     */
    void show(ImageView clicked, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        this.clicked = clicked;
        this.imageGroupList = imageGroupList;
        this.urlList = urlList;
        int position = imageGroupList.keyAt(imageGroupList.indexOfValue(clicked));
        pager.setAdapter(new PicturesAdapter());
        pager.setCurrentItem(position, false);
        if (indexProvider != null) {
            if (indexView == null) {
                indexView = indexProvider.initialView(getContext());
                addView(indexView);
            }
            indexProvider.onPageChanged(this, position, urlList);
        }
        showing = true;
        setVisibility(VISIBLE);
        // Opening here only fades the whole viewer in, from transparent to opaque over 250 ms. The
        // library's viewer instead grows the picture out of the tapped thumbnail's place on
        // screen, and it shrinks the picture back there on close, where this stub fades out.
        fade(0f, 1f, STATE_ENTER_DISPLAYING);
    }

    /**
     * Closes the viewer when it is showing; returns whether it did.
     */
    boolean handleBackPressed() {
        if (!showing) {
            return false;
        }
        showing = false;
        fade(1f, 0f, STATE_EXIT_HIDING);
        return true;
    }

    private void fade(float from, float to, final int actionTag) {
        final int position = pager.getCurrentItem();
        final Uri uri = urlList.get(position);
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                setAlpha(value);
                if (onStateChangedListener != null) {
                    onStateChangedListener.onStateChangeUpdate(ImageWatcher.this, clicked, position, uri, value, actionTag);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A close cut short by a new show leaves the viewer up.
                if (!showing) {
                    setVisibility(GONE);
                    pager.setAdapter(null);
                }
                if (onStateChangedListener != null) {
                    onStateChangedListener.onStateChanged(ImageWatcher.this, position, uri, actionTag);
                }
            }
        });
        animator.start();
    }

    private class PicturesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urlList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);
            final ImageView image = new ImageView(context);
            // Each page here is a plain ImageView with no zooming of its own. The library's pages
            // let the user pinch or double-tap to zoom and drag a picture down to close the
            // viewer, none of which this stub does.
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageView thumbnail = imageGroupList.get(position);
            if (thumbnail != null) {
                image.setImageDrawable(thumbnail.getDrawable());
            }
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBackPressed();
                }
            });
            image.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onPictureLongPressListener != null) {
                        onPictureLongPressListener.onPictureLongPress(image, urlList.get(position), position);
                    }
                    return true;
                }
            });
            page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final View loadingView = loadingUIProvider != null ? loadingUIProvider.initialView(context) : null;
            if (loadingView != null) {
                page.addView(loadingView);
                loadingUIProvider.start(loadingView);
            }
            loader.load(context, urlList.get(position), new LoadCallback() {
                @Override
                public void onResourceReady(Drawable resource) {
                    image.setImageDrawable(resource);
                    if (loadingView != null) {
                        loadingUIProvider.stop(loadingView);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    if (errorImageRes != 0) {
                        image.setImageResource(errorImageRes);
                    } else {
                        image.setImageDrawable(errorDrawable);
                    }
                    if (loadingView != null) {
                        loadingUIProvider.stop(loadingView);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
