/*
 * Shows a symbol screen with a pager of symbols above a symbol list, both styled by a black or
 * white theme read from the launching intent. onCreate colours the two containers in code and
 * builds one bundle for each of two fragments, holding generated symbols plus theme drawable,
 * layout and colour ids. The list fragment reports taps through onClick, which stores the tapped
 * code and shows a bottom sheet whose buttons look that code up in the list symbols and show a
 * toast. A main-looper task posted on resume starts one quote updater for each pager and list
 * symbol, at most once per activity instance.
 */
package com.lorvono.android.finance.component.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.fake.FakeData;
import com.lorvono.android.finance.component.fake.FakeUpdateQuote;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.temp.TempSupportActivity;
import com.lorvono.android.finance.component.utils.InterfaceUtil;
import com.lorvono.android.finance.component.view.symbols.SymbolListFragment;
import com.lorvono.android.finance.component.view.symbols.SymbolViewPagerFragment;

import java.util.ArrayList;

/**
 * Only the list fragment registers this activity as its click listener; the pager fragment gets no
 * callback here.
 */
public class SymbolsActivity
        extends TempSupportActivity
        implements InterfaceUtil.OnSymbolCellClick {

    private Context mContext;
    /**
     * Generated in onCreate and given quote updaters, but the bottom sheet buttons never search
     * this list.
     */
    private ArrayList<Symbol> pagerSymbols;
    /**
     * Searched by the bottom sheet buttons for the tapped code and fed to the quote updaters.
     */
    private ArrayList<Symbol> symbols;
    private Handler loop_handler;
    private BottomSheetDialog dialog;
    /**
     * Found in findViews and coloured by setTheme, so findViews has to run first.
     */
    private View container_root;
    private View container_view_pager;

    /**
     * Stays "black" when the intent has no theme extra; only "black" and "white" are matched
     * below.
     */
    private String theme = "black";
    private String clicked_symbol_code;
    /**
     * Lets fake_quote start the updaters only once, even though each resume posts it again.
     */
    private boolean quotes_started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (getIntent().getStringExtra("theme") != null){
            theme = getIntent().getStringExtra("theme");
        }
        loop_handler = new Handler(Looper.getMainLooper());
        // Both themes share this one layout; theme differences come from setTheme and the fragment
        // bundles instead.
        setContentView(R.layout.activity_symbols);
        findViews();

        Bundle pagerBundle = new Bundle();
        // setTheme both colours the containers and fills pagerBundle; the pager symbols are added
        // to the same bundle further down, before the fragment is created.
        setTheme(pagerBundle);

        // Runs after theme is resolved, since the sheet layout it inflates depends on it.
        initBottomSheet();

        symbols = FakeData.genSymbols();
        Bundle symbolBundle = new Bundle();
        symbolBundle.putSerializable("symbols", symbols);
        // The list fragment receives resource ids for its root and cell layouts and its text
        // colours, rather than inflated views or resolved colours.
        if (theme.equals("black")){
            symbolBundle.putInt("root_view_res", R.layout.wls_fragment_symbol_list);
            symbolBundle.putInt("cell_name_res", R.layout.wls_cell_symbol_name);
            symbolBundle.putInt("cell_view_res", R.layout.wls_cell_symbol);
            symbolBundle.putInt("symbol_text_color_normal", R.color.wls_black_theme_normal);
            symbolBundle.putInt("symbol_text_color_equal", R.color.wls_black_theme_equal);
            symbolBundle.putInt("symbol_text_color_up", R.color.wls_black_theme_up);
            symbolBundle.putInt("symbol_text_color_down", R.color.wls_black_theme_down);
        }
        else if (theme.equals("white")){
            symbolBundle.putInt("root_view_res", R.layout.wls_white_theme_fragment_symbol_list);
            symbolBundle.putInt("cell_name_res", R.layout.wls_white_theme_cell_symbol_name);
            symbolBundle.putInt("cell_view_res", R.layout.wls_white_theme_cell_symbol);
            symbolBundle.putInt("symbol_text_color_normal", R.color.wls_white_theme_normal);
            symbolBundle.putInt("symbol_text_color_equal", R.color.wls_white_theme_equal);
            symbolBundle.putInt("symbol_text_color_up", R.color.wls_white_theme_up);
            symbolBundle.putInt("symbol_text_color_down", R.color.wls_white_theme_down);
        }
        SymbolListFragment symbolFragment = SymbolListFragment.newInstance(symbolBundle);
        // Routes list cell taps to onClick, which is what opens the bottom sheet.
        symbolFragment.setOnCellClick(this);

        // Both symbol lists are set inside onCreate, before onResume can post fake_quote, which
        // reads both of them.
        pagerSymbols = FakeData.genPagerSymbols();
        pagerBundle.putSerializable("pager_symbols", pagerSymbols);
        SymbolViewPagerFragment pagerFragment = SymbolViewPagerFragment.newInstance(pagerBundle);

        loadRootFragment(R.id.fragment_symbol_pager, pagerFragment, false, false);
        loadRootFragment(R.id.fragment_symbol_list, symbolFragment, false, false);
    }

    private void findViews(){
        container_root = findViewById(R.id.container_root);
        container_view_pager = findViewById(R.id.container_view_pager);
    }

    /**
     * Sets container backgrounds directly, then writes the pager's cell drawables and text colours
     * into the bundle. In the white theme all three pager cell keys get the same drawable.
     */
    private void setTheme(Bundle bundle){
        if (theme.equals("black")){
            container_root.setBackgroundColor(Color.parseColor("#141419"));
            container_view_pager.setBackgroundColor(Color.parseColor("#121319"));
            bundle.putInt("view_pager_cell_normal", R.drawable.background_round_corner_equal);
            bundle.putInt("view_pager_cell_up", R.drawable.background_round_corner_up);
            bundle.putInt("view_pager_cell_down", R.drawable.background_round_corner_down);
            bundle.putInt("symbol_text_color_normal", R.color.wls_black_theme_normal);
            bundle.putInt("symbol_text_color_equal", R.color.wls_black_theme_equal);
            bundle.putInt("symbol_text_color_up", R.color.wls_black_theme_up);
            bundle.putInt("symbol_text_color_down", R.color.wls_black_theme_down);
        }
        else if (theme.equals("white")){
            container_root.setBackgroundColor(Color.parseColor("#FFFFFF"));
            container_view_pager.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.white_theme_background_view_pager));
            bundle.putInt("view_pager_cell_normal", R.drawable.white_theme_background_round_corner_normal);
            bundle.putInt("view_pager_cell_up", R.drawable.white_theme_background_round_corner_normal);
            bundle.putInt("view_pager_cell_down", R.drawable.white_theme_background_round_corner_normal);
            bundle.putInt("symbol_text_color_normal", R.color.wls_white_theme_normal);
            bundle.putInt("symbol_text_color_equal", R.color.wls_white_theme_equal);
            bundle.putInt("symbol_text_color_up", R.color.wls_white_theme_up);
            bundle.putInt("symbol_text_color_down", R.color.wls_white_theme_down);
        }
    }

    /**
     * Inflates the themed sheet layout into one dialog, reused for every tap; its buttons read
     * clicked_symbol_code at the moment they are pressed.
     */
    private void initBottomSheet(){
        LayoutInflater inflater;
        View view = null;
        if (theme.equals("black")){
            inflater = getLayoutInflater();
            view = inflater.inflate(R.layout.wls_black_theme_modal_bottomsheet, null);
        }
        else if (theme.equals("white")){
            inflater = getLayoutInflater();
            view = inflater.inflate(R.layout.wls_white_theme_modal_bottomsheet, null);
        }
        dialog = new BottomSheetDialog(mContext, R.style.tranparent_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Outside taps and the back key are turned off, so the close icon's handler is the user's
        // way to close the sheet.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        // With system dimming cleared, the translucent colour drawable set just above provides the
        // backdrop.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        View btn_lighting_order = view.findViewById(R.id.btn_lightning_order);
        btn_lighting_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans only the list symbols and stops at the first code match, so a code with no
                // match in symbols shows no toast.
                for (Symbol symbol : symbols){
                    if (symbol.code.equals(clicked_symbol_code)){
                        Toast.makeText(mContext, symbol.name + "閃電下單", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }
        });

        View btn_chart = view.findViewById(R.id.btn_chart);
        btn_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup as the lightning-order button; only the text added after the symbol
                // name differs.
                for (Symbol symbol : symbols){
                    if (symbol.code.equals(clicked_symbol_code)){
                        Toast.makeText(mContext, symbol.name + "技術線圖", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }
        });

        View btn_others = view.findViewById(R.id.btn_others);
        btn_others.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Symbol symbol : symbols){
                    if (symbol.code.equals(clicked_symbol_code)){
                        Toast.makeText(mContext, symbol.name + "其他功能", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }
        });

        View imgv_close = view.findViewById(R.id.imgv_close);
        imgv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays referenced by the field, so onClick can show it again after
                // this dismissal.
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted once per resume and removed in onPause. fake_quote does not repost itself, and
        // starts the quote updaters only on its first run.
        loop_handler.postDelayed(fake_quote, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (loop_handler != null){
            // Removes a fake_quote still pending when the activity pauses before its one-second
            // delay has passed.
            loop_handler.removeCallbacks(fake_quote);
        }
    }

    /**
     * Posted to the main-looper handler, so the flag check and the updater start calls all run on
     * the UI thread.
     */
    private Runnable fake_quote = new Runnable() {
        @Override
        public void run() {
            // Guarded by the flag, so resuming again after a pause does not start a second set of
            // updaters.
            if (quotes_started) return;
            quotes_started = true;
            for (Symbol symbol : pagerSymbols)
                new FakeUpdateQuote(symbol).start();
            for (Symbol symbol : symbols)
                new FakeUpdateQuote(symbol).start();
        }
    };

    @Override
    public void onClick(String symbolCode) {
        // The code is stored before the dialog shows, so the sheet buttons always act on the most
        // recent tap.
        this.clicked_symbol_code = symbolCode;
        if (this.dialog != null)
            this.dialog.show();
    }
}
