/*
 * Exposes inflation of the article list layout as a singleton function value that takes an
 * inflater, an optional parent and an attach flag.
 */
package com.privovio.stockauthorityforum.view.forum

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovio.stockauthorityforum.databinding.ForumFragmentArticleListBinding

internal object ArticleListBindingInflater:
    (LayoutInflater, ViewGroup?, Boolean) -> ForumFragmentArticleListBinding {

    /**
     * Passes all three arguments unchanged to the generated inflate.
     */
    override fun invoke(
        inflater: LayoutInflater,
        view: ViewGroup?,
        set: Boolean
    ): ForumFragmentArticleListBinding = ForumFragmentArticleListBinding.inflate(inflater, view, set)
}
