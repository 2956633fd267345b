/*
 * Serves as the entry screen for editing monitors and offers two routes onward: the search button
 * opens MonitorEditorSearchFragment and the custom-group button opens
 * MonitorEditorWithCustomGroupFragment, both pushed with start(). onCreateView first lets the base
 * class handle the view through viewBindingFactory, then wires both buttons. The view model is
 * fetched later, in onActivityCreated.
 */
package cmoney.linenru.stock.view.monitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cmoney.linenru.stock.databinding.FragmentMonitorEditorHomeBinding
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.viewModel.MonitorEditorHomeViewModel

class MonitorEditorHomeFragment :
    BaseViewBindingFragment<FragmentMonitorEditorHomeBinding>() {
    private var mView: View? = null

    private var viewModel: MonitorEditorHomeViewModel? = null

    /**
     * Supplies the generated inflate function as the factory that the base class overrides expect.
     */
    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMonitorEditorHomeBinding = FragmentMonitorEditorHomeBinding::inflate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs first so the base class can set up the view before binding is used below.
        super.onCreateView(inflater, container, savedInstanceState)

        binding.buttonSearch.setOnClickListener {
            start(
                MonitorEditorSearchFragment.newInstance()
            )
        }

        binding.buttonSelectFromCutomGroup.setOnClickListener {
            start(
                MonitorEditorWithCustomGroupFragment.newInstance()
            )
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProvider(this) scopes the model to this fragment, so a recreated fragment gets
        // back the same instance.
        viewModel = ViewModelProvider(this).get(MonitorEditorHomeViewModel::class.java)
    }


    companion object {
        @JvmStatic
        fun newInstance() = MonitorEditorHomeFragment()
    }
}
