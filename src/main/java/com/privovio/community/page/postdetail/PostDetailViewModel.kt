package com.privovio.community.page.postdetail

import androidx.lifecycle.ViewModel
import com.privovio.community.model.user.CommunityUser
import com.privovio.community.source.remote.repository.PostDetailRepository
import com.privovio.community.variable.forum.post.ForumPost

/**
 * One post with its replies.
 */
class PostDetailViewModel(
    private val user: CommunityUser,
    private val repository: PostDetailRepository,
    private val forumPost: ForumPost
) : ViewModel()
