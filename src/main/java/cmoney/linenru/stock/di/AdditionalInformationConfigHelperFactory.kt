/*
 * Builds the AdditionalInformationConfigHelper that Koin hands out, by passing
 * LinEnRuConfigHelper's class to AdditionalInformationSupport.helperBuilder and building the
 * result.
 */
package cmoney.linenru.stock.di

import cmoney.linenru.stock.model.additionalinfo.LinEnRuConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationSupport
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * 建立 App 的 [AdditionalInformationConfigHelper]：[LinEnRuConfigHelper] 的實作
 */
internal object AdditionalInformationConfigHelperFactory : (Scope, DefinitionParameters) -> AdditionalInformationConfigHelper {

    /**
     * Takes Koin's definition signature, but reads neither the scope nor the parameters.
     */
    override operator fun invoke(
            scope: Scope,
            parameters: DefinitionParameters
    ): AdditionalInformationConfigHelper {
        return AdditionalInformationSupport
                .helperBuilder(LinEnRuConfigHelper::class.java)
                .build()
    }
}
