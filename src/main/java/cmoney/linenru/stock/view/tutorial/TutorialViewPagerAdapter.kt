/*
 * Builds one tutorial page per image resource for a ViewPager, setting the image and passing that
 * page's index to a callback when its next button is pressed. The page object handed to the pager
 * is the inflated view itself.
 */
package cmoney.linenru.stock.view.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import cmoney.linenru.stock.R

class TutorialViewPagerAdapter(
    private val imageResourceList: List<Int>,
    private val clickedListener: (Int) -> Unit
) : PagerAdapter() {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(container.context).inflate(R.layout.view_pager_tutorial, container, false).apply {
                //設置引導圖片
                findViewById<ImageView>(R.id.tutorial_imageView).setImageResource(imageResourceList[position])
                findViewById<Button>(R.id.virtual_next_button).setOnClickListener {
                    imageResourceList.size
                    //如果點到最後一項,進入結語
                    clickedListener.invoke(position)
                }
            }
        container.addView(view)
        return view
    }

    /**
     * Identity comparison works because instantiateItem returns the view it added.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return imageResourceList.size
    }

    /**
     * Removes the view that instantiateItem added when the pager discards that page.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
