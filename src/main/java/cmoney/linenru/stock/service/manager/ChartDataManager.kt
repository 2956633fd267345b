/*
 * Holds one lazily created ChartDataManager that adds itself to AppManager's shared instances.
 * clear() empties its subscriptions and drops the instance, so the next getInstance() builds and
 * registers a fresh one.
 */
package cmoney.linenru.stock.service.manager

import cmoney.linenru.stock.AppManager
import cmoney.linenru.stock.AppManager.SharedProtocol
import com.lorvono.android.cmoney.client.service.MobileService
import com.lorvono.android.cmoney.client.service.UserService
import io.reactivex.disposables.CompositeDisposable

class ChartDataManager private constructor(): SharedProtocol {

    private val fullInfoPackage = 1
    private val withoutTopFivePackage = 2
    private val withoutPriceVolumePackage = 3

    private val mobileService by lazy { MobileService.getInstance() }
    private val userService by lazy { UserService.getInstance() }

    private val disposables = CompositeDisposable()

    companion object {

        private var privateInstance: ChartDataManager? = null

        fun getInstance(): ChartDataManager {
            // Only the first call after start or after clear() creates the instance and adds it to
            // AppManager.instance.sharedInstances.
            if (privateInstance == null) {
                privateInstance = ChartDataManager()
                AppManager.instance.sharedInstances.add(privateInstance!!)
            }
            return privateInstance!!
        }
    }

    override fun clear() {
        disposables.clear()
        privateInstance = null
    }

}
