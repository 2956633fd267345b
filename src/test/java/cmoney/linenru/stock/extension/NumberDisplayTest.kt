/*
 * Checks the number display extensions: setNumberText on a TextView, and toNumberFormat with
 * thousands grouping, rounding, zero padding, a sign prefix and a null value.
 */
package cmoney.linenru.stock.extension

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric supplies a real TextView; the plain Application config means the app's own
 * Application subclass is not created.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NumberDisplayTest {

    @Test
    fun zeroShowsDashAndOtherValuesTheirDigits() {
        val view = TextView(ApplicationProvider.getApplicationContext())
        view.setNumberText(0.0)
        assertEquals("-", view.text.toString())
        view.setNumberText(1234)
        assertEquals("1234", view.text.toString())
    }

    @Test
    fun numberFormatGroupsRoundsAndMarksSigns() {
        // 1234567.6 rounds to 1234568 and groups in threes; 2.5 at the default count gives 2, so a
        // tie does not round up.
        assertEquals("1,234,568", 1234567.6.toNumberFormat(addThousandsSign = true))
        assertEquals("3.10", 3.1.toNumberFormat(count = 2))
        assertEquals("3.1", 3.1.toNumberFormat(autoFillZero = false, count = 2))
        assertEquals("+2", 2.5.toNumberFormat(positivePrefix = "+"))
        assertEquals("-", (null as Double?).toNumberFormat())
    }
}
