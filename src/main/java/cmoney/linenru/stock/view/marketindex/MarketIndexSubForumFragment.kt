/*
 * Adapts the stock sub-forum screen to the market index by feeding the fixed "TWA00" key through
 * its ID relay and hiding the pray banner.
 */
package cmoney.linenru.stock.view.marketindex

import android.view.View
import cmoney.linenru.stock.view.stockDetail.IProvideID
import cmoney.linenru.stock.view.stockDetail.SubStockForumFragment
import com.jakewharton.rxrelay2.BehaviorRelay

class MarketIndexSubForumFragment : SubStockForumFragment() {

    companion object {
        fun newInstance() = MarketIndexSubForumFragment()
    }

    /**
     * Each factory call builds a new provider whose relay already holds the key, so a subscriber
     * gets it at once.
     */
    override val idSourceFactory: (() -> IProvideID) = {
        object: IProvideID {
            override val stockIDBehaviorRelay: BehaviorRelay<String> = BehaviorRelay.createDefault("TWA00")
        }
    }

    override val PICK_IMAGE: Int = 206

    override fun setPrayBanner() {
        binding.prayBanner.visibility = View.GONE
    }
}
