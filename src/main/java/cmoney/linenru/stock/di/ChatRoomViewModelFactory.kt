/*
 * Builds a ChatRoomViewModel from an Int that the caller supplies as a Koin definition parameter;
 * nothing is taken from the scope.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.viewModel.ChatRoomViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChatRoomViewModelFactory : (Scope, DefinitionParameters) -> ChatRoomViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatRoomViewModel {
        // Destructuring reads the first parameter as an Int, so the requester must pass one, and
        // it must be an Int.
        val (intValue: Int) = parameters
        return ChatRoomViewModel(
            intValue
        )
    }
}
