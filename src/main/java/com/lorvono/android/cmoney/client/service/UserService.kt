package com.lorvono.android.cmoney.client.service

import android.annotation.SuppressLint
import com.lorvono.android.cmoney.client.model.LoginData
import com.lorvono.android.cmoney.client.model.LoginState
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.model.UserProfile
import com.lorvono.android.cmoney.client.network.ApiClient
import com.lorvono.android.cmoney.client.service.requests.LogoutRequest
import com.lorvono.android.manager.SharedManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.util.Date

/**
 * Class for storing CMoney EAPI service object
 */
class UserService
/**
 * CMoney EAPI service init
 */
@SuppressLint("CheckResult")
private constructor() : SharedManager.SharedProtocol {

    companion object {
        /**
         * One lazily created instance. clear() drops it, so the next getInstance() builds a fresh
         * service with new subjects.
         */
        private var private_instance: UserService? = null
        fun getInstance(): UserService {
            if (private_instance == null) {
                private_instance = UserService()
            }

            return private_instance!!
        }

        @get:JvmName("sharedInstance")
        val instance: UserService get() = getInstance()
    }

    val guid: String?
        get() = loginDataSubject.value?.guid

    // UNKNOWN until a profile has been emitted into userSubject.
    val authState: UserAuthState
        get() = userSubject.value?.authState ?: UserAuthState.UNKNOWN

    /**
     * Set user login data and profile from cm login lib
     * Perform the user login initial process
     */
    fun setCMLoginLibrarySuccess(guid: String, jwtToken: String, profile: UserProfile) {
        // Login data goes first, so currentLoginStatus already reads LOGIN when profile
        // subscribers fire.
        loginDataSubject.onNext(LoginData(guid, jwtToken, LoginState.SUCCESS))
        userSubject.onNext(profile)
    }

    /**
     * Initial and perform log out process, would call log out api and reset login data
     */
    fun logout(jwtToken: String) {
        //reset the jwt token
        client.baseHeaders["Authorization"] = jwtToken

        //perform logout api
        client.post(LogoutRequest()).subscribe().addTo(disposable)

        //reset login data
        loginDataSubject.onNext(LoginData(null, null))
    }

    override fun clear() {
        // Disposes the init subscription as well, so this instance stops turning login data into
        // status changes.
        disposable.clear()
        private_instance = null
    }

    /**
     * The user profile object subscription
     */
    val userSubject: BehaviorSubject<UserProfile> = BehaviorSubject.create()

    // Starts at LOGOUT, and BehaviorSubject replays it to every new subscriber.
    val currentLoginStatus: BehaviorSubject<CurrentLoginStatus> = BehaviorSubject.createDefault(CurrentLoginStatus.LOGOUT)

    // Lazy, so ApiClient is only fetched on first use.
    private val client by lazy { ApiClient.getInstance() }

    /**
     * login Data Subject to get the login related data object
     */
    private val loginDataSubject: BehaviorSubject<LoginData> = BehaviorSubject.create()

    /**
     * Disposable instance, make sure to release all related rx chain while user logout
     */
    private val disposable = CompositeDisposable()

    // Properties initialize in textual order. This block must stay below the subjects and
    // disposable it uses.
    init {
        loginDataSubject
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { it
                return@map when (it.loginState) {
                    LoginState.SUCCESS -> {
                        CurrentLoginStatus.LOGIN
                    }
                    else -> {
                        // Every state other than SUCCESS, including the data reset by logout(),
                        // maps to LOGOUT.
                        CurrentLoginStatus.LOGOUT
                    }
                }

            }.subscribe {
                // This emits on every login data emission, so the same status can repeat.
                currentLoginStatus.onNext(it)
            }.addTo(disposable)
    }

    fun updateAuth(authState: UserAuthState, expireTime: Date?) {
        // Does nothing before any profile exists. It changes the cached profile in place and
        // re-emits that same object.
        userSubject.value?.let {
            it.authState = authState
            it.expireDate = expireTime

            userSubject.onNext(it)
        }
    }

}
