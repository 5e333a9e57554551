package cn.galtalor.aigirl_oversea.helper.rxbus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus. Posts may come from any thread; receivers get them on the main thread.
 * Only receivers registered at the time of a post get it.
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * Delivers every posted object of the given type (subclasses included) to the consumer until
     * the returned Disposable is disposed.
     */
    public <T> Disposable register(Class<T> eventType, Consumer<T> consumer) {
        return mBus.ofType(eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * Disposes the given subscriptions; null (nothing registered) is allowed.
     */
    public void unregister(CompositeDisposable disposables) {
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
