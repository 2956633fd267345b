/*
 * Activity extensions that build ViewModels through a lambda factory, show a notification dialog,
 * and start the purchasing and in-app web screens. showNotifyDialog reads "title" and "msg" from
 * the map and shows a MessageDialog. It then stores the show time in memberPref as epoch
 * milliseconds, or skips saving when memberPref is null. Its button reloads the monitor condition
 * group before running the caller's action.
 */
package cmoney.linenru.stock.extension

import android.app.Activity
import android.content.Intent
import android.text.Html
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import cmoney.linenru.stock.PurchasingActivity
import cmoney.linenru.stock.R
import cmoney.linenru.stock.service.manager.MonitorTargetsManager
import cmoney.linenru.stock.view.MainTabActivity
import cmoney.linenru.stock.view.WebViewActivity
import cmoney.linenru.stock.view.custom.MessageDialog
import com.lorvono.android.finance.component.temp.TempSupportActivity
import java.util.Calendar

/**
 * Creates a factory whose create() returns the viewModel built by [f].
 * */
inline fun <VM : ViewModel> viewModelFactory(crossinline f: () -> VM): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(aClass: Class<T>): T = f() as T
    }

/**
 * @param f The factory lamda of viewModel.
 * */
inline fun <reified T : androidx.lifecycle.ViewModel> TempSupportActivity.getViewModel(crossinline f: () -> T): T {
    val factory: ViewModelProvider.Factory = viewModelFactory(f)
    // The provider is scoped to this activity, so f runs only when no T is stored yet; later calls
    // return the same instance.
    return ViewModelProvider(this, factory).get(T::class.java)
}

fun TempSupportActivity.showNotifyDialog(data: MutableMap<String, String>, confirmAction: () -> Unit) {
    MessageDialog(this).apply {
        // A null or empty title returns from showNotifyDialog itself, so no dialog appears and
        // last_notify_time is not written.
        setTitle(data["title"].takeUnless { it.isNullOrEmpty() } ?: return)

        // "[Alert]Price hit" splits into "[Alert" and "Price hit", shown as a bold "[Alert]" line
        // above the text; pieces after the second are dropped, and a message without "]" shows
        // empty.
        val list = data["msg"]?.split("]") ?: emptyList()
        val boldHtml = if(list.size > 1) {
            "<b>" + list[0] +"]</b><br>" + list[1]
        } else {
            ""
        }
        setMessage(Html.fromHtml(boldHtml, Html.FROM_HTML_MODE_LEGACY))
        addButton(getString(R.string.i_know), MessageDialog.ButtonStyle.DEFAULT) {
            MonitorTargetsManager.getInstance().loadMonitorConditionGroup {  }
            confirmAction.invoke()
        }

        create().show()
    }.also {
        MainTabActivity.memberPref?.edit()?.putLong("last_notify_time", Calendar.getInstance().time.time)?.apply()
    }
}

fun TempSupportActivity.openPurchasingDialog() {
    startActivity(Intent(this, PurchasingActivity::class.java))
}

fun Activity.openUrlInsideAPP(url: String) {
    val intent = Intent(this, WebViewActivity::class.java)
    intent.putExtra("url", url)
    startActivity(intent)
}

fun Activity.openPurchasingDialog() {
    if (this is TempSupportActivity) {
        // The smart cast makes this resolve to the TempSupportActivity extension, so it does not
        // recurse; other activities do nothing.
        openPurchasingDialog()
    }
}
