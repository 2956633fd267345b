/*
 * Binds the chat view model's message and sticker streams to the message list and the sticker
 * panel. Sends and sticker taps go back to the view model as posts, and scrolling to the top asks
 * it for older messages. All subscriptions are made in onViewCreated and cleared in onDestroyView.
 * connect and loadStickers are called only after the subscriptions are in place.
 */
package cmoney.linenru.stock.view.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cmoney.linenru.stock.databinding.FragmentChatRoomBinding
import cmoney.linenru.stock.databinding.StickersFolderCustomTabBinding
import cmoney.linenru.stock.extension.startWithoutTabs
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.stockDetail.StockDetailFragment
import cmoney.linenru.stock.viewModel.ChatRoomViewModel

import com.bumptech.glide.Glide
import com.lorvono.android.cmoney.client.service.requests.PostMessageType

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The chat room beside the live stream (LivingFragment hands over its arguments, "roomId" among
 * them): the messages, a text input and the sticker panel.
 */
class ChatRoomFragment : BaseViewBindingFragment<FragmentChatRoomBinding>() {

    companion object {
        private const val CHAT_ROOM_KEY = "roomId"

        fun newInstance() = ChatRoomFragment()
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentChatRoomBinding
        get() = FragmentChatRoomBinding::inflate

    /**
     * The room id comes from the "roomId" argument; with no arguments, or no such key, it is 0.
     */
    private val viewModel: ChatRoomViewModel by viewModel {
        parametersOf(arguments?.getInt(CHAT_ROOM_KEY) ?: 0)
    }

    private val messageAdapter = ChatRoomMessageAdapter()

    /**
     * The disposables are cleared rather than disposed, so they can take new subscriptions when
     * the view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * True while the sticker panel is open; back closes it first.
     */
    val doesStickerShow: Boolean
        get() = binding.textureLayout.visibility == View.VISIBLE

    fun hideSticker() {
        binding.textureLayout.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sticker panel starts closed each time the view is created.
        hideSticker()

        binding.chatRoomMessageRecyclerView.apply {
            // Kept at the bottom: a last row that grows once its picture arrives stays whole on the window.
            layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
            adapter = messageAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Scrolled up to the oldest message: the older ones are asked for.
                    if (dy < 0 && !recyclerView.canScrollVertically(-1) && messageAdapter.itemCount > 0) {
                        viewModel.loadHistory(messageAdapter.getOldestMessageId())
                    }
                }
            })
        }

        binding.messageInputView.sendMessageButton.setOnClickListener {
            val text = binding.messageInputView.inputEditText.text.toString()
            // Blank input is not sent, and the text stays in the field.
            if (text.isNotBlank()) {
                viewModel.post(PostMessageType.Text(text))
                binding.messageInputView.inputEditText.text.clear()
            }
        }

        binding.stickerImageView.setOnClickListener {
            if (doesStickerShow) hideSticker() else binding.textureLayout.visibility = View.VISIBLE
        }

        binding.containerBtnJumpToLast.setOnClickListener { scrollToLast() }

        // Only a newer message scrolls to the last one; older messages loaded above are inserted
        // there, so the reader stays on the message read and can drag up to the next page.
        var lastMessageId: Long? = null
        viewModel.messages
            .subscribe {
                // Example: the list shows ids 10..20 and lastMessageId is 20. An emission of ids
                // 5..20 has the same last id, and id 10 is at index 5, so older = 5. Rows 0..4 are
                // inserted and row 5 is refreshed. A new message 21 gives older = -1, so the whole
                // list is refreshed. If the oldest shown id is not found, or is still first (index
                // 0), the whole list is refreshed too.
                val older = if (it.lastOrNull()?.id == lastMessageId && messageAdapter.itemCount > 0)
                    it.indexOfFirst { m -> m.id == messageAdapter.getOldestMessageId() } else -1
                messageAdapter.setChatData(it)
                if (older > 0) {
                    messageAdapter.notifyItemRangeInserted(0, older)
                    messageAdapter.notifyItemChanged(older) // its date line depends on the message before it
                } else messageAdapter.notifyDataSetChanged()
                // This includes the first load, when lastMessageId is still null.
                if (it.lastOrNull()?.id != lastMessageId) scrollToLast()
                lastMessageId = it.lastOrNull()?.id
            }.addTo(disposables)

        viewModel.stickers
            .subscribe { folders ->
                val pageAdapter = StickersPageAdapter(childFragmentManager, folders)
                pageAdapter.setPostStickerCallBack {
                    viewModel.post(PostMessageType.Sticker(it))
                    hideSticker()
                }
                // Each sticker emission builds a new page adapter and a new set of tabs.
                binding.textureFragmentViewPager.adapter = pageAdapter
                binding.textureFolderTabLayout.setupWithViewPager(binding.textureFragmentViewPager)
                // Tabs exist only after setupWithViewPager creates them from the adapter's pages,
                // so the custom tab views are set afterwards.
                folders.forEachIndexed { index, folder ->
                    val tab = StickersFolderCustomTabBinding.inflate(layoutInflater)
                    Glide.with(this).load(folder.folderIconPath).into(tab.stickerFolderImageView)
                    binding.textureFolderTabLayout.getTabAt(index)?.customView = tab.root
                }
            }.addTo(disposables)

        messageAdapter.imageUrlClickedEvent
            .subscribe { ImageZoomFragment.newInstance(it).show(childFragmentManager, "zoom") }
            .addTo(disposables)

        messageAdapter.stockClickedEvent
            .subscribe { startWithoutTabs(StockDetailFragment.newInstance(it)) }
            .addTo(disposables)

        // The connection and the sticker load start after subscribing, so their first results
        // reach the list and the panel.
        viewModel.connect()
        viewModel.loadStickers()
    }

    private fun scrollToLast() {
        // With an empty list there is nothing to scroll to.
        if (messageAdapter.itemCount > 0) {
            binding.chatRoomMessageRecyclerView.scrollToPosition(messageAdapter.itemCount - 1)
        }
    }

    override fun onDestroyView() {
        // The subscriptions stop before the view and its binding go away.
        disposables.clear()
        super.onDestroyView()
    }
}
