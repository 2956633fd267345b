/*
 * Subclasses supply a base path and default headers. Get, post and upload each copy these into the
 * shared FuelManager before building a Fuel request from a DataInterface, so that order must stay.
 * All three end in request, which runs the call on a new thread and delivers the single Result on
 * the Android main thread as an Observable. It also reports each failed Result to failSubject with
 * its URL path.
 */
package com.lorvono.android.cmoney.client.network

import android.util.Log
import com.github.kittinunf.fuel.core.FileDataPart
import com.github.kittinunf.fuel.core.Deserializable
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.RequestFactory
import com.github.kittinunf.fuel.core.extensions.cUrlString
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.httpPost
import com.github.kittinunf.fuel.httpUpload
import com.github.kittinunf.fuel.rx.rxObject
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.failure
import com.lorvono.android.cmoney.client.service.manager.APIClientManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

abstract class BasicClient {
    private val TAG = javaClass.simpleName
    abstract val basePath: String

    abstract val baseHeaders: MutableMap<String, String>

    /**
     * Receives only Result failures, not thrown errors. As a PublishSubject, it does not replay
     * them to later subscribers.
     */
    internal val failSubject = PublishSubject.create<APIClientManager.ApiFail>()

    /**
     * Describes one call for get, post and upload. A non-null multipartBody is what makes upload
     * send multipart instead of falling back to a plain post.
     */
    interface DataInterface<T : Any> : RequestFactory.PathStringConvertible {
        val deserializer: ResponseDeserializable<T>

        val params: List<Pair<String, Any?>>?

        val body: String?

        val headers: Map<String, String>?

        fun multipartBody(): List<MultipartBody>? = null
    }

    open fun <T : Any> get(data: DataInterface<T>): Observable<Result<T, FuelError>> {
        FuelManager.instance.basePath = basePath
        FuelManager.instance.baseHeaders = baseHeaders
        // The params are sent as query parameters of the GET.
        val httpGet = data.path.httpGet(data.params)
        return request(httpGet, data.deserializer as Deserializable<T>)
    }

    open fun <T : Any> post(data: DataInterface<T>): Observable<Result<T, FuelError>> {
        FuelManager.instance.basePath = basePath
        FuelManager.instance.baseHeaders = baseHeaders

        val httpPost = data.path.httpPost(data.params)

        Log.d(TAG, "request_debug path = ${data.path} param = ${data.params}")

        // This step is skipped when body is null, so a request without a body carries only the
        // params.
        data.body?.also {
            httpPost.body(it)
        }
        return request(httpPost, data.deserializer as Deserializable<T>)
    }

    open fun <T : Any> upload(data: DataInterface<T>): Observable<Result<T, FuelError>> {
        FuelManager.instance.basePath = basePath
        FuelManager.instance.baseHeaders = baseHeaders

        // Data parts become name-value parameters and FileData parts become file parts. A null
        // multipartBody falls back to post, while an empty list still uploads with no parts.
        return data.multipartBody()?.let {
            val parameters = it.asSequence()
                .filter {b -> b is MultipartBody.Data }
                .map { b -> (b as MultipartBody.Data).let { part -> part.name to part.value } }
                .toList()

            val dataParts = it.asSequence()
                .filter { b -> b is MultipartBody.FileData }
                .map { b -> (b as MultipartBody.FileData).let { part -> FileDataPart(part.file, name = part.name, contentType = part.mimeType) } }
                .toList()

            val upload = data.path.httpUpload(parameters = parameters)
                .plus(dataParts)
            request(upload, data.deserializer as Deserializable<T>)
        } ?: post(data)
    }


    protected open fun <T : Any> request(request: Request, deserializable: Deserializable<T>): Observable<Result<T, FuelError>> {
        Log.w(TAG, "request: ${request.cUrlString()}")
        // A failed Result still arrives through doOnSuccess, so it is logged and reported there.
        // doOnError only sees exceptions thrown by the stream.
        return request.rxObject(deserializable)
            .doOnSuccess { it.failure { error ->   failSubject.onNext(APIClientManager.ApiFail(request.url.path ,    error))} ;Log.w(TAG, it.toString()) }
            .doOnError { it.printStackTrace() }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
    }
}
