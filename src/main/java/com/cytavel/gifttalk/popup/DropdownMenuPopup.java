/*
 * Builds a popup list of text entries from a string array and drops it below an anchor view. A tap
 * on an entry calls the listener with that entry's index, then dismisses the popup. The sort
 * factory reads its labels from sort_labels and marks the entry at the given index as selected.
 */
package com.cytavel.gifttalk.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytavel.gifttalk.R;

/**
 * A menu dropped down from its anchor. Picking an entry reports its index and closes the menu.
 */
public class DropdownMenuPopup extends PopupWindow {

    /**
     * selected is an index into the sort labels. A value outside their range marks no entry.
     */
    public static DropdownMenuPopup createForSort(Context context, OnItemSelectListener listener, int selected) {
        return new DropdownMenuPopup(context, context.getResources().getStringArray(R.array.sort_labels), listener, selected);
    }

    private DropdownMenuPopup(Context context, String[] labels, final OnItemSelectListener listener, int selected) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 12 dp in pixels, for example 24 px at density 2.0.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            // A final copy, so each click listener reports its own position.
            final int index = i;
            TextView entry = new TextView(context);
            entry.setPadding(padding, padding, padding, padding);
            entry.setText(labels[i]);
            entry.setBackgroundResource(R.drawable.ic_channel_item_light_bg);
            entry.setSelected(i == selected);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it runs while the popup is still
                    // showing.
                    listener.onItemSelect(index);
                    dismiss();
                }
            });
            content.addView(entry);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With a background drawable set, being focusable and outside-touchable lets a tap outside
        // the menu close it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public interface OnItemSelectListener {
        public void onItemSelect(int index);
    }
}
