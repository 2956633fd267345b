/*
 * Connects Java code to the views of the page_top_five layout. The inflate overloads turn the
 * layout resource into a view tree and pass it to bind. bind fetches 59 required children by ID
 * and hands them to a private constructor, which stores each one in a public final field. Since
 * bind is the only caller of that constructor, every instance comes from a lookup in which all the
 * children were found. The binding exposes 11 BidAskQtyBarView widgets, 7 guidelines, 40 TextViews
 * and one plain View, plus the ConstraintLayout root through getRoot. The fields are final, so
 * they point at the same view objects for the binding's whole life, and callers update those views
 * directly.
 */
package cmoney.linenru.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cmoney.linenru.stock.R;
import cmoney.linenru.stock.view.custom.BidAskQtyBarView;

/**
 * Implements ViewBinding, so generic code can ask any binding for its root view without knowing
 * this class. Instances are created only by the static factories below.
 */
public final class PageTopFiveBinding implements ViewBinding {
    /**
     * The layout's top-level view, kept private and reached through getRoot. It is typed as
     * ConstraintLayout because bind casts the root it is given.
     */
    private final ConstraintLayout rootView;

    /**
     * The single bar widget looked up under R.id.askBidQtyBarView. It is separate from the two
     * numbered series of bar widgets that follow.
     */
    public final BidAskQtyBarView askBidQtyBarView;

    /**
     * First of five bar widgets numbered 1 to 5 on the buy side. Each is paired by number with a
     * textViewBuyQtr field of the same number.
     */
    public final BidAskQtyBarView askBidQtyBarViewBuyQtr1;

    public final BidAskQtyBarView askBidQtyBarViewBuyQtr2;

    public final BidAskQtyBarView askBidQtyBarViewBuyQtr3;

    public final BidAskQtyBarView askBidQtyBarViewBuyQtr4;

    public final BidAskQtyBarView askBidQtyBarViewBuyQtr5;

    /**
     * First of five bar widgets numbered 1 to 5 on the sell side. These are numbered in the same
     * way as the textViewSellQty fields.
     */
    public final BidAskQtyBarView askBidQtyBarViewSellQtr1;

    public final BidAskQtyBarView askBidQtyBarViewSellQtr2;

    public final BidAskQtyBarView askBidQtyBarViewSellQtr3;

    public final BidAskQtyBarView askBidQtyBarViewSellQtr4;

    public final BidAskQtyBarView askBidQtyBarViewSellQtr5;

    /**
     * Seven ConstraintLayout Guidelines. A Guideline draws nothing; it is a positioning anchor
     * that other children of the ConstraintLayout constrain against. Holding these references lets
     * code read or move an anchor, which shifts every view attached to it.
     */
    public final Guideline guidelineBuyBarStart;

    public final Guideline guidelineBuyBarend;

    public final Guideline guidelineLeft;

    public final Guideline guidelineMiddle;

    public final Guideline guidelineRight;

    public final Guideline guidelineSellBarEmd;

    public final Guideline guidelineSellBarStart;

    /**
     * Forty TextViews follow in alphabetical order of their IDs. This is also the order in which
     * bind looks them up and the order of the constructor parameters.
     */
    public final TextView textViewAskQty;

    public final TextView textViewBidQty;

    public final TextView textViewBuyPr1;

    public final TextView textViewBuyPr2;

    public final TextView textViewBuyPr3;

    public final TextView textViewBuyPr4;

    public final TextView textViewBuyPr5;

    public final TextView textViewBuyQtr1;

    public final TextView textViewBuyQtr2;

    public final TextView textViewBuyQtr3;

    public final TextView textViewBuyQtr4;

    public final TextView textViewBuyQtr5;

    public final TextView textViewBuyQtyTotal;

    public final TextView textViewCeilingPrice;

    public final TextView textViewClosePrice;

    public final TextView textViewLowestPrice;

    public final TextView textViewOpenPrice;

    public final TextView textViewSellPr1;

    public final TextView textViewSellPr2;

    public final TextView textViewSellPr3;

    public final TextView textViewSellPr4;

    public final TextView textViewSellPr5;

    public final TextView textViewSellQty1;

    public final TextView textViewSellQty2;

    public final TextView textViewSellQty3;

    public final TextView textViewSellQty4;

    public final TextView textViewSellQty5;

    public final TextView textViewSellQtyTotal;

    public final TextView textViewTickQty;

    public final TextView textViewTitleAskQty;

    public final TextView textViewTitleBidQty;

    public final TextView textViewTitleBuyPri;

    public final TextView textViewTitleCeilingPrice;

    /**
     * The field name matches the resource ID textView_titleClocePrice exactly. Renaming one
     * without the other breaks the lookup in bind.
     */
    public final TextView textViewTitleClocePrice;

    public final TextView textViewTitleLowestPrice;

    public final TextView textViewTitleOpen;

    public final TextView textViewTitleSellPri;

    public final TextView textViewTitleTickQty;

    public final TextView textViewTitleTotalQty;

    public final TextView textViewTotalQty;

    /**
     * Looked up only as a plain View, so any view type carrying the ID view_separateLine satisfies
     * bind.
     */
    public final View viewSeparateLine;

    /**
     * Private, so the only way to get an instance is through bind, after every child has been
     * found non-null. Many parameters share a type. Swapping two TextView arguments here or at the
     * call in bind would still compile, but it would silently wire a field to the wrong view. The
     * parameter order must therefore stay in step with the argument list in bind.
     */
    private PageTopFiveBinding(ConstraintLayout rootView, BidAskQtyBarView askBidQtyBarView,
            BidAskQtyBarView askBidQtyBarViewBuyQtr1, BidAskQtyBarView askBidQtyBarViewBuyQtr2,
            BidAskQtyBarView askBidQtyBarViewBuyQtr3, BidAskQtyBarView askBidQtyBarViewBuyQtr4,
            BidAskQtyBarView askBidQtyBarViewBuyQtr5, BidAskQtyBarView askBidQtyBarViewSellQtr1,
            BidAskQtyBarView askBidQtyBarViewSellQtr2, BidAskQtyBarView askBidQtyBarViewSellQtr3,
            BidAskQtyBarView askBidQtyBarViewSellQtr4, BidAskQtyBarView askBidQtyBarViewSellQtr5,
            Guideline guidelineBuyBarStart, Guideline guidelineBuyBarend, Guideline guidelineLeft,
            Guideline guidelineMiddle, Guideline guidelineRight, Guideline guidelineSellBarEmd,
            Guideline guidelineSellBarStart, TextView textViewAskQty, TextView textViewBidQty,
            TextView textViewBuyPr1, TextView textViewBuyPr2, TextView textViewBuyPr3,
            TextView textViewBuyPr4, TextView textViewBuyPr5, TextView textViewBuyQtr1,
            TextView textViewBuyQtr2, TextView textViewBuyQtr3, TextView textViewBuyQtr4,
            TextView textViewBuyQtr5, TextView textViewBuyQtyTotal, TextView textViewCeilingPrice,
            TextView textViewClosePrice, TextView textViewLowestPrice, TextView textViewOpenPrice,
            TextView textViewSellPr1, TextView textViewSellPr2, TextView textViewSellPr3,
            TextView textViewSellPr4, TextView textViewSellPr5, TextView textViewSellQty1,
            TextView textViewSellQty2, TextView textViewSellQty3, TextView textViewSellQty4,
            TextView textViewSellQty5, TextView textViewSellQtyTotal, TextView textViewTickQty,
            TextView textViewTitleAskQty, TextView textViewTitleBidQty, TextView textViewTitleBuyPri,
            TextView textViewTitleCeilingPrice, TextView textViewTitleClocePrice,
            TextView textViewTitleLowestPrice, TextView textViewTitleOpen,
            TextView textViewTitleSellPri, TextView textViewTitleTickQty,
            TextView textViewTitleTotalQty, TextView textViewTotalQty, View viewSeparateLine) {
        // Each reference is stored as given, with no check. The constructor relies on bind having
        // already rejected any missing child.
        this.rootView = rootView;
        this.askBidQtyBarView = askBidQtyBarView;
        this.askBidQtyBarViewBuyQtr1 = askBidQtyBarViewBuyQtr1;
        this.askBidQtyBarViewBuyQtr2 = askBidQtyBarViewBuyQtr2;
        this.askBidQtyBarViewBuyQtr3 = askBidQtyBarViewBuyQtr3;
        this.askBidQtyBarViewBuyQtr4 = askBidQtyBarViewBuyQtr4;
        this.askBidQtyBarViewBuyQtr5 = askBidQtyBarViewBuyQtr5;
        this.askBidQtyBarViewSellQtr1 = askBidQtyBarViewSellQtr1;
        this.askBidQtyBarViewSellQtr2 = askBidQtyBarViewSellQtr2;
        this.askBidQtyBarViewSellQtr3 = askBidQtyBarViewSellQtr3;
        this.askBidQtyBarViewSellQtr4 = askBidQtyBarViewSellQtr4;
        this.askBidQtyBarViewSellQtr5 = askBidQtyBarViewSellQtr5;
        this.guidelineBuyBarStart = guidelineBuyBarStart;
        this.guidelineBuyBarend = guidelineBuyBarend;
        this.guidelineLeft = guidelineLeft;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineRight = guidelineRight;
        this.guidelineSellBarEmd = guidelineSellBarEmd;
        this.guidelineSellBarStart = guidelineSellBarStart;
        this.textViewAskQty = textViewAskQty;
        this.textViewBidQty = textViewBidQty;
        this.textViewBuyPr1 = textViewBuyPr1;
        this.textViewBuyPr2 = textViewBuyPr2;
        this.textViewBuyPr3 = textViewBuyPr3;
        this.textViewBuyPr4 = textViewBuyPr4;
        this.textViewBuyPr5 = textViewBuyPr5;
        this.textViewBuyQtr1 = textViewBuyQtr1;
        this.textViewBuyQtr2 = textViewBuyQtr2;
        this.textViewBuyQtr3 = textViewBuyQtr3;
        this.textViewBuyQtr4 = textViewBuyQtr4;
        this.textViewBuyQtr5 = textViewBuyQtr5;
        this.textViewBuyQtyTotal = textViewBuyQtyTotal;
        this.textViewCeilingPrice = textViewCeilingPrice;
        this.textViewClosePrice = textViewClosePrice;
        this.textViewLowestPrice = textViewLowestPrice;
        this.textViewOpenPrice = textViewOpenPrice;
        this.textViewSellPr1 = textViewSellPr1;
        this.textViewSellPr2 = textViewSellPr2;
        this.textViewSellPr3 = textViewSellPr3;
        this.textViewSellPr4 = textViewSellPr4;
        this.textViewSellPr5 = textViewSellPr5;
        this.textViewSellQty1 = textViewSellQty1;
        this.textViewSellQty2 = textViewSellQty2;
        this.textViewSellQty3 = textViewSellQty3;
        this.textViewSellQty4 = textViewSellQty4;
        this.textViewSellQty5 = textViewSellQty5;
        this.textViewSellQtyTotal = textViewSellQtyTotal;
        this.textViewTickQty = textViewTickQty;
        this.textViewTitleAskQty = textViewTitleAskQty;
        this.textViewTitleBidQty = textViewTitleBidQty;
        this.textViewTitleBuyPri = textViewTitleBuyPri;
        this.textViewTitleCeilingPrice = textViewTitleCeilingPrice;
        this.textViewTitleClocePrice = textViewTitleClocePrice;
        this.textViewTitleLowestPrice = textViewTitleLowestPrice;
        this.textViewTitleOpen = textViewTitleOpen;
        this.textViewTitleSellPri = textViewTitleSellPri;
        this.textViewTitleTickQty = textViewTitleTickQty;
        this.textViewTitleTotalQty = textViewTitleTotalQty;
        this.textViewTotalQty = textViewTotalQty;
        this.viewSeparateLine = viewSeparateLine;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout. Callers can then
     * use ConstraintLayout methods on the root without a cast. It returns the same object that was
     * passed to bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent. LayoutInflater then has no parent from which to build layout
     * params for the root, so the root's layout_ attributes are not turned into LayoutParams. The
     * caller must attach the returned root to a container, for example with setContentView or
     * addView.
     */
    public static PageTopFiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates page_top_five and returns a binding over the new view tree. parent may be null only
     * when attachToParent is false.
     */
    public static PageTopFiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, but a non-null parent is still
        // used to create the root's LayoutParams. The root is therefore sized correctly when it is
        // added later, either at the next step or by the caller.
        View root = inflater.inflate(R.layout.page_top_five, parent, false);
        // When attachToParent is true, the root is added to parent before bind runs. A null parent
        // with true fails here with a NullPointerException. If bind then throws, the view stays
        // attached to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so a layout that lacks a required child makes inflate
        // throw, just as a direct bind call does.
        return bind(root);
    }

    /**
     * Expects the root of a page_top_five tree. All lookups run first, and only then is rootView
     * cast to ConstraintLayout in the constructor call. A tree that has all 59 IDs but a different
     * root type therefore fails late, with a ClassCastException instead of the missing-view error.
     * The method never returns null: it either builds a full binding or throws.
     */
    public static PageTopFiveBinding bind(View rootView) {
        // Looks up every required child in turn; the first one missing ends the lookup.
        int id;
        // A labeled block, not a loop. Each break jumps past the return at the bottom of the block
        // and lands on the error-reporting code after it. Reaching that code therefore always
        // means some lookup came back null.
        missingId: {
            // id is assigned before each lookup so that, after a break, it still holds the ID that
            // just failed. For example, if the first ten bar widgets are found but
            // askBidQtyBarView_sellQtr5 is not, the break leaves id set to
            // R.id.askBidQtyBarView_sellQtr5. The message then names exactly that ID.
            id = R.id.askBidQtyBarView;
            // findChildViewById returns null when no child of rootView carries the ID, and each
            // null triggers a break. Its generic result is cast to the declared local type. A view
            // found under the right ID but of another class throws a ClassCastException here
            // instead of being reported as missing.
            BidAskQtyBarView askBidQtyBarView = ViewBindings.findChildViewById(rootView, id);
            if (askBidQtyBarView == null) {
                break missingId;
            }

            // The five buy-side bar widgets are looked up in numeric order. The first one absent
            // stops the lookup, and any higher-numbered ones are never checked.
            id = R.id.askBidQtyBarView_buyQtr1;
            BidAskQtyBarView askBidQtyBarViewBuyQtr1 = ViewBindings.findChildViewById(rootView, id);
            if (askBidQtyBarViewBuyQtr1 == null) {
                break missingId;
            }

            id = R.id.askBidQtyBarView_buyQtr2;
            BidAskQtyBarView askBidQtyBarViewBuyQtr2 = ViewBindings.findChildViewById(rootView, id);
            if (askBidQtyBarViewBuyQtr2 == null) {
                break missingId;
            }

            id = R.id.askBidQtyBarView_buyQtr3;
            BidAskQtyBarView askBidQtyBarViewBuyQtr3 = ViewBindings.findChildViewById(rootView, id);
            if (askBidQtyBarViewBuyQtr3 == null) {
                break missingId;
            }

            id = R.id.askBidQtyBarView_buyQtr4;
            BidAskQtyBarView askBidQtyBarViewBuyQtr4 = ViewBindings.findChildViewById(rootView, id);
            if (askBidQtyBarViewBuyQtr4 == null) {
                break missingId;
            }

            id = R.id.askBidQtyBarView_buyQtr5;
            BidAskQtyBarView askBidQtyBarViewBuyQtr5 = ViewBindings.findChildViewById(rootView, id);
            if (askBidQtyBarViewBuyQtr5 == null) {
                break missingId;
            }

            // The sell-side bar widgets follow the same numeric order as the buy side.
            id = R.id.askBidQtyBarView_sellQtr1;
            BidAskQtyBarView askBidQtyBarViewSellQtr1 = ViewBindings.findChildViewById(rootView, id);
            if (askBidQtyBarViewSellQtr1 == null) {
                break missingId;
            }

            id = R.id.askBidQtyBarView_sellQtr2;
            BidAskQtyBarView askBidQtyBarViewSellQtr2 = ViewBindings.findChildViewById(rootView, id);
            if (askBidQtyBarViewSellQtr2 == null) {
                break missingId;
            }

            id = R.id.askBidQtyBarView_sellQtr3;
            BidAskQtyBarView askBidQtyBarViewSellQtr3 = ViewBindings.findChildViewById(rootView, id);
            if (askBidQtyBarViewSellQtr3 == null) {
                break missingId;
            }

            id = R.id.askBidQtyBarView_sellQtr4;
            BidAskQtyBarView askBidQtyBarViewSellQtr4 = ViewBindings.findChildViewById(rootView, id);
            if (askBidQtyBarViewSellQtr4 == null) {
                break missingId;
            }

            id = R.id.askBidQtyBarView_sellQtr5;
            BidAskQtyBarView askBidQtyBarViewSellQtr5 = ViewBindings.findChildViewById(rootView, id);
            if (askBidQtyBarViewSellQtr5 == null) {
                break missingId;
            }

            // The guideline lookups start here. A Guideline is still a child View of the
            // ConstraintLayout, so it is found by ID like any other view.
            id = R.id.guideline_buyBarStart;
            Guideline guidelineBuyBarStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBuyBarStart == null) {
                break missingId;
            }

            id = R.id.guideline_buyBarend;
            Guideline guidelineBuyBarend = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBuyBarend == null) {
                break missingId;
            }

            id = R.id.guideline_left;
            Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guideline_middle;
            Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
            if (guidelineMiddle == null) {
                break missingId;
            }

            id = R.id.guideline_right;
            Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
            if (guidelineRight == null) {
                break missingId;
            }

            // The ID is guideline_sellBarEmd as written. The lookup uses that exact resource name.
            id = R.id.guideline_sellBarEmd;
            Guideline guidelineSellBarEmd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSellBarEmd == null) {
                break missingId;
            }

            id = R.id.guideline_sellBarStart;
            Guideline guidelineSellBarStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineSellBarStart == null) {
                break missingId;
            }

            // The TextView lookups start here and run in the same alphabetical order as the
            // fields. When several are missing, only the first in this order is reported.
            id = R.id.textView_askQty;
            TextView textViewAskQty = ViewBindings.findChildViewById(rootView, id);
            if (textViewAskQty == null) {
                break missingId;
            }

            id = R.id.textView_bidQty;
            TextView textViewBidQty = ViewBindings.findChildViewById(rootView, id);
            if (textViewBidQty == null) {
                break missingId;
            }

            id = R.id.textView_buyPr1;
            TextView textViewBuyPr1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewBuyPr1 == null) {
                break missingId;
            }

            id = R.id.textView_buyPr2;
            TextView textViewBuyPr2 = ViewBindings.findChildViewById(rootView, id);
            if (textViewBuyPr2 == null) {
                break missingId;
            }

            id = R.id.textView_buyPr3;
            TextView textViewBuyPr3 = ViewBindings.findChildViewById(rootView, id);
            if (textViewBuyPr3 == null) {
                break missingId;
            }

            id = R.id.textView_buyPr4;
            TextView textViewBuyPr4 = ViewBindings.findChildViewById(rootView, id);
            if (textViewBuyPr4 == null) {
                break missingId;
            }

            id = R.id.textView_buyPr5;
            TextView textViewBuyPr5 = ViewBindings.findChildViewById(rootView, id);
            if (textViewBuyPr5 == null) {
                break missingId;
            }

            // The buy quantity fields use the Qtr spelling of the ID, while the sell side below
            // uses Qty. Each lookup must match the resource ID's own spelling.
            id = R.id.textView_buyQtr1;
            TextView textViewBuyQtr1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewBuyQtr1 == null) {
                break missingId;
            }

            id = R.id.textView_buyQtr2;
            TextView textViewBuyQtr2 = ViewBindings.findChildViewById(rootView, id);
            if (textViewBuyQtr2 == null) {
                break missingId;
            }

            id = R.id.textView_buyQtr3;
            TextView textViewBuyQtr3 = ViewBindings.findChildViewById(rootView, id);
            if (textViewBuyQtr3 == null) {
                break missingId;
            }

            id = R.id.textView_buyQtr4;
            TextView textViewBuyQtr4 = ViewBindings.findChildViewById(rootView, id);
            if (textViewBuyQtr4 == null) {
                break missingId;
            }

            id = R.id.textView_buyQtr5;
            TextView textViewBuyQtr5 = ViewBindings.findChildViewById(rootView, id);
            if (textViewBuyQtr5 == null) {
                break missingId;
            }

            id = R.id.textView_buyQtyTotal;
            TextView textViewBuyQtyTotal = ViewBindings.findChildViewById(rootView, id);
            if (textViewBuyQtyTotal == null) {
                break missingId;
            }

            id = R.id.textView_ceilingPrice;
            TextView textViewCeilingPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewCeilingPrice == null) {
                break missingId;
            }

            id = R.id.textView_closePrice;
            TextView textViewClosePrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewClosePrice == null) {
                break missingId;
            }

            id = R.id.textView_lowestPrice;
            TextView textViewLowestPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewLowestPrice == null) {
                break missingId;
            }

            id = R.id.textView_openPrice;
            TextView textViewOpenPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewOpenPrice == null) {
                break missingId;
            }

            id = R.id.textView_sellPr1;
            TextView textViewSellPr1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewSellPr1 == null) {
                break missingId;
            }

            id = R.id.textView_sellPr2;
            TextView textViewSellPr2 = ViewBindings.findChildViewById(rootView, id);
            if (textViewSellPr2 == null) {
                break missingId;
            }

            id = R.id.textView_sellPr3;
            TextView textViewSellPr3 = ViewBindings.findChildViewById(rootView, id);
            if (textViewSellPr3 == null) {
                break missingId;
            }

            id = R.id.textView_sellPr4;
            TextView textViewSellPr4 = ViewBindings.findChildViewById(rootView, id);
            if (textViewSellPr4 == null) {
                break missingId;
            }

            id = R.id.textView_sellPr5;
            TextView textViewSellPr5 = ViewBindings.findChildViewById(rootView, id);
            if (textViewSellPr5 == null) {
                break missingId;
            }

            // The five sell-side quantity views are looked up in numeric order, as on the buy
            // side.
            id = R.id.textView_sellQty1;
            TextView textViewSellQty1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewSellQty1 == null) {
                break missingId;
            }

            id = R.id.textView_sellQty2;
            TextView textViewSellQty2 = ViewBindings.findChildViewById(rootView, id);
            if (textViewSellQty2 == null) {
                break missingId;
            }

            id = R.id.textView_sellQty3;
            TextView textViewSellQty3 = ViewBindings.findChildViewById(rootView, id);
            if (textViewSellQty3 == null) {
                break missingId;
            }

            id = R.id.textView_sellQty4;
            TextView textViewSellQty4 = ViewBindings.findChildViewById(rootView, id);
            if (textViewSellQty4 == null) {
                break missingId;
            }

            id = R.id.textView_sellQty5;
            TextView textViewSellQty5 = ViewBindings.findChildViewById(rootView, id);
            if (textViewSellQty5 == null) {
                break missingId;
            }

            id = R.id.textView_sellQtyTotal;
            TextView textViewSellQtyTotal = ViewBindings.findChildViewById(rootView, id);
            if (textViewSellQtyTotal == null) {
                break missingId;
            }

            id = R.id.textView_tickQty;
            TextView textViewTickQty = ViewBindings.findChildViewById(rootView, id);
            if (textViewTickQty == null) {
                break missingId;
            }

            // The title TextViews come next. They are required just like the value views, so a
            // layout without a title fails bind as well.
            id = R.id.textView_titleAskQty;
            TextView textViewTitleAskQty = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitleAskQty == null) {
                break missingId;
            }

            id = R.id.textView_titleBidQty;
            TextView textViewTitleBidQty = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitleBidQty == null) {
                break missingId;
            }

            id = R.id.textView_titleBuyPri;
            TextView textViewTitleBuyPri = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitleBuyPri == null) {
                break missingId;
            }

            id = R.id.textView_titleCeilingPrice;
            TextView textViewTitleCeilingPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitleCeilingPrice == null) {
                break missingId;
            }

            id = R.id.textView_titleClocePrice;
            TextView textViewTitleClocePrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitleClocePrice == null) {
                break missingId;
            }

            id = R.id.textView_titleLowestPrice;
            TextView textViewTitleLowestPrice = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitleLowestPrice == null) {
                break missingId;
            }

            id = R.id.textView_titleOpen;
            TextView textViewTitleOpen = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitleOpen == null) {
                break missingId;
            }

            id = R.id.textView_titleSellPri;
            TextView textViewTitleSellPri = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitleSellPri == null) {
                break missingId;
            }

            id = R.id.textView_titleTickQty;
            TextView textViewTitleTickQty = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitleTickQty == null) {
                break missingId;
            }

            id = R.id.textView_titleTotalQty;
            TextView textViewTitleTotalQty = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitleTotalQty == null) {
                break missingId;
            }

            id = R.id.textView_totalQty;
            TextView textViewTotalQty = ViewBindings.findChildViewById(rootView, id);
            if (textViewTotalQty == null) {
                break missingId;
            }

            // The last of the 59 lookups. Only when it succeeds can control reach the return
            // below.
            id = R.id.view_separateLine;
            View viewSeparateLine = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparateLine == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only here, after every child lookup has passed.
            // The arguments must follow the constructor's parameter order one for one.
            return new PageTopFiveBinding((ConstraintLayout) rootView, askBidQtyBarView,
                    askBidQtyBarViewBuyQtr1, askBidQtyBarViewBuyQtr2, askBidQtyBarViewBuyQtr3,
                    askBidQtyBarViewBuyQtr4, askBidQtyBarViewBuyQtr5, askBidQtyBarViewSellQtr1,
                    askBidQtyBarViewSellQtr2, askBidQtyBarViewSellQtr3, askBidQtyBarViewSellQtr4,
                    askBidQtyBarViewSellQtr5, guidelineBuyBarStart, guidelineBuyBarend,
                    guidelineLeft, guidelineMiddle, guidelineRight, guidelineSellBarEmd,
                    guidelineSellBarStart, textViewAskQty, textViewBidQty, textViewBuyPr1,
                    textViewBuyPr2, textViewBuyPr3, textViewBuyPr4, textViewBuyPr5,
                    textViewBuyQtr1, textViewBuyQtr2, textViewBuyQtr3, textViewBuyQtr4,
                    textViewBuyQtr5, textViewBuyQtyTotal, textViewCeilingPrice, textViewClosePrice,
                    textViewLowestPrice, textViewOpenPrice, textViewSellPr1, textViewSellPr2,
                    textViewSellPr3, textViewSellPr4, textViewSellPr5, textViewSellQty1,
                    textViewSellQty2, textViewSellQty3, textViewSellQty4, textViewSellQty5,
                    textViewSellQtyTotal, textViewTickQty, textViewTitleAskQty, textViewTitleBidQty,
                    textViewTitleBuyPri, textViewTitleCeilingPrice, textViewTitleClocePrice,
                    textViewTitleLowestPrice, textViewTitleOpen, textViewTitleSellPri,
                    textViewTitleTickQty, textViewTitleTotalQty, textViewTotalQty,
                    viewSeparateLine);
        }
        // Reached only through a break. getResourceName turns the failed id into its full resource
        // name, in Android's package:type/entry form, so the message is readable instead of a raw
        // integer. This call itself throws Resources.NotFoundException if id is not a known
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, so callers never need to null-check a
        // binding. The exception type is NullPointerException because a required view reference
        // came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
