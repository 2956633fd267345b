package cmoney.linenru.stock

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cmoney.linenru.stock.billing.AppProduct
import cmoney.linenru.stock.billing.PurchaseEvent
import cmoney.linenru.stock.databinding.FragmentPurchasingDialogBinding
import cmoney.linenru.stock.extension.openUrlInsideAPP
import cmoney.linenru.stock.model.PurchaseType
import cmoney.linenru.stock.model.WindowsLock
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.utility.Constant
import cmoney.linenru.stock.view.BaseViewBindingActivity
import cmoney.linenru.stock.view.custom.MessageDialog
import cmoney.linenru.stock.viewModel.SubscribeBillingViewModel
import com.privovio.apptemplate.PurchasePage.PurchaseModule.IABImplement
import com.jakewharton.rxbinding2.view.RxView
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.service.UserService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class PurchasingActivity : BaseViewBindingActivity<FragmentPurchasingDialogBinding>() {

    private val iabImplement = IABImplement(this)

    /**
     * Starts with an empty list; setView replaces it with the three page views before attaching
     * the adapter, so the pager never sees the empty list.
     */
    private val imageViewPagerAdapter by lazy {
        ImageViewPagerAdapter(this, mutableListOf())
    }
    /**
     * Holds every click subscription made in setListener so onDestroy can drop them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Guards setListener, which can run on every reconnect because onResume connects again each
     * time the screen resumes.
     */
    private var isListenerSet = false

    override fun getViewBindingFactory(): (LayoutInflater) -> FragmentPurchasingDialogBinding =
        FragmentPurchasingDialogBinding::inflate

    internal val newSubscribeViewModel: SubscribeBillingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setView()

        newSubscribeViewModel.startConnection(activity = this)
    }

    private fun setView() {

        // The price is observed for every user, paid or not; only the buy button's state depends
        // on auth.
        newSubscribeViewModel.priceText.observe(this) { price ->
            binding.textViewPrice.text = price
        }

        // A paid user gets a disabled buy button with the pro background and no recovery button,
        // so the recovery dialog cannot be reached; other users see the icon and the text the view
        // model provides.
        if (UserService.instance.authState == UserAuthState.PAID) {
            binding.buttonBuy.isEnabled = false
            binding.buttonBuy.setBackgroundResource(R.drawable.btn_is_pro)
            binding.buttonRecoverPurchasing.visibility = View.GONE
        } else {
            binding.buttonBuyIcon.visibility = View.VISIBLE
            newSubscribeViewModel.purchaseButtonText.observe(this) { purchaseButtonText ->
                binding.buttonBuyText.text = purchaseButtonText
            }
        }

        val p1 = ImageView(this)
        p1.setImageResource(R.drawable.purchasing_p1)
        val p2 = ImageView(this)
        p2.setImageResource(R.drawable.purchasing_p2)
        val p3 = ImageView(this)
        p3.setImageResource(R.drawable.purchasing_p3)

        // The order of p1, p2 and p3 sets the page positions 0 to 2 that onPageSelected maps to
        // the dot images.
        imageViewPagerAdapter.imageViewGroup = mutableListOf(p1, p2, p3)
        binding.imageViewPager.adapter = imageViewPagerAdapter
        binding.imageViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageSelected(position: Int) {
                // Only positions 0, 1 and 2 change the dot, matching the three pages; any other
                // position keeps the previous dot.
                if (position == 0) {
                    binding.imageViewDot.setImageResource(R.drawable.dot_1)
                } else if (position == 1) {
                    binding.imageViewDot.setImageResource(R.drawable.dot_2)
                } else if (position == 2) {
                    binding.imageViewDot.setImageResource(R.drawable.dot_3)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
        })
    }

    override fun onResume() {
        super.onResume()

        //region google purchase
        iabImplement.connect(object : ServiceConnection {
            // Losing the billing service ends the screen after a short toast instead of leaving
            // buttons that cannot complete a purchase.
            override fun onServiceDisconnected(name: ComponentName) {
                Toast.makeText(this@PurchasingActivity, "連線失敗", Toast.LENGTH_SHORT).show()
                finish()
            }

            // Listeners are wired only once the service is up, so no buy tap can reach the view
            // model before the connection exists.
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                setListener()
            }
        })
        // endregion
    }

    fun setListener() {
        // Without this flag each reconnect would add another click subscription and observer, and
        // a single tap would start several purchases or show duplicate dialogs.
        if (isListenerSet) return
        isListenerSet = true
        //升級訂閱
        RxView.clicks(binding.buttonBuy)
            .throttleFirst(800L, TimeUnit.MILLISECONDS)
            .subscribe {
                // throttleFirst passes only the first tap in each 800 ms window; taps at 0, 300
                // and 900 ms yield handlers at 0 and 900 ms. Any purchaseType other than BILLING
                // or WEB makes the tap do nothing.
                when (newSubscribeViewModel.purchaseType) {
                    PurchaseType.BILLING -> newSubscribeViewModel.purchase(
                        activity = this,
                        product = AppProduct.MONTH_SUBSCRIPTION
                    )
                    PurchaseType.WEB -> {
                        // getPurchaseUrl is a suspend call, so it runs in lifecycleScope, which is
                        // cancelled when the activity is destroyed.
                        lifecycleScope.launch {
                            val url = newSubscribeViewModel.getPurchaseUrl()
                            openUrlInsideAPP(url = url)
                        }
                    }
                    else -> {
                    }
                }
            }
            .addTo(disposables)

        //使用者條款
        RxView.clicks(binding.buttonTerms)
            .throttleFirst(800L, TimeUnit.MILLISECONDS)
            .subscribe {
                openUrlInsideAPP(url = Constant.termsLink)
            }
            .addTo(disposables)

        //隱私權政策
        RxView.clicks(binding.buttonPrivacy)
            .throttleFirst(800L, TimeUnit.MILLISECONDS)
            .subscribe {
                openUrlInsideAPP(url = Constant.privacyLink)
            }
            .addTo(disposables)

        //版權聲明和智慧財產權
        RxView.clicks(binding.buttonCopyRight)
            .throttleFirst(800L, TimeUnit.MILLISECONDS)
            .subscribe {
                openUrlInsideAPP(url = Constant.copyrightLink)
            }
            .addTo(disposables)

        //回復購買
        RxView.clicks(binding.buttonRecoverPurchasing)
            .throttleFirst(800L, TimeUnit.MILLISECONDS)
            .subscribe {
                showRecoveryPurchaseDialog()
            }
            .addTo(disposables)

        // Lock state changes need no handling here
        newSubscribeViewModel.windowsLock.observe(this) { windowsLock ->
            when (windowsLock) {
                WindowsLock.Lock -> {
                }
                WindowsLock.Unlock -> {
                }
            }.exhaustive
        }

        // Only the two failure events produce UI: a dialog showing event.message with a single
        // acknowledge button; success and sale-availability events are ignored here.
        newSubscribeViewModel.purchaseEvent.observe(this) { event ->
            when (event) {
                is PurchaseEvent.PurchaseSuccess -> { }
                is PurchaseEvent.PurchaseFailed -> {
                    val failMessageDialog = MessageDialog(this)
                        .setMessage(event.message)
                    failMessageDialog.addButton(getString(R.string.i_know), MessageDialog.ButtonStyle.DEFAULT)
                    failMessageDialog.create().show()
                }
                is PurchaseEvent.RecoverSuccess -> { }
                is PurchaseEvent.RecoverFailed -> {
                    val failMessageDialog = MessageDialog(this)
                        .setMessage(event.message)
                    failMessageDialog.addButton(getString(R.string.i_know), MessageDialog.ButtonStyle.DEFAULT)
                    failMessageDialog.create().show()
                }
                is PurchaseEvent.AvailableSale -> { }
                is PurchaseEvent.UnableSale -> { }
            }
        }
    }

    private fun showRecoveryPurchaseDialog() {
        // The tap is logged before the dialog is built, so it counts even if the user then
        // cancels.
        FlurryManager.getInstance().logIAPRecoveryPurchaseButton()
        val dialog = MessageDialog(this)
            .setTitle(getString(R.string.no_upgrade_title_recovery_purchase_dialog))
            .setMessage(getString(R.string.recover_purchasing_msg))
            .setCustomerServiceButtonAction(
                "",
                ContextCompat.getDrawable(this, R.drawable.button_customer_service_line_with_title)
            ) {
                // The customer-service button opens its fixed support address as a browsable
                // ACTION_VIEW intent, handled outside this activity.
                val i = Intent()
                i.action = Intent.ACTION_VIEW
                i.addCategory(Intent.CATEGORY_BROWSABLE)
                i.data = Uri.parse("https://support.example/line")
                startActivity(i)
            }

        // Cancel has no action attached, so it leaves the purchase state untouched.
        dialog.addButton(getString(R.string.cancel), MessageDialog.ButtonStyle.CANCEL)

        // Only the confirm button starts recovery; the outcome arrives later through purchaseEvent
        // as RecoverSuccess or RecoverFailed.
        dialog.addButton(getString(R.string.confirm), MessageDialog.ButtonStyle.DEFAULT) {
            newSubscribeViewModel.recoveryPurchase()
        }
        dialog.create().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStop() {
        super.onStop()
        // Auth is refreshed whenever the screen stops, so a purchase made here is reflected once
        // the user leaves.
        newSubscribeViewModel.refreshAppAuth()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing first stops throttled click handlers from calling the view model while the
        // connections are being closed.
        disposables.clear()
        iabImplement.disconnect()
        newSubscribeViewModel.endConnection()
    }

    /**
     * Keeps the page views it is given and reuses the same instances rather than inflating new
     * ones; getCount bounds positions to the list size.
     */
    class ImageViewPagerAdapter(val context: Context, var imageViewGroup: List<ImageView>) :
        PagerAdapter() {
        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            // The stored view is both added to the pager and returned as the key, which is why
            // isViewFromObject can compare view and key directly.
            collection.addView(imageViewGroup[position])
            return imageViewGroup[position]
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return imageViewGroup.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the same instance instantiateItem added, so it can be added again when the
            // user pages back.
            container.removeView(`object` as View)
        }
    }
}
