/*
 * Fragment helpers for getting view models scoped to the fragment, opening the purchase dialog
 * through the host activity, and starting a fragment from the top of the parent-fragment chain.
 */
package cmoney.linenru.stock.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lorvono.android.finance.component.temp.TempSupportActivity
import com.lorvono.android.finance.component.temp.TempSupportFragment

fun <T : ViewModel> Fragment.getViewModel(
        modelClass: Class<T>,
        factory: ViewModelProvider.Factory? = null): T =
        if (factory != null)
            /**
             * The provider is scoped to this fragment, so repeated calls with one class return the
             * same instance.
             */
            ViewModelProvider(this, factory).get(modelClass)
        else
            ViewModelProvider(this).get(modelClass)

inline fun <reified T : ViewModel> Fragment.getViewModel(noinline f: () -> T): T {
    return ViewModelProvider(this, viewModelFactory { f() }).get(T::class.java)
}

/**
 * activity!! throws when the fragment is detached; a host that is not a TempSupportActivity makes
 * this do nothing.
 */
fun Fragment.openPurchasingDialog() {
    (this.activity!! as? TempSupportActivity)?.openPurchasingDialog()
}

/**
 * Starts the fragment from the outermost parent fragment.
 */
fun TempSupportFragment.startWithoutTabs(fragment: TempSupportFragment){
    // Goes up one parent per call and casts each one to TempSupportFragment; with C inside B
    // inside A, A calls start(fragment).
    parentFragment?.let { startWithoutTabs(it as TempSupportFragment, fragment) } ?: start(fragment)
}

/**
 * Starts [fragment] from the outermost parent fragment of [from].
 */
@JvmName("startWithoutTabsFrom")
fun startWithoutTabs(from: TempSupportFragment, fragment: TempSupportFragment) = from.startWithoutTabs(fragment)
