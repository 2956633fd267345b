/*
 * A closed set of events: one carries a purchase URL, and two are singleton navigation signals.
 */
package cmoney.linenru.stock.view.content.lecture

sealed class LectureMainEvent {
    data class PurchaseUrlMainEvent(
        val url: String): LectureMainEvent()
    object GoAllLecturePageMain : LectureMainEvent()
    object GoPurchasedLecturePageMain: LectureMainEvent()
}
