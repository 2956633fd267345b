/*
 * Serves as a predicate that tells whether a listener matches the one carried by a RemoveListener
 * action, comparing by commKey and kClazz.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.CommodityValidTimeEventListener
import cmoney.linenru.stock.repository.additionalinfo.CommodityValidTimeRepositoryImpl.Action

/**
 * 判斷傳進來的監聽者是否為要移除的監聽者
 */
private class RemoveListenerMatcher(
    private val action: Action
) : (CommodityValidTimeEventListener) -> Boolean {
    override fun invoke(it: CommodityValidTimeEventListener): Boolean {
        // Any action other than Action.RemoveListener makes this cast throw ClassCastException.
        val removeListener = (action as Action.RemoveListener).listener
        // Identity is not checked, so any other instance with equal commKey and kClazz also
        // matches.
        return it.commKey == removeListener.commKey &&
                it.kClazz == removeListener.kClazz
    }
}
