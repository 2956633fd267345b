/*
 * Notes stock event whose single parameter is the given key behind a prefix.
 */
package com.privovio.expertsmedia.analytic.event.article

import com.privovio.expertsmedia.analytic.event.ExpertsMediaEvent

data class NotesStockEvent(
    private val commKey: String
) : ExpertsMediaEvent {

    override val name: String = "NTS_NotesStock_04"

    /**
     * The key is appended unchanged after notestab_, so commKey K1 gives stock_id = notestab_K1.
     */
    override val parameters: Map<String, String> = mapOf("stock_id" to "notestab_$commKey")
}
