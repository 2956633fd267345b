/*
 * Pairs each DtNo with the parameter string sent for it, built from a stock id and a range or a
 * date. Each subclass fixes its code and builds param once, when it is constructed.
 */
package cmoney.linenru.stock.model.data

sealed class DtnoParams {

    abstract val dtNo: DtNo
    abstract val param: String

    class DayK(val stockId: String, val range: Long = 120) : DtnoParams() {

        override val dtNo = DtNo.DAY_K
        /**
         * For example, DayK("2330") gives
         * "AssignID=2330;SPMode=0;CaptionMode=0;DTMode=0;DTRange=120;DTOrder=2;".
         */
        override val param = "AssignID=${stockId};SPMode=0;CaptionMode=0;DTMode=0;DTRange=${range};DTOrder=2;"
    }

    class WeekK(val stockId: String, val range: Long = 60) : DtnoParams() {

        override val dtNo = DtNo.WEEK_K
        override val param = "AssignID=${stockId};SPMode=0;CaptionMode=0;DTMode=0;DTRange=${range};DTOrder=2;"
    }

    class MonthK(val stockId: String, val range: Long = 60) : DtnoParams() {

        override val dtNo = DtNo.MONTH_K
        override val param = "AssignID=${stockId};SPMode=0;CaptionMode=0;DTMode=0;DTRange=${range};DTOrder=2;"
    }

    class LiqiDayK(val assignDate: String, val stockID: String) : DtnoParams() {

        override val dtNo = DtNo.LIQI_DAY_K
        /**
         * Uses DTMode=1 with a date instead of a range, and has no trailing semicolon.
         */
        override val param = "SPMode=0;DTMode=1;AssignDate=$assignDate;AssignID=$stockID"
    }

    class LigiWeekK(val stockID: String) : DtnoParams() {

        override val dtNo = DtNo.LIQI_WEEK_K
        /**
         * The range is fixed at 150 and the order is 1, unlike the other K-line params.
         */
        override val param = "AssignID=${stockID};DTMode=0;DTRange=150;DTOrder=1;MajorTable=M254;MTPeriod=0;"
    }

    class StockName : DtnoParams() {

        override val dtNo = DtNo.STOCK_NAME
        /**
         * Takes no arguments, so the parameter string is left empty.
         */
        override val param = ""
    }
}
