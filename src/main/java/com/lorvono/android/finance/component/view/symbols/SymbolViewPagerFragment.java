/*
 * Builds a horizontally scrolling pager of symbol quotes from fragment arguments. onCreateView
 * reads the symbol list, three background drawables and four text colours, wraps each symbol in a
 * SymbolViewModel, groups them in pairs into SymbolPager pages and hands those to an inner adapter
 * that creates one SymbolPagerView per page. List-change notices are forwarded to that adapter.
 */
package com.lorvono.android.finance.component.view.symbols;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.lorvono.android.finance.component.BaseFragment;
import com.lorvono.android.finance.component.R;
import com.lorvono.android.finance.component.model.Symbol;
import com.lorvono.android.finance.component.model.SymbolPager;
import com.lorvono.android.finance.component.utils.InterfaceUtil;
import com.lorvono.android.finance.component.vm.SymbolViewModel;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;

public class SymbolViewPagerFragment extends BaseFragment implements InterfaceUtil.IListDataChange, InterfaceUtil.ITick {


    /**
     * onCreateView reads getArguments() without a null check, so the fragment must carry
     * arguments, including "pager_symbols", as set here.
     */
    public static SymbolViewPagerFragment newInstance(Bundle bundle) {
        SymbolViewPagerFragment fragment = new SymbolViewPagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private SymbolPagerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        UltraViewPager viewPager = (UltraViewPager) inflater.inflate(R.layout.wls_fragment_symbol_viewpager, container, false);
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

        // The cast requires the "pager_symbols" value to be an ArrayList of Symbol.
        ArrayList<Symbol> symbols = (ArrayList<Symbol>) getArguments().getSerializable("pager_symbols");

        //获取信号灯背景资源文件
        int view_pager_cell_normal = getArguments().getInt("view_pager_cell_normal", R.drawable.background_round_corner_equal);
        // Each background key falls back to the same drawable, so without these keys all three
        // states look alike.
        int view_pager_cell_up = getArguments().getInt("view_pager_cell_up", R.drawable.background_round_corner_equal);
        int view_pager_cell_down = getArguments().getInt("view_pager_cell_down", R.drawable.background_round_corner_equal);

        //获取文本颜色
        int symbol_text_color_normal = getArguments().getInt("symbol_text_color_normal", R.color.wls_black_theme_normal);
        // Text colours likewise all default to one colour resource.
        int symbol_text_color_equal = getArguments().getInt("symbol_text_color_equal", R.color.wls_black_theme_normal);
        int symbol_text_color_up = getArguments().getInt("symbol_text_color_up", R.color.wls_black_theme_normal);
        int symbol_text_color_down = getArguments().getInt("symbol_text_color_down", R.color.wls_black_theme_normal);

        ArrayList<SymbolPager> symbolPagers = new ArrayList<>();
        // Steps by two so each page holds symbols i and i+1; with 5 symbols i runs 0, 2, 4, giving
        // 3 pages, the last without a second item. An empty list gives no pages.
        for (int i = 0; i < symbols.size(); i = i + 2) {
            // The fragment is passed in twice, and it implements both callback interfaces.
            SymbolViewModel item1 = new SymbolViewModel(getContext(), this, this, symbols.get(i),
                    symbol_text_color_normal, symbol_text_color_equal, symbol_text_color_up, symbol_text_color_down);

            SymbolViewModel item2 = null;
            if (i + 1 < symbols.size()) {
                item2 = new SymbolViewModel(getContext(), this, this, symbols.get(i + 1),
                        symbol_text_color_normal, symbol_text_color_equal, symbol_text_color_up, symbol_text_color_down);
            }

            SymbolPager sp = new SymbolPager(item1, item2);
            symbolPagers.add(sp);
        }

        // The "normal" background goes into the equal slot, so it marks unchanged symbols.
        adapter = new SymbolPagerAdapter(symbolPagers, view_pager_cell_normal, view_pager_cell_up, view_pager_cell_down);
        viewPager.setAdapter(adapter);

        return viewPager;
    }

    @Override
    public void notifyDataSetChanged() {
        // Guards calls that arrive before onCreateView built the adapter. getItemPosition is not
        // overridden, so PagerAdapter's default keeps existing pages and built views are not
        // recreated.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyTick(String symbolCode, int tickType) {

    }

    @Override
    public void notifyOptionTick(String symbolCode, String orderType, int tickType) {

    }

    private class SymbolPagerAdapter extends PagerAdapter {
        private ArrayList<SymbolPager> symbolPagers;
        private int background_up, background_down, background_equal;

        public SymbolPagerAdapter(ArrayList<SymbolPager> symbolPagers, int background_equal, int background_up, int background_down) {
            this.symbolPagers = symbolPagers;
            this.background_equal = background_equal;
            this.background_up = background_up;
            this.background_down = background_down;
        }

        @Override
        public int getCount() {
            return symbolPagers.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets a fresh view that subscribes to its pager's items when constructed;
            // the view itself is returned as the page key.
            SymbolPagerView view = new SymbolPagerView(mContext, symbolPagers.get(position), background_equal, background_up, background_down);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the view detaches it, which clears its subscriptions in
            // onDetachedFromWindow.
            container.removeView((SymbolPagerView) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // An identity check is enough because instantiateItem returns the view itself as the
            // key.
            return object == view;
        }
    }

}
