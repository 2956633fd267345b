/*
 * Shows comments through ListAdapter, which diffs a submitted list against the current one by
 * comment id and then by full equality. onCreateViewHolder inflates a row and bindTo fills it. The
 * report and delete buttons pass the comment's id to the listener set through
 * setOnCommentClickListener. With no listener set, clicks do nothing.
 */
package com.privovio.community.page.writingdetail.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.R
import com.privovio.community.page.writingdetail.comment.data.Comment

/**
 * The comments of a writing: author and text, with report and delete buttons.
 */
class CommentAdapter : ListAdapter<Comment, CommentAdapter.CommentViewHolder>(DIFF_CALLBACK) {

    /**
     * Stays null until set; the buttons' lambdas read it at click time, so a listener set later
     * still takes effect.
     */
    private var onCommentClickListener: CommentClickListener? = null

    fun setOnCommentClickListener(listener: CommentClickListener) {
        onCommentClickListener = listener
    }

    /**
     * Inflated with attachToRoot false, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder =
        CommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.community_item_comment, parent, false))

    /**
     * getItem reads the list most recently applied by submitList.
     */
    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    /**
     * An inner class, so bindTo can reach the adapter's listener.
     */
    inner class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val authorTextView: TextView = view.findViewById(R.id.comment_author_textView)
        private val contentTextView: TextView = view.findViewById(R.id.comment_content_textView)
        private val reportTextView: TextView = view.findViewById(R.id.comment_report_textView)
        private val deleteTextView: TextView = view.findViewById(R.id.comment_delete_textView)

        /**
         * The listeners are replaced on each bind, so a recycled row reports the id of the comment
         * it shows now.
         */
        fun bindTo(comment: Comment) {
            authorTextView.text = comment.authorName
            contentTextView.text = comment.content
            reportTextView.setOnClickListener { onCommentClickListener?.onReportClick(comment.id) }
            deleteTextView.setOnClickListener { onCommentClickListener?.onDeleteClick(comment.id) }
        }
    }

    companion object {
        /**
         * Same id means same row; data class equality compares all four fields, so a comment whose
         * content changes under the same id is rebound in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Comment>() {
            override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean = oldItem == newItem
        }
    }
}
