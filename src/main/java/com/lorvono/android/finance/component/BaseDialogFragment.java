/*
 * Gives dialogs the host context, stored on attach, and two lists where subclasses register the
 * bitmaps and drawables they created. In onDestroy, after super, every registered bitmap that is
 * not yet recycled gets recycled, every drawable has its callback cleared, and both lists are
 * emptied.
 */
package com.lorvono.android.finance.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * Base of the component's dialogs: the host context in mContext, and the bitmaps and drawables the
 * dialog made, released when it is destroyed.
 */
public class BaseDialogFragment extends DialogFragment {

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
    public void onDestroy() {
        super.onDestroy();
        for (Bitmap b : _bitmaps) {
            // Null entries and bitmaps already recycled elsewhere are skipped, so registering the
            // same bitmap twice does no harm.
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }
        _bitmaps.clear();
        for (Drawable d : _drawables) {
            if (d != null) {
                d.setCallback(null);
            }
        }
        _drawables.clear();
    }

    protected void addUsedBitmap(Bitmap b) {
        _bitmaps.add(b);
    }

    protected void addUsedDrawable(Drawable drawable) {
        _drawables.add(drawable);
    }
}
