/*
 * Hosts two child forum pages in one container and switches between them as the tab layout reports
 * a selected position. On first creation it builds both children and loads them with INDEX passed
 * as the starting position. After recreation it reuses the children the fragment manager restored,
 * looked up by class. The tab subscription is held in a disposable that is cleared in
 * onDestroyView, so setListener must run only once the binding exists.
 */
package cmoney.linenru.stock.view.forum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.FramentForumMainBinding
import cmoney.linenru.stock.extension.positionSubject
import cmoney.linenru.stock.view.BaseViewBindingFragment

import com.lorvono.android.finance.component.temp.TempSupportFragment

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo


class ForumMainFragment : BaseViewBindingFragment<FramentForumMainBinding>() {

    companion object {
        fun newInstance() = ForumMainFragment()
        const val INDEX = 0
        const val POPULAR = 1
    }

    /**
     * Slots addressed by INDEX and POPULAR; both are filled in onActivityCreated before the tab
     * listener can read them.
     */
    private val mFragments = arrayOfNulls<TempSupportFragment>(3)
    private val disposable = CompositeDisposable()
    override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> FramentForumMainBinding
        get() = FramentForumMainBinding::inflate

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val indexFragment = findChildFragment(SubForumIndexFragment::class.java)
        // A null result means no child survived from an earlier instance, so fresh children are
        // created and loaded.
        if (indexFragment == null) {
            mFragments[INDEX] = SubForumIndexFragment.newInstance()
            mFragments[POPULAR] = SubForumHotFragment.newInstance()
            loadMultipleRootFragment(
                R.id.fragment_container, INDEX,
                mFragments[INDEX],
                mFragments[POPULAR],
            )
        } else {
            mFragments[INDEX] = indexFragment
            // The hot page is assumed restored alongside the index page, so it is looked up rather
            // than recreated.
            mFragments[POPULAR] = findChildFragment(SubForumHotFragment::class.java)
        }

        setListener()
    }

    override fun onDestroyView() {
        // Clearing before super stops tab events from switching children after the view is gone.
        disposable.clear()
        super.onDestroyView()
    }

    private fun setListener() {
        binding.tabLayoutForumCategory.positionSubject
            .subscribe {
                // Positions other than 0 and 1 are ignored.
                when (it) {
                    INDEX -> showHideFragment(mFragments[INDEX])
                    POPULAR -> showHideFragment(mFragments[POPULAR])
                }
            }.addTo(disposable)
    }
}
