// Stand-in for the maker's backend2 notes web client implementation: the notes in the local
// Backend2Store, newest first, paged by note id.
package com.privovio.backend2.notes.service

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.notes.service.api.getnotesbycoauthorIds.GetNotesByCoAuthorIdsResponseBody
import com.privovio.backend2.notes.service.api.getnotesbytags.Note
import com.privovio.backend2.notes.service.api.getnotesbytags.Tag
import standin.backend2.Backend2Store
import standin.backend2.webCall

class NotesWebImpl(
    private val store: Backend2Store,
    @Suppress("unused") private val setting: Setting
) : NotesWeb {

    private fun page(from: Long, size: Int, filter: (Backend2Store.Note) -> Boolean): List<Backend2Store.Note> =
        synchronized(store) {
            store.notes.filter { (from <= 0L || it.noteId < from) && filter(it) }.sortedByDescending { it.noteId }.take(size)
        }

    override suspend fun fetchWritingPost(fromArticleId: Long, fetchCount: Int, tags: List<String>): Result<List<Note>> = webCall {
        page(fromArticleId, fetchCount) { note ->
            tags.isEmpty() || note.tags.any { (id, name) -> id in tags || name in tags }
        }.map { note ->
            Note(
                note.noteId, note.title, note.createTime, note.image, note.viewCount, note.price,
                note.tags.map { (id, name) -> Tag(id.toLongOrNull() ?: 0L, name) }
            )
        }
    }

    override suspend fun getNotesByCoAuthorIds(
        coauthorIds: List<Long>,
        cursor: Long,
        size: Int
    ): Result<List<GetNotesByCoAuthorIdsResponseBody.Note>> = webCall {
        page(cursor, size) { it.coAuthorId in coauthorIds }.map { note ->
            GetNotesByCoAuthorIdsResponseBody.Note(
                note.noteId, note.title, note.createTime, note.image, note.viewCount, note.price, note.coAuthorName,
                note.tags.map { (id, name) -> GetNotesByCoAuthorIdsResponseBody.Tag(id.toLongOrNull() ?: 0L, name) }
            )
        }
    }
}
