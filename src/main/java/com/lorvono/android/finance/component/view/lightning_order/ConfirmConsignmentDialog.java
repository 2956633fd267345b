/*
 * Shows a confirmation dialog with a title, a list of key/value rows built from the arguments, and
 * close and confirm buttons. newInstance turns the caller's "pairs" list into two parallel
 * CharSequence lists in the same Bundle before attaching it as arguments. onCreateDialog then
 * inflates the layout, finds the views, adds one row per key, wires clicks and applies colors, in
 * that order. Button clicks go to the listener, which receives this fragment.
 */
package com.lorvono.android.finance.component.view.lightning_order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.lorvono.android.finance.component.BaseDialogFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.utils.InterfaceUtil;

import java.util.ArrayList;

public class ConfirmConsignmentDialog extends BaseDialogFragment implements View.OnClickListener{
    private String TAG = "ConfirmConsignmentDialog";

    private InterfaceUtil.OnConfirmDialogListener mListener;
    private TextView tv_title,tv_close,tv_confirm;
    private LinearLayout view_content;

    public ConfirmConsignmentDialog(){};
    public static ConfirmConsignmentDialog newInstance(Bundle data, InterfaceUtil.OnConfirmDialogListener listener){
        ConfirmConsignmentDialog dialog = new ConfirmConsignmentDialog();
        // The caller's Bundle is changed in place and becomes the fragment's arguments. Each
        // pair's first and second values must be CharSequence, or the casts in toParcelablePairs
        // throw.
        @SuppressWarnings("unchecked") ArrayList<Pair> pairs = (ArrayList<Pair>) data.getSerializable("pairs");
        if (pairs != null) {
            toParcelablePairs(data, pairs);
        }
        dialog.setArguments(data);
        dialog.setConfirmDialogListener(listener);
        return dialog;
    }
    public void setConfirmDialogListener(InterfaceUtil.OnConfirmDialogListener listener){
        this.mListener = listener;
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View view = getActivity().getLayoutInflater().inflate(R.layout.wls_dialog_confirm_consignment, null);
        findViews(view);
        initViews();
        setListener();
        // Must run after initViews, because setCellTheme only colors rows already added to
        // view_content.
        setTheme();
        return new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
    }

    private void findViews(View view){
        tv_title = view.findViewById(R.id.tv_title);
        tv_close = view.findViewById(R.id.tv_close);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        view_content = view.findViewById(R.id.view_content);
    }

    /**
     * Requires "pair_keys" and "pair_values" in the arguments, which newInstance makes from
     * "pairs". A missing list makes the loop throw.
     */
    private void initViews() {
        tv_title.setText(getArguments().getString("title"));
        //列表内容
        ArrayList<CharSequence> keys = getArguments().getCharSequenceArrayList("pair_keys");
        ArrayList<CharSequence> values = getArguments().getCharSequenceArrayList("pair_values");
        // Both lists come from the same loop in toParcelablePairs, so they have equal length.
        // Three pairs give three rows, in list order.
        for (int i = 0; i < keys.size(); i++){
            // The row is inflated without a parent, so its size is set when it is added below.
            View child = LayoutInflater.from(mContext).inflate(R.layout.wls_cell_pair,null);
            TextView tv_key = child.findViewById(R.id.tv_key);
            TextView tv_value = child.findViewById(R.id.tv_value);

            tv_key.setText(keys.get(i));
            tv_value.setText(values.get(i));

            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: each row spans the width and is as tall
            // as its text.
            view_content.addView(child,new LinearLayout.LayoutParams(-1, -2));
        }
    }

    /**
     * Replaces "pairs" in the arguments with two CharSequence lists that can be saved with the
     * fragment state.
     */
    private static void toParcelablePairs(Bundle args, ArrayList<Pair> pairs) {
        ArrayList<CharSequence> keys = new ArrayList<>();
        ArrayList<CharSequence> values = new ArrayList<>();
        for (Pair pair : pairs) {
            keys.add((CharSequence) pair.first);
            values.add((CharSequence) pair.second);
        }
        // initViews reads only "pair_keys" and "pair_values", so "pairs" is not needed after
        // conversion.
        args.remove("pairs");
        args.putCharSequenceArrayList("pair_keys", keys);
        args.putCharSequenceArrayList("pair_values", values);
    }
    private void setListener() {
        tv_close.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // onClick does not dismiss the dialog itself. With no listener set, both buttons do
        // nothing.
        int id = v.getId();
        if (id == R.id.tv_close) {
            if (mListener != null) mListener.onDialogCloseClick(this);
        } else if (id == R.id.tv_confirm) {
            if (mListener != null) mListener.onDialogConfirmClick(this);
        }
    }
    private void setTheme() {
        setButtonsTextColor();
        setCellTheme();
    }

    private void setButtonsTextColor() {
        // getInt returns 0 for a missing key, and color 0 is fully transparent, so the title and
        // both buttons would vanish.
        int textColor = getArguments().getInt("confirm_dialog_text_color_title");
        tv_title.setTextColor(textColor);
        tv_close.setTextColor(textColor);
        tv_confirm.setTextColor(textColor);
    }
    private void setCellTheme() {
        // The same 0 default applies here, which gives transparent row text and background.
        int textColor = getArguments().getInt("confirm_dialog_text_color_cell");
        int backgroundColor = getArguments().getInt("confirm_dialog_cell_color");

        for (int i = 0 ; i < view_content.getChildCount() ; i++){
            // Each child is a wls_cell_pair row added by initViews, so it holds view_container,
            // tv_key and tv_value.
            View child = view_content.getChildAt(i);
            View view = child.findViewById(R.id.view_container);
            TextView tv_key = child.findViewById(R.id.tv_key);
            TextView tv_value = child.findViewById(R.id.tv_value);
            view.setBackgroundColor(backgroundColor);
            tv_key.setTextColor(textColor);
            tv_value.setTextColor(textColor);
        }
    }
}
