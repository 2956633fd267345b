/*
 * Holds the trial web service, the shared-preference manager and a dispatcher provider for
 * trial-related screens.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.ViewModel
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.trial.service.TrialWeb

class TrialViewModel(
    private val trialWeb: TrialWeb,
    private val sharedPreferencesManager: SharedPreferenceManager,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) : ViewModel()
