/*
 * Fills a RecyclerView with one sticker image per URL in mData, loading each into the
 * texture_grid_item layout's ImageView with Glide. onCreateViewHolder inflates the rows,
 * onBindViewHolder loads the URL for each position, and getStickerUrl maps a position back to its
 * URL for callers.
 */
package cmoney.linenru.stock.view.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.R

import com.bumptech.glide.Glide

class StickersAdapter(private val mData: ArrayList<String>)
    : RecyclerView.Adapter<StickersAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Kept on the holder so that onBindViewHolder can start Glide from the row's own context.
         */
        val context: Context = view.context

        val stickersImageView: ImageView = view.findViewById(R.id.stickers_imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val inflater = parent.context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val view = inflater.inflate(R.layout.texture_grid_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mData[position]
        Glide.with(holder.context)
            .load(data)
            .into(holder.stickersImageView)
    }

    /**
     * A position at or past the end returns an empty string instead of throwing; a negative
     * position still throws.
     */
    fun getStickerUrl(position: Int) = if (position < mData.size) mData[position] else ""
}
