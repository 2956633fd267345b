/*
 * Shows the forum articles for the stock chosen by a parent screen, and lets the user post text
 * with an optional image, ask for a stock trend, like, report or block posts, and open replies.
 * The stock ID flows from an IProvideID source into StockForumViewModel's relay; the view model
 * then emits articles, trend info and loading state, and subscriptions render them. onCreateView
 * prepares the views, and onActivityCreated must resolve the ID source and view model before it
 * subscribes and attaches listeners. Results from the gallery, the reply screen and phone binding
 * come back through onActivityResult, and onDestroyView clears every subscription.
 */
package cmoney.linenru.stock.view.stockDetail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.PageForumBinding
import cmoney.linenru.stock.extension.startWithoutTabs
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.utility.DialogHelper
import cmoney.linenru.stock.utility.Logg
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.chat.ImageZoomFragment
import cmoney.linenru.stock.view.forum.BindingPhoneDialogActivity
import cmoney.linenru.stock.view.forum.ReplyArticleFragment
import cmoney.linenru.stock.view.forum.adapter.ArticleViewHolder
import cmoney.linenru.stock.view.stockDetail.adapter.StockForumArticlesAdapter
import cmoney.linenru.stock.viewModel.AdPreventViewModel
import cmoney.linenru.stock.viewModel.StockDetailViewModel
import cmoney.linenru.stock.viewModel.StockForumViewModel

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lorvono.android.cmoney.client.model.Article
import com.lorvono.android.utility.BitmapUtils
import com.lorvono.android.utility.getCompressedUploadSizeImage

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.ArrayList

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback

open class SubStockForumFragment : BaseViewBindingFragment<PageForumBinding>(), ArticleViewHolder.OnClickListener {

    /**
     * Resolved lazily from the parent fragment's ViewModelProvider, so it is the same instance the
     * parent uses; it throws if this fragment has no parent.
     */
    private val stockDetailViewModel: StockDetailViewModel by lazy {
        val parent = parentFragment
            ?: throw IllegalStateException("Fragment $this is not attached to any Fragment or host")
        ViewModelProvider(parent).get(StockDetailViewModel::class.java)
    }
    /**
     * Set once in onActivityCreated from idSourceFactory; bindData dereferences it with !!, so it
     * is expected to be non-null by then.
     */
    private var idSource: IProvideID? = null

    /**
     * File path of the picked gallery image; set in onActivityResult, sent with createArticle and
     * cleared by releaseImage.
     */
    private var selectedImagePath: String? = null
    /**
     * Request code for the gallery pick, compared in onActivityResult; open so subclasses can use
     * another value.
     */
    open val PICK_IMAGE = 205

    /**
     * By default the parent's StockDetailViewModel supplies the stock ID; subclasses can override
     * this to supply another source.
     */
    open val idSourceFactory: (() -> IProvideID)? = {stockDetailViewModel}

    /**
     * Scoped to this fragment and assigned in onActivityCreated; reading it earlier throws.
     */
    lateinit var viewModel: StockForumViewModel

    /**
     * Obtained through Koin and shared with the host, it holds whether the user may post.
     */
    private val adPreventViewModel: AdPreventViewModel by sharedViewModel()

    /**
     * Collects every subscription made in bindData so onDestroyView can drop them together.
     */
    private val disposables = CompositeDisposable()

    override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> PageForumBinding
        get() = PageForumBinding::inflate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        setView()
        return binding.root
    }

    private fun setView() {
        // The button starts disabled until trend info reports that the user has not asked yet.
        setPrayerButton(false)
        binding.recyclerViewArticle.layoutManager = LinearLayoutManager(context)
        setPrayBanner()
    }

    /**
     * true shows the active icon and enables clicks; false shows the already-asked icon and
     * disables clicks, so askForStockTrend cannot be sent again.
     */
    private fun setPrayerButton(canPray: Boolean) {
        if (canPray){
            binding.imageButtonPrayer.setImageResource(R.drawable.btn_pray)
            binding.imageButtonPrayer.isClickable = true
        }else {
            binding.imageButtonPrayer.setImageResource(R.drawable.btn_pray_already)
            binding.imageButtonPrayer.isClickable = false
        }
    }

    /**
     * Order matters: idSource and viewModel must both exist before bindData and setListener use
     * them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        idSource = idSourceFactory?.invoke()
        viewModel = ViewModelProvider(this).get(StockForumViewModel::class.java)
        bindData()
        setListener()
    }

    /**
     * Every subscription here is added to disposables; distinctUntilChanged keeps a repeated stock
     * ID from re-triggering the view model.
     */
    private fun bindData() {
        // Forwards each new stock ID from the parent source into this fragment's view model, which
        // drives the article and trend streams below.
        idSource?.stockIDBehaviorRelay!!
            .distinctUntilChanged()
            .subscribe {
                viewModel.stockIDBehaviorRelay.accept(it)
            }
            .addTo(disposables)

        viewModel.stockTrendInfoSubject
            .subscribe {
                // For example, an askAmount of 12 fills the placeholder of ask_for_stock_trend,
                // and isAsked true disables the button.
                binding.textViewPrayerMessage.text = String.format(requireContext().getString(R.string.ask_for_stock_trend), it.askAmount)
                setPrayerButton(!it.isAsked)
            }
            .addTo(disposables)

        viewModel.articlesSubject
            .subscribe {
                // Each emission carries the full list, which replaces what is shown.
                getArticles(it)
            }
            .addTo(disposables)

        viewModel.relayIsLoading
            .subscribe {
                if (it) {
                    startLoading()
                } else {
                    stopLoading()
                }
            }
            .addTo(disposables)

        viewModel.askStockTrendResult

        // Each tap takes the latest text; because the initial value is skipped, taps before any
        // typing yield nothing, and empty text is dropped by the filter. Typing "abc" and tapping
        // passes "abc" on.
        RxView.clicks(binding.messageInputView.sendMessageButton)
            .withLatestFrom(
                RxTextView.textChanges(binding.messageInputView.inputEditText)
                    .skipInitialValue()
                    .map { it.toString() }
            )

            { _, edittext ->
                edittext
            }
            .filter { it.isNotEmpty() }
            .subscribe {
                if (it == null) return@subscribe
                // Only an exact true allows posting; false or a value not yet loaded sends the
                // user to phone binding instead. After posting, the text is reset to "", so a
                // second tap is filtered out.
                if (adPreventViewModel.availableToPost.value == true) {
                    Logg.d(TAG, "可以發文")
                    viewModel.createArticle(it, selectedImagePath)
                    hideSoftInput()
                    releaseImage()
                    binding.messageInputView.inputEditText.setText("")
                } else {
                    Logg.d(TAG, "無法發文")
                    // Posting requires a bound phone number
                    startActivityForResult(BindingPhoneDialogActivity.createIntent(requireContext()), BindingPhoneDialogActivity.REQUEST_CODE_BIND_PHONE)

                }
            }
            .addTo(disposables)

        // Requests the posting eligibility that fills availableToPost.
        adPreventViewModel.getIsUserAvailablePost()
    }

    private fun setListener() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshArticles();
        }
        binding.imageButtonPrayer.setOnClickListener {
            viewModel.askForStockTrend()
        }
        // Loads the next page when three or fewer items remain past the last visible one. For
        // example, 20 items with the last visible at index 17 gives 3, so fetchMoreArticles is
        // called; this can repeat on consecutive scroll events.
        binding.recyclerViewArticle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                if (lastVisibleItemPosition == RecyclerView.NO_POSITION) return

                val itemTotalCount = layoutManager.itemCount
                val itemRemainCount = itemTotalCount - lastVisibleItemPosition
                if (itemRemainCount <= 3) {
                    viewModel.fetchMoreArticles()
                }
            }
        })
        // The gallery opens only after storage permission is granted; a refusal does nothing.
        binding.imageViewPicture.setOnClickListener {
            Nammu.askForPermission(this@SubStockForumFragment, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionCallback {
                override fun permissionGranted() {
                    openGallery()
                }

                override fun permissionRefused() {

                }
            })

        }

        binding.buttonCloseImage.setOnClickListener {
            releaseImage()
        }


    }

    /**
     * The picked image returns to onActivityResult under PICK_IMAGE.
     */
    private fun openGallery() {

        val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(photoPickerIntent, PICK_IMAGE)
    }

    /**
     * Hides the preview, clears the path so the next post carries no image, and recycles the
     * preview's bitmap.
     */
    private fun releaseImage() {
        binding.containerImage.visibility = View.GONE
        selectedImagePath = null
        (binding.imageViewSelected.drawable as? BitmapDrawable)?.bitmap?.recycle()
    }

    /**
     * Passed on to Nammu so the PermissionCallback in setListener is invoked.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Nammu.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Stops the pull-to-refresh spinner; the first emission creates the adapter and registers this
     * fragment as its listener, and later emissions replace the adapter's list.
     */
    private fun getArticles(articles: ArrayList<Article>) {
        binding.refreshLayout.isRefreshing = false
        when (binding.recyclerViewArticle.adapter) {
            null -> binding.recyclerViewArticle.adapter = StockForumArticlesAdapter(articles).apply {
                this.listener = this@SubStockForumFragment
            }
            is StockForumArticlesAdapter -> (binding.recyclerViewArticle.adapter as? StockForumArticlesAdapter)?.articles = articles
        }
    }

    override fun likeButtonClicked(article: Article) {
        viewModel.like(article)
    }

    override fun replyButtonClicked(article: Article) {
        showReplyArticles(article)
    }

    override fun viewClicked(article: Article) {
        showReplyArticles(article)
    }

    /**
     * Articles without image URLs open nothing.
     */
    override fun imageClicked(article: Article) {
        val url = article.contentImageUrls ?: return

        ImageZoomFragment.newInstance(url).show(requireFragmentManager(), "zoom")
    }

    override fun stockClicked(info: Article.StockInfo) {
        super.stockClicked(info)
    }

    override fun impeachArticle(article: Article) {
        DialogHelper.showImpeachArticleDialog(requireContext(), article.id) { reason: String ->
            viewModel.impeach(article, reason)
        }
    }

    /**
     * The reason is prefixed with the poster, so poster "A" and reason "spam" send "Aspam".
     */
    override fun impeachUser(article: Article) {
        DialogHelper.showImpeachUserDialog(requireContext(), article.poster) { reason: String ->
            val impeachReason = article.poster + reason
            viewModel.impeach(article, impeachReason)
        }
    }

    /**
     * As in impeachUser, the reason is prefixed with the poster before block is called.
     */
    override fun blockUser(article: Article) {
        DialogHelper.showBlockUserDialog(requireContext(), article.poster) { reason: String ->
            val blockReason = article.poster + reason
            viewModel.block(article, blockReason)
            getKoin().get<SharedPreferenceManager>().blockListByGuid.size

        }
    }

    /**
     * Marks the analytics location as the inner page, then attaches the current stock ID to the
     * article; the cast throws if the relay holds no String yet. Likes made in the reply screen
     * update the list through viewModel.update.
     */
    private fun showReplyArticles(article: Article) {
        FlurryManager.getInstance().upvoteForumLocal = FlurryManager.UpvoteForumLocal.STOCK_DETAIL_INNER_PAGE
        FlurryManager.getInstance().sendingMsgLocal = FlurryManager.SendingMsgLocal.STOCK_DETAIL_INNER_PAGE
        val stockId = viewModel.stockIDBehaviorRelay.value as String
        val stockInfo = Article.StockInfo(stockId, "")
        article.updateStockInfo(stockInfo)

        startWithoutTabs(this, ReplyArticleFragment.newInstance(
            ReplyArticleFragment.IntentData(
                Article.Category.STOCK_RELATED.name,
                article
            ), object : ReplyArticleFragment.IReplyArticle {
                override fun likeArticle(article: Article) {
                    viewModel.update(article)
                }
            }))
    }


    /**
     * The reply screen returns an updated article that replaces the listed one. A gallery pick
     * reads the file path from the DATA column, shows a compressed preview and stores the path,
     * and any exception only shows a toast. A successful phone binding refreshes posting
     * eligibility.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == ReplyArticleFragment.requestCode) {
            if (resultCode != Activity.RESULT_OK) return
            if (data == null) return
            val article = data.getParcelableExtra<Article>(ReplyArticleFragment.IntentData.key) ?: return
            viewModel.update(article)
        } else if (requestCode == PICK_IMAGE) {
            if (resultCode != Activity.RESULT_OK || data == null) return
            try {
                val pickedImage = data.data!!
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = requireActivity().contentResolver.query(pickedImage, filePathColumn, null, null, null)
                cursor?.use {
                    it.moveToFirst()
                    val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                    val imagePath = cursor.getString(columnIndex)
                    val bitmap = BitmapUtils.getCompressedUploadSizeImage(imagePath, ImageView.ScaleType.CENTER)
                    binding.imageViewSelected.setImageBitmap(bitmap)
                    binding.containerImage.visibility = View.VISIBLE
                    selectedImagePath = imagePath
                    cursor.close()
                }
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "取得圖片失敗", Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == BindingPhoneDialogActivity.REQUEST_CODE_BIND_PHONE) {
            if (resultCode == Activity.RESULT_OK) {
                adPreventViewModel.updateAfterPhoneBinding()
            }
        }
    }

    /**
     * Resets the analytics location to the home page, undoing the inner-page value set by
     * showReplyArticles.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        FlurryManager.getInstance().upvoteForumLocal = FlurryManager.UpvoteForumLocal.STOCK_DETAIL_HOME_PAGE
        FlurryManager.getInstance().sendingMsgLocal = FlurryManager.SendingMsgLocal.STOCK_DETAIL_HOME_PAGE
    }

    /**
     * Clearing before the view goes away keeps subscriptions from touching a dead binding; clear
     * rather than dispose lets the same composite take new subscriptions if the view is recreated.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Empty hook called from setView that subclasses can override.
     */
    open fun setPrayBanner() {}

    companion object {
        fun newInstance(): SubStockForumFragment {
            return SubStockForumFragment()
        }
    }

}
