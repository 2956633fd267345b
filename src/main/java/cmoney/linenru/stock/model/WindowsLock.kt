/*
 * Models a locked or unlocked screen as a sealed class.
 */
package cmoney.linenru.stock.model

/**
 * windows lock status
 */
sealed class WindowsLock {
    /**
     * 鎖屏
     */
    object Lock : WindowsLock()

    /**
     * 解除鎖屏
     */
    object Unlock : WindowsLock()

    /**
     * Runs only the callback that matches this state.
     */
    fun fold(lock: () -> Unit, unlock: () -> Unit) = when (this) {
        Lock -> lock()
        Unlock -> unlock()
    }

}
