/*
 * Hosts a three-tab order screen: a radio group switches the upper info container between
 * securities, futures and options fragments, while a prices fragment stays in the lower list
 * container. onCreate builds the view model and symbol data, finds views, applies the chosen theme
 * to its own views, and fills one Bundle per fragment with theme values and symbol data before
 * creating all four fragments once. Each tab switch first clears the prices fragment, then loads
 * the matching fragment and writes that tab's label into the view model's type field. The order in
 * onCreate matters: views must be found before setTheme touches them, and the futures bundle is
 * copied only after the securities bundle is filled.
 */
package com.lorvono.android.finance.component.page;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lorvono.android.finance.component.LoadingActivity;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.fake.FakeData;
import com.lorvono.android.finance.component.model.OptionGroup;
import com.lorvono.android.finance.component.model.SymbolGroup;
import com.lorvono.android.finance.component.view.lightning_order.FuturesFragment;
import com.lorvono.android.finance.component.view.lightning_order.OptionsFragment;
import com.lorvono.android.finance.component.view.lightning_order.PricesFragment;
import com.lorvono.android.finance.component.view.lightning_order.SecuritiesFragment;
import com.lorvono.android.finance.component.vm.LightningOrderViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;

public class LightningOrderActivity extends LoadingActivity implements View.OnClickListener{
    /**
     * Set to the activity itself in onCreate and used as the Context for every ContextCompat
     * drawable and colour lookup in setTheme and for the settings toast.
     */
    private Context mContext;
    /**
     * Public and created in onCreate, so code holding the activity can add subscriptions here;
     * onDestroy clears it, which disposes everything added so far but leaves the container usable.
     */
    public CompositeDisposable disposable;
    private LightningOrderViewModel viewModel;
    /**
     * Exposes the view model whose type value onCreate and the radio listener set to the current
     * tab's label, so code holding the activity can read or observe it.
     */
    public LightningOrderViewModel getViewModel() {
        return viewModel;
    }

    private View view_top;
    private View btn_setting;
    private RadioGroup radioGroup;
    private RadioButton radio_0;
    private RadioButton radio_1;
    private RadioButton radio_2;
    /**
     * Selects the branch in setTheme. The constructor sets "black", and onCreate replaces it with
     * the "theme" intent extra when one is present. Only "black" and "white" are matched; any
     * other value leaves the views at their layout defaults and the bundles without theme keys.
     */
    private String theme;

    /**
     * Symbol data built in onCreate from the FakeData generators and placed in the fragment
     * bundles under "symbols" (securities and futures) and "optionGroups" (options).
     */
    private HashMap<String, ArrayList<SymbolGroup>> securitiesSymbols;
    private ArrayList<SymbolGroup> futuresSymbols;
    private ArrayList<OptionGroup> optionGroups;

    /**
     * All four fragments are created once in onCreate and reused: each tab switch passes the same
     * instance to loadRootFragment rather than building a new one.
     */
    private PricesFragment pricesFragment;
    private SecuritiesFragment securitiesFragment;
    private FuturesFragment futuresFragment;
    private OptionsFragment optionsFragment;

    /**
     * Sets the default theme before onCreate runs, so a missing intent extra still yields the
     * black styling.
     */
    public LightningOrderActivity(){
        theme = "black";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order below is required. setContentView must precede findViews, and findViews
        // must precede setTheme, because setTheme sets backgrounds on view_top, radioGroup and the
        // three radio buttons and would fail on null fields otherwise.
        super.onCreate(savedInstanceState);
        mContext = this;
        disposable = new CompositeDisposable();
        viewModel = new LightningOrderViewModel();
        securitiesSymbols = FakeData.genSecuritiesSymbolGroups();
        futuresSymbols = FakeData.genFuturesSymbolGroups();
        optionGroups = FakeData.genOptionsGroups();

        // Only a non-null extra replaces the default; any non-null string is accepted as is,
        // including ones setTheme does not match.
        if(getIntent().getStringExtra("theme") != null){
            theme = getIntent().getStringExtra("theme");
        }

        setContentView(R.layout.wls_activity_lightning_order);

        findViews();
        // The radio listener is registered here, before the fragments exist, so clearPrices guards
        // against a null pricesFragment.
        setListener();

        Bundle securitiesFragmentBundle = new Bundle();
        Bundle futuresFragmentBundle = new Bundle();
        Bundle optionsFragmentBundle = new Bundle();

        Bundle pricesFragmentBundle = new Bundle();

        // Fills the securities, options and prices bundles and styles the activity's own views;
        // the futures bundle passed here is replaced on the next step.
        setTheme(securitiesFragmentBundle, futuresFragmentBundle, optionsFragmentBundle, pricesFragmentBundle);

        // Futures use the same theme values as securities
        futuresFragmentBundle = (Bundle) securitiesFragmentBundle.clone();

        // Symbols go in only after the clone, so the futures bundle receives its own list under
        // "symbols" and the securities map is never copied into it. If the clone were done before
        // setTheme, the futures fragment would get no theme keys at all.
        securitiesFragmentBundle.putSerializable("symbols", securitiesSymbols);
        futuresFragmentBundle.putSerializable("symbols", futuresSymbols);
        optionsFragmentBundle.putSerializable("optionGroups", optionGroups);

        // Each fragment gets its bundle through its newInstance factory; the keys put above are
        // the contract those fragments read.
        pricesFragment = PricesFragment.newInstance(pricesFragmentBundle);
        securitiesFragment = SecuritiesFragment.newInstance(securitiesFragmentBundle);
        futuresFragment = FuturesFragment.newInstance(futuresFragmentBundle);
        optionsFragment = OptionsFragment.newInstance(optionsFragmentBundle);

        // The securities tab is shown first, and the view model's type is set to the same label
        // the radio_0 branch uses, so the startup state matches a radio_0 selection.
        loadRootFragment(R.id.info_container, securitiesFragment, false, false);
        viewModel.type.setValue("證券");

        // The prices fragment is loaded once into the separate list container and is not swapped
        // on tab changes; only its contents are cleared.
        loadRootFragment(R.id.list_container, pricesFragment, false, false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing after super.onDestroy disposes any subscriptions still held so none outlive the
        // activity.
        disposable.clear();
    }

    /**
     * Must run after setContentView, since findViewById searches the content view set there; the
     * casts assume those ids are a RadioGroup and RadioButtons in the layout.
     */
    private void findViews(){
        view_top = findViewById(R.id.view_top);
        btn_setting = findViewById(R.id.btn_setting);
        radioGroup = (RadioGroup)findViewById(R.id.radio_group);
        radio_0 = (RadioButton)findViewById(R.id.radio_0);
        radio_1 = (RadioButton)findViewById(R.id.radio_1);
        radio_2 = (RadioButton)findViewById(R.id.radio_2);
    }
    /**
     * The activity handles btn_setting clicks itself through onClick, while tab changes go to an
     * anonymous listener.
     */
    private void setListener(){
        btn_setting.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch runs the same three steps in order: clear the prices list so rows
                // from the previous tab don't remain, load that tab's fragment into
                // info_container, then publish the tab label through viewModel.type. A checkedId
                // matching none of the three ids, such as -1 when the group is cleared, changes
                // nothing.
                if(checkedId == R.id.radio_0){
                    clearPrices();
                    loadRootFragment(R.id.info_container, securitiesFragment, false, false);
                    viewModel.type.setValue("證券");
                } else if (checkedId == R.id.radio_1) {
                    clearPrices();
                    loadRootFragment(R.id.info_container, futuresFragment, false, false);
                    viewModel.type.setValue("期貨");
                } else if(checkedId == R.id.radio_2){
                    clearPrices();
                    loadRootFragment(R.id.info_container, optionsFragment, false, false);
                    viewModel.type.setValue("選擇權");
                }
            }
        });
    }

    // bundleFutures is not filled here; the futures bundle is cloned from bundleSecurities afterwards
    private void setTheme(Bundle bundleSecurities, Bundle bundleFutures, Bundle bundleOption, Bundle bundlePrice){
        // A single theme branch runs. Bundle keys hold two kinds of int: resource ids from
        // R.drawable or R.color, and packed ARGB colours from Color.parseColor or Color.rgb. The
        // reading fragment must treat each key as the kind stored here; for example
        // "text_color_radio" holds a colour resource id, while "text_color_main" holds a ready
        // colour value.
        if(theme.equals("black")){
            // ContextCompat loads these resources for mContext; the three radio buttons get left,
            // center and right backgrounds so the group looks like one segmented control.
            view_top.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wls_black_theme_view_top_lightning_order));
            radioGroup.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wls_black_theme_radio_group_background_lightning_order_category));
            radio_0.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wls_black_theme_radio_background_lightning_order_category_left));
            radio_1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wls_black_theme_radio_background_lightning_order_category_center));
            radio_2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wls_black_theme_radio_background_lightning_order_category_right));
            // A ColorStateList, not a single colour, lets the text colour follow the checked state
            // of each radio button.
            radio_0.setTextColor(ContextCompat.getColorStateList(mContext, R.color.wls_black_theme_lightning_order_radio_text_color));
            radio_1.setTextColor(ContextCompat.getColorStateList(mContext, R.color.wls_black_theme_lightning_order_radio_text_color));
            radio_2.setTextColor(ContextCompat.getColorStateList(mContext, R.color.wls_black_theme_lightning_order_radio_text_color));

            // The securities bundle is also the source of the futures bundle, so every key written
            // to bundleSecurities here reaches the futures fragment as well.
            bundleSecurities.putInt("background_round", R.drawable.wls_black_theme_background_lightning_order_parameters);
            bundleSecurities.putInt("background_radio", R.drawable.wls_black_theme_lightning_order_main_radio_background);
            bundleSecurities.putInt("background_plus", R.drawable.wls_black_theme_radio_background_lightning_order_category_right_checked);
            bundleSecurities.putInt("background_minus", R.drawable.wls_black_theme_radio_background_lightning_order_category_left_checked);
            bundleSecurities.putInt("background_button", R.drawable.wls_black_theme_lightning_order_main_radio_background_checked);
            bundleSecurities.putInt("background_radio_group", R.drawable.wls_black_theme_radio_group_background_choose_company);

            bundleSecurities.putInt("icon_checkbox", R.drawable.wls_black_theme_round_radio_icon);
            bundleSecurities.putInt("icon_search", R.drawable.ic_action_search);

            // Color.parseColor on "#RRGGBB" adds a fully opaque alpha, so "#FFFFFF" becomes
            // 0xFFFFFFFF, which as a signed int is -1.
            bundleSecurities.putInt("text_color_main", Color.parseColor("#FFFFFF"));
            bundleSecurities.putInt("text_color_sub", Color.parseColor("#FFFFFF"));
            bundleSecurities.putInt("text_color_radio", R.color.wls_black_theme_lightning_order_radio_text_color);
            bundleSecurities.putInt("text_color_column", Color.parseColor("#27B0E0"));

            bundleSecurities.putInt("table_color", Color.parseColor("#27B0E0"));

            bundleSecurities.putInt("dialog_search_background", R.drawable.wls_black_theme_lightning_order_securities_dialog_search);
            bundleSecurities.putInt("dialog_edit_text_color", Color.parseColor("#FFFFFF"));
            bundleSecurities.putInt("dialog_text_color", Color.parseColor("#000000"));
            bundleSecurities.putInt("dialog_text_color_title", Color.parseColor("#27B0E0"));
            bundleSecurities.putInt("dialog_text_color_highlight", Color.parseColor("#CC0000"));
            bundleSecurities.putInt("dialog_table_column_background", Color.parseColor("#E6E6E6"));
            bundleSecurities.putInt("dialog_table_border_color", Color.parseColor("#27B0E0"));
            bundleSecurities.putInt("dialog_info_alert", R.drawable.ic_alert);
            bundleSecurities.putInt("dialog_radio_left_background", R.drawable.wls_black_theme_radio_background_choose_company_left);
            bundleSecurities.putInt("dialog_radio_right_background", R.drawable.wls_black_theme_radio_background_choose_company_right);
            bundleSecurities.putInt("dialog_radio_text_color", R.color.wls_black_theme_radio_text_color_choose_company);
            bundleSecurities.putInt("dialog_group_name_background", R.drawable.wls_black_theme_cell_background_company_group);
            bundleSecurities.putInt("dialog_group_name_text_color", R.color.wls_black_white_theme_cell_text_color_company_group);
            bundleSecurities.putInt("dialog_stop_search_background", R.drawable.wls_black_white_theme_background_close);

            // The options bundle reuses the same key names as the securities bundle for shared
            // styling, so both fragments can read them the same way, and it adds the
            // option-chooser keys below.
            bundleOption.putInt("background_round", R.drawable.wls_black_theme_background_lightning_order_parameters);
            bundleOption.putInt("background_radio", R.drawable.wls_black_theme_lightning_order_main_radio_background);
            bundleOption.putInt("background_plus", R.drawable.wls_black_theme_radio_background_lightning_order_category_right_checked);
            bundleOption.putInt("background_minus", R.drawable.wls_black_theme_radio_background_lightning_order_category_left_checked);
            bundleOption.putInt("background_button", R.drawable.wls_black_theme_lightning_order_main_radio_background_checked);
            bundleOption.putInt("background_radio_group", R.drawable.wls_black_theme_radio_group_background_choose_company);

            bundleOption.putInt("icon_checkbox", R.drawable.wls_black_theme_round_radio_icon);
            bundleOption.putInt("icon_search", R.drawable.ic_action_search);

            bundleOption.putInt("text_color_main", Color.parseColor("#FFFFFF"));
            bundleOption.putInt("text_color_sub", Color.parseColor("#FFFFFF"));
            bundleOption.putInt("text_color_radio", R.color.wls_black_theme_lightning_order_radio_text_color);
            bundleOption.putInt("text_color_column", Color.parseColor("#27B0E0"));

            bundleOption.putInt("table_color", Color.parseColor("#27B0E0"));

            bundleOption.putInt("dialog_search_background", R.drawable.wls_black_theme_lightning_order_securities_dialog_search);
            bundleOption.putInt("dialog_edit_text_color", Color.parseColor("#FFFFFF"));
            bundleOption.putInt("dialog_text_color", Color.parseColor("#000000"));
            bundleOption.putInt("dialog_text_color_title", Color.parseColor("#27B0E0"));
            bundleOption.putInt("dialog_group_name_background", R.drawable.wls_black_theme_cell_background_company_group);
            bundleOption.putInt("dialog_group_name_text_color", R.color.wls_black_white_theme_cell_text_color_company_group);
            // Options
            bundleOption.putInt("dialog_choose_option_text_color", Color.parseColor("#000000"));
            // These keys appear only in the options bundle; securities and futures bundles do not
            // carry them.
            bundleOption.putInt("dialog_choose_option_background", Color.parseColor("#D5D5D5"));
            bundleOption.putInt("dialog_choose_option_call_title_background", Color.parseColor("#FF6464"));
            bundleOption.putInt("dialog_choose_option_put_title_background", Color.parseColor("#63E05A"));
            bundleOption.putInt("dialog_choose_option_call_put_title_text_color", Color.parseColor("#FFFFFF"));
            bundleOption.putInt("dialog_choose_option_square_background", Color.parseColor("#D5D5D5"));
            bundleOption.putInt("dialog_choose_option_call_square_background_pressed", Color.parseColor("#FF413B"));
            bundleOption.putInt("dialog_choose_option_put_square_background_pressed", Color.parseColor("#4ED346"));

            // Prices bundle keys are independent of the others; "text_color_main" is reused as a
            // key name but lives in a separate bundle, so it carries no value into the other
            // fragments.
            bundlePrice.putInt("background_color_list", Color.parseColor("#141419"));
            bundlePrice.putInt("background_color_list_header_footer", Color.parseColor("#222C36"));
            bundlePrice.putInt("background_color_long", Color.parseColor("#FF413B"));
            bundlePrice.putInt("background_color_short", Color.parseColor("#4ED346"));

            bundlePrice.putInt("text_color_main", Color.parseColor("#FFFFFF"));

            bundlePrice.putInt("background_btn_center", R.drawable.wls_black_theme_center_round_background);
            bundlePrice.putInt("background_btn_long", R.drawable.wls_black_theme_long_round_background);
            bundlePrice.putInt("background_btn_short", R.drawable.wls_black_theme_short_round_background);

            bundlePrice.putInt("cell_underline_color", Color.parseColor("#222222"));
            bundlePrice.putInt("cell_text_color_sub", Color.parseColor("#FFFFFF"));
            bundlePrice.putInt("cell_text_color_strike", Color.parseColor("#FFE810"));
            bundlePrice.putInt("cell_background_color_price", Color.parseColor("#222C36"));
            bundlePrice.putInt("cell_background_color_bid_top5", Color.parseColor("#EF1D1D"));
            bundlePrice.putInt("cell_background_color_ask_top5", Color.parseColor("#36B22D"));
            bundlePrice.putInt("cell_background_delete_button", R.drawable.wls_black_theme_delete_round_background);

            bundlePrice.putInt("confirm_dialog_text_color_title", Color.parseColor("#27B0E0"));
            bundlePrice.putInt("confirm_dialog_text_color_cell", Color.parseColor("#FFFFFF"));
            bundlePrice.putInt("confirm_dialog_underline_color", Color.parseColor("#FFFFFF"));
            bundlePrice.putInt("confirm_dialog_cell_color_buy", Color.parseColor("#FF413B"));
            bundlePrice.putInt("confirm_dialog_cell_color_sell", Color.parseColor("#4ED346"));
            // Color.rgb(153, 153, 153) packs opaque grey as 0xFF999999, the same value parseColor
            // would give for "#999999"; this key is set identically in both branches.
            bundlePrice.putInt("confirm_dialog_cell_color_delete", Color.rgb(153, 153, 153));

        } else if (theme.equals("white")) {
            view_top.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wls_white_theme_view_top_lightning_order));
            radioGroup.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wls_white_theme_radio_group_background_lightning_order_category));
            radio_0.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wls_white_theme_radio_background_lightning_order_category_left));
            radio_1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wls_white_theme_radio_background_lightning_order_category_center));
            radio_2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.wls_white_theme_radio_background_lightning_order_category_right));
            radio_0.setTextColor(ContextCompat.getColorStateList(mContext, R.color.wls_white_theme_lightning_order_radio_text_color));
            radio_1.setTextColor(ContextCompat.getColorStateList(mContext, R.color.wls_white_theme_lightning_order_radio_text_color));
            radio_2.setTextColor(ContextCompat.getColorStateList(mContext, R.color.wls_white_theme_lightning_order_radio_text_color));

            bundleSecurities.putInt("background_round", R.drawable.wls_white_theme_background_lightning_order_parameters);
            bundleSecurities.putInt("background_radio", R.drawable.wls_white_theme_lightning_order_main_radio_background);
            bundleSecurities.putInt("background_plus", R.drawable.wls_white_theme_radio_background_lightning_order_category_right_checked);
            bundleSecurities.putInt("background_minus", R.drawable.wls_white_theme_radio_background_lightning_order_category_left_checked);
            bundleSecurities.putInt("background_button", R.drawable.wls_white_theme_lightning_order_main_radio_background_checked);
            bundleSecurities.putInt("background_radio_group", R.drawable.wls_white_theme_radio_group_background_choose_company);

            bundleSecurities.putInt("icon_checkbox", R.drawable.wls_white_theme_lightning_order_round_radio_background);
            bundleSecurities.putInt("icon_search", R.drawable.ic_action_search);

            bundleSecurities.putInt("text_color_main", Color.parseColor("#FFFFFF"));
            bundleSecurities.putInt("text_color_sub", Color.parseColor("#000000"));
            bundleSecurities.putInt("text_color_radio", R.color.wls_white_theme_lightning_order_radio_text_color);
            bundleSecurities.putInt("text_color_column", Color.parseColor("#FFFFFF"));

            bundleSecurities.putInt("table_color", Color.parseColor("#FFFFFF"));

            bundleSecurities.putInt("dialog_search_background", R.drawable.wls_background_round_corner_4dp_333333);
            bundleSecurities.putInt("dialog_edit_text_color", Color.parseColor("#FFFFFF"));
            bundleSecurities.putInt("dialog_text_color", Color.parseColor("#000000"));
            bundleSecurities.putInt("dialog_text_color_title", Color.parseColor("#F55759"));
            bundleSecurities.putInt("dialog_text_color_highlight", Color.parseColor("#CC0000"));
            bundleSecurities.putInt("dialog_table_column_background", Color.parseColor("#E6E6E6"));
            bundleSecurities.putInt("dialog_table_border_color", Color.parseColor("#333333"));
            bundleSecurities.putInt("dialog_info_alert", R.drawable.ic_alert);
            bundleSecurities.putInt("dialog_radio_left_background", R.drawable.wls_white_theme_radio_background_choose_company_left);
            bundleSecurities.putInt("dialog_radio_right_background", R.drawable.wls_white_theme_radio_background_choose_company_right);
            bundleSecurities.putInt("dialog_radio_text_color", R.color.wls_white_theme_radio_text_color_choose_company);
            bundleSecurities.putInt("dialog_group_name_background", R.drawable.wls_white_theme_cell_background_company_group);
            bundleSecurities.putInt("dialog_group_name_text_color", R.color.wls_black_white_theme_cell_text_color_company_group);
            bundleSecurities.putInt("dialog_stop_search_background", R.drawable.wls_black_white_theme_background_close);

            bundleOption.putInt("background_round", R.drawable.wls_white_theme_background_lightning_order_parameters);
            bundleOption.putInt("background_radio", R.drawable.wls_white_theme_lightning_order_main_radio_background);
            bundleOption.putInt("background_plus", R.drawable.wls_white_theme_radio_background_lightning_order_category_right_checked);
            bundleOption.putInt("background_minus", R.drawable.wls_white_theme_radio_background_lightning_order_category_left_checked);
            bundleOption.putInt("background_button", R.drawable.wls_white_theme_lightning_order_main_radio_background_checked);
            bundleOption.putInt("background_radio_group", R.drawable.wls_white_theme_radio_group_background_choose_company);

            bundleOption.putInt("icon_checkbox", R.drawable.wls_white_theme_lightning_order_round_radio_background);
            bundleOption.putInt("icon_search", R.drawable.ic_action_search);

            bundleOption.putInt("text_color_main", Color.parseColor("#FFFFFF"));
            bundleOption.putInt("text_color_sub", Color.parseColor("#000000"));
            bundleOption.putInt("text_color_radio", R.color.wls_white_theme_lightning_order_radio_text_color);
            bundleOption.putInt("text_color_column", Color.parseColor("#FFFFFF"));

            bundleOption.putInt("table_color", Color.parseColor("#FFFFFF"));

            // In this branch the options bundle carries fewer dialog keys than in the black
            // branch: "dialog_search_background" and "dialog_edit_text_color" are not put, so an
            // options fragment reading them gets whatever its own default lookup returns.
            bundleOption.putInt("dialog_text_color", Color.parseColor("#000000"));
            bundleOption.putInt("dialog_text_color_title", Color.parseColor("#F55759"));
            bundleOption.putInt("dialog_group_name_background", R.drawable.wls_white_theme_cell_background_company_group);
            bundleOption.putInt("dialog_group_name_text_color", R.color.wls_black_white_theme_cell_text_color_company_group);
            //Options
            bundleOption.putInt("dialog_choose_option_text_color", Color.parseColor("#000000"));
            bundleOption.putInt("dialog_choose_option_background", Color.parseColor("#D5D5D5"));
            bundleOption.putInt("dialog_choose_option_call_title_background", Color.parseColor("#DE396F"));
            bundleOption.putInt("dialog_choose_option_put_title_background", Color.parseColor("#158915"));
            bundleOption.putInt("dialog_choose_option_call_put_title_text_color", Color.parseColor("#FFFFFF"));
            bundleOption.putInt("dialog_choose_option_square_background", Color.parseColor("#D5D5D5"));
            bundleOption.putInt("dialog_choose_option_call_square_background_pressed", Color.parseColor("#DE396F"));
            bundleOption.putInt("dialog_choose_option_put_square_background_pressed", Color.parseColor("#158915"));


            // Unlike the black branch, the list background here is white while "text_color_main"
            // stays white, and "cell_text_color_sub" switches to black for the cells.
            bundlePrice.putInt("background_color_list", Color.parseColor("#FFFFFF"));
            bundlePrice.putInt("background_color_list_header_footer", Color.parseColor("#333333"));
            bundlePrice.putInt("background_color_long", Color.parseColor("#AF235C"));
            bundlePrice.putInt("background_color_short", Color.parseColor("#17A617"));

            bundlePrice.putInt("text_color_main", Color.parseColor("#FFFFFF"));

            bundlePrice.putInt("background_btn_center", R.drawable.wls_white_theme_center_round_background);
            bundlePrice.putInt("background_btn_long", R.drawable.wls_white_theme_long_round_background);
            bundlePrice.putInt("background_btn_short", R.drawable.wls_white_theme_short_round_background);

            bundlePrice.putInt("cell_underline_color", Color.parseColor("#EEEEEE"));
            bundlePrice.putInt("cell_text_color_sub", Color.parseColor("#000000"));
            bundlePrice.putInt("cell_text_color_strike", Color.parseColor("#0BD1FF"));
            bundlePrice.putInt("cell_background_color_price", Color.parseColor("#182F3D"));
            bundlePrice.putInt("cell_background_color_bid_top5", Color.parseColor("#DE396F"));
            bundlePrice.putInt("cell_background_color_ask_top5", Color.parseColor("#158915"));
            bundlePrice.putInt("cell_background_delete_button", R.drawable.wls_white_theme_delete_round_background);

            bundlePrice.putInt("confirm_dialog_text_color_title", Color.parseColor("#000000"));
            bundlePrice.putInt("confirm_dialog_text_color_cell", Color.parseColor("#FFFFFF"));
            bundlePrice.putInt("confirm_dialog_underline_color", Color.parseColor("#FFFFFF"));
            bundlePrice.putInt("confirm_dialog_cell_color_buy", Color.parseColor("#AF235C"));
            bundlePrice.putInt("confirm_dialog_cell_color_sell", Color.parseColor("#17A617"));
            bundlePrice.putInt("confirm_dialog_cell_color_delete", Color.rgb(153, 153, 153));
        }
    }

    @Override
    public void onClick(View v) {
        // The only click source registered with this listener is btn_setting; it shows a short
        // toast and nothing else.
        if(v.getId() == R.id.btn_setting){
            Toast.makeText(mContext, "設定", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Public so code holding the activity can empty the prices list as well. The null check covers
     * calls made before onCreate has created the fragment.
     */
    public void clearPrices(){
        if(pricesFragment != null){
            pricesFragment.clear();
        }
    }

}
