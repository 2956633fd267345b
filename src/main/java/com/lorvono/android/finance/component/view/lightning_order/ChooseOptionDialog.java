/*
 * A two-page dialog for picking an option symbol. Page one lists the OptionGroups passed in the
 * arguments Bundle under "optionGroups". Tapping a group fills page two with three row-aligned
 * lists: call squares, exercise prices and put squares. The call and put grids scroll sideways as
 * mirror images through ScrollListener. All colors also come from the Bundle, and closing or
 * picking a symbol is reported to the ChooseSymbolDialogListener. onCreateDialog must run
 * findViews, initViews and setTheme in that order, because each step reads fields or adapters set
 * by the one before.
 */
package com.lorvono.android.finance.component.view.lightning_order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvono.android.finance.component.BaseDialogFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.model.OptionGroup;
import com.lorvono.android.finance.component.model.OptionsTable;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.utils.InterfaceUtil;
import com.lorvono.android.finance.component.utils.SyncListViewScrollListener;
import com.lorvono.android.finance.component.utils.Utility;
import com.lorvono.android.finance.component.view.custom.SyncHorizontalScrollView;

import java.util.ArrayList;

/**
 * Handles the clicks of the three footer buttons itself; taps on group rows and symbol squares use
 * anonymous listeners created inside the adapters.
 */
public class ChooseOptionDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView tv_page1_close;

    private ListView listview_call;
    private ListView listview_exercise_price;
    private ListView listview_put;
    private LinearLayout container_call_labels;
    private LinearLayout container_put_labels;
    private SyncHorizontalScrollView hsv_call;
    private SyncHorizontalScrollView hsv_put;
    /**
     * Visible width of one horizontal grid: half of the title width less 60 dp, measured only
     * after layout.
     */
    private int hsv_visible_width;
    /**
     * Largest horizontal offset of the call grid, equal to its content width minus the visible
     * width. ScrollListener mirrors the two grids around this value.
     */
    private int total_scroll_x;
    /**
     * True until page two is first shown. That first scroll is deferred through post() so it does
     * not use total_scroll_x before the layout runnable in onCreateDialog has set it.
     */
    private boolean isFirstInitHSV=true;

    private String TAG=ChooseOptionDialog.class.getSimpleName();
    private ListView listview_group;
    private TextView tv_page2_back;
    private TextView tv_page2_close;
    private TextView tv_title;
    private View view_titles;
    private OptionAdapter call_adapter;
    private OptionAdapter put_adapter;
    private OptionGroupAdapter groupAdapter;
    private ExercisePriceAdapter exercisePriceAdapter;
    /**
     * Receives close and selection events. It may be null, and every call site checks for that.
     */
    private InterfaceUtil.ChooseSymbolDialogListener mListener;

    /**
     * The Bundle must hold a serializable ArrayList<OptionGroup> under "optionGroups" plus the
     * color keys read by the theme methods. A missing int key reads as 0.
     */
    public static ChooseOptionDialog newInstance(Bundle arguments, InterfaceUtil.ChooseSymbolDialogListener chooseCompanyDialogListener) {
        ChooseOptionDialog dialog = new ChooseOptionDialog();
        dialog.setArguments(arguments);
        dialog.setChooseCompanyDialogListener(chooseCompanyDialogListener);
        return dialog;
    }

    /**
     * The listener is kept only in this field and is not put into the arguments.
     */
    public void setChooseCompanyDialogListener(InterfaceUtil.ChooseSymbolDialogListener listener){
        mListener=listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view=getActivity().getLayoutInflater().inflate(R.layout.wls_dialog_choose_option,null);
        // Order matters: findViews fills the fields, initViews builds the adapters that setTheme
        // then configures, and setPage1 attaches groupAdapter.
        findViews(view);
        initViews();
        setListener();
        setTheme();
        setPage1();
        final Dialog dialog=new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();
        // Widths are zero until the view has been laid out, so the sizes are computed in a posted
        // runnable. For example, if tv_title is 720 px wide and 60 dp is 120 px, each grid shows
        // (720-120)/2 = 300 px. Content measured at 528 px then gives total_scroll_x = 228.
        view.post(new Runnable() {
            @Override
            public void run() {
                hsv_visible_width=(tv_title.getWidth()-Utility.dp2px(mContext,60))/2;
                // Measuring the content with UNSPECIFIED specs gives its full unclipped width, not
                // the width the scroll view shows.
                hsv_call.getChildAt(0).measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
                total_scroll_x = hsv_call.getChildAt(0).getMeasuredWidth()-hsv_visible_width;
            }
        });
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Both close buttons only notify the listener; the dialog does not dismiss itself here.
        if(id==R.id.tv_page1_close){
            if(mListener !=null){
                mListener.onDialogCloseClick(this);
            }
        }else if(id==R.id.tv_page2_close){
            if(mListener !=null){
                mListener.onDialogCloseClick(this);
            }
        }else if(id==R.id.tv_page2_back) {
            setPage1();
        }
    }

    /**
     * Shows the group list and hides the option table (t_view) and the page-two footer. The
     * adapter is set again and the list jumps back to its first row.
     */
    private void setPage1(){
        tv_title.setText("商品");
        listview_group.setAdapter(groupAdapter);
        listview_group.setSelection(0);
        tv_page1_close.setVisibility(View.VISIBLE);
        listview_group.setVisibility(View.VISIBLE);

        t_view.setVisibility(View.GONE);
        footer_page2.setVisibility(View.GONE);
    }

    /**
     * Fills and shows the option table for one group. Setting the call grid to total_scroll_x puts
     * it at its right end, and through ScrollListener the put grid goes to total_scroll_x -
     * total_scroll_x = 0.
     */
    private void setPage2(OptionGroup group){
        tv_title.setText(group.name);
        if(isFirstInitHSV){
            isFirstInitHSV=false;
            tv_title.post(new Runnable() {
                @Override
                public void run() {
                    hsv_call.scrollTo(total_scroll_x,0);
                }
            });
        }else {
            hsv_call.scrollTo(total_scroll_x,0);
        }

        // getData returns each adapter's own list, so clearing and adding here edit what the
        // ListViews show. notifyDataSetChanged below is then needed to redraw.
        call_adapter.getData().clear();
        put_adapter.getData().clear();
        exercisePriceAdapter.getData().clear();

        // The three lists are filled in step, so row i of each refers to the same OptionsTable.
        for(OptionsTable optionsTable:group.optionsTables){
            exercisePriceAdapter.getData().add(optionsTable.exercisePrice);
            call_adapter.getData().add(optionsTable.callSymbols);
            put_adapter.getData().add(optionsTable.putSymbols);
        }
        exercisePriceAdapter.notifyDataSetChanged();
        call_adapter.notifyDataSetChanged();
        put_adapter.notifyDataSetChanged();
        // Only the exercise-price list is moved to row 0; the other two are joined to it through
        // the shared SyncListViewScrollListener set up in initViews.
        listview_exercise_price.setSelection(0);

        t_view.setVisibility(View.VISIBLE);
        footer_page2.setVisibility(View.VISIBLE);
        listview_group.setVisibility(View.GONE);
        tv_page1_close.setVisibility(View.GONE);
    }

    /**
     * Must run before any other setup step, since every later method reads these fields. The group
     * list uses the generic R.id.listview id.
     */
    private void findViews(View view) {
        tv_title= view.findViewById(R.id.tv_title);
        t_view= view.findViewById(R.id.t_view);

        view_titles= view.findViewById(R.id.view_titles);
        tv_title_call= view.findViewById(R.id.tv_title_call);
        tv_title_put= view.findViewById(R.id.tv_title_put);
        hsv_call= view.findViewById(R.id.hsv_call);
        hsv_put= view.findViewById(R.id.hsv_put);
        container_call_labels= view.findViewById(R.id.container_call_labels);
        container_put_labels= view.findViewById(R.id.container_put_labels);
        listview_call= view.findViewById(R.id.listview_call);

        listview_exercise_price= view.findViewById(R.id.listview_exercise_price);
        listview_put= view.findViewById(R.id.listview_put);

        view_exercise_price_column= view.findViewById(R.id.view_exercise_price_column);
        tv_title_exercise_price= view.findViewById(R.id.tv_title_exercise_price);

        footer_page2 = view.findViewById(R.id.footer_page2);
        tv_page1_close= view.findViewById(R.id.tv_page1_close);
        tv_page2_back= view.findViewById(R.id.tv_page2_back);
        tv_page2_close= view.findViewById(R.id.tv_page2_close);
        listview_group = view.findViewById(R.id.listview);
    }

    /**
     * Builds the column headers from the call and put symbols of the first table in the first
     * group. Every table is therefore expected to have as many symbols per side, and an empty
     * group list or table list throws at get(0).
     */
    @SuppressWarnings("unchecked")
    private void initViews() {
        ArrayList<OptionGroup> arrayList= (ArrayList<OptionGroup>) getArguments()
                .getSerializable("optionGroups");

        for(Symbol symbol:arrayList.get(0).optionsTables.get(0).callSymbols){
            TextView tv=(TextView) LayoutInflater.from(mContext)
                    .inflate(R.layout.wls_textview_exercise_label,null);
            tv.setText(symbol.symbolInfo.optionContractLabel);
            setContractLabelTheme(tv);
            // Each label is 44 dp wide, the same as the squares OptionAdapter draws, so header
            // columns line up with the cells below.
            container_call_labels.addView(tv,Utility.dp2px(mContext,44), ViewGroup.LayoutParams.MATCH_PARENT);
        }

        for(Symbol symbol:arrayList.get(0).optionsTables.get(0).putSymbols){
            TextView tv=(TextView) LayoutInflater.from(mContext)
                    .inflate(R.layout.wls_textview_exercise_label,null);
            tv.setText(symbol.symbolInfo.optionContractLabel);
            setContractLabelTheme(tv);
            container_put_labels.addView(tv,Utility.dp2px(mContext, 44), ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Each grid gets its own ScrollListener, but the listener checks which view fired, so one
        // instance could serve both.
        hsv_call.setOverScrollMode(View.OVER_SCROLL_NEVER);
        hsv_put.setOverScrollMode(View.OVER_SCROLL_NEVER);
        hsv_call.setHorizontalScrollViewListener(new ScrollListener());
        hsv_put.setHorizontalScrollViewListener(new ScrollListener());

        groupAdapter = new OptionGroupAdapter(arrayList);
        exercisePriceAdapter = new ExercisePriceAdapter();
        listview_exercise_price.setAdapter(exercisePriceAdapter);
        call_adapter = new OptionAdapter();
        listview_call.setAdapter(call_adapter);
        put_adapter = new OptionAdapter();
        listview_put.setAdapter(put_adapter);

        // A single listener instance is shared by all three lists so their vertical scrolling is
        // handled together.
        ArrayList<ListView> listviews=new ArrayList<>();
        listviews.add(listview_exercise_price);
        listviews.add(listview_call);
        listviews.add(listview_put);
        SyncListViewScrollListener syncListViewScrollListener =new SyncListViewScrollListener(listviews);
        for(ListView listView:listviews){
            listView.setOnScrollListener(syncListViewScrollListener);
        }
    }

    private void setListener() {
        tv_page1_close.setOnClickListener(this);
        tv_page2_close.setOnClickListener(this);
        tv_page2_back.setOnClickListener(this);
    }

    /**
     * Needs the adapters created in initViews, because several of these methods configure them.
     */
    private void setTheme(){
        setTitleTextColor();
        setCallTitleTheme();
        setPutTitleTheme();
        setExercisePricesTheme();
        setCallListViewTheme();
        setPutListViewTheme();

        setGroupListViewTheme();
        setPage1ButtonsTextColor();
        setPage2ButtonsTextColor();
    }

    /**
     * Called once per header label during initViews, and reads the Bundle each time.
     */
    private void setContractLabelTheme(TextView textView){
        int dialog_choose_option_text_color =getArguments()
                .getInt("dialog_choose_option_text_color");
        int backgroundColor =getArguments()
                .getInt("dialog_choose_option_background");
        textView.setTextColor(dialog_choose_option_text_color);
        textView.setBackgroundColor(backgroundColor);
    }

    private void setPage2ButtonsTextColor(){
        int normal =getArguments()
                .getInt("dialog_text_color_title");
        tv_page2_back.setTextColor(normal);
        tv_page2_close.setTextColor(normal);
    }

    private void setPage1ButtonsTextColor(){
        int normal =getArguments()
                .getInt("dialog_text_color_title");
        tv_page1_close.setTextColor(normal);
    }

    /**
     * Unlike the other theme values, these two keys are used by OptionGroupAdapter as resource
     * ids: a color state list and a background resource. They are not raw color ints.
     */
    private void setGroupListViewTheme(){
        int dialog_group_name_background =getArguments()
                .getInt("dialog_group_name_background");
        int dialog_group_name_text_color =getArguments()
                .getInt("dialog_group_name_text_color");
        groupAdapter.setCellTextColor(dialog_group_name_text_color);
        groupAdapter.setCellBackground(dialog_group_name_background);
    }

    private void setTitleTextColor(){
        int normal =getArguments()
                .getInt("dialog_text_color_title");
        tv_title.setTextColor(normal);
    }

    private void setCallTitleTheme(){
        int normal =getArguments()
                .getInt("dialog_choose_option_call_put_title_text_color");
        int backgroundColor =getArguments()
                .getInt("dialog_choose_option_call_title_background");
        tv_title_call.setTextColor(normal);
        tv_title_call.setBackgroundColor(backgroundColor);
    }

    private void setPutTitleTheme(){
        int normal =getArguments()
                .getInt("dialog_choose_option_call_put_title_text_color");
        int backgroundColor =getArguments()
                .getInt("dialog_choose_option_put_title_background");
        tv_title_put.setTextColor(normal);
        tv_title_put.setBackgroundColor(backgroundColor);
    }

    private void setExercisePricesTheme(){
        int backgroundColor =getArguments()
                .getInt("dialog_choose_option_background");
        view_exercise_price_column.setBackgroundColor(backgroundColor);

        setExerciseTitleTheme();
        setExercisePriceListViewTheme();
    }

    private void setExerciseTitleTheme(){
        int textColor_normal =getArguments()
                .getInt("dialog_choose_option_text_color");
        tv_title_exercise_price.setTextColor(textColor_normal);
    }

    private void setExercisePriceListViewTheme(){
        int dialog_choose_option_text_color =getArguments()
                .getInt("dialog_choose_option_text_color");
        exercisePriceAdapter.setCellTextColor(dialog_choose_option_text_color);
    }

    /**
     * Normal and pressed square colors are stored for getView, which builds the pressed-state
     * drawable from them. The normal key is shared with the put side; only the pressed color
     * differs.
     */
    private void setCallListViewTheme(){
        int colorNormal=getArguments()
                .getInt("dialog_choose_option_square_background");
        int colorPressed=getArguments()
                .getInt("dialog_choose_option_call_square_background_pressed");
        call_adapter.setSquareColorNormal(colorNormal);
        call_adapter.setSquareColorPressed(colorPressed);
    }

    private void setPutListViewTheme(){
        int colorNormal=getArguments()
                .getInt("dialog_choose_option_square_background");
        int colorPressed=getArguments()
                .getInt("dialog_choose_option_put_square_background_pressed");
        put_adapter.setSquareColorNormal(colorNormal);
        put_adapter.setSquareColorPressed(colorPressed);
    }

    /**
     * Holds the exercise-price strings for the middle column. getData and getItems return the same
     * list object, which setPage2 edits in place.
     */
    private class ExercisePriceAdapter extends BaseAdapter{
        private ArrayList<String> exercisePrices=new ArrayList<>();
        private int cell_text_color;

        public void setData(ArrayList<String> optionsTables){
            exercisePrices =optionsTables;}

        public ArrayList<String> getData(){return exercisePrices;}

        public ArrayList<String> getItems(){return exercisePrices;}

        @Override
        public int getCount() {
            return exercisePrices.size();
        }

        @Override
        public String getItem(int position) {
            return exercisePrices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ExercisePriceAdapter.ViewHolder viewHolder;
            if(convertView==null){
                viewHolder=new ExercisePriceAdapter.ViewHolder();
                convertView= LayoutInflater.from(mContext).inflate(
                        R.layout.wls_black_theme_cell_exercise_price,
                        null);
                viewHolder.tv_exercise_price =(TextView) convertView.findViewById(R.id.tv_exercise_price);
                convertView.setTag(viewHolder);
            }else {
                viewHolder=(ExercisePriceAdapter.ViewHolder) convertView.getTag();
            }
            viewHolder.tv_exercise_price.setText(getItem(position));
            viewHolder.tv_exercise_price.setTextColor(cell_text_color);
            return convertView;
        }

        public class ViewHolder{
            TextView tv_exercise_price;
        }

        public void setCellTextColor(int textColor){
            cell_text_color=textColor;
        }
    }

    /**
     * Each row is the list of Symbols for one exercise price, drawn as one 44 dp square per
     * symbol.
     */
    private class OptionAdapter extends BaseAdapter{
        private ArrayList<ArrayList<Symbol>> nested_array=new ArrayList<>();
        private int color_normal;
        private int color_pressed;

        public void setData(ArrayList<ArrayList<Symbol>> optionsTables){
            nested_array=optionsTables;
        }

        public ArrayList<ArrayList<Symbol>> getData(){
            return nested_array;
        }

        public ArrayList<ArrayList<Symbol>> getItems(){
            return nested_array;
        }

        @Override
        public int getCount() {
            return nested_array.size();
        }

        @Override
        public ArrayList<Symbol> getItem(int position) {
            return nested_array.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ArrayList<Symbol> arrayList=getItem(position);
            ViewHolder viewHolder;
            if(convertView==null){
                viewHolder=new ViewHolder();
                convertView= LayoutInflater.from(mContext)
                        .inflate(R.layout.wls_cell,null);
                viewHolder.container=(LinearLayout) convertView.findViewById(R.id.container);
                convertView.setTag(viewHolder);
            }else {
                viewHolder= (ViewHolder) convertView.getTag();
            }
            // Squares are created only when a row view is first built, and recycled views keep
            // that count. Every row must therefore have the same number of symbols, or
            // arrayList.get(i) below goes out of range.
            if(viewHolder.container.getChildCount()==0){
                for(Symbol symbol:arrayList){
                    View v= LayoutInflater.from(mContext)
                            .inflate(R.layout.wls_view_square,null);
                    viewHolder.container.addView(v,Utility.dp2px(mContext,44),
                            Utility.dp2px(mContext,44));
                }
            }

            // Runs on every bind, so a recycled square gets the drawable and listener of its new
            // symbol.
            for(int i=0;i<viewHolder.container.getChildCount();i++){
                View v=viewHolder.container.getChildAt(i);
                View child=v.findViewById(R.id.view_square);
                Symbol symbol=arrayList.get(i);
                // A symbol with a null code is an empty cell: no background and no click handler.
                if(symbol.code==null){
                    child.setBackground(null);
                    v.setOnClickListener(null);
                }else {
                    // A new drawable is made per bind. The pressed state is added first because
                    // StateListDrawable uses the first matching entry, and the empty state set
                    // matches every state.
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                            new ColorDrawable(color_pressed));
                    stateListDrawable.addState(new int[]{},
                            new ColorDrawable(color_normal));
                    child.setBackground(stateListDrawable);

                    // The symbol is stored in the tag so the click handler reads whatever symbol
                    // the recycled view holds now.
                    v.setTag(symbol);
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Symbol symbol=(Symbol)v.getTag();
                            if(symbol.code!=null && mListener!=null){
                                mListener.onSymbolSelected(ChooseOptionDialog.this,
                                        symbol);
                            }
                        }
                    });
                }
            }

            return convertView;
        }

        public class ViewHolder{
            LinearLayout container;
        }

        public void setSquareColorNormal(int textColor){
            color_normal=textColor;
        }

        public void setSquareColorPressed(int textColor){
            color_pressed=textColor;
        }
    }

    /**
     * Lists the OptionGroups on page one. It keeps the list from the arguments directly, without
     * copying it.
     */
    private class OptionGroupAdapter extends BaseAdapter{
        private int cell_text_color;
        private int cell_background;

        private ArrayList<OptionGroup> arrayList;

        public OptionGroupAdapter(ArrayList<OptionGroup> arrayList){
            this.arrayList=arrayList;
        }

        public void setData(ArrayList<OptionGroup> arrayList){
            this.arrayList=arrayList;
        }

        public ArrayList<OptionGroup> getData(){return arrayList;}

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public OptionGroup getItem(int position) {
            return arrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OptionGroup data = getItem(position);
            OptionGroupAdapter.ViewHolder viewHolder;
            if(convertView != null){
                viewHolder = (OptionGroupAdapter.ViewHolder) convertView.getTag();
            }else {
                viewHolder = new OptionGroupAdapter.ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.wls_cell_company_group,null);
                viewHolder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
                convertView.setTag(viewHolder);
            }
            viewHolder.tv_group_name.setText(data.name);
            // cell_text_color is looked up as a color state list resource id, so the group text
            // color can vary with state.
            viewHolder.tv_group_name.setTextColor(ContextCompat.getColorStateList(mContext,cell_text_color));
            viewHolder.tv_group_name.setBackgroundResource(cell_background);
            viewHolder.tv_group_name.setTag(data);
            // A new click handler is set on each bind; it reads the group from the tag and opens
            // page two for it.
            viewHolder.tv_group_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OptionGroup optionGroup =(OptionGroup)v.getTag();
                    setPage2(optionGroup);
                }
            });
            return convertView;
        }

        public class ViewHolder{
            TextView tv_group_name;
        }

        public void setCellTextColor(int textColor){
            cell_text_color=textColor;
        }

        public void setCellBackground(int cellBackground){
            cell_background=cellBackground;
        }
    }

    /**
     * Keeps the two grids as mirror images: when one is at x, the other is moved to total_scroll_x
     * - x. For example, with 228 the call grid at 100 puts the put grid at 128.
     */
    private class ScrollListener implements InterfaceUtil.SyncHorizontalScrollViewListener {
        @Override
        public void onScrollChanged(SyncHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
            if(scrollView==hsv_call){
                // The isTouching check stops the echo scroll from moving a grid the user is
                // dragging.
                if(!hsv_put.isTouching()){
                    hsv_put.scrollTo(total_scroll_x-x,0);
                }
            }else if(scrollView==hsv_put){
                if(!hsv_call.isTouching()){
                    hsv_call.scrollTo(total_scroll_x-x,0);
                }
            }
        }

        @Override
        public void onTouch(SyncHorizontalScrollView scrollView) {
            if(scrollView==hsv_call){
                if(!hsv_put.isScrollFinished()){
                    hsv_put.smoothScrollBy(0,0);
                }
            }else if(scrollView==hsv_put){
                if(!hsv_call.isScrollFinished()){
                    hsv_call.smoothScrollBy(0,0);
                }
            }
        }

        @Override
        public void onReleaseTouch(SyncHorizontalScrollView scrollView) {

        }
    }

    /**
     * These fields are assigned in findViews. t_view and footer_page2 are the page-two views that
     * setPage1 and setPage2 show and hide.
     */
    private TextView tv_title_call;
    private TextView tv_title_put;
    private View view_exercise_price_column;
    private TextView tv_title_exercise_price;
    private View footer_page2;
    private View t_view;
}
