/*
 * Shows blog articles in a pull-to-refresh RecyclerView and wires it to BlogArticleViewModel
 * through its input and output streams. onCreateView inflates the layout and attaches the adapter.
 * onActivityCreated then subscribes to the outputs and registers listeners, so both need the
 * binding that onCreateView set up. Refresh, scroll-to-end, article clicks and visibility changes
 * feed the view model's inputs. Its outputs replace the list, redraw single rows or stop the
 * refresh spinner.
 */
package cmoney.linenru.stock.view.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cmoney.linenru.stock.databinding.FragmentRefreshRecyclerviewBinding
import cmoney.linenru.stock.extension.addScrollToEndListener
import cmoney.linenru.stock.extension.startWithoutTabs
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.WebViewFragment
import cmoney.linenru.stock.view.video.adapter.BlogArticleAdapter
import cmoney.linenru.stock.viewModel.BlogArticleViewModel
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

/**
 * 部落格文章。
 */
class BlogArticleFragment : BaseViewBindingFragment<FragmentRefreshRecyclerviewBinding>() {

    /**
     * Starts with an empty list; bindData swaps in each list the view model emits.
     */
    private val blogArticleAdapter by lazy { BlogArticleAdapter(arrayListOf()) }

    private val viewModel: BlogArticleViewModel by viewModel()

    /**
     * Collects every subscription made in bindData and setListener.
     */
    private val disposable = CompositeDisposable()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRefreshRecyclerviewBinding
        get() = FragmentRefreshRecyclerviewBinding::inflate

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        setView()

        return binding.root
    }

    private fun setView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = blogArticleAdapter
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the fragment has no view, no subscriptions or listeners are set up.
        view?.let {
            bindData(it)
            setListener(it)
        }
    }

    private fun bindData(view: View) {
        viewModel.output.blogArticles.subscribe {
            // The whole list is replaced and redrawn, not diffed.
            blogArticleAdapter.data = it
            blogArticleAdapter.notifyDataSetChanged()
        }.addTo(disposable)
        viewModel.output.stopLoading.subscribe {
            binding.refreshLayout.isRefreshing = false
        }.addTo(disposable)
        // Only the row at the emitted position is redrawn, after converting it with toInt.
        viewModel.output.tableUpdatePosition.subscribe { blogArticleAdapter.notifyItemChanged(it.toInt()) }
                .addTo(disposable)
    }

    private fun setListener(view: View) {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.input.refreshTable.onNext(Unit)
        }

        // Only the first click in each 800 ms window passes, so taps at 0 ms and 300 ms open one
        // page.
        blogArticleAdapter.clickedArticle.throttleFirst(800,
                TimeUnit.MILLISECONDS).subscribe {
            // The view model is told of the click before the web page opens.
            viewModel.input.clickedArticle.onNext(it)
            startWithoutTabs(
                WebViewFragment.newInstance(it.webUrl)
            )
        }.addTo(disposable)

        binding.recyclerView.addScrollToEndListener(1) {
            viewModel.input.scrollDown.onNext(Unit)
        }
    }//setListener END

    override fun onSupportVisible() {
        super.onSupportVisible()
        viewModel.input.isVisible.accept(true)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        viewModel.input.isVisible.accept(false)
        // Clears the spinner so it is not still showing when the fragment comes back.
        binding.refreshLayout.isRefreshing = false
    }

    companion object {
        fun newInstance() = BlogArticleFragment()
    }
}
