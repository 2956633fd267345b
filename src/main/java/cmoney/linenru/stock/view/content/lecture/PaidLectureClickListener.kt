/*
 * Callback the paid lecture list invokes with the tapped lecture.
 */
package cmoney.linenru.stock.view.content.lecture

interface PaidLectureClickListener {
    fun onPaidLectureCLick(data: PaidMediaLecture)
}
