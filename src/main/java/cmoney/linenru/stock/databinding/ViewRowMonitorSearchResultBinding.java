/*
 * Gives typed access to view_row_monitor_search_result's ConstraintLayout root and five children:
 * two guidelines, two text views and a separator view. Both inflate overloads end in bind. bind
 * can also be called directly on a row inflated elsewhere. It resolves the ids one by one and
 * calls the private constructor only when all five are found. A missing id ends bind with a
 * NullPointerException naming it.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

/**
 * Looks up the same ids as ViewRowMonitorEditFromCustomGroupBinding except imageButton_addTarget,
 * so a layout shared between the two must still supply every id its binding requires.
 */
public final class ViewRowMonitorSearchResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineNameStart;

    @NonNull
    public final TextView textViewTargetId;

    @NonNull
    public final TextView textViewTargetName;

    @NonNull
    public final View viewSeparationLine;

    /**
     * Only bind calls this, once each of the five children has been found.
     */
    private ViewRowMonitorSearchResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineNameStart,
            @NonNull TextView textViewTargetId, @NonNull TextView textViewTargetName,
            @NonNull View viewSeparationLine) {
        this.rootView = rootView;
        this.guidelineLeft = guidelineLeft;
        this.guidelineNameStart = guidelineNameStart;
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
    public static ViewRowMonitorSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied until the caller attaches
        // the row with its own LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRowMonitorSearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets LayoutParams of the right type. Adding it to
        // the parent is left to the check below.
        View root = inflater.inflate(R.layout.view_row_monitor_search_result, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRowMonitorSearchResultBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // Lookups stop at the first missing id. For example, with both guideline_nameStart and
            // view_separationLine absent, only guideline_nameStart is reported.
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

            // Reached only after all five lookups succeed. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ViewRowMonitorSearchResultBinding((ConstraintLayout) rootView, guidelineLeft,
                    guidelineNameStart, textViewTargetId, textViewTargetName, viewSeparationLine);
        }
        // getResourceName maps the int id from the failed lookup to its full name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
