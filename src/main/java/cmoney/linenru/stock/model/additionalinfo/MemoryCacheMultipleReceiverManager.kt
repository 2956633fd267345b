/*
 * A memory cache for lists of items that also receives websocket updates, so one object can be
 * registered as a socket receiver and still be used as the cache; getSupportKClassList names the
 * classes it accepts.
 */
package cmoney.linenru.stock.model.additionalinfo

import com.privovio.data_additionalinformation.model.AdditionalInformationSocketReceiver
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheMultipleManager
import kotlin.reflect.KClass

interface MemoryCacheMultipleReceiverManager : MemoryCacheMultipleManager, AdditionalInformationSocketReceiver {

    fun getSupportKClassList(): List<KClass<*>>
}
