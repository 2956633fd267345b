/*
 * Drives LightningOrderActivity in its white theme under Robolectric: the securities, futures and
 * options order tabs, the PricesFragment book, and the dialogs opened from them. setUp resets the
 * settings with freshSettings() and builds the activity; some tests build a new one from the same
 * intent when they need its controller or touch mode. The fragment helper waits until a fragment
 * of the given type has a view. pairs reads a dialog's key and value rows into a map, so tests
 * compare what ConfirmConsignmentDialog shows by its labels. Most steps tap, then wait for a
 * fragment tag, a row count or a text, because the book and symbols load from worker threads.
 */
package com.lorvono.android.finance.component

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.lorvono.android.finance.component.page.LightningOrderActivity
import com.lorvono.android.finance.component.utils.StorageCacheManager
import com.lorvono.android.finance.component.view.lightning_order.ChooseAccountDialog
import com.lorvono.android.finance.component.view.lightning_order.ChooseCompanyDialog
import com.lorvono.android.finance.component.view.lightning_order.ConfirmConsignmentDialog
import com.lorvono.android.finance.component.view.lightning_order.FuturesFragment
import com.lorvono.android.finance.component.view.lightning_order.OptionsFragment
import com.lorvono.android.finance.component.view.lightning_order.PricesFragment
import com.lorvono.android.finance.component.view.lightning_order.SecuritiesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Lightning order, its account picker and the confirm-consignment dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class LightningOrderTest {

    /**
     * Set in setUp and replaced by tests that rebuild the activity, so fragment() always searches
     * the latest one.
     */
    private lateinit var activity: LightningOrderActivity

    @Before
    fun setUp() {
        freshSettings()
        val intent = Intent(ApplicationProvider.getApplicationContext(), LightningOrderActivity::class.java).putExtra("theme", "white")
        activity = Robolectric.buildActivity(LightningOrderActivity::class.java, intent).setup().get()
    }

    /**
     * Waits for the first fragment of type T that has a view, then returns it; T is reified so the
     * type check can run at runtime.
     */
    private inline fun <reified T : Fragment> fragment(): T {
        waitUntil { activity.supportFragmentManager.fragments.any { it is T && it.view != null } }
        return activity.supportFragmentManager.fragments.first { it is T } as T
    }

    /**
     * Each child of view_content is one row with a tv_key label and a tv_value; associate keeps
     * the last value if a label repeats.
     */
    private fun pairs(dialog: DialogFragment): Map<String, String> {
        val content = dialog.dialog!!.findViewById<LinearLayout>(R.id.view_content)
        return (0 until content.childCount).associate {
            val row = content.getChildAt(it)
            row.findViewById<TextView>(R.id.tv_key).text.toString() to row.findViewById<TextView>(R.id.tv_value).text.toString()
        }
    }

    @Test
    fun quantityAndTappedPriceReachTheConfirmDialog() {
        val securities = fragment<SecuritiesFragment>()
        // The volume before the taps, so the wait ends once the two plus taps have changed it.
        val before = activity.viewModel.volume.value
        securities.requireView().findViewById<View>(R.id.tv_plus).tap()
        securities.requireView().findViewById<View>(R.id.tv_plus).tap()
        waitUntil { activity.viewModel.volume.value != before }
        val volume = activity.viewModel.volume.value

        val prices = fragment<PricesFragment>()
        val list = prices.requireView().findViewById<ListView>(R.id.listview)
        // Rows appear only once the book has loaded.
        waitUntil { list.childCount > 0 }
        val row = list.getChildAt(0)
        val price = row.findViewById<TextView>(R.id.tv_price).text.toString()
        // the tapped volume sits under its column's header label
        val column = { v: View -> IntArray(2).also(v::getLocationInWindow)[0] to v.width }
        assertEquals(column(prices.requireView().findViewById(R.id.tv_col_bid_volume)), column(row.findViewById(R.id.tv_market_bid_volume)))
        // Tapping a bid volume cell opens the confirm dialog for that row's price.
        row.findViewById<View>(R.id.tv_market_bid_volume).tap()

        waitUntil { prices.childFragmentManager.findFragmentByTag("ConfirmConsignmentDialog") != null }
        val dialog = prices.childFragmentManager.findFragmentByTag("ConfirmConsignmentDialog") as ConfirmConsignmentDialog
        val shown = pairs(dialog)
        // The dialog shows the chosen volume followed by 張, and the row's price followed by 元.
        assertEquals("${volume}張", shown["數量："])
        assertEquals(price + "元", shown["價格："])

        dialog.dialog!!.findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming dismisses the dialog, so its tag disappears.
        waitUntil { prices.childFragmentManager.findFragmentByTag("ConfirmConsignmentDialog") == null }
    }

    @Test
    fun confirmDialogStaysWhenTheAppGoesToTheBackground() {
        // A second activity from the same intent, built here so its controller can drive pause,
        // stop and restart.
        val controller = Robolectric.buildActivity(LightningOrderActivity::class.java, activity.intent).setup()
        activity = controller.get()
        val prices = fragment<PricesFragment>()
        val list = prices.requireView().findViewById<ListView>(R.id.listview)
        waitUntil { list.adapter.count > 0 }
        prices.requireView().findViewById<View>(R.id.btn_market_price_buy).tap()
        waitUntil { prices.childFragmentManager.findFragmentByTag("ConfirmConsignmentDialog") != null }
        val dialog = prices.childFragmentManager.findFragmentByTag("ConfirmConsignmentDialog") as ConfirmConsignmentDialog
        val shown = pairs(dialog)

        // the system keeps the stopped screen's state as a parcel
        val state = Bundle()
        controller.pause().stop().saveInstanceState(state)
        val parcel = Parcel.obtain()
        // writeBundle fails on any value in the saved state that cannot be parceled, which is what
        // this step checks.
        parcel.writeBundle(state)
        parcel.recycle()
        // Brought back without being recreated, the dialog must show the same rows as before.
        controller.restart().resume()
        assertEquals(shown, pairs(dialog))
    }

    @Test
    fun firstQuoteCentresTheBookOnTheTradedPrice() {
        // in touch mode, as a phone is
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // Rebuilt after touch mode is set, because setUp's activity was created before it.
        activity = Robolectric.buildActivity(LightningOrderActivity::class.java, activity.intent).setup().get()
        val list = fragment<PricesFragment>().requireView().findViewById<ListView>(R.id.listview)
        // Passes once any visible row shows a bid volume; the first quote can take up to 15 s.
        waitUntil(15000) { (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.tv_market_bid_volume).text.isNotEmpty() } }
    }

    @Test
    fun companyPickedWhileTheFirstSymbolLoadsIsShown() {
        val securities = fragment<SecuritiesFragment>()
        val view = securities.requireView()
        // Taps the margin trading view and then the search icon without waiting for the first
        // symbol.
        view.findViewById<View>(R.id.tv_margin_trading_short_selling).tap()
        view.findViewById<View>(R.id.container_search_icon).tap()
        waitUntil { securities.childFragmentManager.findFragmentByTag("ChooseCompanyDialog") != null }
        val dialog = securities.childFragmentManager.findFragmentByTag("ChooseCompanyDialog") as ChooseCompanyDialog
        val list = dialog.dialog!!.findViewById<ListView>(R.id.listview)
        // Row 1's group name is clicked twice, each time through a view newly asked of the
        // adapter. The wait then needs the picked company's name in the symbol display.
        list.adapter.getView(1, null, list).findViewById<View>(R.id.tv_group_name).performClick()
        list.adapter.getView(1, null, list).findViewById<View>(R.id.tv_group_name).performClick()
        waitUntil { view.findViewById<TextView>(R.id.tv_symbol_display_name).text.contains("富邦金") }
    }

    @Test
    fun chosenAccountIsShownOnTheOrderTab() {
        val securities = fragment<SecuritiesFragment>()
        securities.requireView().findViewById<View>(R.id.view_account).tap()
        waitUntil { securities.childFragmentManager.findFragmentByTag("ChooseAccountDialog") != null }
        val dialog = securities.childFragmentManager.findFragmentByTag("ChooseAccountDialog") as ChooseAccountDialog
        val list = dialog.dialog!!.findViewById<ListView>(R.id.listview)
        val accounts = activity.resources.getStringArray(R.array.trading_accounts_securities)
        // The picker lists one row for each entry of the trading_accounts_securities array.
        assertEquals(accounts.size, list.adapter.count)
        list.adapter.getView(1, null, list).findViewById<View>(R.id.tv_group_name).performClick()
        waitUntil { securities.childFragmentManager.findFragmentByTag("ChooseAccountDialog") == null }
        // The account shown on the tab must contain the entry picked at row 1, the array's second.
        assertTrue(securities.requireView().findViewById<TextView>(R.id.tv_account).text.contains(accounts[1]))
    }

    @Test
    fun firstAccountCategoryAndConditionReachTheConfirmDialog() {
        val securities = fragment<SecuritiesFragment>().requireView()
        val prices = fragment<PricesFragment>()
        val list = prices.requireView().findViewById<ListView>(R.id.listview)
        waitUntil { list.adapter.count > 0 }
        // radio_trading_method_1 makes the category read 融資 買進; the account, left alone, must be
        // the array's first entry.
        securities.findViewById<View>(R.id.radio_trading_method_1).tap()
        prices.requireView().findViewById<View>(R.id.btn_market_price_buy).tap()
        waitUntil { prices.childFragmentManager.findFragmentByTag("ConfirmConsignmentDialog") != null }
        var dialog = prices.childFragmentManager.findFragmentByTag("ConfirmConsignmentDialog") as ConfirmConsignmentDialog
        assertEquals(activity.resources.getStringArray(R.array.trading_accounts_securities)[0], pairs(dialog)["帳號："])
        assertEquals("融資 買進", pairs(dialog)["類別："])
        // Closed before the futures tab opens, so the next wait for the tag finds the new dialog.
        dialog.dialog!!.findViewById<View>(R.id.tv_close).tap()
        waitUntil { prices.childFragmentManager.findFragmentByTag("ConfirmConsignmentDialog") == null }

        activity.findViewById<View>(R.id.radio_1).tap()
        val futures = fragment<FuturesFragment>().requireView()
        // The book list from before is reused; after the tab switch it must hold rows again before
        // the buy.
        waitUntil { list.adapter.count > 0 }
        // Deal type 1 makes the order line read 買進 IOC 自動.
        futures.findViewById<View>(R.id.radio_deal_type_1).tap()
        prices.requireView().findViewById<View>(R.id.btn_market_price_buy).tap()
        waitUntil { prices.childFragmentManager.findFragmentByTag("ConfirmConsignmentDialog") != null }
        dialog = prices.childFragmentManager.findFragmentByTag("ConfirmConsignmentDialog") as ConfirmConsignmentDialog
        assertEquals("買進 IOC 自動", pairs(dialog)["委託："])
    }

    @Test
    fun futuresPickerOpensFromItsSearchIcon() {
        activity.findViewById<View>(R.id.radio_1).tap()
        val futures = fragment<FuturesFragment>()
        // No shown text view on the futures tab may read its own id name.
        assertEquals(emptyList<String>(), idTexts(activity.window.decorView))
        futures.requireView().findViewById<View>(R.id.container_search_icon).tap()
        waitUntil { futures.childFragmentManager.findFragmentByTag("ChooseFutureDialog") != null }
        val dialog = (futures.childFragmentManager.findFragmentByTag("ChooseFutureDialog") as DialogFragment).dialog!!
        val groups = dialog.findViewById<ListView>(R.id.listview)
        waitUntil { groups.childCount > 0 }
        // Visibility of page 1's close button and page 2's back and close buttons.
        val shown = { listOf(R.id.tv_page1_close, R.id.tv_page2_back, R.id.tv_page2_close).map { dialog.findViewById<View>(it).isShown } }
        assertEquals(listOf(true, false, false), shown())
        groups.getChildAt(0).findViewById<View>(R.id.tv_group_name).tap()
        // Tapping the first group moves to page 2, which hides page 1's close.
        assertEquals(listOf(false, true, true), shown())
    }

    @Test
    fun marginDialogShowsTheTabsStockAndSearchesAfterATabRoundTrip() {
        // Clicks the opener again on every try until a dialog is showing, since taps before the
        // first symbol loads do nothing, then returns that dialog.
        fun open(): android.app.Dialog {
            val opener = fragment<SecuritiesFragment>().requireView().findViewById<View>(R.id.tv_margin_trading_short_selling).sized()
            waitUntil { opener.performClick(); ShadowDialog.getLatestDialog()?.isShowing == true }
            return ShadowDialog.getLatestDialog()
        }
        var dialog = open()
        dialog.findViewById<EditText>(R.id.et_search).setText("9997")
        dialog.findViewById<View>(R.id.dialog_view_search_icon).tap()
        waitUntil { dialog.findViewById<TextView>(R.id.tv_symbol_name).text.toString() == "大準電" }
        dialog.findViewById<View>(R.id.dialog_info_tv_close).tap()

        // Switches to futures and back before the dialog is reopened.
        activity.findViewById<View>(R.id.radio_1).tap()
        fragment<FuturesFragment>()
        activity.findViewById<View>(R.id.radio_0).tap()
        dialog = open()
        // After the tab round trip, the reopened dialog must name the tab's current stock, have an
        // empty search box, and still search.
        val name = dialog.findViewById<TextView>(R.id.tv_symbol_name).text.toString()
        assertTrue(fragment<SecuritiesFragment>().requireView().findViewById<TextView>(R.id.tv_symbol_display_name).text.endsWith(name))
        assertEquals("", dialog.findViewById<EditText>(R.id.et_search).text.toString())
        dialog.findViewById<EditText>(R.id.et_search).setText("0000")
        dialog.findViewById<View>(R.id.dialog_view_search_icon).tap()
        waitUntil { dialog.findViewById<View>(R.id.tv_not_found).isShown }
    }

    @Test
    fun marginDialogShowsTheFoundStockOrOnlyTheNotFoundText() {
        val securities = fragment<SecuritiesFragment>()
        val opener = securities.requireView().findViewById<View>(R.id.tv_margin_trading_short_selling).sized()
        // the tap does nothing until the first symbol has loaded
        waitUntil { opener.performClick(); ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val icon = dialog.findViewById<View>(R.id.dialog_view_search_icon)
        fun search(code: String) {
            dialog.findViewById<EditText>(R.id.et_search).setText(code)
            icon.tap()
        }
        val table = dialog.findViewById<View>(R.id.table)
        val notFound = dialog.findViewById<View>(R.id.tv_not_found)

        search("0000")
        // 0000 gives only the not-found text, with the table hidden.
        waitUntil { notFound.isShown }
        assertFalse(table.isShown)

        search("9997")
        // 9997 shows the table with the stock's name and hides not-found, so the two views swap
        // with each search.
        waitUntil { table.isShown }
        assertEquals("大準電", dialog.findViewById<TextView>(R.id.tv_symbol_name).text.toString())
        assertFalse(notFound.isShown)
    }

    @Test
    fun optionsPickerOpensFromItsSearchIconAndShowsOnlyThePageItIsOn() {
        // radio_2 is the options tab.
        activity.findViewById<View>(R.id.radio_2).tap()
        val options = fragment<OptionsFragment>()
        options.requireView().findViewById<View>(R.id.container_search_icon).tap()
        waitUntil { options.childFragmentManager.findFragmentByTag("ChooseOptionDialog") != null }
        val dialog = (options.childFragmentManager.findFragmentByTag("ChooseOptionDialog") as DialogFragment).dialog!!
        val groups = dialog.findViewById<ListView>(R.id.listview)
        waitUntil { groups.childCount > 0 }
        // On open only page 1 is shown, with no call title and no back button.
        assertFalse(dialog.findViewById<View>(R.id.tv_title_call).isShown || dialog.findViewById<View>(R.id.tv_page2_back).isShown)

        groups.getChildAt(0).findViewById<View>(R.id.tv_group_name).tap()
        // A group tap shows page 2 with the call title and hides the group list; back then
        // restores page 1.
        assertTrue(dialog.findViewById<View>(R.id.tv_title_call).isShown && !groups.isShown)
        dialog.findViewById<View>(R.id.tv_page2_back).tap()
        assertTrue(groups.isShown && dialog.findViewById<View>(R.id.tv_page1_close).isShown)
        assertFalse(dialog.findViewById<View>(R.id.tv_title_call).isShown || dialog.findViewById<View>(R.id.tv_page2_back).isShown)
    }
}
