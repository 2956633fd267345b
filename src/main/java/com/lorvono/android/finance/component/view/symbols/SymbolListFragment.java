/*
 * onCreateView builds one SymbolViewModel per symbol from the arguments, with this fragment as
 * both its list-change and its tick listener. The models are bound to a ListView through the inner
 * adapter. A model calls notifyDataSetChanged after a quote changes, which rebinds the visible
 * rows. It calls notifyTick or notifyOptionTick for each changed field, which finds the symbol's
 * row and flashes that field's TickView. onDestroyView disposes the models so they stop following
 * quotes once the view is gone.
 */
package com.lorvono.android.finance.component.view.symbols;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.utils.InterfaceUtil;
import com.lorvono.android.finance.component.utils.QuoteUtil;
import com.lorvono.android.finance.component.view.custom.TickView;
import com.lorvono.android.finance.component.vm.SymbolViewModel;

import java.util.ArrayList;

/**
 * Quote list of the symbols screen: one row per symbol, its name cell followed by its quote cell.
 * A changed field flashes its TickView; tapping a row reports the symbol code.
 */
public class SymbolListFragment extends BaseFragment implements InterfaceUtil.IListDataChange, InterfaceUtil.ITick {

    /**
     * Receives the code of a tapped row. While it is null, taps do nothing.
     */
    private InterfaceUtil.OnSymbolCellClick onCellClick;
    private ListView listview_symbol;
    private SymbolAdapter adapter_symbol;
    /**
     * Row i of the list is model i here. The adapter, the click listener and notifyTick all rely
     * on that same indexing.
     */
    private final ArrayList<SymbolViewModel> viewModels = new ArrayList<>();

    /**
     * The bundle holds "symbols" (ArrayList of Symbol), the layouts "root_view_res",
     * "cell_name_res", "cell_view_res" and the colour resources "symbol_text_color_*".
     */
    public static SymbolListFragment newInstance(Bundle bundle) {
        SymbolListFragment fragment = new SymbolListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnCellClick(InterfaceUtil.OnSymbolCellClick onCellClick) {
        this.onCellClick = onCellClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each resource argument falls back to a default layout or colour from this module when
        // absent.
        View view = inflater.inflate(getArguments().getInt("root_view_res", R.layout.wls_fragment_symbol_list), container, false);
        listview_symbol = view.findViewById(R.id.listview_symbol);

        // The arguments must hold "symbols"; the loop below has no null check.
        @SuppressWarnings("unchecked")
        ArrayList<Symbol> symbols = (ArrayList<Symbol>) getArguments().getSerializable("symbols");
        // These are colour resource ids, not colours. Each model resolves them with the context.
        int normal = getArguments().getInt("symbol_text_color_normal", R.color.wls_black_theme_normal);
        int equal = getArguments().getInt("symbol_text_color_equal", R.color.wls_black_theme_equal);
        int up = getArguments().getInt("symbol_text_color_up", R.color.wls_black_theme_up);
        int down = getArguments().getInt("symbol_text_color_down", R.color.wls_black_theme_down);
        // Clearing first means a re-created view does not append a second set of models after the
        // disposed ones.
        viewModels.clear();
        for (Symbol symbol : symbols) {
            viewModels.add(new SymbolViewModel(getContext(), this, this, symbol, normal, equal, up, down));
        }

        // Every row is the name layout followed by the cell layout. getView looks up ids across
        // both, so both layouts must supply them.
        adapter_symbol = new SymbolAdapter(getArguments().getInt("cell_name_res", R.layout.wls_cell_symbol_name),
                getArguments().getInt("cell_view_res", R.layout.wls_cell_symbol));
        listview_symbol.setAdapter(adapter_symbol);
        listview_symbol.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
                if (onCellClick != null) {
                    // Reports the code shown on the row: the symbol's code, or "-" when the symbol
                    // had none.
                    onCellClick.onClick(viewModels.get(position).code.getValue());
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Ends each model's quote subscription before the views go, so updates no longer reach a
        // destroyed list.
        for (SymbolViewModel vm : viewModels) {
            vm.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void notifyDataSetChanged() {
        // The adapter is null until onCreateView builds it, so changes reported earlier are
        // ignored.
        if (adapter_symbol != null) {
            adapter_symbol.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyTick(String code, int type) {
        // Ticks that arrive before the view is created are dropped.
        if (listview_symbol == null) {
            return;
        }
        // Linear search by code. The first matching model wins, so a duplicated code flashes only
        // its first row.
        int index = -1;
        for (int i = 0; i < viewModels.size(); i++) {
            if (viewModels.get(i).code.getValue().equals(code)) {
                index = i;
                break;
            }
        }
        // ListView children are only the rows on screen, so the model index is shifted by the
        // first visible position. For example, model 7 with first visible 5 is child 2. A row off
        // screen gets an index outside the children, getChildAt answers null, and nothing flashes.
        View row = index < 0 ? null : listview_symbol.getChildAt(index - listview_symbol.getFirstVisiblePosition());
        if (row == null) {
            return;
        }
        int id;
        // Maps the field number to its TickView id. An unknown field returns without a flash.
        switch (type) {
            case QuoteUtil.Name.Price: id = R.id.tick_price; break;
            case QuoteUtil.Name.UpDown: id = R.id.tick_updown; break;
            case QuoteUtil.Name.UpDownRatio: id = R.id.tick_updown_ratio; break;
            case QuoteUtil.Name.BidPrice: id = R.id.tick_bid_price; break;
            case QuoteUtil.Name.AskPrice: id = R.id.tick_ask_price; break;
            case QuoteUtil.Name.Volume: id = R.id.tick_volume; break;
            case QuoteUtil.Name.TotalVolume: id = R.id.tick_total_volume; break;
            case QuoteUtil.Name.BidVolume: id = R.id.tick_bid_volume; break;
            case QuoteUtil.Name.AskVolume: id = R.id.tick_ask_volume; break;
            case QuoteUtil.Name.High: id = R.id.tick_high; break;
            case QuoteUtil.Name.Low: id = R.id.tick_low; break;
            case QuoteUtil.Name.Open: id = R.id.tick_open; break;
            case QuoteUtil.Name.Preclose: id = R.id.tick_preclose; break;
            case QuoteUtil.Name.Time: id = R.id.tick_time; break;
            default: return;
        }
        // A cell layout without that TickView simply gets no flash.
        TickView tickView = row.findViewById(id);
        if (tickView != null) {
            tickView.start();
        }
    }

    @Override
    public void notifyOptionTick(String side, String code, int type) {
        // The side is dropped, so option symbols flash exactly like other symbols.
        notifyTick(code, type);
    }

    /**
     * Binds viewModels to rows. There is a single view type, so every recycled row already holds
     * both the name cell and the quote cell.
     */
    private class SymbolAdapter extends BaseAdapter {
        private final int nameRes;
        private final int cellRes;

        SymbolAdapter(int nameRes, int cellRes) {
            this.nameRes = nameRes;
            this.cellRes = cellRes;
        }

        @Override
        public int getCount() {
            return viewModels.size();
        }

        @Override
        public SymbolViewModel getItem(int i) {
            return viewModels.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * A colour of 0 leaves the text colour unchanged. Volume, total, bid and ask volume,
         * previous close and time always pass 0, so they keep the layout's colour.
         */
        private void set(View row, int id, String text, int color) {
            TextView tv = row.findViewById(id);
            tv.setText(text);
            if (color != 0) {
                tv.setTextColor(color);
            }
        }

        /** The bare ratio with the change's sign, as the pager cards show it; the cell's "%" follows it. */
        private String signed(String up, String r) {
            // A "-" in either value returns the ratio unchanged, so a placeholder shows without a
            // sign.
            if (r.equals("-") || up.equals("-")) {
                return r;
            }
            // The sign comes from the change, not the ratio. Change "-1.5" with ratio "0.8" gives
            // "-0.8", and change "0" gives "+0.8".
            return (Double.parseDouble(up) >= 0 ? "+" : "-").concat(r);
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // New rows are built in code as a horizontal pair: the name layout, then the cell
            // layout. Recycled rows are reused as they are.
            if (view == null) {
                LinearLayout row = new LinearLayout(mContext);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LayoutInflater inflater = LayoutInflater.from(mContext);
                row.addView(inflater.inflate(nameRes, row, false));
                row.addView(inflater.inflate(cellRes, row, false));
                view = row;
            }
            // Every text is set on each bind, so a recycled row carries no text over from the
            // symbol it showed before.
            SymbolViewModel vm = getItem(i);
            ((TextView) view.findViewById(R.id.tv_name)).setText(vm.name.getValue());
            ((TextView) view.findViewById(R.id.tv_code)).setText(vm.code.getValue());
            set(view, R.id.tv_price, vm.price.getValue(), vm.upDownColor.getValue());
            set(view, R.id.tv_updown, vm.updown.getValue(), vm.upDownColor.getValue());
            set(view, R.id.tv_updown_ratio, signed(vm.updown.getValue(), vm.updownRatio.getValue()), vm.upDownColor.getValue());
            set(view, R.id.tv_bid_price, vm.bidPrice.getValue(), vm.bidPriceColor.getValue());
            set(view, R.id.tv_ask_price, vm.askPrice.getValue(), vm.askPriceColor.getValue());
            set(view, R.id.tv_volume, vm.volume.getValue(), 0);
            set(view, R.id.tv_total_volume, vm.totalVolume.getValue(), 0);
            set(view, R.id.tv_bid_volume, vm.bidVolume.getValue(), 0);
            set(view, R.id.tv_ask_volume, vm.askVolume.getValue(), 0);
            set(view, R.id.tv_high, vm.high.getValue(), vm.highColor.getValue());
            set(view, R.id.tv_low, vm.low.getValue(), vm.lowColor.getValue());
            set(view, R.id.tv_open, vm.open.getValue(), vm.openColor.getValue());
            set(view, R.id.tv_preclose, vm.preclose.getValue(), 0);
            set(view, R.id.tv_time, vm.time.getValue(), 0);
            return view;
        }
    }
}
