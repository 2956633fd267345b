/*
 * Holds the state for a row of custom-target group tabs. Each groupInfo emission rebuilds a
 * TabLayout's tabs. Selecting a tab parses its tag into currentDocNo. The group item limit follows
 * the auth status, which is read once when the view model is built.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.ViewModel

import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager

import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.CustomTargets

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import org.koin.java.KoinJavaComponent

open class BaseCustomTargetViewModel : ViewModel() {

  companion object {
    const val LIMIT_TITLE_LENGTH = 5
  }

  protected val disposables = CompositeDisposable()

  /**
   * Stays 0 until a tab whose tag parses as an Int is selected.
   */
  val currentDocNo = BehaviorRelay.createDefault<Int>(0)
  val emptyLabelVisibility = BehaviorSubject.create<Int>()
  val overItemCountLabelVisibility = BehaviorSubject.create<Int>()
  val groupInfo = BehaviorSubject.create<ArrayList<CustomTargets>>()

  private val sharedPreferenceManager: SharedPreferenceManager = KoinJavaComponent.getKoin().get()

  /**
   * Read once at construction, so limitGroupItemCount does not reflect later auth changes.
   */
  val userAuthStatus: AuthType = sharedPreferenceManager.getAuthStatus()

  init {
    bindData()
  }

  private fun bindData() {

  }

  val limitGroupItemCount: Int
    get() = when (userAuthStatus) {
      AuthType.COMPUTER, AuthType.MOBILE -> 100
      else -> 50
    }

  fun bindTitleTabLayout(tabLayout: TabLayout, docNo: String = ""): Disposable {
    // Removes every selection listener on the layout, so repeated binding does not stack
    // listeners.
    tabLayout.clearOnTabSelectedListeners()
    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(tab: TabLayout.Tab?) {
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {
      }

      // A null tab, or a tag that is not an integer string, leaves currentDocNo unchanged.
      override fun onTabSelected(tab: TabLayout.Tab?) {
        (tab?.tag as? String)?.toIntOrNull()?.let(currentDocNo::accept)
      }
    })
    // The listener is registered first so that the selection made for BehaviorSubject's replayed
    // value reaches currentDocNo. The caller owns this Disposable because it is not added to
    // disposables.
    return groupInfo.subscribe {
      tabLayout.removeAllTabs()
      val tabs = it.map {
        // Names longer than LIMIT_TITLE_LENGTH are cut. With limit 5, "ABCDEFG" becomes "ABCDE...".
        it.docNo to if (it.docName.length > LIMIT_TITLE_LENGTH)
          it.docName.substring(
            0,
            LIMIT_TITLE_LENGTH
          ) + "..." else it.docName
      }
      var tabToSelect: TabLayout.Tab? = null
      for (p in tabs) {
        val tab = tabLayout.newTab()
          .also { tab ->
            tab.text = p.second
            tab.tag = p.first
            // If several groups match docNo, the last one wins. If none match, no tab is
            // explicitly selected.
            if (p.first == docNo)
              tabToSelect = tab
          }
        tabLayout.addTab(tab)
      }
      tabToSelect?.select()
    }
  }

  override fun onCleared() {
    disposables.clear()
    super.onCleared()
  }
}
