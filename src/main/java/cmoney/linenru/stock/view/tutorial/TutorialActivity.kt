/*
 * Shows the tutorial as a pager of six images, each page with a next button. The adapter reports
 * which page's button was pressed, and the activity either moves the pager forward or closes
 * itself after the last page.
 */
package cmoney.linenru.stock.view.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.ActivityTutorialBinding

class TutorialActivity : AppCompatActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(context, TutorialActivity::class.java)
    }

    private val imageResourceList = mutableListOf(
        R.drawable.image_tutorial_page_1,
        R.drawable.image_tutorial_page_2,
        R.drawable.image_tutorial_page_3,
        R.drawable.image_tutorial_page_4,
        R.drawable.image_tutorial_page_5,
        R.drawable.image_tutorial_page_6
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityTutorialBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        val tutorialViewPager = binding.tutorialViewPager

        initViewPager(tutorialViewPager)
    }

    private fun initViewPager(tutorialViewPager: ViewPager) {
        val size = imageResourceList.size
        tutorialViewPager.adapter =
            TutorialViewPagerAdapter(
                imageResourceList
            ) { position: Int ->
                val next = position + 1
                // With six images, a tap on index 4 moves to index 5, while a tap on index 5 gives
                // next = 6, which reaches the size and finishes the activity.
                when {
                    next >= size -> finish()
                    else -> tutorialViewPager.currentItem = next
                }
            }
    }
}
