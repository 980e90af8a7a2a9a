package com.cytavel.gifttalk;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.cytavel.gifttalk.view.YaActionBar;
import com.veldebex.VeldeBexConfig;

/**
 * Base of the app's screens: puts the content below the app's own action bar and lets each screen
 * fill the bar's left and right areas.
 */
public class BaseActivity extends Activity {

    private YaActionBar mYaActionBar;

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mYaActionBar = new YaActionBar(this);
        root.addView(mYaActionBar);
        root.addView(View.inflate(this, layoutResID, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);

        onPopulateLeftAreaItems(mYaActionBar.getLeftArea());
        onPopulateRightAreaItems(mYaActionBar.getRightArea());
    }

    public void onPopulateLeftAreaItems(LinearLayout root) {
    }

    public void onPopulateRightAreaItems(LinearLayout root) {
    }

    public YaActionBar getYaActionBar() {
        return mYaActionBar;
    }

    public boolean isNightMode() {
        return VeldeBexConfig.NIGHT_MODE_SWITCH;
    }
}
