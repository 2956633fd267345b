/*
 * Base fragment that inflates a subclass-supplied view binding in each onCreateView and returns
 * its root as the fragment's view. The binding is kept until onDestroy, and binding is readable
 * only while one is held.
 */
package com.privovio.stockauthorityforum.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class SupportViewBindingFragment<T : ViewBinding> : Fragment() {
    protected abstract val viewBindingFactory: (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> T

    private var _binding: T? = null
    /**
     * The binding of the latest onCreateView. Reading before onCreateView throws
     * NullPointerException from !!.
     */
    val binding: T
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Passing false for the attach flag leaves the view unattached, because the fragment
        // system adds the returned view to the container itself.
        _binding = viewBindingFactory(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // From here on binding throws until onCreateView runs again.
        _binding = null
        super.onDestroy()
    }
}
