/*
 * Callback that receives either a loaded result, flagged when it comes from cache, or a failure.
 */
package cn.galtalor.base.model;

public interface IGetDataCallBack<B> {

    void onSuccess(B wrapper, boolean fromCache);

    void onFailure(CodeMessageBean wrapper);
}
