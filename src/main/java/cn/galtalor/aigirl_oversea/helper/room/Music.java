/*
 * Data for one audio track in a list view. It is Serializable, so instances can travel in Intent
 * extras or Bundles; duration is text, while size is a long.
 */
package cn.galtalor.aigirl_oversea.helper.room;

import cn.galtalor.aigirl_oversea.widget.comment_bar.BaseAudioListItem;

import java.io.Serializable;

/**
 * 房间音乐播放相关
 */
public class Music extends BaseAudioListItem implements Serializable {
    public String name;
    public String url;
    public String id;
    public String author;
    public String duration;
    public String localPath;
    public boolean is_favorite;
    public long size;
}
