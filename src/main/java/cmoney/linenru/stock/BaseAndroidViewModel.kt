/*
 * Base ViewModel that exposes the Application as its context and collects the Rx subscriptions its
 * subclasses add, disposing them when the ViewModel is cleared.
 */
package cmoney.linenru.stock

import android.app.Application
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * 負責接收、處理、傳遞視圖數據，生命周期長於 Activity / Fragment
 * 有 context
 */
open class BaseAndroidViewModel(application: Application) : AndroidViewModel(application){
    protected val disposable = CompositeDisposable()
    val context: Context
        get() = getApplication<Application>()


    fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    override fun onCleared() {
        // clear() disposes every added subscription but, unlike dispose(), leaves the container
        // able to take new ones.
        disposable.clear()
        super.onCleared()
    }
}
