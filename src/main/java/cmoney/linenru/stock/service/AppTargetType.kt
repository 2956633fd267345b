/*
 * Enumerates app target types, each with an integer code; EXTERNAL_URL carries code 2.
 */
package cmoney.linenru.stock.service

enum class AppTargetType(val value: Int) {
    EXTERNAL_URL(2),
}
