package cmoney.linenru.stock.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

/**
 * Base of the app's fragments that inflate their layout through a generated view binding.
 * Subclasses give the binding's `inflate` as [viewBindingFactory] and read [binding] once
 * super.onCreateView has returned.
 */
abstract class BaseViewBindingFragment<T : ViewBinding> : BaseFragment() {

    private var _binding: T? = null

    /**
     * Throws if read before onCreateView has run.
     */
    protected val binding: T
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The factory's parent may be declared non-null; the generated inflate takes a null parent.
        @Suppress("UNCHECKED_CAST")
        val factory = viewBindingFactory as (LayoutInflater, ViewGroup?, Boolean) -> T
        _binding = factory.invoke(inflater, container, false)
        return binding.root
    }

    /**
     * viewBinding
     */
    abstract val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> T
}
