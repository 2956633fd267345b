/*
 * Receives taps on a lecture row's button, split into media and livestream lectures.
 */
package cmoney.linenru.stock.view.content.lecture

interface AllLectureClickListener {
    fun onMediaCLick(data: LectureMedia)
    fun onLiveStreamCLick(data: LectureLiveStream)
}
