/*
 * A lazy, synchronized singleton that builds one OkHttp client with 15-second connect and read
 * timeouts, and one Retrofit that uses Gson conversion and RxJava call adapters. create returns
 * service implementations from this shared Retrofit.
 */
package com.mivatro.zhonghangxin.http;

import com.mivatro.zhonghangxin.app.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit 接口。服务器地址取 ApiConfig.BASE_URL，设置了系统属性 api.base.url 时用它
 */
public class RetrofitServiceManager {
    /**
     * In seconds; used for both the connect timeout and the read timeout.
     */
    private static final int DEFAULT_TIME_OUT = 15;
    private static RetrofitServiceManager sInstance;
    private final Retrofit mRetrofit;

    private RetrofitServiceManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .build();
        // The api.base.url system property, when set, wins over ApiConfig.BASE_URL; it is read
        // only once, when the singleton is first built.
        mRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("api.base.url", ApiConfig.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitServiceManager getInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitServiceManager();
        }
        return sInstance;
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }
}
