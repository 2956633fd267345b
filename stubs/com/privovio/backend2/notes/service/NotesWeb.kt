// Stand-in for the maker's backend2 notes web client (com.privovio.backend2.notes.service):
// the app's written notes (articles), by tag or by co-author, newest first, paged by note id.
package com.privovio.backend2.notes.service

import com.privovio.backend2.notes.service.api.getnotesbycoauthorIds.GetNotesByCoAuthorIdsResponseBody
import com.privovio.backend2.notes.service.api.getnotesbytags.Note

interface NotesWeb {
    /** Notes with any of [tags] (all notes for none) older than [fromArticleId] (0: newest). */
    suspend fun fetchWritingPost(fromArticleId: Long, fetchCount: Int, tags: List<String>): Result<List<Note>>

    /** Notes by any of [coauthorIds] older than [cursor] (0: newest). */
    suspend fun getNotesByCoAuthorIds(
        coauthorIds: List<Long>,
        cursor: Long,
        size: Int
    ): Result<List<GetNotesByCoAuthorIdsResponseBody.Note>>
}
