/*
 * Gives typed access to the ConstraintLayout root and eight child views of the
 * view_reply_article_row layout. Both inflate overloads inflate the layout and delegate to bind.
 * bind finds each child by id in a fixed order and calls the private constructor only once all
 * eight exist, so no field of a returned binding is null. If any id is missing, bind throws a
 * NullPointerException naming that id.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewReplyArticleRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as ImageButton, so the element with this id in the layout must be an ImageButton or a
     * subclass for bind's assignment to succeed.
     */
    @NonNull
    public final ImageButton articleMoreActionImageView;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final Guideline guidelineStart;

    /**
     * Declared as CircleImageView rather than a platform ImageView. The layout's element for
     * imageView_profile must be that class or a subclass, or bind fails when assigning it.
     */
    @NonNull
    public final CircleImageView imageViewProfile;

    @NonNull
    public final TextView textViewContent;

    @NonNull
    public final TextView textViewCreatedDate;

    @NonNull
    public final TextView textViewName;

    @NonNull
    public final View viewBottomLine;

    /**
     * Called only from bind once every child has been found. It stores the references unchanged.
     */
    private ViewReplyArticleRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton articleMoreActionImageView, @NonNull Guideline guidelineRight,
            @NonNull Guideline guidelineStart, @NonNull CircleImageView imageViewProfile,
            @NonNull TextView textViewContent, @NonNull TextView textViewCreatedDate,
            @NonNull TextView textViewName, @NonNull View viewBottomLine) {
        this.rootView = rootView;
        this.articleMoreActionImageView = articleMoreActionImageView;
        this.guidelineRight = guidelineRight;
        this.guidelineStart = guidelineStart;
        this.imageViewProfile = imageViewProfile;
        this.textViewContent = textViewContent;
        this.textViewCreatedDate = textViewCreatedDate;
        this.textViewName = textViewName;
        this.viewBottomLine = viewBottomLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewReplyArticleRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the row's layout_ attributes are ignored until the caller attaches
        // it with explicit LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewReplyArticleRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false gives the root params built for the
        // parent's type. The optional addView below then does the attaching.
        View root = inflater.inflate(R.layout.view_reply_article_row, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewReplyArticleRowBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // The first id that cannot be found ends the search. For example, with both
            // textView_name and view_bottom_line absent, only textView_name is reported.
            id = R.id.article_more_action_imageView;
            ImageButton articleMoreActionImageView = ViewBindings.findChildViewById(rootView, id);
            if (articleMoreActionImageView == null) {
                break missingId;
            }

            id = R.id.guideline_right;
            Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
            if (guidelineRight == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.imageView_profile;
            CircleImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
            if (imageViewProfile == null) {
                break missingId;
            }

            id = R.id.textView_content;
            TextView textViewContent = ViewBindings.findChildViewById(rootView, id);
            if (textViewContent == null) {
                break missingId;
            }

            id = R.id.textView_created_date;
            TextView textViewCreatedDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewCreatedDate == null) {
                break missingId;
            }

            id = R.id.textView_name;
            TextView textViewName = ViewBindings.findChildViewById(rootView, id);
            if (textViewName == null) {
                break missingId;
            }

            id = R.id.view_bottom_line;
            View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomLine == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned views. The cast throws
            // ClassCastException if the root is another view type.
            return new ViewReplyArticleRowBinding((ConstraintLayout) rootView,
                    articleMoreActionImageView, guidelineRight, guidelineStart, imageViewProfile,
                    textViewContent, textViewCreatedDate, textViewName, viewBottomLine);
        }
        // Converts the int id kept from the failed step into its full resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
