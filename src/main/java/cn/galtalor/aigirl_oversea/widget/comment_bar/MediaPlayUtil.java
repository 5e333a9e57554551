/*
 * Holds one application-wide MediaPlayer behind a lazily created singleton, plays audio URLs
 * asynchronously and reports each state change as a MediaPlayEvent on the default EventBus. play()
 * resets the player, assigns a fresh random playId and calls prepareAsync; the prepared,
 * seek-complete and completion listeners then start playback and post Prepare, Play or Stop. While
 * the last posted action is Play, Prepare or Resume, a Timer posts a Playing event every 100 ms.
 * getAudioInfo separately fetches metadata for a URL with OkHttp, parses it into MediaInfo with
 * Gson and passes it to a listener through ThreadUtils.postOnUIThread.
 */
package cn.galtalor.aigirl_oversea.widget.comment_bar;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.helper.log.LogUtils;
import cn.galtalor.aigirl_oversea.helper.qiniu.MediaInfo;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MediaPlayUtil {
    public static final String TAG = "MediaPlayUtil";

    private static MediaPlayUtil mMediaPlayUtil;
    private String playId;// 分离多次播放进度操作; 广播根据播放的id 判断是否更新
    private String url;// 当前播放的资源Url
    private String avatar;
    private MediaPlayer mMediaPlayer;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private OnErrorListener errorListener;
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private int pausePosition;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private Context context;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private static OkHttpClient mOkHttpClient;

    public void setPlayOnCompleteListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        mOnCompletionListener = onCompletionListener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        mOnPreparedListener = onPreparedListener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        mOnSeekCompleteListener = onSeekCompleteListener;
    }

    public void setOnErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public static MediaPlayUtil getInstance() {
        if (mMediaPlayUtil == null) {
            mMediaPlayUtil = new MediaPlayUtil();
        }
        return mMediaPlayUtil;

    }


    private MediaPlayUtil() {
        initHttpClient();
        context = LuckyApplication.getInstance().getApplicationContext();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Error is posted only when an errorListener is registered. The reset returns the
                // player to idle either way, and returning false lets MediaPlayer go on to call
                // the completion listener.
                if (errorListener != null) {
                    errorListener.onError();
                    notifyEvent(MediaPlayEvent.Action.Error);
                }
                mp.reset();
                return false;
            }
        });
        mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete(mp);
                }
                // Every finished seek restarts playback and posts Play, which restarts the Playing
                // timer; that is how resume(), seekTo() and a start offset from play() resume
                // audio, even from pause.
                mp.start();
                notifyEvent(MediaPlayEvent.Action.Play);
            }
        });
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A start offset from play() is honoured by seeking before starting. seekTo is
                // cleared so later prepares start at 0, and playback starts in onSeekComplete,
                // which posts Play instead of Prepare and skips mOnPreparedListener. Example:
                // play(u, a, 5000) leads to prepare, seekTo(5000), onSeekComplete, start, Play.
                if (seekTo >= 0) {
                    mMediaPlayer.seekTo(seekTo);
                    seekTo = -1;
                    return;
                }

                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
                notifyEvent(MediaPlayEvent.Action.Prepare);

                mp.start();
            }
        });
        mMediaPlayer.setOnCompletionListener(completionListener);
    }

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
            // Stop is posted before reset so the event still reads position and duration from the
            // finished source.
            notifyEvent(MediaPlayEvent.Action.Stop);
            mp.reset();
        }
    };

    private int seekTo = -1;

    /**
     * 播放音频文件
     */
    public String play(String url, String avatar) {
        return play(url, avatar, -1);
    }

    /**
     * 播放音频文件
     */
    public String play(String url, String avatar, int seekTo) {
        // Runs before url, avatar and playId are replaced, so the Pause event it posts still
        // describes the previous play.
        pause();// 播放前  先停 上个未停播放
        LogUtils.e(TAG, "play-->" + url);
        this.url = url;
        this.avatar = avatar;
        playId = UUID.randomUUID().toString();
        if (mMediaPlayer == null) {
            ThreadUtils.postOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError();
                    }
                    notifyEvent(MediaPlayEvent.Action.Error);
                }
            }, 200);
            return playId;
        }
        try {
            // setDataSource is only valid in the idle state, and reset returns the player there
            // from any state, including after stop() or an error.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            this.seekTo = seekTo;
            mMediaPlayer.prepareAsync();
            LogUtils.e(TAG, "mMediaPlayer.start()");
        } catch (Exception e) {
            // A failed setDataSource or prepareAsync is reported as Error after a 200 ms delay
            // through ThreadUtils, and the new playId is still returned.
            e.printStackTrace();
            LogUtils.e(TAG, "Exception :" + e.getMessage());
            ThreadUtils.postOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError();
                    }
                    notifyEvent(MediaPlayEvent.Action.Error);
                }
            }, 200);
        }
        return playId;// 为了管理进度 每次返回一个ID 控制同一个ID的操作
    }

    /**
     * 暂停
     */
    public void pause() {
        if (mMediaPlayer != null) {
            // The position is recorded and Pause posted even when nothing is playing; before the
            // first play() url is still empty, so notifyEvent posts nothing.
            pausePosition = mMediaPlayer.getCurrentPosition();
            // Only a playing player can pause; pausing an idle one puts it in the error state.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
            notifyEvent(MediaPlayEvent.Action.Pause);
        }
    }

    /**
     * 从暂停中恢复
     */
    public void resume() {
        if (mMediaPlayer != null) {
            // No start call here: the seek's completion listener starts playback and posts Play.
            mMediaPlayer.seekTo(pausePosition);
        }
    }

    /**
     * 快进
     */
    public void seekTo(int msec) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(msec);
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Only an actively playing player is stopped; a paused one stays paused and no Stop is
        // posted.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            notifyEvent(MediaPlayEvent.Action.Stop);
        }
    }

    public void destroyIfNeeded(Context context) {
        // The player is reset unless the floating bubble service is alive and showing, so playback
        // can continue under the bubble after the caller goes away.
        if (!FloatMediaPlayer.isAlive() || !FloatMediaPlayer.isPlaying()) {
            reset();
        }
    }

    public void reset() {
        // Stops the Playing timer and returns the player to idle without posting any event, so
        // listeners get no Stop.
        if (mMediaPlayer != null) {
            stopTimer();
            this.context = null;
            mMediaPlayer.reset();
        }
    }

    public int getCurrentPosition() {
        // Returns 0 unless audio is actually playing, so a paused player also reports 0;
        // getDutation follows the same rule.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            return mMediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public int getDutation() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            return mMediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        } else {
            return false;
        }
    }

    private void notifyEvent(MediaPlayEvent.Action action) {
        // Nothing is posted until play() has set a url.
        if (mMediaPlayer != null && !TextUtils.isEmpty(url)) {
            LogUtils.e(TAG, "post event-->" + action.toString());
            // Play, Prepare and Resume replace any running timer with a new one that posts Playing
            // every 100 ms after a 100 ms delay, from the Timer's own background thread; every
            // other action stops the ticks.
            if (action == MediaPlayEvent.Action.Play || action == MediaPlayEvent.Action.Prepare || action == MediaPlayEvent.Action.Resume) {
                stopTimer();
                mTimer = new Timer();
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        LogUtils.e(TAG, "post event-->" + MediaPlayEvent.Action.Playing.toString());
                        EventBus.getDefault().post(new MediaPlayEvent(playId, url, avatar, MediaPlayEvent.Action.Playing, mMediaPlayer.getCurrentPosition(), mMediaPlayer.getDuration()));
                    }
                };
                mTimer.schedule(mTimerTask, 100, 100);
            } else {
                stopTimer();
            }

            EventBus.getDefault().post(new MediaPlayEvent(playId, url, avatar, action, mMediaPlayer.getCurrentPosition(), mMediaPlayer.getDuration()));
        }
    }

    /**
     * A cancelled Timer cannot schedule again, which is why notifyEvent builds a new Timer for
     * every start.
     */
    private void stopTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void initHttpClient() {
        mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();
    }

    public void getAudioInfo(String url, AudioInfoListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onAudioInfo(null);
            }
            return;
        }
        // The metadata request is the audio URL with ?avinfo appended; an empty URL reports null
        // to the listener at once, on the caller's thread.
        String audioInfoUrl = url + "?avinfo";
        if (mOkHttpClient == null) {
            initHttpClient();
        }

        try {
            Request request = new Request.Builder().url(audioInfoUrl).build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    LogUtils.e(TAG, e.toString());
                    ThreadUtils.postOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onAudioInfo(null);
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Runs on OkHttp's callback thread; parseAudio hands the result back through
                    // ThreadUtils. A non-successful response is only closed, and the listener is
                    // then never called.
                    if (response.isSuccessful()) {
                        String json = response.body().string();
                        parseAudio(json, listener);
                    } else {
                        response.close();
                    }
                }
            });
        } catch (Exception e) {
            // Request.Builder.url throws for a URL OkHttp cannot parse; that case also reports
            // null.
            e.printStackTrace();
            ThreadUtils.postOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAudioInfo(null);
                    }
                }
            });
        }
    }

    private void parseAudio(String json, AudioInfoListener listener) {

        MediaInfo info = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                info = gson.fromJson(json, MediaInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        final MediaInfo parsedInfo = info;
        ThreadUtils.postOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAudioInfo(parsedInfo);
                }
            }
        });
    }

    /**
     * Keeps only the whole seconds before the first dot of format.duration: "12.345" gives 12,
     * while ".5" splits to an empty first part, fails to parse and gives 0, as do missing fields.
     */
    public static int parseDurationSeconds(MediaInfo mediaInfo) {
        int durationSeconds = 0;
        if (mediaInfo != null && mediaInfo.format != null && !TextUtils.isEmpty(mediaInfo.format.duration)) {
            try {
                String[] strs = mediaInfo.format.duration.split("[.]");
                durationSeconds = Integer.parseInt(strs[0]);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "duration of [ " + mediaInfo.format.filename + "] is 0 seconds");
            }
        }
        return durationSeconds;
    }

    public interface AudioInfoListener {
        void onAudioInfo(MediaInfo info);
    }
    public interface OnErrorListener {
        void onError();
    }
}
