/*
 * Draws the 27 index labels evenly down the view and maps the vertical position of a touch to one
 * of them. On each touch event inside the view other than up or cancel, the label is shown in the
 * attached TextView, if one is set, and passed to the listener. Lifting or cancelling the touch
 * hides that TextView again. The TextView and the listener are both optional and are set through
 * their setters.
 */
package com.milanix.activity.DiQu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧 A-Z、# 字母索引条：触摸时在 TextView 中显示字母并回调监听。
 */
public class ASideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ASideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        // 12sp converted to pixels, so the labels follow the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each label gets an equal band with its baseline at the bottom of the band, e.g. a 540px
        // view gives 20px bands and a first baseline at 20.
        float h = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], (getWidth() - paint.measureText(LETTERS[i])) / 2, h * (i + 1), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        // Touches above or below the view give an index outside 0 to 26 and are ignored; e.g.
        // y=100 on a 540px view gives 100/540*27=5, which is F.
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        if (i >= 0 && i < LETTERS.length) {
            if (textView != null) {
                textView.setText(LETTERS[i]);
                textView.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[i]);
            }
        }
        // Returns true for every event so the view keeps receiving the move events of the gesture.
        return true;
    }
}
