package com.lorvono.android.finance.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.lorvono.android.finance.component.temp.TempSupportFragment;

import java.util.ArrayList;

/**
 * Base of the component's fragments. Keeps the host context in mContext and, like LoadingActivity,
 * lists the bitmaps and drawables a subclass made for its views, released when the view goes.
 */
public class BaseFragment extends TempSupportFragment {

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;

    private ArrayList<Bitmap> _bitmaps = new ArrayList<>();
    private ArrayList<Drawable> _drawables = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recycleAllUsedBitmaps();
        recycleAllUsedDrawables();
    }

    protected void addUsedBitmap(Bitmap b) {
        _bitmaps.add(b);
    }

    protected void recycleAllUsedBitmaps() {
        for (Bitmap b : _bitmaps) {
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }
        _bitmaps.clear();
    }

    protected void addUsedDrawable(Drawable drawable) {
        _drawables.add(drawable);
    }

    protected void recycleAllUsedDrawables() {
        for (Drawable d : _drawables) {
            if (d != null) {
                d.setCallback(null);
            }
        }
        _drawables.clear();
    }
}
