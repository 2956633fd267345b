/*
 * Drives the futures form of the lightning-order screen: it builds the layout, themes it from
 * resource ids and colours passed in the fragment arguments, and keeps the parent activity's view
 * model in step with what the user picks. Form choices (account, category, condition, volume) are
 * written into a local FuturesViewModel, and observers echo each value to the screen and on to the
 * activity's view model. A symbol pushed through the activity's symbol subject reaches
 * handleSymbolUpdate, which hands it to the local view model, re-subscribes the table, profit/loss
 * and ROI labels, and calls startFakeQuote. Every observer is added to the activity's shared
 * disposable set; the five form observers are removed from it in onDestroyView, while the six
 * table observers are swapped out on each symbol change.
 */
package com.lorvono.android.finance.component.view.lightning_order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.model.SymbolGroup;
import com.lorvono.android.finance.component.page.LightningOrderActivity;
import com.lorvono.android.finance.component.third_party.BorderDrawable;
import com.lorvono.android.finance.component.utils.InterfaceUtil;
import com.lorvono.android.finance.component.utils.Utility;
import com.lorvono.android.finance.component.vm.FuturesViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as the click listener for its own buttons and as the listener of both chooser dialogs, so
 * each dialog reports back by calling methods on this fragment.
 */
public class FuturesFragment extends BaseFragment implements View.OnClickListener, InterfaceUtil.ChooseSymbolDialogListener, ChooseAccountDialog.ChooseAccountDialogListener {

    /**
     * Set by a cast in onCreateView and used for the shared view model, the shared disposable set
     * and the loading indicator; any host other than LightningOrderActivity fails that cast.
     */
    private LightningOrderActivity parentActivity;

    private View view_account;
    private TextView tv_account;
    private View container_arrow_down;
    private View view_search;
    private TextView tv_symbol_display_name;
    private View container_search_icon;
    private RadioGroup rg_trading_method;
    private RadioButton radio_trading_method_0, radio_trading_method_1, radio_trading_method_2, radio_trading_method_3;
    private RadioGroup rg_default_number;
    private RadioButton radio_default_number_0, radio_default_number_1, radio_default_number_2;
    private RadioGroup rg_deal_type;
    private RadioButton radio_deal_type_0, radio_deal_type_1, radio_deal_type_2;

    private View view_input_number;
    private TextView tv_minus;
    private TextView tv_plus;
    private TextView tv_number;
    private TextView tv_number_unit;

    private TableLayout table;
    private TextView tv_0_0_col;
    private TextView tv_0_1;
    private TextView tv_0_2;
    private TextView tv_1_0_col;
    private TextView tv_1_1;
    private TextView tv_1_2;

    private TextView tv_column_profit_loss;
    private TextView tv_profit_loss;
    private TextView tv_column_roi;
    private TextView tv_roi;

    private Drawable drawable_round_background;
    private Drawable drawable_plus_background;
    private Drawable drawable_minus_background;
    private BorderDrawable b_drawable_table;
    private BorderDrawable b_drawable_table_cell;

    private FuturesViewModel viewModel;
    /**
     * Form observers made in regularObserve, kept so onDestroyView can take exactly these out of
     * the activity's shared set.
     */
    private final ArrayList<Disposable> viewObservers = new ArrayList<>();

    /**
     * Account names from the trading_accounts_futures array; entry 0 is the default in initValue,
     * and the whole array is handed to the account dialog.
     */
    private String[] accounts;
    /**
     * Step used by plus and minus and also the floor of the volume; this class only ever assigns
     * 1, so each tap moves the volume by one and it never goes below 1.
     */
    private int _increment = 1;
    /**
     * Local copy of the current volume that incrVolume adds to; it is updated together with
     * viewModel.volume so the next tap starts from the shown count.
     */
    private int _volume = 1;
    /**
     * Read from the "symbols" argument; the first symbol of the first group is the one loaded when
     * the view is created.
     */
    private ArrayList<SymbolGroup> symbolGroups;

    /**
     * Expects a bundle with a Serializable ArrayList<SymbolGroup> under "symbols" plus the theme
     * keys read in setTheme; the same bundle is later passed to the symbol dialog and, cloned, to
     * the account dialog.
     */
    public static FuturesFragment newInstance(Bundle bundle) {
        FuturesFragment fragment = new FuturesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentActivity = (LightningOrderActivity) get_mActivity();
        accounts = getResources().getStringArray(R.array.trading_accounts_futures);
        // A missing "symbols" entry leaves this null and the symbol lookup at the end of this
        // method throws; an empty group list or empty first group throws there as well.
        symbolGroups = (ArrayList<SymbolGroup>) getArguments().getSerializable("symbols");
        viewModel = new FuturesViewModel(mContext);
        View view = inflater.inflate(R.layout.wls_fragment_lightning_order_futures, container, false);
        findViews(view);
        // initValue seeds the local defaults before regularObserve subscribes to them, and
        // findViews has already run so the observers and listeners have views to write to.
        initValue();
        regularObserve();
        setListener();
        setTheme();
        // Fired only after regularObserve has set up the symbol observer; since that observer is
        // delivered on the main thread, startLoading below runs before its stopLoading.
        parentActivity.getViewModel().fireLightningOrderFuturesSymbol(symbolGroups.get(0).symbols.get(0));
        parentActivity.startLoading();
        return view;
    }

    /**
     * These subscriptions live as long as this fragment's view. Each observer is added to the
     * activity's shared disposable set and is removed from it when the view is destroyed.
     * Subscribing is deferred to the io scheduler and updates are delivered on the main thread,
     * since they touch views.
     */
    private void regularObserve() {
        // Runs for each symbol fired through the activity's subject, including the initial load
        // and each pick from the symbol dialog; stopLoading ends the spinner started by whichever
        // call fired the symbol.
        DisposableObserver<Symbol> symbolObserver = new DisposableObserver<Symbol>() {
            @Override
            public void onNext(Symbol symbol) {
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
        parentActivity.disposable.add(symbolObserver);
        // Subscribes to the activity's view model, not the local one, so any symbol fired through
        // that shared subject reaches this fragment.
        parentActivity.getViewModel().LightningOrderFuturesSymbolSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(symbolObserver);

        DisposableObserver<String> accountObserver = new DisposableObserver<String>() {
            // Only the label shows the ellipsized text; the activity's view model receives the
            // raw entry from the accounts array.
            @Override
            public void onNext(String STRING) {
                tv_account.setText(Utility.ellipsizeText(tv_account, STRING));
                parentActivity.getViewModel().account.setValue(STRING);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(accountObserver);
        // Receives the account set in initValue or onAccountSelected.
        viewModel.account.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(accountObserver);

        DisposableObserver<String> consignmentCategoryObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String STRING) {
                // Category values are forwarded unchanged; they come from initValue or the
                // trading-method radio group.
                parentActivity.getViewModel().consignment_category.setValue(STRING);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(consignmentCategoryObserver);
        viewModel.consignment_category.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(consignmentCategoryObserver);

        DisposableObserver<String> consignmentConditionObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String STRING) {
                // Condition values come from initValue or from the text of the checked deal-type
                // button.
                parentActivity.getViewModel().consignment_condition.setValue(STRING);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(consignmentConditionObserver);
        viewModel.consignment_condition.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(consignmentConditionObserver);

        DisposableObserver<Integer> volumeObserver = new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer INTEGER) {
                // Every volume change ends up here, whether from initValue, a preset button or
                // plus/minus.
                tv_number.setText(String.valueOf(INTEGER));
                parentActivity.getViewModel().volume.setValue(INTEGER);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(volumeObserver);
        viewModel.volume.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(volumeObserver);
        // Only these five are tracked for onDestroyView; the table and result observers made in
        // startObserve live in their own fields.
        Collections.addAll(viewObservers, symbolObserver, accountObserver, consignmentCategoryObserver,
                consignmentConditionObserver, volumeObserver);
    }

    @Override
    public void onDestroyView() {
        // Takes the form observers out of the activity's shared set so it no longer holds
        // observers bound to the destroyed views.
        for (Disposable d : viewObservers) {
            parentActivity.disposable.remove(d);
        }
        // Cleared so that a recreated view, which adds fresh observers in regularObserve, does not
        // try to remove these again.
        viewObservers.clear();
        super.onDestroyView();
    }

    /**
     * The category default is the same literal the listener assigns for radio_trading_method_0;
     * "ROD" is set directly rather than read from a button's text.
     */
    private void initValue() {
        viewModel.account.setValue(accounts[0]);
        viewModel.volume.setValue(_volume);
        viewModel.consignment_category.setValue("自動");
        viewModel.consignment_condition.setValue("ROD");
    }

    /**
     * Sets the symbol on the local view model first, then re-subscribes the table labels, and only
     * then calls startFakeQuote, so the label observers are in place before it runs.
     */
    private void handleSymbolUpdate(Symbol symbol) {
        String ellipsizeText = Utility.ellipsizeText(tv_symbol_display_name, symbol.name);
        tv_symbol_display_name.setText(ellipsizeText);
        viewModel.setSymbol(symbol);
        startObserve();
        viewModel.startFakeQuote();
    }

    /**
     * Fills every view field the other methods touch; it runs before setListener and setTheme,
     * which dereference these fields.
     */
    private void findViews(View view) {
        view_account = view.findViewById(R.id.view_account);
        tv_account = view.findViewById(R.id.tv_account);
        container_arrow_down = view.findViewById(R.id.container_arrow_down);
        view_search = view.findViewById(R.id.view_search);
        tv_symbol_display_name = view.findViewById(R.id.tv_symbol_display_name);
        container_search_icon = view.findViewById(R.id.container_search_icon);
        rg_trading_method = view.findViewById(R.id.rg_trading_method);
        radio_trading_method_0 = view.findViewById(R.id.radio_trading_method_0);
        radio_trading_method_1 = view.findViewById(R.id.radio_trading_method_1);
        radio_trading_method_2 = view.findViewById(R.id.radio_trading_method_2);
        radio_trading_method_3 = view.findViewById(R.id.radio_trading_method_3);
        rg_default_number = view.findViewById(R.id.rg_default_number);
        radio_default_number_0 = view.findViewById(R.id.radio_default_number_0);
        radio_default_number_1 = view.findViewById(R.id.radio_default_number_1);
        radio_default_number_2 = view.findViewById(R.id.radio_default_number_2);
        rg_deal_type = view.findViewById(R.id.rg_deal_type);
        radio_deal_type_0 = view.findViewById(R.id.radio_deal_type_0);
        radio_deal_type_1 = view.findViewById(R.id.radio_deal_type_1);
        radio_deal_type_2 = view.findViewById(R.id.radio_deal_type_2);

        view_input_number = view.findViewById(R.id.view_input_number);
        tv_minus = view.findViewById(R.id.tv_minus);
        tv_plus = view.findViewById(R.id.tv_plus);
        tv_number = view.findViewById(R.id.tv_number);
        tv_number_unit = view.findViewById(R.id.tv_number_unit);

        table = view.findViewById(R.id.table);
        tv_0_0_col = view.findViewById(R.id.tv_0_0_col);
        tv_0_1 = view.findViewById(R.id.tv_0_1);
        tv_0_2 = view.findViewById(R.id.tv_0_2);
        tv_1_0_col = view.findViewById(R.id.tv_1_0_col);
        tv_1_1 = view.findViewById(R.id.tv_1_1);
        tv_1_2 = view.findViewById(R.id.tv_1_2);

        tv_column_profit_loss = view.findViewById(R.id.tv_column_profit_loss);
        tv_profit_loss = view.findViewById(R.id.tv_profit_loss);
        tv_column_roi = view.findViewById(R.id.tv_column_roi);
        tv_roi = view.findViewById(R.id.tv_roi);
    }

    private void setListener() {
        tv_plus.setOnClickListener(this);
        tv_minus.setOnClickListener(this);
        container_search_icon.setOnClickListener(this);
        view_account.setOnClickListener(this);
        // Maps each trading-method button to a fixed category literal, so editing a button's text
        // in the layout does not change the value forwarded.
        rg_trading_method.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_trading_method_0) {
                    viewModel.consignment_category.setValue("自動");
                } else if (checkedId == R.id.radio_trading_method_1) {
                    viewModel.consignment_category.setValue("新倉");
                } else if (checkedId == R.id.radio_trading_method_2) {
                    viewModel.consignment_category.setValue("平倉");
                } else if (checkedId == R.id.radio_trading_method_3) {
                    viewModel.consignment_category.setValue("當沖");
                }
            }
        });
        // Unlike the trading method, the condition value is the button's displayed text, so
        // changing that text in the layout changes what is forwarded.
        rg_deal_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_deal_type_0) {
                    viewModel.consignment_condition.setValue(radio_deal_type_0.getText().toString());
                } else if (checkedId == R.id.radio_deal_type_1) {
                    viewModel.consignment_condition.setValue(radio_deal_type_1.getText().toString());
                } else if (checkedId == R.id.radio_deal_type_2) {
                    viewModel.consignment_condition.setValue(radio_deal_type_2.getText().toString());
                }
            }
        });
        // Presets replace the volume outright and plus/minus then step from it; picking 5 and
        // tapping minus gives 5 - 1 = 4. Only the first preset resets _increment, which is already
        // 1, so the step stays 1 after any preset.
        rg_default_number.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_default_number_0) {
                    _increment = 1;
                    _volume = 1;
                    viewModel.volume.setValue(_volume);
                } else if (checkedId == R.id.radio_default_number_1) {
                    _volume = 5;
                    viewModel.volume.setValue(_volume);
                } else if (checkedId == R.id.radio_default_number_2) {
                    _volume = 10;
                    viewModel.volume.setValue(_volume);
                }
            }
        });
    }

    /**
     * Every id and colour comes from the arguments; a missing key reads as 0, on which
     * ContextCompat.getDrawable throws Resources.NotFoundException, while setBackgroundResource(0)
     * just removes the background.
     */
    private void setTheme() {
        int text_color_main = getArguments().getInt("text_color_main");
        int text_color_sub = getArguments().getInt("text_color_sub");
        int text_color_column = getArguments().getInt("text_color_column");
        int background_round = getArguments().getInt("background_round");
        int background_radio = getArguments().getInt("background_radio");
        int background_plus = getArguments().getInt("background_plus");
        int background_minus = getArguments().getInt("background_minus");
        int icon_checkbox = getArguments().getInt("icon_checkbox");

        drawable_round_background = ContextCompat.getDrawable(mContext, background_round);
        drawable_plus_background = ContextCompat.getDrawable(mContext, background_plus);
        drawable_minus_background = ContextCompat.getDrawable(mContext, background_minus);

        int one_dp = Utility.dp2px(mContext, 1.0F);
        // The table draws only its bottom and right edges and each cell only its top and left, so
        // together they close the outer frame and each inner edge is drawn once rather than twice.
        b_drawable_table = new BorderDrawable();
        b_drawable_table.setBottomBorder(one_dp, getArguments().getInt("table_color")); // 表外框1dp線
        b_drawable_table.setRightBorder(one_dp, getArguments().getInt("table_color"));
        b_drawable_table_cell = new BorderDrawable();
        b_drawable_table_cell.setTopBorder(one_dp, getArguments().getInt("table_color")); // 表內格1dp線
        b_drawable_table_cell.setLeftBorder(one_dp, getArguments().getInt("table_color"));

        Drawable drawable_checkbox = ContextCompat.getDrawable(mContext, icon_checkbox);

        addUsedDrawable(drawable_round_background);
        addUsedDrawable(drawable_plus_background);
        addUsedDrawable(drawable_minus_background);
        addUsedDrawable(b_drawable_table);
        addUsedDrawable(b_drawable_table_cell);
        addUsedDrawable(drawable_checkbox);

        // One drawable_round_background instance is set as the background of several views here.
        view_account.setBackground(drawable_round_background);
        view_search.setBackground(drawable_round_background);
        rg_trading_method.setBackground(drawable_round_background);
        // setBackgroundResource inflates a separate drawable for each radio button, so no two
        // buttons share a background instance.
        radio_trading_method_0.setBackgroundResource(background_radio);
        radio_trading_method_1.setBackgroundResource(background_radio);
        radio_trading_method_2.setBackgroundResource(background_radio);
        radio_trading_method_3.setBackgroundResource(background_radio);
        // text_color_radio is a colour-state-list resource id, unlike the plain colour values
        // passed to setTextColor(int) further down.
        radio_trading_method_0.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
        radio_trading_method_1.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
        radio_trading_method_2.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
        radio_trading_method_3.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
        rg_default_number.setBackground(drawable_round_background);
        radio_default_number_0.setBackgroundResource(background_radio);
        radio_default_number_1.setBackgroundResource(background_radio);
        radio_default_number_2.setBackgroundResource(background_radio);
        radio_default_number_0.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
        radio_default_number_1.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
        radio_default_number_2.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
        // Inflated from the resource id, so this group gets its own drawable instead of the shared
        // drawable_round_background instance.
        rg_deal_type.setBackgroundResource(background_round);
        radio_deal_type_0.setBackgroundResource(background_radio);
        radio_deal_type_1.setBackgroundResource(background_radio);
        radio_deal_type_2.setBackgroundResource(background_radio);
        radio_deal_type_0.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
        radio_deal_type_1.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
        radio_deal_type_2.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));

        view_input_number.setBackground(drawable_round_background);
        tv_plus.setBackground(drawable_plus_background);
        tv_minus.setBackground(drawable_minus_background);
        // text_color_main, text_color_sub and text_color_column are colour values used directly,
        // not resource ids.
        tv_plus.setTextColor(text_color_sub);
        tv_minus.setTextColor(text_color_sub);
        tv_number.setTextColor(text_color_main);
        tv_number_unit.setTextColor(text_color_main);

        tv_account.setTextColor(text_color_main);
        tv_symbol_display_name.setTextColor(text_color_main);

        table.setBackground(b_drawable_table);
        tv_0_0_col.setBackground(b_drawable_table_cell);
        tv_0_1.setBackground(b_drawable_table_cell);
        tv_0_2.setBackground(b_drawable_table_cell);
        tv_1_0_col.setBackground(b_drawable_table_cell);
        tv_1_1.setBackground(b_drawable_table_cell);
        tv_1_2.setBackground(b_drawable_table_cell);

        tv_0_0_col.setTextColor(text_color_main);
        tv_0_1.setTextColor(text_color_main);
        tv_0_2.setTextColor(text_color_main);
        tv_1_0_col.setTextColor(text_color_main);
        tv_1_1.setTextColor(text_color_main);
        tv_1_2.setTextColor(text_color_main);

        // The profit/loss and ROI headings use the column colour while their values use the main
        // colour.
        tv_column_profit_loss.setTextColor(text_color_column);
        tv_profit_loss.setTextColor(text_color_main);
        tv_column_roi.setTextColor(text_color_column);
        tv_roi.setTextColor(text_color_main);
    }

    /**
     * sign is +1 for plus and -1 for minus; the result is raised to at least _increment, so with
     * _volume 1 minus gives 1 - 1 = 0, which becomes 1, and with _volume 10 plus gives 11. No
     * upper bound is applied.
     */
    private void incrVolume(int sign) {
        int newVolume = _volume + sign * _increment;
        newVolume = newVolume < _increment ? _increment : newVolume;
        _volume = newVolume;
        // The viewModel.volume observer then updates tv_number and the activity's view model.
        viewModel.volume.setValue(newVolume);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_plus) {
            incrVolume(1);
        } else if (id == R.id.tv_minus) {
            incrVolume(-1);
        } else if (id == R.id.container_search_icon) {
            chooseFuture();
        } else if (id == R.id.view_account) {
            chooseAccount();
        }
    }

    /**
     * Clones the arguments so adding "accounts" leaves this fragment's own bundle unchanged;
     * Bundle.clone is shallow, so the values inside are shared with the original.
     */
    private void chooseAccount() {
        Bundle clone = (Bundle) getArguments().clone();
        clone.putStringArray("accounts", accounts);
        ChooseAccountDialog.newInstance(clone, this).show(getChildFragmentManager(), "ChooseAccountDialog");
    }

    /**
     * The symbol dialog gets the original arguments, including "symbols" and the theme keys, and
     * reports back through onSymbolSelected or onDialogCloseClick.
     */
    private void chooseFuture() {
        ChooseFutureDialog.newInstance(getArguments(), this).show(getChildFragmentManager(), "ChooseFutureDialog");
    }

    /**
     * Held in fields rather than in viewObservers because startObserve swaps them out on every
     * symbol change.
     */
    private DisposableObserver<String> tableBuyVolumeObserver;
    private DisposableObserver<String> tableBuyAveragePriceObserver;
    private DisposableObserver<String> tableSellVolumeObserver;
    private DisposableObserver<String> tableSellAveragePriceObserver;

    private DisposableObserver<String> profitLossObserver;
    private DisposableObserver<String> ROIObserver;

    /**
     * Runs on every symbol update. For each of the six labels it first takes the previous observer
     * out of the activity's set and disposes it, so only one subscription per label is live, then
     * creates, registers and subscribes a new one.
     */
    private void startObserve() {
        if (tableBuyVolumeObserver != null) {
            parentActivity.disposable.remove(tableBuyVolumeObserver);
            tableBuyVolumeObserver.dispose();
            tableBuyVolumeObserver = null;
        }
        tableBuyVolumeObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String STRING) {
                // Row 0 of the table holds buy figures: volume here and average price in tv_0_2.
                tv_0_1.setText(STRING);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(tableBuyVolumeObserver);
        viewModel.tableBuyVolume.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(tableBuyVolumeObserver);

        if (tableBuyAveragePriceObserver != null) {
            parentActivity.disposable.remove(tableBuyAveragePriceObserver);
            tableBuyAveragePriceObserver.dispose();
            tableBuyAveragePriceObserver = null;
        }
        tableBuyAveragePriceObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String STRING) {
                tv_0_2.setText(STRING);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(tableBuyAveragePriceObserver);
        viewModel.tableBuyAveragePrice.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(tableBuyAveragePriceObserver);

        if (tableSellVolumeObserver != null) {
            parentActivity.disposable.remove(tableSellVolumeObserver);
            tableSellVolumeObserver.dispose();
            tableSellVolumeObserver = null;
        }
        tableSellVolumeObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String STRING) {
                // Row 1 holds sell figures, laid out like row 0: volume here and average price in
                // tv_1_2.
                tv_1_1.setText(STRING);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(tableSellVolumeObserver);
        viewModel.tableSellVolume.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(tableSellVolumeObserver);

        if (tableSellAveragePriceObserver != null) {
            parentActivity.disposable.remove(tableSellAveragePriceObserver);
            tableSellAveragePriceObserver.dispose();
            tableSellAveragePriceObserver = null;
        }
        tableSellAveragePriceObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String STRING) {
                tv_1_2.setText(STRING);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(tableSellAveragePriceObserver);
        viewModel.tableSellAveragePrice.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(tableSellAveragePriceObserver);

        if (profitLossObserver != null) {
            parentActivity.disposable.remove(profitLossObserver);
            profitLossObserver.dispose();
            profitLossObserver = null;
        }
        profitLossObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String STRING) {
                // The profit/loss and ROI observers fill the two result values below the table.
                tv_profit_loss.setText(STRING);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(profitLossObserver);
        viewModel.profitLoss.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(profitLossObserver);

        if (ROIObserver != null) {
            parentActivity.disposable.remove(ROIObserver);
            ROIObserver.dispose();
            ROIObserver = null;
        }
        ROIObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String STRING) {
                tv_roi.setText(STRING);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        parentActivity.disposable.add(ROIObserver);
        viewModel.ROI.asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(ROIObserver);
    }

    @Override
    public void onDialogCloseClick(DialogFragment dialog) {
        dialog.dismiss();
    }

    @Override
    public void onSymbolSelected(DialogFragment dialog, Symbol symbol) {
        dialog.dismiss();
        parentActivity.clearPrices();
        viewModel.stopFakeQuote();
        parentActivity.getViewModel().fireLightningOrderFuturesSymbol(symbol);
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
