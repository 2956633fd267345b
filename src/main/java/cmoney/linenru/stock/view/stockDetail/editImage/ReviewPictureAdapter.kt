/*
 * Lists saved images, each row showing date, file name and a thumbnail, from a BehaviorSubject
 * that holds the current list. The item count and row binding read the subject's latest value, so
 * every list change goes through onNext, followed by notifyDataSetChanged. The same subject is
 * public, so other code can observe or read the list. Tapping a row opens ReviewImageActivity for
 * that image. A long press opens a confirm dialog that deletes the file, emits the list without
 * that item and refreshes the rows.
 */
package cmoney.linenru.stock.view.stockDetail.editImage

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.DialogIosNormalBinding
import cmoney.linenru.stock.databinding.ListitemReviewPictureBinding
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.utility.deleteFileByUri
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReviewPictureAdapter(context: Context) :
    RecyclerView.Adapter<ReviewPictureAdapter.PreviewPictureViewHolder>() {

    /**
     * A single Glide request manager, bound to the constructor's context, loads every row
     * thumbnail.
     */
    private val mGlide = Glide.with(context)

    /**
     * Until the first onNext the value is null, so getItemCount reports 0.
     */
    val mDataBehaviorRelay: BehaviorSubject<List<ImageInfo>> = BehaviorSubject.create<List<ImageInfo>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewPictureViewHolder {
        // The row is inflated without the parent, so the root's layout_ attributes get no parent
        // LayoutParams.
        val viewBinding = ListitemReviewPictureBinding.inflate(LayoutInflater.from(parent.context))
        return PreviewPictureViewHolder(viewBinding)
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun getItemCount(): Int {
        return mDataBehaviorRelay.value?.size ?: 0
    }

    override fun onBindViewHolder(holder: PreviewPictureViewHolder, position: Int) {
        val list = mDataBehaviorRelay.value
        // Guards against binding against a null or emptied list when the count seen by
        // RecyclerView is stale.
        if (list.isNullOrEmpty()) return
        holder.bindRowData(list[position])
    }

    /**
     * Switches to Main because notifyDataSetChanged must run on the UI thread. toMutableList
     * copies the caller's list, so later changes to that list don't reach the emitted one.
     */
    suspend fun updateData(newData: List<ImageInfo>) = withContext(Dispatchers.Main) {
        mDataBehaviorRelay.onNext(newData.toMutableList())
        notifyDataSetChanged()
    }

    /**
     * This runs on the calling thread, unlike updateData, so it has to be called from the main
     * thread.
     */
    fun clearData() {
        mDataBehaviorRelay.onNext(mutableListOf())
        notifyDataSetChanged()
    }

    open inner class PreviewPictureViewHolder(val binding: ListitemReviewPictureBinding) : RecyclerView.ViewHolder((binding.root)) {
        fun bindRowData(imageInfo: ImageInfo) {
            with(itemView) {
                binding.pictureTitleTextView.text = imageInfo.date
                binding.pitcureDescriptionTextView.text = imageInfo.fileName
                // An IllegalArgumentException from the load is sent to Crashlytics and binding
                // goes on, so one bad Uri doesn't crash the list.
                try {
                    mGlide.load(imageInfo.uri).into(binding.editedPictureImageView)
                }catch (ex : IllegalArgumentException){
                    FirebaseCrashlytics.getInstance().apply {
                        recordException(ex)
                    }
                }
                // The listeners are set again on every bind, so a recycled row always acts on the
                // item it currently shows.
                setOnClickListener {
                    val intent= ReviewImageActivity.createIntent(
                        itemView.context,
                        imageInfo
                    )
                    itemView.context.startActivity(intent)
                }
                setOnLongClickListener {
                    FlurryManager.getInstance().logDeleteDraw(FlurryManager.DeletingDraw.PREVIEW_PAGE)
                    val dialog = Dialog(itemView.context, R.style.OnSaveDialogStyle)
                    val dialogBinding = DialogIosNormalBinding.inflate(LayoutInflater.from(itemView.context))
                    val dialogView = dialogBinding.root
                    dialog.setContentView(dialogView)
                    (dialogBinding.dialogIosTitleTextView).text = "刪除線圖"
                    (dialogBinding.dialogIosSubTitleTextView).text =
                        "是否刪除 ${imageInfo.fileName} ?"
                    (dialogBinding.dialogIosConfirmTextView).setOnClickListener {
                        // The file is deleted before the list changes. remove drops only the first
                        // element equal to imageInfo.
                        val pictureUri = imageInfo.uri
                        deleteFileByUri(pictureUri, itemView.context)
                        val list = mDataBehaviorRelay.value?.toMutableList()
                        // If the subject has no value, the file is still deleted but nothing is
                        // emitted or logged as confirmed.
                        if (list != null) {
                            list.remove(imageInfo)
                            mDataBehaviorRelay.onNext(list)
                            FlurryManager.getInstance().logDeleteDraw(FlurryManager.DeletingDraw.CONFIRM)
                        }
                        notifyDataSetChanged()
                        dialog.dismiss()
                    }
                    (dialogBinding.dialogIosCancelTextView).setOnClickListener {
                        FlurryManager.getInstance().logDeleteDraw(FlurryManager.DeletingDraw.CANCEL)
                        dialog.dismiss()
                    }
                    dialog.setCancelable(true)
                    dialog.show()
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
            }
        }
    }
}
