/*
 * Groups the callback interfaces for dialog buttons, symbol and option cell taps, tick and
 * highlight notices, list refreshes, resets and synchronized horizontal scrolling. The class holds
 * no state or logic. It only nests these signatures, so implementers refer to them as
 * InterfaceUtil plus the interface name.
 */
package com.lorvono.android.finance.component.utils;

import androidx.fragment.app.DialogFragment;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.view.custom.SyncHorizontalScrollView;

public class InterfaceUtil {
    /**
     * These dialog callbacks hand back a BaseFragment, while OnConfirmDialogListener hands back a
     * DialogFragment for the same two button events.
     */
    public interface OnFragmentDialogListener {
        void onDialogConfirmClick(BaseFragment baseFragment);
        void onDialogCloseClick(BaseFragment baseFragment);
    }

    public interface OnConfirmDialogListener {
        void onDialogConfirmClick(DialogFragment dialogFragment);
        void onDialogCloseClick(DialogFragment dialogFragment);
    }

    /**
     * Reports the Symbol chosen in a dialog together with that dialog, or reports that the dialog
     * was closed without a choice.
     */
    public interface ChooseSymbolDialogListener {
        void onSymbolSelected(DialogFragment dialogFragment, Symbol symbol);
        void onDialogCloseClick(DialogFragment dialogFragment);
    }

    public interface OnSymbolCellClick {
        void onClick(String symbol);
    }

    public interface ILightningOrderPriceTick {
        void onHighlight(String field, String value);
    }

    /**
     * Tick notices arrive either for a symbol or for one option of a symbol, and each carries an
     * int priority.
     */
    public interface ITick {
        void notifyTick(String symbol, int priority);
        void notifyOptionTick(String symbol, String option, int priority);
    }

    public interface IListDataChange {
        void notifyDataSetChanged();
    }

    public interface OnOptionCellClick {
        void onCallClick(String symbol);
        void onPutClick(String symbol);
    }

    public interface OnResetAllClick {
        void reset();
    }

    public interface SyncHorizontalScrollViewListener {
        void onScrollChanged(SyncHorizontalScrollView view, int x, int y, int oldx, int oldy);
        void onReleaseTouch(SyncHorizontalScrollView view);
        void onTouch(SyncHorizontalScrollView view);
    }
}
