/*
 * Declares a callback that receives a target type, possibly null, to jump to.
 */
package cmoney.linenru.stock.view.content.dynamiclink

import cmoney.linenru.stock.model.dynamiclink.TargetType

interface OnHandelTargetType<T: TargetType?> {
    fun jumpTargetType(targetType: T)
}
