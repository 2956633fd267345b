/*
 * Wraps an inflated color-picker popup layout, holding direct references to its root
 * ConstraintLayout, one RadioGroup and seven RadioButtons so callers avoid repeated id lookups.
 * Both inflate overloads create the view hierarchy and then hand it to bind, which finds every
 * required child and is the only path to an instance because the constructor is private. bind
 * fails fast with a NullPointerException naming the first absent id, so once a binding is
 * returned, every one of its fields is non-null.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

/**
 * A view binding for the R.layout.popupwindow_draw_color layout.
 */
public final class PopupwindowDrawColorBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot; bind casts the supplied view to
     * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    /**
     * The R.id.color_blue_radioButton view.
     */
    public final RadioButton colorBlueRadioButton;

    /**
     * The R.id.color_orange_radioButton view.
     */
    public final RadioButton colorOrangeRadioButton;

    /**
     * The R.id.color_pink_radioButton view.
     */
    public final RadioButton colorPinkRadioButton;

    /**
     * The R.id.color_purple_radioButton view.
     */
    public final RadioButton colorPurpleRadioButton;

    /**
     * The R.id.color_radioGroup view.
     */
    public final RadioGroup colorRadioGroup;

    /**
     * The R.id.color_red_radioButton view.
     */
    public final RadioButton colorRedRadioButton;

    /**
     * The R.id.color_white_radioButton view.
     */
    public final RadioButton colorWhiteRadioButton;

    /**
     * The R.id.color_yellow_radioButton view.
     */
    public final RadioButton colorYellowRadioButton;

    /**
     * Private so that instances exist only through bind, after every lookup has succeeded; it only
     * stores the references it is given.
     */
    private PopupwindowDrawColorBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull RadioButton colorBlueRadioButton,
                                        @NonNull RadioButton colorOrangeRadioButton,
                                        @NonNull RadioButton colorPinkRadioButton,
                                        @NonNull RadioButton colorPurpleRadioButton,
                                        @NonNull RadioGroup colorRadioGroup,
                                        @NonNull RadioButton colorRedRadioButton,
                                        @NonNull RadioButton colorWhiteRadioButton,
                                        @NonNull RadioButton colorYellowRadioButton) {
        this.rootView = rootView;
        this.colorBlueRadioButton = colorBlueRadioButton;
        this.colorOrangeRadioButton = colorOrangeRadioButton;
        this.colorPinkRadioButton = colorPinkRadioButton;
        this.colorPurpleRadioButton = colorPurpleRadioButton;
        this.colorRadioGroup = colorRadioGroup;
        this.colorRedRadioButton = colorRedRadioButton;
        this.colorWhiteRadioButton = colorWhiteRadioButton;
        this.colorYellowRadioButton = colorYellowRadioButton;
    }

    /**
     * Returns the same view that was passed to bind, narrowed to ConstraintLayout so callers need
     * no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere; the caller must add it somewhere itself.
     */
    @NonNull
    public static PopupwindowDrawColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attachToParent is true, so parent only supplies
     * layout params during inflation and the attach happens by an explicit addView; the result
     * then goes to bind. Example: inflate(inflater, container, true) returns a binding whose root
     * is already the last child of container.
     */
    @NonNull
    public static PopupwindowDrawColorBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popupwindow_draw_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowDrawColorBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the value set just before each lookup is still
        // readable after a break, naming the view that failed.
        int id;
        // Each lookup below breaks out of this block on null, and the return is reached only if
        // all eight succeed; otherwise control falls through to the error path after the block.
        // Lookups run in alphabetical id order, so if both the pink and the yellow buttons are
        // absent, the error names the pink id.
        missingId: {
            id = R.id.color_blue_radioButton;
            RadioButton colorBlueRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (colorBlueRadioButton == null) {
                break missingId;
            }

            id = R.id.color_orange_radioButton;
            RadioButton colorOrangeRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (colorOrangeRadioButton == null) {
                break missingId;
            }

            id = R.id.color_pink_radioButton;
            RadioButton colorPinkRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (colorPinkRadioButton == null) {
                break missingId;
            }

            id = R.id.color_purple_radioButton;
            RadioButton colorPurpleRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (colorPurpleRadioButton == null) {
                break missingId;
            }

            id = R.id.color_radioGroup;
            RadioGroup colorRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (colorRadioGroup == null) {
                break missingId;
            }

            id = R.id.color_red_radioButton;
            RadioButton colorRedRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (colorRedRadioButton == null) {
                break missingId;
            }

            id = R.id.color_white_radioButton;
            RadioButton colorWhiteRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (colorWhiteRadioButton == null) {
                break missingId;
            }

            id = R.id.color_yellow_radioButton;
            RadioButton colorYellowRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (colorYellowRadioButton == null) {
                break missingId;
            }

            // The radio group is located by id just like the buttons; whether the buttons are its
            // children is not checked here.
            return new PopupwindowDrawColorBinding((ConstraintLayout) rootView, colorBlueRadioButton,
                    colorOrangeRadioButton, colorPinkRadioButton, colorPurpleRadioButton,
                    colorRadioGroup, colorRedRadioButton, colorWhiteRadioButton,
                    colorYellowRadioButton);
        }
        // Converts the numeric id into its full resource name for the message; the exception is
        // thrown instead of returning a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
