/*
 * Builds the repository from three parts resolved in the caller's Koin scope: the WebSocket
 * source, the PERSISTENT_QUALIFIER data source and the time event source.
 */
package cmoney.linenru.stock.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.repository.AdditionalInformationRepositoryImpl
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition parameters are ignored; each lookup throws if its binding is absent, so all three
 * must be loaded before resolution.
 */
internal val AdditionalInformationRepositoryCreator: (Scope, DefinitionParameters) -> AdditionalInformationRepository =
  { scope, _ ->
    AdditionalInformationRepositoryImpl(
      scope.get<AdditionalInformationWebSocketDataSource>(),
      scope.get<AdditionalInformationDataSource>(PERSISTENT_QUALIFIER),
      scope.get<AdditionalInformationTimeEventDataSource>()
    )
  }
