package com.selravo.weldevo.http

import android.app.Application
import com.selravo.weldevo.constant.UrlConstant
import com.selravo.weldevo.model.ServerUrl
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Http requests of the IM module. The retrofit instance is built on first use, with the base URL
 * UrlConstant.RD_MSG_URL has at that time.
 */
class HttpManager(private val application: Application) {

    val rdApi: RdApi by lazy {
        Retrofit.Builder()
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build()
            )
            .baseUrl(UrlConstant.getInstance(application).RD_MSG_URL)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
            .create(RdApi::class.java)
    }

    interface RdApi {
        /**
         * GET on the route service (the full URL, UrlConstant.ACCESS_MSG_ADDRESS); the answer is
         * the msgServer address as ServerUrl JSON.
         */
        @GET
        suspend fun getServiceUrl(@Url url: String): ServerUrl
    }
}
