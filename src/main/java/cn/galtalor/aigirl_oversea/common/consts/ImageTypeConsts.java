/*
 * Shared string values naming the gif, audio and video kinds of media message.
 */
package cn.galtalor.aigirl_oversea.common.consts;

/**
 * 图片消息类型
 */
public class ImageTypeConsts {

    public static final String IMAGE_TYPE_GIF = "gif";

    /**
     * 消息类型：声音
     */
    public static final String IMAGE_TYPE_AUDIO = "audio";
    public static final String IMAGE_TYPE_VIDEO = "video";


}
