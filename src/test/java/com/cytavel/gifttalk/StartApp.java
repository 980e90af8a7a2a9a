package com.cytavel.gifttalk;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cytavel.gifttalk.view.ProductItemView;
import com.cytavel.gifttalk.view.pulltorefresh.PullToRefreshGridView;
import com.veldebex.VeldeBexConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: the stub shop server on this machine and AmazingActivity under Robolectric,
 * pointed at it, then prints what the screen shows. Run by the README's start command; the
 * keyword system property, when given, opens the keyword search.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer server = new ShopServer(ShopServer.DATA_FILE);
        VeldeBexConfig.URI_AUTHORITY = server.getAuthority();
        String keyword = System.getProperty("keyword", "");
        AmazingActivity activity = Robolectric.buildActivity(AmazingActivity.class,
                AmazingActivity.createIntent(RuntimeEnvironment.getApplication(), keyword)).setup().get();
        // let the requests answer and the screen lay out
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("title: " + activity.getYaActionBar().getTitle());
        ViewGroup tabs = activity.findViewById(R.id.gift_selection_view);
        StringBuilder line = new StringBuilder("tabs:");
        for (int i = 0; tabs.getVisibility() == View.VISIBLE && i < tabs.getChildCount(); i++) {
            line.append(" [").append(((TextView) tabs.getChildAt(i)).getText()).append(']');
        }
        System.out.println(line);
        // print every item of the grid's adapter, as the rows would show it
        GridView gridView = ((PullToRefreshGridView) activity.findViewById(R.id.list_content)).getRefreshableView();
        System.out.println("rows on screen: " + gridView.getChildCount());
        for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
            ProductItemView row = (ProductItemView) gridView.getAdapter().getView(i, null, gridView);
            System.out.println("row " + i + ": " + ((TextView) row.findViewById(R.id.tv_name)).getText()
                    + "  " + ((TextView) row.findViewById(R.id.tv_price)).getText());
        }
        TextView empty = activity.findViewById(R.id.container_empty);
        if (empty.getVisibility() == View.VISIBLE) {
            System.out.println("empty: " + empty.getText());
        }
        server.stop();
    }
}
