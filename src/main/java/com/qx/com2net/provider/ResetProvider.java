/*
 * Builds Retrofit instances that share one lazily created OkHttp client with 15-second timeouts,
 * no retry on connection failure, and interceptors registered beforehand. Interceptors must be
 * added before the first createRetrofit call, because the client is built once and later additions
 * never reach it.
 */
package com.qx.com2net.provider;

import com.qx.com2net.converter.FastJsonConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ResetProvider {
    private static okhttp3.OkHttpClient client;
    /**
     * Static and cumulative across calls, so adding the same interceptor twice registers it twice.
     */
    private static List<Interceptor> interceptors = new ArrayList<>();

    public static void addInterceptors(List<Interceptor> interceptors) {
        if (interceptors != null && interceptors.size() > 0) {
            ResetProvider.interceptors.addAll(interceptors);
        }
    }

    private static okhttp3.OkHttpClient buildClient() {
        if (client == null) {
            okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
            builder.connectTimeout(15000, TimeUnit.MILLISECONDS);
            builder.readTimeout(15000, TimeUnit.MILLISECONDS);
            builder.writeTimeout(15000, TimeUnit.MILLISECONDS);
            builder.retryOnConnectionFailure(false);

            if (!interceptors.isEmpty()) {
                for (Interceptor interceptor : interceptors) {
                    // Interceptors whose class name mentions "network" are registered separately
                    if (interceptor.getClass().getName().toLowerCase().contains("network")) {
                        // For example, a class named "app.NetworkLogger" lands here and runs only
                        // for requests that actually go to the network.
                        builder.addNetworkInterceptor(interceptor);
                    } else {
                        builder.addInterceptor(interceptor);
                    }
                }
            }
            client = builder.build();
        }
        return client;
    }

    /**
     * Each call creates a new Retrofit for the given base URL but reuses the cached client, with
     * FastJson parsing and RxJava 2 call adapters.
     */
    public static Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)//设置网络请求的Url地址
                .client(buildClient())//设置网络请求框架OkHttp
                .addConverterFactory(FastJsonConverterFactory.create())//设置数据解析器,用FastJson
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//设置RxJava
                .build();
    }
}
