package com.cytavel.gifttalk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a short message, such as the one for an empty list.
 */
public class SimpleMessageView extends TextView {

    public SimpleMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
