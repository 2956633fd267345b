/*
 * Shows a full-screen dialog that previews an image file and lets the user accept or reject it.
 * newInstance stores the path in the arguments, onCreate reads it back and picks the dialog style,
 * onCreateView binds the views, loads the file with Glide and wires the buttons, and onStart
 * stretches the window. Confirm sends the path to the target fragment's onActivityResult with
 * RESULT_OK, then dismisses; cancel only dismisses.
 */
package cmoney.linenru.stock.view.other

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import cmoney.linenru.stock.R
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * One key names both the argument entry and the extra in the result Intent.
 */
private const val IMAGE_FILE_PATH = "file_path"

class DisplayImageFragment : DialogFragment() {


    private lateinit var imageViewDisplay: ImageView
    private lateinit var buttonCancel: Button
    private lateinit var buttonConfirm: Button

    /**
     * Stays null when the fragment has no arguments or the bundle lacks the key.
     */
    private var filePath : String? = null

    private val disposable = CompositeDisposable()

    companion object {
        @JvmStatic
        fun newInstance(filePath: String): DisplayImageFragment {
            val fragment = DisplayImageFragment()
            val args = Bundle()
            args.putString(IMAGE_FILE_PATH, filePath)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            filePath = bundle.getString(IMAGE_FILE_PATH)
        }

        // setStyle has to run before the dialog is built, which happens after onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // Sizing is done after super.onStart, once the dialog window exists, so it fills the
        // screen instead of wrapping its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_display_image, container, false)
        imageViewDisplay = view.findViewById(R.id.imageView_display)
        buttonCancel = view.findViewById(R.id.button_cancel)
        buttonConfirm = view.findViewById(R.id.button_confirm)

        Glide.with(this)
                .load(File(filePath))
                .into(imageViewDisplay)

        setListener(view)

        return view
    }

    private fun setListener(view: View) {
        // throttleFirst passes only the first click in each one-second window, so taps at 0 ms and
        // 400 ms dismiss once.
        RxView.clicks(buttonCancel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    dismiss()
                }.addTo(disposable)

        RxView.clicks(buttonConfirm)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // With no target fragment the result is dropped, but the dialog still closes.
                    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra(IMAGE_FILE_PATH, filePath))
                    dismiss()
                }.addTo(disposable)
    }


}
