/*
 * Shows the settings panel for an options lightning order: account, trading method, deal type and
 * order volume, plus a table of buy and sell volume with average price, profit/loss and ROI.
 * onCreateView binds the views, seeds a fragment-local OptionViewModel and subscribes to it,
 * forwarding each local value into the host activity's view model. It then asks the activity for a
 * starting symbol. The symbol comes back through the activity's LightningOrderActivity symbol
 * subject, which triggers handleSymbolUpdate: the table observers are re-subscribed and quotes
 * start. Every subscription is added to the activity's disposable container, and the view-lifetime
 * ones are tracked in viewObservers so onDestroyView can take them out again.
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
import com.lorvono.android.finance.component.model.OptionGroup;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.page.LightningOrderActivity;
import com.lorvono.android.finance.component.third_party.BorderDrawable;
import com.lorvono.android.finance.component.utils.InterfaceUtil;
import com.lorvono.android.finance.component.utils.Utility;
import com.lorvono.android.finance.component.vm.OptionViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

public class OptionsFragment extends BaseFragment
    implements View.OnClickListener,
    InterfaceUtil.ChooseSymbolDialogListener,
    ChooseAccountDialog.ChooseAccountDialogListener {
  /**
   * Step used by the plus and minus buttons, and also the lowest volume incrVolume allows. In the
   * shown code it is only ever assigned 1, so each click moves the volume by one and the floor is
   * 1.
   */
  private int _increment = 1;
  /**
   * Local copy of the volume last pushed to viewModel.volume. incrVolume computes from this field,
   * so every place that sets the volume here updates it first and then pushes it.
   */
  private int _volume = 1;
  /**
   * Loaded from resources in onCreateView. Element 0 is the default account, and the whole array
   * is handed to the account dialog.
   */
  private String[] accounts;
  private LightningOrderActivity parentActivity;
  private OptionViewModel viewModel;
  /**
   * Holds only the five observers created in regularObserve, so onDestroyView can remove them from
   * the activity's container. The table observers are tracked by their own fields instead.
   */
  private final ArrayList<Disposable> viewObservers = new ArrayList<>();
  /**
   * The six table and result observers are kept as fields so startObserve can dispose the previous
   * subscription before subscribing again for a new symbol.
   */
  private DisposableObserver<String> tableBuyVolumeObserver;
  private DisposableObserver<String> tableBuyAveragePriceObserver;
  private DisposableObserver<String> tableSellVolumeObserver;
  private DisposableObserver<String> tableSellAveragePriceObserver;
  private DisposableObserver<String> profitLossObserver;
  private DisposableObserver<String> ROIObserver;

  // Views.
  private View view_account;
  private TextView tv_account;
  private View container_arrow_down;
  private View container_search_icon;
  private View view_search;

  private TextView tv_symbol_display_name;
  private RadioGroup rg_trading_method;
  private RadioButton radio_trading_method_0;
  private RadioButton radio_trading_method_1;
  private RadioButton radio_trading_method_2;

  private RadioGroup rg_deal_type;
  private RadioButton radio_deal_type_0;
  private RadioButton radio_deal_type_1;
  private RadioButton radio_deal_type_2;

  private RadioGroup rg_default_number;
  private RadioButton radio_default_number_0;
  private RadioButton radio_default_number_1;
  private RadioButton radio_default_number_2;

  private View view_input_number;
  private TextView tv_minus;
  private TextView tv_plus;
  private TextView tv_number;
  private TextView tv_number_unit;

  private TableLayout table;
  /**
   * Row 0 holds the buy side (tv_0_1 volume, tv_0_2 average price) and row 1 the sell side
   * (tv_1_1, tv_1_2), as filled in by startObserve.
   */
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

  /**
   * Built in setTheme from resource ids passed in the arguments, then shared by several views.
   */
  private Drawable drawable_plus_background; // Styles.
  private Drawable drawable_minus_background;
  private Drawable drawable_round_background;
  /**
   * The table draws only its bottom and right borders and each cell only its top and left ones.
   * Together they form a full grid of lines one dp wide without doubling any edge.
   */
  private BorderDrawable b_drawable_table;
  private BorderDrawable b_drawable_table_cell;


  /**
   * The bundle must carry "optionGroups" and the theme keys read in setTheme. The same arguments
   * are later passed on to both dialogs.
   */
  public static OptionsFragment newInstance(Bundle bundle) {
    OptionsFragment fragment = new OptionsFragment();
    fragment.setArguments(bundle);
    return fragment;
  }


  /**
   * Host activity must be a LightningOrderActivity, or the cast throws. A fresh OptionViewModel is
   * made on every view creation, so the panel's choices restart from the defaults in initValue
   * each time.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Params.
    parentActivity = (LightningOrderActivity) get_mActivity();
    accounts = getResources().getStringArray(R.array.trading_accounts_futures);

    // Unchecked cast of the serialized list. The lookup below needs at least one group holding at
    // least one table that has at least one call symbol, or it throws an index exception.
    ArrayList<OptionGroup> optionGroups =
        (ArrayList<OptionGroup>) getArguments().getSerializable("optionGroups");

    viewModel = new OptionViewModel(mContext);

    View root = inflater.inflate(R.layout.wls_fragment_lightning_order_options, container, false);

    // Find Views, style, initValue, regularObserve, setListener.
    findViews(root);
    // findViews must run first: the observers subscribed here and the theming below both write
    // into the found views.
    initValue();
    regularObserve();
    setListener();
    setTheme();

    // Request the last call Symbol of the first Option Table in the first Option Group.
    ArrayList<Symbol> symbols = optionGroups.get(0).optionsTables.get(0).callSymbols;
    // Picks the last element of callSymbols; for example a list of five symbols requests index 4.
    // The loading indicator started next is stopped by symbolObserver once the symbol arrives.
    parentActivity.getViewModel()
        .fireLightningOrderOptionsSymbol(symbols.get(symbols.size() - 1));
    parentActivity.startLoading();
    return root;
  }


  /**
   * Observers run on the main thread through observeOn, so their onNext can touch views. onError
   * and onComplete do nothing, so a stream that ends leaves the last shown value in place. Values
   * flow one way only, from the local view model into the activity's view model.
   */
  private void regularObserve() {
    DisposableObserver<Symbol> symbolObserver = new DisposableObserver<Symbol>() {
      @Override
      public void onNext(Symbol symbol) {
        // Handled before stopLoading so the indicator stays up until the table subscriptions and
        // quotes are set up for the new symbol.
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
    // Every observer here goes into the activity's disposable container, and is taken out of it
    // again when this fragment's view is destroyed.
    parentActivity.disposable.add(symbolObserver);
    parentActivity.getViewModel()
        .LightningOrderOptionsSymbolSubject
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(symbolObserver);

    // Account, responsive.
    DisposableObserver<String> accountObserver = new DisposableObserver<String>() {
      @Override
      public void onNext(String account) {
        tv_account.setText(Utility.ellipsizeText(tv_account, account));
        // Mirrors the choice into the activity's view model so the activity's order state follows
        // the panel.
        parentActivity.getViewModel().account.setValue(account);
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    };
    parentActivity.disposable.add(accountObserver);
    viewModel.account
        .asObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(accountObserver);

    // Trading method.
    DisposableObserver<String> consignmentCategoryObserver = new DisposableObserver<String>() {
      @Override
      public void onNext(String consignmentCategory) {
        // No view changes here; the radio group already shows the choice, and only the activity's
        // state is updated.
        parentActivity.getViewModel().consignment_category.setValue(consignmentCategory);
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    };
    parentActivity.disposable.add(consignmentCategoryObserver);
    viewModel.consignment_category
        .asObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(consignmentCategoryObserver);

    // Deal type.
    DisposableObserver<String> consignmentConditionObserver = new DisposableObserver<String>() {
      @Override
      public void onNext(java.lang.String consignmentCondition) {
        // Same pass-through as the trading method, for the deal type.
        parentActivity.getViewModel().consignment_condition.setValue(consignmentCondition);
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    };
    parentActivity.disposable.add(consignmentConditionObserver);
    viewModel.consignment_condition
        .asObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(consignmentConditionObserver);

    // Volume, number.
    DisposableObserver<Integer> volumeObserver = new DisposableObserver<Integer>() {
      @Override
      public void onNext(Integer volume) {
        tv_number.setText(String.valueOf(volume));
        // Both the counter label and the activity's volume follow each value, whether it came from
        // plus/minus or a preset button.
        parentActivity.getViewModel().volume.setValue(volume);
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    };
    parentActivity.disposable.add(volumeObserver);
    viewModel.volume
        .asObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(volumeObserver);
    // Registered only after all subscriptions are made. The table observers are left out because
    // startObserve replaces them on each symbol.
    Collections.addAll(viewObservers, symbolObserver, accountObserver, consignmentCategoryObserver,
        consignmentConditionObserver, volumeObserver);
  }

  /**
   * Takes each view-lifetime observer back out of the activity's container, then empties the list
   * so a recreated view starts with no stale entries.
   */
  @Override
  public void onDestroyView() {
    for (Disposable d : viewObservers) {
      parentActivity.disposable.remove(d);
    }
    viewObservers.clear();
    super.onDestroyView();
  }


  /**
   * Sets the initial order values.
   */
  private void initValue() {
    // Needs a non-empty accounts array, or the index throws.
    viewModel.account.setValue(accounts[0]);
    viewModel.volume.setValue(_volume);
    // These two literals match what the first trading method button and a deal type label set in
    // setListener, so the defaults use the same values the buttons produce.
    viewModel.consignment_category.setValue("自動");
    viewModel.consignment_condition.setValue("ROD");
  }


  /**
   * setSymbol runs before startObserve and startFakeQuote so the re-subscribed observers and the
   * quotes both work on the new symbol. Quotes start last, so the new observers are already in
   * place when values begin.
   */
  private void handleSymbolUpdate(Symbol symbol) {
    tv_symbol_display_name.setText(Utility.ellipsizeText(tv_symbol_display_name, symbol.name));
    viewModel.setSymbol(symbol);
    startObserve();
    viewModel.startFakeQuote();
  }


  // Find Views.
  private void findViews(View root) {
    // Each cast must match the widget type in the inflated layout, or a ClassCastException is
    // thrown here.
    view_account = root.findViewById(R.id.view_account);
    tv_account = (TextView) root.findViewById(R.id.tv_account);
    container_arrow_down = root.findViewById(R.id.container_arrow_down);
    view_search = root.findViewById(R.id.view_search);
    tv_symbol_display_name = (TextView) root.findViewById(R.id.tv_symbol_display_name);
    container_search_icon = root.findViewById(R.id.container_search_icon);
    rg_trading_method = (RadioGroup) root.findViewById(R.id.rg_trading_method);
    radio_trading_method_0 = (RadioButton) root.findViewById(R.id.radio_trading_method_0);
    radio_trading_method_1 = (RadioButton) root.findViewById(R.id.radio_trading_method_1);
    radio_trading_method_2 = (RadioButton) root.findViewById(R.id.radio_trading_method_2);
    rg_default_number = (RadioGroup) root.findViewById(R.id.rg_default_number);
    radio_default_number_0 = (RadioButton) root.findViewById(R.id.radio_default_number_0);
    radio_default_number_1 = (RadioButton) root.findViewById(R.id.radio_default_number_1);
    radio_default_number_2 = (RadioButton) root.findViewById(R.id.radio_default_number_2);
    rg_deal_type = (RadioGroup) root.findViewById(R.id.rg_deal_type);
    radio_deal_type_0 = (RadioButton) root.findViewById(R.id.radio_deal_type_0);
    radio_deal_type_1 = (RadioButton) root.findViewById(R.id.radio_deal_type_1);
    radio_deal_type_2 = (RadioButton) root.findViewById(R.id.radio_deal_type_2);
    view_input_number = root.findViewById(R.id.view_input_number);
    tv_minus = (TextView) root.findViewById(R.id.tv_minus);
    tv_plus = (TextView) root.findViewById(R.id.tv_plus);
    tv_number = (TextView) root.findViewById(R.id.tv_number);
    tv_number_unit = (TextView) root.findViewById(R.id.tv_number_unit);
    table = (TableLayout) root.findViewById(R.id.table);
    tv_0_0_col = (TextView) root.findViewById(R.id.tv_0_0_col);
    tv_0_1 = (TextView) root.findViewById(R.id.tv_0_1);
    tv_0_2 = (TextView) root.findViewById(R.id.tv_0_2);
    tv_1_0_col = (TextView) root.findViewById(R.id.tv_1_0_col);
    tv_1_1 = (TextView) root.findViewById(R.id.tv_1_1);
    tv_1_2 = (TextView) root.findViewById(R.id.tv_1_2);
    tv_column_profit_loss = (TextView) root.findViewById(R.id.tv_column_profit_loss);
    tv_profit_loss = (TextView) root.findViewById(R.id.tv_profit_loss);
    tv_column_roi = (TextView) root.findViewById(R.id.tv_column_roi);
    tv_roi = (TextView) root.findViewById(R.id.tv_roi);
  }


  // Set Listener.
  private void setListener() {
    // All four clicks go to this fragment's onClick, which switches on the view id.
    tv_plus.setOnClickListener(this);
    tv_minus.setOnClickListener(this);
    container_search_icon.setOnClickListener(this);
    view_account.setOnClickListener(this);

    rg_trading_method.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each button maps to a fixed category string; an id matching none of them leaves the
        // value unchanged.
        if (i == R.id.radio_trading_method_0) {
          viewModel.consignment_category.setValue("自動");
        } else if (i == R.id.radio_trading_method_1) {
          viewModel.consignment_category.setValue("新倉");
        } else if (i == R.id.radio_trading_method_2) {
          viewModel.consignment_category.setValue("平倉");
        }
      }
    });

    rg_deal_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The condition string is taken from the button's own label, so changing the label text in
        // the layout changes the value sent on.
        if (i == R.id.radio_deal_type_0) {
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
        // Only the first preset resets _increment. The presets of 5 and 10 set just the volume, so
        // for example choosing 5 and then pressing plus gives 6.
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
   * Text colors are read as plain color ints, while drawables and "text_color_radio" are resource
   * ids. A missing key reads as 0, which is not a valid resource id and fails when it is resolved.
   */
  private void setTheme() {
    int color_main = getArguments().getInt("text_color_main");
    int color_sub = getArguments().getInt("text_color_sub");
    int color_column = getArguments().getInt("text_color_column");

    int background_round = getArguments().getInt("background_round");
    int background_radio = getArguments().getInt("background_radio");
    int background_plus = getArguments().getInt("background_plus");
    int background_minus = getArguments().getInt("background_minus");
    int icon_checkbox = getArguments().getInt("icon_checkbox");

    drawable_round_background = ContextCompat.getDrawable(mContext, background_round);
    drawable_plus_background = ContextCompat.getDrawable(mContext, background_plus);
    drawable_minus_background = ContextCompat.getDrawable(mContext, background_minus);

    // One dp converted to pixels, so the grid lines keep the same physical width on any screen
    // density.
    int table_cell_border_width = Utility.dp2px(mContext, 1.0F);
    b_drawable_table = new BorderDrawable();
    b_drawable_table.setBottomBorder(table_cell_border_width, getArguments().getInt("table_color"));
    b_drawable_table.setRightBorder(table_cell_border_width, getArguments().getInt("table_color"));

    b_drawable_table_cell = new BorderDrawable();
    b_drawable_table_cell.setTopBorder(table_cell_border_width, getArguments().getInt("table_color"));
    b_drawable_table_cell.setLeftBorder(table_cell_border_width, getArguments().getInt("table_color"));

    Drawable drawable_checkbox = ContextCompat.getDrawable(mContext, icon_checkbox);

    addUsedDrawable(drawable_round_background);
    addUsedDrawable(drawable_plus_background);
    addUsedDrawable(drawable_minus_background);
    addUsedDrawable(b_drawable_table);
    addUsedDrawable(b_drawable_table_cell);
    addUsedDrawable(drawable_checkbox);

    view_account.setBackground(drawable_round_background);
    view_search.setBackground(drawable_round_background);

    rg_trading_method.setBackground(drawable_round_background);
    radio_trading_method_0.setBackgroundResource(background_radio);
    radio_trading_method_1.setBackgroundResource(background_radio);
    radio_trading_method_2.setBackgroundResource(background_radio);
    // A color state list rather than a single color, so the radio text can change with each
    // button's checked state.
    radio_trading_method_0.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
    radio_trading_method_1.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
    radio_trading_method_2.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));

    rg_default_number.setBackground(drawable_round_background);
    radio_default_number_0.setBackgroundResource(background_radio);
    radio_default_number_1.setBackgroundResource(background_radio);
    radio_default_number_2.setBackgroundResource(background_radio);
    radio_default_number_0.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
    radio_default_number_1.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));
    radio_default_number_2.setTextColor(ContextCompat.getColorStateList(mContext, getArguments().getInt("text_color_radio")));

    // Unlike the other groups, this one gets a drawable built from the resource id rather than the
    // shared drawable_round_background instance.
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
    tv_plus.setTextColor(color_sub);
    tv_minus.setTextColor(color_sub);
    tv_number.setTextColor(color_main);
    tv_number_unit.setTextColor(color_main);

    tv_account.setTextColor(color_main);
    tv_symbol_display_name.setTextColor(color_main);

    table.setBackground(b_drawable_table);
    tv_0_0_col.setBackground(b_drawable_table_cell);
    tv_0_1.setBackground(b_drawable_table_cell);
    tv_0_2.setBackground(b_drawable_table_cell);
    tv_1_0_col.setBackground(b_drawable_table_cell);
    tv_1_1.setBackground(b_drawable_table_cell);
    tv_1_2.setBackground(b_drawable_table_cell);
    tv_0_0_col.setTextColor(color_main);
    tv_0_1.setTextColor(color_main);
    tv_0_2.setTextColor(color_main);
    tv_1_0_col.setTextColor(color_main);
    tv_1_1.setTextColor(color_main);
    tv_1_2.setTextColor(color_main);

    tv_column_profit_loss.setTextColor(color_column);
    tv_profit_loss.setTextColor(color_main);
    tv_column_roi.setTextColor(color_column);
    tv_roi.setTextColor(color_main);
  }


  /**
   * isPlus is +1 or -1. The result is _volume ± _increment, raised to at least _increment; for
   * example, at volume 1 a minus click gives 0, which is lifted back to 1, and at 10 a plus gives
   * 11.
   */
  private void incrVolume(int isPlus) {
    int theNewVolume = _volume + isPlus * _increment;
    _volume = theNewVolume >= _increment ? theNewVolume : _increment;
    viewModel.volume.setValue(_volume);
  }


  @Override
  public void onClick(View view) {
    // Dispatches on the id of the view clicked; ids not listed are ignored.
    int id = view.getId();
    if (id == R.id.tv_plus) {
      incrVolume(1);
    } else if (id == R.id.tv_minus) {
      incrVolume(-1);
    } else if (id == R.id.container_search_icon) {
      chooseOption();
    } else if (id == R.id.view_account) {
      chooseAccount();
    }
  }


  private void chooseAccount() {
    // A copy is filled so the extra "accounts" entry does not end up in this fragment's own
    // arguments.
    Bundle args = (Bundle) getArguments().clone();
    args.putStringArray("accounts", accounts);

    ChooseAccountDialog dialog =
        ChooseAccountDialog.newInstance(args, this);
    // Shown through the child fragment manager, and it reports back through the listener passed
    // in, which is this fragment.
    dialog.show(getChildFragmentManager(), "ChooseAccountDialog");
  }


  private void chooseOption() {
    Bundle args = getArguments();
    // Passes the fragment's own arguments unchanged, including "optionGroups".
    ChooseOptionDialog dialog = ChooseOptionDialog.newInstance(args, this);
    dialog.show(getChildFragmentManager(), "ChooseOptionDialog");
  }


  /**
   * Called for every symbol that arrives. For each of the six streams, it removes and disposes the
   * previous observer, then subscribes a new one, so repeated symbols do not stack up
   * subscriptions or writers to the same cell.
   */
  private void startObserve() {
    // Null on the first symbol, when there is no earlier subscription to drop.
    if (tableBuyVolumeObserver != null) {
      parentActivity.disposable.remove(tableBuyVolumeObserver);
      // Disposed explicitly after removal, so the old subscription stops no matter what removing
      // from the container does.
      tableBuyVolumeObserver.dispose();
      tableBuyVolumeObserver = null;
    }
    tableBuyVolumeObserver = new DisposableObserver<String>() {
      @Override
      public void onNext(String volume) {
        tv_0_1.setText(volume);
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    };
    parentActivity.disposable.add(tableBuyVolumeObserver);
    viewModel.tableBuyVolume
        .asObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(tableBuyVolumeObserver);

    if (tableBuyAveragePriceObserver != null) {
      parentActivity.disposable.remove(tableBuyAveragePriceObserver);
      tableBuyAveragePriceObserver.dispose();
      tableBuyAveragePriceObserver = null;
    }
    tableBuyAveragePriceObserver = new DisposableObserver<String>() {
      @Override
      public void onNext(String average) {
        tv_0_2.setText(average);
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    };
    parentActivity.disposable.add(tableBuyAveragePriceObserver);
    viewModel.tableBuyAveragePrice
        .asObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(tableBuyAveragePriceObserver);

    if (tableSellVolumeObserver != null) {
      parentActivity.disposable.remove(tableSellVolumeObserver);
      tableSellVolumeObserver.dispose();
      tableSellVolumeObserver = null;
    }
    tableSellVolumeObserver = new DisposableObserver<String>() {
      @Override
      public void onNext(String volume) {
        tv_1_1.setText(volume);
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    };
    parentActivity.disposable.add(tableSellVolumeObserver);
    viewModel.tableSellVolume
        .asObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(tableSellVolumeObserver);

    if (tableSellAveragePriceObserver != null) {
      parentActivity.disposable.remove(tableSellAveragePriceObserver);
      tableSellAveragePriceObserver.dispose();
      tableSellAveragePriceObserver = null;
    }
    tableSellAveragePriceObserver = new DisposableObserver<String>() {
      @Override
      public void onNext(String average) {
        tv_1_2.setText(average);
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    };
    parentActivity.disposable.add(tableSellAveragePriceObserver);
    viewModel.tableSellAveragePrice
        .asObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(tableSellAveragePriceObserver);

    if (profitLossObserver != null) {
      parentActivity.disposable.remove(profitLossObserver);
      profitLossObserver.dispose();
      profitLossObserver = null;
    }
    // Profit/loss and ROI are shown as the strings produced by the view model, with no formatting
    // here.
    profitLossObserver = new DisposableObserver<String>() {
      @Override
      public void onNext(String pl) {
        tv_profit_loss.setText(pl);
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    };
    parentActivity.disposable.add(profitLossObserver);
    viewModel.profitLoss
        .asObservable()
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
      public void onNext(String roi) {
        tv_roi.setText(roi);
      }

      @Override
      public void onError(Throwable e) {

      }

      @Override
      public void onComplete() {

      }
    };
    parentActivity.disposable.add(ROIObserver);
    viewModel.ROI
        .asObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(ROIObserver);
  }


  // Choose symbol dialog callbacks.
  @Override
  public void onDialogCloseClick(DialogFragment frag) {
    // The symbol dialog's close action just dismisses it and keeps the current symbol and quotes.
    frag.dismiss();
  }


  // Choose symbol dialog callbacks.
  @Override
  public void onSymbolSelected(DialogFragment frag, Symbol symbol) {
    // Quotes for the old symbol are stopped and prices cleared before the new request. The new
    // symbol comes back through symbolObserver, which calls handleSymbolUpdate to re-subscribe and
    // restart quotes, and then ends the loading started here.
    frag.dismiss();
    parentActivity.clearPrices();
    viewModel.stopFakeQuote();

    parentActivity.getViewModel().fireLightningOrderOptionsSymbol(symbol);
    parentActivity.startLoading();
  }


  @Override
  public void onDialogCloseClick(ChooseAccountDialog dialog) {
    // Overload for the account dialog, told apart by parameter type from the symbol dialog's close
    // callback.
    dialog.dismiss();
  }


  @Override
  public void onAccountSelected(ChooseAccountDialog dialog, String account) {
    dialog.dismiss();
    // The new account flows through accountObserver, which updates the label and the activity's
    // view model.
    viewModel.account.setValue(account);
  }
}
