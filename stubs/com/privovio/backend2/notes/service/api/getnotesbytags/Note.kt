// Stand-in for the maker's backend2 note found by tags (com.privovio.backend2.notes.service.api.getnotesbytags).
// createTime is in milliseconds.
package com.privovio.backend2.notes.service.api.getnotesbytags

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
    val tags: List<Tag>?
)
