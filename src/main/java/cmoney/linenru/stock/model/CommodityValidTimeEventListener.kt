/*
 * Extends TimeEventListener with the owning commodity key and the mission's source class, so
 * receivers can decide whether an event concerns them.
 */
package cmoney.linenru.stock.model

import com.privovio.domain_additionalinformation.model.TimeEventListener
import kotlin.reflect.KClass

interface CommodityValidTimeEventListener : TimeEventListener {
    /** 取得屬於這個[TimeEventListener]的商品key */
    val commKey: String
    /**
     * 呼叫mission的來源class
     *
     * 可用此判斷要不要接收這個Event
     * */
    val kClazz: KClass<*>
}
