/*
 * Purchase channels identified by a numeric id.
 */
package cmoney.linenru.stock.model

/**
 * 購買類型
 *
 * @property id Int
 * @constructor
 */
enum class PurchaseType(val id: Int) {
    BILLING(1),
    WEB(2);

    companion object {
        /**
         * An unknown id, such as 3, falls back to BILLING.
         */
        fun fromId(id: Int): PurchaseType {
            return values().firstOrNull { it.id == id } ?: BILLING
        }
    }
}
