package cmoney.linenru.stock.billing

/**
 * Instances carry nothing; const vals in the companion compile to static fields, readable as
 * BillingConstants.X from Java too.
 */
class BillingConstants {
    /*
    * You can use ID bellow for testing.
      android.test.purchased: simulating success response from Google
      android.test.canceled: simulating user canceled
      android.test.item_unavailable: simulating product is not found in Google
    * */
    companion object {
        // for test
        const val purchased = "android.test.purchased"
        const val canceled = "android.test.purchased"
        const val unavailable = "android.test.item_unavailable"

        // for release
        const val AUTO_SUBSCRIBE_ID = "cmoney.linenrustock.autosubscribe.onemonth"
    }
}
