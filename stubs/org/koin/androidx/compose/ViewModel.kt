// Stand-in for koin-androidx-compose's getViewModel. The served library of the Koin this code is
// written for (3.0.1, whose DefinitionParameters it uses) was built against a pre-release Compose
// runtime and fails with NoSuchMethodError under the Compose of this build; this takes its place,
// on koin-android's ViewModelStoreOwner.getViewModel.
package org.koin.androidx.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** The Koin view model of type [T] held by the composition's ViewModelStoreOwner. */
@Composable
inline fun <reified T : ViewModel> getViewModel(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T {
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    return remember(owner, qualifier) { owner.getViewModel(qualifier, T::class, parameters) }
}
