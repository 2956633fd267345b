package cmoney.linenru.stock.model

/**
 * 所有的訊息皆實作此 interface
 */
interface DisplayMessageInterface {

    /**
     * 顯示給使用者看到的訊息
     */
    val message: String?
    /**
     * 顯示給使用者看到的標題
     */
    val title: String?
}
