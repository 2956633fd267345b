/*
 * Hosts the cellphone-binding flow. createIntent packs a BindCellphoneCallback into the intent
 * extras, and onCreate reads it back and places BindCellphoneFragment into frame_layout with it.
 */
package com.privovio.community_white_list.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import com.privovio.community_white_list.R
import com.privovio.community_white_list.callback.BindCellphoneCallback
import com.privovio.community_white_list.databinding.ActivityBindCellPhoneBinding
import com.privovio.community_white_list.model.DefaultBindCellphoneCallbackImpl

class BindCellPhoneActivity : SupportViewBindingActivity<ActivityBindCellPhoneBinding>() {

    override val viewBindingFactory: (LayoutInflater) -> ActivityBindCellPhoneBinding =
        ActivityBindCellPhoneBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // This runs only on a fresh start; after recreation the fragment manager restores the
        // existing fragment, so replacing it again would reset its state. If the extra is missing,
        // no fragment is added.
        if (savedInstanceState == null) intent.extras?.getParcelable<BindCellphoneCallback>(CALL_BACK_KEY)?.let {
            fragmentTransaction.replace(
                R.id.frame_layout,
                BindCellphoneFragment.newtInstance(it)
            )
        }
        fragmentTransaction.commit()
        binding.backImageView.setOnClickListener {
            // Pops the back stack first, so from VerifyFragment this returns to the number entry;
            // with no back stack entry it leaves the activity.
            onBackPressed()
        }

    }

    companion object {
        private const val CALL_BACK_KEY = "call_back_key"

        /**
         * Without a callback argument the default implementation is bundled, so onCreate still
         * finds an extra under CALL_BACK_KEY.
         */
        fun createIntent(
            context: Context,
            bindCellphoneCallback: BindCellphoneCallback = DefaultBindCellphoneCallbackImpl()
        ): Intent {
            return Intent(context, BindCellPhoneActivity::class.java)
                .putExtras(
                    bundleOf(CALL_BACK_KEY to bindCellphoneCallback)
                )
        }
    }
}
