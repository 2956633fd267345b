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
            sharedInstances.remove(instance)
        }
        // Drops each registration once cleared; instances must add themselves again to be
        // cleared next time.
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
