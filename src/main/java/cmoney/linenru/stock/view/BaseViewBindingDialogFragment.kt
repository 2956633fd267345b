/*
 * Base dialog fragment that inflates its binding in onCreateView through the subclass factory,
 * passing false so the view is not attached to the container, and drops the binding in
 * onDestroyView.
 */
package cmoney.linenru.stock.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingDialogFragment<T : ViewBinding> : DialogFragment() {

    private var _binding: T? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    protected val binding: T
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = viewBindingFactory.invoke(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * viewBinding
     */
    abstract val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> T
}
