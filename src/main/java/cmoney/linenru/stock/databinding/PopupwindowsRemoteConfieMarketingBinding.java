/*
 * Binds a popup layout made of an outer ConstraintLayout root, an inner ConstraintLayout, an
 * ImageView and two Buttons. inflate builds the hierarchy, bind resolves the four child views in
 * turn and fails with a NullPointerException naming the first absent one, and the private
 * constructor stores the results. The outer layout is not looked up: it is the root itself, so two
 * fields point to the same view.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

/**
 * A view binding for the R.layout.popupwindows_remote_confie_marketing layout.
 */
public final class PopupwindowsRemoteConfieMarketingBinding implements ViewBinding {
    /**
     * Also exposed as popupwindowRemoteConfigOutsideLayout; both hold the view given to bind.
     */
    private final ConstraintLayout rootView;

    /**
     * The R.id.pop_up_window_button_one view.
     */
    public final Button popUpWindowButtonOne;

    /**
     * The R.id.pop_up_window_button_two view.
     */
    public final Button popUpWindowButtonTwo;

    /**
     * The R.id.pop_up_window_image_view view.
     */
    public final ImageView popUpWindowImageView;

    /**
     * The R.id.popupwindow_remote_config_inside_layout view.
     */
    public final ConstraintLayout popupwindowRemoteConfigInsideLayout;

    /**
     * The root view of the layout.
     */
    public final ConstraintLayout popupwindowRemoteConfigOutsideLayout;

    /**
     * Parameter order must match the call in bind; the two ConstraintLayout parameters sit side by
     * side, so swapping them would compile but mix up the inner and outer layouts.
     */
    private PopupwindowsRemoteConfieMarketingBinding(@NonNull ConstraintLayout rootView,
                                                     @NonNull Button popUpWindowButtonOne,
                                                     @NonNull Button popUpWindowButtonTwo,
                                                     @NonNull ImageView popUpWindowImageView,
                                                     @NonNull ConstraintLayout popupwindowRemoteConfigInsideLayout,
                                                     @NonNull ConstraintLayout popupwindowRemoteConfigOutsideLayout) {
        this.rootView = rootView;
        this.popUpWindowButtonOne = popUpWindowButtonOne;
        this.popUpWindowButtonTwo = popUpWindowButtonTwo;
        this.popUpWindowImageView = popUpWindowImageView;
        this.popupwindowRemoteConfigInsideLayout = popupwindowRemoteConfigInsideLayout;
        this.popupwindowRemoteConfigOutsideLayout = popupwindowRemoteConfigOutsideLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is detached and built without any container's layout
     * params.
     */
    @NonNull
    public static PopupwindowsRemoteConfieMarketingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only for layout params, attaches by addView afterwards when
     * attachToParent is true, then binds.
     */
    @NonNull
    public static PopupwindowsRemoteConfieMarketingBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent,
                                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.popupwindows_remote_confie_marketing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupwindowsRemoteConfieMarketingBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was not
        // found.
        int id;
        // Checks run in this order: button one, button two, image, inner layout; the first null
        // ends the block and skips the return. Example: with only the image absent, both buttons
        // resolve, and id holds the image id when the break jumps to the error path.
        missingId: {
            id = R.id.pop_up_window_button_one;
            Button popUpWindowButtonOne = ViewBindings.findChildViewById(rootView, id);
            if (popUpWindowButtonOne == null) {
                break missingId;
            }

            id = R.id.pop_up_window_button_two;
            Button popUpWindowButtonTwo = ViewBindings.findChildViewById(rootView, id);
            if (popUpWindowButtonTwo == null) {
                break missingId;
            }

            id = R.id.pop_up_window_image_view;
            ImageView popUpWindowImageView = ViewBindings.findChildViewById(rootView, id);
            if (popUpWindowImageView == null) {
                break missingId;
            }

            id = R.id.popupwindow_remote_config_inside_layout;
            ConstraintLayout popupwindowRemoteConfigInsideLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupwindowRemoteConfigInsideLayout == null) {
                break missingId;
            }

            // The outer layout is the root, so it is cast rather than searched for; a root that is
            // not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout popupwindowRemoteConfigOutsideLayout = (ConstraintLayout) rootView;

            return new PopupwindowsRemoteConfieMarketingBinding((ConstraintLayout) rootView,
                    popUpWindowButtonOne, popUpWindowButtonTwo, popUpWindowImageView,
                    popupwindowRemoteConfigInsideLayout, popupwindowRemoteConfigOutsideLayout);
        }
        // Reached only through a break; turns the id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
