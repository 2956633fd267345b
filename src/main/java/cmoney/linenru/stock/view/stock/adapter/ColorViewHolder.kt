package cmoney.linenru.stock.view.stock.adapter

/**
 * 提供顏色的 View Holder
 */
interface ColorViewHolder {

    /**
     * Colour as an Android colour int, supplied by the implementing view holder.
     */
    val color: Int
}
