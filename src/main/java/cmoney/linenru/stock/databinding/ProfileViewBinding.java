/*
 * Binds the profile layout: a ConstraintLayout root with a logout Button, a Guideline, a
 * CircleImageView from the hdodenhof circleimageview library and four TextViews. inflate creates
 * the hierarchy, bind resolves the seven children in order through a labeled block, and the
 * private constructor receives them only when all are found. A missing child aborts binding with a
 * NullPointerException naming its id.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding for the R.layout.profile_view layout.
 */
public final class ProfileViewBinding implements ViewBinding {
    /**
     * The view bind received, narrowed to ConstraintLayout and returned by getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * The R.id.button_logout view.
     */
    public final Button buttonLogout;

    /**
     * The R.id.guideline_start view.
     */
    public final Guideline guidelineStart;

    /**
     * The R.id.imageView_profile view.
     */
    public final CircleImageView imageViewProfile;

    /**
     * The R.id.textView_account view.
     */
    public final TextView textViewAccount;

    /**
     * The R.id.textView_auth view.
     */
    public final TextView textViewAuth;

    /**
     * The R.id.textView_expire_date view.
     */
    public final TextView textViewExpireDate;

    /**
     * The R.id.textView_nickname view.
     */
    public final TextView textViewNickname;

    /**
     * Private, so every instance comes from bind with all seven views present; parameter order
     * matches the lookup order there.
     */
    private ProfileViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLogout,
                               @NonNull Guideline guidelineStart,
                               @NonNull CircleImageView imageViewProfile,
                               @NonNull TextView textViewAccount, @NonNull TextView textViewAuth,
                               @NonNull TextView textViewExpireDate,
                               @NonNull TextView textViewNickname) {
        this.rootView = rootView;
        this.buttonLogout = buttonLogout;
        this.guidelineStart = guidelineStart;
        this.imageViewProfile = imageViewProfile;
        this.textViewAccount = textViewAccount;
        this.textViewAuth = textViewAuth;
        this.textViewExpireDate = textViewExpireDate;
        this.textViewNickname = textViewNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the root unattached and without container layout params.
     */
    @NonNull
    public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches via addView rather than through the inflater, passing parent to inflate only for
     * layout params; bind then checks the new tree.
     */
    @NonNull
    public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileViewBinding bind(@NonNull View rootView) {
        // Declared before the block so its last value survives a break and identifies the failing
        // view.
        int id;
        // Lookups follow the id names in alphabetical order, and the first null ends the block.
        // Example: if textView_auth and textView_nickname are both absent, id stops at
        // R.id.textView_auth and only that name appears in the message.
        missingId: {
            id = R.id.button_logout;
            Button buttonLogout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLogout == null) {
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

            id = R.id.textView_account;
            TextView textViewAccount = ViewBindings.findChildViewById(rootView, id);
            if (textViewAccount == null) {
                break missingId;
            }

            id = R.id.textView_auth;
            TextView textViewAuth = ViewBindings.findChildViewById(rootView, id);
            if (textViewAuth == null) {
                break missingId;
            }

            id = R.id.textView_expire_date;
            TextView textViewExpireDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewExpireDate == null) {
                break missingId;
            }

            id = R.id.textView_nickname;
            TextView textViewNickname = ViewBindings.findChildViewById(rootView, id);
            if (textViewNickname == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new ProfileViewBinding((ConstraintLayout) rootView, buttonLogout, guidelineStart,
                    imageViewProfile, textViewAccount, textViewAuth, textViewExpireDate,
                    textViewNickname);
        }
        // Reached only by a break; the resource name makes the failure readable instead of a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
