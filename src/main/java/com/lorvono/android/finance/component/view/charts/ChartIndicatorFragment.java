/*
 * Lets the user pick a technical indicator for the main chart and for each of three sub charts,
 * using a row of four tabs over a single checkbox list. The four choices are held as pending
 * values in the fragment, loaded once from SettingService when the view is built. Picking a tab
 * loads that tab's key list into the inner adapter and checks its pending key. Tapping a row
 * replaces the pending key for the checked tab. Nothing reaches SettingService until save() runs,
 * while reset() swaps in the service defaults and redraws only the visible tab.
 */
package com.lorvono.android.finance.component.view.charts;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.service.SettingService;

public class ChartIndicatorFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    private RadioGroup radio_group;
    private RadioButton radio_0;
    private RadioButton radio_1;
    private RadioButton radio_2;
    private RadioButton radio_3;
    private View tab_underline;
    private ListView listview;
    private IndicatorAdapter adapter;

    /**
     * Pending choices for the main chart and sub charts 1 to 3; they start from the SettingService
     * subjects and go back to it only through save().
     */
    private String temp_main_indicator;
    private String temp_sub1_indicator;
    private String temp_sub2_indicator;
    private String temp_sub3_indicator;

    // 資料
    private String[] main_indicators = new String[]{"MA", "BBAND"};
    /**
     * The main tab lists main_indicators; all three sub tabs share sub_indicators, so one key such
     * as "MA" can appear in both lists at different positions.
     */
    private String[] sub_indicators = new String[]{"VOL", "MA", "AMOUNT", "MACD", "MTM", "KDJ", "RSI", "WR", "PSY", "BIAS", "ARBR", "DMI", "BBAND", "DMA", "TRIX", "VR", "ASI", "EMV", "CCI", "ROC"};


    /**
     * The Bundle carries the theme, as colors and drawable resource ids, which setTheme reads by
     * key.
     */
    public static ChartIndicatorFragment newInstance(Bundle args){
        ChartIndicatorFragment f=new ChartIndicatorFragment();
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapter must exist before setTheme, which sets its text color and icons; it starts
        // on the main list, which setViews then marks.
        adapter = new IndicatorAdapter(main_indicators);
        View mRoot = inflater.inflate(R.layout.wls_charts_settings_indicator_fragment, container, false);
        // findViews has to run first, because the three calls after it use the view fields it
        // fills.
        findViews(mRoot);
        setTheme();
        setViews();
        setListener();
        return mRoot;
    }

    private void findViews(View mRoot){
        radio_group = mRoot.findViewById(R.id.radio_group);
        radio_0 = mRoot.findViewById(R.id.radio_0);
        radio_1 = mRoot.findViewById(R.id.radio_1);
        radio_2 = mRoot.findViewById(R.id.radio_2);
        radio_3 = mRoot.findViewById(R.id.radio_3);
        tab_underline = mRoot.findViewById(R.id.tab_underline);

        listview = mRoot.findViewById(R.id.listview);
    }

    private void setTheme(){
        // Bundle.getInt gives 0 for a missing key, so an absent color becomes 0 and an absent
        // drawable id makes ContextCompat.getDrawable fail.
        int text_color_sub  = getArguments().getInt("text_color_sub");
        int text_color_button = getArguments().getInt("text_color_button");
        radio_0.setTextColor(text_color_button);
        radio_1.setTextColor(text_color_button);
        radio_2.setTextColor(text_color_button);
        radio_3.setTextColor(text_color_button);
        radio_group.setBackgroundColor(getArguments().getInt("background_color_radio_group"));

        int radio_id = getArguments().getInt("background_radio");
        // Each button gets a drawable from its own getDrawable call rather than one instance
        // shared by all four.
        radio_0.setBackground(ContextCompat.getDrawable(mContext, radio_id));
        radio_1.setBackground(ContextCompat.getDrawable(mContext, radio_id));
        radio_2.setBackground(ContextCompat.getDrawable(mContext, radio_id));
        radio_3.setBackground(ContextCompat.getDrawable(mContext, radio_id));
        tab_underline.setBackgroundColor(getArguments().getInt("background_tab_underline"));

        Drawable drawable_normal = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox_normal"));
        Drawable drawable_checked = ContextCompat.getDrawable(mContext, getArguments().getInt("icon_checkbox_checked"));
        addUsedDrawable(drawable_normal);
        addUsedDrawable(drawable_checked);

        adapter.setNameColor(text_color_sub);
        adapter.setCheckBoxIcon(drawable_normal, drawable_checked);
    }

    private void setViews(){
        listview.setAdapter(adapter);
        SettingService service = SettingService.getInstance();

        // The subject values are read once, here; later changes to the subjects do not reach the
        // pending fields.
        temp_main_indicator = service.mainChartIndicatorSubject.getValue();
        temp_sub1_indicator = service.subChart1IndicatorSubject.getValue();
        temp_sub2_indicator = service.subChart2IndicatorSubject.getValue();
        temp_sub3_indicator = service.subChart3IndicatorSubject.getValue();

        // Only the main key is marked, because the adapter holds main_indicators at this point.
        updateChartIndicator(main_indicators, temp_main_indicator);
    }

    private void setListener(){
        // Each branch swaps the adapter's list and then marks that tab's pending key. setData does
        // not notify, so the redraw comes from updateChartIndicator. For example, radio_1 with
        // "MACD" pending finds index 3 in sub_indicators and checks the fourth row.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                if(id == R.id.radio_0){
                    adapter.setData(main_indicators);
                    updateChartIndicator(main_indicators, temp_main_indicator);
                }else if(id == R.id.radio_1){
                    adapter.setData(sub_indicators);
                    updateChartIndicator(sub_indicators, temp_sub1_indicator);
                }else if(id == R.id.radio_2){
                    adapter.setData(sub_indicators);
                    updateChartIndicator(sub_indicators, temp_sub2_indicator);
                }else if(id == R.id.radio_3){
                    adapter.setData(sub_indicators);
                    updateChartIndicator(sub_indicators, temp_sub3_indicator);
                }
            }
        });
        listview.setOnItemClickListener(this);
    }

    /**
     * Linear search that returns the first matching position, or -1. key must be non-null, because
     * equals is called on it.
     */
    private int getIndicatorIndex(String[] indicators, String key){
        for(int i = 0; i<indicators.length; i++){
            if(key.equals(indicators[i])){
                return i;
            }
        }
        return -1;
    }

    /**
     * The check mark moves and the list redraws only when the key is found; otherwise the adapter
     * keeps its previous index and no redraw is requested.
     */
    private void updateChartIndicator(String[] indicators, String key){
        int index = getIndicatorIndex(indicators, key);
        if(index != -1){
            adapter.setSelectIndex(index);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes all four pending values, including those of tabs never opened, which still hold the
     * values loaded in setViews.
     */
    public void save(){
        SettingService service = SettingService.getInstance();
        service.setMainChartIndicator(temp_main_indicator);
        service.setSubChart1Indicator(temp_sub1_indicator);
        service.setSubChart2Indicator(temp_sub2_indicator);
        service.setSubChart3Indicator(temp_sub3_indicator);
    }

    /**
     * All four pending values take the defaults, but only the visible tab is redrawn. The other
     * tabs show their defaults when picked, because the radio listener reads these fields.
     */
    public void reset(){
        SettingService service = SettingService.getInstance();
        temp_main_indicator = service.getDefaultMainChartIndicator();
        temp_sub1_indicator = service.getDefaultSubChart1Indicator();
        temp_sub2_indicator = service.getDefaultSubChart2Indicator();
        temp_sub3_indicator = service.getDefaultSubChart3Indicator();

        // If no tab is checked, the id is -1, no branch matches and nothing is redrawn.
        int id = radio_group.getCheckedRadioButtonId();
        if(id == R.id.radio_0){
            updateChartIndicator(main_indicators, temp_main_indicator);
        }else if(id == R.id.radio_1){
            updateChartIndicator(sub_indicators, temp_sub1_indicator);
        }else if(id == R.id.radio_2){
            updateChartIndicator(sub_indicators, temp_sub2_indicator);
        }else if(id == R.id.radio_3){
            updateChartIndicator(sub_indicators, temp_sub3_indicator);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int radio_id = radio_group.getCheckedRadioButtonId();
        if(radio_id == R.id.radio_0){
            temp_main_indicator = adapter.getItem(position);
            updateChartIndicator(main_indicators, temp_main_indicator);
        }else if(radio_id == R.id.radio_1){
            temp_sub1_indicator = adapter.getItem(position);
            updateChartIndicator(sub_indicators, temp_sub1_indicator);
        }else if(radio_id == R.id.radio_2){
            temp_sub2_indicator = adapter.getItem(position);
            updateChartIndicator(sub_indicators, temp_sub2_indicator);
        }else if(radio_id == R.id.radio_3){
            temp_sub3_indicator = adapter.getItem(position);
            updateChartIndicator(sub_indicators, temp_sub3_indicator);
        }
    }



    /**
     * Declared as an inner class so that getView can reach the fragment's mContext and
     * translateIndicator.
     */
    class IndicatorAdapter extends BaseAdapter{
        private String[] names;
        /**
         * -1 leaves every row unchecked until setSelectIndex is called; getView compares this
         * value with each row position.
         */
        private int select_index = -1;
        private Drawable drawable_normal;
        private Drawable drawable_checked;
        private int text_color;

        public IndicatorAdapter(String[] names){
            this.names = names;
        }

        /**
         * Only replaces the list reference; the caller has to request a redraw.
         */
        public void setData(String[] names){
            this.names = names;
        }

        public void setSelectIndex(int index){
            this.select_index = index;
        }

        public void setCheckBoxIcon(Drawable drawable_normal, Drawable drawable_checked){
            this.drawable_normal = drawable_normal;
            this.drawable_checked = drawable_checked;
        }

        public void setNameColor(int text_color){
            this.text_color = text_color;
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public String getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through a ViewHolder kept in the view tag. Because of this, every
            // call sets the text, the color and the icon again instead of relying on what the
            // reused row already shows.
            ViewHolder holder = null;
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.wls_cell_charts_setting_indicator, null);
                holder.tv_name = convertView.findViewById(R.id.tv_name);
                holder.checkbox = convertView.findViewById(R.id.checkbox);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }

            holder.tv_name.setText(translateIndicator(getItem(position)));
            holder.tv_name.setTextColor(text_color);
            // Both branches set an icon, so that a recycled row that was checked before does not
            // keep the checked icon.
            if(select_index == position){
                holder.checkbox.setButtonDrawable(drawable_checked);
            }else{
                holder.checkbox.setButtonDrawable(drawable_normal);
            }

            return convertView;
        }

        class ViewHolder{
            public TextView tv_name;
            public CheckBox checkbox;
        }
    }

    /**
     * Maps an indicator key to its display label and returns any unknown key unchanged; the
     * indicator must be non-null.
     */
    private String translateIndicator(String indicator){
        if(indicator.equals("VOL")){
            return "成交量";
        }else if(indicator.equals("MA")){
            return "均價線";
        }else if(indicator.equals("AMOUNT")){
            return "成交值";
        }else if(indicator.equals("MACD")){
            return "平滑異同移動平均線MACD";
        }else if(indicator.equals("MTM")){
            return "動量指標MTM";
        }else if(indicator.equals("KDJ")){
            return "隨機指標KDJ";
        }else if(indicator.equals("RSI")){
            return "相對強弱指標RSI";
        }else if(indicator.equals("WR")){
            return "威廉指標W%R";
        }else if(indicator.equals("PSY")){
            return "心理線PSY";
        }else if(indicator.equals("BIAS")){
            return "乖離率BIAS";
        }else if(indicator.equals("ARBR")){
            return "人氣意願指標AR&BR";
        }else if(indicator.equals("DMI")){
            return "趨向指標DMI";
        }else if(indicator.equals("BBAND")){
            return "布林通道BBAND";
        }else if(indicator.equals("DMA")){
            return "平均線差DMA";
        }else if(indicator.equals("TRIX")){
            return "三重指標平滑平均線TRIX";
        }else if(indicator.equals("VR")){
            return "成交量指標VR";
        }else if(indicator.equals("ASI")){
            return "振動升降指標ASI";
        }else if(indicator.equals("EMV")){
            return "簡易波動指標EMV";
        }else if(indicator.equals("CCI")){
            return "順勢指標CCI";
        }else if(indicator.equals("ROC")){
            return "變動速率指標ROC";
        }else{
            return indicator;
        }
    }
}
