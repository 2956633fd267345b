/*
 * Drives the verification code screen for one phone number and a callback, both passed in through
 * arguments. When the view is created, it asks the view model to bind the phone. It then passes
 * every text change to the view model and reacts to three LiveData streams: input validity, the
 * resend countdown and the verification result. Tapping next step locks the screen with a child
 * ProgressDialog and sends the entered code. Each handled result unlocks the screen before showing
 * a toast or a dialog. lockWindows and unlockWindows both look up the dialog by ProgressDialog.TAG
 * in childFragmentManager.
 */
package com.privovio.community_white_list.view

import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.privovio.community_white_list.R
import com.privovio.community_white_list.callback.BindCellphoneCallback
import com.privovio.community_white_list.databinding.FragmentVerifyBinding
import com.privovio.community_white_list.usecase.VerifyEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 輸入驗證碼
 */
class VerifyFragment : SupportViewBindingFragment<FragmentVerifyBinding>() {

    /**
     * newInstance stores the callback under CALL_BACK_KEY, and it is read back with getParcelable,
     * so it must be a Parcelable.
     */
    companion object {
        private const val CELLPHONE_PARAM = "cell_phone_param"
        private const val CALL_BACK_KEY = "call_back_key"
        fun newInstance(
            cellPhoneNumber: String,
            callback: BindCellphoneCallback
        ): VerifyFragment {
            return VerifyFragment().apply {
                arguments = bundleOf(
                    CELLPHONE_PARAM to cellPhoneNumber,
                    CALL_BACK_KEY to callback
                )
            }
        }
    }

    private val viewModel: VerifyViewModel by viewModel()

    /**
     * Read once, on first use. It is null when the fragment was created without newInstance, and
     * then every step that needs the phone number does nothing.
     */
    private val cellphone: String? by lazy {
        arguments?.getString(CELLPHONE_PARAM)
    }

    /**
     * Null if the arguments lack a Parcelable under CALL_BACK_KEY; then a successful verification
     * still shows the toast but notifies no one.
     */
    private val bindCellphoneCallback: BindCellphoneCallback? by lazy {
        arguments?.getParcelable(CALL_BACK_KEY)
    }

    /**
     * Gives the base class the inflate call it uses to create binding.
     */
    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentVerifyBinding
        get() = { inflater, viewGroup, value ->
            FragmentVerifyBinding.inflate(inflater, viewGroup, value)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //初次進入先執行一次取得驗證碼
        cellphone?.let(viewModel::bindPhone)

        //設置下一步按鈕
        setNextStepButton()

        //設置文字改變偵聽器
        setTextChangeListener()

        //驗證輸入值
        observeInputState()

        //驗證驗證碼
        observeVerifyEvent()

        //觀察驗證碼發送剩餘時間
        observeRemainingTime()

        //呈現當前手機號碼
        initCellphone()

        //重新發送驗證碼點擊偵聽器
        resendVerifyClickListener()
    }

    /**
     * 呈現當前手機號碼
     */
    private fun initCellphone() {
        // Only spaces become dashes, so "912 345 678" is shown as "+886 912-345-678".
        val cellphone = cellphone ?: return
        val cellPhoneProcess = "+886 " + cellphone.replace(' ', '-')
        binding.phoneNumberTextView.text = cellPhoneProcess
    }

    /**
     * 觀察驗證碼發送剩餘時間
     */
    private fun observeRemainingTime() {
        // Resend is enabled only when the countdown is exactly 0. The seconds suffix is always
        // appended, so 0 shows as "(0 秒)".
        viewModel.verifyResendRemainingSec.observe(viewLifecycleOwner) { remainingSec ->
            binding.resendVerifyCodeTextView.isEnabled =
                remainingSec == 0
            binding.resendVerifyCodeTextView.text = getString(R.string.resend_verify_code) +
                    "(${remainingSec} 秒)"
        }
    }

    /**
     * 重新發送驗證碼點擊偵聽器
     */
    private fun resendVerifyClickListener() {
        binding.resendVerifyCodeTextView.setOnClickListener {
            // Stops a new code request while the countdown is still running.
            if (it.isEnabled) {
                cellphone?.let(viewModel::bindPhone)
            }
        }
    }

    /**
     * 驗證輸入值
     */
    private fun observeInputState() {
        // Correct enables next step, hides resend and uses the dark text color. Wrong does the
        // reverse. Any other event type leaves the views as they are.
        viewModel.phoneInputEvent.observe(viewLifecycleOwner) { event ->
            if (event is MobilePhoneInputEvent.Correct) {
                binding.nextStepTextView.isEnabled = true
                binding.resendVerifyCodeTextView.visibility = View.GONE
                setNextStepTextColor(R.color.color_212121)
            } else if (event is MobilePhoneInputEvent.Wrong) {
                binding.nextStepTextView.isEnabled = false
                binding.resendVerifyCodeTextView.visibility = View.VISIBLE
                setNextStepTextColor(R.color.color_7A7A7A)
            }
        }
    }

    /**
     * 驗證發送驗證碼結果
     */
    private fun observeVerifyEvent() {
        // Every branch unlocks first, so the progress dialog opened by the next step button is
        // closed before any result is shown.
        viewModel.verifyEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                VerifyEvent.Success -> {
                    unlockWindows()
                    // The callback gets the activity only while the fragment is still attached.
                    this.activity?.let { activity ->
                        bindCellphoneCallback?.onSuccess(activity)
                    }
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.bind_cellphone_success),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                VerifyEvent.VerifyTimeOut -> {
                    unlockWindows()
                    showVerifyTimeOutDialog()
                }

                is VerifyEvent.WrongVerifyCode -> {
                    unlockWindows()
                    showVerifyWrongDialog(event.verifyError.message)
                }
            }
        }
    }

    /**
     * The positive button asks for a new code through bindPhone. The negative button only closes
     * the dialog.
     */
    private fun showVerifyTimeOutDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.verify_timeout))
            .setMessage(getString(R.string.please_resend_verify_code))
            .setNegativeButton(getString(R.string.back)) { _, _ ->

            }
            .setPositiveButton(getString(R.string.resend_verify)) { _, _ ->
                cellphone?.let(viewModel::bindPhone)
            }
            .show()
    }

    /**
     * When errorMessage is null, the dialog shows only its title and button.
     */
    private fun showVerifyWrongDialog(errorMessage: String?) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.verify_error)
            .setMessage(errorMessage)
            .setPositiveButton(R.string.cancel) { _, _ ->

            }
            .show()
    }

    /**
     * 設置文字改變偵聽器
     */
    private fun setTextChangeListener() {
        binding.verifyInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change passes the whole current text, not just the edited part. Null text
                // returns without an update.
                viewModel.updatePhoneInputEvent(s?.toString() ?: return)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * 設置下一步按鈕
     */
    private fun setNextStepButton() {
        // The screen stays locked until verifyEvent emits one of the three handled results. If
        // cellphone is null, nothing is sent and the lock remains.
        binding.nextStepTextView.setOnClickListener {
            if (it.isEnabled) {
                lockWindows()
                cellphone?.let { value ->
                    viewModel.sendVerifyCode(
                        cellPhoneNumber = value,
                        verifyCode = binding.verifyInputEditText.text.toString()
                    )
                }
            }
        }
    }

    /**
     * 鎖定畫面
     */
    private fun lockWindows() {
        // A new dialog is added unless a ProgressDialog under this tag exists, is not being
        // removed and has a dialog that is showing.
        val tag = ProgressDialog.TAG
        val fragment = childFragmentManager.findFragmentByTag(tag)
        val needAdding = if (fragment == null) {
            true
        } else if (fragment.isRemoving) {
            true
        } else if (fragment is ProgressDialog && fragment.dialog?.isShowing == true) {
            false
        } else {
            true
        }
        if (needAdding) {
            ProgressDialog
                .newInstance()
                .show(childFragmentManager, tag)
        }
    }

    /**
     * 畫面解鎖
     */
    private fun unlockWindows() {
        // Dismisses only a ProgressDialog that is showing and not already being removed.
        // dismissAllowingStateLoss lets this run even after state has been saved.
        val tag = ProgressDialog.TAG
        val fragment = childFragmentManager.findFragmentByTag(tag)
        val needRemoving = if (fragment == null) {
            false
        } else if (fragment.isRemoving) {
            false
        } else if (fragment is ProgressDialog && fragment.dialog?.isShowing == true) {
            true
        } else {
            false
        }
        if (needRemoving) {
            (fragment as ProgressDialog).dismissAllowingStateLoss()
        }
    }

    /**
     * 設置下一步按鈕文字顏色
     * @param colorId color id
     */
    private fun setNextStepTextColor(@ColorRes colorId: Int) {
        // When the fragment is detached, context is null and the color stays unchanged.
        context?.let {
            binding.nextStepTextView.setTextColor(ContextCompat.getColor(it, colorId))
        }
    }
}
