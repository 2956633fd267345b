/*
 * Holds no state or logic; it only extends ViewModel.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.ViewModel

class MonitorEditorHomeViewModel : ViewModel()
