/*
 * Appends a SpinnerButtonRow to a list and returns the same row, for chaining.
 */
package cmoney.linenru.stock.view.stock

import cmoney.linenru.stock.view.custom.SpinnerButtonRow

private fun SpinnerButtonRow.addTo(spinnerButtonRows: ArrayList<SpinnerButtonRow>): SpinnerButtonRow {
    spinnerButtonRows.add(this)
    return this
}
