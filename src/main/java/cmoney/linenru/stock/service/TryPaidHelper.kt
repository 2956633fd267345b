/*
 * Runs a timed trial of paid access for the current user. getRemainTime asks the trial service for
 * the quota, compares it with the locally known seconds and starts a one-second countdown that
 * pushes each remaining value into localLeftSeconds. The subscriber set up in init reacts to each
 * distinct value: a positive value shows the start dialog once, and zero marks the user FREE,
 * shows the expiry dialog and saves the seconds. stopCounting reports the remaining seconds to the
 * service and stops the timer. clear tears the instance down so the next instance() call builds a
 * new one.
 */
package cmoney.linenru.stock.service

import android.content.Context
import android.content.SharedPreferences
import android.os.CountDownTimer

import cmoney.linenru.stock.AppManager
import cmoney.linenru.stock.MyApplication
import cmoney.linenru.stock.R
import cmoney.linenru.stock.extension.openPurchasingDialog
import cmoney.linenru.stock.extension.toPowerUserAuthState
import cmoney.linenru.stock.utility.Logg
import cmoney.linenru.stock.utility.getResString
import cmoney.linenru.stock.view.custom.MessageDialog

import com.privovio.backend2.trial.service.TrialWeb
import com.flurry.android.FlurryAgent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.service.UserService

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

import org.koin.core.component.KoinComponent

class TryPaidHelper private constructor(private val dialogCallBack: TrailDialogCallback): AppManager.SharedProtocol, KoinComponent {

    companion object {
        private const val TAG = "TryPaidHelper"

        private const val TRIAL_KEY = "YOUR_TRIAL_KEY"
        private const val localLeftTimeKey = "local_seconds"

        private var private_instance: TryPaidHelper? = null

        /**
         * Builds the instance only on the first call and registers it with AppManager; later calls
         * return the existing instance and ignore the dialogCallBack they pass.
         */
        fun instance(dialogCallBack: TrailDialogCallback): TryPaidHelper = apply {
            if (private_instance == null) {
                private_instance = TryPaidHelper(dialogCallBack)
                AppManager.instance.sharedInstances.add(private_instance!!)
            }
        }.let { private_instance!! }
    }

    interface TrailDialogCallback {
        fun onDialogClosed()
        fun onNoDialog()
    }

    private val disposables = CompositeDisposable()

    private val trialWeb: TrialWeb = getKoin().get()

    private var countDownTimer: CountDownTimer? = null

    /**
     * Starts at -1, which the init subscriber ignores; the countdown then emits whole seconds down
     * to 0.
     */
    private var localLeftSeconds: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)

    /**
     * Set by showTrialDialog so that the start dialog is shown at most once per instance.
     */
    private var hasStartDialogShow: Boolean = false

    /**
     * Assigned only in getLocalSecond, so save writes nothing until that branch has run.
     */
    private var preference: SharedPreferences? = null

    suspend fun getRemainTime() {
        trialWeb.getQuotaTime(TRIAL_KEY)
            .onSuccess {
                // A missing quota counts as 0, so an empty answer falls back to the local seconds.
                val remainTime = it.quota ?: 0
                val localLeftSeconds = getLocalSecond(UserService.getInstance().guid)
                // Count down from whichever remaining time is larger: server quota or locally stored
                countDownTimer = if (remainTime > localLeftSeconds) {
                    createCountDown(remainTime)
                } else {
                    createCountDown(localLeftSeconds)
                }
                countDownTimer?.start()
            }.onFailure { throwable ->
                UserService.getInstance().userSubject.value?.loginIdentification.let { loginIdentification ->
                    val message = throwable.message
                    Logg.d(TAG, "loginIdentification:$loginIdentification $message")
                    // A failed request is only logged and reported, and no timer is started.
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
            }
    }

    private fun createCountDown(leftSeconds: Int): CountDownTimer {
        // Multiplying by 1000L makes the duration a Long, so large second counts do not overflow
        // Int.
        return object : CountDownTimer(leftSeconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 299,980 ms left reads as 299 seconds.
                val leftSeconds = (millisUntilFinished / 1000).toInt()
                localLeftSeconds.onNext(leftSeconds)

                // The user is re-emitted only when the state changes, which avoids pushing the
                // same user every second and leaves the final zero tick to the expiry handling.
                if (UserService.getInstance().authState.toPowerUserAuthState() == UserAuthState.TRY_PAID) {
                    return
                } else if (leftSeconds == 0) {
                    return
                } else {
                    // The user is changed in place and then pushed through onNext so that
                    // subscribers of userSubject see the new state.
                    UserService.getInstance().userSubject.value?.apply {
                        authState = UserAuthState.TRY_PAID
                    }?.run {
                        UserService.getInstance().userSubject.onNext(this)
                    }
                }
            }

            override fun onFinish() {
                // If the last tick already emitted 0, distinctUntilChanged in init drops this
                // repeat, so expiry handling runs once.
                localLeftSeconds.onNext(0)
            }
        }
    }

    private fun showTrialDialog() {
        MyApplication.activity?.apply {
            val dialog = MessageDialog(this)
            dialog.setTitle(getString(R.string.try_paid_start_title))
                .setMessage(getString(R.string.try_paid_start_msg))
                .setCancelable(false)
                .addButton(getResString(R.string.i_know), MessageDialog.ButtonStyle.DEFAULT) {
                    // Logs an analytics event before handing control back through onDialogClosed.
                    // The dialog cannot be cancelled, so that button is how it closes.
                    FlurryAgent.logEvent("免費登入試用")
                    dialogCallBack.onDialogClosed()
                }
            dialog.create().show()
        }

        // Set even when no activity is available, so the start dialog is not retried later.
        hasStartDialogShow = true
    }

    private fun showTrialTimesUp() {
        MyApplication.activity?.apply {
            val dialog = MessageDialog(this)
            val btnText = getString(R.string.try_paid_end_btn)
            dialog.setTitle(getString(R.string.try_paid_end_title))
                .setMessage(getString(R.string.try_paid_end_msg))
                .addButton(btnText, MessageDialog.ButtonStyle.DEFAULT) {
                    openPurchasingDialog()
                    FlurryAgent.logEvent("試用時間到期")
                }
            dialog.create().show()
        }

        // Called while the subject holds 0, so the stored value becomes 0.
        save()
    }

    suspend fun stopCounting() {
        // The remaining seconds are sent to the service first, and the timer is cancelled whatever
        // the result.
        val remainTime = localLeftSeconds.value ?: return
        Logg.d(TAG, "stopCounting remainTime = $remainTime")

        trialWeb.setQuotaTimeUse(TRIAL_KEY, remainTime)
            .onSuccess {
                Logg.d(TAG, it.toString())
            }.onFailure {
                Logg.d(TAG, it.message.toString())
            }

        countDownTimer?.cancel()
    }

    private fun doAfterInit() {
        // At construction the subject holds -1, which matches neither branch of the init
        // subscriber, so this calls onNoDialog.
        if (hasStartDialogShow.not()) dialogCallBack.onNoDialog()
    }

    private fun getLocalSecond(guid: String?): Int {
        // A null guid gives 0. Otherwise the preference file for that guid is read only when the
        // subject holds no value, and the subject's current value is used when it does.
        return guid?.let {
            if (localLeftSeconds.value == null) {
                preference = MyApplication.context?.getSharedPreferences(getTryPaidKey(it), Context.MODE_PRIVATE)
                preference!!.getInt(localLeftTimeKey, 0)
            } else {
                localLeftSeconds.value ?: 0
            }
        } ?: 0
    }

    private fun save() {
        val leftSeconds = localLeftSeconds.value ?: return
        preference?.edit()?.putInt(localLeftTimeKey, leftSeconds)?.apply()
    }

    /**
     * Scopes the stored seconds per user guid.
     */
    private fun getTryPaidKey(guid: String) = "${guid}_back_front_time"

    override fun clear() {
        countDownTimer?.cancel()
        // Seconds are saved only while the app is in the foreground.
        if (MyApplication.isAppInForeground.value == true) {
            save()
        }
        UserService.getInstance().userSubject.value?.apply {
            authState = UserAuthState.UNKNOWN
        }?.run {
            UserService.getInstance().userSubject.onNext(this)
        }

        // Disposes the init subscription so this instance no longer reacts to countdown values.
        disposables.clear()

        // Dropping the singleton lets the next instance() call build a fresh helper with a new
        // callback.
        private_instance = null
    }

    init {
        // 0 seconds left ends the trial; a positive value shows the start dialog once
        localLeftSeconds.distinctUntilChanged().subscribe {
            // Paid users are never moved to FREE or shown trial dialogs.
            if (UserService.getInstance().authState == UserAuthState.PAID) return@subscribe

            when {
                it == 0 -> {
                    UserService.getInstance().userSubject.value?.apply {
                        authState = UserAuthState.FREE
                    }?.run {
                        UserService.getInstance().userSubject.onNext(this)
                    }
                    showTrialTimesUp()
                }
                hasStartDialogShow.not() && it > 0 -> showTrialDialog()
            }
        }.addTo(disposables)

        doAfterInit()
    }
}
