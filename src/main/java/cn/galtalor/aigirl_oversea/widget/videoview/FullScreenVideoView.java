/*
 * A VideoView whose only change is measurement. The constructors pass straight through.
 */
package cn.galtalor.aigirl_oversea.widget.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

//Full screen video view, without considering video aspect ratio, will be full screen display
public class FullScreenVideoView extends VideoView {



    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize takes the spec size for EXACTLY and AT_MOST, and 0
        // for UNSPECIFIED. For example, match_parent inside 1080x1920 measures 1080x1920 whatever
        // the video's size.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

}
