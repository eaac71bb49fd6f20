/*
 * Attaches the stored user id, auth token, location and role to each outgoing OkHttp request as
 * headers, reading them through CM with WebServiceClient.mContext. WebServiceClient adds it to its
 * client, so WebServiceClient.init must have set mContext before the first request, or the
 * location lookup's !! throws.
 */
package com.elsavio.appointmentmanager.webApi

import com.elsavio.appointmentmanager.utils.CM
import com.elsavio.appointmentmanager.utils.Constants

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/** Adds the stored user id, token, location and role headers to every request. */
internal object CustomHeaderInterceptor : Interceptor {


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // OkHttp's header() replaces any header of the same name, so these values override ones
        // set on the request; method() carries over the original verb and body.
        val requestBuilder = original.newBuilder()
                .header(WebServiceClient.HEADER_USERID, CM.getSp(WebServiceClient.mContext, Constants.USER_ID, "") as String)
                .header(WebServiceClient.HEADER_TOKEN, CM.getSp(WebServiceClient.mContext, Constants.AUTH_TOKEN, "") as String)
                .header(WebServiceClient.LOCATIONID, CM.getLocationDetails(WebServiceClient.mContext!!))
                .header(WebServiceClient.HEADER_USER_ROLE, CM.getSp(WebServiceClient.mContext, Constants.USER_ROLE, "") as String)

                .method(original.method(), original.body())
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
