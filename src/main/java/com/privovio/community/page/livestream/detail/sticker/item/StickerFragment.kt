/*
 * Shows one page of stickers in a four-column grid: either the history list or the contents of one
 * named folder, as chosen by the arguments set in the companion factories. onViewCreated reads
 * those arguments, observes the matching LiveData on the list view model owned by the parent
 * fragment, and passes each emission to the adapter. Tapping a sticker records it in history, then
 * sends its url through the activity-shared live stream view model.
 */
package com.privovio.community.page.livestream.detail.sticker.item

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.privovio.community.databinding.CommunityFragmentStickerBinding
import com.privovio.community.page.livestream.detail.LiveStreamDetailViewModel
import com.privovio.community.page.livestream.detail.sticker.StickerListViewModel
import com.privovio.community.variable.livestream.ShowSticker
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class StickerFragment : Fragment() {

    companion object {
        private const val TYPE = "type"
        private const val STICKER_FOLDER_NAME = "sticker_folder_name"
        fun newHistory(): StickerFragment {
            return StickerFragment().apply {
                arguments = bundleOf(
                    TYPE to Type.History
                )
            }
        }

        fun newSticker(folderName: String): StickerFragment {
            return StickerFragment().apply {
                arguments = bundleOf(
                    TYPE to Type.Sticker,
                    STICKER_FOLDER_NAME to folderName
                )
            }
        }
    }

    /**
     * Parcelable objects, so the type can travel in the arguments Bundle and survive fragment
     * recreation.
     */
    sealed class Type : Parcelable {
        @Parcelize
        object History : Type()

        @Parcelize
        object Sticker : Type()
    }

    private var _binding: CommunityFragmentStickerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var stickerAdapter: StickerAdapter

    // Scoped to the parent fragment so all sticker pages share one list
    private val listViewModel: StickerListViewModel by lazy {
        requireParentFragment().getViewModel()
    }

    private val liveStreamDetailViewModel: LiveStreamDetailViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CommunityFragmentStickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stickerAdapter = StickerAdapter(Glide.with(this))
        // History is updated before the sticker is sent, so the history page can show it even if
        // sending fails.
        stickerAdapter.onItemClick = { _, stickerItem ->
            listViewModel.putToHistory(stickerItem)
            liveStreamDetailViewModel.sendSticker(stickerItem.url)
        }

        binding.contentRecyclerView.adapter = stickerAdapter
        binding.contentRecyclerView.layoutManager =
            GridLayoutManager(binding.contentRecyclerView.context, 4)

        // Missing arguments end in an IllegalArgumentException thrown from the lambda, because the
        // lambda throws before checkNotNull can raise its own exception.
        val type = arguments?.getParcelable<Type>(TYPE)
        checkNotNull(type) { throw IllegalArgumentException("不支援的類型") }
        when (type) {
            is Type.History -> {
                // Tied to the view lifecycle, so a recreated view does not stack duplicate
                // observers.
                listViewModel.historySticker.observe(viewLifecycleOwner) { historyStickers ->
                    showStickers(historyStickers)
                }
            }

            is Type.Sticker -> {
                val folderName = arguments?.getString(STICKER_FOLDER_NAME)
                checkNotNull(folderName) {
                    throw IllegalArgumentException("不支援的類型")
                }
                // Each emission is a list of pairs keyed by folder name. For folderName "cats",
                // the pair whose first is "cats" is found and its second is shown. If no pair
                // matches, the grid keeps whatever it last showed.
                listViewModel.sticker.observe(viewLifecycleOwner) { stickers ->
                    val sticker = stickers.find { sticker ->
                        sticker.first == folderName
                    }
                    if (sticker != null) {
                        showStickers(sticker.second)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment stops referencing the destroyed view while it sits on
        // the back stack.
        _binding = null
    }

    private fun showStickers(stickers: List<ShowSticker>) {
        stickerAdapter.submitList(stickers)
    }
}
