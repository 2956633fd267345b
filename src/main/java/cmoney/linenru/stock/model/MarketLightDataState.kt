/*
 * Two singleton cases, DtnoData and AdditionalData, that a when expression can match exhaustively.
 */
package cmoney.linenru.stock.model

sealed class MarketLightDataState {
    object DtnoData : MarketLightDataState()
    object AdditionalData : MarketLightDataState()
}
