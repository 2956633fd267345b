/*
 * A contract for a page that exposes its root view and can redraw its content on request.
 */
package cmoney.linenru.stock.utility

import android.view.View

interface PageViewHolder {
    fun refreshContentView()
    val contentView: View
}
