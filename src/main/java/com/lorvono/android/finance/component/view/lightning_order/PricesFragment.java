/*
 * Shows a price ladder for one trading symbol and turns taps on it into order confirmation
 * dialogs. When the activity's view model emits a symbol, initViewModel builds one row per tick
 * from the upper limit down. It hands the rows to a PricesViewModel, subscribes the time and
 * top-five bid/ask totals, and starts a FakePriceVolumeQuote. Row updates then reach the ListView
 * through listDataObserver and PriceVolumeAdapter. Every Rx observer is registered in the parent
 * activity's disposable container. The five top buttons and the tapped cells each build
 * label/value rows from LightningOrderViewModel and show a ConfirmConsignmentDialog whose buttons
 * call back into this fragment.
 */
package com.lorvono.android.finance.component.view.lightning_order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.fake.FakePriceVolumeQuote;
import com.lorvono.android.finance.component.model.PriceVolume;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.page.LightningOrderActivity;
import com.lorvono.android.finance.component.utils.InterfaceUtil;
import com.lorvono.android.finance.component.utils.TimeConverter;
import com.lorvono.android.finance.component.utils.Utility;
import com.lorvono.android.finance.component.view.custom.ExpansionTextView;
import com.lorvono.android.finance.component.vm.LightningOrderViewModel;
import com.lorvono.android.finance.component.vm.PricesViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Acts as the confirm-dialog listener for every dialog it opens and receives PricesViewModel's
 * first-quote callback. The view fields, adapter and observers are set up in onCreateView, and the
 * fake quote and list observers are released in onDestroyView.
 */
public class PricesFragment extends BaseFragment implements InterfaceUtil.IListDataChange, View.OnClickListener, InterfaceUtil.OnConfirmDialogListener, PricesViewModel.IOnSymbolUpdate {
    /** 下單頁面 */
    private LightningOrderActivity parentActivity;
    /** vm */
    private PricesViewModel viewModel;
    /** mock */
    private FakePriceVolumeQuote fakePriceVolumeQuote;
    /** ui */
    private View list_header, list_footer;
    /**
     * The bid total, time and ask total texts are written by the observers made in startObserve.
     * The tv_col_* views are column headers that only receive colours in setTheme.
     */
    private TextView tv_total_bid_volume, tv_time, tv_total_ask_volume,
           tv_col_bid_volume, tv_col_ask_volume, tv_col_delete_long, tv_col_delete_short,
           tv_col_my_long_position, tv_col_my_short_position, tv_col_price;
    /**
     * Top button row. Each button is wired to onClick in setListener and given its background and
     * text colour in setTheme.
     */
    private Button btn_delete_all_buy, btn_market_price_buy, btn_center, btn_market_price_sell, btn_delete_all_sell;
    private ListView listview;

    /** theme */
    private int background_color_list_header_footer;
    /**
     * Main text colour read from the arguments in setTheme and applied to headers, summary texts,
     * button labels and the adapter's main cell text.
     */
    private int text_color_main;
    /**
     * Created in onCreateView before any observer is subscribed. Both listDataObserver and
     * notifyDataSetChanged check it for null before use.
     */
    private PricesFragment.PriceVolumeAdapter adapter;

    /**
     * 取得Prices實體
     * @param bundle
     * @return
     */
    public static PricesFragment newInstance(Bundle bundle){
        // The bundle becomes the fragment's arguments. setTheme and every dialog builder read
        // their colour and drawable values from it, so it must carry those keys. Bundle.getInt
        // yields 0 for any key that is absent.
        PricesFragment fragment = new PricesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * fake quote時間更新
     */
    private DisposableObserver<String> timeObserver;

    /**
     * fake quote五檔委買data
     */
    private DisposableObserver<String> bidVolumeObserver;

    /**
     * fake quote五檔委賣data
     */
    private DisposableObserver<String> askVolumeObserver;

    /** vm商品訂閱 */
    private DisposableObserver<Symbol> symbolObserver;

    /** vm listData訂閱 */
    private DisposableObserver<ArrayList<PriceVolume>> listDataObserver;

    /** click listener */
    private View.OnClickListener listener_delete_all_long;
    private View.OnClickListener listener_delete_all_short;
    private View.OnClickListener listener_buy_by_market_price;
    private View.OnClickListener listener_sell_by_market_price;
    private View.OnClickListener listener_delete_one_long;
    private View.OnClickListener listener_delete_one_short;
    private View.OnClickListener listener_buy_by_price;
    private View.OnClickListener listener_sell_by_price;

    /** 停止fake quotes，清空vm列表 */
    public void clear(){
        // Stops the quote source but keeps the instance, so the next initViewModel reuses it
        // through setSymbol instead of creating another.
        if(fakePriceVolumeQuote != null){
            fakePriceVolumeQuote.stop();
        }

        // Needs viewModel, which exists only after onCreateView has run. Calling clear earlier
        // throws a NullPointerException.
        viewModel.clearList();
    }

    /** 停止fake quotes，並呼叫viewmodel的startObserve */
    @Override
    public void onDestroyView(){
        // The fake quote is stopped and its field cleared here, so a view created later builds a
        // fresh FakePriceVolumeQuote for its first symbol.
        super.onDestroyView();

        if(fakePriceVolumeQuote != null){
            fakePriceVolumeQuote.stop();
            fakePriceVolumeQuote = null;
        }

        // Each observer field is set to null after removal, so these null checks still hold if
        // onDestroyView runs again, and the next onCreateView assigns new observers.
        if(symbolObserver != null){
            parentActivity.disposable.remove(symbolObserver);
            symbolObserver = null;
        }
        if(listDataObserver != null){
            parentActivity.disposable.remove(listDataObserver);
            listDataObserver = null;
        }

        // viewModel.startObserve runs after the fragment's symbol and list subscriptions are
        // removed. viewModel itself is kept until the next onCreateView replaces it with a new
        // PricesViewModel.
        viewModel.startObserve();
    }

    /**
     * oncreateview
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The hosting activity must be a LightningOrderActivity, or this cast throws
        // ClassCastException. parentActivity's view model and disposable container are used by the
        // observers and every dialog builder.
        parentActivity = (LightningOrderActivity) get_mActivity();
        // A new PricesViewModel is made on each view creation. This fragment is passed in, and it
        // implements PricesViewModel.IOnSymbolUpdate.
        viewModel = new PricesViewModel(mContext, this);

        View view = inflater.inflate(R.layout.wls_fragment_lightning_order_prices, container, false);
        // findViews must run before the adapter is attached and before setListener and setTheme,
        // because all three use the found views.
        findViews(view);

        // adapter init
        adapter = new PricesFragment.PriceVolumeAdapter();
        // The adapter starts on the view model's current list. getCount calls size on it, so that
        // value must not be null when the ListView first asks for rows.
        adapter.setData(viewModel.listData.getValue());
        listview.setAdapter(adapter);

        // Observers are subscribed after the adapter exists, so list emissions have an adapter to
        // fill. setTheme runs after adapter creation because it writes the adapter's colours.
        regularObserve();
        setListener();
        setTheme();

        return view;
    }

    /**
     * 訂閱vm商品與listData
     */
    private void regularObserve(){
        // LightningOrderPricesSymbolSubject
        symbolObserver = new DisposableObserver<Symbol>() {
            @Override
            public void onNext(Symbol symbol) {
                // Each emitted symbol rebuilds the whole ladder, renews the summary observers and
                // restarts the quote feed through initViewModel.
                initViewModel(symbol);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // The symbol and list observers are owned by parentActivity.disposable, not by this
        // fragment. onDestroyView disposes them, and they are created again on every
        // onCreateView.
        parentActivity.disposable.add(symbolObserver);
        // Subscription work starts on the io scheduler, but onNext runs on the main thread,
        // because initViewModel and the observers it starts update views.
        parentActivity.getViewModel().LightningOrderPricesSymbolSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(symbolObserver);

        // listData
        listDataObserver = new DisposableObserver<ArrayList<PriceVolume>>() {
            @Override
            public void onNext(ArrayList<PriceVolume> data) {
                // Swaps the adapter's list reference for the emitted one and then redraws. The
                // null check covers an emission that arrives when no adapter has been made.
                if(adapter != null){
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        parentActivity.disposable.add(listDataObserver);
        // Delivered on the main thread because adapter.notifyDataSetChanged has to run on the UI
        // thread.
        viewModel.listData.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(listDataObserver);
    }

    /**
     * vm推測試報價至ui
     */
    private void startObserve(){
        // 時間
        if(timeObserver != null){
            // Any earlier time observer is removed and disposed before a new one is made. Each
            // symbol change therefore leaves one live time subscription instead of adding another.
            parentActivity.disposable.remove(timeObserver);
            timeObserver.dispose();
            timeObserver = null;
        }
        timeObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String time) {
                // observeOn places this on the main thread, where writing to the TextView is
                // allowed.
                tv_time.setText(time);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        parentActivity.disposable.add(timeObserver);
        viewModel.time.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(timeObserver);

        // 五檔委買總量
        if(bidVolumeObserver != null){
            // Same replace-then-subscribe step as the time observer, applied to the top-five bid
            // total.
            parentActivity.disposable.remove(bidVolumeObserver);
            bidVolumeObserver.dispose();
            bidVolumeObserver = null;
        }
        bidVolumeObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String bid) {
                tv_total_bid_volume.setText(bid);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        parentActivity.disposable.add(bidVolumeObserver);
        viewModel.bidVolumeTop5.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(bidVolumeObserver);

        // 五檔委賣總量
        if(askVolumeObserver != null){
            // Same replace-then-subscribe step, applied to the top-five ask total.
            parentActivity.disposable.remove(askVolumeObserver);
            askVolumeObserver.dispose();
            askVolumeObserver = null;
        }
        askVolumeObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String ask) {
                tv_total_ask_volume.setText(ask);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        parentActivity.disposable.add(askVolumeObserver);
        viewModel.askVolumeTop5.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(askVolumeObserver);
    }

    /**
     * symbol變化時更新viewmodel
     * @param symbol
     */
    private void initViewModel(Symbol symbol){
        // listData
        double upLimit = Double.parseDouble(symbol.upLimit);
        // The limits and the tick are parsed from the symbol's strings. A null throws
        // NullPointerException and non-numeric text throws NumberFormatException, and either
        // happens before any list or view model state changes.
        double dnLimit = Double.parseDouble(symbol.downLimit);
        double tick = Double.parseDouble(symbol.tick);

        ArrayList<PriceVolume> list = new ArrayList<PriceVolume>();
        // Rows run from upLimit downward in steps of tick while the price stays above dnLimit, so
        // upLimit gets a row and dnLimit does not. Example: up 10.5, down 10.0, tick 0.1 gives
        // 10.5, 10.4, 10.3, 10.2, 10.1, and the loop stops at 10.0. BigDecimal.valueOf goes
        // through each double's shortest decimal string, so 0.1 subtracts exactly 0.1. An upLimit
        // at or below dnLimit gives an empty list, and tick must be above zero for the loop to
        // end.
        for(BigDecimal price = BigDecimal.valueOf(upLimit); price.compareTo(BigDecimal.valueOf(dnLimit)) > 0; price = price.subtract(BigDecimal.valueOf(tick))){
            PriceVolume pv = new PriceVolume();
            // Only code and price are filled here. getView calls equals on the volume fields, so
            // PriceVolume must leave them non-null.
            pv.code = symbol.code;
            // The loop counter keeps an exact decimal value. Only the stored price goes through
            // Utility.rounded with 2, so each row's price string comes from the running value, not
            // from adding ticks to a rounded number.
            pv.price = Utility.rounded(price.doubleValue(), 2);
            list.add(pv);
        }

        // The view model receives the symbol before the new list, and viewModel.startObserve is
        // called only after both are set.
        viewModel.setSymbol(symbol);
        // listDataObserver is subscribed to listData's observable, which is how this new list
        // reaches the adapter.
        viewModel.listData.setValue(list);
        viewModel.startObserve();

        // 啟動假的報價
        startObserve();

        // One FakePriceVolumeQuote is kept per view. The first symbol creates it; later symbols
        // stop it, point it at the new symbol and start it again, so a single feed runs for this
        // fragment.
        if(fakePriceVolumeQuote == null) {
            fakePriceVolumeQuote = new FakePriceVolumeQuote(symbol);
        }else{
            fakePriceVolumeQuote.stop();
            fakePriceVolumeQuote.setSymbol(symbol);
        }
        // Reached on both paths, after any previous run has been stopped.
        fakePriceVolumeQuote.start();
    }

    /**
     * find views
     * @param view
     */
    private void findViews(View view){
        // list header / footer
        list_header = view.findViewById(R.id.list_header);
        // Every id must exist in wls_fragment_lightning_order_prices. A missing one leaves its
        // field null, and the first use in setListener or setTheme throws.
        list_footer = view.findViewById(R.id.list_footer);

        // headers
        tv_col_bid_volume = (TextView) view.findViewById(R.id.tv_col_bid_volume);
        tv_col_ask_volume = (TextView) view.findViewById(R.id.tv_col_ask_volume);
        tv_col_delete_long = (TextView) view.findViewById(R.id.tv_col_delete_long);
        tv_col_delete_short = (TextView) view.findViewById(R.id.tv_col_delete_short);
        tv_col_my_long_position = (TextView) view.findViewById(R.id.tv_col_my_long_position);
        tv_col_my_short_position = (TextView) view.findViewById(R.id.tv_col_my_short_position);
        tv_col_price = (TextView) view.findViewById(R.id.tv_col_price);

        // middle
        tv_total_bid_volume = (TextView) view.findViewById(R.id.tv_total_bid_volume);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_total_ask_volume = (TextView) view.findViewById(R.id.tv_total_ask_volume);

        // buttons
        btn_delete_all_buy = (Button) view.findViewById(R.id.btn_delete_all_buy);
        btn_market_price_buy = (Button) view.findViewById(R.id.btn_market_price_buy);
        btn_center = (Button) view.findViewById(R.id.btn_center);
        btn_market_price_sell = (Button) view.findViewById(R.id.btn_market_price_sell);
        btn_delete_all_sell = (Button) view.findViewById(R.id.btn_delete_all_sell);

        // listview
        listview = (ListView) view.findViewById(R.id.listview);
    }

    /**
     * set click listener
     */
    private void setListener(){
        // All five buttons share this fragment as listener, and onClick tells them apart by view
        // id.
        btn_center.setOnClickListener(this);
        btn_delete_all_buy.setOnClickListener(this);
        btn_delete_all_sell.setOnClickListener(this);
        btn_market_price_buy.setOnClickListener(this);
        btn_market_price_sell.setOnClickListener(this);
    }

    /**
     * 將旗標配置給各view
     */
    private void setTheme(){
        // params
        int background_color_list = getArguments().getInt("background_color_list");
        // Colours and drawable ids come from the fragment arguments, and a missing key reads as 0.
        int background_color_list_header_footer = getArguments().getInt("background_color_list_header_footer");
        int background_color_long = getArguments().getInt("background_color_long");
        int background_color_short = getArguments().getInt("background_color_short");
        // text_color_main is kept in a field. The other values read here are locals used only
        // within this method.
        text_color_main = getArguments().getInt("text_color_main");
        int cell_underline_color = getArguments().getInt("cell_underline_color");
        int cell_text_color_sub = getArguments().getInt("cell_text_color_sub");
        int cell_text_color_strike = getArguments().getInt("cell_text_color_strike");
        int cell_background_color_price = getArguments().getInt("cell_background_color_price");
        int cell_background_color_bid_top5 = getArguments().getInt("cell_background_color_bid_top5");
        int cell_background_color_ask_top5 = getArguments().getInt("cell_background_color_ask_top5");
        int cell_background_delete_button = getArguments().getInt("cell_background_delete_button");

        // These three are drawable resource ids, not colours. ContextCompat.getDrawable needs each
        // one to name a real drawable or it throws.
        int background_btn_long = getArguments().getInt("background_btn_long");
        int background_btn_center = getArguments().getInt("background_btn_center");
        int background_btn_short = getArguments().getInt("background_btn_short");

        // buttons background
        Drawable btn_center_background = ContextCompat.getDrawable(mContext, background_btn_center);
        // The long and short drawables are each fetched twice, so the left and right button on
        // each side hold separate Drawable objects.
        Drawable btn_long_left_background = ContextCompat.getDrawable(mContext, background_btn_long);
        Drawable btn_long_right_background = ContextCompat.getDrawable(mContext, background_btn_long);
        Drawable btn_short_left_background = ContextCompat.getDrawable(mContext, background_btn_short);
        Drawable btn_short_right_background = ContextCompat.getDrawable(mContext, background_btn_short);
        Drawable delete_button_background = ContextCompat.getDrawable(mContext, cell_background_delete_button);

        // append to used resource list
        addUsedDrawable(btn_center_background);
        addUsedDrawable(btn_long_left_background);
        addUsedDrawable(btn_long_right_background);
        addUsedDrawable(btn_short_left_background);
        addUsedDrawable(btn_short_right_background);
        addUsedDrawable(delete_button_background);

        // set main
        listview.setBackgroundColor(background_color_list);
        list_header.setBackgroundColor(background_color_list_header_footer);
        list_footer.setBackgroundColor(background_color_list_header_footer);

        // adapter color
        adapter.setMainTextColor(text_color_main);
        adapter.setSubTextColor(cell_text_color_sub);
        adapter.setUnderLineColor(cell_underline_color);
        adapter.setStrikePriceTextColor(cell_text_color_strike);
        adapter.setPriceBackgroundColor(cell_background_color_price);

        // The plain bid and ask cell colours reuse the long and short colours that also tint the
        // bid and ask column headers below.
        adapter.setNormalBidBackgroundColor(background_color_long);
        adapter.setNormalAskBackgroundColor(background_color_short);

        // Top-five colours go on market volume cells whose text is not empty; see getView.
        adapter.setTop5BidBackgroundColor(cell_background_color_bid_top5);
        adapter.setTop5AskBackgroundColor(cell_background_color_ask_top5);

        // One Drawable object is handed to the adapter and set as the background of both delete
        // buttons in every row.
        adapter.setDeleteButtonDrawable(delete_button_background);

        // buttons
        btn_center.setBackground(btn_center_background);
        // Long drawables go on the two buy-side buttons and short drawables on the two sell-side
        // buttons.
        btn_delete_all_buy.setBackground(btn_long_left_background);
        btn_market_price_buy.setBackground(btn_long_right_background);
        btn_market_price_sell.setBackground(btn_short_left_background);
        btn_delete_all_sell.setBackground(btn_short_right_background);

        // headers
        tv_col_bid_volume.setBackgroundColor(background_color_long);
        tv_col_ask_volume.setBackgroundColor(background_color_short);
        tv_col_price.setBackgroundColor(cell_background_color_price);

        // text color
        tv_col_bid_volume.setTextColor(text_color_main);
        tv_col_ask_volume.setTextColor(text_color_main);
        tv_col_delete_long.setTextColor(text_color_main);
        tv_col_delete_short.setTextColor(text_color_main);
        tv_col_my_long_position.setTextColor(text_color_main);
        tv_col_my_short_position.setTextColor(text_color_main);
        tv_col_price.setTextColor(text_color_main);

        tv_total_bid_volume.setTextColor(text_color_main);
        tv_time.setTextColor(text_color_main);
        tv_total_ask_volume.setTextColor(text_color_main);

        btn_delete_all_buy.setTextColor(text_color_main);
        btn_market_price_buy.setTextColor(text_color_main);
        btn_center.setTextColor(text_color_main);
        btn_market_price_sell.setTextColor(text_color_main);
        btn_delete_all_sell.setTextColor(text_color_main);
    }

    /**
     * 刷新資料
     */
    @Override
    public void notifyDataSetChanged(){
        // Redraws rows from the adapter's current list without replacing it, unlike
        // listDataObserver, which also swaps the list. Does nothing before onCreateView has made
        // the adapter.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /** click listener */
    @Override
    public void onClick(View v) {
        // Only the five top buttons are registered with this listener; cells get their own
        // listeners in getView. Any other id falls through with no action.
        int id = v.getId();
        if(id == R.id.btn_center) { // 居中現價
            centerList();
        }else if(id == R.id.btn_delete_all_buy) { // 全部刪除委買
            deleteAllBuy();
        }else if(id == R.id.btn_delete_all_sell) { // 全部刪除委賣
            deleteAllSell();
        }else if(id == R.id.btn_market_price_buy) { // 市價買入
            buyMarketPrice();
        }else if(id == R.id.btn_market_price_sell) { // 市價賣出
            sellMarketPrice();
        }
    }

    /** confirm dialog close listener */
    @Override
    public void onDialogCloseClick(DialogFragment dialogFragment) {
        // Both dialog callbacks only dismiss the dialog they receive.
        dialogFragment.dismiss();
    }

    /** confirm dialog confirm listener */
    @Override
    public void onDialogConfirmClick(DialogFragment dialogFragment) {
        dialogFragment.dismiss();
    }

    /** 報價更新callback，若首次收到報價，則定位在指定位置 */
    @Override
    public void onSymbolFirstUpdate(Symbol symbol) {
        // Fires when the first quote arrives for a symbol and centres the ladder on the
        // highlighted price. Posted, so it runs after the quote's rows reach the list (their
        // notify is posted too): in touch mode a data change after the centring keeps the list
        // where it was.
        listview.post(new Runnable() {
            @Override
            public void run() {
                centerList();
            }
        });
    }

    /** 居中現價附近 */
    private void centerList(){
        // An index of 0 is treated as nothing to centre, so this also returns when the highlighted
        // price is the top row.
        if(viewModel.highlighted_price_index == 0) return;
        // Assumes every row is 44dp tall, converted to pixels for the current screen density.
        int cell_height = Utility.dp2px(mContext, 44);
        int list_height2 = listview.getHeight() / 2;
        int cell_height2 = cell_height / 2;
        // Example: a list 800px tall with rows of 88px (44dp at density 2) gives 400 - 44 = 356.
        // The row's top then sits 356px down and its middle at 400, the list's centre. Integer
        // division drops any odd half pixel.
        int distance = list_height2 - cell_height2;
        listview.setSelectionFromTop(viewModel.highlighted_price_index, distance);
    }

    /**
     * 取消每個cell的全部委買
     * @param listener
     */
    public void setOnDeleteAllLongPositionClickListener(View.OnClickListener listener){
        listener_delete_all_long = listener;
    }

    /**
     * 取消每個cell的全部委賣
     * @param listener
     */
    public void setOnDeleteAllShortPositionClickListener(View.OnClickListener listener){
        listener_delete_all_short = listener;
    }

    /**
     * 以市價買進
     * @param listener
     */
    public void setOnBuyByMarketPriceClickListener(View.OnClickListener listener){
        listener_buy_by_market_price = listener;
    }

    /**
     * 以市價賣出
     * @param listener
     */
    public void setOnSellByMarketPriceClickListener(View.OnClickListener listener){
        listener_sell_by_market_price = listener;
    }

    /**
     * 取消委買
     * @param listener
     */
    public void setOnDeleteOneLongClickListener(View.OnClickListener listener){
        listener_delete_one_long = listener;
    }

    /**
     * 取消委賣
     * @param listener
     */
    public void setOnDeleteOneShortClickListener(View.OnClickListener listener){
        listener_delete_one_short = listener;
    }

    /**
     * 委買
     * @param listener
     */
    public void setOnBuyByPriceClickListener(View.OnClickListener listener){
        listener_buy_by_price = listener;
    }

    /**
     * 委賣
     * @param listener
     */
    public void setOnSellByPriceClickListener(View.OnClickListener listener){
        listener_sell_by_price = listener;
    }

    /**
     * 全部刪除委買
     */
    private void deleteAllBuy(){
        // Order context (type, account, category, condition, volume) comes from the activity's
        // LightningOrderViewModel. The symbol comes from this fragment's PricesViewModel, so
        // viewModel.symbol must be non-null when a button is pressed.
        LightningOrderViewModel vm = parentActivity.getViewModel();
        // type must be non-null because equals is called on it. A value other than the three
        // handled ones leaves only the account row in the dialog.
        String type = vm.type.getValue();

        ArrayList<Pair<String, String>> value = new ArrayList<Pair<String, String>>();
        // Each row is a label/value pair, and the account row is always added first.
        value.add(new Pair("帳號：", vm.account.getValue()));
        // Securities show the name and code joined with no space, a fixed whole-lot session row,
        // and the category with the side word appended.
        if(type.equals("證券")){
            value.add(new Pair("商品：", viewModel.symbol.name.concat(viewModel.symbol.code)));
            value.add(new Pair("盤別：", "整股"));
            value.add(new Pair("類別：", vm.consignment_category.getValue().concat(" 買進")));
        }else if(type.equals("期貨")){
            // Futures add the contract month. The yyyyMMdd expiry is reformatted to yyyyMM,
            // dropping the day, and joined to the name with a space.
            String contract = TimeConverter.convertTimeStringToTimeString(viewModel.symbol.symbolInfo.expireDate, "yyyyMMdd", "yyyyMM");
            value.add(new Pair("商品：", viewModel.symbol.name.concat(" ").concat(contract)));
            value.add(new Pair("委託：", "買進 ".concat(vm.consignment_condition.getValue()).concat(" ").concat(vm.consignment_category.getValue())));
        }else if(type.equals("選擇權")){
            // Options show only the symbol name, followed by the side, condition and category in
            // one row.
            value.add(new Pair("商品：", viewModel.symbol.name));
            value.add(new Pair("委託：", "買進 ".concat(vm.consignment_condition.getValue()).concat(" ").concat(vm.consignment_category.getValue())));
        }

        // Delete-all dialogs carry no quantity or price rows, unlike the market, single-price and
        // single-delete dialogs.
        String title = "全部刪單";
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", title);
        bundle.putSerializable("pairs", value);

        // theme
        bundle.putInt("confirm_dialog_text_color_title", getArguments().getInt("confirm_dialog_text_color_title"));
        bundle.putInt("confirm_dialog_text_color_cell", getArguments().getInt("confirm_dialog_text_color_cell"));
        bundle.putInt("confirm_dialog_underline_color", getArguments().getInt("confirm_dialog_underline_color"));
        bundle.putInt("confirm_dialog_cell_color", getArguments().getInt("confirm_dialog_cell_color_delete"));

        // This fragment, an OnConfirmDialogListener, is handed to the dialog together with the
        // bundle of title, rows and colours.
        ConfirmConsignmentDialog dialog = ConfirmConsignmentDialog.newInstance(bundle, this);
        // Shown through the child fragment manager, so the dialog belongs to this fragment rather
        // than to the activity.
        dialog.show(getChildFragmentManager(), "ConfirmConsignmentDialog");
    }

    /**
     * 全部刪除委賣
     */
    private void deleteAllSell(){
        // Same rows and theme as deleteAllBuy, with the sell side word in the category or order
        // row.
        LightningOrderViewModel vm = parentActivity.getViewModel();
        String type = vm.type.getValue();

        ArrayList<Pair<String, String>> value = new ArrayList<Pair<String, String>>();
        value.add(new Pair("帳號：", vm.account.getValue()));
        if(type.equals("證券")){
            value.add(new Pair("商品：", viewModel.symbol.name.concat(viewModel.symbol.code)));
            value.add(new Pair("盤別：", "整股"));
            value.add(new Pair("類別：", vm.consignment_category.getValue().concat(" 賣出")));
        }else if(type.equals("期貨")){
            String contract = TimeConverter.convertTimeStringToTimeString(viewModel.symbol.symbolInfo.expireDate, "yyyyMMdd", "yyyyMM");
            value.add(new Pair("商品：", viewModel.symbol.name.concat(" ").concat(contract)));
            value.add(new Pair("委託：", "賣出 ".concat(vm.consignment_condition.getValue()).concat(" ").concat(vm.consignment_category.getValue())));
        }else if(type.equals("選擇權")){
            value.add(new Pair("商品：", viewModel.symbol.name));
            value.add(new Pair("委託：", "賣出 ".concat(vm.consignment_condition.getValue()).concat(" ").concat(vm.consignment_category.getValue())));
        }

        String title = "全部刪單";
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", title);
        bundle.putSerializable("pairs", value);

        // theme
        bundle.putInt("confirm_dialog_text_color_title", getArguments().getInt("confirm_dialog_text_color_title"));
        bundle.putInt("confirm_dialog_text_color_cell", getArguments().getInt("confirm_dialog_text_color_cell"));
        bundle.putInt("confirm_dialog_underline_color", getArguments().getInt("confirm_dialog_underline_color"));
        bundle.putInt("confirm_dialog_cell_color", getArguments().getInt("confirm_dialog_cell_color_delete"));

        ConfirmConsignmentDialog dialog = ConfirmConsignmentDialog.newInstance(bundle, this);
        dialog.show(getChildFragmentManager(), "ConfirmConsignmentDialog");
    }

    /**
     * 市價買進
     */
    private void buyMarketPrice(){
        // Builds the same rows as the buy delete-all dialog, plus a quantity from vm.volume and a
        // final market-price row.
        LightningOrderViewModel vm = parentActivity.getViewModel();
        String type = vm.type.getValue();

        ArrayList<Pair<String, String>> value = new ArrayList<Pair<String, String>>();
        value.add(new Pair("帳號：", vm.account.getValue()));
        if(type.equals("證券")){
            value.add(new Pair("商品：", viewModel.symbol.name.concat(viewModel.symbol.code)));
            value.add(new Pair("盤別：", "整股"));
            value.add(new Pair("類別：", vm.consignment_category.getValue().concat(" 買進")));
            // Securities quantities carry the lot unit; futures and options carry the contract
            // unit instead.
            value.add(new Pair("數量：", String.valueOf(vm.volume.getValue()).concat("張")));
        }else if(type.equals("期貨")){
            String contract = TimeConverter.convertTimeStringToTimeString(viewModel.symbol.symbolInfo.expireDate, "yyyyMMdd", "yyyyMM");
            value.add(new Pair("商品：", viewModel.symbol.name.concat(" ").concat(contract)));
            value.add(new Pair("委託：", "買進 ".concat(vm.consignment_condition.getValue()).concat(" ").concat(vm.consignment_category.getValue())));
            value.add(new Pair("數量：", String.valueOf(vm.volume.getValue()).concat("口")));
        }else if(type.equals("選擇權")){
            value.add(new Pair("商品：", viewModel.symbol.name));
            value.add(new Pair("委託：", "買進 ".concat(vm.consignment_condition.getValue()).concat(" ").concat(vm.consignment_category.getValue())));
            value.add(new Pair("數量：", String.valueOf(vm.volume.getValue()).concat("口")));
        }
        // The price row is added after the type branches, so it is present even when type matches
        // none of them.
        value.add(new Pair("價格：", "市價"));

        String title = "買進委託確認";
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", title);
        bundle.putSerializable("pairs", value);

        // theme
        bundle.putInt("confirm_dialog_text_color_title", getArguments().getInt("confirm_dialog_text_color_title"));
        bundle.putInt("confirm_dialog_text_color_cell", getArguments().getInt("confirm_dialog_text_color_cell"));
        bundle.putInt("confirm_dialog_underline_color", getArguments().getInt("confirm_dialog_underline_color"));
        // Buy dialogs take the buy cell colour from the arguments.
        bundle.putInt("confirm_dialog_cell_color", getArguments().getInt("confirm_dialog_cell_color_buy"));

        ConfirmConsignmentDialog dialog = ConfirmConsignmentDialog.newInstance(bundle, this);
        dialog.show(getChildFragmentManager(), "ConfirmConsignmentDialog");
    }

    /**
     * 市價賣出
     */
    private void sellMarketPrice(){
        // Mirror of buyMarketPrice with the sell side word, the sell title and the sell cell
        // colour.
        LightningOrderViewModel vm = parentActivity.getViewModel();
        String type = vm.type.getValue();

        ArrayList<Pair<String, String>> value = new ArrayList<Pair<String, String>>();
        value.add(new Pair("帳號：", vm.account.getValue()));
        if(type.equals("證券")){
            value.add(new Pair("商品：", viewModel.symbol.name.concat(viewModel.symbol.code)));
            value.add(new Pair("盤別：", "整股"));
            value.add(new Pair("類別：", vm.consignment_category.getValue().concat(" 賣出")));
            value.add(new Pair("數量：", String.valueOf(vm.volume.getValue()).concat("張")));
        }else if(type.equals("期貨")){
            String contract = TimeConverter.convertTimeStringToTimeString(viewModel.symbol.symbolInfo.expireDate, "yyyyMMdd", "yyyyMM");
            value.add(new Pair("商品：", viewModel.symbol.name.concat(" ").concat(contract)));
            value.add(new Pair("委託：", "賣出 ".concat(vm.consignment_condition.getValue()).concat(" ").concat(vm.consignment_category.getValue())));
            value.add(new Pair("數量：", String.valueOf(vm.volume.getValue()).concat("口")));
        }else if(type.equals("選擇權")){
            value.add(new Pair("商品：", viewModel.symbol.name));
            value.add(new Pair("委託：", "賣出 ".concat(vm.consignment_condition.getValue()).concat(" ").concat(vm.consignment_category.getValue())));
            value.add(new Pair("數量：", String.valueOf(vm.volume.getValue()).concat("口")));
        }
        value.add(new Pair("價格：", "市價"));

        String title =  "賣出委託確認";
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", title);
        bundle.putSerializable("pairs", value);

        // theme
        bundle.putInt("confirm_dialog_text_color_title", getArguments().getInt("confirm_dialog_text_color_title"));
        bundle.putInt("confirm_dialog_text_color_cell", getArguments().getInt("confirm_dialog_text_color_cell"));
        bundle.putInt("confirm_dialog_underline_color", getArguments().getInt("confirm_dialog_underline_color"));
        bundle.putInt("confirm_dialog_cell_color", getArguments().getInt("confirm_dialog_cell_color_sell"));

        ConfirmConsignmentDialog dialog = ConfirmConsignmentDialog.newInstance(bundle, this);
        dialog.show(getChildFragmentManager(), "ConfirmConsignmentDialog");
    }

    /**
     * 委買
     */
    private void buySelectedPrice(String price){
        // Called from a tapped market bid cell with that row's price string. The quantity still
        // comes from the shared vm.volume, not from the row.
        LightningOrderViewModel vm = parentActivity.getViewModel();
        String type = vm.type.getValue();

        ArrayList<Pair<String, String>> value = new ArrayList<Pair<String, String>>();
        value.add(new Pair("帳號：", vm.account.getValue()));
        if(type.equals("證券")){
            value.add(new Pair("商品：", viewModel.symbol.name.concat(viewModel.symbol.code)));
            value.add(new Pair("盤別：", "整股"));
            value.add(new Pair("類別：", vm.consignment_category.getValue().concat(" 買進")));
            value.add(new Pair("數量：", String.valueOf(vm.volume.getValue()).concat("張")));
        }else if(type.equals("期貨")){
            String contract = TimeConverter.convertTimeStringToTimeString(viewModel.symbol.symbolInfo.expireDate, "yyyyMMdd", "yyyyMM");
            value.add(new Pair("商品：", viewModel.symbol.name.concat(" ").concat(contract)));
            value.add(new Pair("委託：", "買進 ".concat(vm.consignment_condition.getValue()).concat(" ").concat(vm.consignment_category.getValue())));
            value.add(new Pair("數量：", String.valueOf(vm.volume.getValue()).concat("口")));
        }else if(type.equals("選擇權")){
            value.add(new Pair("商品：", viewModel.symbol.name));
            value.add(new Pair("委託：", "買進 ".concat(vm.consignment_condition.getValue()).concat(" ").concat(vm.consignment_category.getValue())));
            value.add(new Pair("數量：", String.valueOf(vm.volume.getValue()).concat("口")));
        }
        // The row price is shown as given, with the currency unit appended; for example 10.4
        // becomes 10.4元.
        value.add(new Pair("價格：", price + "元"));

        String title =  "買進委託確認";
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", title);
        bundle.putSerializable("pairs", value);

        // theme
        bundle.putInt("confirm_dialog_text_color_title", getArguments().getInt("confirm_dialog_text_color_title"));
        bundle.putInt("confirm_dialog_text_color_cell", getArguments().getInt("confirm_dialog_text_color_cell"));
        bundle.putInt("confirm_dialog_underline_color", getArguments().getInt("confirm_dialog_underline_color"));
        bundle.putInt("confirm_dialog_cell_color", getArguments().getInt("confirm_dialog_cell_color_buy"));

        ConfirmConsignmentDialog dialog = ConfirmConsignmentDialog.newInstance(bundle, this);
        dialog.show(getChildFragmentManager(), "ConfirmConsignmentDialog");
    }

    /**
     * 委賣
     */
    private void sellSelectedPrice(String price){
        // Called from a tapped market ask cell. Builds the same rows as buySelectedPrice with the
        // sell side word, sell title and sell cell colour.
        LightningOrderViewModel vm = parentActivity.getViewModel();
        String type = vm.type.getValue();

        ArrayList<Pair<String, String>> data = new ArrayList<Pair<String, String>>();
        data.add(new Pair("帳號：", vm.account.getValue()));
        if(type.equals("證券")){
            data.add(new Pair("商品：", viewModel.symbol.name.concat(viewModel.symbol.code)));
            data.add(new Pair("盤別：", "整股"));
            data.add(new Pair("類別：", vm.consignment_category.getValue().concat(" 賣出")));
            data.add(new Pair("數量：", String.valueOf(vm.volume.getValue()).concat("張")));
        }else if(type.equals("期貨")){
            String contract = TimeConverter.convertTimeStringToTimeString(viewModel.symbol.symbolInfo.expireDate, "yyyyMMdd", "yyyyMM");
            data.add(new Pair("商品：", viewModel.symbol.name.concat(" ").concat(contract)));
            data.add(new Pair("委託：", "賣出 ".concat(vm.consignment_condition.getValue()).concat(" ").concat(vm.consignment_category.getValue())));
            data.add(new Pair("數量：", String.valueOf(vm.volume.getValue()).concat("口")));
        }else if(type.equals("選擇權")){
            data.add(new Pair("商品：", viewModel.symbol.name));
            data.add(new Pair("委託：", "賣出 ".concat(vm.consignment_condition.getValue()).concat(" ").concat(vm.consignment_category.getValue())));
            data.add(new Pair("數量：", String.valueOf(vm.volume.getValue()).concat("口")));
        }
        data.add(new Pair("價格：", price + "元"));

        String title = "賣出委託確認";
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", title);
        bundle.putSerializable("pairs", data);

        // theme
        bundle.putInt("confirm_dialog_text_color_title", getArguments().getInt("confirm_dialog_text_color_title"));
        bundle.putInt("confirm_dialog_text_color_cell", getArguments().getInt("confirm_dialog_text_color_cell"));
        bundle.putInt("confirm_dialog_underline_color", getArguments().getInt("confirm_dialog_underline_color"));
        bundle.putInt("confirm_dialog_cell_color", getArguments().getInt("confirm_dialog_cell_color_sell"));

        ConfirmConsignmentDialog dialog = ConfirmConsignmentDialog.newInstance(bundle, this);
        dialog.show(getChildFragmentManager(), "ConfirmConsignmentDialog");
    }

    /**
     * 刪除委買量
     */
    private void deleteMyBuyVolume(String price, String volume){
        // Called from a row's buy delete button. The quantity shown is that row's own myBidVolume
        // string rather than vm.volume.
        LightningOrderViewModel vm = parentActivity.getViewModel();
        String type = vm.type.getValue();

        ArrayList<Pair<String, String>> value = new ArrayList<Pair<String, String>>();
        value.add(new Pair("帳號：", vm.account.getValue()));
        if(type.equals("證券")){
            value.add(new Pair("商品：", viewModel.symbol.name.concat(viewModel.symbol.code)));
            value.add(new Pair("盤別：", "整股"));
            value.add(new Pair("類別：", vm.consignment_category.getValue().concat(" 買進")));
            value.add(new Pair("數量：", volume + "張"));
        }else if(type.equals("期貨")){
            String contract = TimeConverter.convertTimeStringToTimeString(viewModel.symbol.symbolInfo.expireDate, "yyyyMMdd", "yyyyMM");
            value.add(new Pair("商品：", viewModel.symbol.name.concat(" ").concat(contract)));
            value.add(new Pair("委託：", "買進 ".concat(vm.consignment_condition.getValue()).concat(" ").concat(vm.consignment_category.getValue())));
            value.add(new Pair("數量：", volume + "口"));
        }else if(type.equals("選擇權")){
            value.add(new Pair("商品：", viewModel.symbol.name));
            value.add(new Pair("委託：", "買進 ".concat(vm.consignment_condition.getValue()).concat(" ").concat(vm.consignment_category.getValue())));
            value.add(new Pair("數量：", volume + "口"));
        }
        value.add(new Pair("價格：", price + "元"));

        String title =  "刪除買進委託";
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", title);
        bundle.putSerializable("pairs", value);

        // theme
        bundle.putInt("confirm_dialog_text_color_title", getArguments().getInt("confirm_dialog_text_color_title"));
        bundle.putInt("confirm_dialog_text_color_cell", getArguments().getInt("confirm_dialog_text_color_cell"));
        bundle.putInt("confirm_dialog_underline_color", getArguments().getInt("confirm_dialog_underline_color"));
        bundle.putInt("confirm_dialog_cell_color", getArguments().getInt("confirm_dialog_cell_color_delete"));

        ConfirmConsignmentDialog dialog = ConfirmConsignmentDialog.newInstance(bundle, this);
        dialog.show(getChildFragmentManager(), "ConfirmConsignmentDialog");
    }

    /**
     * 刪除委賣量
     */
    private void deleteMySellVolume(String price, String volume){
        // Called from a row's sell delete button. Uses that row's myAskVolume as the quantity and
        // the delete cell colour.
        LightningOrderViewModel vm = parentActivity.getViewModel();
        String type = vm.type.getValue();

        ArrayList<Pair<String, String>> value = new ArrayList<Pair<String, String>>();
        value.add(new Pair("帳號：", vm.account.getValue()));
        if(type.equals("證券")){
            value.add(new Pair("商品：", viewModel.symbol.name.concat(viewModel.symbol.code)));
            value.add(new Pair("盤別：", "整股"));
            value.add(new Pair("類別：", vm.consignment_category.getValue().concat(" 賣出")));
            value.add(new Pair("數量：", volume + "張"));
        }else if(type.equals("期貨")){
            String contract = TimeConverter.convertTimeStringToTimeString(viewModel.symbol.symbolInfo.expireDate, "yyyyMMdd", "yyyyMM");
            value.add(new Pair("商品：", viewModel.symbol.name.concat(" ").concat(contract)));
            value.add(new Pair("委託：", "賣出 ".concat(vm.consignment_condition.getValue()).concat(" ").concat(vm.consignment_category.getValue())));
            value.add(new Pair("數量：", volume + "口"));
        }else if(type.equals("選擇權")){
            value.add(new Pair("商品：", viewModel.symbol.name));
            value.add(new Pair("委託：", "賣出 ".concat(vm.consignment_condition.getValue()).concat(" ").concat(vm.consignment_category.getValue())));
            value.add(new Pair("數量：", volume + "口"));
        }
        value.add(new Pair("價格：", price + "元"));

        String title =  "刪除賣出委託";
        Bundle bundle = new Bundle();
        bundle.putSerializable("title", title);
        bundle.putSerializable("pairs", value);

        // theme
        bundle.putInt("confirm_dialog_text_color_title", getArguments().getInt("confirm_dialog_text_color_title"));
        bundle.putInt("confirm_dialog_text_color_cell", getArguments().getInt("confirm_dialog_text_color_cell"));
        bundle.putInt("confirm_dialog_underline_color", getArguments().getInt("confirm_dialog_underline_color"));
        bundle.putInt("confirm_dialog_cell_color", getArguments().getInt("confirm_dialog_cell_color_delete"));

        ConfirmConsignmentDialog dialog = ConfirmConsignmentDialog.newInstance(bundle, this);
        dialog.show(getChildFragmentManager(), "ConfirmConsignmentDialog");
    }

    public void update(){
    }

    /**
     * PriceVolume 客製adapter
     */
    private class PriceVolumeAdapter extends BaseAdapter {
        /**
         * Holds the list reference given by setData without copying it, so the adapter sees later
         * changes to that same list. It must be non-null before the ListView asks for a count.
         */
        private ArrayList<PriceVolume> arrayList;

        public PriceVolumeAdapter(){
        }

        /**
         * 更新listview data
         * @param arrayList
         */
        public void setData(ArrayList<PriceVolume> arrayList){
            this.arrayList = arrayList;
        }

        /**
         * 取得listview data
         * @return
         */
        public ArrayList<PriceVolume> getData(){
            return arrayList;
        }

        /**
         * 取得listview資料筆數
         * @return
         */
        @Override
        public int getCount() {
            // Throws NullPointerException if setData was given null or never called.
            return arrayList.size();
        }

        /**
         * 取得listview item by i
         * @param i
         * @return
         */
        @Override
        public PriceVolume getItem(int i) {
            return arrayList.get(i);
        }

        /**
         * 取得listview item id by position
         * @param i
         * @return
         */
        @Override
        public long getItemId(int i) {
            // Item ids are positions, so they shift whenever the ladder is rebuilt for a new
            // symbol.
            return i;
        }

        // theme
        private int cell_underline_color;
        /**
         * The theme values are set by setTheme and read on every getView; any that is never set
         * stays 0.
         */
        private int cell_text_color_main;
        private int cell_text_color_sub;
        private int cell_text_color_strike;
        private int cell_background_color_bid;
        private int cell_background_color_ask;
        private int cell_background_color_bid_top5;
        private int cell_background_color_ask_top5;
        private int cell_background_color_price;
        private Drawable cell_background_delete_button;

        /**
         * cell的分隔線顏色
         * @param cell_underline_color
         */
        public void setUnderLineColor(int cell_underline_color){
            this.cell_underline_color = cell_underline_color;
        }

        /**
         * cell的主要文字顏色
         * @param cell_text_color_main
         */
        public void setMainTextColor(int cell_text_color_main){
            this.cell_text_color_main = cell_text_color_main;
        }

        /**
         * cell的次要文字顏色
         * @param cell_text_color_sub
         */
        public void setSubTextColor(int cell_text_color_sub){
            this.cell_text_color_sub = cell_text_color_sub;
        }

        /**
         * 觸價文字顏色
         * @param cell_text_color_strike
         */
        public void setStrikePriceTextColor(int cell_text_color_strike){
            this.cell_text_color_strike = cell_text_color_strike;
        }

        /**
         * 委買背景顏色
         * @param cell_background_color_bid
         */
        public void setNormalBidBackgroundColor(int cell_background_color_bid){
            this.cell_background_color_bid = cell_background_color_bid;
        }

        /**
         * 委賣背景顏色
         * @param cell_background_color_ask
         */
        public void setNormalAskBackgroundColor(int cell_background_color_ask){
            this.cell_background_color_ask = cell_background_color_ask;
        }

        /**
         * 委買五檔背景顏色
         * @param cell_background_color_bid_top5
         */
        public void setTop5BidBackgroundColor(int cell_background_color_bid_top5){
            this.cell_background_color_bid_top5 = cell_background_color_bid_top5;
        }

        /**
         * 委賣五檔背景顏色
         * @param cell_background_color_ask_top5
         */
        public void setTop5AskBackgroundColor(int cell_background_color_ask_top5){
            this.cell_background_color_ask_top5 = cell_background_color_ask_top5;
        }

        /**
         * 價格背景顏色
         * @param cell_background_color_price
         */
        public void setPriceBackgroundColor(int cell_background_color_price){
            this.cell_background_color_price = cell_background_color_price;
        }

        /**
         * 取消按鈕背景
         * @param cell_background_delete_button
         */
        public void setDeleteButtonDrawable(Drawable cell_background_delete_button){
            this.cell_background_delete_button = cell_background_delete_button;
        }

        /**
         * Caches a cell's child views in the convertView tag, so a recycled cell skips
         * findViewById.
         */
        public class ViewHolder{
            TextView tv_price, tv_my_bid_volume, tv_market_bid_volume,
                    tv_my_ask_volume, tv_market_ask_volume;

            View view_delete_buy, view_delete_sell;

            View underline_bid_volume, underline_ask_volume, underline_delete_buy, underline_delete_sell;

            ExpansionTextView tv_delete_buy, tv_delete_sell;
        }

        /**
         * 繪製cell
         * @param position
         * @param convertView
         * @param parent
         * @return
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // position indexes the adapter's current list, so the list must still hold that many
            // rows.
            PriceVolume priceVolume = getItem(position);

            // A new cell is inflated only when the ListView has none to recycle; otherwise the
            // holder cached in its tag is reused. Because of that reuse, each property below is
            // set on both branches of its condition, which clears what the previous row left.
            if(convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.wls_cell_lightning_order_price_volume, null);

                holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);

                holder.tv_delete_buy = (ExpansionTextView) convertView.findViewById(R.id.tv_delete_buy);
                holder.tv_my_bid_volume = (TextView) convertView.findViewById(R.id.tv_my_bid_volume);
                holder.tv_market_bid_volume = (TextView) convertView.findViewById(R.id.tv_market_bid_volume);

                holder.view_delete_buy = convertView.findViewById(R.id.view_delete_buy);

                holder.underline_bid_volume = convertView.findViewById(R.id.underline_bid_volume);
                holder.underline_delete_buy = convertView.findViewById(R.id.underline_delete_buy);

                holder.tv_delete_sell = (ExpansionTextView) convertView.findViewById(R.id.tv_delete_sell);
                holder.tv_my_ask_volume = (TextView) convertView.findViewById(R.id.tv_my_ask_volume);
                holder.tv_market_ask_volume = (TextView) convertView.findViewById(R.id.tv_market_ask_volume);

                holder.view_delete_sell = convertView.findViewById(R.id.view_delete_sell);

                holder.underline_ask_volume = convertView.findViewById(R.id.underline_ask_volume);
                holder.underline_delete_sell = convertView.findViewById(R.id.underline_delete_sell);

                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // set value
            holder.tv_price.setText(priceVolume.price);
            // All four volume texts and the price are set on every bind, so a reused cell never
            // keeps another row's values.
            holder.tv_my_bid_volume.setText(priceVolume.myBidVolume);
            holder.tv_market_bid_volume.setText(priceVolume.bidVolume);

            holder.tv_my_ask_volume.setText(priceVolume.myAskVolume);
            holder.tv_market_ask_volume.setText(priceVolume.askVolume);

            // set theme
            if(Boolean.parseBoolean(priceVolume.isStrike)){
                // Boolean.parseBoolean is true only for the text true in any letter case; null or
                // any other text gives the main colour.
                holder.tv_price.setTextColor(cell_text_color_strike);
            }else {
                holder.tv_price.setTextColor(cell_text_color_main);
            }

            holder.tv_market_bid_volume.setTextColor(cell_text_color_main);
            holder.tv_market_ask_volume.setTextColor(cell_text_color_main);
            holder.tv_delete_buy.setTextColor(cell_text_color_main);
            holder.tv_delete_sell.setTextColor(cell_text_color_main);

            holder.tv_my_bid_volume.setTextColor(cell_text_color_sub);
            holder.tv_my_ask_volume.setTextColor(cell_text_color_sub);
            holder.tv_price.setBackgroundColor(cell_background_color_price);

            holder.underline_bid_volume.setBackgroundColor(cell_underline_color);
            holder.underline_delete_buy.setBackgroundColor(cell_underline_color);
            holder.underline_ask_volume.setBackgroundColor(cell_underline_color);
            holder.underline_delete_sell.setBackgroundColor(cell_underline_color);

            holder.tv_delete_buy.setBackground(cell_background_delete_button);
            holder.tv_delete_sell.setBackground(cell_background_delete_button);

            // 市場委買量
            if(priceVolume.bidVolume.equals("")){
                // An empty market bid volume gets the plain bid colour, and any other text gets
                // the top-five colour. The field must not be null, since equals is called on it.
                holder.tv_market_bid_volume.setBackgroundColor(cell_background_color_bid);
            }else{
                holder.tv_market_bid_volume.setBackgroundColor(cell_background_color_bid_top5);
            }

            // The row is stored in the view's tag and the listener reads it from there, so a
            // recycled cell acts on the row it currently shows.
            holder.tv_market_bid_volume.setTag(priceVolume);
            holder.tv_market_bid_volume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PriceVolume pv = (PriceVolume) view.getTag();
                    // The tapped row's price string goes to buySelectedPrice, which opens the buy
                    // confirmation.
                    buySelectedPrice(pv.price);
                }
            });

            // 市場委賣量
            if(priceVolume.askVolume.equals("")){
                // Same rule as the bid side: empty ask text gets the plain ask colour, anything
                // else the top-five ask colour.
                holder.tv_market_ask_volume.setBackgroundColor(cell_background_color_ask);
            }else{
                holder.tv_market_ask_volume.setBackgroundColor(cell_background_color_ask_top5);
            }

            holder.tv_market_ask_volume.setTag(priceVolume);
            holder.tv_market_ask_volume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PriceVolume pv = (PriceVolume) view.getTag();
                    // A tapped ask cell opens the sell confirmation for its price.
                    sellSelectedPrice(pv.price);
                }
            });

            // 刪除委買
            if(priceVolume.myBidVolume.equals("")){
                // The buy delete button shows only when this row has own bid volume text. GONE
                // also removes it from the layout, not just from view.
                holder.tv_delete_buy.setVisibility(View.GONE);
            }else{
                holder.tv_delete_buy.setVisibility(View.VISIBLE);
            }

            holder.tv_delete_buy.setTag(priceVolume);
            holder.tv_delete_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PriceVolume pv = (PriceVolume) view.getTag();
                    // Passes the row's own bid volume, so the dialog shows the quantity being
                    // cancelled.
                    deleteMyBuyVolume(pv.price, pv.myBidVolume);
                }
            });

            // 刪除委賣
            if(priceVolume.myAskVolume.equals("")){
                // Same visibility rule on the sell side, driven by myAskVolume.
                holder.tv_delete_sell.setVisibility(View.GONE);
            }else{
                holder.tv_delete_sell.setVisibility(View.VISIBLE);
            }

            holder.tv_delete_sell.setTag(priceVolume);
            holder.tv_delete_sell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PriceVolume pv = (PriceVolume) view.getTag();
                    // Passes the row's price and own ask volume to the sell delete dialog.
                    deleteMySellVolume(pv.price, pv.myAskVolume);
                }
            });


            // Returns the reused or newly inflated cell with every field rebound for this
            // position.
            return convertView;
        }
    }

}
