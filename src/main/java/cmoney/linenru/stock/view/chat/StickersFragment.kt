/*
 * Shows one sticker folder as a four-column grid and passes a tapped sticker's URL to the
 * callback. setStickerData has to run before onViewCreated, because the grid's adapter is built
 * from stickerUrls only then; the callback, by contrast, is read at tap time.
 */
package cmoney.linenru.stock.view.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.databinding.TextureFragmentBinding
import cmoney.linenru.stock.view.BaseViewBindingFragment

/**
 * One page of the sticker panel: a grid of one folder's stickers; a tap posts the sticker.
 */
class StickersFragment : BaseViewBindingFragment<TextureFragmentBinding>() {

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> TextureFragmentBinding
        get() = TextureFragmentBinding::inflate

    private var stickerUrls: ArrayList<String> = arrayListOf()
    private var postSticker: ((String) -> Unit)? = null

    fun setStickerData(data: ArrayList<String>, callback: ((String) -> Unit)?) {
        stickerUrls = data
        postSticker = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = StickersAdapter(stickerUrls)
        binding.textureRecyclerView.apply {
            layoutManager = GridLayoutManager(context, 4)
            this.adapter = adapter
            // The click listener is set whenever a row attaches, so rows recycled for other
            // positions get it as well.
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    view.setOnClickListener {
                        // The URL is looked up by the row's current adapter position at the moment
                        // of the tap.
                        postSticker?.invoke(adapter.getStickerUrl(getChildAdapterPosition(view)))
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {}
            })
        }
    }
}
