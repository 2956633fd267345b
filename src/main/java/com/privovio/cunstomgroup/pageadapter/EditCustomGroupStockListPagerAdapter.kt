/*
 * Backs a fragment pager with one page per CustomGroupData entry, titled by its docName. Each page
 * fragment is built from its index, the view style and the stock-transfer callback. When a page is
 * instantiated, its arguments are stamped with the entry's docNo and index, and getItemPosition
 * reads these back to decide whether the page survives a data change. onListChange replaces the
 * list and calls notifyDataSetChanged only when the size or some docName or docNo differs; that
 * call makes the pager ask getItemPosition about each live fragment.
 */
package com.privovio.cunstomgroup.pageadapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.page.edit.EditCustomGroupSingleListPageFragment
import com.privovio.cunstomgroup.page.edit.ITransferStock
import com.privovio.cunstomgroup.stylesetting.edit.EditCustomGroupViewStyle

class EditCustomGroupStockListPagerAdapter(
    fm: FragmentManager,
    private val dataList:MutableList<CustomGroupData>,
    private val editViewStyle: EditCustomGroupViewStyle,
    private val iTransferStock: ITransferStock
) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        private const val INVALIDATE_ARGUMENT_DOC_NO = "pager_arg_doc_no"
        private const val INVALIDATE_ARGUMENT_POSITION = "pager_arg_position" //召應 key 使用
    }

    override fun getPageTitle(position: Int): CharSequence = dataList[position].docName


    override fun getCount(): Int = dataList.size

    override fun getItem(position: Int): Fragment {
        return EditCustomGroupSingleListPageFragment.newInstance(
            position,
            editViewStyle,
            iTransferStock
        )
    }


    /**
     * Stamping runs on every instantiate, including when the manager hands back a fragment it
     * already holds, so the stored docNo and index follow the latest binding; nothing is stored if
     * the fragment has no arguments bundle.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val obj = super.instantiateItem(container, position)
        val fragment = obj as? Fragment
        fragment?.arguments?.putString(INVALIDATE_ARGUMENT_DOC_NO, dataList[position].docNo)
        fragment?.arguments?.putInt(INVALIDATE_ARGUMENT_POSITION, position)
        return obj
    }

    override fun getItemPosition(`object`: Any): Int {
        val fragment = `object` as? Fragment
        val oriDocNo = fragment?.arguments?.getString(INVALIDATE_ARGUMENT_DOC_NO, "") // position的編號
        val oriPosition = fragment?.arguments?.getInt(INVALIDATE_ARGUMENT_POSITION, -1)

        // Example: pages [A,B,C], with B's fragment stamped docNo B and index 1. If the list
        // becomes [A,C], the lookup gives -1 and B's page is dropped. If it becomes [B,A,C], the
        // lookup gives 0, which differs from 1, so the page is recreated at its new place.
        val docNoIndex = dataList.indexOfFirst { data ->
            oriDocNo == data.docNo
        }

        //client端操作後 直接調整資料 重新吊起畫面


        return when {

            docNoIndex == -1 -> {
                //代表被移除了

                PagerAdapter.POSITION_NONE
            }

            oriPosition != null && docNoIndex == oriPosition -> {
                //docNo 一樣代表 原fragment
                PagerAdapter.POSITION_UNCHANGED
            }

            else -> {
                //docNo 對應的位置改變 重新吊起
                PagerAdapter.POSITION_NONE
            }
        }
    }

    fun onListChange(groupDataList: List<CustomGroupData>) {
        // Same-size lists are compared index by index on docName and docNo only, so a change in
        // any other field alone does not refresh the pager.
        if (dataList.size != groupDataList.size) {
            clearAndAddAll(groupDataList)
        } else {
            var isCellChange = true
            (0..(groupDataList.size - 1)).forEach { index ->
                val ori = dataList[index]
                val new = groupDataList[index]
                if (ori.docName != new.docName || ori.docNo != new.docNo) {
                    isCellChange = false
                }
            }
            if (isCellChange.not()) {
                clearAndAddAll(groupDataList)
            }
        }
    }

    private fun clearAndAddAll(groupDataList: List<CustomGroupData>) {
        dataList.clear()
        dataList.addAll(groupDataList)
        notifyDataSetChanged() //可能會有效能問題
    }

}
