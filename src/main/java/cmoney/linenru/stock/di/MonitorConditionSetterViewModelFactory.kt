package cmoney.linenru.stock.di

import cmoney.linenru.stock.viewModel.MonitorConditionSetterViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Expects the condition id at 0 and the target id at 1. The id is read as Long, so pass a Long,
 * not an Int.
 */
internal object MonitorConditionSetterViewModelFactory : (Scope, DefinitionParameters) -> MonitorConditionSetterViewModel {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MonitorConditionSetterViewModel = MonitorConditionSetterViewModel(
        conditionId = parameters.elementAt<Long>(0, Long::class),
        targetId = parameters.elementAt<String>(1, String::class)
    )
}
