/*
 * A screen for entering a cellphone number before verification. Each text change is sent to
 * BindCellPhoneViewModel for checking, then reformatted in place with Taiwan number formatting.
 * The view model's phoneInputEvent enables or disables the next-step text. A click on the enabled
 * next step replaces this fragment with VerifyFragment in the parent fragment manager, passing on
 * the typed number and the callback from this fragment's arguments. onViewCreated installs the
 * watcher, the observer and the click listener in that order.
 */
package com.privovio.community_white_list.view

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.privovio.community_white_list.R
import com.privovio.community_white_list.callback.BindCellphoneCallback
import com.privovio.community_white_list.databinding.FragmentBindCellPhoneBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class BindCellphoneFragment : SupportViewBindingFragment<FragmentBindCellPhoneBinding>() {

    private val viewModel by viewModel<BindCellPhoneViewModel>()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBindCellPhoneBinding =
        FragmentBindCellPhoneBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPhoneEditText()
        observePhoneNumber()
        onNextStep()
    }

    /**
     * 電話號碼input狀態。如為正確，進入下一步
     */
    private fun observePhoneNumber() {
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and is not duplicated when the view is recreated.
        viewModel.phoneInputEvent.observe(viewLifecycleOwner) {
            when (it) {
                is MobilePhoneInputEvent.Wrong -> {
                    // The click handler also checks isEnabled, so a Wrong event both greys the
                    // text and blocks navigation until a Correct event arrives.
                    binding.nextStepTextView.isEnabled = false
                    setNextStepTextColor(R.color.color_7A7A7A)

                }
                is MobilePhoneInputEvent.Correct -> {
                    binding.nextStepTextView.isEnabled = true
                    setNextStepTextColor(R.color.color_212121)

                }
            }
        }
    }

    /**
     * 電話號碼有改變時，有加上"-"
     */
    private fun reformatPhone() {
        val inputChar = binding.mobilePhoneInputEditText.text.toString()
        try {
            val country = "TW"
            // formatNumber can return null when it cannot format the input; the raw text is then
            // kept as it is.
            var phoneNumber = PhoneNumberUtils.formatNumber(inputChar, country)
            if (phoneNumber == null) {
                phoneNumber = inputChar
            }
            // setText fires the watcher again, so rewriting only when the text differs lets a pass
            // that leaves it unchanged end the cycle.
            if (inputChar != phoneNumber) {
                binding.mobilePhoneInputEditText.setText(phoneNumber)
                // setText moves the cursor to the start, so it is placed after the last character
                // to let typing continue.
                binding.mobilePhoneInputEditText.setSelection(binding.mobilePhoneInputEditText.length())
            }
        } catch (throwable: Exception) {
            // On any exception from formatting, the field is reset to the text read before the
            // attempt.
            binding.mobilePhoneInputEditText.setText(inputChar)
        }
    }

    /**
     * 點擊下一步，傳遞callback
     */
    private fun onNextStep() {
        binding.nextStepTextView.setOnClickListener {
            if (it.isEnabled) {
                jumpToVerifyFragment()
            }
        }
    }

    /**
     * 跳到驗證頁
     */
    private fun jumpToVerifyFragment() {
        val parentFragmentManager = parentFragmentManager
        val fragmentTransaction = parentFragmentManager.beginTransaction()
        // The number is passed as shown in the field, so it includes any dashes added by
        // reformatPhone. If the arguments hold no callback, no replace is queued, but the
        // transaction is still committed with a back stack entry.
        arguments?.getParcelable<BindCellphoneCallback>(CALL_BACK_KEY)?.let {
            fragmentTransaction.replace(
                R.id.frame_layout,
                VerifyFragment.newInstance(binding.mobilePhoneInputEditText.text.toString(), it)
            )
        }
        fragmentTransaction.setReorderingAllowed(true)
        // The back stack entry makes back from VerifyFragment return to this screen instead of
        // leaving the activity.
        fragmentTransaction.addToBackStack(fragmentTransaction.javaClass.simpleName)
        fragmentTransaction.commit()
    }

    /**
     * 下一步文字顏色
     */
    private fun setNextStepTextColor(color: Int) {
        // Skipped when the fragment is not attached to a context, since a colour cannot be
        // resolved without one.
        context?.let {
            binding.nextStepTextView.setTextColor(ContextCompat.getColor(it, color))
        }
    }

    /**
     * 取得輸入的電話號碼
     *
     */
    private fun setPhoneEditText() {
        binding.mobilePhoneInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                inputContent: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // A cleared field is checked as an empty number, so the next button is disabled.
                // The text is checked before reformatPhone runs in afterTextChanged. When
                // reformatting rewrites the text, this runs again with the formatted value.
                viewModel.checkMobilePhoneState(inputContent ?: "")
            }

            // Formatting runs after onTextChanged has already sent the unformatted text for
            // checking.
            override fun afterTextChanged(s: Editable?) {
                reformatPhone()
            }

        })

    }

    companion object {
        private const val CALL_BACK_KEY = "call_back_key"

        /**
         * Keeping the callback in arguments lets it survive fragment recreation, so
         * jumpToVerifyFragment can read it back under the same key.
         */
        fun newtInstance(callback: BindCellphoneCallback): BindCellphoneFragment {
            return BindCellphoneFragment().apply {
                arguments = bundleOf(CALL_BACK_KEY to callback)
            }
        }
    }
}
