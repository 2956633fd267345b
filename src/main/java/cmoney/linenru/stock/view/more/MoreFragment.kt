/*
 * Builds the "More" menu screen. It shows the app version, shows whether the user has paid on the
 * upgrade button, and toggles a keep-screen-on flag. Each other button opens an in-app web page,
 * an external browser, the share sheet, the store listing, the tutorial, the CRM screen or a
 * suggestion dialog. onActivityCreated wires everything once the binding exists: bindData first,
 * then setListeners, then setNewListener. Rx subscriptions collect in one CompositeDisposable that
 * is cleared when the view is destroyed, while the screen-on flag is LiveData tied to the view
 * lifecycle.
 */
package cmoney.linenru.stock.view.more

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.DialogInputSuggestionBinding
import cmoney.linenru.stock.databinding.FragmentMoreBinding
import cmoney.linenru.stock.extension.openPurchasingDialog
import cmoney.linenru.stock.extension.showMessageDialog
import cmoney.linenru.stock.extension.startWithoutTabs
import cmoney.linenru.stock.model.DisplayMessage
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.utility.Constant
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.WebViewFragment
import cmoney.linenru.stock.view.crm.CrmContentActivity
import cmoney.linenru.stock.view.custom.MessageDialog
import cmoney.linenru.stock.view.custom.MessageDialog.ButtonStyle
import cmoney.linenru.stock.view.tutorial.TutorialActivity
import cmoney.linenru.stock.viewModel.MoreViewModel
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.util.LoginHelper
import com.facebook.login.LoginManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.service.UserService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

class MoreFragment : BaseViewBindingFragment<FragmentMoreBinding>() {

    companion object {

        fun newInstance(): MoreFragment {
            return MoreFragment()
        }

    }

    private val viewModel: MoreViewModel by viewModel()
    /**
     * Holds every Rx subscription this fragment makes, including the suggestion dialog's text
     * watcher. clear() disposes them but leaves the container usable, so subscriptions made for a
     * recreated view can still be added.
     */
    private val disposes = CompositeDisposable()

    override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> FragmentMoreBinding
        get() = FragmentMoreBinding::inflate

    /**
     * The host activity exists at this point, so requireActivity() in bindData can reach the
     * window to set the screen-on flag.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindData()
        setListeners()
        setNewListener()
    }

    /**
     * onDestroyView has normally cleared the container already, and clearing an empty
     * CompositeDisposable does nothing.
     */
    override fun onDestroy() {
        disposes.clear()
        super.onDestroy()
    }

    private fun bindData() {
        // Results are moved to the main thread because the subscriber changes views. Only PAID
        // gets the full star and the "already upgraded" text; every other state gets the plain
        // star and the upgrade text. Both branches enable the button, so a paid user can still
        // reach openPurchasingDialog.
        viewModel.authState.observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it == UserAuthState.PAID) {
                binding.buttonUpgrade.text = getText(R.string.already_upgrade_to_official_version)
                binding.buttonUpgrade.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.drawable_icon_star_full),
                    null,
                    null
                )
                binding.buttonUpgrade.isEnabled = true
            } else {
                binding.buttonUpgrade.text = getText(R.string.upgrade_to_official_version)
                binding.buttonUpgrade.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.drawable_icon_star),
                    null,
                    null
                )
                binding.buttonUpgrade.isEnabled = true
            }
        }.addTo(disposes)
        binding.versionTextView.text = viewModel.version
        // Each emission sets the window flag and swaps the icon together, so the window and the
        // icon both follow the view model. A recreated view gets the current value again when it
        // re-observes.
        viewModel.isScreenOn.observe(viewLifecycleOwner) {
            val drawable = if (it) {
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_screenlighton)
            } else {
                ContextCompat.getDrawable(requireContext(), R.drawable.btn_screenlightoff)
            }
            lightScreen(it,requireActivity())
            binding.buttonScreenLight.setCompoundDrawablesWithIntrinsicBounds(
                null,
                drawable,
                null,
                null
            )
        }
    }

    private fun setListeners() {
        RxView.clicks(binding.buttonUpgrade).subscribe {
            openPurchasingDialog()
        }
            .addTo(disposes)

        RxView.clicks(binding.buttonShare).subscribe {
            FlurryManager.getInstance().logMoreFragmentEvent("分享給好友")
            // The shared text is the share_to_friends string, a newline, then share_link. The
            // subject is the app name, and startChooser shows the system picker titled with
            // share_to_friends.
            ShareCompat.IntentBuilder.from(requireActivity())
                .setType("text/plain")
                .setChooserTitle(getString(R.string.share_to_friends))
                .setText(getString(R.string.share_to_friends) + "\n" + getString(R.string.share_link))
                .setSubject(getString(R.string.app_name))
                .startChooser()
        }
            .addTo(disposes)

        RxView.clicks(binding.buttonCourse).subscribe {
            FlurryManager.getInstance().logMoreFragmentEvent("點擊老師小學堂")
            // The course, FB and LINE links come from the view model and open inside the app in
            // WebViewFragment, not in an external browser.
            startWithoutTabs(this,WebViewFragment.newInstance(viewModel.courseLink))
        }
            .addTo(disposes)

        RxView.clicks(binding.buttonFbFans).subscribe {
            FlurryManager.getInstance().logMoreFragmentEvent("點擊老師FB秘密社團")
            startWithoutTabs(this,WebViewFragment.newInstance(viewModel.fbFansLink))
        }
            .addTo(disposes)

        RxView.clicks(binding.buttonLine).subscribe {
            FlurryManager.getInstance().logMoreFragmentEvent("點擊老師LINE")
            startWithoutTabs(this,WebViewFragment.newInstance(viewModel.lineLink))
        }
            .addTo(disposes)

        // No analytics event is logged on tap; showSuggestionDialog logs one only after a
        // successful send.
        RxView.clicks(binding.buttonMail).subscribe {
            showSuggestionDialog()
        }
            .addTo(disposes)

        RxView.clicks(binding.buttonRating).subscribe {
            FlurryManager.getInstance().logMoreFragmentEvent("app評分")
            rateApp()
        }
            .addTo(disposes)

        RxView.clicks(binding.buttonDreamPlayer).subscribe {
            // Constant links leave the app through an ACTION_VIEW intent handled by whatever
            // browser the system picks.
            openUrlInBrowser(Constant.dreamPlayer)
        }
            .addTo(disposes)

        RxView.clicks(binding.buttonLessons).subscribe {
            FlurryManager.getInstance().logMoreFragmentEvent("點擊近期課程")
            openUrlInBrowser(Constant.lessonsLink)
        }
            .addTo(disposes)

        RxView.clicks(binding.buttonTerms).subscribe {
            showWebInsideApp(viewModel.termsLink)
        }
            .addTo(disposes)

        RxView.clicks(binding.buttonPrivacy).subscribe {
            showWebInsideApp(viewModel.privacyLink)
        }
            .addTo(disposes)

        RxView.clicks(binding.buttonCopyright).subscribe {
            showWebInsideApp(viewModel.copyrightLink)
        }
            .addTo(disposes)

        RxView.clicks(binding.buttonCommunityPolicy).subscribe {
            showWebInsideApp(viewModel.communityPolicyLink)
        }
            .addTo(disposes)

        RxView.clicks(binding.buttonInfoTutorial).subscribe {
            startActivity(TutorialActivity.createIntent(requireContext()))
        }
            .addTo(disposes)

        // The paid flag is read from authState.value at click time and passed to the CRM screen as
        // a plain boolean. It does not update later.
        RxView.clicks(binding.buttonGotCrm).subscribe {
            startActivity(
                CrmContentActivity.create(
                    requireContext(),
                    viewModel.authState.value == UserAuthState.PAID
                )
            )
        }
            .addTo(disposes)
        // This is a plain listener, not an Rx one, so it is not in disposes. The tap only asks the
        // view model to toggle; the window flag and icon change when bindData's observer sees the
        // new value.
        binding.buttonScreenLight.setOnClickListener {
            viewModel.clickIsScreenOn()
        }
    }

    private fun setNewListener() {
        // Logout proceeds in order: log the event, ask the server to log out using a bearer header
        // built from the current access token, log out of the Facebook SDK, reset the Crashlytics
        // user id, then run LoginHelper's local logout.
        binding.profileView.setOnLogoutClickListener {
            FlurryManager.getInstance().logMoreFragmentEvent("登出成功")
            // The backend setting holding the current access token comes from Koin's root scope
            val setting = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING)
            UserService.getInstance()
                .logout(setting.accessToken.createAuthorizationBearer())
            LoginManager.getInstance().logOut()
            FirebaseCrashlytics.getInstance().setUserId("")
            LoginHelper.logOut(requireContext())
        }
    }

    private fun showWebInsideApp(url: String) {
        startWithoutTabs(this,WebViewFragment.newInstance(url))
    }

    private fun openUrlInBrowser(url: String) {
        val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(urlIntent)
    }

    private fun showSuggestionDialog() {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val dialog = MessageDialog(requireContext()).setTitle(getString(R.string.give_us_suggestion_title))
        // This local binding shadows the fragment's binding, so inside the lambdas below
        // binding.edittext is the dialog's input field.
        val binding = DialogInputSuggestionBinding.inflate(LayoutInflater.from(requireContext()))
        dialog.addCustomView(binding.root, layoutParams)
        dialog.addButton(getString(R.string.cancel), ButtonStyle.CANCEL)
        // Whatever result sendSuggestion emits is shown through showMessageDialog; the analytics
        // event fires only for SUCCESS.
        val inputButton = dialog.addButton(getString(R.string.confirm), ButtonStyle.DEFAULT) {
            val result = viewModel.sendSuggestion(binding.edittext.text.toString())
            result.subscribe {
                if (it is DisplayMessage.SendSuggestionResult.SUCCESS) {
                    FlurryManager.getInstance().logMoreFragmentEvent("給我們建議")
                }
                showMessageDialog(it)
            }
        }
        // textChanges emits the current text as soon as it is subscribed, so confirm starts
        // disabled on the empty field and is enabled only while the text is non-empty. The
        // subscription sits in disposes, so it lasts until the view is destroyed, not until the
        // dialog closes.
        RxTextView.textChanges(binding.edittext).subscribe {
            inputButton.isEnabled = it.toString().isNotEmpty()
        }
            .addTo(disposes)
        dialog.create().show()
    }

    private fun rateApp() {
        // The market scheme is tried first so that the store app opens. If no activity handles it,
        // ActivityNotFoundException falls back to the web listing, for example a store app that is
        // missing.
        try {
            startActivity(rateIntentForUrl("market://details"))
        } catch (e: ActivityNotFoundException) {
            startActivity(rateIntentForUrl("https://play.google.com/store/apps/details"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Click subscriptions reference views of the binding, and clearing them here stops them
        // from outliving the destroyed view.
        disposes.clear()
    }

    private fun rateIntentForUrl(url: String): Intent {
        // NO_HISTORY drops the store page from the back stack once the user leaves it.
        // NEW_DOCUMENT together with MULTIPLE_TASK opens it as a separate task, not on top of this
        // app.
        val flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, "cmoney.linenru.stock.app")))
        intent.addFlags(flags)

        return intent
    }

    /**
     * FLAG_KEEP_SCREEN_ON acts on the whole activity window, not just this fragment. It stays set
     * after the user leaves this screen until a later call passes false.
     */
    private fun lightScreen(alwaysOn: Boolean, fromActivity: Activity) {
        if (alwaysOn) {
            fromActivity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            fromActivity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

}
