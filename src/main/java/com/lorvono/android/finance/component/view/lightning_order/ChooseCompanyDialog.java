/*
 * Shows a symbol picker whose pages share one ListView and change by swapping adapters. The
 * "symbols" argument maps a market name to its list of SymbolGroup; page 1 lists the groups of the
 * market picked with the two radio buttons, tapping a group opens page 2 with that group's
 * symbols, and any text in the search box switches to symbols from every group whose name or code
 * contains it. Choosing a symbol on page 2 or in search, or tapping either close label, is
 * reported to an InterfaceUtil.ChooseSymbolDialogListener; the back label and clearing the search
 * both return to page 1. onCreateDialog reads the map first because initViews needs it, and
 * setTheme follows initViews because it colours the adapters created there.
 */
package com.lorvono.android.finance.component.view.lightning_order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvono.android.finance.component.BaseDialogFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.model.SymbolGroup;
import com.lorvono.android.finance.component.utils.ImageUtility;
import com.lorvono.android.finance.component.utils.InterfaceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ChooseCompanyDialog extends BaseDialogFragment implements View.OnClickListener{
    private String TAG="ChooseCompanyDialog";
    //------------------頁面UI物件------------------//
    private View view_search,view_search_icon,view_company_group_title;

    private EditText et_search;
    private ImageView imgv_search;
    private TextView tv_stop_search,tv_company_group_title;
    private TextView tv_page1_close,tv_page2_back,tv_page2_close;
    private RadioGroup radio_group;
    private RadioButton radio_0,radio_1;
    private ListView listview;
    /**
     * Three adapters share the one ListView; only one of them is attached at a time.
     */
    private CompanyGroupAdapter groupAdapter;
    private SymbolAdapter symbolAdapter;
    private FilterSymbolAdapter filterSymbolAdapter;
    //------------------頁面UI物件------------------//
    private HashMap<String, ArrayList<SymbolGroup>> symbolGroups;

    private View footer_page2;
    private InterfaceUtil.ChooseSymbolDialogListener mListener;
    /**
     * The bundle must carry "symbols" plus every resource and colour key read by setTheme; the
     * listener lives only in a field.
     */
    public static ChooseCompanyDialog newInstance(Bundle args, InterfaceUtil.ChooseSymbolDialogListener chooseCompanyDialog) {
        ChooseCompanyDialog fragment = new ChooseCompanyDialog();
        fragment.setArguments(args);
        fragment.setChooseCompanyDialogListener(chooseCompanyDialog);
        return fragment;
    }

    public void setChooseCompanyDialogListener(InterfaceUtil.ChooseSymbolDialogListener chooseCompanyDialog) {
        mListener = chooseCompanyDialog;
    }

    public ChooseCompanyDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Unchecked cast of the serialized map; if the key is missing this is null and initViews
        // throws when it calls get.
        symbolGroups= (HashMap<String, ArrayList<SymbolGroup>>) getArguments().getSerializable("symbols");

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.wls_dialog_choose_company, null);

        findViews(view);
        initViews();
        setListener();
        setTheme();

        // Page 1 shows first; the other adapters are attached only by setPage2 or showFilterPage.
        listview.setAdapter(groupAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(view);
        AlertDialog alertDialog = builder.create();
        return alertDialog;
    }
    private void findViews(View view) {
        view_search = view.findViewById(R.id.view_search);
        view_search_icon = view.findViewById(R.id.view_search_icon);
        view_company_group_title = view.findViewById(R.id.view_company_group_title);
        footer_page2 = view.findViewById(R.id.footer_page2);

        et_search = view.findViewById(R.id.et_search);
        imgv_search = view.findViewById(R.id.imgv_search);
        radio_group = view.findViewById(R.id.radio_group);
        radio_0 = view.findViewById(R.id.radio_0);
        radio_1 = view.findViewById(R.id.radio_1);
        tv_company_group_title = view.findViewById(R.id.tv_company_group_title);
        tv_page1_close = view.findViewById(R.id.tv_page1_close);
        tv_page2_back = view.findViewById(R.id.tv_page2_back);
        tv_page2_close = view.findViewById(R.id.tv_page2_close);
        tv_stop_search = view.findViewById(R.id.tv_stop_search);
        listview=view.findViewById(R.id.listview);

    }
    private void initViews() {
        // Page 1 starts on the list for the first radio key, so the map must hold it: a missing
        // entry leaves a null list and getCount throws once the ListView asks for it.
        groupAdapter=new CompanyGroupAdapter(symbolGroups.get("上市類股"));
        // Its list stays null until setPage1 or setPage2 sets one; it reaches the ListView only in
        // setPage2, after setData.
        symbolAdapter=new SymbolAdapter();

        filterSymbolAdapter=new FilterSymbolAdapter();
    }

    private void setListener() {
        tv_page1_close.setOnClickListener(this);
        tv_page2_close.setOnClickListener(this);
        tv_page2_back.setOnClickListener(this);
        tv_stop_search.setOnClickListener(this);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text means the search was cleared, so the search icon returns and page 1
                // is rebuilt; any other text shows the clear label and the search list, and this
                // repeats on every keystroke.
                if(charSequence.length()==0){
                    tv_stop_search.setVisibility(View.GONE);
                    imgv_search.setVisibility(View.VISIBLE);
                    setPage1();
                }else{
                    imgv_search.setVisibility(View.GONE);
                    tv_stop_search.setVisibility(View.VISIBLE);
                    showFilterPage();
                }
                // Runs for empty text too: an empty query filters to an empty list, so old matches
                // are gone before the next search starts. Filtering is asynchronous, so the list
                // changes only when publishResults arrives.
                filterSymbolAdapter.getFilter().filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only swaps the data of the reused group adapter; if page 2 or search is showing,
                // the new market appears the next time setPage1 reattaches this adapter. Any other
                // id leaves the data as it was but still notifies.
                if(i==R.id.radio_0){
                    groupAdapter.setData(symbolGroups.get("上市類股"));

                }else if(i==R.id.radio_1){
                    groupAdapter.setData(symbolGroups.get("上櫃類股"));
                }
                /**
                 * 通知adapter 資料已經更新了
                 * */
                groupAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        // Both close labels give the same callback, and neither dismisses the dialog here.
        if(id==R.id.tv_page1_close){
            if(mListener!=null){
                mListener.onDialogCloseClick(this);
            }
        }else if(id==R.id.tv_page2_close){
            if(mListener!=null){
                mListener.onDialogCloseClick(this);
            }
        }else if(id==R.id.tv_page2_back){
            setPage1();
        }else if(id==R.id.tv_stop_search){
            // Clearing the text fires the TextWatcher, which hides this label, shows the search
            // icon and calls setPage1, so nothing else is needed here.
            et_search.setText("");
        }
    }

    //------------------客製化相關------------------//
    private void setTheme(){
        // Every value below is read from the arguments, where getInt gives 0 for a missing key, so
        // each key read by these setters must be present for the resource lookups to succeed.
        setSearchViewBackground();
        setSearchIconImage();
        setClearSearchIconBackground();
        setRadioGroupBackground();
        setLeftRadioTheme();
        setRightRadioTheme();
        setCompanyGroupTitleTextColor();
        setListViewTheme();
        setPage1ButtonsTextColor();
        setPage2ButtonsTextColor();
    }

    /**
     * 設定搜尋icon的圖片
     * */
    private void setSearchIconImage() {
        // The icon key is a resource id turned into a Bitmap by ImageUtility.readBitMap, and the
        // Bitmap is handed to addUsedBitmap before it is shown.
        int icon=getArguments().getInt("icon_search");
        Bitmap bitmap=ImageUtility.readBitMap(mContext,icon);
        addUsedBitmap(bitmap);
        imgv_search.setImageBitmap(bitmap);
    }
    private void setSearchViewBackground() {
        int backgroundCode=getArguments().getInt("dialog_search_background");
        // Each background key is a drawable resource id; the Drawable is passed to addUsedDrawable
        // before being set, as in the other background setters.
        Drawable drawable= ContextCompat.getDrawable(getActivity(), backgroundCode);
        addUsedDrawable(drawable);
        view_search.setBackground(drawable);
    }
    private void setClearSearchIconBackground() {
        int backgroundCode1=getArguments().getInt("dialog_stop_search_background");
        Drawable drawable1= ContextCompat.getDrawable(mContext, backgroundCode1);
        addUsedDrawable(drawable1);
        tv_stop_search.setBackground(drawable1);
    }
    private void setRadioGroupBackground() {
        int backgroundCode2=getArguments().getInt("background_radio_group");
        Drawable drawable2= ContextCompat.getDrawable(mContext, backgroundCode2);
        addUsedDrawable(drawable2);
        radio_group.setBackground(drawable2);
    }

    private void setLeftRadioTheme() {
        int backgroundCode2=getArguments().getInt("dialog_radio_left_background");
        Drawable drawable2= ContextCompat.getDrawable(mContext, backgroundCode2);
        addUsedDrawable(drawable2);
        radio_0.setBackground(drawable2);

        // The text colour is a colour resource id resolved as a ColorStateList, so a selector
        // resource can give checked and unchecked radios different colours; both radios share this
        // key.
        int textColor=getArguments().getInt("dialog_radio_text_color");
        radio_0.setTextColor(ContextCompat.getColorStateList(mContext, textColor));
    }
    private void setRightRadioTheme() {
        int backgroundCode2=getArguments().getInt("dialog_radio_right_background");
        Drawable drawable2= ContextCompat.getDrawable(mContext, backgroundCode2);
        addUsedDrawable(drawable2);
        radio_1.setBackground(drawable2);

        int textColor=getArguments().getInt("dialog_radio_text_color");
        radio_1.setTextColor(ContextCompat.getColorStateList(mContext, textColor));
    }

    private void setCompanyGroupTitleTextColor() {
        // This key holds a ready colour value, not a resource id, and the page 1 and page 2 labels
        // read the same key.
        int textColor=getArguments().getInt("dialog_text_color_title");
        tv_company_group_title.setTextColor(textColor);
    }

    private void setListViewTheme() {
        // One pair of resource ids styles all three adapters, so group rows, symbol rows and
        // search rows look alike.
        int cellBackground = getArguments().getInt("dialog_group_name_background");
        int cellTextColor = getArguments().getInt("dialog_group_name_text_color");

        groupAdapter.setCellTextColor(cellTextColor);
        groupAdapter.setCellBackground(cellBackground);

        symbolAdapter.setCellTextColor(cellTextColor);
        symbolAdapter.setCellBackground(cellBackground);

        filterSymbolAdapter.setCellTextColor(cellTextColor);
        filterSymbolAdapter.setCellBackground(cellBackground);
    }

    private void setPage2ButtonsTextColor() {
        int textColor=getArguments().getInt("dialog_text_color_title");
        tv_page2_back.setTextColor(textColor);
        tv_page2_close.setTextColor(textColor);
    }
    private void setPage1ButtonsTextColor() {
        int textColor=getArguments().getInt("dialog_text_color_title");
        tv_page1_close.setTextColor(textColor);
    }
    /**
     * Returns to the group list: hides the group title, reattaches the group adapter, scrolls to
     * the top, empties page 2's list, shows the page 1 close label and hides the page 2 footer.
     * Called from the back label and from the TextWatcher when the search text becomes empty.
     */
    private void setPage1() {
        view_company_group_title.setVisibility(View.GONE);
        tv_company_group_title.setText("");
        /**
         * groupAdapter的data內容由目前選取的radio按鈕決定
         * */
        listview.setAdapter(groupAdapter);
        listview.setSelection(0);
        // Drops the previous group's symbols so page 2 holds no stale list while hidden.
        symbolAdapter.setData(new ArrayList<Symbol>());
        tv_page1_close.setVisibility(View.VISIBLE);
        footer_page2.setVisibility(View.GONE);
    }
    /**
     * Opened by a tap on a group row. Data is set before setAdapter so the list is built from this
     * group's symbols, and the selection is reset so each group starts at its first symbol.
     */
    private void setPage2(SymbolGroup group) {
        tv_company_group_title.setText(group.name);
        view_company_group_title.setVisibility(View.VISIBLE);
        symbolAdapter.setData(group.symbols);
        listview.setAdapter(symbolAdapter);
        listview.setSelection(0);
        footer_page2.setVisibility(View.VISIBLE);
        tv_page1_close.setVisibility(View.GONE);
    }

    /**
     * Same reset as setPage1 except that the search adapter is attached and no selection is set;
     * it runs on every non-empty keystroke while the filter fills the adapter separately.
     */
    private void showFilterPage() {
        view_company_group_title.setVisibility(View.GONE);
        tv_company_group_title.setText("");
        listview.setAdapter(filterSymbolAdapter);
        symbolAdapter.setData(new ArrayList<Symbol>());
        tv_page1_close.setVisibility(View.VISIBLE);
        footer_page2.setVisibility(View.GONE);
    }

    private void hideFilterPage() {

    }

    /**
     * Adapter for page 1; its list is replaced by setData from the radio listener, and a tap on a
     * row opens page 2 for that group.
     */
    private class CompanyGroupAdapter extends BaseAdapter{
        private ArrayList<SymbolGroup> arrayList;
        private int cell_background,cell_text_color;
        public CompanyGroupAdapter(ArrayList<SymbolGroup> arrayList) {
            this.arrayList=arrayList;
        }
        public void setData(ArrayList<SymbolGroup> arrayList) {
            this.arrayList=arrayList;
        }
        public ArrayList<SymbolGroup> getData() {
            return arrayList;
        }
        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public SymbolGroup getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SymbolGroup symbolGroup=getItem(position);

            // A cell is inflated only when nothing can be recycled and its TextView is cached in a
            // ViewHolder tag; all values and the listener are reset on every call because a
            // recycled row may have shown another group.
            ViewHolder holder;
            // 第一次畫UI
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.wls_cell_company_group, null);
                holder.tv_group_name=convertView.findViewById(R.id.tv_group_name);
                convertView.setTag(holder);
            }
            // 重複使用
            else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_group_name.setText(symbolGroup.name);

            holder.tv_group_name.setTextColor(ContextCompat.getColorStateList(mContext, cell_text_color));
            holder.tv_group_name.setBackgroundResource(cell_background);
            // The row carries its SymbolGroup so the click opens the group shown now, not one tied
            // to the row's earlier position.
            holder.tv_group_name.setTag(symbolGroup);
            holder.tv_group_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SymbolGroup symbolGroup=(SymbolGroup) view.getTag();
                    setPage2(symbolGroup);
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
            TextView tv_group_name;
        }
    }

    ///////////////第2個頁面///////////////////////

    private class SymbolAdapter extends BaseAdapter{
        /**
         * Holds the tapped group's own symbols list as passed to setData, so page 2 shows that
         * group's symbols in their stored order.
         */
        private ArrayList<Symbol> arrayList;
        private int cell_background,cell_text_color;
        public SymbolAdapter() {
        }
        public void setData(ArrayList<Symbol> arrayList) {
            this.arrayList=arrayList;
        }
        public ArrayList<Symbol> getData() {
            return arrayList;
        }
        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Symbol getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Symbol symbol=getItem(position);

            ViewHolder holder;
            // 第一次畫UI
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.wls_cell_company_group, null);
                holder.tv_group_name=convertView.findViewById(R.id.tv_group_name);
                convertView.setTag(holder);
            }
            // 重複使用
            else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_group_name.setText(symbol.name);

            holder.tv_group_name.setTextColor(ContextCompat.getColorStateList(mContext, cell_text_color));
            holder.tv_group_name.setBackgroundResource(cell_background);
            // Tagging the Symbol lets the click report the symbol displayed in this recycled row.
            holder.tv_group_name.setTag(symbol);
            holder.tv_group_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Symbol symbol=(Symbol) view.getTag();
                    // A dialog recreated by the system has no listener, as for the close buttons.
                    if(mListener!=null){
                        mListener.onSymbolSelected(ChooseCompanyDialog.this,symbol);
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
            TextView tv_group_name;
        }
    }

    //////////////////////////////////搜尋頁面的adapter///////////////////////////
    class FilterSymbolAdapter extends BaseAdapter implements Filterable {
        /**
         * Search adapter: its list is replaced wholesale by each filter result, and rows report a
         * tapped symbol just as page 2 does.
         */
        private int cell_background,cell_text_color;
        private ArrayList<Symbol> data;
        private Filter filter;
        public FilterSymbolAdapter() {

            data = new ArrayList<Symbol>();
        }
        public void setData(ArrayList<Symbol> list) {
            this.data = list;
        }
        public ArrayList<Symbol> getData() {
            return data;
        }

        /**
         * Empties whichever list is current, which after filtering is the last result list.
         */
        public void clear(){
            data.clear();
        }
        public int getCount() {
            return data.size();
        }

        public Symbol getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Symbol symbol = getItem(position);

            ViewHolder holder;
            // 第一次畫UI
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.wls_cell_company_group, null);
                holder.tv_group_name = convertView.findViewById(R.id.tv_group_name);
                convertView.setTag(holder);
            }
            // 重複使用
            else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_group_name.setText(symbol.name);

            holder.tv_group_name.setTextColor(ContextCompat.getColorStateList(mContext, cell_text_color));
            holder.tv_group_name.setBackgroundResource(cell_background);
            holder.tv_group_name.setTag(symbol);
            holder.tv_group_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Symbol symbol=(Symbol) view.getTag();
                    // As on page 2, a dialog without a listener ignores the tap.
                    if(mListener!=null){
                        mListener.onSymbolSelected(ChooseCompanyDialog.this,symbol);
                    }
                }
            });
            return convertView;
        }

        @Override
        public Filter getFilter() {
            // The Filter is created once and reused for every keystroke.
            if (filter == null) filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    ArrayList<Symbol> filters = new ArrayList<Symbol>();
                    FilterResults results = new FilterResults();
                    // An empty query returns no symbols. Otherwise the match is case-insensitive
                    // on name or code: a query of "ab" keeps a symbol named "ABC" and one coded
                    // "xab1". Results follow the order of genAllSymbols, and a symbol listed in
                    // two groups appears twice.
                    if (!TextUtils.isEmpty(charSequence)) {
                        for (Symbol symbol : genAllSymbols()) {
                            if (symbol.name.toLowerCase().contains(charSequence.toString().toLowerCase())
                                    ||
                                    symbol.code.toLowerCase().contains(charSequence.toString().toLowerCase())
                            ) {
                                filters.add(symbol);
                            }
                        }
                    }
                    results.count = filters.size();
                    results.values = filters;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults results) {
                    // Runs on the UI thread after performFiltering and replaces the list reference
                    // with the new result before redrawing.
                    data = (ArrayList<Symbol>) results.values;
                    notifyDataSetChanged();
                }
            };
            return filter;
        }
        public void setCellTextColor(int cell_text_color) {
            this.cell_text_color = cell_text_color;
        }
        public void setCellBackground(int cell_background) {
            this.cell_background = cell_background;
        }
        public class ViewHolder{
            TextView tv_group_name;
        }
    }
    /**
     * Flattens every group of every market into a fresh list on each call, that is on every filter
     * run; markets come in HashMap order, which is unspecified, then groups and symbols in list
     * order.
     */
    private ArrayList<Symbol> genAllSymbols() {

        ArrayList<Symbol> symbols=new ArrayList<>();
        Iterator iterator=symbolGroups.keySet().iterator();
        while(iterator.hasNext()){
            String key=(String)iterator.next();

            ArrayList<SymbolGroup> symbolGroups1=symbolGroups.get(key);
            for(SymbolGroup symbolGroup:symbolGroups1){
                for(Symbol symbol: symbolGroup.symbols){
                    symbols.add(symbol);
                }
            }
        }
        return symbols;
    }


}
