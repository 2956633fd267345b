/*
 * Shows one article with its replies under a category title, plus an input for posting a reply.
 * Its input arrives as IntentData in the arguments, and both this fragment and its
 * ReplyArticleViewModel read it there. Taps in the adapter reach this fragment as the view-holder
 * listener. Like, report and block go to the view model, the report and block ones through
 * confirmation dialogs. Sending is allowed only when the activity-shared AdPreventViewModel
 * reports posting permission; otherwise the phone-binding dialog activity opens. The view model's
 * subjects then push the updated main article, the reply list and the reply result back into the
 * adapter and the UI.
 */
package cmoney.linenru.stock.view.forum

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ReplyArticleFragmentBinding
import cmoney.linenru.stock.extension.getMessageDialog
import cmoney.linenru.stock.model.DisplayMessage
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.utility.DialogHelper
import cmoney.linenru.stock.utility.getResString
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.chat.ImageZoomFragment
import cmoney.linenru.stock.view.custom.MessageDialog
import cmoney.linenru.stock.view.forum.adapter.ArticleViewHolder
import cmoney.linenru.stock.view.forum.adapter.ReplyArticlesAdapter
import cmoney.linenru.stock.viewModel.AdPreventViewModel
import cmoney.linenru.stock.viewModel.ReplyArticleViewModel
import com.jakewharton.rxbinding2.view.RxView
import com.lorvono.android.cmoney.client.model.Article
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Maps a category to its toolbar title. Because the when is an expression over the enum, adding a
 * new constant breaks compilation here until a branch is added.
 */
fun Article.Category.getNavigatinTitle(): String {
    return when (this) {
        Article.Category.HOTTEST -> getResString(R.string.hottest_articles)
        Article.Category.LATEST -> getResString(R.string.latest_articles)
        Article.Category.STOCK_RELATED -> getResString(R.string.empty)
        Article.Category.TAIWAN_MARKET_INDEX -> getResString(R.string.index_articles)
    }
}

class ReplyArticleFragment : BaseViewBindingFragment<ReplyArticleFragmentBinding>(), ArticleViewHolder.OnClickListener {

    /**
     * Set in onActivityCreated only when the arguments hold IntentData; configView reads it, so
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var intentData: IntentData

    interface IReplyArticle {
        fun likeArticle(article: Article)
    }

    /**
     * Only newInstance sets this, as a plain field rather than an argument. When it is null, liked
     * articles still refresh the adapter but no host is told.
     */
    private var replyArticleImpl: IReplyArticle? = null

    /**
     * Reads the same argument key as onActivityCreated, so the view model receives null when the
     * arguments lack IntentData.
     */
    val viewModel by viewModel<ReplyArticleViewModel> {
        parametersOf(arguments?.getParcelable<IntentData>(intentDataKey))
    }

    /**
     * Scoped to the activity, so the posting permission is shared with other fragments of that
     * activity.
     */
    private val adPreventViewModel by sharedViewModel<AdPreventViewModel>()

    private val disposable = CompositeDisposable()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ReplyArticleFragmentBinding
        get() = ReplyArticleFragmentBinding::inflate

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without IntentData, the early return skips the view setup, the bindings and the
        // permission check, leaving an empty screen.
        arguments?.getParcelable<IntentData>(intentDataKey)?.let {
            intentData = it
        } ?: return

        configView()

        bindData()

        // Refreshes the permission that the send handler later reads from availableToPost.
        adPreventViewModel.getIsUserAvailablePost()
    }

    override fun likeButtonClicked(article: Article) {
        viewModel.like(article)
    }

    override fun imageClicked(article: Article) {
        // An article with null contentImageUrls ignores the tap.
        article.contentImageUrls?.let { ImageZoomFragment.newInstance(it).show(requireFragmentManager(), "zoom") }
    }

    override fun impeachArticle(article: Article) {
        requireContext().let { context ->
            DialogHelper.showImpeachArticleDialog(
                context, article.id
            ) {
                viewModel.impeach(article, it)
            }
        }
    }

    override fun impeachUser(article: Article) {
        requireContext().let { context ->
            DialogHelper.showImpeachUserDialog(
                context, article.poster
            ) {
                // Reports the user through the same impeach call, with the poster prepended to the
                // reason chosen in the dialog.
                viewModel.impeach(article, "${article.poster}$it")
            }
        }
    }

    override fun blockUser(article: Article) {
        requireContext().let { context ->
            DialogHelper.showBlockUserDialog(context, article.poster) {
                viewModel.block(article.poster)
                // reads the block list; the size itself is not used
                getKoin().get<SharedPreferenceManager>().blockListByGuid.size
            }
        }
    }

    private fun configView() {
        binding.toolBarReplyArticle.setTitle(intentData.articleCategory.getNavigatinTitle())
        binding.replyArticleRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter starts with an empty reply list, and replyArticlesSubject fills it
            // later.
            adapter = ReplyArticlesAdapter(
                article = viewModel.article,
                replies = arrayListOf()
            ).apply {
                listener = this@ReplyArticleFragment
            }
        }
    }

    private fun bindData() {
        // Each click reads the input at that moment. Empty text is dropped, but text made only of
        // spaces is not empty and is sent.
        RxView.clicks(binding.replyInputView.sendMessageButton)
            .flatMap {
                Observable.just(binding.replyInputView.inputEditText.text.toString())
            }
            .filter { it.isNotEmpty() }
            .subscribe { text ->
                if (adPreventViewModel.availableToPost.value ?: false) {
                    // The toast and clearing of the input wait for replyResultSubject to report.
                    viewModel.reply(text)
                } else {
                    // Without posting permission, the phone-binding dialog opens instead and the
                    // typed text stays in the input.
                    startActivityForResult(
                        BindingPhoneDialogActivity.createIntent(requireContext()),
                        BindingPhoneDialogActivity.REQUEST_CODE_BIND_PHONE
                    )
                }
            }.addTo(disposable)

        viewModel.articleUpdated
            .subscribe {
                binding.replyArticleRecyclerView.adapter.run {
                    // require fails with IllegalArgumentException if the adapter is null or of
                    // another type.
                    require(this is ReplyArticlesAdapter)
                    this.mainArticle = it
                }

                replyArticleImpl?.likeArticle(it)
            }.addTo(disposable)

        // Each emission replaces the whole reply list in the adapter.
        viewModel.replyArticlesSubject.subscribe {
                binding.replyArticleRecyclerView.adapter.run {
                    require(this is ReplyArticlesAdapter)
                    this.articles = it
                }
            }.addTo(disposable)

        viewModel.replyResultSubject.subscribe {
                // A failed reply shows a dialog whose confirm pops this screen; a successful one
                // shows a toast and clears the input.
                if (!it) {
                    getMessageDialog(DisplayMessage.DataUpdateFail())
                        .apply { addButton(getString(R.string.confirm), MessageDialog.ButtonStyle.DEFAULT)
                        {
                            pop()
                        } }.create().show()
                } else {
                    Toast.makeText(requireContext(), "回覆成功", Toast.LENGTH_LONG).show()
                    binding.replyInputView.inputEditText.text.clear()
                }
            }.addTo(disposable)
    }

    /**
     * Clearing before super stops the subscribers from touching the binding of a destroyed view.
     */
    override fun onDestroyView() {
        disposable.clear()
        super.onDestroyView()
    }

    /**
     * Keeps the category as its enum name and parcels it as a string followed by the article.
     */
    data class IntentData(
        private val articleCategoryName: String,
        val article: Article
    ) : Parcelable {
        /**
         * Reads in the same order that writeToParcel writes. A missing string becomes an empty
         * name, which makes valueOf throw when articleCategory is computed.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readParcelable(Article::class.java.classLoader) ?: Article(
                parcel
            )
        )

        companion object {
            // Used as the argument key both when newInstance stores the data and when the fragment
            // and its view model read it back.
            val key: String = javaClass.simpleName

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<IntentData> {
                override fun createFromParcel(parcel: Parcel): IntentData {
                    return IntentData(
                        parcel
                    )
                }

                override fun newArray(size: Int): Array<IntentData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Computed when the object is built, so an unknown category name fails with
         * IllegalArgumentException at construction, not on first use.
         */
        val articleCategory = Article.Category.valueOf(articleCategoryName)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(articleCategoryName)
            parcel.writeParcelable(article, flags)
        }

        override fun describeContents() = 0
    }

    companion object {

        val intentDataKey = IntentData.key

        /**
         * Puts the data into the arguments and stores the callback on the instance, so only the
         * arguments survive when the system recreates the fragment.
         */
        fun newInstance(
            intentData: IntentData,
            replyImpl: IReplyArticle
        ): ReplyArticleFragment {
            val fragment = ReplyArticleFragment()

            fragment.apply {
                arguments = Bundle().apply {
                    putParcelable(intentDataKey, intentData)
                }

                replyArticleImpl = replyImpl
            }

            return fragment
        }

        val requestCode = 10001
    }
}
