/*
 * Supplies Koin with a view model owner built from the given fragment, which serves as both store
 * owner and state registry owner.
 */
package com.privovio.stockauthorityforum.view.forum

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ForumFragmentViewModelOwner(
    private val fragment: Fragment
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(fragment, fragment)
    }
}
