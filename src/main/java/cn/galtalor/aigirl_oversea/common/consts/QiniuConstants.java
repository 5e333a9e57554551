package cn.galtalor.aigirl_oversea.common.consts;

/**
 * 七牛 静态变量
 */
public class QiniuConstants {
    // 七牛 域名
    public static final String DOMAIN = "https://static-cdn.example/";
    //获取视频的原始数据
    public static final String SUFFIX_AV_INFO = "?avinfo";
    // 头像
    public static final String SUFFIX_AVATAR = "?imageView2/1/w/250/h/250";
    // bbs
    public static final String SUFFIX_BBS = "?imageView2/2/w/720";
    // 模糊
    public static final String SUFFIX_BLUR = "?imageView2/1/w/50/h/50";
    // 七牛 高
    public static final String SUFFIX_HEIGHT = "?imageView2/2/h/";
    // 七牛 宽
    public static final String SUFFIX_WIDTH = "?imageView2/2/w/";
    // 七牛 视频第一帧
    public static final String SUFFIX_VIDEO_THUMB = "?vframe/jpg/offset/0";
    // 七牛 视频第一帧 高
    public static final String SUFFIX_VIDEO_THUMB_HEIGHT = "?vframe/jpg/offset/0/h/";
    // 七牛 视频第一帧 宽
    public static final String SUFFIX_VIDEO_THUMB_WIDTH = "?vframe/jpg/offset/0/w/";

}
