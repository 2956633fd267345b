package cmoney.linenru.stock

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 存放所有的單例
 */

class AppManager {
    // Singletons add themselves from background threads too, so a clear may run beside an add.
    var sharedInstances = CopyOnWriteArrayList<SharedProtocol>()

    fun clearSharedInstances() {
        for (instance in sharedInstances) {
            instance.clear()
        }
        // Drops every registration after clearing; instances must add themselves again to be
        // cleared next time.
        sharedInstances = CopyOnWriteArrayList()
    }

    companion object {
        val instance: AppManager by lazy { AppManager() }
    }

    /**
     * 單例
     */
    interface SharedProtocol{
        fun clear()
    }
}
