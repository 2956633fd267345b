/*
 * Loads notes for a fixed co-author from the notes web service, maps each one to ArticleApiData
 * and emits the page once. The request runs only when the flow is collected.
 */
package cmoney.linenru.stock.repositories

import com.privovio.backend2.notes.service.NotesWeb
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 文章 Repository 實現
 */
internal class ArticleRepositoryImpl(
    private val notesWeb: NotesWeb,
) : ArticleRepository {
    override suspend fun getArticles(baseNoteId: Long, fetchSize: Int): Flow<List<ArticleApiData>> = flow {
        val artistIds = listOf(9L)
        
        val response = notesWeb.getNotesByCoAuthorIds(
            artistIds,
            baseNoteId,
            fetchSize
        )
        
        // A failure is rethrown to the collector wrapped in Exception, so getOrThrow below only
        // sees a successful result.
        response.exceptionOrNull()?.let {
            throw Exception(it)
        }
        
        val notes = response.getOrThrow()
        
        // Null note fields fall back to 0 or empty strings, so a note with no id yields noteId 0.
        val articles = notes.map { note ->
            ArticleApiData(
                noteId = note.noteId ?: 0L,
                title = note.title ?: "",
                image = note.image ?: "",
                createTime = note.createTime ?: 0L,
                viewCount = note.viewCount ?: 0,
                price = note.price ?: 0,
                coAuthorName = note.coAuthorName ?: "",
                tags = note.tags.map {
                    NoteTag(id = it.id, name = it.name)
                }
            )
        }
        
        emit(articles)
    }
}
