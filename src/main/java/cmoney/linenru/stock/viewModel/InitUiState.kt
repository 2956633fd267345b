/*
 * Holds flags for which dialogs and tutorial to show, all off by default, plus optional marketing
 * dialog data.
 */
package cmoney.linenru.stock.viewModel

import cmoney.linenru.stock.remoteconfig.data.AdRemoteConfigData

data class InitUiState(
    val showActivateDialog: Boolean = false,
    val showSuggestDialog: Boolean = false,
    val showTutorial: Boolean = false,
    val marketingDialogData: AdRemoteConfigData? = null
)
