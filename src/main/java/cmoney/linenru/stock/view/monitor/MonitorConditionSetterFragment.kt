/*
 * Lets the user edit one monitoring condition: the three switches and the price stepper push each
 * change into the view model, while the view model's viewData and mode streams redraw those same
 * widgets. All subscriptions are made in onActivityCreated and held in one CompositeDisposable
 * that onDestroyView clears. Confirm saves through updateConditionDetail and then pops. Cancel
 * pops without saving.
 */
package cmoney.linenru.stock.view.monitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cmoney.linenru.stock.databinding.FragmentMonitorConditionSetterBinding
import cmoney.linenru.stock.utility.TurnOnNotificationDetector
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.custom.TurnOnNotificationDialog
import cmoney.linenru.stock.viewModel.MonitorConditionSetterViewModel
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lorvono.android.extension.empty
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MonitorConditionSetterFragment : BaseViewBindingFragment<FragmentMonitorConditionSetterBinding>() {

    companion object {
        fun newInstance() = MonitorConditionSetterFragment()

        const val CONDITION_ID_KEY = "conditionId"
        const val TARGET_ID_KEY = "targetId"
        const val OPEN_VIEW_NAME_KEY = "fromWhichView"

    }

    private val disposables = CompositeDisposable()
    /**
     * Created lazily on first access, with the condition id and target id from the arguments as
     * Koin parameters; a missing bundle gives 0L and an empty string.
     */
    private val viewModel: MonitorConditionSetterViewModel by viewModel {
        parametersOf(arguments?.getLong(CONDITION_ID_KEY, 0L) ?: 0L, arguments?.getString(TARGET_ID_KEY, String().empty) ?: "")
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMonitorConditionSetterBinding get() = FragmentMonitorConditionSetterBinding::inflate
    /**
     * Read from the arguments in onActivityCreated and passed to updateConditionDetail on confirm.
     * It stays empty when the key is absent.
     */
    private var openFromWhichView: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base call comes before binding is touched; its returned view is ignored and
        // binding.root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding.buttonCancel.setOnClickListener {
            pop()
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        openFromWhichView = arguments?.getString(OPEN_VIEW_NAME_KEY, "") ?: ""
        binding.switchButtonStrategy.selectedSide
            .subscribe {
                viewModel.changeStrategy(it)
            }
            .addTo(disposables)

        binding.switchButtonCondition.selectedSide
            .subscribe {
                viewModel.changeOperator(it)
            }
            .addTo(disposables)

        binding.switchButtonAverage.selectedSide
            .subscribe {
                viewModel.changeAverage(it)
            }
            .addTo(disposables)

        // Every text change is forwarded to changePrice as a string, including the text that the
        // viewData subscriber below sets.
        RxTextView.textChanges(binding.numberStepperPrice)
            .map { it.toString() }
            .subscribe {
                viewModel.changePrice(it)
            }
            .addTo(disposables)

        binding.buttonConfirm.setOnClickListener {
            viewModel.updateConditionDetail(openFromWhichView)
            pop()
        }

        // Each emission refills the target name, both switch selections and the stepper, which
        // shows dealPrice as its toString form.
        viewModel.viewData
            .subscribe {
                binding.textViewTargetName.text = it.targetName
                binding.switchButtonCondition.selectAt(it.operatorSide)
                binding.switchButtonAverage.selectAt(it.averageSide)
                binding.numberStepperPrice.setText(it.dealPrice.toString())
            }
            .addTo(disposables)

        // The mode sets the strategy switch, the description and the left and right titles, and
        // shows or hides the average switch and the price stepper.
        viewModel.mode
            .subscribe {
                binding.switchButtonStrategy.selectAt(it.strategySide)
                binding.textViewStrategyDescription.text = it.strategyDescription
                binding.switchButtonAverage.visibility = it.averageButtonVisibility
                binding.numberStepperPrice.visibility = it.stepperPriceVisibility
                binding.switchButtonCondition.setLeftTitle(it.avgLeftTitle)
                binding.switchButtonCondition.setRightTitle(it.rightTitle)
            }
            .addTo(disposables)

        // fold takes two lambdas. The first does nothing, and the second shows a
        // TurnOnNotificationDialog.
        TurnOnNotificationDetector(requireContext())
            .fold({

            }, {
                TurnOnNotificationDialog(requireContext()).create().show()
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes every subscription but keeps the container usable, so a recreated view
        // can add new ones.
        disposables.clear()
    }
}
