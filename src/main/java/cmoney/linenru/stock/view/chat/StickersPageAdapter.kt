/*
 * Pages through sticker groups, building one StickersFragment per Stickers entry. Each page gets
 * that group's URL list and the single callback set through setPostStickerCallBack.
 */
package cmoney.linenru.stock.view.chat

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.lorvono.android.cmoney.client.model.Stickers

import java.util.ArrayList

class StickersPageAdapter (manager: FragmentManager, private val mTextureFolderData: ArrayList<Stickers>)
    : FragmentPagerAdapter(manager) {

    override fun getItem(position: Int): Fragment {
        val data = mTextureFolderData[position].stickerUrls
        val fragment = StickersFragment()
        // The callback is read when the page is built, so setPostStickerCallBack must be called
        // before the pages are created; pages built earlier keep null.
        fragment.setStickerData(data, mCallBack)
        return fragment
    }

    override fun getCount() = mTextureFolderData.size

    /**
     * All pages share this one callback; it stays null until setPostStickerCallBack is called.
     */
    private var mCallBack: ((String) -> Unit)? = null

    fun setPostStickerCallBack(callback: (String) -> Unit) {
        mCallBack = callback
    }
}
