/*
 * Per-item audio fields that AudioPlayerBar reads and writes so a reused bar can restore playback
 * state.
 */
package cn.galtalor.aigirl_oversea.widget.comment_bar;

import cn.galtalor.base.model.BaseBean;

/**
 * 语音按钮基础对象
 */
public class BaseAudioListItem extends BaseBean {
    public AudioPlayerBar.State audioState;
    public int curAudioPosition;
    public int audioDuration;

    public int[] spectrumBarHights;
    public String[] spectrumBarColors;

}
