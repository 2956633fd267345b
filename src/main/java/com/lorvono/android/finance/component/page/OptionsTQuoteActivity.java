/*
 * Shows an options quote screen with call and put lists, styled by a black or white theme read
 * from the launching intent. onCreate builds a Bundle of generated call and put symbols plus theme
 * layout and colour ids and hands it to an OptionsTQuoteFragment. The fragment reports cell taps
 * through onCallClick and onPutClick, which record the tapped side and code that the bottom
 * sheet's buttons later use to find the symbol and show a toast. While resumed, a main-looper
 * handler runs two delayed tasks: one starts a quote updater for every symbol, at most once per
 * activity instance, and the other starts a timer that keeps asking the fragment to highlight a
 * random exercise price. onPause cancels the timer and removes any tasks still pending.
 */
package com.lorvono.android.finance.component.page;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.fake.FakeData;
import com.lorvono.android.finance.component.fake.FakeUpdateQuote;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.temp.TempSupportActivity;
import com.lorvono.android.finance.component.utils.InterfaceUtil;
import com.lorvono.android.finance.component.view.t_quotes.OptionsTQuoteFragment;

import java.util.ArrayList;

/**
 * Registered in onCreate as the fragment's option-cell listener, so taps in the fragment come back
 * here to open the bottom sheet.
 */
public class OptionsTQuoteActivity
        extends TempSupportActivity
        implements InterfaceUtil.OnOptionCellClick{

    private Context mContext;
    /**
     * Bound to the main looper, so the posted tasks, the CountDownTimer that loop_task creates and
     * the fragment updates that timer makes all run on the UI thread.
     */
    private Handler loop_handler;
    /**
     * Replaced on each loop_task run and cancelled and cleared in onPause, so at most one
     * highlight timer is ticking at a time.
     */
    private CountDownTimer quote_timer;
    /**
     * Built once in initBottomSheet and reused: each cell tap shows this same instance again.
     */
    private BottomSheetDialog dialog;
    private OptionsTQuoteFragment tQuoteFragment;

    /**
     * Generated once in onCreate and serialized into the fragment's bundle; the bottom sheet
     * lookups and the quote updaters also read these lists.
     */
    private ArrayList<Symbol> optionCallSymbols;
    private ArrayList<Symbol> optionPutSymbols;

    /**
     * Stays "black" when the intent has no theme extra; only "black" and "white" are matched
     * anywhere below.
     */
    private String theme = "black";
    /**
     * Written by onCallClick or onPutClick before the dialog shows, and read by the bottom sheet
     * buttons to find the tapped symbol.
     */
    private String clicked_symbol_code;
    /**
     * "C" makes the buttons search the call list; any other value searches the put list.
     */
    private String clicked_option_side;
    /**
     * Lets fake_quote start the updaters only once, even though onResume posts it again after
     * every pause.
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
        // The layout has to be set before the findViewById calls below, which look up the title
        // views inside whichever layout was chosen.
        if (theme.equals("black")){
            setContentView(R.layout.wls_black_theme_activity_options_t_quote);
        }
        else if (theme.equals("white")) {
            setContentView(R.layout.wls_white_theme_activity_options_t_quote);
        }

        TextView tvTitle = findViewById(R.id.toolbar_title);
        TextView tvDisplayName = findViewById(R.id.tv_symbol_display_name);
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvDisplayName.setText(getIntent().getStringExtra("display_name"));

        // Runs after theme is resolved, since the sheet layout it inflates depends on it.
        initBottomSheet();

        // Generated before the bundle is built because the bundle, the bottom sheet lookups and
        // fake_quote all use these two lists.
        optionCallSymbols = FakeData.genOptionCallSymbols();
        optionPutSymbols = FakeData.genOptionPutSymbols();

        Bundle bundle = new Bundle();
        bundle.putSerializable("call_symbols", optionCallSymbols);
        bundle.putSerializable("put_symbols", optionPutSymbols);

        // The fragment gets resource ids for its layouts and text colours rather than views or
        // resolved colours, so one fragment class serves both themes.
        if (theme.equals("black")){
            bundle.putInt("root_view_res", R.layout.wls_black_theme_fragment_option_t_quote);
            bundle.putInt("cell_call_res", R.layout.wls_black_theme_cell_option_call);
            bundle.putInt("cell_put_res", R.layout.wls_cell_symbol);
            bundle.putInt("symbol_text_color_normal", R.color.wls_black_theme_normal);
            bundle.putInt("symbol_text_color_equal", R.color.wls_black_theme_equal);
            bundle.putInt("symbol_text_color_up", R.color.wls_black_theme_up);
            bundle.putInt("symbol_text_color_down", R.color.wls_black_theme_down);
            bundle.putInt("exercise_price_text_color_normal", R.color.wls_black_theme_normal);
            bundle.putInt("exercise_price_text_color_highlight", R.color.wls_black_theme_exercise_price_highlight);
        }
        else if (theme.equals("white")){
            bundle.putInt("root_view_res", R.layout.wls_white_theme_fragment_option_t_quote);
            bundle.putInt("cell_call_res", R.layout.wls_white_theme_cell_option_call);
            bundle.putInt("cell_put_res", R.layout.wls_white_theme_cell_symbol);
            bundle.putInt("symbol_text_color_normal", R.color.wls_white_theme_normal);
            bundle.putInt("symbol_text_color_equal", R.color.wls_white_theme_equal);
            bundle.putInt("symbol_text_color_up", R.color.wls_white_theme_up);
            bundle.putInt("symbol_text_color_down", R.color.wls_white_theme_down);
            bundle.putInt("exercise_price_text_color_normal", R.color.wls_white_theme_normal);
            bundle.putInt("exercise_price_text_color_highlight", R.color.wls_white_theme_exercise_price_highlight);
        }

        tQuoteFragment = OptionsTQuoteFragment.newInstance(bundle);
        // Without this listener, taps in the fragment would never reach onCallClick or onPutClick
        // and the bottom sheet would never open.
        tQuoteFragment.setOnOptionCellClick(this);

        loadRootFragment(R.id.fragment_container, tQuoteFragment);
    }

    /**
     * Inflates the themed sheet layout into a single dialog and wires its buttons to read
     * clicked_option_side and clicked_symbol_code at the moment they are pressed, not when they
     * are created.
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
        // Outside taps and the back key are both turned off, so the close icon's handler is the
        // user's way to hide the sheet.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        // The dim flag is cleared, so the translucent colour drawable set just above provides the
        // backdrop instead of system dimming.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        View btn_lighting_order = view.findViewById(R.id.btn_lightning_order);
        btn_lighting_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The side picks which list to search. For example, after onPutClick with some
                // code, the side is "P", so only optionPutSymbols is scanned for that code.
                if (clicked_option_side.equals("C"))
                    order(optionCallSymbols);
                else
                    order(optionPutSymbols);
            }

            // Stops at the first symbol whose code matches; when none matches, nothing is shown.
            private void order(ArrayList<Symbol> symbols){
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
                if (clicked_option_side.equals("C"))
                    chart(optionCallSymbols);
                else
                    chart(optionPutSymbols);
            }

            // Same lookup as the lightning-order button; only the text added after the symbol name
            // differs.
            private void chart(ArrayList<Symbol> symbols){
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
                if (clicked_option_side.equals("C"))
                    other(optionCallSymbols);
                else
                    other(optionPutSymbols);
            }

            private void other(ArrayList<Symbol> symbols){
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
                // hide keeps the dialog instance in the field, so the next cell tap can show it
                // again.
                dialog.hide();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts both tasks once, and onPause removes them. Neither task reposts
        // itself, and fake_quote starts the quote updaters only on its first run.
        loop_handler.postDelayed(fake_quote, 1000);
        // loop_task runs first, at 500 ms. Because it rebuilds its timer on every run, each resume
        // starts a fresh 30-minute highlight window.
        loop_handler.postDelayed(loop_task, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling stops onTick from updating the fragment while the activity is not in front;
        // clearing the field lets loop_task skip the cancel on its next run.
        if (quote_timer != null){
            quote_timer.cancel();
            quote_timer = null;
        }
        if (loop_handler != null){
            // Covers a pause that arrives before the delays have passed, when neither task has run
            // yet.
            loop_handler.removeCallbacks(fake_quote);
            loop_handler.removeCallbacks(loop_task);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog window belongs to this activity, so it is dismissed before super.onDestroy
        // tears the activity down.
        if (dialog != null){
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private Runnable loop_task = new Runnable() {
        @Override
        public void run() {
            // Cancels any earlier timer so that running the task again never leaves two timers
            // ticking at once.
            if (quote_timer != null){
                quote_timer.cancel();
                quote_timer = null;
            }
            // Highlights a random exercise price every 1.5 seconds for 30 minutes
            quote_timer = new CountDownTimer(1800 * 1000, 1500){
                @Override
                public void onTick(long millisUntilFinished) {
                    // CountDownTimer calls onTick right after start, so the first highlight
                    // appears without waiting for the 1.5 s interval.
                    String exercisePrice = FakeData.genRandomHighlightExercisePrice();
                    tQuoteFragment.updateHighlightExercisePrice(exercisePrice);
                }

                @Override
                public void onFinish() {

                }
            };
            quote_timer.start();
        }
    };

    private Runnable fake_quote = new Runnable() {
        @Override
        public void run() {
            // The check and the set both run on the main looper, where this runnable is posted, so
            // two runs cannot both pass the check.
            if (quotes_started) return;
            quotes_started = true;
            // The updaters are started from a separate thread instead of directly inside the
            // handler callback.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (Symbol symbol : optionCallSymbols)
                        new FakeUpdateQuote(symbol).start();
                    for (Symbol symbol : optionPutSymbols)
                        new FakeUpdateQuote(symbol).start();
                }
            }).start();
        }
    };

    @Override
    public void onCallClick(String symbolCode) {
        // The side and code are stored before the finishing check, so they are updated even when
        // the dialog is not shown.
        clicked_option_side = "C";
        clicked_symbol_code = symbolCode;
        if (isFinishing()) return;
        if (this.dialog != null)
            this.dialog.show();
    }

    @Override
    public void onPutClick(String symbolCode) {
        clicked_option_side = "P";
        clicked_symbol_code = symbolCode;
        if (isFinishing()) return;
        if (this.dialog != null)
            this.dialog.show();
    }
}
