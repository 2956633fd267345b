/*
 * Describes a pager tab by its page fragment, title resource and optional target.
 */
package cmoney.linenru.stock.view.content

import cmoney.linenru.stock.view.BaseViewBindingFragment

interface BaseSubTab {
    val fragment: BaseViewBindingFragment<*>

    val targetType: Int?

    val tabNameResource: Int
}
