/*
 * Builds an options T-quote screen from the fragment's argument Bundle: call rows on one side, put
 * rows on the other, and a column of exercise prices between them. The three ListViews share one
 * SyncListViewScrollListener so their rows scroll together vertically. The two horizontal scroll
 * views mirror each other, so the call side stays reflected about the centre column. Each
 * SymbolViewModel gets this fragment as both list-change and tick listener, so model updates come
 * back through notifyDataSetChanged and notifyOptionTick. Exercise prices are taken from the call
 * symbols, and updateHighlightExercisePrice marks the matching one.
 */
package com.lorvono.android.finance.component.view.t_quotes;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.model.ExercisePrice;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.utils.InterfaceUtil;
import com.lorvono.android.finance.component.utils.QuoteUtil;
import com.lorvono.android.finance.component.utils.SyncListViewScrollListener;
import com.lorvono.android.finance.component.view.custom.ExpansionListView;
import com.lorvono.android.finance.component.view.custom.SyncHorizontalScrollView;
import com.lorvono.android.finance.component.view.custom.TickView;
import com.lorvono.android.finance.component.vm.SymbolViewModel;

import java.util.ArrayList;

public class OptionsTQuoteFragment extends BaseFragment implements InterfaceUtil.IListDataChange, InterfaceUtil.ITick {

    /**
     * Kept across onCreateView calls. It is cleared there before being refilled, so the shared
     * scroll listener holds only the current view's lists.
     */
    private ArrayList<ListView> listViews = new ArrayList<>();

    private SyncHorizontalScrollView hsv_call;
    private SyncHorizontalScrollView hsv_put;
    private ExpansionListView listView_call;
    private ExpansionListView listView_put;
    /**
     * Visible width of each side: half the screen width left after the exercise-price column. For
     * example, a 1080 px screen with a 200 px column gives (1080 - 200) / 2 = 440.
     */
    private int horizontalScrollViewWidth;
    /**
     * Largest horizontal offset of the call side, set once after layout. The put side's offset is
     * kept at total_scroll_x minus the call side's offset, so call at total_scroll_x pairs with
     * put at 0.
     */
    private int total_scroll_x;

    private SymbolInfoAdapter adapter_call;
    private SymbolInfoAdapter adapter_put;
    private ExercisePriceAdapter adapter_exercise_price;

    /**
     * Null until setOnOptionCellClick is called; row clicks are dropped while it is null.
     */
    private InterfaceUtil.OnOptionCellClick i_click_cell;

    public static OptionsTQuoteFragment newInstance(Bundle args) {
        OptionsTQuoteFragment optionsTQuoteFragment = new OptionsTQuoteFragment();
        optionsTQuoteFragment.setArguments(args);
        return optionsTQuoteFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The screen size is read before initHorizontalScrollView, because its posted task uses
        // horizontalScrollViewWidth.
        Display display = get_mActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        float tmp = size.x - getResources().getDimension(R.dimen.wls_options_t_quote_exercise_price_column_width);
        horizontalScrollViewWidth = (int) (tmp / 2.0f);

        // Each layout id and colour read from the arguments below falls back to a black-theme
        // default when its key is absent.
        View view = inflater.inflate(getArguments().getInt("root_view_res", R.layout.wls_black_theme_fragment_option_t_quote), container, false);

        hsv_call = (SyncHorizontalScrollView)view.findViewById(R.id.hsv_call);
        hsv_put = (SyncHorizontalScrollView)view.findViewById(R.id.hsv_put);

        initHorizontalScrollView();

        ListView listview_exercise_price = (ListView)view.findViewById(R.id.listview_exercise_price);
        listView_call = (ExpansionListView)view.findViewById(R.id.listview_call);
        listView_put = (ExpansionListView)view.findViewById(R.id.listview_put);

        // Both lists must be present in the arguments, since the loops below iterate over them
        // directly.
        ArrayList<Symbol> calls = (ArrayList<Symbol>)getArguments().getSerializable("call_symbols");
        ArrayList<Symbol> puts = (ArrayList<Symbol>)getArguments().getSerializable("put_symbols");

        int  symbolTextColorOfNormal = getArguments().getInt("symbol_text_color_normal", R.color.wls_black_theme_normal);
        int symbolTextColorOfEqual = getArguments().getInt("symbol_text_color_equal", R.color.wls_black_theme_equal);
        int symbolTextColorOfUp = getArguments().getInt("symbol_text_color_up", R.color.wls_black_theme_equal);
        int symbolTextColorOfDown = getArguments().getInt("symbol_text_color_down", R.color.wls_black_theme_equal);

        ArrayList<SymbolViewModel> list_calls = new ArrayList<>();
        for (Symbol call : calls) {
            // Passing this twice registers the fragment as both the data-change listener and the
            // tick listener of each model.
            list_calls.add(new SymbolViewModel(getContext(), this, this, call, symbolTextColorOfNormal, symbolTextColorOfEqual, symbolTextColorOfUp, symbolTextColorOfDown));
        }
        ArrayList<SymbolViewModel> list_puts = new ArrayList<>();
        for (Symbol put : puts) {
            list_puts.add(new SymbolViewModel(getContext(), this, this, put, symbolTextColorOfNormal, symbolTextColorOfEqual, symbolTextColorOfUp, symbolTextColorOfDown));
        }

        // The cell layout decides which quote text views and TickViews each row has; getView and
        // executeTick look them up by id.
        int cell_call_res = getArguments().getInt("cell_call_res", R.layout.wls_black_theme_cell_option_call);
        adapter_call = new SymbolInfoAdapter(cell_call_res, list_calls);
        listView_call.setAdapter(adapter_call);
        listView_call.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked row's model supplies its code to the callback; the put list below
                // does the same through onPutClick.
                SymbolViewModel symbol = (SymbolViewModel)adapterView.getItemAtPosition(i);
                if (i_click_cell != null) {
                    i_click_cell.onCallClick(symbol.code.getValue());
                }
            }
        });

        int cell_put_res = getArguments().getInt("cell_put_res", R.layout.wls_cell_symbol);
        adapter_put = new SymbolInfoAdapter(cell_put_res, list_puts);
        listView_put.setAdapter(adapter_put);
        listView_put.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SymbolViewModel symbol = (SymbolViewModel)adapterView.getItemAtPosition(i);
                if (i_click_cell != null) {
                    i_click_cell.onPutClick(symbol.code.getValue());
                }
            }
        });

        // Clearing first matters when the view is recreated; otherwise the old ListViews would
        // stay in the list and in the sync listener.
        listViews.clear();
        listViews.add(listview_exercise_price);
        listViews.add(listView_call);
        listViews.add(listView_put);
        // One listener instance is shared by all three lists, so scrolling any of them moves the
        // others. Row i of the centre column lines up with row i of each side only through this
        // shared position.
        SyncListViewScrollListener syncListViewScrollListener = new SyncListViewScrollListener(listViews);
        for (ListView lv : listViews) {
            lv.setOnScrollListener(syncListViewScrollListener);
        }


        // These are colour resource ids, not colours; ExercisePriceAdapter resolves them each time
        // a cell is bound.
        int nomalColor = getArguments().getInt("exercise_price_text_color_normal", R.color.wls_black_theme_normal);
        int highlightColor = getArguments().getInt("exercise_price_text_color_highlight", R.color.wls_black_theme_exercise_price_highlight);
        // Exercise prices come from the calls only, in the same order, so row i of the centre
        // column is the price of call row i.
        ArrayList<ExercisePrice> exercisePrices = genExercisePrices(calls);
        adapter_exercise_price = new ExercisePriceAdapter(nomalColor, highlightColor, exercisePrices);
        listview_exercise_price.setAdapter(adapter_exercise_price);

        return view;
    }

    private void initHorizontalScrollView() {
        // Over-scroll is disabled on both sides, so neither can be dragged past its end while the
        // other mirrors it.
        hsv_call.setOverScrollMode(View.OVER_SCROLL_NEVER);
        hsv_put.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Posted so the child's width is known after layout. The call side is scrolled to its far
        // end before the listeners are attached, so this first jump is not mirrored. The put side
        // stays at 0, which is already its mirror position. For example, content 1000 px wide with
        // a 440 px viewport gives total_scroll_x 560.
        hsv_call.post(new Runnable() {
            @Override
            public void run() {
                total_scroll_x = hsv_call.getChildAt(0).getWidth()- horizontalScrollViewWidth;
                hsv_call.scrollTo(total_scroll_x, 0);
                hsv_call.setHorizontalScrollViewListener(new ScrollListener());
                hsv_put.setHorizontalScrollViewListener(new ScrollListener());
            }
        });
    }

    /**
     * Keeps the two sides mirrored: a call offset x maps to a put offset of total_scroll_x - x,
     * and the reverse.
     */
    private class ScrollListener implements InterfaceUtil.SyncHorizontalScrollViewListener {

        @Override
        public void onScrollChanged(SyncHorizontalScrollView scrollView, int x, int y, int oldx,int oldy)  {
            // Only the side under the finger drives the other. Skipping the update while the other
            // side is being touched stops the two from pushing each other in a loop. With a total
            // of 560, the call side at x = 300 moves the put side to 260.
            if(scrollView == hsv_call) {
                if (!hsv_put.isTouching()) {
                    hsv_put.scrollTo(total_scroll_x - x, 0);
                }
            }
            else if(scrollView == hsv_put) {
                if (!hsv_call.isTouching()) {
                    hsv_call.scrollTo(total_scroll_x - x, 0);
                }
            }
        }

        @Override
        public void onTouch(SyncHorizontalScrollView scrollView) {
            // When one side is touched while the other is still scrolling, a zero-distance smooth
            // scroll is issued on the other side. In HorizontalScrollView this replaces its
            // running scroll before the touched side takes over.
            if(scrollView == hsv_call) {
                if (!hsv_put.isScrollFinished())
                    hsv_put.smoothScrollBy(0,0);
            }
            else if(scrollView == hsv_put) {
                if (!hsv_call.isScrollFinished())
                    hsv_call.smoothScrollBy(0,0);
            }
        }

        /**
         * Release needs no action; mirroring is driven entirely from onScrollChanged.
         */
        @Override
        public void onReleaseTouch(SyncHorizontalScrollView scrollView) {

        }
    }

    /**
     * Makes one ExercisePrice per call, in order, with only the price set. atThePrice keeps its
     * default until updateHighlightExercisePrice runs, and an empty call list gives an empty
     * column.
     */
    private ArrayList<ExercisePrice> genExercisePrices(ArrayList<Symbol> calls) {
        ArrayList<ExercisePrice> exercisePrices = new ArrayList<>();
        for (Symbol call : calls) {
            ExercisePrice ep = new ExercisePrice();
            ep.price = call.exercisePrice;
            exercisePrices.add(ep);
        }
        return exercisePrices;
    }

    /**
     * Marks every exercise price whose string equals highlight, clears all the others, then
     * redraws the column. The comparison is exact text, so "2.50" does not match "2.5", and a null
     * highlight clears every mark. Does nothing before onCreateView has built the adapter.
     */
    public void updateHighlightExercisePrice(String highlight) {
        if (adapter_exercise_price != null) {
            ArrayList<ExercisePrice> exercisePrices = adapter_exercise_price.getItems();
            if (exercisePrices != null) {
                for (ExercisePrice ep : exercisePrices) {
                    if (ep.price.equals(highlight))
                        ep.atThePrice = true;
                    else
                        ep.atThePrice = false;
                }
                adapter_exercise_price.notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces any earlier callback; passing null stops click delivery.
     */
    public void setOnOptionCellClick(InterfaceUtil.OnOptionCellClick i) {
        i_click_cell = i;
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter_call != null)
            adapter_call.notifyDataSetChanged();
        if (adapter_put != null)
            adapter_put.notifyDataSetChanged();
    }

    @Override
    public void notifyTick(String code, int type) {

    }

    @Override
    public void notifyOptionTick(String cp_type, String code, int type) {
        // Only the exact type "C" goes to the call list; any other value goes to the put list.
        if (cp_type.equals("C")) {
            executeTick(listView_call, adapter_call, code, type);
        }
        else {
            executeTick(listView_put, adapter_put, code, type);
        }
    }

    /**
     * Starts the TickView of one field in the row that shows code, but only when that row is
     * currently on screen.
     */
    private void executeTick(ListView listView, SymbolInfoAdapter adapter, String code, int type) {
        if (listView == null || adapter == null)
            return;
        // getItemPosition returns the first row whose code matches, or -1 when none does.
        int index = adapter.getItemPosition(code);
        if (index == -1)
            return;

        // Converts the adapter position to an index among the visible children; position 12 with
        // first visible 10 is child 2. Rows scrolled off screen give an out-of-range index, for
        // which getChildAt returns null.
        View view = listView.getChildAt(index - listView.getFirstVisiblePosition());
        if (view == null)
            return;

        TickView tick_view = null;
        switch (type) {
            case QuoteUtil.Name.Price://最新价
                tick_view = view.findViewById(R.id.tick_price);
                break;
            case QuoteUtil.Name.UpDown://涨跌
                tick_view = view.findViewById(R.id.tick_updown);
                break;
            case QuoteUtil.Name.UpDownRatio://涨跌率
                tick_view = view.findViewById(R.id.tick_updown_ratio);
                break;
            case QuoteUtil.Name.BidPrice://买1
                tick_view = view.findViewById(R.id.tick_bid_price);
                break;
            case QuoteUtil.Name.AskPrice://卖1
                tick_view = view.findViewById(R.id.tick_ask_price);
                break;
            case QuoteUtil.Name.Volume://实时成交量
                tick_view = view.findViewById(R.id.tick_volume);
                break;
            case QuoteUtil.Name.TotalVolume://总量
                tick_view = view.findViewById(R.id.tick_total_volume);
                break;
            case QuoteUtil.Name.BidVolume://买1量
                tick_view = view.findViewById(R.id.tick_bid_volume);
                break;
            case QuoteUtil.Name.AskVolume://卖1量
                tick_view = view.findViewById(R.id.tick_ask_volume);
                break;
            case QuoteUtil.Name.High://最高价
                tick_view = view.findViewById(R.id.tick_high);
                break;
            case QuoteUtil.Name.Low://最低价
                tick_view = view.findViewById(R.id.tick_low);
                break;
            case QuoteUtil.Name.Open://开盘价
                tick_view = view.findViewById(R.id.tick_open);
                break;
            case QuoteUtil.Name.Preclose://昨收价
                tick_view = view.findViewById(R.id.tick_preclose);
                break;
            case QuoteUtil.Name.Time://最新时间
                tick_view = view.findViewById(R.id.tick_time);
                break;

        }
        // A type with no case above, or a cell layout lacking that id, leaves tick_view null, and
        // nothing starts.
        if (tick_view != null) {
            tick_view.start();
        }
    }

    /**
     * Binds SymbolViewModel rows to the given cell layout; the call and put lists each get their
     * own instance.
     */
    private class SymbolInfoAdapter extends BaseAdapter {

        private int cellRes;
        private ArrayList<SymbolViewModel> symbolViewModels;


        public SymbolInfoAdapter(int cellRes, ArrayList<SymbolViewModel> symbolViewModels) {
            this.cellRes = cellRes;
            this.symbolViewModels = symbolViewModels;
        }


        /**
         * Linear scan in row order; with duplicate codes the first one wins.
         */
        public int getItemPosition(String itemCode) {
            int pos = -1;
            for (int i = 0; i < symbolViewModels.size(); i++) {
                SymbolViewModel md = symbolViewModels.get(i);
                if (md.code.getValue().equals(itemCode)) {
                    pos = i;
                    break;
                }
            }
            return pos;
        }


        @Override
        public int getCount() {
            return symbolViewModels.size();
        }

        @Override
        public SymbolViewModel getItem(int i) {
            return symbolViewModels.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            SymbolViewModel symbolViewModel = getItem(i);
            ViewHolder holder;
            // A recycled view carries its ViewHolder in its tag, so these lookups run only when a
            // new cell is inflated. The layout must contain every text view id below, because the
            // binding code uses them without null checks.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(cellRes, null);


                holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
                holder.tv_updown = (TextView) view.findViewById(R.id.tv_updown);
                holder.tv_updown_ratio = (TextView) view.findViewById(R.id.tv_updown_ratio);
                holder.tv_bid_price = (TextView) view.findViewById(R.id.tv_bid_price);
                holder.tv_ask_price = (TextView) view.findViewById(R.id.tv_ask_price);
                holder.tv_volume = (TextView) view.findViewById(R.id.tv_volume);
                holder.tv_total_volume = (TextView) view.findViewById(R.id.tv_total_volume);
                holder.tv_bid_volume = (TextView) view.findViewById(R.id.tv_bid_volume);
                holder.tv_ask_volume = (TextView) view.findViewById(R.id.tv_ask_volume);
                holder.tv_high = (TextView) view.findViewById(R.id.tv_high);
                holder.tv_low = (TextView) view.findViewById(R.id.tv_low);
                holder.tv_open = (TextView) view.findViewById(R.id.tv_open);
                holder.tv_preclose = (TextView) view.findViewById(R.id.tv_preclose);
                holder.tv_time = (TextView)view.findViewById(R.id.tv_time);

                holder.tick_price = (TickView) view.findViewById(R.id.tick_price);
                holder.tick_updown = (TickView) view.findViewById(R.id.tick_updown);
                holder.tick_updown_ratio = (TickView) view.findViewById(R.id.tick_updown_ratio);
                holder.tick_bid_price = (TickView) view.findViewById(R.id.tick_bid_price);
                holder.tick_ask_price = (TickView) view.findViewById(R.id.tick_ask_price);
                holder.tick_volume = (TickView) view.findViewById(R.id.tick_volume);
                holder.tick_total_volume = (TickView) view.findViewById(R.id.tick_total_volume);
                holder.tick_bid_volume = (TickView) view.findViewById(R.id.tick_bid_volume);
                holder.tick_ask_volume = (TickView) view.findViewById(R.id.tick_ask_volume);
                holder.tick_high = (TickView) view.findViewById(R.id.tick_high);
                holder.tick_low = (TickView) view.findViewById(R.id.tick_low);
                holder.tick_open = (TickView) view.findViewById(R.id.tick_open);
                holder.tick_preclose = (TickView) view.findViewById(R.id.tick_preclose);
                holder.tick_time = (TickView) view.findViewById(R.id.tick_time);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Each text is the model's current value, so a redraw after notifyDataSetChanged shows
            // the latest data.
            holder.tv_price.setText(symbolViewModel.price.getValue());
            holder.tv_updown.setText(symbolViewModel.updown.getValue());
            holder.tv_updown_ratio.setText(symbolViewModel.updownRatio.getValue());
            holder.tv_bid_price.setText(symbolViewModel.bidPrice.getValue());
            holder.tv_ask_price.setText(symbolViewModel.askPrice.getValue());
            holder.tv_volume.setText(symbolViewModel.volume.getValue());
            holder.tv_total_volume.setText(symbolViewModel.totalVolume.getValue());
            holder.tv_bid_volume.setText(symbolViewModel.bidVolume.getValue());
            holder.tv_ask_volume.setText(symbolViewModel.askVolume.getValue());
            holder.tv_high.setText(symbolViewModel.high.getValue());
            holder.tv_low.setText(symbolViewModel.low.getValue());
            holder.tv_open.setText(symbolViewModel.open.getValue());
            holder.tv_preclose.setText(symbolViewModel.preclose.getValue());
            holder.tv_time.setText(symbolViewModel.time.getValue());

            // Only price, change, ratio, bid, ask, high, low and open are recoloured; volumes,
            // preclose and time keep the colour from the layout.
            holder.tv_price.setTextColor(symbolViewModel.upDownColor.getValue());
            holder.tv_updown.setTextColor(symbolViewModel.upDownColor.getValue());
            holder.tv_updown_ratio.setTextColor(symbolViewModel.upDownColor.getValue());
            holder.tv_bid_price.setTextColor(symbolViewModel.bidPriceColor.getValue());
            holder.tv_ask_price.setTextColor(symbolViewModel.askPriceColor.getValue());
            holder.tv_high.setTextColor(symbolViewModel.highColor.getValue());
            holder.tv_low.setTextColor(symbolViewModel.lowColor.getValue());
            holder.tv_open.setTextColor(symbolViewModel.openColor.getValue());

            return view;
        }

        /**
         * Holds the cell's text views and TickViews, found once when the cell is inflated.
         */
        public class ViewHolder {
            TextView tv_price;
            TextView tv_updown;
            TextView tv_updown_ratio;
            TextView tv_bid_price;
            TextView tv_ask_price;
            TextView tv_volume;
            TextView tv_total_volume;
            TextView tv_bid_volume;
            TextView tv_ask_volume;
            TextView tv_high;
            TextView tv_low;
            TextView tv_open;
            TextView tv_preclose;
            TextView tv_time;

            TickView tick_price;
            TickView tick_updown;
            TickView tick_updown_ratio;
            TickView tick_bid_price;
            TickView tick_ask_price;
            TickView tick_volume;
            TickView tick_total_volume;
            TickView tick_bid_volume;
            TickView tick_ask_volume;
            TickView tick_high;
            TickView tick_low;
            TickView tick_open;
            TickView tick_preclose;
            TickView tick_time;
        }


    }


    /**
     * Binds the centre exercise-price column. The two colour fields are resource ids that are
     * resolved on every bind.
     */
    private class ExercisePriceAdapter extends BaseAdapter {

        private int colorNormal;
        private int colorHighlight;
        private ArrayList<ExercisePrice> exercisePrices;

        public ExercisePriceAdapter(int colorNormal, int colorHighlight, ArrayList<ExercisePrice> exercisePrices) {
            this.colorNormal = colorNormal;
            this.colorHighlight = colorHighlight;
            this.exercisePrices = exercisePrices;
        }

        /**
         * Returns the adapter's own list, so updateHighlightExercisePrice changes these items in
         * place before calling notifyDataSetChanged.
         */
        public ArrayList<ExercisePrice> getItems() {
            return exercisePrices;
        }

        @Override
        public int getCount() {
            return exercisePrices.size();
        }

        @Override
        public ExercisePrice getItem(int position) {
            return exercisePrices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ExercisePrice exercisePrice = getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Always uses the fixed exercise-price cell layout rather than one from the
                // arguments.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.wls_black_theme_cell_exercise_price, null);
                holder.tv_exercise_price = (TextView) convertView.findViewById(R.id.tv_exercise_price);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_exercise_price.setText(exercisePrice.price);
            // Both branches set a colour, so a recycled cell never keeps the highlight of a row it
            // showed before.
            if (exercisePrice.atThePrice) {
                holder.tv_exercise_price.setTextColor(getResources().getColor(colorHighlight));
            }
            else {
                holder.tv_exercise_price.setTextColor(getResources().getColor(colorNormal));
            }

            return convertView;
        }

        public class ViewHolder {
            TextView tv_exercise_price;
        }


    }
}
