/*
 * Screen for composing a forum post from text, images taken with the camera or picked from
 * storage, and stock tags, which publishes through NewPostViewModel and hands the published
 * article back to the caller. Intent extras are read lazily and passed to the view model through
 * Koin, and the view model's LiveData states for images, tags and publishing drive the layout.
 * Picked or captured image URIs reach the view model through callbacks registered with
 * StorageManager and CameraManager. Image deletions from the preview screen and tags chosen on the
 * search screen come back through onActivityResult.
 */
package com.privovio.stockauthorityforum.view.forum.newpost

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.databinding.ForumActivityNewArticleBinding
import com.privovio.stockauthorityforum.factory.SearchIntentFactory
import com.privovio.stockauthorityforum.model.callback.PickImageResult
import com.privovio.stockauthorityforum.model.data.Author
import com.privovio.stockauthorityforum.model.data.StockTag
import com.privovio.stockauthorityforum.model.interfaceimpl.StockTagSingleDataPage
import com.privovio.stockauthorityforum.model.interfacemodel.StockTagChoosePageSetting
import com.privovio.stockauthorityforum.model.logger.AccessType
import com.privovio.stockauthorityforum.model.logger.ForumLogger
import com.privovio.stockauthorityforum.model.logger.ForumLoggerEvent
import com.privovio.stockauthorityforum.model.manager.CameraManager
import com.privovio.stockauthorityforum.model.manager.StorageManager
import com.privovio.stockauthorityforum.view.SupportViewBindingActivity
import com.privovio.stockauthorityforum.view.customview.ProgressingDialogFragment
import com.privovio.stockauthorityforum.view.imagepreview.ImagePreviewActivity
import com.privovio.stockauthorityforum.view.newpostimages.NewArticleStockTag
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class NewPostActivity : SupportViewBindingActivity<ForumActivityNewArticleBinding>() {

    /**
     * Koin passes these four values positionally to the view model. A missing channel id becomes 0
     * and a missing pro flag becomes false. A missing author gives null. Because ignoreList is
     * lazy, it is first read here when the view model is created.
     */
    private val newPostViewModel: NewPostViewModel by viewModel {
        parametersOf(
            intent.getLongExtra(CHANNEL_ID_KEY, 0L),
            intent.getParcelableExtra<Author>(AUTHOR_KEY),
            intent.getBooleanExtra(IS_PRO_KEY, false),
            ignoreList
        )
    }
    /**
     * Created on first use in onCreate, then kept for the activity's lifetime so the same instance
     * receives the forwarded activity results.
     */
    private val cameraManager by lazy { CameraManager() }
    /**
     * Null when createIntent received a null setting. It is passed unchanged to the stock search
     * intent.
     */
    private val stockTagClickSetting by lazy {
        intent.getParcelableExtra<StockTagChoosePageSetting>(
            CUSTOM_GROUP_SEARCH_STYLE_SETTING
        )
    }
    /**
     * A missing extras bundle or a missing array both give an empty list.
     */
    private val ignoreList: List<Long> by lazy {
        intent.extras?.getLongArray(
            IGNORE_BLACK_LIST
        )?.toList() ?: emptyList()
    }

    /**
     * Lazy so that the same callback object is registered with the shared StorageManager instance.
     * Each URI it reports is appended through the view model, which decides whether the image
     * limit is exceeded.
     */
    private val pickImageResult by lazy {
        object : PickImageResult {
            override fun onSuccess(uri: Uri) {
                newPostViewModel.addImage(uri)
            }
        }
    }

    /**
     * Same role as pickImageResult, but for photos captured through cameraManager.
     */
    private val cameraCallback by lazy {
        object : CameraManager.CameraCallback {
            override fun onSuccess(uri: Uri) {
                newPostViewModel.addImage(uri)
            }
        }
    }

    override val viewBindingFactory: (LayoutInflater) -> ForumActivityNewArticleBinding
        get() = ForumActivityNewArticleBinding::inflate

    /**
     * The publish button starts disabled before the text listener exists. Both image callbacks are
     * registered before any activity result can be forwarded to the managers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPublishButton()
        setClick()
        setEditTextListener()
        StorageManager.getInstance().registerCallback(pickImageResult)
        cameraManager.registerCallback(cameraCallback)
        observeImages()
        observeStockTags()
        observePublishState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Non-OK results return here, so neither this screen's own request codes nor the storage
        // and camera managers see cancelled results.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            DELETE_IMAGE_REQUEST_CODE -> {
                // -1 marks a missing position. For example, a preview result carrying 2 deletes
                // the third image in the list.
                val parsePosition = data?.getIntExtra(PARSE_IMAGE_POSITION_KEY, -1) ?: -1
                if (parsePosition != -1) {
                    newPostViewModel.deleteImage(parsePosition)
                }
            }
            PICK_STOCK_TAG_REQUEST_CODE -> {
                val id = data?.getStringExtra(PICK_STOCK_ID_KEY)
                val name = data?.getStringExtra(PICK_STOCK_NAME_KEY)
                // A tag is added only when the search screen returned both an id and a name.
                if (id != null && name != null) {
                    newPostViewModel.addStockTag(StockTag(id, name))
                }
            }
        }

        // Every OK result is forwarded to both managers whatever its request code. Storage and
        // camera requests, which the when above ignores, reach the image callbacks this way.
        StorageManager.getInstance().onActivityResult(requestCode, resultCode, data)
        cameraManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun setEditTextListener() {
        binding.articleEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Any non-empty text enables publishing, including whitespace only. For example, a
            // single space enables the button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val enable = !s.isNullOrEmpty()
                setPublishButtonEnableAndColor(enable)
            }
        })
    }

    /**
     * Enabled state and text colour are always set together, so a disabled button shows the grey
     * colour and an enabled one shows white.
     */
    private fun setPublishButtonEnableAndColor(enable: Boolean) {
        binding.publishButton.enable = enable
        binding.publishButton.setTextColor(
            ContextCompat.getColor(
                this,
                if (enable) R.color.forum_FFFFFF else R.color.forum_l_g_color
            )
        )
    }

    private fun observeStockTags() {
        newPostViewModel.stockTagState.observe(this) { state ->
            if (state !is StockTagState.UpdateStockTag) return@observe
            // The chips are rebuilt from scratch on every update rather than diffed, so the order
            // always matches the list in the state.
            binding.stockTagsFlexboxLayout.removeAllViewsInLayout()
            binding.stockTagsFlexboxLayout.isVisible = (state.list.isNotEmpty())
            state.list.forEach { stockTag ->
                NewArticleStockTag(binding.stockTagsFlexboxLayout.context).apply {
                    // Each chip's click removes its own tag through the view model rather than
                    // removing the view directly.
                    setStockTag(stockTag.stockName) {
                        newPostViewModel.removeStockStag(stockTag)
                    }
                }.also { view ->
                    binding.stockTagsFlexboxLayout.addView(view)
                }
            }
        }
    }

    private fun observeImages() {
        newPostViewModel.imageState.observe(this) { imageState ->
            when (imageState) {
                is ImageState.UpdateImages -> {
                    binding.articleMultipleImageView.isVisible = imageState.list.isNotEmpty()
                    // Tapping an image opens the preview with the full list and the tapped index.
                    // A deletion there returns under DELETE_IMAGE_REQUEST_CODE.
                    binding.articleMultipleImageView.setImage(imageState.list) { _, selectIndex ->
                        val intent = ImagePreviewActivity.createIntent(
                            context = this,
                            imageList = imageState.list,
                            startPosition = selectIndex,
                            isNewPost = true
                        )
                        startActivityForResult(intent, DELETE_IMAGE_REQUEST_CODE)
                    }
                }
                is ImageState.MoreThenMax -> {
                    Toast.makeText(
                        this,
                        getString(R.string.forum_new_post_more_then_max_image),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun observePublishState() {
        newPostViewModel.articlePublishState.observe(this) { state ->
            when (state) {
                is PublishState.PublishSuccess -> {
                    // On success the event is logged, the article is returned under
                    // PUBLISH_ARTICLE_RESULT_KEY, and the screen closes.
                    ForumLogger.logEvent(
                        ForumLoggerEvent.NewPost.NewPostSuccess(
                            accessType = AccessType.getType(newPostViewModel.isPro),
                            channelId = newPostViewModel.author.channelId
                        )
                    )
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(PUBLISH_ARTICLE_RESULT_KEY, state.article)
                    )
                    finish()
                    // Called after finish so the fade replaces the default exit animation.
                    beginTransition()
                }
                is PublishState.PublishError -> {
                    // Failures are logged with a fixed -1 code and the throwable's message, or an
                    // empty string when it has none.
                    ForumLogger.logEvent(
                        ForumLoggerEvent.NewPost.NewPostFail(
                            AccessType.getType(newPostViewModel.isPro),
                            newPostViewModel.author.channelId,
                            -1,
                            state.throwable.message.orEmpty()
                        )
                    )
                    Toast.makeText(this, state.throwable.message, Toast.LENGTH_SHORT).show()
                }
                is PublishState.StartLoading -> ProgressingDialogFragment.showDialogFragment(
                    fragmentManager = supportFragmentManager
                )
                is PublishState.FinishLoading -> ProgressingDialogFragment.hideDialogFragment(
                    fragmentManager = supportFragmentManager
                )
            }
        }
    }

    private fun initPublishButton() {
        setPublishButtonEnableAndColor(false)
    }

    private fun setClick() {
        // Leaving this way sets no result, so the caller receives the default cancelled result.
        binding.backImageView.setOnClickListener {
            ForumLogger.logEvent(
                ForumLoggerEvent.NewPost.NewPostCancel(
                    AccessType.getType(newPostViewModel.isPro),
                    newPostViewModel.author.channelId
                )
            )
            finishAfterTransition()
        }
        binding.tagStockButtonTextView.setOnClickListener {
            // The chosen stock comes back under PICK_STOCK_TAG_REQUEST_CODE with PICK_STOCK_ID_KEY
            // and PICK_STOCK_NAME_KEY.
            val intent = SearchIntentFactory.createIntent(
                context = this,
                searchStyleSetting = stockTagClickSetting,
                iGoToSingleDataPage = StockTagSingleDataPage()
            )
            startActivityForResult(intent, PICK_STOCK_TAG_REQUEST_CODE)
        }
        binding.publishButton.setClickAction {
            // The raw text is sent as typed. The view model reports the outcome through
            // articlePublishState, not through a return value.
            newPostViewModel.publishArticle(
                this,
                binding.articleEditText.text.toString()
            )
        }
        binding.takePhotoButtonTextView.setOnClickListener {
            cameraManager.startToTakePicture(this)
        }
        binding.addPictureTextView.setOnClickListener {
            StorageManager.getInstance().startGetStoragePhoto(this)
        }
    }

    private fun beginTransition() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Together with the override below, this gives every launch from this screen, including the
     * preview and search screens, a fade transition.
     */
    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        beginTransition()
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        beginTransition()
    }

    /**
     * Private keys are filled only by createIntent. Public keys name extras in result intents: the
     * article this screen returns, and the position and stock values it reads back.
     */
    companion object {
        private const val CHANNEL_ID_KEY = "channel_id_key"
        private const val AUTHOR_KEY = "author_key"
        private const val IS_PRO_KEY = "is_pro_key"
        private const val IGNORE_BLACK_LIST = "IGNORE_BLACK_LIST"
        private const val CUSTOM_GROUP_SEARCH_STYLE_SETTING =
            "custom_group_search_style_setting"
        /**
         * Request codes for the two result flows handled in onActivityResult. Storage and camera
         * request codes are handled by their managers.
         */
        private const val DELETE_IMAGE_REQUEST_CODE = 1004
        private const val PICK_STOCK_TAG_REQUEST_CODE = 1005

        const val PUBLISH_ARTICLE_RESULT_KEY = "publish_article_result_key"
        const val PARSE_IMAGE_POSITION_KEY = "parse_image_position_key"
        const val PICK_STOCK_ID_KEY = "pick_stock_id_key"
        const val PICK_STOCK_NAME_KEY = "pick_stock_name_key"

        /**
         * The only place that writes the private extras this activity reads. A null
         * searchStyleSetting is stored as is and read back as null.
         */
        fun createIntent(
            context: Context,
            channelId: Long,
            author: Author,
            isPro: Boolean,
            searchStyleSetting: StockTagChoosePageSetting?,
            ignoreList: List<Long>
        ): Intent {
            return Intent(context, NewPostActivity::class.java).apply {
                this.putExtras(
                    bundleOf(
                        CHANNEL_ID_KEY to channelId,
                        AUTHOR_KEY to author,
                        IS_PRO_KEY to isPro,
                        CUSTOM_GROUP_SEARCH_STYLE_SETTING to searchStyleSetting,
                        // Stored as a primitive long array so that getLongArray can read it back
                        IGNORE_BLACK_LIST to (ignoreList.toLongArray())
                    )
                )
            }
        }
    }
}
