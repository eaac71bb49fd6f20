/*
 * Holds one Retrofit instance and its WebServiceAPI proxy, built once by init. After that, callers
 * reach them through the companion's client, retrofitClient and service getters, which throw
 * NullPointerException if init has not run. init also keeps the Context that
 * CustomHeaderInterceptor uses to read stored values.
 */
package com.elsavio.appointmentmanager.webApi

import android.content.Context

import com.elsavio.appointmentmanager.BuildConfig

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class WebServiceClient private constructor() {
    private lateinit var retrofit: Retrofit
    private lateinit var service: WebServiceAPI

    /**
     * A getter, so each read builds a new OkHttpClient; initRetrofit reads it once. Interceptors
     * run in the order added, so the logger sees requests after the custom headers are set.
     */
    private val okHttpClient: OkHttpClient
        get() {
            val httpClient = OkHttpClient.Builder()
            httpClient.addInterceptor(customHeaderInterceptor())
            httpClient.addInterceptor(loggingInterceptor())
            httpClient.readTimeout(READ_TIME_OUT_SEC.toLong(), TimeUnit.SECONDS)
            httpClient.connectTimeout(CONNECT_TIME_OUT_SEC.toLong(), TimeUnit.SECONDS)

            return httpClient.build()
        }


    private fun initRetrofit() {
        retrofit = Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
        // The service proxy is created once here; every later caller gets the same instance.
        service = retrofit.create<WebServiceAPI>(WebServiceAPI::class.java)
    }


    private fun customHeaderInterceptor(): Interceptor {
        return CustomHeaderInterceptor
    }

    private fun loggingInterceptor(): Interceptor {
        val logging = HttpLoggingInterceptor()
        // Debug builds log full request and response bodies, headers included; release builds log
        // nothing.
        if (BuildConfig.DEBUG) {
            logging.level = HttpLoggingInterceptor.Level.BODY
        } else {
            logging.level = HttpLoggingInterceptor.Level.NONE
        }
        return logging
    }

    companion object {
        private var webServiceClient: WebServiceClient? = null
        private val HEADER_CONTENT_TYPE = "Content-Type"
        private val HEADER_SECURITY_KEY = "SecurityKey"
        internal var HEADER_USERID = "id"
        private val HEADER_VERSION = "Version"
        internal var HEADER_USER_ROLE = "role"

        internal var HEADER_TOKEN = "token"
        private var CONNECT_TIME_OUT_SEC = 60
        private var READ_TIME_OUT_SEC = 60
        internal var mContext: Context? = null
        var LOCATIONID = "location-id"

        /**
         * client and retrofitClient return the same Retrofit instance.
         */
        val client: Retrofit
            get() = webServiceClient!!.retrofit
        val service: WebServiceAPI
            get() = webServiceClient!!.service

        val retrofitClient: Retrofit
            get() = webServiceClient!!.retrofit

        /**
         * Only the first call has any effect: later calls keep the first Context even when a
         * different one is passed. mContext is set after initRetrofit; no request is sent during
         * setup, so the order does not matter here.
         */
        fun init(context: Context) {
            if (webServiceClient == null) {
                webServiceClient = WebServiceClient()
                webServiceClient!!.initRetrofit()
                mContext = context
            }
        }
    }
}
