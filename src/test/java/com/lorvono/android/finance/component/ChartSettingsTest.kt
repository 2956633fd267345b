/*
 * Runs ChartsActivity under Robolectric and edits chart parameters through the settings dialog,
 * where SettingsFragment holds a ChartParameterFragment on its parameter tab. A change reaches
 * SettingService's subjects and the StorageCacheManager cache only on confirm. Each test starts
 * with freshSettings(), so the SettingService singleton is rebuilt from this test's cache.
 * openParameterPage opens the dialog and waits for both fragments to have views before any tap,
 * and the tests wait for the SettingsFragment to leave before reading the service. Daily and
 * weekly main-chart parameters are kept apart, and a saved period reaches the daily KBarDraw.
 */
package com.lorvono.android.finance.component

import android.app.Application
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import androidx.fragment.app.FragmentPagerAdapter
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.lorvono.android.finance.component.page.ChartsActivity
import com.lorvono.android.finance.component.service.SettingService
import com.lorvono.android.finance.component.third_party.charts.KChartView
import com.lorvono.android.finance.component.third_party.charts.draw.KBarDraw
import com.lorvono.android.finance.component.utils.StorageCacheManager
import com.lorvono.android.finance.component.view.charts.ChartParameterFragment
import com.lorvono.android.finance.component.view.charts.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A chart parameter changed in the settings dialog is saved through SettingService. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class ChartSettingsTest {

    @Test
    fun changedParameterIsSavedOnConfirmAndDiscardedOnClose() {
        freshSettings()
        val activity = Robolectric.buildActivity(ChartsActivity::class.java).setup().get()
        val service = SettingService.getInstance()
        // Precondition for the close case: MA1 starts enabled, so an unticked box that is not
        // saved leaves it true.
        assertTrue(service.mainChart1dParameterSubject.value.enableMA1)

        // Selects the main-chart radio and the daily interval before unticking MA1, so the edit
        // lands on the daily main-chart set. It returns the settings view so the caller can choose
        // close or confirm.
        fun openParameters(): android.view.View {
            val (settings, parameters) = openParameterPage(activity)
            parameters.findViewById<RadioGroup>(R.id.radio_group).check(R.id.radio_0)
            parameters.findViewById<RadioGroup>(R.id.radio_group_interval).check(R.id.radio_kchart_1d)
            parameters.findViewById<CheckBox>(R.id.checkbox_ma_1).isChecked = false
            return settings
        }

        // closing discards the edit
        openParameters().findViewById<android.view.View>(R.id.tv_close).tap()
        // The dialog is dismissed asynchronously, so the subject is read only once no
        // SettingsFragment is left.
        waitUntil { activity.supportFragmentManager.fragments.none { it is SettingsFragment } }
        assertTrue(service.mainChart1dParameterSubject.value.enableMA1)

        // confirming saves it, in the subject and in the cache SettingService reads at start
        openParameters().findViewById<android.view.View>(R.id.tv_confirm).tap()
        waitUntil { activity.supportFragmentManager.fragments.none { it is SettingsFragment } }
        assertFalse(service.mainChart1dParameterSubject.value.enableMA1)
        val stored: SettingService.MainChartParameter = StorageCacheManager.getInstance()
            .getObject("wls_settings_main_chart_1d_parameters", SettingService.MainChartParameter::class.java)
        assertFalse(stored.enableMA1)
        // Only the daily set changed, so the weekly MA1 stays enabled.
        assertTrue(service.mainChart1wParameterSubject.value.enableMA1)
    }

    @Test
    fun parameterTabsShowTheirOwnSections() {
        freshSettings()
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), ChartsActivity::class.java).putExtra("theme", "white")
        val activity = Robolectric.buildActivity(ChartsActivity::class.java, intent).setup().get()
        val parameters = openParameterPage(activity).second
        fun shown(id: Int) = parameters.findViewById<android.view.View>(id).isShown

        // 主圖 holds only the MA and BBAND settings
        parameters.findViewById<android.view.View>(R.id.radio_0).tap()
        assertTrue(shown(R.id.et_ma_1) && shown(R.id.et_bband_1))
        // Visibility is checked with isShown, so a view inside a hidden section counts as hidden.
        assertFalse(shown(R.id.tv_title_vol) || shown(R.id.et_kdj_1) || shown(R.id.btn_reset_roc))
        // a sub chart shows the sub chart indicators too
        parameters.findViewById<android.view.View>(R.id.radio_1).tap()
        assertTrue(shown(R.id.tv_title_vol) && shown(R.id.et_kdj_1) && shown(R.id.btn_reset_roc))
    }

    @Test
    fun typedPeriodIsSavedForItsIntervalAndDrawn() {
        freshSettings()
        val activity = Robolectric.buildActivity(ChartsActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.radio_kchart_1d).tap()
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        // The daily page's fragment is taken before the settings open, so its KChartView can be
        // read after the save.
        val daily = (pager.adapter as FragmentPagerAdapter).getItem(pager.currentItem)
        // The weekly MA1 before any edit: the value the weekly tab must show and keep.
        val weeklyMa1 = SettingService.getInstance().mainChart1wParameterSubject.value.maValue1

        // 13 typed as the daily MA1 stays the daily one's when the weekly set is shown after it
        val (settings, parameters) = openParameterPage(activity)
        parameters.findViewById<android.view.View>(R.id.radio_0).tap()
        parameters.findViewById<android.view.View>(R.id.radio_kchart_1d).tap()
        parameters.findViewById<EditText>(R.id.et_ma_1).setText("13")
        parameters.findViewById<android.view.View>(R.id.radio_kchart_1w).tap()
        // Switching to the weekly interval must show the weekly value, not the 13 typed into the
        // daily field.
        assertEquals(weeklyMa1, parameters.findViewById<EditText>(R.id.et_ma_1).text.toString())
        settings.findViewById<android.view.View>(R.id.tv_confirm).tap()
        waitUntil { activity.supportFragmentManager.fragments.none { it is SettingsFragment } }

        val service = SettingService.getInstance()
        assertEquals("13", service.mainChart1dParameterSubject.value.maValue1)
        assertEquals(weeklyMa1, service.mainChart1wParameterSubject.value.maValue1)
        val stored: SettingService.MainChartParameter = StorageCacheManager.getInstance()
            .getObject("wls_settings_main_chart_1d_parameters", SettingService.MainChartParameter::class.java)
        assertEquals("13", stored.maValue1)
        val chart = daily.requireView().findViewById<KChartView>(R.id.kchart_view)
        // The saved period reaches the daily chart's KBarDraw as its first average length, 13.
        assertEquals(13, (chart.mainDraw as KBarDraw).length1)
    }

    /** Opens the settings from their button and taps the parameter tab; gives the settings' and the parameter page's views. */
    private fun openParameterPage(activity: ChartsActivity): Pair<android.view.View, android.view.View> {
        activity.findViewById<android.view.View>(R.id.btn_setting).tap()
        // The dialog and its child page are added asynchronously, and each wait also requires a
        // view so that findViewById has something to search.
        waitUntil { activity.supportFragmentManager.fragments.any { it is SettingsFragment && it.view != null } }
        val settings = activity.supportFragmentManager.fragments.first { it is SettingsFragment }
        settings.requireView().findViewById<android.view.View>(R.id.radio_setting_2).tap()
        waitUntil { settings.childFragmentManager.fragments.any { it is ChartParameterFragment && it.view != null } }
        return settings.requireView() to settings.childFragmentManager.fragments.first { it is ChartParameterFragment }.requireView()
    }
}
