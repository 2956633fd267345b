/*
 * Serves as the app's launch screen. It sets up Flurry and waits for the FCM token request to
 * finish, whether it succeeds or fails. It then fetches remote config and, based on the app
 * status, either shows an update or maintenance dialog or hands off to the login library's main
 * activity. Before that hand-off it rebuilds the notification from the launching intent, logs a
 * click and routes the payload. Routing results are not handled here: they are pushed into
 * subjects on MainTabActivity and MyApplication for the main screen to consume. The companion
 * builds notification intents and the style settings for the login screens.
 */
package cmoney.linenru.stock.view.launch

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import cmoney.linenru.stock.MyApplication
import cmoney.linenru.stock.R
import cmoney.linenru.stock.extension.getMediaId
import cmoney.linenru.stock.extension.getUrl
import cmoney.linenru.stock.extension.getWebUrl
import cmoney.linenru.stock.model.notification.PushNotificationParser
import cmoney.linenru.stock.remoteconfig.RemoteConfigViewModel
import cmoney.linenru.stock.service.AppTargetType
import cmoney.linenru.stock.service.CommonTargetType
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.utility.Constant
import cmoney.linenru.stock.utility.Logg
import cmoney.linenru.stock.utility.dynamiclink.DynamicLinkHelper
import cmoney.linenru.stock.utility.dynamiclink.DynamicLinkInfo
import cmoney.linenru.stock.view.MainTabActivity
import com.privovio.loginlibrary.module.style.ButtonStyleSetting
import com.privovio.loginlibrary.module.style.ForgotPasswordStyleSetting
import com.privovio.loginlibrary.module.style.LoginStyleSetting
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.notify_library.variable.CommonNotification
import com.privovio.notify_library.worker.PushNotificationLogWorkerFactory
import com.privovio.remoteconfig_library.model.config.AppStatus
import com.flurry.android.FlurryAgent
import com.google.firebase.messaging.FirebaseMessaging
import com.lorvono.android.finance.component.temp.TempSupportActivity
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class LaunchActivity : TempSupportActivity() {

    companion object {
        /**
         * Used both as the log tag and as the tag argument handed to every DynamicLinkHelper call
         * in this class.
         */
        private const val TAG = "LaunchActivity"

        /**
         * Copies each notification field into a string-keyed extra so a notification tap can open
         * this activity with its payload. startCMLoginPage later builds a CommonNotification from
         * this activity's intent, so renaming a key changes what that reader gets.
         */
        fun createIntent(context: Context, commonNotification: CommonNotification): Intent {
            return Intent(context, LaunchActivity::class.java).apply {
                putExtra("title", commonNotification.title)
                putExtra("msg", commonNotification.message)
                putExtra("sound", commonNotification.sound)
                putExtra("targetType", commonNotification.targetType)
                putExtra("parameter", commonNotification.parameter)
                putExtra("commonTargetType", commonNotification.commonTargetType)
                putExtra("commonParameter", commonNotification.commonParameter)
                putExtra("sn", commonNotification.sn)
                putExtra("analyticsId", commonNotification.analyticsId)
                putExtra("deeplink", commonNotification.deeplink)
            }
        }

        /**
         * Builds the login and first-use screen styles. Each of the two button slots gets its own
         * createLoginButtonStyle() call, so the two slots never share one mutable builder.
         */
        fun createLoginStyleSetting(): LoginStyleSetting {
            return LoginStyleSetting.Builder()
                    .setTopAppLogoImgResId(R.drawable.login_head)
                    .setBackgroundImgResId(R.drawable.background_login)
                    .setEditTextBackgroundColor(android.R.color.white)
                    .setEditTextBorderColor(R.color.border_normal)
                    .setEditTextHintColorLogin(R.color.purple_871459)
                    .setEditTextTextColor(android.R.color.black)
                    .setEditTextLoginAccountStartNoInputDrawable(R.drawable.ic_login_person)
                    .setEditTextLoginAccountStartActiveDrawable(R.drawable.ic_login_person)
                    .setEditTextLoginPasswordStartNoInputDrawable(R.drawable.ic_login_key)
                    .setEditTextLoginPasswordStartActiveDrawable(R.drawable.ic_login_key)
                    .setRegistryTextColor(android.R.color.white)
                    .setForgotPasswordTextColor(android.R.color.white)
                    .setRememberTextColor(android.R.color.white)
                    .setLoginRequestButtonStyleSettingBuilder(createLoginButtonStyle())
                    .setFirstUseBackgroundResId(R.drawable.background_first_login)
                    .setFirstUseTopLogoImg(R.drawable.first_login_head)
                    .setFirstUseHasAccountTextColor(android.R.color.white)
                    .setFirstUseButtonStyleSetting(createLoginButtonStyle())
                    .setLoginRememberPasswordSwitchOffBackground(R.drawable.ic_switch_off)
                    .setLoginRememberPasswordSwitchOnBackground(R.drawable.ic_switch_on)
                    .build()
        }

        /**
         * Register screen style on a dark background. The register button uses the shared
         * createButtonStyle palette, and invalid input is marked with the lipstick colour on both
         * border and text.
         */
        fun createRegisterStyleSetting(): RegisterStyleSetting {
            return RegisterStyleSetting.Builder()
                    .setBackgroundColor(R.color.black_2a2c2d)
                    .setTitleTextColor(android.R.color.white)
                    .setEditTextTitleInfoTextColor(android.R.color.white)
                    .setEditTextBorderColor(R.color.grey_a3978f)
                    .setEditTextBackgroundColor(android.R.color.white)
                    .setEditTextInvalidBorderColor(R.color.lipstick)
                    .setEditTextInvalidTextColor(R.color.lipstick)
                    .setEditTextBorderWidth(R.dimen.border_normal)
                    .setSeparateLineColor(R.color.grey_d7d7d7)
                    .setSeparateTextColor(R.color.grey_d7d7d7)
                    .setPolicyTextColor(R.color.grey_d7d7d7)
                    .setRegisterButtonStyleSettingBuilder(createButtonStyle())
                    .setCountryCodeTextColor(R.color.grey_b0b0b0)
                    .setCountryCodeSeparateLineColor(R.color.grey_d7d7d7)
                    .build()

        }

        /**
         * Forgot-password screen style. It uses the same dark background, edit-text border colour
         * and width and country-code colours as the register screen, plus tab colours for its tab
         * indicator.
         */
        fun createForgotPasswordStyleSetting(): ForgotPasswordStyleSetting {
            return ForgotPasswordStyleSetting.Builder()
                    .setBackgroundColor(R.color.black_2a2c2d)
                    .setTitleColor(android.R.color.white)
                    .setEditTextBackgroundColor(android.R.color.white)
                    .setEditTextBorderColor(R.color.grey_a3978f)
                    .setEditTextTextColor(R.color.grey_6b6b6b)
                    .setEditTextBorderWidth(R.dimen.border_normal)
                    .setPageInfoTextColor(android.R.color.white)
                    .setNextStepButtonStyleSettingBuilder(createButtonStyle())
                    .setTabIndicatorColor(R.color.lipstick)
                    .setTabBorderColor(R.color.lipstick)
                    .setTabBorderWidth(R.dimen.border_normal)
                    .setSelectedTabTextColor(R.color.grey_f3)
                    .setUnselectedTabBackground(android.R.color.transparent)
                    .setUnselectedTabTextColor(R.color.grey_b3)
                    .setCountryCodeTextColor(R.color.grey_b0b0b0)
                    .setCountryCodeSeparateLineColor(R.color.grey_d7d7d7)
                    .build()
        }

        /**
         * Verify-code screen style. The request button and the success button each get a separate
         * builder from createButtonStyle().
         */
        fun createVerifyCodeStyleSetting(): VerifyCodeStyleSetting {
            return VerifyCodeStyleSetting.Builder()
                    .setBackgroundColor(R.color.black_2a2c2d)
                    .setTitleTextColor(android.R.color.white)
                    .setEditTextInputInfoTextColor(android.R.color.white)
                    .setEditTextBorderColor(R.color.grey_a3978f)
                    .setCellphoneTextColor(R.color.purple_ca85f2)
                    .setResendButtonEnableTextColor(R.color.purple_ca85f2)
                    .setVerifyCodeDurationTextColor(R.color.grey_a0a0a0)
                    .setVerifyCodeSendHasDoneInfoTextColor(android.R.color.white)
                    .setRequestButtonStyleSettingBuilder(createButtonStyle())
                    .setVerifySuccessImage(R.drawable.ic_singup_ok)
                    .setSuccessAndUseAppButtonStyleSettingBuilder(createButtonStyle()).build()
        }

        /**
         * Returns an unbuilt ButtonStyleSetting.Builder, because the login style setters take the
         * builder itself. It defines text, background and border colours for the unable, enable
         * and active states, in a white-and-purple palette suited to the image background.
         */
        private fun createLoginButtonStyle(): ButtonStyleSetting.Builder {
            return ButtonStyleSetting.Builder().setUnableTextColor(R.color.purple_b560a8).setEnableTextColor(R.color.purple_871459)
                    .setActiveTextColor(R.color.purple_871459)
                    .setUnableBackgroundColor(android.R.color.transparent)
                    .setEnableBackgroundColor(android.R.color.white)
                    .setActiveBackgroundColor(R.color.pink_f992d0)
                    .setUnableBorderColor(R.color.purple_b560a8)
                    .setEnableBorderColor(R.color.border_normal)
                    .setActiveBorderColor(R.color.border_normal)
                    .setBorderWidth(R.dimen.border_normal)
        }

        /**
         * Same three-state shape as createLoginButtonStyle, but with white text on a lipstick
         * fill. It is shared by the register, forgot-password and verify-code buttons.
         */
        private fun createButtonStyle(): ButtonStyleSetting.Builder {
            return ButtonStyleSetting.Builder().setUnableTextColor(R.color.grey_757575).setEnableTextColor(android.R.color.white)
                    .setActiveTextColor(android.R.color.white)
                    .setUnableBackgroundColor(android.R.color.transparent)
                    .setEnableBackgroundColor(R.color.lipstick)
                    .setActiveBackgroundColor(R.color.pink_e7557f)
                    .setUnableBorderColor(android.R.color.transparent)
                    .setEnableBorderColor(R.color.lipstick)
                    .setActiveBorderColor(R.color.pink_e7557f)
                    .setBorderWidth(R.dimen.border_normal)
        }
    }

    /**
     * Cleared in onDestroy, so anything added to it is disposed with the activity.
     */
    private val disposables = CompositeDisposable()
    /**
     * Both dependencies are resolved from Koin with get() when the activity object is constructed,
     * not lazily.
     */
    private val sharedPreferencesManager: SharedPreferenceManager = get()
    private val pushNotificationParser: PushNotificationParser = get()

    /**
     * Lazily created Koin ViewModel scoped to this activity. It provides both the fresh remote
     * config and the previously kept one used on failure.
     */
    private val remoteConfigViewModel by viewModel<RemoteConfigViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        Logg.d(TAG, "onCreate")

        // The 10000 ms continue-session value lets Flurry treat a return within ten seconds as the
        // same session. Uncaught exceptions are captured and logging is verbose.
        FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(10000)
                .withLogLevel(Log.VERBOSE)
                .build(this, "YOUR_FLURRY_API_KEY")

        // The rest of the launch flow starts only inside this completion listener, so the launch
        // layout stays up until the token task ends. The listener calls checkAppConfigAndLogin on
        // both success and failure, so a failed token request does not stop launch.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful) {
                val token = it.result
                Logg.d("FCMToken", token.toString())
                // Publishes the token to MyApplication.deviceToken for any subscriber elsewhere in
                // the app. This only happens on success.
                MyApplication.deviceToken.onNext(token)
            }
            checkAppConfigAndLogin()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Observes the LiveData from fetchAndActivateRemoteConfig with this activity as owner, so the
     * result is delivered only while the activity is started. The result is a Kotlin Result,
     * handled by onSuccess and onFailure.
     */
    private fun checkAppConfigAndLogin() {
        remoteConfigViewModel.fetchAndActivateRemoteConfig().observe(this) { result ->
            result.onSuccess { remoteConfig ->
                val appConfig = remoteConfig.appConfig
                Logg.d(TAG, "checkAppConfigAndLogin appStatus ${appConfig.getAppStatus()}")
                // Status mapping: CanUse stores the server URL and goes to login, and
                // IsUnderReview goes to login without storing it. NeedUpdate and IsInMaintain show
                // blocking dialogs. SuggestUpdate shows a dialog whose skip button continues to
                // login. Any other status takes no action here.
                when (appConfig.getAppStatus()) {
                    is AppStatus.CanUse -> {
                        // Only the CanUse path writes the server URL into shared preferences. The
                        // review path passes the URL to login without persisting it.
                        sharedPreferencesManager.serverUrl = appConfig.apiConfig.serverUrl
                        startCMLoginPage(appConfig.apiConfig.serverUrl)
                    }
                    is AppStatus.IsUnderReview -> {
                        startCMLoginPage(appConfig.apiConfig.serverUrl)
                    }
                    is AppStatus.NeedUpdate -> {
                        showNeedUpdateDialog(appConfig.getAppStatus().announcement)
                    }
                    is AppStatus.IsInMaintain -> {
                        showMaintainDialog(appConfig.getAppStatus().announcement)
                    }
                    is AppStatus.SuggestUpdate -> {
                        // The trailing lambda becomes the dialog's negative "skip once" listener,
                        // so skipping continues to login with the fresh server URL.
                        showSuggestUpdateDialog(appConfig.getAppStatus().announcement
                        ) { _, _ ->
                            startCMLoginPage(appConfig.apiConfig.serverUrl)
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            // If fetching remote config fails, the server URL comes from getOldAppConfig so login
            // can still start.
            result.onFailure {
                // If the exception has no message, toString() on the null gives the text "null",
                // which is then shown.
                val errorMsg = it.message.toString()
                showErrorDialog(errorMsg)
                startCMLoginPage(remoteConfigViewModel.getOldAppConfig().apiConfig.serverUrl)
            }
        }
    }

    /** CM Login 流程*/
    private fun startCMLoginPage(serverUrl: String) {
        // The login library's own preferences supply the stored member guid, account, password and
        // notification token passed into the intent builder.
        val cmLoginSharedPreferenceManager = LoginLibrarySharedPreferenceManager.getInstance(
            this
        )
        val builder = LoginLibraryMainActivity.IntentBuilder.BackportSupport(
            Constant.appID,
            serverUrl,
            cmLoginSharedPreferenceManager.memberGuid,
            cmLoginSharedPreferenceManager.userAccount,
            cmLoginSharedPreferenceManager.userPassword,
            cmLoginSharedPreferenceManager.notificationToken
        )

        // 解析推播
        val commonNotification = CommonNotification(this.intent)

        // Enqueued before any routing check, so the click count is submitted with whatever sn,
        // analyticsId, title and message the intent carried.
        PushNotificationLogWorkerFactory.enqueueClickedCount(
            this,
            commonNotification.sn,
            commonNotification.analyticsId,
            commonNotification.title,
            commonNotification.message
        )

        Logg.d("fcm_LaunchActivity", commonNotification.toString())

        // Callback used only by the deeplink branch. On success it forwards the link info to
        // MainTabActivity without checking isAppInForeground. On failure it shows a dialog on this
        // activity, and with no link it only logs.
        val dynamicInitCallback = object : DynamicLinkHelper.DynamicInitCallback {
            override fun onSuccessDynamicLinkTarget(dynamicLinkInfo: DynamicLinkInfo) {
                Logg.d("fcm_LaunchActivity", "doFromDynamicLinkTarget startCMLoginPage $dynamicLinkInfo")
                MainTabActivity.dynamicLinkDataSender.onNext(dynamicLinkInfo)
            }

            override fun onFailureDynamicLinkTarget(exception: Exception?) {
                Logg.d("fcm_LaunchActivity", "failToDynamicLinkTarget startCMLoginPage ${exception?.message}")
                showFailDynamicLinkDialog()
            }

            override fun noDynamicLink() {
                Logg.d("fcm_LaunchActivity", "noDynamicLink startCMLoginPage")
            }
        }

        // Priority order: a deeplink first, then a web URL found by parseWebUrl, then a non-zero
        // commonTargetType, then commonTargetType 0, which routes on the app targetType. Anything
        // else is treated as a possible dynamic-link click on the intent itself. For example, a
        // payload carrying both a deeplink and a web URL is routed by the deeplink alone.
        if (!commonNotification.deeplink.isNullOrEmpty()) {
            Logg.d("fcm_LaunchActivity", "deeplink ${commonNotification.deeplink}")
            DynamicLinkHelper.getInstance().initDeeplink(Uri.parse(commonNotification.deeplink),
                TAG,
                dynamicInitCallback)
        } else if (!pushNotificationParser.parseWebUrl(commonNotification).isNullOrEmpty()) { //外部連結的動態連結
            // parseWebUrl is called a second time here, only for logging. The URL actually opened
            // comes from getWebUrl, falling back to getUrl.
            val webUrl = pushNotificationParser.parseWebUrl(commonNotification)
            Logg.d("fcm_LaunchActivity", "webUrl有參數 $webUrl")
            val url = commonNotification.getWebUrl() ?: commonNotification.getUrl() ?: return
            Logg.d("fcm","WEB_URL $url")
            DynamicLinkHelper.getInstance().initDynamicLinkByFirebase(Uri.parse(url),
                    TAG,
                    object : DynamicLinkHelper.DynamicInitCallback {
                        override fun onSuccessDynamicLinkTarget(dynamicLinkInfo: DynamicLinkInfo) {
                            Logg.d("fcm","WEB_URL onSuccessDynamicLinkTarget")
                            // A resolved dynamic link is forwarded only while the app is in the
                            // foreground; otherwise it is dropped.
                            if (MyApplication.isAppInForeground.value == true) {
                                MainTabActivity.dynamicLinkDataSender.onNext(dynamicLinkInfo)
                            }
                        }
                        override fun onFailureDynamicLinkTarget(exception: Exception?) {
                            Logg.d("fcm","WEB_URL onFailureDynamicLinkTarget")
                            // Failure and the no-link case both fall back to a confirm dialog that
                            // offers the same URL as a plain web page.
                            openNormalUrl(commonNotification, url)
                        }
                        override fun noDynamicLink() {
                            Logg.d("fcm","WEB_URL noDynamicLink")
                            openNormalUrl(commonNotification, url)
                        }
                    })
        } else if (commonNotification.commonTargetType != 0 && commonNotification.commonTargetType != null) {
            Logg.d("fcm_LaunchActivity", "commonTargetType != 0")
            handleFCMNotification(commonNotification)
        } else if (commonNotification.commonTargetType == 0) {
            Logg.d("fcm_LaunchActivity", "commonTargetType == 0")
            handleAppNotification(commonNotification)
        } else {
            Logg.d("fcm_LaunchActivity", "都沒有 開啟intent")
            dealWithClickDynamicLinkIntent(intent)

        }

        // The login intent is built from baseContext with the four style settings from the
        // companion. CustomDealLoginSuccess is passed as the login-success handler.
        val intent = LoginLibraryMainActivity.IntentBuilder(baseContext,
                builder,
                CustomDealLoginSuccess())
                .setLoginStyleSetting(createLoginStyleSetting())
                .setRegisterStyleSetting(createRegisterStyleSetting())
                .setForgotPasswordStyleSetting(createForgotPasswordStyleSetting())
                .setVerifyCodeStyleSetting(createVerifyCodeStyleSetting()).build()

        startActivity(intent)
        // Passing 0 for both animations removes the transition between the launch screen and
        // login.
        overridePendingTransition(0, 0)
        // Finishing removes the launch screen from the back stack. This is also why later dialogs
        // are guarded with isFinishing.
        finish()
    }

    /**
     * Dispatches on commonTargetType using CommonTargetType values. ANNOUNCEMENT shows an
     * informational dialog, WEB_URL tries the URL as a dynamic link before offering it as a plain
     * page, and LIVE offers to open a media id. Unmatched values fall back to the deeplink when
     * one is present.
     */
    private fun handleFCMNotification(notification: CommonNotification) {
        when (notification.commonTargetType) {
            0 -> {

            }
            CommonTargetType.DOC_NO.getValue() -> {

            }
            CommonTargetType.ROOM_ID.getValue() -> {

            }
            CommonTargetType.ANNOUNCEMENT.getValue() -> {
                openDialog(notification)
            }
            CommonTargetType.WEB_URL.getValue() -> {
                Logg.d("fcm", "WEB_URL $notification")
                // getWebUrl is preferred over getUrl. If both are null, this method returns
                // without doing anything.
                val url = notification.getWebUrl() ?: notification.getUrl() ?: return
                DynamicLinkHelper.getInstance().initDynamicLinkByFirebase(Uri.parse(url),
                    TAG,
                    object : DynamicLinkHelper.DynamicInitCallback {
                        override fun onSuccessDynamicLinkTarget(dynamicLinkInfo: DynamicLinkInfo) {
                            if (MyApplication.isAppInForeground.value == true) {
                                MainTabActivity.dynamicLinkDataSender.onNext(dynamicLinkInfo)
                            }
                        }

                        override fun onFailureDynamicLinkTarget(exception: Exception?) {
                            openNormalUrl(notification, url)
                        }

                        override fun noDynamicLink() {
                            openNormalUrl(notification, url)
                        }

                    })
            }
            CommonTargetType.LIVE.getValue() -> {
                // A LIVE notification needs a media id from getMediaId; without one nothing is
                // shown.
                val mediaId = notification.getMediaId() ?: return
                openMediaId(notification, mediaId)
            }
            else -> {
                if (!notification.deeplink.isNullOrEmpty()) {
                    dealDeeplink(notification)
                }
            }
        }
    }

    /**
     * Queues a confirm/cancel dialog on MainTabActivity, and only while the app is in the
     * foreground. Confirm pushes the URL to redirectWebViewUrlSubject, and cancel does nothing.
     */
    private fun openNormalUrl(notification: CommonNotification, url: String) {
        if (MyApplication.isAppInForeground.value == true) {
            val dialog = MainTabActivity.NormalDialogData()
            dialog.title = notification.title
            dialog.message = notification.message
            dialog.positiveBtnText = getString(R.string.confirm)
            dialog.positiveAction = {
                MyApplication.redirectWebViewUrlSubject.onNext(url)
            }
            dialog.negativeBtnText = getString(R.string.cancel)
            dialog.negativeAction = {

            }
            MainTabActivity.notifyDialogDataSender.onNext(dialog)
        }
    }

    /**
     * Same dialog pattern as openNormalUrl, but confirm pushes the media id to
     * redirectLiveSubject.
     */
    private fun openMediaId(notification: CommonNotification, mediaId: Long) {
        if (MyApplication.isAppInForeground.value == true) {
            val dialog = MainTabActivity.NormalDialogData()
            dialog.title = notification.title
            dialog.message = notification.message
            dialog.positiveBtnText = getString(R.string.confirm)
            dialog.positiveAction = {
                MyApplication.redirectLiveSubject.onNext(mediaId)
            }
            dialog.negativeBtnText = getString(R.string.cancel)
            dialog.negativeAction = {

            }
            MainTabActivity.notifyDialogDataSender.onNext(dialog)
        }
    }

    /**
     * An informational dialog with only a confirm button and no positive action, so confirming
     * just closes it. Nothing is queued when the app is not in the foreground.
     */
    private fun openDialog(notification: CommonNotification) {
        Logg.d("fcm", "開dialog $notification")

        if (MyApplication.isAppInForeground.value == true) {
            val dialog = MainTabActivity.NormalDialogData()
            dialog.title = notification.title
            dialog.message = notification.message
            dialog.positiveBtnText = getString(R.string.confirm)
            MainTabActivity.notifyDialogDataSender.onNext(dialog)
        }
    }

    /**
     * Used when commonTargetType is 0. EXTERNAL_URL follows the same dynamic-link-then-plain-URL
     * path as the WEB_URL case, and every other targetType falls back to the deeplink when
     * present.
     */
    private fun handleAppNotification(notification: CommonNotification) {
        when (notification.targetType) {
            AppTargetType.EXTERNAL_URL.value -> {
                val url = notification.getWebUrl() ?: notification.getUrl() ?: return
                DynamicLinkHelper.getInstance().initDynamicLinkByFirebase(Uri.parse(url),
                    TAG,
                    object : DynamicLinkHelper.DynamicInitCallback {
                        override fun onSuccessDynamicLinkTarget(dynamicLinkInfo: DynamicLinkInfo) {
                            if (MyApplication.isAppInForeground.value == true) {
                                Logg.d("fcm", "動態連結")
                                MainTabActivity.dynamicLinkDataSender.onNext(dynamicLinkInfo)
                            }
                        }

                        override fun onFailureDynamicLinkTarget(exception: Exception?) {
                            Logg.d("fcm", "一般連結")
                            openNormalUrl(notification, url)
                        }

                        override fun noDynamicLink() {
                            Logg.d("fcm", "沒有動態連結 轉一般連結")
                            openNormalUrl(notification, url)
                        }
                    })
            }
            else -> {
                if (!notification.deeplink.isNullOrEmpty()) {
                    dealDeeplink(notification)
                }
            }
        }
    }

    /**
     * Resolves the deeplink with initDeeplink rather than initDynamicLinkByFirebase. Foreground
     * success forwards the link info to MainTabActivity. On failure or no link, the raw deeplink
     * string is offered as a plain URL through openNormalUrl.
     */
    fun dealDeeplink(commonNotification: CommonNotification) {
        DynamicLinkHelper.getInstance().initDeeplink(Uri.parse(commonNotification.deeplink),
                TAG,
                object : DynamicLinkHelper.DynamicInitCallback {
                    override fun onSuccessDynamicLinkTarget(dynamicLinkInfo: DynamicLinkInfo) {
                        if (MyApplication.isAppInForeground.value == true) {
                            Logg.d("fcm", "動態連結")
                            MainTabActivity.dynamicLinkDataSender.onNext(dynamicLinkInfo)
                        }
                    }

                    override fun onFailureDynamicLinkTarget(exception: Exception?) {
                        // The null guard only matters if the deeplink is null when the callback
                        // runs; both callers check it is non-empty before calling.
                        val url = commonNotification.deeplink ?: return
                        openNormalUrl(commonNotification, url)
                    }

                    override fun noDynamicLink() {
                        val url = commonNotification.deeplink ?: return
                        openNormalUrl(commonNotification, url)
                    }
                })
    }

    /**
     * Offers the notification's getUrl value only, not the web URL. Confirm pushes to
     * redirectExternalUrlSubject rather than the web-view subject used by openNormalUrl.
     */
    fun openDialogBeforeUrl(notification: CommonNotification) {
        val url = notification.getUrl() ?: return
        if (MyApplication.isAppInForeground.value == true) {
            val dialog = MainTabActivity.NormalDialogData()
            dialog.title = notification.title
            dialog.message = notification.message
            dialog.positiveBtnText = getString(R.string.confirm)
            dialog.positiveAction = {
                MyApplication.redirectExternalUrlSubject.onNext(url)
            }
            dialog.negativeBtnText = getString(R.string.cancel)
            dialog.negativeAction = {

            }
            MainTabActivity.notifyDialogDataSender.onNext(dialog)
        }
    }

    /**
     * Hands the whole launching intent to DynamicLinkHelper so it can look for a dynamic link
     * there. Success forwards without a foreground check, failure shows the fail dialog, and the
     * no-link case only logs.
     */
    private fun dealWithClickDynamicLinkIntent(
        intent: Intent
    ) {
        DynamicLinkHelper.getInstance()
            .initDynamicLinkByFirebase(intent, TAG, object : DynamicLinkHelper.DynamicInitCallback {

                override fun onSuccessDynamicLinkTarget(dynamicLinkInfo: DynamicLinkInfo) {
                    Logg.d("fcm_LaunchActivity", "onSuccessDynamicLinkTarget intent $dynamicLinkInfo")
                    MainTabActivity.dynamicLinkDataSender.onNext(dynamicLinkInfo)
                }

                override fun onFailureDynamicLinkTarget(exception: Exception?) {
                    Logg.d("fcm_LaunchActivity", "onFailureDynamicLinkTarget intent ${exception?.message}")
                    showFailDynamicLinkDialog()
                }

                override fun noDynamicLink() {
                    Logg.d("fcm_LaunchActivity", "noDynamicLink intent")
                }
            })
    }

    private fun showFailDynamicLinkDialog() {
        // Runs on lifecycleScope, which dispatches on the main thread, so helper callbacks can
        // call this from any thread. The coroutine is tied to this activity's lifecycle.
        lifecycleScope.launch {
            // The activity usually finishes right after routing starts, so the dialog is skipped
            // once it is finishing.
            if (isFinishing) return@launch

            AlertDialog.Builder(this@LaunchActivity)
                .setTitle(getString(R.string.dialog_no_dynamic_link_title))
                .setMessage(getString(R.string.dialog_connect_fail_dynamic_link_message))
                .setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
                    dialog.dismiss()
                }
                .setCancelable(false)
                .create().show()
        }
    }


    //region AppConfig 更新提示
    private fun showNeedUpdateDialog(announcement: String) {
        // The guard keeps a dialog from being attached to an activity that is already closing.
        if (isFinishing)
            return
        var message = announcement
        // An empty announcement from remote config is replaced with the default "new version, go
        // update" text.
        if (message.isEmpty()) {
            message = getString(R.string.has_new_version_goto_update)
        }
        android.app.AlertDialog.Builder(this@LaunchActivity, R.style.AlertDialogStyle)
                .setTitle(getString(R.string.announcement))
                .setMessage(message)
                .setPositiveButton(getString(R.string.go_to_store)) { _, _ ->
                    val uri =
                        Uri.parse("https://play.google.com/store/apps/details?id=cmoney.linenru.stock.app")
                    // NO_HISTORY keeps the store activity out of the history stack, and
                    // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task.
                    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                        flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    }
                    startActivity(intent)
                    // The activity finishes after sending the user to the store. The dialog is
                    // non-cancelable and has no other button, so a required update never reaches
                    // login.
                    finish()
                }
                .setCancelable(false)
                .show()
    }

    /**
     * Like showNeedUpdateDialog, but it adds a skip button wired to cancelListener. It is
     * cancelable, and dismissing with back or an outside touch closes it without calling
     * cancelListener.
     */
    private fun showSuggestUpdateDialog(
        announcement: String,
        cancelListener: DialogInterface.OnClickListener
    ) {
        if (isFinishing)
            return
        var message = announcement
        if (message.isEmpty()) {
            message = getString(R.string.has_new_version_suggest_update)
        }
        android.app.AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(getString(R.string.announcement))
                .setMessage(message)
                .setPositiveButton(getString(R.string.go_to_store)) { _, _ ->
                    val uri =
                            Uri.parse("https://play.google.com/store/apps/details?id=cmoney.linenru.stock.app")
                    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                        flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    }
                    startActivity(intent)
                    finish()
                }
                .setNegativeButton(getString(R.string.skip_once), cancelListener)
                .setCancelable(true)
                .show()
    }

    /**
     * Shows the maintenance announcement, or the default maintenance text when it is empty. Its
     * only button finishes the activity, and it cannot be cancelled.
     */
    private fun showMaintainDialog(announcement: String) {
        if (isFinishing)
            return
        var message = announcement
        if (message.isEmpty()) {
            message = getString(R.string.in_maintain)
        }
        android.app.AlertDialog.Builder(this@LaunchActivity, R.style.AlertDialogStyle)
                .setTitle(getString(R.string.announcement))
                .setMessage(message)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    finish()
                }
                .setCancelable(false)
                .show()
    }

    /**
     * An untitled dialog showing the raw error message, whose confirm button finishes the
     * activity.
     */
    private fun showErrorDialog(msg: String) {
        if (isFinishing)
            return
        android.app.AlertDialog.Builder(this@LaunchActivity, R.style.AlertDialogStyle)
                .setMessage(msg)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    finish()
                }
                .setCancelable(false)
                .show()
    }

}
