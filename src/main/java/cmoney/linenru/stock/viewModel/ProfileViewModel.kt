/*
 * Exposes profile fields as BehaviorRelays for views to observe. While attached, it copies each
 * user emitted by UserService's subject into them, and detaching drops that subscription. Nickname
 * edits go through CommonWeb in a coroutine.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cmoney.linenru.stock.utility.CustomViewModel
import com.privovio.backend2.common.service.CommonWeb
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.service.UserService
import com.lorvono.android.extension.formatString
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class ProfileViewModel : ViewModel(), CustomViewModel {

    val avatar = BehaviorRelay.create<String>()

    val nickname = BehaviorRelay.create<String>()
    /**
     * Default values reach subscribers immediately; avatar and nickname emit nothing until a user
     * arrives.
     */
    val email = BehaviorRelay.createDefault("")
    val auth = BehaviorRelay.createDefault("\u6c92\u8cc7\u6599")
    val expireDate = BehaviorRelay.createDefault("-")

    private val commonWeb: CommonWeb = KoinJavaComponent.getKoin().get()
    private val disposable = CompositeDisposable()
    fun changeNickName(name: String) {
        viewModelScope.launch {
            // A failed call, or a response not marked successful, leaves the relay unchanged.
            commonWeb.changeNickname(name).getOrNull()?.let { response ->
                if (response.isSuccess == true) {
                    nickname.accept(response.nickname)
                }
            }
        }
    }

    override fun doOnAttachedToWindow() {
        UserService.instance.userSubject.subscribe {
            avatar.accept(it.avatarPath)
            nickname.accept(it.nickname)
            email.accept(it.email)
            auth.accept(it.authState.getText())
            // A null expireDate keeps the previous shown value rather than restoring "-".
            it.expireDate?.let { date -> expireDate.accept(date.formatString("yyyy/MM/dd")) }
        }.addTo(disposable)
    }

    override fun doOnDetachedFromWindow() {
        // clear() rather than dispose() lets a later attach subscribe again.
        disposable.clear()
    }
}
