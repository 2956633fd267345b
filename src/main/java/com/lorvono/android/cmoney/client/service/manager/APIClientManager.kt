/*
 * Holds the app configuration and a stream of API failures in one process-wide instance, which
 * config must create before first use. Its init listens to the UserService login status and asks
 * SharedManager to clear shared instances on each later change to LOGOUT. It also forwards each
 * ApiClient failure into apiFailSubject. Both subscriptions are kept in one CompositeDisposable
 * owned by the manager.
 */
package com.lorvono.android.cmoney.client.service.manager

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.lorvono.android.cmoney.client.network.ApiClient
import com.lorvono.android.cmoney.client.service.CurrentLoginStatus
import com.lorvono.android.cmoney.client.service.UserService
import com.lorvono.android.manager.SharedManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class APIClientManager
private constructor(internal val configuration: ClientConfiguration) {

    private val TAG = "APIClientManager"

    data class ApiFail(
        val path: String,
        val fuelError: FuelError
    )

    data class ClientConfiguration(
        val application: Application,
        val appID: Int,
        val appChatRoomID: Int? = null
    ) {
        /**
         * The preferences file name is the package name plus .prefs, for example
         * com.example.app.prefs, and it is opened lazily in private mode.
         */
        private val preferenceName: String = application.applicationContext.packageName + ".prefs"
        val preferences: SharedPreferences by lazy {
            application.applicationContext.getSharedPreferences(preferenceName, MODE_PRIVATE)
        }
    }

    private val disposable = CompositeDisposable()

    init {
        //listen to logout event
        UserService.getInstance().currentLoginStatus.skip(1)
            .filter{ (it == CurrentLoginStatus.LOGOUT) }
            .subscribe {
                Log.w(TAG, "Clear shared instances.")
                //clear all shared instance
                SharedManager.getInstance().clearSharedInstances()
            }.addTo(disposable)

        //listen to api error response
        ApiClient.getInstance().failSubject
            .subscribe {
                apiFailSubject.onNext(it)
            }.addTo(disposable)
    }

    val apiFailSubject: PublishSubject<ApiFail> = PublishSubject.create()

    val preferences: SharedPreferences = configuration.preferences

    companion object {
        private var private_configuration: ClientConfiguration? = null

        private var private_manager: APIClientManager? = null
            get() {
                // The manager is built on first read from the stored configuration; reading it
                // before config has been called throws through the !!.
                if (field == null) {
                    field =
                        APIClientManager(private_configuration!!)
                }
                return field
            }

        fun getSharedManager(): APIClientManager {
            return private_manager!!
        }

        @get:JvmName("sharedManagerInstance")
        val sharedManager: APIClientManager get() = getSharedManager()

        /**
         * Each call replaces both the stored configuration and the manager, so later
         * getSharedManager calls return the new instance.
         */
        fun config(configuration: ClientConfiguration) {
            private_configuration = configuration
            private_manager =
                APIClientManager(configuration)
        }
    }
}
