package cmoney.linenru.stock.viewModel

import cmoney.linenru.stock.remoteconfig.data.AdRemoteConfigData

/**
 * The default instance shows no dialog and triggers no navigation.
 */
data class InitUiState(
    val showSuccessActivateDialog: Boolean = false,
    val showSuggestLoginDialog: Boolean = false,
    val navigateToTutorial: Boolean = false,
    val marketingDialogData: AdRemoteConfigData? = null
)
