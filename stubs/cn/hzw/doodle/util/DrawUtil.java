/*
 * Stand-in for the Doodle library (cn.hzw.doodle), which the registry does not serve: keeps a full-screen dialog's content above the soft keyboard by resizing it to
 * the window's visible height.
 */
package cn.hzw.doodle.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

public class DrawUtil {

    public static void assistActivity(Window window) {
        if (window == null) {
            return;
        }
        ViewGroup content = window.getDecorView().findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        final View child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                child.getWindowVisibleDisplayFrame(visible);
                int height = visible.height();
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (height > 0 && params != null && params.height != height) {
                    params.height = height;
                    child.requestLayout();
                }
            }
        });
    }
}
