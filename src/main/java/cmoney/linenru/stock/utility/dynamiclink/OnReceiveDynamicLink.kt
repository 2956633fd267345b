package cmoney.linenru.stock.utility.dynamiclink

/**
 * Takes no argument, so implementers must already hold the DynamicLinkInfo they act on.
 */
interface OnReceiveDynamicLink {
    /**
     * 開始對 DynamicLinkInfo 資料做事
     */
    fun dealDynamicLink()
}
