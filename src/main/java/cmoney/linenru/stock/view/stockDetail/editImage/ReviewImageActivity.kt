/*
 * Shows one image full screen, together with a top bar that holds a share button, a back button
 * and a title. The image Uri and file name come in as intent extras, which createIntent packs
 * under two private keys that onCreate reads back. The share button sends the same Uri through an
 * ACTION_SEND chooser and logs the share first. Glide loads the image into the layout's image
 * view.
 */
package cmoney.linenru.stock.view.stockDetail.editImage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ActivityImageReviewBinding
import cmoney.linenru.stock.service.manager.FlurryManager
import com.bumptech.glide.Glide
import com.privovio.apptemplate.moduleview.TopLayoutView

class ReviewImageActivity : AppCompatActivity() {

    private lateinit var binding : ActivityImageReviewBinding
    companion object {
        private const val BUNDLE_IMAGE_URI = "BUNDLE_IMAGE_URI"
        private const val BUNDLE_IMAGE_NAME = "BUNDLE_IMAGE_NAME"
        /**
         * Only the Uri and file name of the ImageInfo are passed, and the keys are private, so
         * callers outside this class should build the intent here.
         */
        fun createIntent(context: Context, imageInfo: ImageInfo): Intent {
            val bundle = Bundle().apply {
                putParcelable(BUNDLE_IMAGE_URI, imageInfo.uri)
                putString(BUNDLE_IMAGE_NAME, imageInfo.fileName)
            }
            return Intent(context, ReviewImageActivity::class.java).apply {
                putExtras(bundle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be inflated and set as content before the top bar and the image view
        // below are looked up through it.
        binding = ActivityImageReviewBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Both values are null when the activity is started without these extras; the Uri then
        // goes to the share intent and to Glide unchanged.
        val imageUri = intent.extras?.getParcelable<Uri>(BUNDLE_IMAGE_URI)
        val imageName = intent.extras?.getString(BUNDLE_IMAGE_NAME)
        TopLayoutView(binding.webTopBarLayout.root, this).apply {
            addRightSecondView(ImageView(this@ReviewImageActivity).apply {
                setImageResource(R.drawable.icon_share)
                setOnClickListener {
                    val intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        // The MIME type is always PNG, whatever kind of file the Uri points to.
                        type = "image/png"
                        putExtra(Intent.EXTRA_STREAM, imageUri)
                    }
                    // The share is logged with the literal stock id "None" before the chooser
                    // opens.
                    FlurryManager.getInstance().logSharedStockId("None")
                    startActivity(Intent.createChooser(intent, getString(R.string.share_photo_to)))
                }
            })

            addBackButton()
            // With no file name extra, the title falls back to the fixed default string.
            addTitle(imageName ?: "圖片預覽")
        }
        initImageView(imageUri)
    }

    /**
     * 初始化圖片顯示
     */
    private fun initImageView(imageUri: Uri?) {
        // Glide is taken from baseContext, and the load runs asynchronously into the full-screen
        // image view.
        val glide = Glide.with(baseContext)
        val requestBuilder = glide.load(imageUri)
        requestBuilder.into(binding.reviewImageActivityImageView)
    }

}
