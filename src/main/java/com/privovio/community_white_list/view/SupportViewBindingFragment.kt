/*
 * Base fragment that holds its view binding only while the view exists: onCreateView inflates it
 * without attaching it to the container, and onDestroyView drops it.
 */
package com.privovio.community_white_list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class SupportViewBindingFragment<T : ViewBinding> : Fragment() {
    protected abstract val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> T

    private var _binding: T? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: T
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = viewBindingFactory(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view tree be collected while the fragment lives on;
        // reading binding after this throws.
        _binding = null
    }
}
