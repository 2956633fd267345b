/*
 * Gives typed access to view_row_monitor_notification's ConstraintLayout root and six children: a
 * guideline, an ImageButton, a LinearLayout named labelCheck and three TextViews. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks each child up in field order
 * and constructs the binding only when every lookup returned a view. Any absent id stops bind with
 * a NullPointerException that names it.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ViewRowMonitorNotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final ImageButton imageButtonCheck;

    /**
     * Typed as LinearLayout, so the view with id label_check must be a LinearLayout or a subclass,
     * or bind fails when assigning it.
     */
    @NonNull
    public final LinearLayout labelCheck;

    @NonNull
    public final TextView textViewDescription;

    @NonNull
    public final TextView textViewTargetName;

    @NonNull
    public final TextView textViewTime;

    /**
     * Private, so a binding exists only after bind has found all six children.
     */
    private ViewRowMonitorNotificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineStart, @NonNull ImageButton imageButtonCheck,
            @NonNull LinearLayout labelCheck, @NonNull TextView textViewDescription,
            @NonNull TextView textViewTargetName, @NonNull TextView textViewTime) {
        this.rootView = rootView;
        this.guidelineStart = guidelineStart;
        this.imageButtonCheck = imageButtonCheck;
        this.labelCheck = labelCheck;
        this.textViewDescription = textViewDescription;
        this.textViewTargetName = textViewTargetName;
        this.textViewTime = textViewTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRowMonitorNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the row's layout_ attributes stay unapplied until the
        // caller attaches it with its own LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRowMonitorNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's LayoutParams, but attachToRoot is false, so the root is not
        // yet added.
        View root = inflater.inflate(R.layout.view_row_monitor_notification, parent, false);
        // With attachToParent true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRowMonitorNotificationBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // Checks follow the field order and stop at the first miss. For example, if both
            // label_check and textView_time are absent, the message names label_check.
            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.imageButton_check;
            ImageButton imageButtonCheck = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCheck == null) {
                break missingId;
            }

            id = R.id.label_check;
            LinearLayout labelCheck = ViewBindings.findChildViewById(rootView, id);
            if (labelCheck == null) {
                break missingId;
            }

            id = R.id.textView_description;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            id = R.id.textView_targetName;
            TextView textViewTargetName = ViewBindings.findChildViewById(rootView, id);
            if (textViewTargetName == null) {
                break missingId;
            }

            id = R.id.textView_time;
            TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewTime == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. A root of any other type fails here with
            // ClassCastException.
            return new ViewRowMonitorNotificationBinding((ConstraintLayout) rootView,
                    guidelineStart, imageButtonCheck, labelCheck, textViewDescription,
                    textViewTargetName, textViewTime);
        }
        // Converts the int id kept from the failed step into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
