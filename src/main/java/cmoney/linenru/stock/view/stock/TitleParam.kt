/*
 * Holds a title pair and a layout weight; getParamName chooses the bull or bear title by market
 * state.
 */
package cmoney.linenru.stock.view.stock

import cmoney.linenru.stock.model.MarketState

data class TitleParam(val bullTitle : String,
                      val bearTitle : String,
                      val weight : Float = 1F){
    fun getParamName(marketState : MarketState) =
            when(marketState){
                MarketState.BULL -> bullTitle
                MarketState.BEAR -> bearTitle
            }

}
