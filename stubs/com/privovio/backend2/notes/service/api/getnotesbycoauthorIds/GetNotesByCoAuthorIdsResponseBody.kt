// Stand-in for the maker's backend2 notes by co-authors answer
// (com.privovio.backend2.notes.service.api.getnotesbycoauthorIds). createTime is in milliseconds.
package com.privovio.backend2.notes.service.api.getnotesbycoauthorIds

data class GetNotesByCoAuthorIdsResponseBody(val notes: List<Note>?) {
    data class Tag(
        val id: Long,
        val name: String?
    )

    data class Note(
        val noteId: Long?,
        val title: String?,
        val createTime: Long?,
        val image: String?,
        val viewCount: Int?,
        val price: Int?,
        val coAuthorName: String?,
        val tags: List<Tag>
    )
}
