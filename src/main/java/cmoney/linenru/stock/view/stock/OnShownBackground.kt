/*
 * Callbacks through which a stock screen shows or hides three background states, each by a
 * boolean.
 */
package cmoney.linenru.stock.view.stock

interface OnShownBackground {

    /**
     * 夜間監測無資料背景
     */
    fun setNoStockVisible(isShown : Boolean)


    /**
     * 盤前模式背景
     */
    fun setPreOpenVisible(isShown : Boolean)


    /**
     * 過多股票背景
     */
    fun setTooMuchVisible(isShown : Boolean)
}
