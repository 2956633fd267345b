package cmoney.linenru.stock

import java.util.ArrayList

/**
 * 存放所有的單例
 */

class AppManager {
    var sharedInstances = ArrayList<SharedProtocol>()

    fun clearSharedInstances() {
        for (instance in sharedInstances) {
            instance.clear()
        }
        // Drops every registration after clearing; instances must add themselves again to be
        // cleared next time.
        sharedInstances = ArrayList()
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
