/*
 * Handles the login library's success callback. It builds the user profile, logs the login, and
 * reads the member guid, member id and bearer token from the Koin-provided backend Setting. It
 * passes these to UserService and stores them in shared preferences, then sets the audience
 * property, the Crashlytics user id and the per-member cache. Finally it opens MainTabActivity and
 * closes the current activity. The class has no fields, so parceling writes nothing and
 * unparceling creates a fresh instance.
 */
package cmoney.linenru.stock.view.launch

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.FragmentActivity

import cmoney.linenru.stock.service.AudiencesService
import cmoney.linenru.stock.service.StorageCacheService
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.utility.AdvertisingHelper
import cmoney.linenru.stock.utility.Logg
import cmoney.linenru.stock.view.LoadingFragment
import cmoney.linenru.stock.view.MainTabActivity

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvono.android.cmoney.client.service.UserService

import org.koin.core.component.KoinComponent

class CustomDealLoginSuccess() : IDealLoginSuccess, Parcelable, KoinComponent {

    constructor(source: Parcel) : this()

    override fun dealLoginSuccess(context: Context, loginResultInfo: LoginResultInfo) {
        // Everything below needs a FragmentActivity for its fragment manager and for finish, so
        // any other context makes this call do nothing.
        if (context !is FragmentActivity) {
            return
        }

        val profile = loginResultInfo.toUserProfile()

        // Flurry Log when Login Success
        FlurryManager.getInstance().logLoginSuccessEvent(loginResultInfo)

        // The guid, id and token come from the Setting, not from loginResultInfo, so that Setting
        // must already hold the logged-in tokens when this runs.
        val memberGuid = loginResultInfo.let {
            getKoin().get<Setting>(BACKEND2_SETTING).identityToken.memberGuid
        }

        val memberId = loginResultInfo.let {
            getKoin().get<Setting>(BACKEND2_SETTING).let {
                it.identityToken.memberId
            }.also {
                Logg.d("notification", "member id $it")
            }
        }
        val authorization = loginResultInfo.let {
            getKoin().get<Setting>(BACKEND2_SETTING).accessToken.createAuthorizationBearer()
        }

        // Setting member profile with LoginLibrary success event.
        UserService.getInstance()
            .setCMLoginLibrarySuccess(memberGuid, authorization, profile)
        // Store the member's login info.
        with(getKoin().get<SharedPreferenceManager>()) {
            // Overwrites the stored login state; setAuthStatus receives the raw value of the auth
            // type.
            guid = memberGuid
            authToken = ""
            isBindCellphone = loginResultInfo.memberProfileData.hasBindingCellphone
            userEmail = loginResultInfo.memberProfileData.contactEmail
            setAuthStatus(loginResultInfo.authType.value)
        }

        AudiencesService.getInstance(context).setUserProperty(loginResultInfo.authType)

        // Joins the member guid and the auth type's string form with an underscore to form the
        // Crashlytics user id.
        val identifier = "${memberGuid}_${loginResultInfo.authType}"

        Logg.d("CustomDealLoginSuccess", "set Crashlytics Identifier $identifier")
        Logg.d("CustomDealLoginSuccess", "loginResultInfo $loginResultInfo")

        FirebaseCrashlytics.getInstance().setUserId(identifier)

        // The cache is configured per member, keyed by the guid.
        StorageCacheService.configureCache(context.applicationContext, memberGuid)

        // Automatic logins and cellphone login show a loading dialog before the switch. Every
        // other login type goes straight on to MainTabActivity.
        when (loginResultInfo.loginType) {
            LoginType.AUTO_EMAIL,
            LoginType.AUTO_FACEBOOK,
            LoginType.AUTO_CELLPHONE,
            LoginType.AUTO,
            LoginType.CELLPHONE -> {
                LoadingFragment.newInstance()
                    .show(
                        context.supportFragmentManager,
                        "loading"
                    )
            }
            else -> {
            }
        }


        // Starts the main screen and sends the advertising id, then finishes this activity so Back
        // does not return to it.
        context.startActivity(Intent(context, MainTabActivity::class.java))
        AdvertisingHelper().sendAdId(context)
        context.finish()
    }

    override fun describeContents() = 0

    /**
     * There are no fields, so nothing is written and the Parcel constructor reads nothing back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomDealLoginSuccess> =
            object : Parcelable.Creator<CustomDealLoginSuccess> {
                override fun createFromParcel(source: Parcel): CustomDealLoginSuccess =
                    CustomDealLoginSuccess(source)

                override fun newArray(size: Int): Array<CustomDealLoginSuccess?> =
                    arrayOfNulls(size)
            }
    }
}
