/*
 * Gives typed access to the ConstraintLayout root of view_row_monitor_edit_from_custom_group and
 * its six listed children: two guidelines, an image button, two text views and a separator view.
 * Either inflate overload inflates the layout and passes the root to bind. bind resolves each id
 * in turn and builds the binding through the private constructor only when all six exist. A
 * missing id raises a NullPointerException carrying that id's resource name.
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

public final class ViewRowMonitorEditFromCustomGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineNameStart;

    /**
     * Typed as ImageButton, so the layout's imageButton_addTarget element must be an ImageButton
     * or a subclass for bind to assign it.
     */
    @NonNull
    public final ImageButton imageButtonAddTarget;

    @NonNull
    public final TextView textViewTargetId;

    @NonNull
    public final TextView textViewTargetName;

    @NonNull
    public final View viewSeparationLine;

    /**
     * Only bind reaches this, after confirming each of the six children is present.
     */
    private ViewRowMonitorEditFromCustomGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineNameStart,
            @NonNull ImageButton imageButtonAddTarget, @NonNull TextView textViewTargetId,
            @NonNull TextView textViewTargetName, @NonNull View viewSeparationLine) {
        this.rootView = rootView;
        this.guidelineLeft = guidelineLeft;
        this.guidelineNameStart = guidelineNameStart;
        this.imageButtonAddTarget = imageButtonAddTarget;
        this.textViewTargetId = textViewTargetId;
        this.textViewTargetName = textViewTargetName;
        this.viewSeparationLine = viewSeparationLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRowMonitorEditFromCustomGroupBinding inflate(@NonNull LayoutInflater inflater)
     {
        // No parent is given, so the root's layout_ attributes are not applied until the caller
        // supplies LayoutParams when attaching it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRowMonitorEditFromCustomGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build matching LayoutParams here; attachToRoot is false, and
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.view_row_monitor_edit_from_custom_group, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRowMonitorEditFromCustomGroupBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // guideline_left is checked first, so a layout missing both guideline_left and
            // textView_targetId reports guideline_left only.
            id = R.id.guideline_left;
            Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guideline_nameStart;
            Guideline guidelineNameStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineNameStart == null) {
                break missingId;
            }

            id = R.id.imageButton_addTarget;
            ImageButton imageButtonAddTarget = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonAddTarget == null) {
                break missingId;
            }

            id = R.id.textView_targetId;
            TextView textViewTargetId = ViewBindings.findChildViewById(rootView, id);
            if (textViewTargetId == null) {
                break missingId;
            }

            id = R.id.textView_targetName;
            TextView textViewTargetName = ViewBindings.findChildViewById(rootView, id);
            if (textViewTargetName == null) {
                break missingId;
            }

            id = R.id.view_separationLine;
            View viewSeparationLine = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparationLine == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. A non-ConstraintLayout root throws
            // ClassCastException at the cast.
            return new ViewRowMonitorEditFromCustomGroupBinding((ConstraintLayout) rootView,
                    guidelineLeft, guidelineNameStart, imageButtonAddTarget, textViewTargetId,
                    textViewTargetName, viewSeparationLine);
        }
        // The id still holds the value from the failed lookup, and getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
