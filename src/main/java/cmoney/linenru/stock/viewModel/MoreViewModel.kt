/*
 * Backs a settings-style screen. It exposes fixed links from Constant, a version string, the
 * user's auth state mirrored from UserService, and a screen-on flag stored through
 * SharedPreferenceManager. Suggestions are sent through ForumArticleUseCase in a coroutine, and
 * the outcome is pushed to sendSuggestionState.
 */
package cmoney.linenru.stock.viewModel

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cmoney.linenru.stock.model.DisplayMessage
import cmoney.linenru.stock.model.ForumArticleUseCase
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.utility.Constant
import com.privovio.backend2.mobileocean.service.api.createarticletoocean.requestbody.SubmitAdviceParam
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.service.UserService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.launch

class MoreViewModel(
    private val forumArticleUseCase: ForumArticleUseCase,
    private val sharedPreferenceManager: SharedPreferenceManager
) :
    ViewModel() {

    val courseLink: String = Constant.courseLink
    val fbFansLink: String = Constant.fbLink
    val termsLink: String = Constant.termsLink
    val privacyLink: String = Constant.privacyLink
    val copyrightLink: String = Constant.copyrightLink
    val communityPolicyLink: String = Constant.communityLink
    val lineLink: String = Constant.lineLink
    val lessonsLink: String = Constant.lessonsLink
    /**
     * Starts at FREE, so subscribers get a value before UserService emits one.
     */
    val authState: BehaviorSubject<UserAuthState> = BehaviorSubject.createDefault(UserAuthState.FREE)
    /**
     * Built once, on first access, by appending a fixed suffix to Constant.appVersion.
     */
    val version: String by lazy { Constant.appVersion + ".105 (20240904)" }
    val sendSuggestionState: BehaviorSubject<DisplayMessage.SendSuggestionResult> = BehaviorSubject.create()
    private val _isScreenOn = MutableLiveData<Boolean>()
    val isScreenOn: LiveData<Boolean> =_isScreenOn

    private val disposables = CompositeDisposable()

    init {
        UserService.instance.userSubject
            .map {
                it.authState
            }
            .subscribe { state ->
                authState.onNext(state)
            }.addTo(disposables)
        // Seeds the LiveData from the stored preference, so the first observer sees the saved
        // value.
        _isScreenOn.value = sharedPreferenceManager.getIsScreenOn()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun sendSuggestion(content: String): BehaviorSubject<DisplayMessage.SendSuggestionResult> {

        // The subject is returned before this coroutine finishes, so callers must observe it for
        // the result. Because it is a BehaviorSubject, a new subscriber first receives the
        // previous call's result.
        viewModelScope.launch {
            val model = SubmitAdviceParam(
                content,
                Constant.appVersion,
                Build.VERSION.RELEASE,
                Build.MODEL
            )
            val result = forumArticleUseCase.createArticleToOcean(model)
            // A failed Result emits FAIL here, and the isSuccess block below then does nothing. A
            // successful Result with a null response emits nothing at all.
            result.exceptionOrNull()?.let {
                sendSuggestionState.onNext(DisplayMessage.SendSuggestionResult.FAIL())
            }
            if (result.isSuccess) {
                val response = result.getOrNull()
                response?.let {
                    if (it.isResponseSuccess) {
                        sendSuggestionState.onNext(DisplayMessage.SendSuggestionResult.SUCCESS())
                    } else {
                        sendSuggestionState.onNext(DisplayMessage.SendSuggestionResult.FAIL())
                    }

                }
            }
        }
        return sendSuggestionState
    }
    fun clickIsScreenOn(){
        // The toggle is based on the stored preference, not the LiveData. Setting the LiveData
        // value must happen on the main thread.
        val isScreenOn = sharedPreferenceManager.getIsScreenOn()
        val toggledValue = !isScreenOn
        _isScreenOn.value =toggledValue
        sharedPreferenceManager.setIsScreenOn(toggledValue)
    }

}
