/*
 * Adapts a list of chat messages to a RecyclerView, using the "me" layout or the "other" layout by
 * speaker type, with managers given a different bubble. Each bind first resets the recycled
 * holder. It then marks the unread message, draws an image, a sticker or text with clickable stock
 * keys, and shows a date header whenever the day changes. Taps are published on two
 * PublishSubjects for outside subscribers. setChatData only swaps the list, so the caller must
 * notify the RecyclerView afterwards.
 */
package cmoney.linenru.stock.view.chat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.R
import cmoney.linenru.stock.utility.getResString
import com.bumptech.glide.Glide
import com.lorvono.android.cmoney.client.model.MessageInfo
import com.lorvono.android.extension.formatString
import com.squareup.picasso.Picasso
import io.reactivex.subjects.PublishSubject
import java.util.Date

/**
 * The list is copied, so later changes to the caller's list reach the adapter only through
 * setChatData.
 */
class ChatRoomMessageAdapter(data: ArrayList<MessageInfo> = ArrayList()) :
    RecyclerView.Adapter<ChatRoomMessageAdapter.ViewHolder>() {

    /**
     * Id of the message that shows the unread marker; null means no message shows it.
     */
    var unReadMsgId: Long? = null

    /**
     * Emits the key text of a stock span that was tapped.
     */
    val stockClickedEvent = PublishSubject.create<String>()

    /**
     * Emits messageImageName when an image is tapped, while the cell itself shows the thumbnail.
     */
    val imageUrlClickedEvent = PublishSubject.create<String>()

    /**
     * Matches one digit and is used to check the characters on both sides of a key.
     */
    val numberRegex = "[0-9]".toRegex()

    private var mData: ArrayList<MessageInfo> = ArrayList(data)

    fun setChatData(data: ArrayList<MessageInfo>) {
        mData = ArrayList(data)
    }

    /**
     * getItemViewType returns these values and onCreateViewHolder picks a layout by them.
     */
    private enum class MessageViewType(val value: Int) {
        ME(0), OTHER(1),
        MANAGER(2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater =
            parent.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = when (viewType) {
            MessageViewType.ME.value -> {
                inflater.inflate(R.layout.chat_room_me_message_item, parent, false)
            }
            MessageViewType.MANAGER.value -> {
                // Managers reuse the other-message layout with a different bubble. This runs
                // before ViewHolder is built, so that holder saves this bubble as its
                // chatBackground and resetView restores it.
                val view = inflater.inflate(R.layout.chat_room_other_message_item, parent, false)
                view.findViewById<LinearLayout>(R.id.message_linearLayout)?.setBackgroundResource(R.drawable.chatting_keeper_left)
                view
            }
            else -> {
                inflater.inflate(R.layout.chat_room_other_message_item, parent, false)
            }
        }
        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        return mData[position].run {
            when (this.speakerType) {
                MessageInfo.SpeakerType.MINE -> {
                    MessageViewType.ME.value
                }
                MessageInfo.SpeakerType.MANAGER -> {
                    MessageViewType.MANAGER.value
                }
                else -> {
                    MessageViewType.OTHER.value
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mData[position]
        // A recycled holder may still carry an image, a cleared background or the text of the
        // message it showed before.
        holder.resetView()
        data.id.let {
            if (unReadMsgId != null && it == unReadMsgId) {
                holder.unReadMsgMark?.visibility = View.VISIBLE
            } else {
                holder.unReadMsgMark?.visibility = View.GONE
            }
        }
        when (data.type) {

            MessageInfo.Type.IMAGE -> {
                holder.clearChatBackground()
                // The thumbnail is loaded at three times its recorded size, so 100x80 is requested
                // as 300x240.
                Picasso.get().load(data.thumbnailName)
                    .resize(data.thumbnailWidth * 3, data.thumbnailHeight * 3).noFade()
                    .into(holder.imageMessageImageView)
                holder.imageMessageImageView.setOnClickListener {
                    imageUrlClickedEvent.onNext(data.messageImageName)
                }
            }
            MessageInfo.Type.STICKER -> {
                holder.clearChatBackground()
                // Stickers load messageImageName at full size. The empty listener replaces any tap
                // handler left over from an image message.
                Picasso.get().load(data.messageImageName).noFade()
                    .into(holder.imageMessageImageView)
                holder.imageMessageImageView.setOnClickListener {
                }
            }
            MessageInfo.Type.TEXT -> {
                if (!data.commKey.isNullOrEmpty()) {
                    // Keys are split from each bound message that carries any.
                    val spannableString = SpannableString(data.message)
                    data.commKey!!.split(",").forEach {
                        // Only the first case-sensitive match of each key is checked. With key
                        // "2330" in "2330 then 2330", only the first one can become a link.
                        val start = data.message.indexOf(it, 0, false)
                        if (start != -1) {
                            // This skips a match that has a digit right before it. Key "233" in
                            // "12330" is found at index 1 after '1', so it is skipped and no later
                            // match is tried.
                            if (start != 0 && data.message[start - 1].toString()
                                    .matches(numberRegex)
                            ) {
                                return@forEach
                            }
                            // end is the inclusive last index. Key "2330" at start 0 gives end 3,
                            // so message[4] is checked for a digit.
                            val end = start + it.length - 1
                            if (end != data.message.lastIndex && data.message[end + 1].toString()
                                    .matches(numberRegex)
                            ) {
                                return@forEach
                            }
                            // The span end is exclusive, so it uses start + length and not end.
                            spannableString.setSpan(object : ClickableSpan() {
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.color = Color.BLUE
                                }

                                override fun onClick(widget: View) {
                                    stockClickedEvent.onNext(it)
                                }
                            }, start, start + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    // Without LinkMovementMethod the ClickableSpans would draw but never receive
                    // taps.
                    holder.messageTextView.movementMethod = LinkMovementMethod.getInstance()
                    holder.messageTextView.text = spannableString
                } else {
                    holder.messageTextView.text = data.message
                }

                holder.imageMessageImageView.setOnClickListener {
                }
            }
            else -> {
                holder.imageMessageImageView.setOnClickListener {
                }
            }
        }
        holder.messageTimeTextView.text = data.created.formatString("HH:mm")
        holder.speakerNameTextView?.text = data.nickname
        holder.speakerHeadImageViewImageView?.apply {
            Glide.with(holder.context).load(data.memberImage).into(this)
        }
        val currDate = data.created.formatString("yyyy/MM/dd")
        // Holds today's date, while currDate holds the message's date.
        val textOfCreatedDate: String = Date().formatString("yyyy/MM/dd")
        val isShowDatePrefix: Boolean =
            if (position == 0) { //first@messageList
                currDate != textOfCreatedDate

            } else {
                val lastDate = mData[position - 1].created.formatString("yyyy/MM/dd")
                currDate != lastDate
            }
        if (isShowDatePrefix) {
            // A header for today shows the R.string.today text in place of the date.
            if (currDate == textOfCreatedDate)
                holder.chatCreatedDateTextView?.text =
                    getResString(R.string.today) else holder.chatCreatedDateTextView?.text =
                currDate
            holder.chatCreatedDateTextView?.visibility = View.VISIBLE
        } else {
            holder.chatCreatedDateTextView?.visibility = View.GONE
        }
    }

    /**
     * The nullable views are looked up by ids that a layout may not contain, and bind reaches them
     * only through ?. calls.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val messageTextLayout: LinearLayout = view.findViewById(R.id.message_linearLayout)
        /**
         * Saved when the holder is built, so for manager rows it is the bubble swapped in by
         * onCreateViewHolder.
         */
        private val chatBackground = messageTextLayout.background
        val context: Context = view.context
        val messageTextView: TextView = view.findViewById(R.id.chat_message_textView)
        val imageMessageImageView: ImageView = view.findViewById(R.id.chat_image_imageView)
        val messageTimeTextView: TextView = view.findViewById(R.id.chat_message_time_textView)
        val speakerNameTextView: TextView? = view.findViewById(R.id.speaker_name_textView)
        val speakerHeadImageViewImageView: ImageView? =
            view.findViewById(R.id.speaker_head_circleImageView)
        val chatCreatedDateTextView: TextView? = view.findViewById(R.id.chat_date_textView)
        val unReadMsgMark: Group? = view.findViewById(R.id.unReadMsgMark)
        fun resetView() {
            messageTextLayout.background = chatBackground
            messageTextView.text = ""
            // Cancels any pending Picasso load for this view, so a slow request for an earlier
            // message cannot land in the recycled holder.
            Picasso.get().cancelRequest(imageMessageImageView)
            imageMessageImageView.setImageResource(0)
        }

        fun clearChatBackground() {
            // Image and sticker messages are drawn with no bubble behind them.
            messageTextLayout.background = null
        }
    }

    /**
     * Returns the first element of the list, so an empty list throws IndexOutOfBoundsException.
     */
    fun getOldestMessageId(): Long {
        return mData[0].id
    }
}
