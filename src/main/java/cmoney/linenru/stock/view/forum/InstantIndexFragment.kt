/*
 * Shows live quotes for two market indices side by side and flashes each block when its displayed
 * value changes. The two index ids are passed to InstantIndexViewModel, and each of its relays is
 * read at most once per second on the main thread. Each reading is formatted into price and change
 * text, and that text is colored and given an arrow by the sign of the change. The ids and title
 * resources are open, so a subclass can show a different pair. Polling runs only while the
 * fragment is visible, and the subscriptions last until the view is destroyed.
 */
package cmoney.linenru.stock.view.forum

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.FragmentInstantIndexBinding
import cmoney.linenru.stock.view.BaseViewBindingFragment

import com.lorvono.android.extension.decimalFormat

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

open class InstantIndexFragment : BaseViewBindingFragment<FragmentInstantIndexBinding>() {

    companion object {

        fun newInstance(): InstantIndexFragment {
            return InstantIndexFragment()
        }
    }

    open val startIndexID = "TWA00"
    open val endIndexID = "TWC00"

    open val startTitleRes = R.string.market_index_instant_title
    open val endTitleRes = R.string.GT_index

    /**
     * The view model is built lazily on first access, so a subclass's overridden ids are the ones
     * that reach it.
     */
    private val viewModel: InstantIndexViewModel by viewModel { parametersOf(startIndexID, endIndexID) }

    /**
     * Holds the two display subscriptions made in bindData; onDestroyView clears it.
     */
    private val disposable = CompositeDisposable()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentInstantIndexBinding =
        FragmentInstantIndexBinding::inflate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The titles come from the open resource ids, so overriding startTitleRes or endTitleRes
        // is enough to relabel a block.
        binding.tvTitleStart.setText(startTitleRes)
        binding.tvTitleEnd.setText(endTitleRes)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindData()
    }

    private fun bindData() {
        // sample emits only the latest tick seen in each one-second window. The relay replays its
        // placeholder tick on subscribe, so the first window shows that placeholder unless real
        // data has already arrived.
        viewModel.tickInfoStart.sample(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { info ->
                val newPrice = info.dealPrice.toString()
                val newUpDown = "${info.priceChange.decimalFormat("###.##")}(${info.upDownRatio.decimalFormat("###.##")}%)"

                // The block flashes only when the new text differs from what is on screen, so a
                // repeated tick with the same price and change is redrawn without an animation.
                if (binding.tvPriceStart.text.toString() != newPrice || binding.tvUpDownStart.text.toString() != newUpDown) {
                    playDefaultAnimation(binding.containerStartIndex)
                }
                binding.tvPriceStart.text = newPrice
                binding.tvUpDownStart.text = newUpDown

                // Both texts take their color from priceChange alone, so a price change of -3.2
                // turns both green and shows the down arrow.
                setColorWith(binding.tvPriceStart, info.priceChange)
                setColorWith(binding.tvUpDownStart, info.priceChange)
                setDrawableWith(binding.tvUpDownStart, info.priceChange)
            }
            .addTo(disposable)

        viewModel.tickInfoEnd.sample(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { info ->
                val newPrice = info.dealPrice.toString()
                val newUpDown = "${info.priceChange.decimalFormat("###.##")}(${info.upDownRatio.decimalFormat("###.##")}%)"

                if (binding.tvPriceEnd.text.toString() != newPrice || binding.tvUpDownEnd.text.toString() != newUpDown) {
                    playDefaultAnimation(binding.containerEndIndex)
                }
                binding.tvPriceEnd.text = newPrice
                binding.tvUpDownEnd.text = newUpDown

                setColorWith(binding.tvPriceEnd, info.priceChange)
                setColorWith(binding.tvUpDownEnd, info.priceChange)
                setDrawableWith(binding.tvUpDownEnd, info.priceChange)
            }
            .addTo(disposable)
    }

    /**
     * Picks the text color by sign: positive gives the bull color, negative the bear color, and
     * exactly zero gives the grey.
     */
    private fun setColorWith(view: TextView, value: Double) {
        when {
            value > 0 -> view.setTextColor(ContextCompat.getColor(view.context, R.color.red_bull_market))
            value < 0 -> view.setTextColor(ContextCompat.getColor(view.context, R.color.green_bear_market))
            else -> view.setTextColor(ContextCompat.getColor(view.context, R.color.grey_e1e1e1))
        }
    }

    /**
     * Puts the arrow at the start position of the text, or clears all four compound drawables when
     * the value is zero.
     */
    private fun setDrawableWith(view: TextView, value: Double) {
        when {
            value > 0 -> view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_arrow_index_up, 0, 0, 0)
            value < 0 -> view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_arrow_index_down, 0, 0, 0)
            else -> view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * Animates from the grey to transparent over 800 ms and adds each frame's color onto the
     * container's background, so the block lights up and then fades back. The container must have
     * a background drawable, since every frame calls setColorFilter on it.
     */
    private fun playDefaultAnimation(view: View) {
        val defaultColor = ContextCompat.getColor(view.context, R.color.grey_54)
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), defaultColor, Color.TRANSPARENT)
        animator.duration = 800

        animator.addUpdateListener { animation ->
            view.background.setColorFilter(animation.animatedValue as Int, PorterDuff.Mode.ADD)
        }

        animator.start()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Polling is tied to visibility, so a hidden fragment keeps its last values but receives
        // no new ticks.
        viewModel.connect()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        viewModel.disconnect()
    }

    override fun onDestroyView() {
        // Clearing before super stops the subscribers from touching the binding once the view is
        // gone. clear, unlike dispose, leaves the composite usable if the view is created again.
        disposable.clear()
        super.onDestroyView()
    }
}
