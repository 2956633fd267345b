/*
 * Runs the securities tab of a quick-order screen. It inflates the form, themes it from colors and
 * resource ids passed in the fragment arguments, and pushes each user choice (account, order
 * category, order condition, volume) through its own view model into the parent activity's view
 * model. The current symbol travels the other way: a symbol fired into the activity view model's
 * subject reaches an observer, which displays it, stores it in the local view model, re-creates
 * the eight quote observers that fill the position table and starts simulated quotes. A separate
 * AlertDialog shows the symbol's margin-trading and short-selling details and can look up another
 * code through FakeData, whose answer returns through a subject. All subscriptions sit in the
 * activity's disposable container: view-bound ones are taken out in onDestroyView, and quote ones
 * are replaced each time a symbol arrives.
 */
package com.lorvono.android.finance.component.view.lightning_order;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.fake.FakeData;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.model.SymbolGroup;
import com.lorvono.android.finance.component.page.LightningOrderActivity;
import com.lorvono.android.finance.component.third_party.BorderDrawable;
import com.lorvono.android.finance.component.utils.ImageUtility;
import com.lorvono.android.finance.component.utils.InterfaceUtil;
import com.lorvono.android.finance.component.utils.Utility;
import com.lorvono.android.finance.component.vm.SecuritiesViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Receives callbacks from the company and account dialogs it opens, both created with this
 * fragment passed to newInstance, and handles its own clicks by view id.
 */
public class SecuritiesFragment extends BaseFragment implements View.OnClickListener,
        InterfaceUtil.ChooseSymbolDialogListener, ChooseAccountDialog.ChooseAccountDialogListener {

    /**
     * Cast once in onCreateView, so the fragment only works inside a LightningOrderActivity. That
     * activity supplies the shared view model, the loading indicator and the disposable container.
     */
    private LightningOrderActivity parentActivity;
    /**
     * Created anew on every onCreateView, so the form values and the current symbol start over
     * whenever the view is rebuilt.
     */
    private SecuritiesViewModel viewModel;
    /**
     * Symbol groups keyed by group name, read from the "symbols" argument; only the first symbol
     * of the first group under the fixed key in onCreateView is used, as the starting symbol.
     */
    private HashMap<String, ArrayList<SymbolGroup>> symbolGroups;
    /**
     * The six subscriptions made in regularObserve, kept so that onDestroyView removes exactly
     * these from the activity container. The list object itself lives as long as the fragment, and
     * only its contents are cleared.
     */
    private final ArrayList<Disposable> viewObservers = new ArrayList<>();

    /**
     * Quote-table subscriptions, one per displayed value. startObserve disposes and replaces each
     * one whenever a new symbol arrives, so each field holds the only live subscription to its
     * stream.
     */
    private DisposableObserver<String> todayCashObserver;
    private DisposableObserver<String> todayMarginTradingObserver;
    private DisposableObserver<String> todayShortSellingObserver;
    private DisposableObserver<String> yesterdayCashObserver;
    private DisposableObserver<String> yesterdayMarginTradingObserver;
    private DisposableObserver<String> yesterdayShortSellingObserver;
    private DisposableObserver<String> profitLossObserver;
    private DisposableObserver<String> ROIObserver;

    /**
     * Shared border drawables for the position table: the table draws its bottom and right edges
     * and every cell draws its top and left edges, so together they form a full grid.
     */
    private BorderDrawable b_drawable_table;
    private BorderDrawable b_drawable_table_cell;

    private View view_account;
    private View container_arrow_down;
    private TextView tv_account;

    private View view_search;
    private TextView tv_symbol_display_name;
    private View container_search_icon;

    private RadioGroup rg_trading_method;
    private RadioButton radio_trading_method_0;
    private RadioButton radio_trading_method_1;
    private RadioButton radio_trading_method_2;
    private RadioButton radio_trading_method_3;

    private RadioGroup rg_default_number;
    private RadioButton radio_default_number_0;
    private RadioButton radio_default_number_1;
    private RadioButton radio_default_number_2;

    private CheckBox check_sell_first;

    private RadioGroup rg_deal_type;
    private RadioButton radio_deal_type_0;
    private RadioButton radio_deal_type_1;
    private RadioButton radio_deal_type_2;

    private View view_input_number;
    private TextView tv_minus;
    private TextView tv_plus;
    private TextView tv_number;
    private TextView tv_number_unit;

    private TextView tv_margin_trading_short_selling;

    private TableLayout table;
    private View cell_today_cash;
    private View cell_today_margin_trading;
    private View cell_today_short_selling;
    private View cell_yesterday_cash;
    private View cell_yesterday_margin_trading;
    private View cell_yesterday_short_selling;
    private TextView tv_today_cash;
    private TextView tv_today_margin_trading;
    private TextView tv_today_short_selling;
    private TextView tv_yesterday_cash;
    private TextView tv_yesterday_margin_trading;
    private TextView tv_yesterday_short_selling;
    private TextView tv_column_today_cash;
    private TextView tv_column_today_margin_trading;
    private TextView tv_column_today_short_selling;
    private TextView tv_column_yesterday_cash;
    private TextView tv_column_yesterday_margin_trading;
    private TextView tv_column_yesterday_short_selling;
    private TextView tv_column_profit_loss;
    private TextView tv_profit_loss;
    private TextView tv_column_roi;
    private TextView tv_roi;

    /**
     * _increment is the step for the plus and minus buttons and also the lowest volume incrVolume
     * allows; the code shown only ever sets it to 1.
     */
    private int _increment = 1;
    /**
     * Local copy of the order volume. Every change is also pushed to viewModel.volume, whose
     * observer updates tv_number and the activity view model.
     */
    private int _volume = 1;

    private Drawable drawable_round_background;
    private Drawable drawable_plus_background;
    private Drawable drawable_minus_background;

    /**
     * Account names from the securities account array resource; initValue picks the first entry,
     * and chooseAccount hands the whole list to the dialog.
     */
    private String[] accounts;


    /**
     * Root of the detail dialog's layout, inflated in findViews with no parent and later given to
     * the AlertDialog built in showInfoDialog.
     */
    private View dialog_view_info;

    private EditText dialog_et_search;

    private View dialog_view_search;
    private View dialog_view_info_found;
    private TextView dialog_tv_symbol_name;
    private View dialog_view_search_icon;

    private TableLayout dialog_info_table;
    private View dialog_table_cell_0_0_col;
    private View dialog_table_cell_0_2_col;
    private View dialog_table_cell_1_0_col;
    private View dialog_table_cell_1_2_col;
    private View dialog_table_cell_2_0_col;
    private View dialog_table_cell_2_2_col;
    private View dialog_table_cell_3_0_col;
    private View dialog_table_cell_3_2_col;
    private View dialog_table_cell_4_0_col;
    private View dialog_table_cell_4_2_col;
    private View dialog_table_cell_5_0_col;
    private View dialog_table_cell_5_2_col;
    private TextView dialog_table_tv_0_0_col;
    private TextView dialog_table_tv_0_1;
    private TextView dialog_table_tv_0_2_col;
    private TextView dialog_table_tv_0_3;
    private TextView dialog_table_tv_1_0_col;
    private TextView dialog_table_tv_1_1;
    private TextView dialog_table_tv_1_2_col;
    private TextView dialog_table_tv_1_3;
    private TextView dialog_table_tv_2_0_col;
    private TextView dialog_table_tv_2_1;
    private TextView dialog_table_tv_2_2_col;
    private TextView dialog_table_tv_2_3;
    private TextView dialog_table_tv_3_0_col;
    private TextView dialog_table_tv_3_1;
    private TextView dialog_table_tv_3_2_col;
    private TextView dialog_table_tv_3_3;
    private TextView dialog_table_tv_4_0_col;
    private TextView dialog_table_tv_4_1;
    private TextView dialog_table_tv_4_2_col;
    private TextView dialog_table_tv_4_3;
    private TextView dialog_table_tv_5_0_col;
    private TextView dialog_table_tv_5_1;
    private TextView dialog_table_tv_5_2_col;
    private TextView dialog_table_tv_5_3;

    private View dialog_view_info_not_found;
    private ImageView dialog_info_imgv_alert;
    private TextView dialog_info_tv_not_found;
    private TextView dialog_info_tv_close;

    /**
     * Shown by showInfoDialog; onClick dismisses it when the dialog's close text is tapped.
     */
    private AlertDialog dialog_info;


    /**
     * The arguments carry the "symbols" map plus every theme color and resource id read by
     * onCreateView, setTheme and setThemeDialogInfo; a missing integer key reads as 0.
     */
    public static SecuritiesFragment newInstance(Bundle args) {
        SecuritiesFragment f = new SecuritiesFragment();
        f.setArguments(args);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        parentActivity = (LightningOrderActivity) get_mActivity();
        accounts = getResources().getStringArray(R.array.trading_accounts_securities);
        // Unchecked cast. The "symbols" argument must be present, because the map is dereferenced
        // a few lines below.
        symbolGroups = (HashMap<String, ArrayList<SymbolGroup>>) getArguments().getSerializable("symbols");
        viewModel = new SecuritiesViewModel(mContext);
        View layout = inflater.inflate(R.layout.wls_fragment_lightning_order_securities, container, false);
        findViews(layout);
        regularObserve();
        initValue();
        setListener();
        setTheme();
        // Fires the first symbol of the first group under this fixed key; an absent key, or an
        // empty group or symbol list, throws here. The symbol returns through
        // LightningOrderSecuritiesSymbolSubject to the observer set up in regularObserve.
        parentActivity.getViewModel().fireLightningOrderSecuritiesSymbol(symbolGroups.get("上市類股").get(0).symbols.get(0));
        parentActivity.startLoading();
        return layout;
    }


    /**
     * Subscribes the six observers that live as long as the view: the current symbol,
     * symbol-search results, and the four form values mirrored into the activity view model. Each
     * one subscribes on the io scheduler and delivers on the main thread, because every onNext
     * touches views. Five of the six error callbacks are empty, so a failing stream simply stops
     * updating its view; only the search observer logs.
     */
    private void regularObserve() {
        DisposableObserver<Symbol> disposable_symbol = new DisposableObserver<Symbol>() {
            @Override
            public void onNext(Symbol symbol) {
                // Displays the symbol, stores it in the local view model and restarts quotes;
                // stopLoading comes afterwards, so the indicator started by whoever fired the
                // symbol ends once it is shown.
                handleSymbolUpdate(symbol);
                parentActivity.stopLoading();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        // Every subscription is added to the activity's disposable container, and is also
        // disposed when this fragment's view is destroyed.
        parentActivity.disposable.add(disposable_symbol);
        // The subject belongs to the activity view model, so symbols fired from onCreateView and
        // from onSymbolSelected both arrive here.
        parentActivity.getViewModel().LightningOrderSecuritiesSymbolSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposable_symbol);

        DisposableObserver<Symbol> search_symbol_info_disposable = new DisposableObserver<Symbol>() {
            @Override
            public void onNext(final Symbol symbol) {
                // A result without a code marks a failed search. The not-found panel replaces the
                // detail table, and the table's hidden cells keep their previous values.
                if (symbol.code == null) {
                    dialog_view_info_not_found.setVisibility(View.VISIBLE);
                    dialog_view_info_found.setVisibility(View.GONE);
                } else {
                    // Fills the same cells as showInfoDialog, but from the search result.
                    // viewModel.symbol is left unchanged, so reopening the dialog shows the
                    // current order symbol again.
                    dialog_tv_symbol_name.setText(symbol.name);
                    // Boolean flags become single-letter texts; the other cells take the strings
                    // from symbolInfo as they are.
                    dialog_table_tv_0_1.setText(symbol.symbolInfo.marginTradingStatus ? "Y" : "N");
                    dialog_table_tv_0_3.setText(symbol.symbolInfo.shortSellingStatus ? "Y" : "N");
                    dialog_table_tv_1_1.setText(symbol.symbolInfo.marginTradingPercent);
                    dialog_table_tv_1_3.setText(symbol.symbolInfo.shortSellingPercent);
                    dialog_table_tv_2_1.setText(symbol.symbolInfo.marginTradingLimit);
                    dialog_table_tv_2_3.setText(symbol.symbolInfo.shortSellingLimit);
                    dialog_table_tv_3_1.setText(symbol.symbolInfo.belowUnchangedMayNotSell ? "可" : "否");
                    dialog_table_tv_3_3.setText(symbol.symbolInfo.dayTradeShortSelling);
                    dialog_table_tv_4_1.setText(symbol.symbolInfo.belowUnchangedMayNotSell ? "可現沖" : "不可現沖");
                    dialog_table_tv_5_1.setText(symbol.symbolInfo.stopShortSellingPeriod);
                    dialog_table_tv_5_3.setText(symbol.symbolInfo.shortCoveringDate);
                    dialog_view_info_found.setVisibility(View.VISIBLE);
                    dialog_view_info_not_found.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "onError:" + e.toString());
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(search_symbol_info_disposable);
        // Results of searchSymbol arrive here from a static subject on FakeData, so this
        // subscription is tied to the activity container and not to any one dialog instance.
        FakeData.searchSecuritiesInfoSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(search_symbol_info_disposable);

        DisposableObserver<String> account_disposable = new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                tv_account.setText(Utility.ellipsizeText(tv_account, value));
                parentActivity.getViewModel().account.setValue(value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(account_disposable);
        // onNext runs on the main thread, where ellipsizeText may read tv_account. Only the label
        // gets the shortened text; the raw account goes on to the parent view model.
        viewModel.account.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(account_disposable);

        DisposableObserver<String> consignment_category_disposable = new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                // Mirrors the order category into the activity view model; the value comes from
                // initValue or from the trading-method radio group.
                parentActivity.getViewModel().consignment_category.setValue(value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        parentActivity.disposable.add(consignment_category_disposable);
        viewModel.consignment_category.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(consignment_category_disposable);

        DisposableObserver<String> consignment_condition_disposable = new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                // Mirrors the order condition; the value is either the checked deal-type radio's
                // label text or the default set in initValue.
                parentActivity.getViewModel().consignment_condition.setValue(value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        parentActivity.disposable.add(consignment_condition_disposable);
        viewModel.consignment_condition.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(consignment_condition_disposable);

        DisposableObserver<Integer> volume_disposable = new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                // Shows the volume and mirrors it. Every writer (initValue, the default-number
                // radios and incrVolume) goes through viewModel.volume, so this is the only place
                // the label changes.
                tv_number.setText(String.valueOf(value));
                parentActivity.getViewModel().volume.setValue(value);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
                parentActivity.disposable.add(volume_disposable);
        viewModel.volume.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(volume_disposable);
        // Only these six go into viewObservers; startObserve tracks the quote observers in their
        // own fields.
        Collections.addAll(viewObservers, disposable_symbol, search_symbol_info_disposable, account_disposable,
                consignment_category_disposable, consignment_condition_disposable, volume_disposable);
    }


    @Override
    public void onDestroyView() {
        // Takes each view-bound subscription out of the activity container before the views it
        // writes to go away, then empties the list so the next onCreateView starts with a fresh
        // set.
        for (Disposable d : viewObservers) {
            parentActivity.disposable.remove(d);
        }
        viewObservers.clear();
        // super is called last, after the container no longer holds subscriptions that write to
        // this fragment's views.
        super.onDestroyView();
    }


    /**
     * Seeds the form defaults through the view model, so the observers update both the views and
     * the activity view model. The volume uses _volume (1), which matches the first default-number
     * preset, and the category is the same text the first trading-method radio sets.
     */
    private void initValue() {
        // accounts must contain at least one entry, or this throws ArrayIndexOutOfBoundsException.
        // The account observer fits the text to tv_account's width, which is 0 until the view is
        // laid out, so the first account is set once it is.
        tv_account.post(new Runnable() {
            @Override
            public void run() {
                viewModel.account.setValue(accounts[0]);
            }
        });
        viewModel.volume.setValue(_volume);
        viewModel.consignment_category.setValue("現股");
        // Default order condition; later values come from the deal-type radio labels instead.
        viewModel.consignment_condition.setValue("ROD");
    }


    private void handleSymbolUpdate(Symbol symbol) {
        // Code and name are joined with no separator (code "1101" and name "ABC" give "1101ABC"),
        // then shortened by Utility.ellipsizeText to fit tv_symbol_display_name.
        String nameCode = symbol.code.concat(symbol.name);
        String displayName = Utility.ellipsizeText(tv_symbol_display_name, nameCode);
        tv_symbol_display_name.setText(displayName);
        // The symbol is stored first, then the quote observers are re-created, then simulated
        // quotes start, so the new subscriptions are requested before quoting begins.
        viewModel.setSymbol(symbol);
        startObserve();
        viewModel.startFakeQuote();
    }


    /**
     * Looks up every view of the fragment layout, then inflates the detail dialog's layout and
     * looks up its views, so all fields are set before regularObserve, setListener and setTheme
     * use them.
     */
    private void findViews(View layout) {
        view_account = layout.findViewById(R.id.view_account);
        tv_account = layout.findViewById(R.id.tv_account);
        container_arrow_down = layout.findViewById(R.id.container_arrow_down);

        view_search = layout.findViewById(R.id.view_search);
        tv_symbol_display_name = layout.findViewById(R.id.tv_symbol_display_name);
        container_search_icon = layout.findViewById(R.id.container_search_icon);

        rg_trading_method = layout.findViewById(R.id.rg_trading_method);
        radio_trading_method_0 = layout.findViewById(R.id.radio_trading_method_0);
        radio_trading_method_1 = layout.findViewById(R.id.radio_trading_method_1);
        radio_trading_method_2 = layout.findViewById(R.id.radio_trading_method_2);
        radio_trading_method_3 = layout.findViewById(R.id.radio_trading_method_3);

        rg_default_number = layout.findViewById(R.id.rg_default_number);
        radio_default_number_0 = layout.findViewById(R.id.radio_default_number_0);
        radio_default_number_1 = layout.findViewById(R.id.radio_default_number_1);
        radio_default_number_2 = layout.findViewById(R.id.radio_default_number_2);

        check_sell_first = layout.findViewById(R.id.check_sell_first);

        rg_deal_type = layout.findViewById(R.id.rg_deal_type);
        radio_deal_type_0 = layout.findViewById(R.id.radio_deal_type_0);
        radio_deal_type_1 = layout.findViewById(R.id.radio_deal_type_1);
        radio_deal_type_2 = layout.findViewById(R.id.radio_deal_type_2);

        view_input_number = layout.findViewById(R.id.view_input_number);
        tv_minus = layout.findViewById(R.id.tv_minus);
        tv_plus = layout.findViewById(R.id.tv_plus);
        tv_number = layout.findViewById(R.id.tv_number);
        tv_number_unit = layout.findViewById(R.id.tv_number_unit);

        tv_margin_trading_short_selling = layout.findViewById(R.id.tv_margin_trading_short_selling);

        table = layout.findViewById(R.id.table);
        cell_today_cash = layout.findViewById(R.id.cell_today_cash);
        cell_today_margin_trading = layout.findViewById(R.id.cell_today_margin_trading);
        cell_today_short_selling = layout.findViewById(R.id.cell_today_short_selling);
        cell_yesterday_cash = layout.findViewById(R.id.cell_yesterday_cash);
        cell_yesterday_margin_trading = layout.findViewById(R.id.cell_yesterday_margin_trading);
        cell_yesterday_short_selling = layout.findViewById(R.id.cell_yesterday_short_selling);
        tv_today_cash = layout.findViewById(R.id.tv_today_cash);
        tv_today_margin_trading = layout.findViewById(R.id.tv_today_margin_trading);
        tv_today_short_selling = layout.findViewById(R.id.tv_today_short_selling);
        tv_yesterday_cash = layout.findViewById(R.id.tv_yesterday_cash);
        tv_yesterday_margin_trading = layout.findViewById(R.id.tv_yesterday_margin_trading);
        tv_yesterday_short_selling = layout.findViewById(R.id.tv_yesterday_short_selling);
        tv_column_today_cash = layout.findViewById(R.id.tv_column_today_cash);
        tv_column_today_margin_trading = layout.findViewById(R.id.tv_column_today_margin_trading);
        tv_column_today_short_selling = layout.findViewById(R.id.tv_column_today_short_selling);
        tv_column_yesterday_cash = layout.findViewById(R.id.tv_column_yesterday_cash);
        tv_column_yesterday_margin_trading = layout.findViewById(R.id.tv_column_yesterday_margin_trading);
        tv_column_yesterday_short_selling = layout.findViewById(R.id.tv_column_yesterday_short_selling);
        tv_column_profit_loss = layout.findViewById(R.id.tv_column_profit_loss);
        tv_profit_loss = layout.findViewById(R.id.tv_profit_loss);
        tv_column_roi = layout.findViewById(R.id.tv_column_roi);
        tv_roi = layout.findViewById(R.id.tv_roi);

        // Inflated with a null parent because the AlertDialog built in showInfoDialog, not this
        // fragment's view hierarchy, becomes its parent.
        dialog_view_info = LayoutInflater.from(mContext).inflate(R.layout.wls_dialog_margin_trading_short_selling, null);
        // A dialog built around the previous view creation's dialog_view_info would show that old
        // view, so showInfoDialog builds a new one around this view.
        dialog_info = null;
        dialog_et_search = dialog_view_info.findViewById(R.id.et_search);
        dialog_view_info_found = dialog_view_info.findViewById(R.id.view_info);
        dialog_tv_symbol_name = dialog_view_info.findViewById(R.id.tv_symbol_name);

        dialog_view_search = dialog_view_info.findViewById(R.id.dialog_view_search);
        dialog_view_search_icon = dialog_view_info.findViewById(R.id.dialog_view_search_icon);
        // R.id.table also names the position table, but this lookup searches only the dialog
        // layout, so it finds the dialog's own table.
        dialog_info_table = dialog_view_info.findViewById(R.id.table);
        dialog_table_cell_0_0_col = dialog_view_info.findViewById(R.id.cell_0_0_col);
        dialog_table_cell_0_2_col = dialog_view_info.findViewById(R.id.cell_0_2_col);
        dialog_table_cell_1_0_col = dialog_view_info.findViewById(R.id.cell_1_0_col);
        dialog_table_cell_1_2_col = dialog_view_info.findViewById(R.id.cell_1_2_col);
        dialog_table_cell_2_0_col = dialog_view_info.findViewById(R.id.cell_2_0_col);
        dialog_table_cell_2_2_col = dialog_view_info.findViewById(R.id.cell_2_2_col);
        dialog_table_cell_3_0_col = dialog_view_info.findViewById(R.id.cell_3_0_col);
        dialog_table_cell_3_2_col = dialog_view_info.findViewById(R.id.cell_3_2_col);
        dialog_table_cell_4_0_col = dialog_view_info.findViewById(R.id.cell_4_0_col);
        dialog_table_cell_4_2_col = dialog_view_info.findViewById(R.id.cell_4_2_col);
        dialog_table_cell_5_0_col = dialog_view_info.findViewById(R.id.cell_5_0_col);
        dialog_table_cell_5_2_col = dialog_view_info.findViewById(R.id.cell_5_2_col);
        dialog_table_tv_0_0_col = dialog_view_info.findViewById(R.id.tv_0_0_col);
        dialog_table_tv_0_2_col = dialog_view_info.findViewById(R.id.tv_0_2_col);
        dialog_table_tv_1_0_col = dialog_view_info.findViewById(R.id.tv_1_0_col);
        dialog_table_tv_1_2_col = dialog_view_info.findViewById(R.id.tv_1_2_col);
        dialog_table_tv_2_0_col = dialog_view_info.findViewById(R.id.tv_2_0_col);
        dialog_table_tv_2_2_col = dialog_view_info.findViewById(R.id.tv_2_2_col);
        dialog_table_tv_3_0_col = dialog_view_info.findViewById(R.id.tv_3_0_col);
        dialog_table_tv_3_2_col = dialog_view_info.findViewById(R.id.tv_3_2_col);
        dialog_table_tv_4_0_col = dialog_view_info.findViewById(R.id.tv_4_0_col);
        dialog_table_tv_4_2_col = dialog_view_info.findViewById(R.id.tv_4_2_col);
        dialog_table_tv_5_0_col = dialog_view_info.findViewById(R.id.tv_5_0_col);
        dialog_table_tv_5_2_col = dialog_view_info.findViewById(R.id.tv_5_2_col);
        dialog_table_tv_0_1 = dialog_view_info.findViewById(R.id.tv_0_1);
        dialog_table_tv_0_3 = dialog_view_info.findViewById(R.id.tv_0_3);
        dialog_table_tv_1_1 = dialog_view_info.findViewById(R.id.tv_1_1);
        dialog_table_tv_1_3 = dialog_view_info.findViewById(R.id.tv_1_3);
        dialog_table_tv_2_1 = dialog_view_info.findViewById(R.id.tv_2_1);
        dialog_table_tv_2_3 = dialog_view_info.findViewById(R.id.tv_2_3);
        dialog_table_tv_3_1 = dialog_view_info.findViewById(R.id.tv_3_1);
        dialog_table_tv_3_3 = dialog_view_info.findViewById(R.id.tv_3_3);
        dialog_table_tv_4_1 = dialog_view_info.findViewById(R.id.tv_4_1);
        dialog_table_tv_4_3 = dialog_view_info.findViewById(R.id.tv_4_3);
        dialog_table_tv_5_1 = dialog_view_info.findViewById(R.id.tv_5_1);
        dialog_table_tv_5_3 = dialog_view_info.findViewById(R.id.tv_5_3);

        dialog_view_info_not_found = dialog_view_info.findViewById(R.id.view_info_not_found);
        dialog_info_imgv_alert = dialog_view_info.findViewById(R.id.imgv_alert);
        dialog_info_tv_not_found = dialog_view_info.findViewById(R.id.tv_not_found);
        dialog_info_tv_close = dialog_view_info.findViewById(R.id.dialog_info_tv_close);
    }


    /**
     * All clicks go through onClick and are told apart by view id; the three radio groups get
     * their own listeners, which write into the view model.
     */
    private void setListener() {
        tv_plus.setOnClickListener(this);
        tv_minus.setOnClickListener(this);
        tv_margin_trading_short_selling.setOnClickListener(this);
        // The dialog's close text and search icon live in dialog_view_info, which already exists
        // before the dialog is built, so their listeners can be attached here.
        dialog_info_tv_close.setOnClickListener(this);
        dialog_view_search_icon.setOnClickListener(this);
        container_search_icon.setOnClickListener(this);
        view_account.setOnClickListener(this);

        rg_trading_method.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any change of trading method clears the sell-first box; only the first method
                // leaves it enabled, and the other three disable it.
                check_sell_first.setChecked(false);
                // Each radio maps to a fixed category text; a checked id outside these four leaves
                // the category as it was.
                if (i == R.id.radio_trading_method_0) {
                    check_sell_first.setEnabled(true);
                    viewModel.consignment_category.setValue("現股");
                } else {
                    check_sell_first.setEnabled(false);
                    if (i == R.id.radio_trading_method_1) {
                        viewModel.consignment_category.setValue("融資");
                    } else if (i == R.id.radio_trading_method_2) {
                        viewModel.consignment_category.setValue("融券");
                    } else if (i == R.id.radio_trading_method_3) {
                        viewModel.consignment_category.setValue("資券沖");
                    }
                }
            }
        });

        rg_deal_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radio_deal_type_0) {
                    // The condition is the radio's visible label, so renaming a label in the
                    // layout changes the value sent to the activity view model.
                    viewModel.consignment_condition.setValue(radio_deal_type_0.getText().toString());
                } else if (i == R.id.radio_deal_type_1) {
                    viewModel.consignment_condition.setValue(radio_deal_type_1.getText().toString());
                } else if (i == R.id.radio_deal_type_2) {
                    viewModel.consignment_condition.setValue(radio_deal_type_2.getText().toString());
                }
            }
        });

        rg_default_number.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The presets set the volume to 1, 5 or 10. Only the first also resets _increment,
                // which is the floor incrVolume clamps to.
                if (i == R.id.radio_default_number_0) {
                    _increment = 1;
                    _volume = 1;
                    viewModel.volume.setValue(_volume);
                } else if (i == R.id.radio_default_number_1) {
                    _volume = 5;
                    viewModel.volume.setValue(_volume);
                } else if (i == R.id.radio_default_number_2) {
                    _volume = 10;
                    viewModel.volume.setValue(_volume);
                }
            }
        });
    }


    /**
     * Applies the theme from the arguments. text_color_* keys hold color values passed straight to
     * setTextColor, while background_*, icon_checkbox and text_color_radio hold resource ids
     * resolved through mContext, so each of those keys must name an existing resource. Ends by
     * theming the detail dialog.
     */
    private void setTheme() {
        int textColor_main = getArguments().getInt("text_color_main");
        int textColor_sub = getArguments().getInt("text_color_sub");
        int textColor_column = getArguments().getInt("text_color_column");
        int background_round = getArguments().getInt("background_round");
        int background_radio = getArguments().getInt("background_radio");
        int background_plus = getArguments().getInt("background_plus");
        int background_minus = getArguments().getInt("background_minus");
        int background_button = getArguments().getInt("background_button");
        int icon_checkbox = getArguments().getInt("icon_checkbox");

        drawable_round_background = ContextCompat.getDrawable(mContext, background_round);
        drawable_plus_background = ContextCompat.getDrawable(mContext, background_plus);
        drawable_minus_background = ContextCompat.getDrawable(mContext, background_minus);

        int stroke_width = Utility.dp2px(mContext, 1.0F);
        b_drawable_table = new BorderDrawable();
        b_drawable_table.setBottomBorder(stroke_width, getArguments().getInt("table_color"));
        b_drawable_table.setRightBorder(stroke_width, getArguments().getInt("table_color"));
        b_drawable_table_cell = new BorderDrawable();
        b_drawable_table_cell.setTopBorder(stroke_width, getArguments().getInt("table_color"));
        b_drawable_table_cell.setLeftBorder(stroke_width, getArguments().getInt("table_color"));


        // The checkbox icon is loaded here and set below as the button drawable of
        // check_sell_first.
        Drawable d_checkbox = ContextCompat.getDrawable(mContext, icon_checkbox);

        // add used image
        addUsedDrawable(drawable_round_background);
        addUsedDrawable(drawable_plus_background);
        addUsedDrawable(drawable_minus_background);
        addUsedDrawable(b_drawable_table);
        addUsedDrawable(b_drawable_table_cell);
        addUsedDrawable(d_checkbox);


        // assign theme
        view_account.setBackground(drawable_round_background);
        view_search.setBackground(drawable_round_background);
        rg_trading_method.setBackground(drawable_round_background);

        // Each radio gets the same background resource and a color state list, so its text color
        // can change with the checked state.
        radio_trading_method_0.setBackgroundResource(background_radio);
        radio_trading_method_0.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
        radio_trading_method_1.setBackgroundResource(background_radio);
        radio_trading_method_1.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
        radio_trading_method_2.setBackgroundResource(background_radio);
        radio_trading_method_2.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
        radio_trading_method_3.setBackgroundResource(background_radio);
        radio_trading_method_3.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));


        rg_default_number.setBackground(drawable_round_background);
        radio_default_number_0.setBackgroundResource(background_radio);
        radio_default_number_0.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
        radio_default_number_1.setBackgroundResource(background_radio);
        radio_default_number_1.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
        radio_default_number_2.setBackgroundResource(background_radio);
        radio_default_number_2.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));

        rg_deal_type.setBackgroundResource(background_round);
        radio_deal_type_0.setBackgroundResource(background_radio);
        radio_deal_type_0.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
        radio_deal_type_1.setBackgroundResource(background_radio);
        radio_deal_type_1.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
        radio_deal_type_2.setBackgroundResource(background_radio);
        radio_deal_type_2.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));

        view_input_number.setBackground(drawable_round_background);
        tv_plus.setBackground(drawable_plus_background);
        tv_minus.setBackground(drawable_minus_background);
        tv_plus.setTextColor(textColor_sub);
        tv_minus.setTextColor(textColor_sub);
        tv_number.setTextColor(textColor_main);
        tv_number_unit.setTextColor(textColor_main);

        tv_account.setTextColor(textColor_main);
        tv_symbol_display_name.setTextColor(textColor_main);

        check_sell_first.setButtonDrawable(d_checkbox);
        check_sell_first.setTextColor(textColor_main);

        tv_margin_trading_short_selling.setBackgroundResource(background_button);
        tv_margin_trading_short_selling.setTextColor(textColor_sub);

        // The same two border drawable instances are set on the table and on every one of its
        // cells.
        table.setBackground(b_drawable_table);
        cell_today_cash.setBackground(b_drawable_table_cell);
        cell_today_margin_trading.setBackground(b_drawable_table_cell);
        cell_today_short_selling.setBackground(b_drawable_table_cell);
        cell_yesterday_cash.setBackground(b_drawable_table_cell);
        cell_yesterday_margin_trading.setBackground(b_drawable_table_cell);
        cell_yesterday_short_selling.setBackground(b_drawable_table_cell);
        tv_today_cash.setTextColor(textColor_main);
        tv_today_margin_trading.setTextColor(textColor_main);
        tv_today_short_selling.setTextColor(textColor_main);
        tv_yesterday_cash.setTextColor(textColor_main);
        tv_yesterday_margin_trading.setTextColor(textColor_main);
        tv_yesterday_short_selling.setTextColor(textColor_main);
        tv_column_today_cash.setTextColor(textColor_main);
        tv_column_today_margin_trading.setTextColor(textColor_main);
        tv_column_today_short_selling.setTextColor(textColor_main);
        tv_column_yesterday_cash.setTextColor(textColor_main);
        tv_column_yesterday_margin_trading.setTextColor(textColor_main);
        tv_column_yesterday_short_selling.setTextColor(textColor_main);
        tv_column_profit_loss.setTextColor(textColor_column);
        tv_profit_loss.setTextColor(textColor_main);
        tv_column_roi.setTextColor(textColor_column);
        tv_roi.setTextColor(textColor_main);

        // Runs last, once findViews has filled in the dialog fields it themes.
        setThemeDialogInfo();
    }


    /**
     * Themes the detail dialog from the dialog_* argument keys. Its local b_drawable_table is a
     * separate drawable from the field of the same name and uses the dialog border color. Label
     * cells get a colored container plus a top-left border, value cells only a top-left border,
     * and the table adds the bottom and right edges.
     */
    private void setThemeDialogInfo() {
        int dialog_edit_text_color = getArguments().getInt("dialog_edit_text_color");
        int dialog_text_color = getArguments().getInt("dialog_text_color");
        int dialog_text_color_title = getArguments().getInt("dialog_text_color_title");
        int dialog_text_color_highlight = getArguments().getInt("dialog_text_color_highlight");
        int dialog_table_column_background = getArguments().getInt("dialog_table_column_background");
        int dialog_table_border_color = getArguments().getInt("dialog_table_border_color");
        int dialog_search_background = getArguments().getInt("dialog_search_background");

        int stroke_width = Utility.dp2px(mContext, 1.0F);
        Drawable d_search_background = ContextCompat.getDrawable(mContext, dialog_search_background);
        BorderDrawable b_drawable_table = new BorderDrawable();
        b_drawable_table.setBottomBorder(stroke_width, dialog_table_border_color);
        b_drawable_table.setRightBorder(stroke_width, dialog_table_border_color);
        BorderDrawable b_drawable_table_column_cell = new BorderDrawable();
        b_drawable_table_column_cell.setTopBorder(stroke_width, dialog_table_border_color);
        b_drawable_table_column_cell.setLeftBorder(stroke_width, dialog_table_border_color);
        // The label-cell border plus a bottom edge; used only for the two label cells of the last
        // row, row 5.
        BorderDrawable b_drawable_table_column_cell_for_border = new BorderDrawable();
        b_drawable_table_column_cell_for_border.setTopBorder(stroke_width, dialog_table_border_color);
        b_drawable_table_column_cell_for_border.setLeftBorder(stroke_width, dialog_table_border_color);
        b_drawable_table_column_cell_for_border.setBottomBorder(stroke_width, dialog_table_border_color);
        BorderDrawable b_drawable_table_value_cell = new BorderDrawable();
        b_drawable_table_value_cell.setTopBorder(stroke_width, dialog_table_border_color);
        b_drawable_table_value_cell.setLeftBorder(stroke_width, dialog_table_border_color);

        // add used image
        addUsedDrawable(d_search_background);
        addUsedDrawable(b_drawable_table);
        addUsedDrawable(b_drawable_table_column_cell);
        addUsedDrawable(b_drawable_table_value_cell);

        dialog_view_search.setBackground(d_search_background);
        dialog_et_search.setTextColor(dialog_edit_text_color);
        dialog_tv_symbol_name.setTextColor(dialog_text_color_title);

        dialog_info_table.setBackground(b_drawable_table);
        // Label containers (columns 0 and 2) get the column background; value cells (columns 1 and
        // 3) keep the dialog's own background.
        dialog_table_cell_0_0_col.setBackgroundColor(dialog_table_column_background);
        dialog_table_cell_0_2_col.setBackgroundColor(dialog_table_column_background);
        dialog_table_cell_1_0_col.setBackgroundColor(dialog_table_column_background);
        dialog_table_cell_1_2_col.setBackgroundColor(dialog_table_column_background);
        dialog_table_cell_2_0_col.setBackgroundColor(dialog_table_column_background);
        dialog_table_cell_2_2_col.setBackgroundColor(dialog_table_column_background);
        dialog_table_cell_3_0_col.setBackgroundColor(dialog_table_column_background);
        dialog_table_cell_3_2_col.setBackgroundColor(dialog_table_column_background);
        dialog_table_cell_4_0_col.setBackgroundColor(dialog_table_column_background);
        dialog_table_cell_4_2_col.setBackgroundColor(dialog_table_column_background);
        dialog_table_cell_5_0_col.setBackgroundColor(dialog_table_column_background);
        dialog_table_cell_5_2_col.setBackgroundColor(dialog_table_column_background);
        dialog_table_tv_0_0_col.setBackground(b_drawable_table_column_cell);
        dialog_table_tv_0_2_col.setBackground(b_drawable_table_column_cell);
        dialog_table_tv_1_0_col.setBackground(b_drawable_table_column_cell);
        dialog_table_tv_1_2_col.setBackground(b_drawable_table_column_cell);
        dialog_table_tv_2_0_col.setBackground(b_drawable_table_column_cell);
        dialog_table_tv_2_2_col.setBackground(b_drawable_table_column_cell);
        dialog_table_tv_3_0_col.setBackground(b_drawable_table_column_cell);
        dialog_table_tv_3_2_col.setBackground(b_drawable_table_column_cell);
        dialog_table_tv_4_0_col.setBackground(b_drawable_table_column_cell);
        dialog_table_tv_4_2_col.setBackground(b_drawable_table_column_cell);
        dialog_table_tv_5_0_col.setBackground(b_drawable_table_column_cell_for_border);
        dialog_table_tv_5_2_col.setBackground(b_drawable_table_column_cell_for_border);
        dialog_table_tv_0_1.setBackground(b_drawable_table_value_cell);
        dialog_table_tv_0_3.setBackground(b_drawable_table_value_cell);
        dialog_table_tv_1_1.setBackground(b_drawable_table_value_cell);
        dialog_table_tv_1_3.setBackground(b_drawable_table_value_cell);
        dialog_table_tv_2_1.setBackground(b_drawable_table_value_cell);
        dialog_table_tv_2_3.setBackground(b_drawable_table_value_cell);
        dialog_table_tv_3_1.setBackground(b_drawable_table_value_cell);
        dialog_table_tv_3_3.setBackground(b_drawable_table_value_cell);
        dialog_table_tv_4_1.setBackground(b_drawable_table_value_cell);
        dialog_table_tv_4_3.setBackground(b_drawable_table_value_cell);
        dialog_table_tv_5_1.setBackground(b_drawable_table_value_cell);
        dialog_table_tv_5_3.setBackground(b_drawable_table_value_cell);
        dialog_table_tv_0_0_col.setTextColor(dialog_text_color);
        dialog_table_tv_0_2_col.setTextColor(dialog_text_color);
        dialog_table_tv_1_0_col.setTextColor(dialog_text_color);
        dialog_table_tv_1_2_col.setTextColor(dialog_text_color);
        dialog_table_tv_2_0_col.setTextColor(dialog_text_color);
        dialog_table_tv_2_2_col.setTextColor(dialog_text_color);
        dialog_table_tv_3_0_col.setTextColor(dialog_text_color);
        dialog_table_tv_3_2_col.setTextColor(dialog_text_color);
        dialog_table_tv_4_0_col.setTextColor(dialog_text_color);
        dialog_table_tv_4_2_col.setTextColor(dialog_text_color);
        dialog_table_tv_5_0_col.setTextColor(dialog_text_color);
        dialog_table_tv_5_2_col.setTextColor(dialog_text_color);
        dialog_table_tv_0_1.setTextColor(dialog_text_color);
        dialog_table_tv_0_3.setTextColor(dialog_text_color);
        dialog_table_tv_1_1.setTextColor(dialog_text_color);
        dialog_table_tv_1_3.setTextColor(dialog_text_color);
        dialog_table_tv_2_1.setTextColor(dialog_text_color);
        dialog_table_tv_2_3.setTextColor(dialog_text_color);
        dialog_table_tv_3_1.setTextColor(dialog_text_color);
        dialog_table_tv_3_3.setTextColor(dialog_text_color);
        // Row 4, column 1 is the only value drawn in the highlight color.
        dialog_table_tv_4_1.setTextColor(dialog_text_color_highlight);
        dialog_table_tv_4_3.setTextColor(dialog_text_color);
        dialog_table_tv_5_1.setTextColor(dialog_text_color);
        dialog_table_tv_5_3.setTextColor(dialog_text_color);

        dialog_info_tv_not_found.setTextColor(dialog_text_color);
        int dialog_info_alert = getArguments().getInt("dialog_info_alert");
        // The alert icon is decoded as a bitmap from the dialog_info_alert resource id and passed
        // to addUsedBitmap before being shown.
        Bitmap b_info_alert = ImageUtility.readBitMap(mContext, dialog_info_alert);
        addUsedBitmap(b_info_alert);
        dialog_info_imgv_alert.setImageBitmap(b_info_alert);

        dialog_info_tv_close.setTextColor(dialog_text_color_title);
    }


    /**
     * Moves the volume by gate steps of _increment and clamps it from below at _increment. With
     * _increment 1: volume 3 and gate -1 give 2; volume 1 and gate -1 give temp 0, which is
     * clamped back to 1; volume 10 and gate 1 give 11. Each result goes through viewModel.volume,
     * so the label and the activity view model follow.
     */
    private void incrVolume(int gate) {
        int temp = _volume + gate * _increment;
        _volume = temp >= _increment ? temp : _increment;
        viewModel.volume.setValue(_volume);
    }


    @Override
    public void onClick(View view) {
        // Dispatch by id. The ids that belong to the dialog layout work because setListener
        // registered this fragment on those dialog views as well.
        int id = view.getId();
        if (id == R.id.tv_plus) {
            incrVolume(1);
        } else if (id == R.id.tv_minus) {
            incrVolume(-1);
        } else if (id == R.id.tv_margin_trading_short_selling) {
            showInfoDialog();
        } else if (id == R.id.dialog_info_tv_close) {
            // dialog_info exists by this point, because the close text can only be tapped inside
            // the dialog built in showInfoDialog.
            dialog_info.dismiss();
        } else if (id == R.id.dialog_view_search_icon) {
            searchSymbol();
        } else if (id == R.id.container_search_icon) {
            chooseCompany();
        } else if (id == R.id.view_account) {
            chooseAccount();
        }
    }


    private void chooseAccount() {
        // Cloned so the added "accounts" entry goes to the dialog only; a shallow copy is enough,
        // because the only change made to it is this one key.
        Bundle b = (Bundle) getArguments().clone();
        b.putStringArray("accounts", accounts);
        ChooseAccountDialog dialog = ChooseAccountDialog.newInstance(b, this);
        dialog.show(getChildFragmentManager(), "ChooseAccountDialog");
    }


    private void chooseCompany() {
        // Gets this fragment's own arguments bundle, not a copy; the choice comes back through
        // onSymbolSelected.
        ChooseCompanyDialog dialog = ChooseCompanyDialog.newInstance(getArguments(), this);
        dialog.show(getChildFragmentManager(), "ChooseCompanyDialog");
    }


    private void searchSymbol() {
        // Empty input is ignored. Any other text is sent as the code, and the answer arrives
        // asynchronously at the search observer in regularObserve, which either fills the dialog
        // table or hides it.
        String code = dialog_et_search.getText().toString();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        FakeData.fireSearchSecuritiesInfo(code);
    }


    /**
     * Reads viewModel.symbol and its symbolInfo directly. Until handleSymbolUpdate has stored the
     * first symbol there is nothing to show, so a tap while it loads does nothing.
     */
    private void showInfoDialog() {
        if (viewModel.symbol == null)
            return;
        // Clears any leftover search text and refills every cell from the current symbol,
        // overwriting whatever an earlier search showed.
        dialog_et_search.setText("");
        dialog_tv_symbol_name.setText(viewModel.symbol.name);
        dialog_table_tv_0_1.setText(viewModel.symbol.symbolInfo.marginTradingStatus ? "Y" : "N");
        dialog_table_tv_0_3.setText(viewModel.symbol.symbolInfo.shortSellingStatus ? "Y" : "N");
        dialog_table_tv_1_1.setText(viewModel.symbol.symbolInfo.marginTradingPercent);
        dialog_table_tv_1_3.setText(viewModel.symbol.symbolInfo.shortSellingPercent);
        dialog_table_tv_2_1.setText(viewModel.symbol.symbolInfo.marginTradingLimit);
        dialog_table_tv_2_3.setText(viewModel.symbol.symbolInfo.shortSellingLimit);
        dialog_table_tv_3_1.setText(viewModel.symbol.symbolInfo.belowUnchangedMayNotSell ? "可" : "否");
        dialog_table_tv_3_3.setText(viewModel.symbol.symbolInfo.dayTradeShortSelling);
        dialog_table_tv_4_1.setText(viewModel.symbol.symbolInfo.belowUnchangedMayNotSell ? "可現沖" : "不可現沖");
        dialog_table_tv_5_1.setText(viewModel.symbol.symbolInfo.stopShortSellingPeriod);
        dialog_table_tv_5_3.setText(viewModel.symbol.symbolInfo.shortCoveringDate);
        // Switches back to the found panel, in case the last search hid it.
        dialog_view_info_not_found.setVisibility(View.GONE);
        dialog_view_info_found.setVisibility(View.VISIBLE);
        // The dialog is built once per dialog_view_info (findViews drops the one built around the
        // previous view) and reused. Building a new one each time would try to attach the same
        // view to a second parent.
        if (dialog_info == null) {
            dialog_info = new AlertDialog.Builder(mContext)
                    .setView(dialog_view_info)
                    .create();
        }
        dialog_info.show();
    }


    /**
     * Re-creates the eight quote observers, one per value in the position table. For each one, the
     * previous observer is removed from the activity container and disposed before the new one
     * subscribes to the view model's stream, so a symbol change leaves exactly one subscription
     * per view. handleSymbolUpdate calls this for every symbol, including the first, when all
     * eight fields are still null.
     */
    private void startObserve() {
        // Null on the first symbol; on later calls this drops the observer left from the previous
        // symbol.
        if (todayCashObserver != null) {
            parentActivity.disposable.remove(todayCashObserver);
            todayCashObserver.dispose();
            todayCashObserver = null;
        }
        todayCashObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                tv_today_cash.setText(value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(todayCashObserver);
        viewModel.todayCash.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(todayCashObserver);

        if (todayMarginTradingObserver != null) {
            parentActivity.disposable.remove(todayMarginTradingObserver);
            todayMarginTradingObserver.dispose();
            todayMarginTradingObserver = null;
        }
        todayMarginTradingObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                tv_today_margin_trading.setText(value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(todayMarginTradingObserver);
        viewModel.todayMarginTrading.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(todayMarginTradingObserver);

        if (todayShortSellingObserver != null) {
            parentActivity.disposable.remove(todayShortSellingObserver);
            todayShortSellingObserver.dispose();
            todayShortSellingObserver = null;
        }
        todayShortSellingObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                tv_today_short_selling.setText(value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(todayShortSellingObserver);
        viewModel.todayShortSelling.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(todayShortSellingObserver);

        if (yesterdayCashObserver != null) {
            parentActivity.disposable.remove(yesterdayCashObserver);
            yesterdayCashObserver.dispose();
            yesterdayCashObserver = null;
        }
        yesterdayCashObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                tv_yesterday_cash.setText(value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(yesterdayCashObserver);
        viewModel.yesterdayCash.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(yesterdayCashObserver);

        if (yesterdayMarginTradingObserver != null) {
            parentActivity.disposable.remove(yesterdayMarginTradingObserver);
            yesterdayMarginTradingObserver.dispose();
            yesterdayMarginTradingObserver = null;
        }
        yesterdayMarginTradingObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                tv_yesterday_margin_trading.setText(value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(yesterdayMarginTradingObserver);
        viewModel.yesterdayMarginTrading.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(yesterdayMarginTradingObserver);

        if (yesterdayShortSellingObserver != null) {
            parentActivity.disposable.remove(yesterdayShortSellingObserver);
            yesterdayShortSellingObserver.dispose();
            yesterdayShortSellingObserver = null;
        }
        yesterdayShortSellingObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                tv_yesterday_short_selling.setText(value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(yesterdayShortSellingObserver);
        viewModel.yesterdayShortSelling.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(yesterdayShortSellingObserver);

        if (profitLossObserver != null) {
            parentActivity.disposable.remove(profitLossObserver);
            profitLossObserver.dispose();
            profitLossObserver = null;
        }
        profitLossObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                tv_profit_loss.setText(value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(profitLossObserver);
        viewModel.profitLoss.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(profitLossObserver);

        if (ROIObserver != null) {
            parentActivity.disposable.remove(ROIObserver);
            ROIObserver.dispose();
            ROIObserver = null;
        }
        ROIObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String value) {
                tv_roi.setText(value);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(ROIObserver);
        viewModel.ROI.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ROIObserver);
    }


    /**
     * Dismisses whichever dialog fragment reports a close tap; no form state changes.
     */
    @Override
    public void onDialogCloseClick(DialogFragment dialogFragment) {
        dialogFragment.dismiss();
    }


    @Override
    public void onSymbolSelected(DialogFragment fragment, Symbol symbol) {
        fragment.dismiss();
        parentActivity.clearPrices();
        viewModel.stopFakeQuote();
        parentActivity.getViewModel().fireLightningOrderSecuritiesSymbol(symbol);
        parentActivity.startLoading();
    }


    @Override
    public void onDialogCloseClick(ChooseAccountDialog dialog) {
        dialog.dismiss();
    }


    @Override
    public void onAccountSelected(ChooseAccountDialog dialog, String account) {
        dialog.dismiss();
        viewModel.account.setValue(account);
    }
}
