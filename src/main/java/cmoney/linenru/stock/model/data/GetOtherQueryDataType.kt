/*
 * Defines the kinds of extra query, each pairing a result class with request and response type
 * names, a commodity key for reading the JSON value, and a cache strategy.
 */
package cmoney.linenru.stock.model.data

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

enum class GetOtherQueryDataType(
    val kClazz: KClass<*>,
    val requestType: String = "string",
    val responseType: String,
    val jsonValueCommKey: String,
    val cacheStrategy: CacheStrategy
) {

    /**
     * This is the only entry; results map to LinEnruLights, and its cache strategy is built with
     * one minute.
     */
    LINENRU_LIGHTS(
        kClazz = LinEnruLights::class,
        requestType = "string",
        responseType = "LinEnruLights",
        jsonValueCommKey = "TWA00",
        cacheStrategy = CacheStrategy.Plus(1, TimeUnit.MINUTES)
    )
}
