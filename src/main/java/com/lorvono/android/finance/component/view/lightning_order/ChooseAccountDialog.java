/*
 * Shows a dialog that lists account names from the "accounts" string array in its arguments and
 * reports either a tapped account or a tap on the close label to a ChooseAccountDialogListener.
 * onCreateDialog inflates the layout, then runs findViews, initViews, setListener and setTheme in
 * that order, since initViews builds the adapter that setTheme colours and the list then receives.
 * Neither click handler dismisses the dialog; acting on a choice or a close is left to the
 * listener.
 */
package com.lorvono.android.finance.component.view.lightning_order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvono.android.finance.component.BaseDialogFragment;
import com.lorvono.android.finance.component.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ChooseAccountDialog extends BaseDialogFragment implements View.OnClickListener{
    private String TAG="ChooseAccountDialog";
    private TextView tv_title,tv_close;
    private AccountAdapter accountAdapter;
    private ChooseAccountDialogListener mListener;
    private ListView listview;
    /**
     * Builds the fragment from a bundle that must carry "accounts" and the colour keys read by
     * setTheme; the listener is kept in a field, not in the bundle.
     */
    public static ChooseAccountDialog newInstance(Bundle args, ChooseAccountDialogListener chooseCompanyDialog) {
        ChooseAccountDialog fragment = new ChooseAccountDialog();
        fragment.setArguments(args);
        fragment.setChooseAccountDialogListener(chooseCompanyDialog);
        return fragment;
    }

    public void setChooseAccountDialogListener(ChooseAccountDialogListener chooseCompanyDialog) {
        mListener = chooseCompanyDialog;
    }

    /**
     * The framework recreates the fragment through this empty constructor, so everything the
     * dialog shows has to come from the arguments.
     */
    public ChooseAccountDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated without a parent because the AlertDialog receives the view through setView and
        // lays it out itself.
        View view = inflater.inflate(R.layout.wls_dialog_choose_account, null);

        findViews(view);
        initViews();
        setListener();
        setTheme();

        // The adapter is only created in initViews, so this must stay after that call.
        listview.setAdapter(accountAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(view);
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }
    private void findViews(View view) {
        tv_title=view.findViewById(R.id.tv_title);
        tv_close=view.findViewById(R.id.tv_close);
        listview=view.findViewById(R.id.listview);
    }
    private void initViews() {
        // The key must be present: a missing array gives null and Arrays.asList then throws. An
        // empty array just gives an empty list.
        String[] list=getArguments().getStringArray("accounts");
        ArrayList<String> arrayList=new ArrayList<>(Arrays.asList(list));
        accountAdapter=new AccountAdapter(arrayList);
    }
    private void setListener() {
        tv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.tv_close){
            if(mListener!=null){
                mListener.onDialogCloseClick(this);
            }
        }
    }

    //------------------客製化相關------------------//
    private void setTheme(){
        setButtonsTextColor();
        setListViewTheme();
    }
    private void setButtonsTextColor() {
        // Read as a ready colour value passed straight to setTextColor, unlike the cell colour,
        // which is a resource id; an absent key gives 0.
        int textColor=getArguments().getInt("dialog_text_color_title");
        tv_title.setTextColor(textColor);
        tv_close.setTextColor(textColor);
    }

    private void setListViewTheme() {
        // Both are resource ids: getView passes the background to setBackgroundResource and
        // resolves the text colour with getColorStateList.
        int cellBackground = getArguments().getInt("dialog_group_name_background");
        int cellTextColor = getArguments().getInt("dialog_group_name_text_color");

        accountAdapter.setCellTextColor(cellTextColor);
        accountAdapter.setCellBackground(cellBackground);
    }

    private class AccountAdapter extends BaseAdapter{
        private ArrayList<String> arrayList;
        private int cell_background,cell_text_color;
        public AccountAdapter(ArrayList<String> arrayList) {
            this.arrayList=arrayList;
        }
        public void setData(ArrayList<String> arrayList) {
            this.arrayList=arrayList;
        }
        public ArrayList<String> getData() {
            return arrayList;
        }
        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public String getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A cell is inflated only when the list has no view to recycle, and its TextView is
            // kept in a ViewHolder tag; text, colours, tag and click listener are set on every
            // call because a recycled row may have shown another account.
            String string=getItem(position);

            ViewHolder holder;
            // 第一次畫UI
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.wls_cell_company_group, null);
                holder.tv_account=convertView.findViewById(R.id.tv_group_name);
                convertView.setTag(holder);
            }
            // 重複使用
            else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_account.setText(string);

            holder.tv_account.setTextColor(ContextCompat.getColorStateList(mContext, cell_text_color));
            holder.tv_account.setBackgroundResource(cell_background);
            // The row carries its own account string so the click handler reads the value shown
            // now instead of a captured position.
            holder.tv_account.setTag(string);
            holder.tv_account.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                String account=(String)view.getTag();
                    // A dialog recreated by the system has no listener, as for the close button.
                    if(mListener!=null){
                        mListener.onAccountSelected(ChooseAccountDialog.this,account);
                    }
                }
            });
            return convertView;
        }
        public void setCellTextColor(int cell_text_color) {
            this.cell_text_color = cell_text_color;
        }
        public void setCellBackground(int cell_background) {
            this.cell_background = cell_background;
        }
        public class ViewHolder{
            TextView tv_account;
        }
    }

    /**
     * Callers receive the dialog itself in both callbacks and decide whether to dismiss it.
     */
    public interface ChooseAccountDialogListener {
        void onAccountSelected(ChooseAccountDialog chooseAccountDialog, String account);
        void onDialogCloseClick(ChooseAccountDialog chooseAccountDialog);
    }
}
