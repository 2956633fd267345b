/*
 * Turns a view inflated from view_price_volumn_row into one object with a typed field for each of
 * its thirteen listed child views, plus the ConstraintLayout root. Either inflate overload
 * inflates the layout and hands the root to bind. Callers that already hold an inflated row can
 * call bind directly. bind looks the children up by id in a fixed order and calls the private
 * constructor only after all thirteen are found, so a returned binding never holds a null field.
 * If any id is absent, bind throws a NullPointerException that names it instead of returning a
 * partial binding.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;

public final class ViewPriceVolumnRowBinding implements ViewBinding {
    /**
     * The view the layout was inflated to. It is private and reached only through getRoot, which
     * returns it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View animatorShadow;

    /**
     * Guidelines are held like any other child, so bind fails if one is removed from the layout
     * even though a guideline draws nothing.
     */
    @NonNull
    public final Guideline guidelineContent;

    @NonNull
    public final Guideline guidelinePer40;

    @NonNull
    public final Guideline guidelinePer60;

    @NonNull
    public final Guideline guidelinePer80;

    @NonNull
    public final Guideline guidelineTarget;

    @NonNull
    public final ImageView imageButtonLock;

    @NonNull
    public final TextView sortButtonTotalVolume;

    @NonNull
    public final TextView textViewAVGOL5;

    @NonNull
    public final TextView textViewFluctuation;

    @NonNull
    public final TextView textViewPrice;

    @NonNull
    public final TextView textViewStockID;

    @NonNull
    public final TextView textViewStockName;

    /**
     * Only bind calls this, after every lookup has returned a view. The references are stored as
     * given, without further checks.
     */
    private ViewPriceVolumnRowBinding(@NonNull ConstraintLayout rootView, @NonNull View animatorShadow,
            @NonNull Guideline guidelineContent, @NonNull Guideline guidelinePer40,
            @NonNull Guideline guidelinePer60, @NonNull Guideline guidelinePer80,
            @NonNull Guideline guidelineTarget, @NonNull ImageView imageButtonLock,
            @NonNull TextView sortButtonTotalVolume, @NonNull TextView textViewAVGOL5,
            @NonNull TextView textViewFluctuation, @NonNull TextView textViewPrice,
            @NonNull TextView textViewStockID, @NonNull TextView textViewStockName) {
        this.rootView = rootView;
        this.animatorShadow = animatorShadow;
        this.guidelineContent = guidelineContent;
        this.guidelinePer40 = guidelinePer40;
        this.guidelinePer60 = guidelinePer60;
        this.guidelinePer80 = guidelinePer80;
        this.guidelineTarget = guidelineTarget;
        this.imageButtonLock = imageButtonLock;
        this.sortButtonTotalVolume = sortButtonTotalVolume;
        this.textViewAVGOL5 = textViewAVGOL5;
        this.textViewFluctuation = textViewFluctuation;
        this.textViewPrice = textViewPrice;
        this.textViewStockID = textViewStockID;
        this.textViewStockName = textViewStockName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPriceVolumnRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so
        // the caller must give the row suitable params or use the three-argument overload.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPriceVolumnRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed with attachToRoot false so the root gets LayoutParams of the
        // parent's type without being added yet. Adding it, when asked, happens before bind.
        View root = inflater.inflate(R.layout.view_price_volumn_row, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree inflated from this layout. rootView must itself be a ConstraintLayout
     * because of the cast at the end, and each of the thirteen ids must resolve beneath it.
     */
    @NonNull
    public static ViewPriceVolumnRowBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first failure, so only one id is ever
            // reported. For example, with both textView_price and textView_stockID absent, the
            // block breaks at textView_price and the message names only that id.
            id = R.id.animatorShadow;
            // The found view is assigned to the declared type here. If the layout's element for an
            // id becomes a different widget class, bind throws ClassCastException rather than the
            // missing-view error.
            View animatorShadow = ViewBindings.findChildViewById(rootView, id);
            if (animatorShadow == null) {
                break missingId;
            }

            id = R.id.guideline_content;
            Guideline guidelineContent = ViewBindings.findChildViewById(rootView, id);
            if (guidelineContent == null) {
                break missingId;
            }

            id = R.id.guideline_per40;
            Guideline guidelinePer40 = ViewBindings.findChildViewById(rootView, id);
            if (guidelinePer40 == null) {
                break missingId;
            }

            id = R.id.guideline_per60;
            Guideline guidelinePer60 = ViewBindings.findChildViewById(rootView, id);
            if (guidelinePer60 == null) {
                break missingId;
            }

            id = R.id.guideline_per80;
            Guideline guidelinePer80 = ViewBindings.findChildViewById(rootView, id);
            if (guidelinePer80 == null) {
                break missingId;
            }

            id = R.id.guideline_target;
            Guideline guidelineTarget = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTarget == null) {
                break missingId;
            }

            id = R.id.imageButton_lock;
            ImageView imageButtonLock = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonLock == null) {
                break missingId;
            }

            id = R.id.sortButton_totalVolume;
            TextView sortButtonTotalVolume = ViewBindings.findChildViewById(rootView, id);
            if (sortButtonTotalVolume == null) {
                break missingId;
            }

            id = R.id.textView_AVGOL5;
            TextView textViewAVGOL5 = ViewBindings.findChildViewById(rootView, id);
            if (textViewAVGOL5 == null) {
                break missingId;
            }

            id = R.id.textView_fluctuation;
            TextView textViewFluctuation = ViewBindings.findChildViewById(rootView, id);
            if (textViewFluctuation == null) {
                break missingId;
            }

            id = R.id.textView_price;
            TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewPrice == null) {
                break missingId;
            }

            id = R.id.textView_stockID;
            TextView textViewStockID = ViewBindings.findChildViewById(rootView, id);
            if (textViewStockID == null) {
                break missingId;
            }

            id = R.id.textView_stockName;
            TextView textViewStockName = ViewBindings.findChildViewById(rootView, id);
            if (textViewStockName == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. A root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new ViewPriceVolumnRowBinding((ConstraintLayout) rootView, animatorShadow,
                    guidelineContent, guidelinePer40, guidelinePer60, guidelinePer80,
                    guidelineTarget, imageButtonLock, sortButtonTotalVolume, textViewAVGOL5,
                    textViewFluctuation, textViewPrice, textViewStockID, textViewStockName);
        }
        // getResourceName turns the numeric id from the failed step back into its
        // package:type/entry name, so the message shows which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
