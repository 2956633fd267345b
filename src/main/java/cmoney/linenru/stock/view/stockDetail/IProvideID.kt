/*
 * Exposes a BehaviorRelay of stock id strings for implementers to provide.
 */
package cmoney.linenru.stock.view.stockDetail

import com.jakewharton.rxrelay2.BehaviorRelay

interface IProvideID {
    val stockIDBehaviorRelay:BehaviorRelay<String>
}
