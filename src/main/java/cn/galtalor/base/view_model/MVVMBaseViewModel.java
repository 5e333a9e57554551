package cn.galtalor.base.view_model;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

import cn.galtalor.base.model.MVVMBaseModel;

/**
 * ViewModel holding one model. The model is created in the constructor through initModel().
 * As a LifecycleObserver it can be added to the lifecycle of its screen.
 */
public abstract class MVVMBaseViewModel<M extends MVVMBaseModel> extends ViewModel implements LifecycleObserver {

    protected M model;

    public MVVMBaseViewModel() {
        initModel();
    }

    protected abstract void initModel();

    /**
     * Sets the initial values of the LiveData holders; called by the screen before it loads data.
     */
    public void initDefaultData() {

    }
}
