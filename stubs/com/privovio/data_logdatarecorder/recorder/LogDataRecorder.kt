// Stand-in for the maker's log recorder (com.privovio.data_logdatarecorder.recorder): it would send
// records of the app's behaviour and API calls to the maker's log server, which this build does not
// have. It keeps the settings the app gives it; the backend2 call adapter writes its API records to
// the Android log.
package com.privovio.data_logdatarecorder.recorder

import android.app.Application
import com.privovio.domain_logdatarecorder.data.information.Platform

class LogDataRecorder private constructor(val config: Config) {

    class Config internal constructor() {
        var isEnable: Boolean = false
            private set
        var appId: Int = 0
            private set
        var platform: Platform = Platform.Android
            private set

        fun setEnable(enable: Boolean) {
            isEnable = enable
        }

        fun setAppId(appId: Int) {
            this.appId = appId
        }

        fun setPlatform(platform: Platform) {
            this.platform = platform
        }
    }

    companion object {
        @Volatile
        private var instance: LogDataRecorder? = null

        /** Sets the recorder up; a later call replaces the settings. */
        @JvmStatic
        fun initialization(context: Application, block: Config.() -> Unit) {
            instance = LogDataRecorder(Config().apply(block))
        }

        /** The recorder set up by [initialization]; a disabled one before that. */
        @JvmStatic
        fun getInstance(): LogDataRecorder =
            instance ?: synchronized(this) { instance ?: LogDataRecorder(Config()).also { instance = it } }
    }
}
