/*
 * Sends app events to Flurry and, when asked, to Firebase Analytics. init must run first: it
 * stores a weak application context, used later to get Firebase, and a global Firebase flag, and
 * it builds Flurry when parameters are given. Each logEvent form comes down to logFlurry, which
 * picks the timed or plain Flurry call and the overload with or without parameters. Firebase is
 * logged after that, and only for string-named and Event calls. TimeEvent calls go to Flurry only,
 * and logEndTimedEvent closes them there.
 */
package com.privovio.android_analytics

import android.content.Context
import android.os.Bundle

import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics

import java.lang.ref.WeakReference

object AnalyticAdapter {

    private var isNeedFirebaseLog = false
    /**
     * A weak reference to the application context, so no activity is held; it is null until init
     * runs.
     */
    private var contextWeak: WeakReference<Context>? = null

    @JvmStatic
    @JvmOverloads
    fun init(
        context: Context,
        flurryParam: FlurryInitParam? = null,
        isNeedFirebaseLog: Boolean = false,
        debug: Boolean = true
    ) {
        contextWeak = WeakReference(context.applicationContext)
        this.isNeedFirebaseLog = isNeedFirebaseLog

        // With no Flurry parameters, the context and the Firebase flag are still stored, but
        // Flurry is not started.
        if (flurryParam == null) return

        // Init flurry
        FlurryAgent.Builder()
            // debug = false turns Flurry's own log output off whatever the parameters say.
            .withLogEnabled(flurryParam.isWithLogEnabled && debug)
            .withLogLevel(flurryParam.withLogLevel)
            .withContinueSessionMillis(flurryParam.withContinueSessionMillis)
            .withCaptureUncaughtExceptions(flurryParam.isWithCaptureUncaughtExceptions)
            .build(context, context.getString(flurryParam.flurryApiKey))
    }

    @JvmStatic
    @JvmOverloads
    fun logEvent(event: Event, isLogFirebase: Boolean = false) {
        // Plain events are never timed.
        logEvent(event.name, event.getParameters(), false, isLogFirebase)
    }

    @JvmStatic
    fun logEvent(event: TimeEvent) {
        // An empty parameter map calls Flurry's name-only timed overload; a TimeEvent is never
        // sent to Firebase.
        val param = event.getParameters()
        if (param.isEmpty()) {
            logFlurry(true, event.name)
        } else {
            logFlurry(true, event.name, param)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun logEvent(
        eventName: String,
        eventParams: Map<String, String>? = null,
        isTimedEvent: Boolean = false,
        isLogFirebase: Boolean = false
    ) {

        // A null or empty map takes the name-only Flurry call, so Flurry never receives an empty
        // map.
        if (eventParams.isNullOrEmpty()) {
            logFlurry(isTimedEvent, eventName)
        } else {
            logFlurry(isTimedEvent, eventName, eventParams)
        }

        // At most one Firebase event per call: with the global flag on, this line logs and the
        // per-call flag is ignored; with it off, only isLogFirebase decides. For example, global
        // false and per-call true logs once, through the second call.
        logFirebase(isNeedFirebaseLog, eventName, eventParams)
        if (isNeedFirebaseLog.not()) {
            logFirebase(isLogFirebase, eventName, eventParams)
        }
    }

    /** The named form the app calls: never a timed event. */
    @JvmStatic
    @JvmName("logEventTracked")
    fun logEvent(eventKey: String, extraData: Map<String, String>?, isTrackFirebase: Boolean) {
        logEvent(eventKey, extraData, false, isTrackFirebase)
    }

    @JvmStatic
    fun logEndTimedEvent(event: TimeEvent) {
        // Ends a timed event with the same name-only or with-parameters choice used when it was
        // started.
        val param = event.getParameters()
        if (param.isEmpty()) {
            FlurryAgent.endTimedEvent(event.name)
        } else {
            FlurryAgent.endTimedEvent(event.name, param)
        }
    }

    @JvmStatic
    fun logEndTimedEvent(eventName: String, eventParams: Map<String, String>?) {
        if (eventParams.isNullOrEmpty()) {
            FlurryAgent.endTimedEvent(eventName)
        } else {
            FlurryAgent.endTimedEvent(eventName, eventParams)
        }
    }

    /**
     * A false isTimedEvent uses the one-argument overload.
     */
    private fun logFlurry(isTimedEvent: Boolean, eventName: String) {
        if (isTimedEvent) {
            FlurryAgent.logEvent(eventName, isTimedEvent)
        } else {
            FlurryAgent.logEvent(eventName)
        }
    }

    private fun logFlurry(isTimedEvent: Boolean, eventName: String, eventParams: Map<String, String>) {
        if (isTimedEvent) {
            FlurryAgent.logEvent(eventName, eventParams, isTimedEvent)
        } else {
            FlurryAgent.logEvent(eventName, eventParams)
        }
    }

    private fun logFirebase(isLogFirebase: Boolean, eventName: String, eventParams: Map<String, String>?) {
        if (isLogFirebase) {
            getFirebaseAnalytics()?.logEvent(eventName, eventParams?.toBundle())
        }
    }

    /**
     * Gives null when init never ran or the context has been collected, and then the Firebase
     * event is dropped without any error.
     */
    private fun getFirebaseAnalytics(): FirebaseAnalytics? {
        val context = contextWeak?.get()
        return if (context != null) {
            FirebaseAnalytics.getInstance(context)
        } else {
            null
        }
    }

    /**
     * Copies each entry as a string extra, because FirebaseAnalytics.logEvent takes a Bundle.
     */
    private fun Map<String, String>.toBundle(): Bundle {
        val bundle = Bundle()
        for ((key, value) in this) {
            bundle.putString(key, value)
        }
        return bundle
    }
}
