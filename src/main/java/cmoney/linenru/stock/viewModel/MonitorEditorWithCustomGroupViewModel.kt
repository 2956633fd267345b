package cmoney.linenru.stock.viewModel

/**
 * 自選股編輯 with 自訂群組
 */
class MonitorEditorWithCustomGroupViewModel : BaseCustomTargetViewModel()
