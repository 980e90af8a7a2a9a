/*
 * Builds a 48 dp bar in code, with a left container, a centred title and a right container in one
 * row. Screens add their own views to the two side containers, and the title shows whatever text
 * is set on it.
 */
package com.cytavel.gifttalk.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's action bar: a left area, the title and a right area in one row.
 */
public class YaActionBar extends LinearLayout {

    private LinearLayout mLeftArea;
    private TextView mTitle;
    private LinearLayout mRightArea;

    public YaActionBar(Context context) {
        super(context);
        // 48 dp in pixels, for example 144 px at density 3.0.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density)));
        mLeftArea = new LinearLayout(context);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(18);
        mRightArea = new LinearLayout(context);
        addView(mLeftArea, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Width 0 with weight 1 gives the title all the space the side areas leave, while they
        // keep their content width.
        addView(mTitle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(mRightArea, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public CharSequence getTitle() {
        return mTitle.getText();
    }

    public LinearLayout getLeftArea() {
        return mLeftArea;
    }

    public LinearLayout getRightArea() {
        return mRightArea;
    }
}
