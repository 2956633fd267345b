/*
 * Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip), which the registry does not
 * serve: the badge of a tab, a red round mark that shows a message count or a plain dot, and is
 * hidden when there is neither.
 */
package me.majiajie.pagerbottomtabstrip.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class RoundMessageView extends AppCompatTextView {

    private int messageNumber;
    private boolean hasMessage;

    public RoundMessageView(Context context) {
        this(context, null);
    }

    public RoundMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int dot = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setMinWidth(dot);
        setMinHeight(dot);
        update();
    }

    /** A count above zero is shown as a number (99+ above 99). */
    public void setMessageNumber(int number) {
        messageNumber = number;
        update();
    }

    /** Shows a dot when no count is shown. */
    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
        update();
    }

    private void update() {
        if (messageNumber > 0) {
            setText(messageNumber > 99 ? "99+" : String.valueOf(messageNumber));
            setVisibility(View.VISIBLE);
        } else {
            setText("");
            setVisibility(hasMessage ? View.VISIBLE : View.GONE);
        }
    }
}
