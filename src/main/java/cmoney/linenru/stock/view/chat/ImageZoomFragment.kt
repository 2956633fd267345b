/*
 * Shows one image full screen in a dialog, loaded with Glide from a URL passed in the arguments,
 * with buttons to save it to external storage, share it or close the dialog. newInstance stores
 * the URL, onCreate sets the full-screen style, onCreateView loads the image and wires the click
 * streams, onStart stretches the window, and onDestroyView drops the subscriptions. Save and share
 * both ask for write-storage permission through Nammu and then read the bitmap that photoView is
 * currently showing, so neither works until the image has loaded.
 */
package cmoney.linenru.stock.view.chat

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.FragmentZoomImageBinding
import cmoney.linenru.stock.view.BaseViewBindingDialogFragment

import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

import pl.tajchert.nammu.Nammu
import pl.tajchert.nammu.PermissionCallback

class ImageZoomFragment : BaseViewBindingDialogFragment<FragmentZoomImageBinding>() {

    companion object {
        const val URL_KEY = "urlKey"

        /**
         * Stores the URL under "urlKey", the same string as URL_KEY, which is the key setView
         * reads back; arguments are kept if the fragment is recreated.
         */
        fun newInstance(url: String): ImageZoomFragment {
            val instance = ImageZoomFragment()

            val bundle = Bundle()
            bundle.putString("urlKey", url)
            instance.arguments = bundle

            return instance
        }
    }

    /**
     * Collects every click subscription made in setListener so that onDestroyView can stop them
     * all in one call.
     */
    private val disposable = CompositeDisposable()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentZoomImageBinding get() {
        return FragmentZoomImageBinding::inflate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog style must be set before the dialog is created, so it is set here in onCreate
        // and not later.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setView and setListener both read binding, so they run only after the super call.
        super.onCreateView(inflater, container, savedInstanceState)
        setView()
        setListener()

        return binding.root
    }

    private fun setView() {
        val glideUrl = arguments?.getString("urlKey")
        // With no URL nothing is loaded and the photo view stays empty.
        glideUrl?: return
        Glide.with(this)
            .load(glideUrl)
            .into(binding.photoView)
    }

    private fun setListener() {
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap saves only once.
        RxView.clicks(binding.buttonSave)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                activity?.let {
                    Nammu.askForPermission(
                        it,
                        arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        object : PermissionCallback {
                            override fun permissionGranted() {
                                try {
                                    // The hard cast needs a BitmapDrawable already in photoView;
                                    // if the image is missing or has another drawable type, the
                                    // cast throws and the catch below shows the failure toast.
                                    val bitmap: Bitmap = (binding.photoView.drawable as BitmapDrawable).bitmap
                                    val saveFilePath = Environment.getExternalStorageDirectory().absolutePath  + "/"+"LinenruImage"
                                    val file = File(saveFilePath)
                                    file.mkdirs()
                                    // The name is the current time in epoch milliseconds, so a
                                    // clock reading of 1234 gives 1234.jpg; two saves in the same
                                    // millisecond get the same name.
                                    val timestamp = String.format("%d.jpg", System.currentTimeMillis())
                                    val path = File(file, timestamp)
                                    val out = FileOutputStream(path)
                                    // use closes the stream even if compress throws; quality 100
                                    // is the highest JPEG quality setting.
                                    out.use {
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                                        out.flush()
                                    }
                                    Toast.makeText(requireContext(), "儲存成功" , Toast.LENGTH_SHORT).show()
                                }catch (e:Exception) {
                                    Toast.makeText(requireContext(), "儲存失敗" , Toast.LENGTH_SHORT).show()
                                }
                            }

                            override fun permissionRefused() {

                            }
                        })
                }
            }.addTo(disposable)

        RxView.clicks(binding.imgBtnClose)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Unlike dismiss, this also works after the host's state has been saved and does
                // not throw in that case.
                dismissAllowingStateLoss()
            }
            .addTo(disposable)

        RxView.clicks(binding.imgBtnShare)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                activity?.let {
                    Nammu.askForPermission(
                        it,
                        arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        object : PermissionCallback {
                            override fun permissionGranted() {
                                // Unlike save, a missing or non-bitmap drawable ends the share
                                // without any message.
                                val bitmap: Bitmap = (binding.photoView.drawable as? BitmapDrawable)?.bitmap ?: return
                                // Writes the bitmap into the system image store and returns its
                                // content URI as a string; a null result also ends the share
                                // without any message.
                                val path = MediaStore.Images.Media.insertImage(
                                    requireActivity().contentResolver,
                                    bitmap,
                                    "",
                                    null
                                ) ?: return
                                val imageUri: Uri = Uri.parse(path)
                                val intent = Intent(Intent.ACTION_SEND)
                                intent.putExtra(Intent.EXTRA_STREAM, imageUri)
                                intent.type = "image/*"

                                startActivity(
                                    Intent.createChooser(
                                        intent,
                                        getString(R.string.share_photo_to)
                                    )
                                )
                            }

                            override fun permissionRefused() {

                            }
                        })
                }
            }.addTo(disposable)
    }

    override fun onStart() {
        super.onStart()

        // The window exists only once the dialog is created, so its size is set here to fill the
        // screen in both directions.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onDestroyView() {
        // clear disposes every click subscription but keeps the container usable, so a recreated
        // view can add new ones.
        disposable.clear()
        super.onDestroyView()
    }
}
