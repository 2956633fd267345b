/*
 * Resolves a ForumViewModel from the fragment's Koin container each time it is invoked, using the
 * qualifier, saved-state supplier, owner supplier and parameters fixed at construction.
 */
package com.privovio.stockauthorityforum.view.forum

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class ForumViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> ForumViewModel {

    /**
     * The owner supplier picks the store that scopes the instance, so calls with the same owner
     * return the same view model.
     */
    override fun invoke(): ForumViewModel = fragment.getKoin().getViewModel(
        qualifier,
        state,
        owner,
        ForumViewModel::class,
        parameters
    )
}
