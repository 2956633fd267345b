/*
 * Hosts the main tab screen once a user is signed in. It hands the visible UI to MainTabFragment
 * and shows dialogs and deep-link jumps that other code posts through the companion subjects. It
 * also ends the session on logout or an expired token. onCreate sends users without a guid to
 * LaunchActivity; otherwise it loads the root fragment, subscribes to login, API-failure and
 * deep-link streams, and starts InitialViewModel, whose UI state opens the suggest-login,
 * activation, tutorial and marketing screens. Subscriptions are split by lifetime: some live from
 * create to destroy, the dialog one only from resume to pause.
 */
package cmoney.linenru.stock.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import cmoney.linenru.stock.AppManager
import cmoney.linenru.stock.MyApplication
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.FragmentContainerBinding
import cmoney.linenru.stock.extension.getMessageDialog
import cmoney.linenru.stock.extension.openUrlInsideAPP
import cmoney.linenru.stock.model.DisplayMessage
import cmoney.linenru.stock.remoteconfig.RemoteConfigViewModel
import cmoney.linenru.stock.remoteconfig.data.AdRemoteConfigData
import cmoney.linenru.stock.service.manager.MonitorTargetsManager
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.utility.Constant
import cmoney.linenru.stock.utility.Logg
import cmoney.linenru.stock.utility.dynamiclink.DynamicLinkInfo
import cmoney.linenru.stock.utility.dynamiclink.TypeActionEnum
import cmoney.linenru.stock.view.crm.CrmContentActivity
import cmoney.linenru.stock.view.custom.FullWidthPictureDialog
import cmoney.linenru.stock.view.custom.MarketingDialog
import cmoney.linenru.stock.view.custom.MessageDialog
import cmoney.linenru.stock.view.launch.LaunchActivity
import cmoney.linenru.stock.view.launch.LoginCompositeDisposable
import cmoney.linenru.stock.view.tutorial.TutorialActivity
import cmoney.linenru.stock.viewModel.CustomGroupProviderViewModel
import cmoney.linenru.stock.viewModel.InitialViewModel
import cmoney.linenru.stock.viewModel.MainTabViewModel
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.view.addstock.IAddStockToCustomGroup
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.util.LoginHelper
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.facebook.login.LoginManager
import com.flurry.android.FlurryAgent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvono.android.cmoney.client.service.CurrentLoginStatus
import com.lorvono.android.cmoney.client.service.UserService
import com.lorvono.android.cmoney.client.service.manager.APIClientManager
import com.lorvono.android.cmoney.client.service.requests.IISAuthFailException
import com.lorvono.android.finance.component.temp.TempSupportFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent

class MainTabActivity :
    BaseViewBindingActivity<FragmentContainerBinding>(),
    IAddStockToCustomGroup,
    KoinComponent {

    protected override fun getViewBindingFactory(): (LayoutInflater) -> FragmentContainerBinding = FragmentContainerBinding::inflate

    /**
     * Holds subscriptions made in dataBinding (logout, auth failure, CRM deep link); cleared only
     * in onDestroy.
     */
    private val disposable = CompositeDisposable()

    /**
     * Holds only the dialog subscription from onResume; cleared in onPause so dialogs never open
     * while the activity is paused.
     */
    private val workingDisposable = CompositeDisposable()

    private val mainTabViewModel by viewModel<MainTabViewModel>()

    private val customGroupProviderViewModel by viewModel<CustomGroupProviderViewModel>()

    private val remoteConfigViewModel by viewModel<RemoteConfigViewModel>()

    private val initialViewModel by viewModel<InitialViewModel>()

    companion object {
        private const val REQUEST_CODE_CRM = 101
        // Shared member-scoped preferences, set in onCreate and nulled in onDestroy, so readers
        // see null before creation, after destruction, or when onCreate redirected early.
        var memberPref: SharedPreferences? = null
        // Any code can post a NormalDialogData here; as a BehaviorSubject it replays its latest
        // item to each new subscriber, so a post made while paused is shown on the next onResume.
        val notifyDialogDataSender = BehaviorSubject.create<NormalDialogData>()
        // Also a BehaviorSubject: a subscriber made in dataBinding immediately receives the last
        // posted link, which is why it is reset with a NULL action on pause.
        val dynamicLinkDataSender: BehaviorSubject<DynamicLinkInfo> = BehaviorSubject.create()

        fun setNullDynamicLinkDataSender() {
            dynamicLinkDataSender.onNext(DynamicLinkInfo(TypeActionEnum.NULL))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both loads start before the guid check below, so they are also triggered when the
        // activity immediately redirects to LaunchActivity.
        mainTabViewModel.loadNewData()
        customGroupProviderViewModel.fetchCustomGroupFromServer()

        // init flurry
        val builder = FlurryAgent.Builder()
        builder.withLogEnabled(true)
        builder.withCaptureUncaughtExceptions(true)
        builder.withContinueSessionMillis(10000)
        builder.withLogLevel(Log.VERBOSE)
        builder.build(this, "YOUR_FLURRY_API_KEY")

        setContentView(R.layout.fragment_container)
        // Without a guid there is no signed-in user: go back to LaunchActivity and return before
        // any subscription or memberPref setup, so onDestroy only clears empty containers.
        if (UserService.getInstance().guid == null) {
            startActivity(Intent(this, LaunchActivity::class.java))
            finish()
            return
        }
        // After recreation the fragment is restored by the fragment manager, so the root is loaded
        // only when none exists, avoiding a duplicate MainTabFragment.
        if (findFragment(MainTabFragment::class.java) == null) {
            loadRootFragment(R.id.fragment_container, MainTabFragment.newInstance())
        }
        dataBinding()

        // The preferences file name is the guid plus "_member", giving each user a separate store.
        memberPref = getSharedPreferences(UserService.getInstance().guid + "_member", Context.MODE_PRIVATE)
        // 檢查有哪些未動態展開的截斷通知資料
        MonitorTargetsManager.getInstance().checkMissedNotification()
        // 清除LoginLibrary的監聽
        LoginCompositeDisposable.disposable.clear()

        observeViewModel()
        initialViewModel.initialProcess()
    }

    override fun onResume() {
        super.onResume()

        // 等待跳窗
        notifyDialogDataSender
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it.instantAction.invoke(this)
                // instantAction has already run at this point, even for items that carry no title
                // or message; an item without text runs its action and shows nothing.
                if (it.title.isNullOrBlank() && it.message.isNullOrBlank()) return@subscribe
                val builder = AlertDialog.Builder(this, R.style.AlertDialogStyle)
                if (it.title != null) builder.setTitle(it.title)
                if (it.message != null) builder.setMessage(it.message)
                // Each button is added only when its text is set, so a dialog may have zero, one
                // or two buttons; actions receive this activity.
                if (it.positiveBtnText != null) builder.setPositiveButton(it.positiveBtnText) { _, _ ->
                    it.positiveAction.invoke(this)
                }
                if (it.negativeBtnText != null) builder.setNegativeButton(it.negativeBtnText) { _, _ ->
                    it.negativeAction.invoke(this)
                }
                val alertDialog = builder.create()
                alertDialog.show()
            }.addTo(workingDisposable)
    }

    override fun onPause() {
        // Replacing the replayed value with an empty item stops the next onResume from showing the
        // same dialog again; its default no-op instantAction makes the replay harmless.
        notifyDialogDataSender.onNext(NormalDialogData())
        // Resets the replayed deep link so a later subscriber does not repeat a CRM jump.
        setNullDynamicLinkDataSender()
        workingDisposable.clear()
        super.onPause()
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            // Every emitted state is checked flag by flag, so one state can open several screens
            // in the order suggest, activate, tutorial, marketing; collection stops when
            // lifecycleScope is cancelled on destroy.
            initialViewModel.uiState.collect {
                if (it.showSuggestDialog) {
                    showSuggestLoginDialog()
                }

                if (it.showActivateDialog) {
                    showSuccessActivateDialog()
                }

                if (it.showTutorial) {
                    goTutorialPage()
                }

                if (it.marketingDialogData != null) {
                    showMarketingDialog(it.marketingDialogData)
                }
            }
        }
    }

    private fun dataBinding() {
        // 監聽使用者登出
        UserService.getInstance().currentLoginStatus.skip(1).filter { status -> status == CurrentLoginStatus.LOGOUT }.subscribe { _ ->
            AppManager.instance.clearSharedInstances()
            // login
            val backportSupport = LoginLibraryMainActivity.IntentBuilder.BackportSupport(
                Constant.appID,
                Constant.serverUrl,
                LoginLibrarySharedPreferenceManager.getInstance(this).memberGuid,
                LoginLibrarySharedPreferenceManager.getInstance(this).authToken,
                LoginLibrarySharedPreferenceManager.getInstance(this).userAccount,
                LoginLibrarySharedPreferenceManager.getInstance(this).userPassword,
                LoginLibrarySharedPreferenceManager.getInstance(this).notificationToken
            )
            val intent = Intent(this, LaunchActivity::class.java)
            startActivity(
                LoginLibraryMainActivity.IntentBuilder(baseContext, intent, backportSupport)
                    .setLoginAction(LoginAction.LOGOUT)
                    .setLoginStyleSetting(LaunchActivity.createLoginStyleSetting())
                    .setRegisterStyleSetting(LaunchActivity.createRegisterStyleSetting())
                    .setForgotPasswordStyleSetting(LaunchActivity.createForgotPasswordStyleSetting())
                    .setVerifyCodeStyleSetting(LaunchActivity.createVerifyCodeStyleSetting())
                    .build()
            )
            finish()
        }.addTo(disposable)

        // take(1) limits this to one token-failure dialog per activity instance, however many
        // requests fail together.
        APIClientManager.getSharedManager().apiFailSubject.filter {
            it.fuelError.exception is IISAuthFailException
        }.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Token失效
            MyApplication.activity?.also {
                it.getMessageDialog(DisplayMessage.CommonError.AuthFailError())
                    .apply { addButton(
                        it.getString(R.string.confirm),
                        MessageDialog.ButtonStyle.DEFAULT
                    ) {
                        val authorization =
                            it.getKoin().get<Setting>(BACKEND2_SETTING).accessToken.createAuthorizationBearer()
                        // backend2 logout
                        UserService.getInstance().logout(authorization)
                        // facebook logout
                        LoginManager.getInstance().logOut()
                        // loginlibrary logout
                        LoginHelper.logOut(it)
                    } }
                    .create()
                    .apply {
                        // Not cancelable, so the user can only leave by confirming, which runs the
                        // backend2, Facebook and login-library logouts in that order.
                        setCancelable(false)
                        show()
                    }
            }
        }.addTo(disposable)

        // Any JUMP_TO_CRM link posted while this activity exists, including one replayed at
        // subscription time, opens CRM.
        dynamicLinkDataSender.filter { it.jumpActionEnum == TypeActionEnum.JUMP_TO_CRM }.subscribe { _ ->
            goToCrm()
        }.addTo(disposable)
    }

    /**
     * Pushes the fragment through MainTabFragment so it appears above the tabs inside that
     * fragment's own stack.
     */
    fun showFullScreenFragment(fragment: TempSupportFragment) {
        findFragment(MainTabFragment::class.java).start(fragment)
    }

    override fun onDestroy() {
        // Clears the dataBinding subscriptions; the dialog subscription was already cleared in
        // onPause.
        disposable.clear()
        memberPref = null
        mainTabViewModel.unSubscribe()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Mutable holder for one dialog request; every field defaults to null text or a no-op action,
     * so callers set only what they need.
     */
    class NormalDialogData {
        var title: String? = null
        var message: String? = null
        var positiveBtnText: String? = null
        var negativeBtnText: String? = null
        var positiveAction: (MainTabActivity) -> Unit = {}
        var negativeAction: (MainTabActivity) -> Unit = {}
        /**
         * Runs on delivery before any dialog is built, even when nothing is displayed.
         */
        var instantAction: (MainTabActivity) -> Unit = {}
    }

    /**
     * 彈跳推廣視窗
     */
    fun showMarketingDialog(adRemoteConfigData: AdRemoteConfigData) {
        MarketingDialog(adRemoteConfigData, this).setButton {
            // WEB opens the url inside the app with auto-login, EXTERNAL_URL through an ACTION_VIEW
            // intent. Any other target type does nothing on tap.
            if (adRemoteConfigData.targetType == AdRemoteConfigData.TargetType.WEB.value) {
                jumpToUrl(adRemoteConfigData.url)
            } else if (adRemoteConfigData.targetType == AdRemoteConfigData.TargetType.EXTERNAL_URL.value) {
                jumpToExternalUrl(adRemoteConfigData.url)
            }
        }.setImage {
            // Tapping the image follows the same target rules as the button.
            if (adRemoteConfigData.targetType == AdRemoteConfigData.TargetType.WEB.value) {
                jumpToUrl(adRemoteConfigData.url)
            } else if (adRemoteConfigData.targetType == AdRemoteConfigData.TargetType.EXTERNAL_URL.value) {
                jumpToExternalUrl(adRemoteConfigData.url)
            }
        }.create().show()
        // Reported as shown right after show(), not on dismissal, so closing the dialog without
        // tapping still counts.
        initialViewModel.marketingDialogShown()
    }

    private fun jumpToUrl(url: String?) {
        if (url == null) return
        lifecycleScope.launch {
            // The target url is exchanged for an auto-login url; if the request fails, getOrNull
            // yields null and nothing opens.
            val openUrl = remoteConfigViewModel.fetchAutoLoginUrl("https://www.portal.example/", url).getOrNull() ?: return@launch
            openUrlInsideAPP(openUrl)
        }
    }

    fun jumpToExternalUrl(url: String?) {
        if (url == null) return
        // Hands the url to any app that handles ACTION_VIEW, leaving this app.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * 啟用淺色盒子文字用大圖彈跳視窗-一般啟用成功
     */
    fun showSuccessActivateDialog() {
        FullWidthPictureDialog(
            context = this,
            picRes = R.drawable.img_paid,
            rightTextRes = R.string.try_it
        ) {
            // Only the right button continues the normal initial flow; the dialog is marked shown
            // at once, before any tap.
            initialViewModel.normalInitialProcess()
        }.create().show()
        initialViewModel.activateDialogShown()
    }

    /**
     * 啟用淺色盒子文字用大圖彈跳視窗-建議登入
     */
    fun showSuggestLoginDialog() {
        // The right button continues the initial flow; the left one logs the user out of backend2
        // and the login library and clears the Crashlytics user id.
        FullWidthPictureDialog(
            context = this,
            picRes = R.drawable.img_experience_paid,
            leftTextRes = R.string.not_login,
            rightTextRes = R.string.login_now,
            onRightClick = {
                initialViewModel.normalInitialProcess()
            },
            onLeftClick = {
                // backend2 logout
                val authorization = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING).accessToken.createAuthorizationBearer()
                UserService.getInstance().logout(authorization)
                // crashlytics 在 iis logout 後帶入空字串
                FirebaseCrashlytics.getInstance().setUserId("")
                // loginlibrary logout
                LoginHelper.logOut(this)
            }
        ).create().show()
        initialViewModel.suggestDialogShown()
    }

    /**
     * 導引至教學頁面
     */
    fun goTutorialPage() {
        // Marked shown as soon as the tutorial activity is started, not when it finishes.
        startActivity(TutorialActivity.createIntent(this))
        initialViewModel.tutorialPageShown()
    }

    /**
     * CRM
     */
    @SuppressLint("WrongConstant")
    private fun goToCrm() {
        lifecycleScope.launch {
            Logg.d("fcm_MainTabActivity", "去 CRM")
            // Whether the user is pro is read from preferences at tap time and passed to the CRM
            // screen.
            val manager = getKoin().get<SharedPreferenceManager>()
            val intent = CrmContentActivity.create(applicationContext, manager.isPro())
            // Started for a result under REQUEST_CODE_CRM.
            startActivityForResult(intent, REQUEST_CODE_CRM)
        }
    }

    // region 小類股共用

    override fun addEntryToCustomGroup(
        isFromHistory: Boolean,
        docNo: String,
        commKey: String,
        commName: String,
        language: Language,
        marketType: MarketType
    ) {
        // Only docNo and commKey reach the view model; the history flag, name, language and market
        // type are ignored.
        customGroupProviderViewModel.addStockInGroup(docNo, commKey)
    }

    override fun getCustomGroupData(): List<CustomGroupData> {
        return try {
            // Returns the current group list, or an empty list when no value is held yet or
            // reading it throws.
            customGroupProviderViewModel.groupData.value ?: emptyList()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    override fun removeEntryFromCustomGroup(
        isFromHistory: Boolean,
        docNo: String,
        commKey: String,
        commName: String,
        language: Language,
        marketType: MarketType
    ) {
        // Like adding, removal is keyed only by docNo and commKey.
        customGroupProviderViewModel.deleteStockInGroup(docNo, commKey)
    }
    // endregion
}
