/*
 * Callback with two no-argument outcomes, one for success and one for failure.
 */
package cn.galtalor.aigirl_oversea.common.floatwindowpermission;

public interface PermissionListener {
    public void onSuccess();

    public void onFail();
}
