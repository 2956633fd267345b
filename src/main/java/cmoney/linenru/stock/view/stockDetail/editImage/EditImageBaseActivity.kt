/*
 * Activity that shows EditImageFragment in R.id.container; getIntent builds the explicit intent
 * that starts it.
 */
package cmoney.linenru.stock.view.stockDetail.editImage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cmoney.linenru.stock.R
import com.lorvono.android.finance.component.temp.TempSupportActivity

class EditImageBaseActivity : TempSupportActivity() {


    companion object {
        fun getIntent(context: Context) =
                Intent(context, EditImageBaseActivity::class.java)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_image_base)
        loadRootFragment(R.id.container, EditImageFragment.newInstance())
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish runs after whatever the base back handling does, so Back always ends this
        // activity.
        finish()
    }
}
