package com.cytavel.gifttalk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the Weibo sign-in screen: sign-in is a service this app does not hold, so the
 * screen only asks the user to sign in.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.login_weibo);
        setContentView(text);
    }
}
