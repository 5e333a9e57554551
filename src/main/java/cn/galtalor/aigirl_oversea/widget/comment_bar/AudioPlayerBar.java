/*
 * A voice-message bar that plays one audio URL through the shared MediaPlayUtil player and shows
 * the remaining time and a progress fill over a random-walk spectrum. A click cycles the bar
 * through play, pause and resume. Actual state changes arrive as MediaPlayEvent objects on the
 * main thread through EventBus. Each event is matched to this bar by URL and by the play id
 * returned from play(). When a BaseAudioListItem is bound, the bar mirrors its state, position,
 * duration and spectrum arrays into that item, so a recycled bar can restore them on the next
 * bind.
 */
package cn.galtalor.aigirl_oversea.widget.comment_bar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.helper.ToastUtils;
import cn.galtalor.aigirl_oversea.helper.log.LogUtils;
import cn.galtalor.aigirl_oversea.helper.qiniu.MediaInfo;

import de.greenrobot.event.EventBus;

import java.util.Random;

public class AudioPlayerBar extends LinearLayout {
    private static final String TAG = "AudioPlayerBar";
    /**
     * Number of spectrum bars, and the height that makes the random walk turn down once it is
     * exceeded.
     */
    private static final int MAX_SPECTRUM_LENGTH = 60;
    private static final int MAX_SPECTRUM_HEIGHT = 7 ;

    private TextView timeTV;
    private ImageView playBtn;
    private MusicSpectrumBar musicSpectrumBar;
    private ProgressBar loadingProgressBar;

    private State mState = State.Idle;
    private String audioUrl;
    private String avatarUrl;
    /**
     * Duration in milliseconds from the last updateProgress call; it is reused to reset progress
     * when another audio takes over.
     */
    private int duration;

    private BaseAudioListItem listItem;
    private Context mContext;
    /**
     * Id returned by the player for this bar's last play request; incoming events must carry the
     * same id to affect this bar.
     */
    private String playId;

    private int[] heights;
    private String[] colors ;
    public AudioPlayerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public enum State {
        Idle, Playing, Pause
    }

    private void init() {
        // Registered at construction and again on each attach, unregistered on detach; events
        // reach the bar only while it is attached.
        EventBus.getDefault().register(this);
        LayoutInflater.from(mContext).inflate(R.layout.view_media_seek_bar_layout, this, true);
        timeTV = findViewById(R.id.time_tv);
        playBtn = findViewById(R.id.play_btn);
        musicSpectrumBar = findViewById(R.id.music_spectrum_bar);
        loadingProgressBar = findViewById(R.id.progress_bar);

        musicSpectrumBar.setOnTouchListener(new  OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //拦截触摸，频谱条不可拖动
                return true;
            }
        });

        View coverView = findViewById(R.id.seek_bar_cover);
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//透传点击
                performClick();
            }
        });
        // Empty URL means nothing is bound, so clicks are ignored. Playing pauses, Pause resumes,
        // and Idle or any other state starts a new playback.
        AudioPlayerBar.this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(audioUrl)) {
                    return;
                }
                if (mState == State.Playing) {
                    pause();
                } else if (mState == State.Pause) {
                    resume();
                } else {
                    play();
                }
            }
        });
        initMusicSpectrumBar();
    }

    /**
     * The item is assigned before delegating so the overload can skip the duration lookup when the
     * item already knows one. The item's state is restored even when the URL is empty and the
     * overload returns early. A null audioState leaves the play icon unchanged.
     */
    public void setAudioUrl(String url, String avatarUrl, BaseAudioListItem listItem) {
        this.listItem = listItem;
        setAudioUrl(url, avatarUrl);  //初始化
        if(listItem !=null){
            LogUtils.e(TAG,"url="+url+",listItem.audioState="+listItem.audioState+",listItem.audioDuration="+listItem.audioDuration+",listItem.curAudioPosition="+listItem.curAudioPosition);
            mState = listItem.audioState;
            updateProgress(listItem.curAudioPosition,listItem.audioDuration);
            refreshButtonState();

            // The item and the bar then share the same arrays, so later changes to the arrays show
            // in both.
            listItem.spectrumBarColors = colors;
            listItem.spectrumBarHights = heights;
        }
    }

    //模拟音频频谱
    private void initMusicSpectrumBar(){
        heights = new int[MAX_SPECTRUM_LENGTH];
        colors = new String[MAX_SPECTRUM_LENGTH];
        //随机高度
        Random random = new Random();
        // The start height is 1 to 7, and it climbs first only when it begins at 1 or 2. Each step
        // moves 0 to 3 in the current direction. The walk turns down above 7, turns up at 1 or
        // below, and picks a random direction at 4 or 5. For example, a start of 2 climbs, and
        // after +3 it reaches 5, where a coin flip chooses the next direction.
        int lastHeight = random.nextInt(MAX_SPECTRUM_HEIGHT)+1;
        boolean goingUp = lastHeight < 3;
        for(int i=0;i<MAX_SPECTRUM_LENGTH;i++){
            if(lastHeight <=0) lastHeight = 1;
            else if( lastHeight >MAX_SPECTRUM_HEIGHT) lastHeight = MAX_SPECTRUM_HEIGHT+1;
            heights[i] = lastHeight;
            if (goingUp){
                lastHeight = lastHeight + random.nextInt(4);
            }else {
                lastHeight = lastHeight - random.nextInt(4);
            }

            if(lastHeight > MAX_SPECTRUM_HEIGHT){ //向下
                goingUp = false;
            }else if(lastHeight <=1){ //向上
                goingUp = true;
            } else if(lastHeight ==4 || lastHeight ==5 ){ //随机
                goingUp = random.nextBoolean();
            }

            colors[i] = "#ff7c24";
        }
        musicSpectrumBar.setDatas(heights,colors);
    }

    public void setAudioUrl(final String url, String avatarUrl) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.audioUrl = url;
        this.avatarUrl = avatarUrl;

        //获取时长
        if(listItem ==null || listItem.audioDuration <=0) {
            // The lookup is asynchronous. Seconds are scaled to milliseconds, so a 15-second clip
            // shows "15″" with an empty fill until playback begins.
            MediaPlayUtil.getInstance().getAudioInfo(audioUrl, new MediaPlayUtil.AudioInfoListener() {
                @Override
                public void onAudioInfo(MediaInfo mediaInfo) {
                    // A bar rebound to another URL meanwhile ignores the old answer.
                    if (!TextUtils.equals(url, audioUrl)) {
                        return;
                    }
                    int duration = MediaPlayUtil.parseDurationSeconds(mediaInfo) * 1000;
                    updateProgress(0, duration);
                }
            });
        }
    }

    /**
     * EventBus delivers events to methods with this name on the main thread, so the view updates
     * here need no extra posting.
     */
    public void onEventMainThread(MediaPlayEvent playEvent) {
        notifyState(playEvent);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops a bar that is off screen or being recycled from reacting
        // to playback events.
        EventBus.getDefault().unregister(this);
    }

    private void refreshButtonState() {
        if (mState == State.Idle || mState == State.Pause) {
            playBtn.setImageResource(R.drawable.button_voice_default);
        } else if (mState == State.Playing) {
            playBtn.setImageResource(R.drawable.button_voice_pause);
        }
    }

    public void notifyState(MediaPlayEvent mediaPlayEvent) {
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        // Both the URL and the play id must match. A bar that has not called play() holds a null
        // id, so it never takes this branch for a non-null id and is handled as "another audio".
        if (mediaPlayEvent.url != null && mediaPlayEvent.url.equals(this.audioUrl)&& mediaPlayEvent.playId.equals(this.playId)) {
            if (mediaPlayEvent.action == MediaPlayEvent.Action.Play) {
                mState = State.Playing;
                refreshButtonState();
            } else if (mediaPlayEvent.action == MediaPlayEvent.Action.Prepare) {
                // Prepare and Error hide the loading spinner that play() showed and bring the
                // button back.
                loadingProgressBar.setVisibility(GONE);
                playBtn.setVisibility(VISIBLE);
                mState = State.Playing;
                updateProgress(mediaPlayEvent.curPosition, mediaPlayEvent.duration);
                refreshButtonState();
            } else if (mediaPlayEvent.action == MediaPlayEvent.Action.Playing) {
                mState = State.Playing;
                updateProgress(mediaPlayEvent.curPosition, mediaPlayEvent.duration);
            } else if (mediaPlayEvent.action == MediaPlayEvent.Action.Pause) {
                mState = State.Pause;
                refreshButtonState();
            } else if (mediaPlayEvent.action == MediaPlayEvent.Action.Resume) {
                mState = State.Playing;
                refreshButtonState();
            } else if (mediaPlayEvent.action == MediaPlayEvent.Action.Stop) {
                mState = State.Idle;
                refreshButtonState();
                updateProgress(0, mediaPlayEvent.duration);
            } else if (mediaPlayEvent.action == MediaPlayEvent.Action.Error) {
                ToastUtils.showErrorMsg(getContext(),"加载失败，请重试");

                loadingProgressBar.setVisibility(GONE);
                playBtn.setVisibility(VISIBLE);
                mState = State.Idle;
                refreshButtonState();
                updateProgress(0, mediaPlayEvent.duration);
            }
            // The state is written back so a rebound list item restores it.
            if(listItem!=null) listItem.audioState = mState;
        } else {
            // An event for some other audio resets a bar that is paused or idle to Idle at zero
            // progress. A bar in the Playing state keeps its display.
            if (mState != State.Playing) {
                mState = State.Idle;
                updateProgress(0, duration);
                refreshButtonState();
                if(listItem!=null) listItem.audioState = mState;
            }
        }
    }

    /**
     * Positions are in milliseconds. The label shows the remaining whole seconds, and the fill is
     * a percentage. For example, duration 30000 and position 12000 show "18″" with a fill of 40. A
     * zero duration or position gives a fill of 0, which avoids dividing by zero.
     */
    private void updateProgress(int currentPlayingPos, int duration) {
        timeTV.setText(getTimeStr((duration - currentPlayingPos) / 1000));
        if(duration > 0 && currentPlayingPos>0) {
            musicSpectrumBar.setCurrent(currentPlayingPos * 100 / duration);
        }else {
            musicSpectrumBar.setCurrent(0);
        }
        this.duration = duration;
        if(listItem !=null) {
            listItem.audioDuration = duration;
            listItem.curAudioPosition = currentPlayingPos;
        }
    }

    /**
     * The spinner stays visible until a matching Prepare or Error event arrives.
     */
    public void play() {
        playId = MediaPlayUtil.getInstance().play(this.audioUrl, this.avatarUrl);
        loadingProgressBar.setVisibility(VISIBLE);
        playBtn.setVisibility(GONE);
    }

    private void pause() {
        MediaPlayUtil.getInstance().pause();
    }

    private void resume() {
        MediaPlayUtil.getInstance().resume();
    }

    public void stop() {
        MediaPlayUtil.getInstance().stop();
    }

    /**
     * For example, 75 seconds becomes "1′15″" and 42 becomes "42″".
     */
    private String getTimeStr(int time) {
        if (time >= 60) {
            int min = time / 60;
            int sec = time - min * 60;
            return min + "′" + sec + "″";
        } else {
            return time + "″";
        }
    }
}
