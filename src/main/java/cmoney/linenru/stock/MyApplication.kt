/*
 * Sets up the whole process when it starts, then holds state that other code reads through static
 * members. onCreate registers Tink, starts Koin with the app and library modules, and then
 * configures the services that need them: the log recorder, the backend Setting taken from Koin,
 * Flurry, Firebase, login event forwarding and the API client. A process lifecycle observer pushes
 * foreground and background changes into isAppInForeground. An activity lifecycle tracker keeps
 * the current activity and whether a MainTabActivity or CrmContentActivity exists. The companion
 * exposes these as RxJava subjects, the application context and a network check.
 */
package cmoney.linenru.stock

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import cmoney.linenru.stock.di.additionalInformationBaseModule
import cmoney.linenru.stock.di.additionalInformationDataSourceModule
import cmoney.linenru.stock.di.additionalInformationMemoryCacheManagerModule
import cmoney.linenru.stock.di.additionalInformationRepositoryModule
import cmoney.linenru.stock.di.appModule
import cmoney.linenru.stock.di.appRepositoryModule
import cmoney.linenru.stock.di.youtubeServiceModule
import cmoney.linenru.stock.di.sharedPreferencesModule
import cmoney.linenru.stock.di.useCaseModule
import cmoney.linenru.stock.di.repositoryModule
import cmoney.linenru.stock.di.viewModelModule
import cmoney.linenru.stock.di.customWhiteListParamModule
import cmoney.linenru.stock.utility.Constant
import cmoney.linenru.stock.utility.Logg
import cmoney.linenru.stock.view.MainTabActivity
import cmoney.linenru.stock.view.crm.CrmContentActivity
import com.privovio.android_analytics.AnalyticAdapter
import com.privovio.android_analytics.FlurryInitParam
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backendBaseModule
import com.privovio.backend2.base.model.setting.Platform
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.ocean.di.oceanServiceModule
import com.privovio.backend2.cellphone.di.cellphoneServiceModule
import com.privovio.backend2.mobileocean.di.mobileOceanServiceModule
import com.privovio.backend2.realtimeaftermarket.di.realtimeAfterMarketServiceModule
import com.privovio.backend2.customgroup.di.customGroupServiceModule
import com.privovio.backend2.portal.di.portalServiceModule
import com.privovio.backend2.additioninformationrevisit.di.additionalInformationRevisitServiceModule
import com.privovio.backend2.billing.di.billingServiceModule
import com.privovio.backend2.authorization.di.authorizationServiceModule
import com.privovio.backend2.profile.di.profileServiceModule
import com.privovio.backend2.common.di.commonServiceModule
import com.privovio.backend2.notification.di.notificationServiceModule
import com.privovio.backend2.identityprovider.di.identityProviderServiceModule
import com.privovio.backend2.customgroup2.di.customGroup2ServiceModule
import com.privovio.backend2.trial.di.trialServiceModule
import com.privovio.backend2.notes.di.notesServiceModule
import com.privovio.backend2.crm.di.crmServiceModule
import com.privovio.community.di.communityBaseModule
import com.privovio.community.di.communityViewModelModule
import com.privovio.community.di.communityRepositoryModule
import com.privovio.community.di.communityLocalDataSourceModule
import com.privovio.community.di.communityRemoteDataSourceModule
import com.privovio.community.di.communityDatabaseModule
import com.privovio.community.di.communityRemoteServiceModule
import com.privovio.community.di.communityHelperModule
import com.privovio.community.di.communityUseCaseModule
import com.privovio.community.di.communityParserModule
import com.privovio.community_white_list.di.whiteListModule
import com.privovio.crypto.di.CryptoHelper
import com.privovio.cunstomgroup.di.customGroupBaseModule
import com.privovio.cunstomgroup.di.customGroupDatabaseModule
import com.privovio.cunstomgroup.di.customGroupViewModelModules
import com.privovio.cunstomgroup.di.customGroupModelModule
import com.privovio.data_logdatarecorder.recorder.LogDataRecorder
import com.privovio.expertsmedia.analytic.ExpertsMediaEventListener
import com.privovio.expertsmedia.analytic.ExpertsMediaLogger
import com.privovio.expertsmedia.di.expertsMediaModule
import com.privovio.loginlibrary.di.memberProfileCacheModule
import com.privovio.loginlibrary.di.loginModule
import com.privovio.loginlibrary.di.loginServiceModule
import com.privovio.loginlibrary.di.visitBindRepositoryModule
import com.privovio.loginlibrary.di.visitBindViewModelModule
import com.privovio.loginlibrary.di.loginSharedPreferencesModule
import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.log.LoginEventListener
import com.privovio.loginlibrary.module.variable.event.chinese.LoginChineseEvent
import com.privovio.loginlibrary.util.LoginHelper
import com.privovio.purchase.di.purchaseUseCaseModule
import com.privovio.stockauthorityforum.di.forumViewModelModule
import com.privovio.stockauthorityforum.di.forumMainModule
import com.flurry.android.FlurryAgent
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorvono.android.cmoney.client.service.manager.APIClientManager
import com.lorvono.android.finance.component.service.SettingService
import com.lorvono.android.finance.component.utils.StorageCacheManager
import io.reactivex.subjects.BehaviorSubject
import me.yokeyword.fragmentation.Fragmentation
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import pl.tajchert.nammu.Nammu

class MyApplication : Application() {

    /**
     * Tracks activities for the whole process. currentActivity is set on create, start and resume
     * and cleared on pause. The two flags are set on create and cleared on destroy. They are plain
     * booleans, not counts: if two MainTabActivity instances are alive, destroying either one sets
     * the flag to false.
     */
    private val activityLifecycleCallbacks = object : ActivityLifecycleCallbacks {
        // The setter is private, so only the callbacks below change the flag. The outer class can
        // still read it through hasMainActivityCreated(), because the private property keeps the
        // object's anonymous type.
        var hasMainActivityCreated = false
            private set
        var hasCrmActivityCreated = false
            private set

        // Each callback writes the companion's currentActivity, which is what
        // MyApplication.activity returns to callers.
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            currentActivity = activity

            if (activity is MainTabActivity) {
                Logg.d("fcm_", "hasMainActivityCreated true")
                hasMainActivityCreated = true
            }

            if(activity is CrmContentActivity){
                Logg.d("fcm_", "hasCrmActivityCreated true")
                hasCrmActivityCreated = true
            }
        }

        override fun onActivityStarted(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
        }

        // When going from A to B, the order is A paused, B created, started and resumed, then A
        // stopped. The value is null only for a moment and ends up as B.
        override fun onActivityPaused(activity: Activity) {
            currentActivity = null
        }

        // Clearing here would wipe out the reference to the next activity, because the old one
        // stops after the new one has resumed.
        override fun onActivityStopped(activity: Activity) {
            // do nothing
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

        }

        // A flag drops only when an activity of the matching type is destroyed. Destroying other
        // activities leaves both flags unchanged.
        override fun onActivityDestroyed(activity: Activity) {
            if (activity is MainTabActivity) {
                Logg.d("fcm_", "hasMainActivityCreated false")
                hasMainActivityCreated = false
            }

            if (activity is CrmContentActivity) {
                Logg.d("fcm_", "hasCrmActivityCreated false")
                hasCrmActivityCreated = false
            }
        }
    }

    /**
     * The order matters. Every Koin lookup or loadKoinModules call below needs startKoin to have
     * run first. mContext and the activity callbacks are set near the end, so code that runs
     * before then sees a null context.
     */
    override fun onCreate() {
        super.onCreate()

        // Runs before Koin starts, ahead of anything the modules create.
        CryptoHelper.registerTink()

        // androidContext makes this Application available to module definitions that ask for a
        // Context.
        startKoin {
            androidContext(this@MyApplication)

            // One list holds all the modules started at launch, grouped by the comments. Modules
            // for the forum and the white list come later, in initStockAuthorityForumModule.
            loadKoinModules(
                listOf(
                    //Backend2
                    backendBaseModule,

                    //Backend2 Service
                    oceanServiceModule,
                    cellphoneServiceModule,
                    mobileOceanServiceModule,
                    realtimeAfterMarketServiceModule,
                    customGroupServiceModule,
                    portalServiceModule,
                    additionalInformationRevisitServiceModule,
                    billingServiceModule,
                    purchaseUseCaseModule,
                    authorizationServiceModule,
                    profileServiceModule,
                    commonServiceModule,
                    notificationServiceModule,
                    memberProfileCacheModule,
                    identityProviderServiceModule,

                    //登入
                    loginModule,
                    loginServiceModule,
                    visitBindRepositoryModule,
                    visitBindViewModelModule,
                    loginSharedPreferencesModule,

                    //自選清單
                    customGroupBaseModule,
                    customGroupDatabaseModule,
                    customGroupViewModelModules,
                    customGroupModelModule,
                    customGroup2ServiceModule,
                    trialServiceModule,

                    //MyNotes
                    notesServiceModule,

                    //區塊連結
                    additionalInformationBaseModule,
                    additionalInformationDataSourceModule,
                    additionalInformationMemoryCacheManagerModule,
                    additionalInformationRepositoryModule,

                    //App module
                    appRepositoryModule,

                    //CRM
                    crmServiceModule,

                    //Community
                    communityBaseModule,
                    communityViewModelModule,
                    communityRepositoryModule,
                    communityLocalDataSourceModule,
                    communityRemoteDataSourceModule,
                    communityDatabaseModule,
                    communityRemoteServiceModule,
                    communityHelperModule,
                    communityUseCaseModule,
                    communityParserModule,

                    //Youtube
                    youtubeServiceModule,

                    appModule,
                    sharedPreferencesModule,
                    useCaseModule,
                    repositoryModule,
                    viewModelModule,
                )
            )
        }
        // Loads expertsMediaModule into the Koin instance started just above, so it has to come
        // after startKoin.
        initExpertsMediaModule()

        //紀錄ＡＰＰ本身行為
        LogDataRecorder.initialization(this) {
            // Enables the app's own behaviour recorder under the same Constant.appID that the
            // backend Setting uses below.
            setEnable(true)
            setAppId(Constant.appID)
            setPlatform(com.privovio.domain_logdatarecorder.data.information.Platform.Android)
        }

        //backend set up
        getKoin().get<Setting>(qualifier = BACKEND2_SETTING).run {
            // The Setting is resolved from Koin by the BACKEND2_SETTING qualifier, so this block
            // needs startKoin to have finished. The version name and code are written here by
            // hand.
            setAppId(Constant.appID)
            setAppVersion("1.4.27")
            setAppVersionCode(105)
            setPlatform(Platform.Android)
            setClientId(Constant.clientIdJwt)
        }
        //init Flurry
        FlurryAgent.Builder()
            .withLogEnabled(true)
            .withCaptureUncaughtExceptions(true)
            .withContinueSessionMillis(10000)
            .withLogLevel(Log.VERBOSE)
            .build(this, "YOUR_FLURRY_API_KEY")

        //lifecycle
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // ProcessLifecycleOwner reports onStart when the first activity of the process starts
            // and onStop shortly after the last one stops. isAppInForeground therefore follows the
            // whole app, not single activities. It holds no value until the first onStart.
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                isAppInForeground.onNext(true)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                isAppInForeground.onNext(false)
            }
        })

        AnalyticAdapter.init(this, FlurryInitParam()) //analytics

        // Forwards login library events to analytics. Events that come through onLogChinese go
        // only to Flurry. Events that come through onLogEvent go to both Flurry and Firebase.
        // logFlurry accepts a LoginChineseEvent, so that type is a LoginEvent.
        LoginHelper.registerEventListener(object : LoginEventListener {
            override fun onLogChinese(event: LoginChineseEvent) {
                val eventName = event.name
                // Turns each parameter entry into a key-to-value pair, keeping their order, and
                // hands the pairs to debugLog.
                val eventParams: List<Pair<String, String>> =
                    event.parameters.map { it.key to it.value }
                debugLog(
                    eventName = eventName,
                    eventParams = eventParams
                )
                logFlurry(event)
            }

            override fun onLogEvent(event: LoginEvent) {
                val eventName = event.name
                val eventParams: List<Pair<String, String>> =
                    event.parameters.map { it.key to it.value }
                debugLog(
                    eventName = eventName,
                    eventParams = eventParams
                )
                logFlurry(event)
                logFirebase(event)
            }

            private fun debugLog(
                eventName: String,
                eventParams: List<Pair<String, String>> = emptyList()
            ) {
            }

            // Copies every parameter into a Bundle as a string extra. A repeated key would keep
            // only its last value. The event is logged under its own name.
            private fun logFirebase(event: LoginEvent) {
                val params = Bundle()
                event.parameters.forEach {
                    params.putString(it.key, it.value)
                }
                FirebaseAnalytics.getInstance(this@MyApplication)
                    .logEvent(event.name, params)
            }


            // With no parameters, the name-only overload is used. Otherwise the entries are copied
            // into a map first. For example, parameters {source=fb} become logEvent(name,
            // {source=fb}).
            private fun logFlurry(event: LoginEvent) {
                when {
                    event.parameters.isEmpty() -> {
                        FlurryAgent.logEvent(event.name)
                    }
                    else -> {
                        val map = mutableMapOf<String, String>()
                        event.parameters.forEach {
                            map.put(it.key, it.value)
                        }
                        FlurryAgent.logEvent(event.name, map)
                    }
                }
            }

            private fun Map<String, String>.toBundle(): Bundle {
                val bundle = Bundle()
                forEach {
                    bundle.putString(it.key, it.value)
                }
                return bundle
            }
        })

        Nammu.init(applicationContext)
        // Stores the application context, not the Activity, so the static reference does not hold
        // on to any activity. Until this line runs, context is null and isOnline() returns false.
        mContext = applicationContext
        initFragmentation()
        StorageCacheManager.init(this)
        SettingService.getInstance()

        // Builds the API client configuration from the app ID and the chat room ID converted to
        // Int, then installs it through APIClientManager.config.
        APIClientManager.ClientConfiguration(this, Constant.appID,
            Constant.appChatRoomID.toInt()
        ).also { configuration ->
            APIClientManager.config(configuration)
        }

        // Activities are created only after Application.onCreate returns, so registering here
        // still sees the creation of the first activity.
        this.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)

        // 再次初始化 analytics，並關閉 debug
        AnalyticAdapter.init(this, FlurryInitParam(), debug = false)
        // Runs last and adds the forum modules to the Koin instance that is already running.
        initStockAuthorityForumModule()
    }

    /**
     * MultiDex.install runs before onCreate, so classes in the secondary dex files can be loaded
     * by the time onCreate uses them.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Installs the global Fragmentation settings once per process, before any activity uses the
     * library. The empty handleException block takes any exception the library reports and does
     * nothing with it.
     */
    private fun initFragmentation() {
        Fragmentation.builder()
            // 以懸浮球顯示 Fragment 棧視圖
            .stackViewMode(Fragmentation.BUBBLE)
            .debug(false) // 开启debug，Log会变得十分详细，不需要时请关闭
            .handleException { }
            .install()
    }

    /**
     * Loads the module into the running Koin instance, then registers a listener that only writes
     * each event's name and parameters to Logcat. parameters may be null, in which case it prints
     * as "null".
     */
    private fun initExpertsMediaModule() {
        loadKoinModules(expertsMediaModule)
        // 這邊 set ExpertsMedia log event observer
        ExpertsMediaLogger.registerEventListener(object : ExpertsMediaEventListener {
            override fun onEvent(name: String, parameters: Map<String, String>?) {
                Log.d("ExpertsMediaLog", "eventName: $name; parameters: $parameters")
            }
        })
    }

    /**
     * Reads the tracker's flag. The result is true between the creation and the destruction of a
     * MainTabActivity.
     */
    fun hasMainActivityCreated(): Boolean {
        return activityLifecycleCallbacks.hasMainActivityCreated
    }

    /**
     * Same as above for CrmContentActivity.
     */
    fun hasCrmActivityCreated(): Boolean{
        return activityLifecycleCallbacks.hasCrmActivityCreated
    }
    /**
     * Its list includes backendBaseModule and three service modules that onCreate already loaded,
     * together with the forum and white list modules.
     */
    private fun initStockAuthorityForumModule() {
        loadKoinModules(
            listOf(
                backendBaseModule,

                // backend service
                realtimeAfterMarketServiceModule,
                mobileOceanServiceModule,
                oceanServiceModule,

                // view model
                forumViewModelModule,

                // 其他
                forumMainModule,
                whiteListModule
            )
        )
        // Loaded in its own call after the list above, so it is added once that list has been
        // loaded.
        loadKoinModules(customWhiteListParamModule)
    }

    /**
     * Process-wide state shared through static members. Each subject starts empty: a subscriber
     * gets nothing until the first onNext, and after that it gets the latest value as soon as it
     * subscribes.
     */
    companion object {
        val deviceToken: BehaviorSubject<String> = BehaviorSubject.create()
        val isAppInForeground: BehaviorSubject<Boolean> = BehaviorSubject.create()
        val redirectWebViewUrlSubject: BehaviorSubject<String> = BehaviorSubject.create()
        val redirectLiveSubject: BehaviorSubject<Long> = BehaviorSubject.create()
        val redirectExternalUrlSubject: BehaviorSubject<String> = BehaviorSubject.create()
        val redirectVideoSubject: BehaviorSubject<Long> = BehaviorSubject.create()

        /**
         * Holds a strong reference to the current activity while it is resumed. It is cleared on
         * pause, not on destroy.
         */
        private var currentActivity: Activity? = null
        val activity: Activity?
            get() = currentActivity

        /*=====================context=====================*/
        /*
     * nullable
     * */
        private var mContext: Context? = null
        /**
         * Null until onCreate sets it, so callers have to handle null.
         */
        val context: Context?
            get() = mContext

        /**
         * Returns false when the context has not been set yet, instead of failing.
         */
        fun isOnline(): Boolean {
            return context?.checkNetWorkState() ?: false
        }

        /**
         * activeNetworkInfo is null when there is no default network, which counts as offline. A
         * network that is still connecting counts as online.
         */
        private fun Context.checkNetWorkState(): Boolean {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.activeNetworkInfo
            return netInfo != null && netInfo.isConnectedOrConnecting
        }
    }
}
