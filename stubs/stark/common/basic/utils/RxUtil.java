/*
 * Stand-in written for this project: replaces the unavailable stark.common.basic framework.
 */
package stark.common.basic.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs work on RxJava's io threads and hands its results to the main thread.
 */
public final class RxUtil {

    private static final String TAG = "RxUtil";

    private RxUtil() {
    }

    /**
     * Background work and its main-thread result handler.
     */
    public interface Callback<T> {
        /**
         * Runs on an io thread; each {@code emitter.onNext(value)} (null allowed) becomes one
         * {@link #accept} call on the main thread.
         */
        void doBackground(ObservableEmitter<T> emitter);

        void accept(T t);
    }

    /**
     * Starts {@code callback.doBackground} on {@code Schedulers.io()}. Values reach
     * {@code callback.accept} in emission order through the main looper, so an exception thrown
     * by accept surfaces on the main thread. An exception thrown by doBackground is logged and no
     * further value is delivered. Disposing the result stops delivery of values emitted after it.
     */
    public static <T> Disposable create(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        return Observable.<T>create(emitter -> {
                    callback.doBackground(new MainThreadEmitter<>(emitter, callback, main));
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .subscribe(v -> { }, e -> Log.e(TAG, "background work failed", e));
    }

    /**
     * The emitter handed to doBackground: it posts each value (null included, which RxJava's own
     * emitters refuse) to the main thread instead of passing it down the Observable chain.
     */
    private static final class MainThreadEmitter<T> implements ObservableEmitter<T> {
        private final ObservableEmitter<T> mSource;
        private final Callback<T> mCallback;
        private final Handler mMain;

        MainThreadEmitter(ObservableEmitter<T> source, Callback<T> callback, Handler main) {
            mSource = source;
            mCallback = callback;
            mMain = main;
        }

        @Override
        public void onNext(final T value) {
            if (!mSource.isDisposed()) {
                mMain.post(() -> mCallback.accept(value));
            }
        }

        @Override
        public void onError(Throwable error) {
            mSource.onError(error);
        }

        @Override
        public void onComplete() {
            mSource.onComplete();
        }

        @Override
        public void setDisposable(Disposable d) {
            mSource.setDisposable(d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            mSource.setCancellable(c);
        }

        @Override
        public boolean isDisposed() {
            return mSource.isDisposed();
        }

        @Override
        public ObservableEmitter<T> serialize() {
            return this;
        }

        @Override
        public boolean tryOnError(Throwable t) {
            return mSource.tryOnError(t);
        }
    }
}
