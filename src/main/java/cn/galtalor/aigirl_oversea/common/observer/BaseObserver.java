/*
 * Adapts an RxJava stream to IGetDataCallBack. onSubscribe passes each Disposable to the model's
 * addDisposable, and onNext forwards every item as a success. onError turns a failure into a
 * CodeMessageBean: HTTP errors are parsed from the response error body, and any other throwable
 * becomes code -1 with a localized network message.
 */
package cn.galtalor.aigirl_oversea.common.observer;

import cn.galtalor.aigirl_oversea.R;
import cn.galtalor.aigirl_oversea.common.LuckyApplication;
import cn.galtalor.aigirl_oversea.helper.log.LogUtils;
import cn.galtalor.base.model.CodeMessageBean;
import cn.galtalor.base.model.IGetDataCallBack;
import cn.galtalor.base.model.MVVMBaseModel;
import cn.galtalor.net.utils.FeelingLog;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public class BaseObserver<T> implements Observer<T> {
    MVVMBaseModel baseModel;
    IGetDataCallBack<T> getDataCallBack;

    public BaseObserver(MVVMBaseModel model, IGetDataCallBack<T>  getDataCallBack) {
        baseModel = model;
        this.getDataCallBack = getDataCallBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Without a model, the subscription is not registered anywhere.
        if (baseModel != null) {
            baseModel.addDisposable(d);
        }
    }

    @Override
    public void onNext(T baseBean) {
        getDataCallBack.onSuccess(baseBean, false);
    }

    @Override
    public void onError(Throwable e) {
        if(e instanceof HttpException) {
            try{
                HttpException httpException = (HttpException)e;
                // Reading the body can fail in several ways: a null response or body, bad JSON, or
                // Gson returning null for an empty body so that bean.toString() throws. Each of
                // these lands in the catch below.
                CodeMessageBean bean = new Gson().fromJson(httpException.response().errorBody().string(), CodeMessageBean.class);
                FeelingLog.d("resp==>", bean.toString());
                // Failure is reported only when both the model and the callback are set; otherwise
                // the error is only logged.
                if (baseModel != null) {
                    if (getDataCallBack != null) {
                        getDataCallBack.onFailure(bean);
                    }
                }
            }catch (Exception exception){
                //没有拿到传回的code和message对象，统一返回no_data_received_please_try_again提示
                LogUtils.e(exception.getMessage());
                // Code -1 marks a locally built error, used when the server's code and message
                // could not be read.
                String localTips = LuckyApplication.getInstance().getString(R.string.no_data_received_please_try_again);
                if (baseModel != null) {
                    if (getDataCallBack != null) {
                        getDataCallBack.onFailure(new CodeMessageBean(-1, localTips));
                    }
                }
            }
        } else {
            e.printStackTrace();
            //网路等原因导致，统一返回the_network_is_not_helpful提示
            String localTips = LuckyApplication.getInstance().getString(R.string.the_network_is_not_helpful);
            if (baseModel != null) {
                if (getDataCallBack != null) {
                    getDataCallBack.onFailure(new CodeMessageBean(-1, localTips));
                }
            }
        }
        // Runs after every branch, so each error is logged here whatever was reported above.
        FeelingLog.e("NetApi onError：" + e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
