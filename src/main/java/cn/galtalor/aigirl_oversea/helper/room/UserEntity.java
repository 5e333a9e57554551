/*
 * Mutable per-user audio and video state for a room. Volume defaults to -1, and both enable flags
 * default to true.
 */
package cn.galtalor.aigirl_oversea.helper.room;

public class UserEntity
{
    public String userId;

    public boolean isSelf = false;

    public boolean muteAudio = false;

    public boolean muteVideo = false;

    public boolean enableAudio = true;

    public boolean enableVideo = true;

    public int volume = -1;

    /**
     * Copies the fields into the given object rather than a new one and returns that object;
     * passing null throws NullPointerException.
     */
    public UserEntity deepCopy(UserEntity user)
    {
        user.userId = userId;
        user.isSelf = isSelf;
        user.muteAudio = muteAudio;
        user.muteVideo = muteVideo;
        user.enableVideo = enableVideo;
        user.enableAudio = enableAudio;
        user.volume = volume;

        return user;
    }
}
