/*
 * Binds the price-volume fragment layout: a ConstraintLayout root holding a nested
 * ConstraintLayout, four Guidelines, a RecyclerView and five SortButtons. inflate creates the view
 * tree and passes it to bind, which resolves all eleven children in a fixed order and constructs
 * the binding only when every one is present. The first absent id ends binding with a
 * NullPointerException carrying its resource name, so a returned binding never holds a null field.
 * The private constructor makes bind the only way to obtain an instance.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.stock.custom.SortButton;

/**
 * A view binding for the R.layout.price_volume_fragment layout.
 */
public final class PriceVolumeFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated tree, cast from the View given to bind; getRoot hands it back.
     */
    private final ConstraintLayout rootView;

    /**
     * The R.id.constraintLayout view.
     */
    public final ConstraintLayout constraintLayout;

    /**
     * The R.id.guideline_per20 view.
     */
    public final Guideline guidelinePer20;

    /**
     * The R.id.guideline_per40 view.
     */
    public final Guideline guidelinePer40;

    /**
     * The R.id.guideline_per60 view.
     */
    public final Guideline guidelinePer60;

    /**
     * The R.id.guideline_per80 view.
     */
    public final Guideline guidelinePer80;

    /**
     * The R.id.recyclerView view.
     */
    public final RecyclerView recyclerView;

    /**
     * The R.id.sortButton_avgol5 view.
     */
    public final SortButton sortButtonAvgol5;

    /**
     * The R.id.sortButton_dealPrice view.
     */
    public final SortButton sortButtonDealPrice;

    /**
     * The R.id.sortButton_fluctuation view.
     */
    public final SortButton sortButtonFluctuation;

    /**
     * The R.id.sortButton_title view.
     */
    public final SortButton sortButtonTitle;

    /**
     * The R.id.sortButton_totalVolume view.
     */
    public final SortButton sortButtonTotalVolume;

    /**
     * Stores references only. Parameters follow the same order as the lookups in bind, and the
     * five SortButton parameters share a type, so a swapped argument would compile silently.
     */
    private PriceVolumeFragmentBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout constraintLayout,
                                       @NonNull Guideline guidelinePer20,
                                       @NonNull Guideline guidelinePer40,
                                       @NonNull Guideline guidelinePer60,
                                       @NonNull Guideline guidelinePer80,
                                       @NonNull RecyclerView recyclerView,
                                       @NonNull SortButton sortButtonAvgol5,
                                       @NonNull SortButton sortButtonDealPrice,
                                       @NonNull SortButton sortButtonFluctuation,
                                       @NonNull SortButton sortButtonTitle,
                                       @NonNull SortButton sortButtonTotalVolume) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.guidelinePer20 = guidelinePer20;
        this.guidelinePer40 = guidelinePer40;
        this.guidelinePer60 = guidelinePer60;
        this.guidelinePer80 = guidelinePer80;
        this.recyclerView = recyclerView;
        this.sortButtonAvgol5 = sortButtonAvgol5;
        this.sortButtonDealPrice = sortButtonDealPrice;
        this.sortButtonFluctuation = sortButtonFluctuation;
        this.sortButtonTitle = sortButtonTitle;
        this.sortButtonTotalVolume = sortButtonTotalVolume;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent layout params; callers attach the root themselves.
     */
    @NonNull
    public static PriceVolumeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, sets the root's layout params during inflation; attaching is a separate
     * addView that happens only when attachToParent is true, after which bind runs on the new
     * root.
     */
    @NonNull
    public static PriceVolumeFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.price_volume_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PriceVolumeFragmentBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the error path can read which lookup failed.
        int id;
        // There are eleven lookups; each assigns id first and breaks on null. Example: if the tree
        // has every view except sortButton_title, the ten earlier lookups succeed, id is left at
        // R.id.sortButton_title, and the break skips the return.
        missingId: {
            // This child is distinct from the root even though both are ConstraintLayouts; the
            // root is taken from rootView directly at the return rather than looked up.
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            // Guidelines are views too, so an absent one stops binding just like a missing button.
            id = R.id.guideline_per20;
            Guideline guidelinePer20 = ViewBindings.findChildViewById(rootView, id);
            if (guidelinePer20 == null) {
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

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.sortButton_avgol5;
            SortButton sortButtonAvgol5 = ViewBindings.findChildViewById(rootView, id);
            if (sortButtonAvgol5 == null) {
                break missingId;
            }

            id = R.id.sortButton_dealPrice;
            SortButton sortButtonDealPrice = ViewBindings.findChildViewById(rootView, id);
            if (sortButtonDealPrice == null) {
                break missingId;
            }

            id = R.id.sortButton_fluctuation;
            SortButton sortButtonFluctuation = ViewBindings.findChildViewById(rootView, id);
            if (sortButtonFluctuation == null) {
                break missingId;
            }

            id = R.id.sortButton_title;
            SortButton sortButtonTitle = ViewBindings.findChildViewById(rootView, id);
            if (sortButtonTitle == null) {
                break missingId;
            }

            id = R.id.sortButton_totalVolume;
            SortButton sortButtonTotalVolume = ViewBindings.findChildViewById(rootView, id);
            if (sortButtonTotalVolume == null) {
                break missingId;
            }

            // Reached only once all eleven locals are non-null; the root cast throws
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new PriceVolumeFragmentBinding((ConstraintLayout) rootView, constraintLayout,
                    guidelinePer20, guidelinePer40, guidelinePer60, guidelinePer80, recyclerView,
                    sortButtonAvgol5, sortButtonDealPrice, sortButtonFluctuation, sortButtonTitle,
                    sortButtonTotalVolume);
        }
        // Converts id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
