/*
 * Shows a swipeable full-screen preview of images passed in an Intent, with optional delete and
 * save-to-gallery actions. createIntent packs the image list, a start position and a new-post
 * flag, and onCreate reads them back and hands the list to ImagePreviewViewModel. Each emission of
 * imageSrc refills ImageAdapter and moves the ViewPager to viewModel.currentPosition, which page
 * swipes keep up to date and the delete result reads. Saving checks the write-storage permission
 * first, then asks the view model to download, and reports the outcome when isDownloadSuccess
 * emits.
 */
package com.privovio.stockauthorityforum.view.imagepreview

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.privovio.stockauthorityforum.R
import com.privovio.stockauthorityforum.databinding.ForumActivityImagePreviewBinding
import com.privovio.stockauthorityforum.model.data.Image
import com.privovio.stockauthorityforum.utils.extfun.setPreventDoubleClickListener
import com.privovio.stockauthorityforum.view.SupportViewBindingActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImagePreviewActivity:SupportViewBindingActivity<ForumActivityImagePreviewBinding>() {

    override val viewBindingFactory: (LayoutInflater) -> ForumActivityImagePreviewBinding
        get() = ForumActivityImagePreviewBinding::inflate

    private val viewModel: ImagePreviewViewModel by viewModel()

    /**
     * Starts empty; pages appear only after imageSrc emits and updateList fills it.
     */
    private val imageAdapter: ImageAdapter by lazy {
        val list = mutableListOf<Image>()
        return@lazy ImageAdapter(supportFragmentManager, list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setSrc and observeSrc so the first emission jumps to the requested page; a
        // missing extra means page 0.
        viewModel.currentPosition = intent.getIntExtra(IMAGE_START_POSITION_KEY, 0)
        binding.deleteImageTextView.isVisible = intent.getBooleanExtra(IMAGE_FROM_NEW_POST_KEY,false)
        // A missing list extra becomes an empty list, so the pager simply shows no pages.
        val list = intent.getParcelableArrayListExtra<Image>(IMAGE_LIST_KEY) ?: arrayListOf()
        viewModel.setSrc(list)

        observeSrc()
        setupViewPager()
        setClickListener()
        observeDownloadSuccess()

        setDeleteButton()
    }

    private fun setDeleteButton(){
        binding.deleteImageTextView.setOnClickListener {
            val intent = Intent()
            // The caller gets the index of the page on screen under this literal key, which is not
            // one of the companion constants.
            intent.putExtra("parse_image_position_key",viewModel.currentPosition)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun setupViewPager(){
        binding.imageViewPager.adapter = imageAdapter
        binding.imageViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps the view model's position in step with swipes, so the delete result and
                // any later emission use the visible page.
                viewModel.currentPosition = position
            }
        })
    }

    private fun observeSrc(){
        viewModel.imageSrc.observe(this){
            imageAdapter.updateList(it)
            // Runs on every emission, so the pager is placed again at currentPosition each time
            // the list is delivered.
            binding.imageViewPager.setCurrentItem(viewModel.currentPosition)
        }
    }

    private fun observeDownloadSuccess(){
        viewModel.isDownloadSuccess.observe(this){
            binding.progressBar.isGone = true
            // Comparing with true treats a null value the same as a failed save.
            val msg = if(it == true){
                // Notifies observers of the external images collection so other apps can see the
                // new file.
                contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,null)
                getString(R.string.forum_image_save_success)
            }else{
                getString(R.string.forum_image_save_fail)
            }
            Toast.makeText(this,msg,Toast.LENGTH_SHORT).show()
        }
    }

    private fun setClickListener(){
        binding.closeImageView.setPreventDoubleClickListener {
            finishAfterTransition()
        }

        binding.downloadView.setPreventDoubleClickListener {
            // The spinner is shown first and hidden again when permission is not yet held; in that
            // case no save starts from this tap.
            binding.progressBar.isGone = false
            if(!requestPermission()){
                binding.progressBar.isGone = true
                return@setPreventDoubleClickListener
            }

            viewModel.downloadPicture(this)
        }
    }

    override fun finish() {
        super.finish()
        // Applies the fade to every exit, including the delete result and the close button.
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out)
    }

    // Returns true when write permission is already held; otherwise asks for it and returns false.
    private fun requestPermission(): Boolean {
        // Despite its name, granted is true when the permission is missing, so that branch asks
        // for it without waiting and returns false.
        val granted = (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
                != PackageManager.PERMISSION_GRANTED)
        return if (granted) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSION_REQUEST_CODE
            )
            false
        } else {
            true
        }
    }

    companion object{
        private const val IMAGE_LIST_KEY = "image_list_key"
        private const val IMAGE_START_POSITION_KEY = "image_start_position_key"
        private const val IMAGE_FROM_NEW_POST_KEY = "image_from_new_post_key"
        private const val PERMISSION_REQUEST_CODE = 1001
        fun createIntent(context: Context,imageList:List<Image>,startPosition:Int = 0,isNewPost:Boolean = false):Intent{
            return Intent(context,ImagePreviewActivity::class.java).apply {
                // The list is copied into an ArrayList because putParcelableArrayListExtra
                // requires that type.
                putParcelableArrayListExtra(IMAGE_LIST_KEY, ArrayList(imageList))
                putExtra(IMAGE_START_POSITION_KEY,startPosition)
                putExtra(IMAGE_FROM_NEW_POST_KEY,isNewPost)
            }
        }
    }

}
