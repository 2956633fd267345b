/*
 * A stateless Boolean callback whose invoke ignores its argument.
 */
package com.privovio.stockauthorityforum.view.forum

internal object ForumFragmentInitRecyclerViewCallback : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {

    }
}
