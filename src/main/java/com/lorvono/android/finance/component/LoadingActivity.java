/*
 * Wraps each subclass screen inside a shared base layout that holds a loading overlay and its
 * text, and frees images that subclasses register. onCreate installs the base layout and looks up
 * its views. After that, the overridden setContentView methods add subclass content into the root
 * container, and onDestroy releases the registered bitmaps and drawables.
 */
package com.lorvono.android.finance.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvono.android.finance.component.temp.TempSupportActivity;

import java.util.ArrayList;

public class LoadingActivity extends TempSupportActivity {

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    private RelativeLayout mRootView;
    private View loading_dialog;
    private TextView loading_text;

    private ArrayList<Bitmap> _bitmaps;
    private ArrayList<Drawable> _drawables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        _bitmaps = new ArrayList<Bitmap>();
        _drawables = new ArrayList<Drawable>();
        // Goes to the superclass because this class's own setContentView adds into mRootView,
        // which stays null until _findViews runs on the next line.
        super.setContentView(R.layout.activity_loading);
        _findViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each recycle method sets its list to null, so a second call returns at once, and
        // addUsedBitmap or addUsedDrawable after this point would throw.
        recycleAllUsedBitmaps();
        recycleAllUsedDrawables();
    }

    private void _findViews() {
        mRootView = (RelativeLayout) findViewById(R.id.main_container);
        loading_dialog = findViewById(R.id.ui_loading_dialog);
        loading_text = (TextView) findViewById(R.id.ui_loading_text);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with mRootView as the parent but not attached, so the root's layout params
        // apply; the next line then adds the view exactly once.
        View view = LayoutInflater.from(getBaseContext()).inflate(layoutResID, mRootView, false);
        mRootView.addView(view);
    }

    @Override
    public void setContentView(View view) {
        mRootView.addView(view);
    }

    public void setLoadingText(int resourceID) {
        loading_text.setText(resourceID);
    }

    public void setLoadingText(String text) {
        loading_text.setText(text);
    }

    public void startLoading() {
        loading_dialog.setVisibility(View.VISIBLE);
    }

    public void stopLoading() {
        loading_dialog.setVisibility(View.GONE);
    }

    protected void addUsedBitmap(Bitmap b) {
        _bitmaps.add(b);
    }

    protected void recycleAllUsedBitmaps() {
        if (_bitmaps == null)
            return;
        for (Bitmap b : _bitmaps) {
            // Skips null entries and bitmaps that were already recycled elsewhere.
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }
        _bitmaps = null;
    }

    protected void addUsedDrawable(Drawable drawable) {
        _drawables.add(drawable);
    }

    protected void recycleAllUsedDrawables() {
        if (_drawables == null)
            return;
        for (Drawable d : _drawables) {
            if (d != null) {
                d.setCallback(null);
            }
        }
        _drawables = null;
    }
}
