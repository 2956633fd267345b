/*
 * Numeric codes for each K-line query and for the stock name lookup.
 */
package cmoney.linenru.stock.model.data

enum class DtNo(val code: Long) {

    DAY_K(3920597L),
    WEEK_K(3920598L),
    MONTH_K(3920599L),

    LIQI_DAY_K(4006490L),
    LIQI_WEEK_K(4006503L),

    STOCK_NAME(4210983L)
}
