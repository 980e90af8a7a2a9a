package com.cytavel.gifttalk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A product's page. The page itself is not part of this app yet: it shows the id it was opened
 * with.
 */
public class ProductActivity extends Activity {

    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("id"));
        setContentView(text);
    }
}
