package com.privovio.community.model.recyclerview.pagination

/**
 * Where a paged list's loading stands.
 */
sealed class PageState {
    object Loading : PageState()
    object Loaded : PageState()
    object Error : PageState()
}
