/*
 * Shows a modal two-button message dialog whose title, message and button labels travel in the
 * fragment arguments, while the confirm and cancel callbacks are kept only in instance fields.
 * newInstance fills both and turns off back-press and outside-touch cancelling. onCreateView reads
 * the strings back, makes the window background transparent with no title bar, and then fills the
 * binding. Either button runs its callback, if one is set, and then dismisses the dialog.
 */
package cmoney.linenru.stock.view.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import cmoney.linenru.stock.databinding.MessageDialogFragmentBinding
import cmoney.linenru.stock.view.BaseViewBindingDialogFragment

class MessageDialogFragment : BaseViewBindingDialogFragment<MessageDialogFragmentBinding>() {

    /**
     * Set only by newInstance and not stored in the arguments, so an instance made any other way
     * has null callbacks and its buttons only dismiss.
     */
    private var confirmOnClick: (() -> Unit)? = null

    private var cancelOnClick: (() -> Unit)? = null

    /**
     * The four lateinit texts are assigned in onCreateView before setDialogText reads them, and
     * reading one earlier throws.
     */
    private lateinit var titleText: String

    private lateinit var messageText: String

    private lateinit var confirmText: String

    private lateinit var cancelText: String

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> MessageDialogFragmentBinding
        get() = MessageDialogFragmentBinding::inflate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call's return value is ignored, and the view handed back below is binding.root.
        super.onCreateView(inflater, container, savedInstanceState)

        // A missing bundle or key gives "", so a dialog built without newInstance shows empty
        // labels instead of failing.
        titleText = arguments?.getString(EXTRA_TITLE, "") ?: ""
        messageText = arguments?.getString(EXTRA_MESSAGE, "") ?: ""
        confirmText = arguments?.getString(EXTRA_CONFIRM, "") ?: ""
        cancelText = arguments?.getString(EXTRA_CANCEL, "") ?: ""

        if (dialog != null && dialog?.window != null) {
            // ColorDrawable(0) is a fully transparent colour, so only the inflated layout is
            // visible.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

        // This must run after the four texts are assigned above.
        this.setDialog()

        return binding.root
    }

    private fun setDialog() {
        this.setDialogText()
        this.setDialogButton()
    }

    private fun setDialogText() {
        binding.titleTextView.text = titleText
        binding.contentTextView.text = messageText
        binding.confirmTextView.text = confirmText
        binding.cancelTextView.text = cancelText
    }

    private fun setDialogButton() {
        binding.confirmTextView.setOnClickListener {
            // The callback runs before dismiss, so it still sees the fragment attached.
            confirmOnClick?.invoke()
            dismiss()
        }
        binding.cancelTextView.setOnClickListener {
            cancelOnClick?.invoke()
            dismiss()
        }
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_MESSAGE = "message"
        private const val EXTRA_CONFIRM = "confirm"
        private const val EXTRA_CANCEL = "cancel"

        fun newInstance(
            title: String,
            message: String,
            confirmText: String = "確認",
            cancelText: String = "取消",
            confirmOnClick: () -> Unit,
            cancelOnClick: () -> Unit
        ): MessageDialogFragment {
            return MessageDialogFragment().also { dialog ->

                dialog.arguments = Bundle().also {
                    it.putString(EXTRA_TITLE, title)
                    it.putString(EXTRA_MESSAGE, message)
                    it.putString(EXTRA_CONFIRM, confirmText)
                    it.putString(EXTRA_CANCEL, cancelText)
                }

                dialog.confirmOnClick = confirmOnClick
                dialog.cancelOnClick = cancelOnClick
                // Without this, the back key or a tap outside would close the dialog with neither
                // callback running.
                dialog.isCancelable = false
            }
        }
    }
}
