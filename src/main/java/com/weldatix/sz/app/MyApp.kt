/*
 * Sets up app-wide services once per process: AppInitializer, MMKV, logging with debug output off,
 * and an OkHttp client that is handed to HttpClient.init.
 */
package com.weldatix.sz.app

import android.app.Application
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import unnamed.AppInitializer
import unnamed.HttpClient
import unnamed.LogInterceptor
import unnamed.Logger
import unnamed.NetworkClient
import unnamed.SignInterceptor

class MyApp : Application() {
    override fun onCreate() {
        super.onCreate()

        AppInitializer.getInstance().init(this)
        MMKV.initialize(this)
        Logger.setDebug(false)
        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptor runs before SignInterceptor.
        client = OkHttpClient.Builder()
            .addInterceptor(LogInterceptor("网络请求"))
            .addInterceptor(SignInterceptor())
            .build()
        HttpClient.init(client!!)
    }

    companion object {
        var client: NetworkClient? = null
    }
}
