/*
 * Shows the user's favorite media list and routes taps on it to a view model shared with the host
 * activity. When the view is created, the list is wired to a lazily built adapter, the view
 * model's favorite playlist is observed, and a fetch is requested. Each emission switches between
 * an empty-state panel and the list. Item taps log an analytics event and then forward their click
 * state to the view model. A tap on the empty-state button sends an EmptyFavorite state instead.
 */
package cmoney.linenru.stock.view.content.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.databinding.FragmentMediaMyFavoriteBinding
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.viewModel.MediaViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MediaMyFavoriteFragment : BaseViewBindingFragment<FragmentMediaMyFavoriteBinding>() {

    /**
     * Obtained through Koin's sharedViewModel, so this fragment uses the activity-scoped instance
     * rather than one of its own.
     */
    private val viewModel: MediaViewModel by sharedViewModel()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMediaMyFavoriteBinding
        get() = FragmentMediaMyFavoriteBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initObservation()
    }

    /**
     * Lazy, so one adapter exists per fragment instance and is reused when the view is recreated.
     * The click lambda logs the event before handing the state to the view model.
     */
    private val mAdapter by lazy {
        FavoriteRecyclerViewAdapter(
            mediaDiffCallback
        ){
            FlurryManager.getInstance().logEvent("VDO_Viedo_31")

            viewModel.setOnMediaClickState(it)
        }
    }

    private fun initRecyclerView(){
        binding.myFavoriteRecyclerView.apply {
            layoutManager = LinearLayoutManager(context ,RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }

        //click to fav
        binding.itemMediaEmptyFavoriteView.addFavoriteImageButton.setOnClickListener {
            viewModel.setOnMediaClickState(MediaClickState.EmptyFavorite())
        }

    }

    private fun initObservation(){
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. A null or empty
        // itemList shows the empty panel and hides the list without submitting anything, so the
        // adapter still holds its previous items while hidden.
        viewModel.liveFavoritePlaylist.observe(viewLifecycleOwner){ youtubeViewItems ->
            binding.myFavoriteRecyclerView.adapter.let {
                (it as? FavoriteRecyclerViewAdapter)?.let { recyclerViewAdpter ->
                    if (youtubeViewItems.itemList.isNullOrEmpty()){
                        binding.itemMediaEmptyFavoriteView.root.visibility = View.VISIBLE
                        binding.myFavoriteRecyclerView.visibility = View.GONE
                    }else{
                        binding.itemMediaEmptyFavoriteView.root.visibility = View.GONE
                        binding.myFavoriteRecyclerView.visibility = View.VISIBLE
                        recyclerViewAdpter.submitList(youtubeViewItems.itemList)
                    }

                    recyclerViewAdpter.notifyDataSetChanged()
                }
            }
        }

        // Only requests the data; the result reaches the screen through the observer registered
        // above.
        viewModel.fetchFavorite()
    }

    companion object {
        @JvmStatic
        fun newInstance() = MediaMyFavoriteFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
