/*
 * Shows a two-page picker in one dialog. Page one lists the symbol groups passed in the arguments
 * under "symbols"; tapping a group reuses the same ListView, title and footer to show that group's
 * symbols as page two. Tapping a symbol reports it through the listener, the close buttons report
 * a close, and back returns to page one. onCreateDialog must bind views and build both adapters
 * before it applies the colors from the arguments and shows page one, because those steps use the
 * fields created earlier.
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
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.model.SymbolGroup;
import com.lorvono.android.finance.component.utils.InterfaceUtil;

import java.util.ArrayList;

public class ChooseFutureDialog extends BaseDialogFragment implements View.OnClickListener {
    private String TAG = "ChooseFutureDialog";

    /**
     * May be null; every callback checks it first, so without a listener the dialog still opens
     * but taps on symbols and close buttons do nothing.
     */
    private InterfaceUtil.ChooseSymbolDialogListener mListener;

    private TextView tv_title;
    private View footer_page2;
    private TextView tv_page1_close;
    private TextView tv_page2_back;
    private TextView tv_page2_close;

    private ListView listview;
    private SymbolGroupAdapter groupAdapter;
    private SymbolAdapter symbolAdapter;

    /**
     * The bundle has to carry the "symbols" list and the color keys read by the theme methods. The
     * listener is stored in a field, not in the arguments.
     */
    public static ChooseFutureDialog newInstance(Bundle bundle, InterfaceUtil.ChooseSymbolDialogListener chooseCompanyDialogListener) {
        ChooseFutureDialog chooseFutureDialog = new ChooseFutureDialog();
        chooseFutureDialog.setArguments(bundle);
        chooseFutureDialog.setChooseCompanyDialogListener(chooseCompanyDialogListener);
        return chooseFutureDialog;
    }

    public void setChooseCompanyDialogListener(InterfaceUtil.ChooseSymbolDialogListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because AlertDialog.Builder.setView supplies the container.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.wls_dialog_choose_future, null);

        findViews(rootView);

        // Has to run before setTheme and setPage1, which both dereference the two adapters created
        // here.
        initViews();

        setListener();
        setTheme();
        // The dialog always opens on the group list with the page-two footer hidden.
        setPage1();

        return new AlertDialog.Builder(getActivity()).setView(rootView).create();
    }

    private void findViews(View rootView) {
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);

        footer_page2 = rootView.findViewById(R.id.footer_page2);
        tv_page1_close = (TextView) rootView.findViewById(R.id.tv_page1_close);
        tv_page2_back = (TextView) rootView.findViewById(R.id.tv_page2_back);
        tv_page2_close = (TextView) rootView.findViewById(R.id.tv_page2_close);

        listview = (ListView) rootView.findViewById(R.id.listview);
    }

    private void initViews() {
        // getCount calls size() on this list, so the "symbols" entry must be present when the
        // dialog is created.
        groupAdapter = new SymbolGroupAdapter((ArrayList<SymbolGroup>) getArguments().getSerializable("symbols"));
        // Starts with no data; it is not attached to the ListView until setPage1 or setPage2 gives
        // it a list.
        symbolAdapter = new SymbolAdapter();
    }

    private void setListener() {
        tv_page1_close.setOnClickListener(this);
        tv_page2_close.setOnClickListener(this);
        tv_page2_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_page1_close) {
            if (mListener != null) {
                mListener.onDialogCloseClick(this);
            }
        } else if (id == R.id.tv_page2_close) {
            if (mListener != null) {
                mListener.onDialogCloseClick(this);
            }
        } else if (id == R.id.tv_page2_back) {
            setPage1();
        }
    }

    /**
     * 设置dialog颜色主题
     */
    private void setTheme() {
        setTitleTextColor();
        setListViewTheme();
        setPage1ButtonsTextColor();
        setPage2ButtonsTextColor();
    }

    /**
     * 显示page1
     */
    private void setPage1() {
        // Page one always uses this fixed title, while page two shows the group's name.
        tv_title.setText("商品");
        listview.setAdapter(groupAdapter);
        // The same ListView serves both pages, so it is scrolled back to the first row on every
        // page change.
        listview.setSelection(0);
        // Clears the page-two list so a stale group is not kept, and so the adapter never holds
        // null once the dialog has been shown.
        symbolAdapter.setData(new ArrayList<>());

        tv_page1_close.setVisibility(View.VISIBLE);
        footer_page2.setVisibility(View.GONE);
    }

    /**
     * 显示page2, 并显示symbolGroup中的信息
     */
    private void setPage2(SymbolGroup symbolGroup) {
        tv_title.setText(symbolGroup.name);
        // The data must be set before the adapter is attached, so that the ListView's first
        // getCount sees this group's symbols.
        symbolAdapter.setData(symbolGroup.symbols);
        listview.setAdapter(symbolAdapter);
        listview.setSelection(0);

        footer_page2.setVisibility(View.VISIBLE);
        tv_page1_close.setVisibility(View.GONE);
    }

    /**
     * 设置page2中所有按钮的字体颜色
     */
    private void setPage2ButtonsTextColor() {
        // One argument key colors the title and every footer button. Bundle.getInt yields 0 when
        // the key is absent.
        int colorTitle = getArguments().getInt("dialog_text_color_title");
        tv_page2_back.setTextColor(colorTitle);
        tv_page2_close.setTextColor(colorTitle);
    }

    /**
     * 设置page1中的所有按钮的字体颜色
     */
    private void setPage1ButtonsTextColor() {
        int colorTitle = getArguments().getInt("dialog_text_color_title");
        tv_page1_close.setTextColor(colorTitle);
    }

    /**
     * 设置ListView中的样式
     */
    private void setListViewTheme() {
        // The same two values style the rows on both pages, so group rows and symbol rows look
        // alike. They are used as resource ids in getView, not as raw colors.
        int nameBackground = getArguments().getInt("dialog_group_name_background");
        int nameTextColor = getArguments().getInt("dialog_group_name_text_color");

        groupAdapter.setCellTextColor(nameTextColor);
        groupAdapter.setCellBackground(nameBackground);

        symbolAdapter.setCellTextColor(nameTextColor);
        symbolAdapter.setCellBackground(nameBackground);
    }

    /**
     * 设置title样式
     */
    private void setTitleTextColor() {
        int colorTitle = getArguments().getInt("dialog_text_color_title");
        tv_title.setTextColor(colorTitle);
    }

    /**
     * Page 1的适配器
     * 展示商品集合
     */
    private class SymbolGroupAdapter extends BaseAdapter {

        private ArrayList<SymbolGroup> data;

        public SymbolGroupAdapter(ArrayList<SymbolGroup> data) {
            this.data = data;
        }

        public void setData(ArrayList<SymbolGroup> data) {
            this.data = data;
        }

        public ArrayList<SymbolGroup> getData() {
            return this.data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public SymbolGroup getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids; the id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SymbolGroup symbolGroup = getItem(position);

            // Reuses the holder in a recycled row's tag, so findViewById runs only when a row is
            // first inflated.
            ViewHolder holder = null;
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.wls_cell_company_group, null);
                holder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_group_name.setText(symbolGroup.name);
            // cell_text_color is resolved as a color state list resource id each time a row is
            // bound.
            holder.tv_group_name.setTextColor(ContextCompat.getColorStateList(mContext, cell_text_color));
            holder.tv_group_name.setBackgroundResource(cell_background);
            // The group is read back from the tag at click time, so a recycled row always opens
            // the group it currently shows, not the one it was first created for.
            holder.tv_group_name.setTag(symbolGroup);
            // A new listener is attached on every bind and replaces the one from the row's
            // previous position.
            holder.tv_group_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SymbolGroup symbolGroup = (SymbolGroup) v.getTag();
                    setPage2(symbolGroup);
                }
            });
            return convertView;
        }

        public class ViewHolder {
            TextView tv_group_name;
        }

        /**
         * Set once by setListViewTheme before the adapter is attached; until then it is 0.
         */
        private int cell_text_color;

        /**
         * 设置Item字体颜色
         */
        public void setCellTextColor(int nameTextColor) {
            cell_text_color = nameTextColor;
        }

        /**
         * Passed to setBackgroundResource, so it must be a drawable or color resource id.
         */
        private int cell_background;

        /**
         * 设置Item背景色
         */
        public void setCellBackground(int nameBackground) {
            cell_background = nameBackground;
        }
    }

    /**
     * Page 2 适配器的实现
     * 展示Symbol集合
     */
    private class SymbolAdapter extends BaseAdapter {

        /**
         * Null until the first setData call; getCount would fail if the adapter were attached
         * before then.
         */
        private ArrayList<Symbol> data;

        public void setData(ArrayList<Symbol> data) {
            this.data = data;
        }

        public ArrayList<Symbol> getData() {
            return this.data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Symbol getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Symbol symbol = getItem(position);

            ViewHolder holder = null;
            if (null == convertView) {
                holder = new ViewHolder();
                // Uses the same cell layout and view id as the group rows, so both pages share one
                // look.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.wls_cell_company_group, null);
                holder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_group_name.setText(symbol.name);
            holder.tv_group_name.setTextColor(ContextCompat.getColorStateList(mContext, cell_text_color));
            holder.tv_group_name.setBackgroundResource(cell_background);
            holder.tv_group_name.setTag(symbol);
            holder.tv_group_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The symbol comes from the row's tag for the same recycling reason as on page
                    // one. The dialog is passed so the listener can dismiss it itself.
                    Symbol symbol1 = (Symbol) v.getTag();
                    if (mListener != null) {
                        mListener.onSymbolSelected(ChooseFutureDialog.this, symbol1);
                    }
                }
            });
            return convertView;
        }

        public class ViewHolder {
            TextView tv_group_name;
        }

        /**
         * Holds a color state list resource id, looked up through ContextCompat in getView.
         */
        private int cell_text_color;

        /**
         * 设置Item字体颜色
         */
        public void setCellTextColor(int nameTextColor) {
            cell_text_color = nameTextColor;
        }

        /**
         * Applied with setBackgroundResource on every bind, together with the text color.
         */
        private int cell_background;

        /**
         * 设置Item背景色
         */
        public void setCellBackground(int nameBackground) {
            cell_background = nameBackground;
        }
    }
}
