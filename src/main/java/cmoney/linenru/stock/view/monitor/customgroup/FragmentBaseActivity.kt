/*
 * Hosts one detail screen chosen from the launch intent and serves as the custom-group bridge for
 * that screen. getIntent packs a target id and an optional list of ids into the extras. onCreate
 * reads them back and picks the index detail fragment for the id TWA00, or the stock detail
 * fragment for any other id. It then starts a fetch of the custom groups and loads the fragment.
 * The IAddStockToCustomGroup methods forward add, remove and read requests to
 * CustomGroupProviderViewModel, passing on only docNo and commKey from each request.
 */
package cmoney.linenru.stock.view.monitor.customgroup

import android.content.Context
import android.content.Intent
import android.os.Bundle

import cmoney.linenru.stock.R
import cmoney.linenru.stock.view.BaseFragment
import cmoney.linenru.stock.view.marketindex.IndexDetailFragment
import cmoney.linenru.stock.view.stockDetail.StockDetailFragment
import cmoney.linenru.stock.viewModel.CustomGroupProviderViewModel

import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType
import com.privovio.cunstomgroup.view.addstock.IAddStockToCustomGroup
import com.lorvono.android.finance.component.temp.TempSupportActivity


import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentBaseActivity : TempSupportActivity(),
    IAddStockToCustomGroup {
    companion object {
        private const val FIRST_TARGET_ID_IN = "TARGET_ID"
        private const val TARGET_ID_ARRAY_KEY = "TARGET_ID_GROUP"

        fun getIntent(
            context: Context,
            id: String,
            targetArray: ArrayList<String>? = null,
            docNo: Int = 0
        ): Intent {
            return Bundle().let { bundle ->
                bundle.putString(FIRST_TARGET_ID_IN, id)
                // A null targetArray is stored as a null entry, which onCreate turns into an empty
                // list.
                bundle.putStringArrayList(TARGET_ID_ARRAY_KEY, targetArray)
                val intent = Intent(context, FragmentBaseActivity::class.java)
                intent.putExtras(bundle)
                intent
            }
        }

        /**
         * This overload adds no extras, so onCreate falls back to its defaults for both the id and
         * the id list.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, FragmentBaseActivity::class.java)
        }
    }

    private val customGroupProviderViewModel by viewModel<CustomGroupProviderViewModel>()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_stock)
        // Missing extras fall back to the id 2330 and an empty id list.
        val targetId = intent.extras?.getString(FIRST_TARGET_ID_IN) ?: "2330"
        val targetGroup = intent.extras?.getStringArrayList(TARGET_ID_ARRAY_KEY) ?: arrayListOf()
        // Only the exact id TWA00 selects the index screen. Any other id, including the default,
        // opens the stock detail fragment together with the id list.
        val frag: BaseFragment = when (targetId == "TWA00") {
            true -> {
                IndexDetailFragment.newInstance("TWA00")
            }
            false -> {
                StockDetailFragment.newInstance(targetId, targetGroup)
            }
        }
        // The group fetch starts before the fragment is attached. Whether its data is ready when
        // the fragment asks for it depends on the view model.
        customGroupProviderViewModel.fetchCustomGroupFromServer()
        loadRootFragment(R.id.fragment_container, frag)
    }

    override fun addEntryToCustomGroup(
        isFromHistory: Boolean,
        docNo: String,
        commKey: String,
        commName: String,
        language: Language,
        marketType: MarketType
    ) {
        customGroupProviderViewModel.addStockInGroup(docNo,commKey)
    }

    // Falls back to an empty list when the group data cannot be read
    override fun getCustomGroupData(): List<CustomGroupData> = kotlin.runCatching {
        // Each call starts another fetch and then returns groupData's current value at once. A
        // null value gives an empty list.
        customGroupProviderViewModel.fetchCustomGroupFromServer()
        customGroupProviderViewModel.groupData.value
            ?: emptyList()
    }.getOrElse {
        emptyList()
    }

    override fun removeEntryFromCustomGroup(
        isFromHistory: Boolean,
        docNo: String,
        commKey: String,
        commName: String,
        language: Language,
        marketType: MarketType
    ) {
        // Mirrors addEntryToCustomGroup but sends the same two fields to deleteStockInGroup.
        customGroupProviderViewModel.deleteStockInGroup(docNo,commKey)
    }

}
