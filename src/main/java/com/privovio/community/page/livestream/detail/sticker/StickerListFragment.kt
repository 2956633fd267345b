/*
 * Shows sticker folders as icon tabs over a view pager, and rebuilds the tabs each time the view
 * model emits a folder list. The binding is inflated first and the pager adapter is attached in
 * onViewCreated. Only then is the list observed, because each emission refills that adapter and
 * re-links the tabs.
 */
package com.privovio.community.page.livestream.detail.sticker

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.privovio.community.R
import com.privovio.community.databinding.CommunityFragmentStickerListBinding
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 貼圖列表
 */
class StickerListFragment : Fragment() {

    companion object {
        const val TAG = "StickerListFragment"

        fun newInstance(bundle: Bundle? = null) = StickerListFragment().apply {
            arguments = bundle
        }
    }

    private var _binding: CommunityFragmentStickerListBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModel<StickerListViewModel>()
    private lateinit var pagerAdapter: StickerListFragmentStateAdapter
    /**
     * Kept across emissions so the previous mediator can be detached before a new one attaches to
     * the same pager.
     */
    private var latestMediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = CommunityFragmentStickerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pagerAdapter = StickerListFragmentStateAdapter(this@StickerListFragment)
        binding.stickerViewPager.adapter = pagerAdapter

        observeViewModel()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed,
        // so the binding is only used while the view exists.
        viewModel.getStickerFolders().observe(viewLifecycleOwner) { stickerFolders ->
            latestMediator?.detach()
            pagerAdapter.setStickerFolders(stickerFolders)
            // The whole folder list was replaced, so the adapter is told that every item changed.
            pagerAdapter.notifyDataSetChanged()
            val mediator = TabLayoutMediator(
                binding.stickerTabLayout, binding.stickerViewPager
            ) { tab, i ->
                tab.setCustomView(R.layout.community_item_sticker_folder)
                // Tab 0 always gets the clock drawable. With three folders, tabs 1 and 2 load
                // stickerFolders[1] and stickerFolders[2] as URIs, so the first entry is never
                // shown as an icon.
                tab.customView?.findViewById<ImageView?>(R.id.folder_imageView)?.let { imageView ->
                    // 第一個分頁固定顯示時鐘圖示
                    if (i == 0) {
                        Glide.with(this@StickerListFragment)
                            .load(R.drawable.community_ic_clock_white)
                            .into(imageView)
                    } else {
                        Glide.with(this@StickerListFragment)
                            .load(Uri.parse(stickerFolders[i]))
                            .into(imageView)
                    }
                }
            }
            mediator.attach()
            latestMediator = mediator
        }
    }

}
