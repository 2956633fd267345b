/*
 * Assembles the web-backed additional-information source. A Retrofit service is created from the
 * app Retrofit binding, a Setting is wrapped so its domain points at the additional-information
 * domain, and a service path is named from Firebase Remote Config. These three go into a revisit
 * web client, which the returned data source calls through together with the config helper.
 */
package cmoney.linenru.stock.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitService
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWebImpl
import com.privovio.backend2.additioninformationrevisit.service.ServicePath
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Implement [AdditionalInformationDataSource] 由遠端獲取資料，服務名稱取自 Remote Config
 */
internal object AdditionalInformationRevisitDataSourceDefinition : (Scope, DefinitionParameters) -> AdditionalInformationDataSource {

    override fun invoke(
            factory: Scope,
            parameters: DefinitionParameters
    ): AdditionalInformationDataSource {
        val helper: AdditionalInformationConfigHelper = factory.get()
        // Delegates every Setting member to the backend Setting except domainUrl.
        val setting: Setting = AdditionalInformationSettingWrapper(factory)
        val service: AdditionalInformationRevisitService = factory.get<Retrofit>(qualifier = APP_RETROFIT_QUALIFIER).create(AdditionalInformationRevisitService::class.java)
        // Only an exception triggers the fixed fallback name; any string Remote Config returns is
        // used as is. The value is read on each invoke, so it reflects whatever config has been
        // activated by then.
        val serverName = try {
            Firebase.remoteConfig.getString("AdditionInformationServerName")
        } catch (e: Exception) {
            "AdditionInformationRevisit"
        }
        // The server name read above becomes the path segment for the service calls.
        val servicePath = ServicePath(serverName)
        val revisitWeb: AdditionalInformationRevisitWeb = AdditionalInformationRevisitWebImpl(
                setting,
                service,
                servicePath
        )
        return AdditionalInformationWebDataSourceImpl(
                helper,
                revisitWeb
        )
    }
}
