/*
 * Decides whether the current user may post and whether to show the phone-binding section, and
 * publishes both as LiveData. getIsUserAvailablePost asks the use case for the posting right and
 * sets the section to the opposite of the answer. updateAfterPhoneBinding instead derives the
 * right from whether the account has a phone number and compares that with the previous value. On
 * failure, both values are left unchanged and the error is logged. Both calls run in
 * viewModelScope.
 */
package cmoney.linenru.stock.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cmoney.linenru.stock.model.AdPreventUseCase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

class AdPreventViewModel(
    private val adPreventUseCase: AdPreventUseCase
) : ViewModel()
{
    //判斷能否發文
    private val _availableToPost = MutableLiveData<Boolean>()
    /**
     * There is no initial value, so observers receive nothing until the first successful check.
     */
    val availableToPost: LiveData<Boolean> = _availableToPost

    //檢查是否顯示綁定手機欄位
    private val _isBindPhoneShow = MutableLiveData<Boolean>(false)
    val isBindPhoneShow: LiveData<Boolean> = _isBindPhoneShow

    fun getIsUserAvailablePost()
    {
        viewModelScope.launch {
            //跟後端確認目前使用者能否發文
            adPreventUseCase.getIsAuthToCreateArticle()
                .onSuccess {
                    // A true result means posting is allowed and the section is hidden. A false
                    // result shows the section.
                    _availableToPost.value = it
                    _isBindPhoneShow.value = !it
                }.onFailure { throwable ->
                    Log.d("ForumViewModel", "使用者權限取得失敗 " + throwable.message)
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
        }
    }

    /**
     * 使用者綁定完手機回來後，重新判斷能否發文
     */
    fun updateAfterPhoneBinding()
    {
        viewModelScope.launch {
            adPreventUseCase.getAccountInfo()
                .onSuccess {
                    Log.d("AdPreventViewModel", "adPreventUseCase success")
                    // Example: if the previous value is true and the phone is now missing, the
                    // values differ and the section is shown. If the previous value is false and
                    // the phone is missing, they match and the section is hidden. If a phone is
                    // present, the section always ends up hidden.
                    val haveMobile : Boolean = !it.cellphone.isNullOrEmpty()
                    //拿到的值跟實際資訊不同才打開綁定手機區塊
                    if(haveMobile == _availableToPost.value)
                    {
                        _isBindPhoneShow.value = false
                    }
                    else
                    {
                        _isBindPhoneShow.value = !haveMobile
                    }
                    // The value is stored after the comparison above, so that check sees the
                    // earlier value.
                    _availableToPost.value = haveMobile
                }.onFailure {
                    Log.d("AdPreventViewModel", "adPreventUseCase false")
                    FirebaseCrashlytics.getInstance().log(it.localizedMessage)
                }
        }
    }
}
