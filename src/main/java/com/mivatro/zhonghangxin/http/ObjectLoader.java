/*
 * Base for loaders; observe wraps an Observable so that subscribing and unsubscribing run on the
 * io scheduler and results are delivered on the Android main thread.
 */
package com.mivatro.zhonghangxin.http;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loader 基类：请求在 io 线程执行，结果回到主线程
 */
public class ObjectLoader {

    protected <T> Observable<T> observe(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
