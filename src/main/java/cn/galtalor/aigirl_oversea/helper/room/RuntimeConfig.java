/*
 * Per-instance mutable flags with defaults; the fields are not static, so instances are
 * independent.
 */
package cn.galtalor.aigirl_oversea.helper.room;

public class RuntimeConfig {

    public boolean muteAudio = false;

    public boolean isFirstInit = true;

    public boolean isFrontCamera = true;

    public boolean hasNewMessage = false;

}
