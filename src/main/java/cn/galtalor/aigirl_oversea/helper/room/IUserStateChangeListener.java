/*
 * Callbacks reporting that a user was added, removed, or changed state.
 */
package cn.galtalor.aigirl_oversea.helper.room;

public interface IUserStateChangeListener
{
    void onUserAdded(UserEntity user);

    void onUserRemove(UserEntity user);

    void onUserStateChange(UserEntity user);
}
