// Stand-in for the maker's notes service (/notes/ashx/chipkapi.ashx, actions GetNotes and
// GetNotesByTags): a blog's notes, newest first, below a note id, within a number of days,
// computed from stubs/standin/client/data/notes.json (times relative to now, HoursAgo).
package standin.client

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import standin.server.Routes
import standin.server.StandInServer

object NotesRoutes : Routes {

    class Note(
            val NoteId: Long = 0, val BlogId: String = "", val Title: String = "", val Tags: List<Long> = emptyList(),
            val Price: Int = 0, val ViewCount: Int = 0, val CoAuthorName: String = "", val HoursAgo: Double = 0.0
    )

    private class NotesFile(val notes: List<Note> = emptyList())

    val notes: List<Note> by lazy { Http.load("notes.json", NotesFile::class.java).notes }

    override fun handle(request: RecordedRequest): MockResponse? {
        if (!request.requestUrl!!.encodedPath.equals("/notes/ashx/chipkapi.ashx", true)) return null
        val p = Http.params(request)
        val byTags = when (p["action"]?.lowercase()) {
            "getnotes" -> false
            "getnotesbytags" -> true
            else -> return Http.error(1, "unknown action ${p["action"]}")
        }
        val nowSeconds = System.currentTimeMillis() / 1000
        val tags = p.list("tags").mapNotNull { it.toLongOrNull() }.toSet()
        val since = nowSeconds - p.long("fetchday", 7) * 86400
        val result = notes.asSequence()
                .filter { it.BlogId == (p["blogid"] ?: it.BlogId) }
                .filter { it.NoteId < p.long("noteid", Long.MAX_VALUE) }
                .filter { created(it, nowSeconds) >= since }
                .filter { if (byTags) it.Tags.any { t -> t in tags } else p.bool("hasPayNotes") || it.Price == 0 }
                .sortedByDescending { it.NoteId }
                .take(p.int("fetchsize", Int.MAX_VALUE))
                .map {
                    mapOf("NoteId" to it.NoteId, "CreateTime" to created(it, nowSeconds), "CurrentTime" to nowSeconds,
                            "Price" to it.Price, "ViewCount" to it.ViewCount, "Title" to it.Title,
                            "Image" to StandInServer.url("notes/image/${it.NoteId}.png"), "CoAuthorName" to it.CoAuthorName)
                }
                .toList()
        return Http.json(mapOf("Notes" to result))
    }

    private fun created(note: Note, nowSeconds: Long) = nowSeconds - (note.HoursAgo * 3600).toLong()
}
