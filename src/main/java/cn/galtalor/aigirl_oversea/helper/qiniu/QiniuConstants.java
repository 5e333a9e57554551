/*
 * Holds the CDN base address and the Qiniu processing query suffixes appended to object URLs for
 * resized images, video frame thumbnails and media info.
 */
package cn.galtalor.aigirl_oversea.helper.qiniu;

public interface QiniuConstants {

    String DOMAIN = "https://cdn.example/";
    /**
     * Suffixes ending in a slash expect a pixel count to be appended, for example suffix_width +
     * 200 gives "?imageView2/2/w/200".
     */
    String suffix_width = "?imageView2/2/w/";
    String suffix_height = "?imageView2/2/h/";
    String suffix_bbs = "?imageView2/2/w/400";
    String suffix_avatar = "?imageView2/1/w/250/h/250";
    String suffix_video_thumb = "?vframe/jpg/offset/0";
    String suffix_video_thumb_height = "?vframe/jpg/offset/0/h/";
    String suffix_video_thumb_width = "?vframe/jpg/offset/0/w/";
    String suffix_av_info = "?avinfo";

    String suffix_blur = "?imageView2/1/w/50/h/50";
}
