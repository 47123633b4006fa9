/*
 * Builds one Retrofit instance and exposes Retrofit-created service interfaces through it, all
 * sharing the same OkHttp client, base URL and Moshi converter. getInstance creates the object
 * lazily with double-checked locking, so every caller receives the same HttpJob. Each service
 * property calls retrofit.create on every access rather than storing the result.
 */
package com.selravo.ruizhi.http

import android.content.Context
import com.selravo.weldevo.constant.UrlConstant
import com.selravo.ruizhi.app.MyApp
import java.util.concurrent.TimeUnit
import unnamed.FamilyApi
import unnamed.HttpApi
import unnamed.DeviceApi
import unnamed.AppApi
import okhttp3.logging.HttpLoggingInterceptor
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory
import okhttp3.OkHttpClient
import unnamed.RegisterApi
import retrofit2.Retrofit

class HttpJob(context: Context) {
    private val retrofit: Retrofit = Retrofit.Builder()
        .apply {
            client(OkHttpClient.Builder().let {
                // Connecting may take at most 5 seconds and reading a response at most 10 before
                // OkHttp fails the call.
                it.connectTimeout(5, TimeUnit.SECONDS)
                it.readTimeout(10, TimeUnit.SECONDS)
                it.addInterceptor(
                    HttpLoggingInterceptor().apply {
                        // The logging level is decided once, when the client is built; changing
                        // the debug flag later has no effect on this instance.
                        if (MyApp.getApp().isDebugOpen()) {
                            level = HttpLoggingInterceptor.Level.BODY
                        } else {
                            level = HttpLoggingInterceptor.Level.NONE
                        }
                    }
                )
                it.build()
            })
            // The base URL comes from the Context given on first construction.
            baseUrl(UrlConstant.getInstance(context).RD_MSG_URL)
            addConverterFactory(
                MoshiConverterFactory.create(Moshi.Builder().also {
                    // Moshi consults adapters in the order they are added, so this one is tried
                    // before the reflective Kotlin factory.
                    it.add(HttpStringResultAdapter())
                    it.add(KotlinJsonAdapterFactory())
                }.build())
            )
        }.build()

    /**
     * Each read of this property builds a new service proxy, so callers that reuse one should keep
     * it.
     */
    val appApi: AppApi get() {
        return retrofit.create(AppApi::class.java)
    }

    val registerApi: RegisterApi get() {
        return retrofit.create(RegisterApi::class.java)
    }

    val userApi: HttpApi get() {
        return retrofit.create(HttpApi::class.java)
    }
    val bleDeviceApi: DeviceApi get() {
        return retrofit.create(DeviceApi::class.java)
    }
    val familyApi: FamilyApi get() {
        return retrofit.create(FamilyApi::class.java)
    }
    companion object {

        @Volatile
        private var instance: HttpJob? = null
        @JvmStatic
        fun getInstance(context: Context): HttpJob =
            instance ?: synchronized(this) {
                instance ?: HttpJob(context).also { instance = it }
            }

    }
}
