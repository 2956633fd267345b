/*
 * Wraps an updated list of stock tags as the only stock-tag state.
 */
package com.privovio.stockauthorityforum.view.forum.newpost

import com.privovio.stockauthorityforum.model.data.StockTag

sealed class StockTagState {
    data class UpdateStockTag(val list: List<StockTag>) : StockTagState()
}
