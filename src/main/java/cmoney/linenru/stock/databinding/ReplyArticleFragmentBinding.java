/*
 * Binds the reply-article fragment layout: a ConstraintLayout root with a RecyclerView, a
 * MessageInputView and a ToolBar. inflate builds the tree and passes it to bind, which finds the
 * three children in order and throws a NullPointerException naming the first absent id. Only a
 * complete set reaches the private constructor.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.custom.MessageInputView;
import cmoney.linenru.stock.view.custom.ToolBar;

/**
 * A view binding for the R.layout.reply_article_fragment layout.
 */
public final class ReplyArticleFragmentBinding implements ViewBinding {
    /**
     * The view bind received, narrowed to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    /**
     * The R.id.reply_article_recycler_view view.
     */
    public final RecyclerView replyArticleRecyclerView;

    /**
     * The R.id.reply_input_view view.
     */
    public final MessageInputView replyInputView;

    /**
     * The R.id.toolBar_reply_article view.
     */
    public final ToolBar toolBarReplyArticle;

    private ReplyArticleFragmentBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull RecyclerView replyArticleRecyclerView,
                                        @NonNull MessageInputView replyInputView,
                                        @NonNull ToolBar toolBarReplyArticle) {
        this.rootView = rootView;
        this.replyArticleRecyclerView = replyArticleRecyclerView;
        this.replyInputView = replyInputView;
        this.toolBarReplyArticle = toolBarReplyArticle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplyArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params while inflating; attaching is the explicit addView,
     * performed only when attachToParent is true.
     */
    @NonNull
    public static ReplyArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reply_article_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplyArticleFragmentBinding bind(@NonNull View rootView) {
        // Lives outside the block so the error path knows which id was last tried.
        int id;
        // Lookups run in this order: recycler view, input view, toolbar. Example: if only the
        // toolbar is absent, the first two resolve, id ends as R.id.toolBar_reply_article, and the
        // break jumps past the return.
        missingId: {
            id = R.id.reply_article_recycler_view;
            RecyclerView replyArticleRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (replyArticleRecyclerView == null) {
                break missingId;
            }

            id = R.id.reply_input_view;
            MessageInputView replyInputView = ViewBindings.findChildViewById(rootView, id);
            if (replyInputView == null) {
                break missingId;
            }

            id = R.id.toolBar_reply_article;
            ToolBar toolBarReplyArticle = ViewBindings.findChildViewById(rootView, id);
            if (toolBarReplyArticle == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout; otherwise a
            // ClassCastException is thrown.
            return new ReplyArticleFragmentBinding((ConstraintLayout) rootView,
                    replyArticleRecyclerView, replyInputView, toolBarReplyArticle);
        }
        // Reached only by a break; the resource name makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
