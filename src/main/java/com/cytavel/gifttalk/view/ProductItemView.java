/*
 * Grid row that fills its name and price text views from an item, with the price prefixed by a
 * yuan sign.
 */
package com.cytavel.gifttalk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytavel.gifttalk.R;
import com.cytavel.gifttalk.bean.Item;

/**
 * A row of the product grid: the item's name and price.
 */
public class ProductItemView extends LinearLayout {

    public ProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs tv_name and tv_price children already inflated inside this view. Example: price 59.00
     * shows as ¥59.00.
     */
    public void setContent(Item item) {
        ((TextView) findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) findViewById(R.id.tv_price)).setText("¥" + item.getPrice());
    }
}
