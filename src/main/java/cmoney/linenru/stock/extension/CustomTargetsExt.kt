/*
 * Copies docNo, docName and itemList, in that order, into a new CustomGroupData.
 */
package cmoney.linenru.stock.extension

import cmoney.linenru.stock.model.CustomTargets
import com.privovio.cunstomgroup.model.group.CustomGroupData

/**
 * 擴充函數CustomTargets 轉換成 CustomGroupData
 * */
fun CustomTargets.toCustomGroupData():CustomGroupData{
    return CustomGroupData(docNo,docName,itemList)
}
