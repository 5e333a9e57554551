/*
 * One playback update from MediaPlayUtil, posted over EventBus: the playId separating one play()
 * call from another, the source url, avatar key and action, and the player's position and duration
 * when posted.
 */
package cn.galtalor.aigirl_oversea.widget.comment_bar;

import cn.galtalor.aigirl_oversea.helper.rxbus.Event;

public class MediaPlayEvent extends Event {
    public String url;
    public String playId;
    public String avatar;
    public Action action;
    public int curPosition;
    public int duration;
    public enum Action {
        Play,
        Prepare,
        Playing,
        Pause,
        Resume,
        Stop,
        Error
    }
    public MediaPlayEvent(String playId, String url, String avatar, Action action, int curPosition, int duration) {
        this.playId = playId;
        this.url = url;
        this.action = action;
        this.curPosition = curPosition;
        this.duration = duration;
        this.avatar = avatar;
    }
}
