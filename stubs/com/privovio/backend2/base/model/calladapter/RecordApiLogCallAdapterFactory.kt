// Stand-in for the maker's backend2 API-log call adapter (com.privovio.backend2.base.model.calladapter):
// wraps the calls of Retrofit methods marked @RecordApi and logs each finished call (URL, HTTP
// code, time taken, app id) under the tag "Backend2Api". The recorder is kept for its callers; this
// stand-in writes to the Android log only.
package com.privovio.backend2.base.model.calladapter

import android.util.Log
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_logdatarecorder.recorder.LogDataRecorder
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.Type

class RecordApiLogCallAdapterFactory(
    private val setting: Setting,
    @Suppress("unused") private val recorder: LogDataRecorder
) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (annotations.none { it is RecordApi }) return null
        @Suppress("UNCHECKED_CAST")
        val next = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Any>
        return object : CallAdapter<Any, Any> {
            override fun responseType(): Type = next.responseType()
            override fun adapt(call: Call<Any>): Any = next.adapt(RecordingCall(call, setting))
        }
    }

    private class RecordingCall<T>(private val delegate: Call<T>, private val setting: Setting) : Call<T> {
        private val start = System.currentTimeMillis()

        private fun record(code: Int) {
            Log.d(
                "Backend2Api",
                "app ${setting.appId} ${request().method} ${request().url} -> $code in ${System.currentTimeMillis() - start} ms"
            )
        }

        override fun execute(): Response<T> = delegate.execute().also { record(it.code()) }

        override fun enqueue(callback: Callback<T>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    record(response.code())
                    callback.onResponse(this@RecordingCall, response)
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    record(-1)
                    callback.onFailure(this@RecordingCall, t)
                }
            })
        }

        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun clone(): Call<T> = RecordingCall(delegate.clone(), setting)
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
