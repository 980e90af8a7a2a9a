/*
 * Draws one equal-width tab per channel group and reports each tap by the group's position. The
 * owner then drives the tab state: it marks the tab whose channels are open, clears the mark when
 * they close, and writes the picked channel's name onto the tab. The other methods index the tabs
 * made by setData, so setData must run first and indexes must stay within its list.
 */
package com.cytavel.gifttalk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavel.gifttalk.R;
import com.cytavel.gifttalk.bean.search.SearchChannels;

import java.util.List;

/**
 * The row of channel group tabs, one tab per group showing its name.
 */
public class GiftSelectionView extends LinearLayout {

    private OnItemClickListener mOnItemClickListener;

    public GiftSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<SearchChannels> groups) {
        // Clears the old tabs, so a second call replaces them instead of appending.
        removeAllViews();
        for (int i = 0; i < groups.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setBackgroundResource(R.drawable.ic_channel_item_light_bg);
            tab.setText(groups.get(i).getName());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // Reports the position, not the group. Taps made before a listener is set
                        // are dropped.
                        mOnItemClickListener.onItemClick(index);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly, so three tabs each take a third.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** Shows the chosen channel's name on the tab. */
    public void setContent(int index, String name) {
        ((TextView) getChildAt(index)).setText(name);
    }

    /** Marks the tab whose channels are dropped down. */
    public void onShowDropChannels(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public void onShrinkDropChannels(int index) {
        getChildAt(index).setSelected(false);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int index);
    }
}
