/*
 * Resolves a CommonViewModel from the fragment's Koin container each time it is invoked, using the
 * qualifier, saved-state supplier, owner supplier and parameters fixed at construction.
 */
package com.privovio.stockauthorityforum.view.forum

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.privovio.stockauthorityforum.view.viewmodel.CommonViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class CommonViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> CommonViewModel<*> {

    /**
     * The lookup is keyed by the raw CommonViewModel class, so no type argument survives and the
     * result is star-projected.
     */
    override fun invoke(): CommonViewModel<*> = fragment.getKoin().getViewModel(
        qualifier,
        state,
        owner,
        CommonViewModel::class,
        parameters
    )
}
