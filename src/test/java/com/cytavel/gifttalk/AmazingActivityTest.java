/*
 * Robolectric tests of the product browsing screen against a stub shop server, started anew for
 * each test. The server's address is written into the configured host before any activity is
 * built. Each test opens the screen and idles the main looper until the network answers reach the
 * grid. It then checks the tabs, the channel popup, the sort menu, paging, keyword search, the
 * empty view and navigation. Helpers read grid items and the screen's private loading flag by
 * reflection.
 */
package com.cytavel.gifttalk;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytavel.gifttalk.bean.Item;
import com.cytavel.gifttalk.bean.search.SearchChannel;
import com.cytavel.gifttalk.view.pulltorefresh.PullToRefreshGridView;
import com.google.gson.Gson;
import com.veldebex.VeldeBexConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AmazingActivityTest {

    private ShopServer mServer;
    private AmazingActivity mActivity;
    private GridView mGrid;

    @Before
    public void setUp() throws Exception {
        // Setting URI_AUTHORITY before open makes every API built afterwards point at this server.
        mServer = new ShopServer(ShopServer.DATA_FILE);
        VeldeBexConfig.URI_AUTHORITY = mServer.getAuthority();
    }

    @After
    public void tearDown() {
        // Stops the current server, which may be one a test started again.
        mServer.stop();
    }

    private void open(Intent intent) {
        mActivity = Robolectric.buildActivity(AmazingActivity.class, intent).setup().get();
        mGrid = ((PullToRefreshGridView) mActivity.findViewById(R.id.list_content)).getRefreshableView();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds in nanoseconds.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < deadline);
            // Idling the main looper runs any answers posted to it, and the sleep gives the
            // server's threads time to reply.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private Item item(int position) {
        return (Item) mGrid.getItemAtPosition(position);
    }

    private boolean loadingMore() {
        try {
            // bLoadMore is private, so it is read by reflection. A missing field fails the test
            // with an AssertionError.
            Field field = AmazingActivity.class.getDeclaredField("bLoadMore");
            field.setAccessible(true);
            return field.getBoolean(mActivity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private TextView tab(int index) {
        return (TextView) ((ViewGroup) mActivity.findViewById(R.id.gift_selection_view)).getChildAt(index);
    }

    private void browse() throws InterruptedException {
        open(AmazingActivity.createIntent(getApplication()));
        // The first page holds 20 items (PAGE_SIZE). The third tab exists only once the channel
        // groups have loaded.
        waitFor(() -> mGrid.getCount() == 20 && tab(2) != null);
    }

    @Test
    public void browseShowsTitleTabsAndFirstPage() throws Exception {
        browse();
        assertEquals("挑选礼物", mActivity.getYaActionBar().getTitle());
        assertEquals("类别", tab(0).getText().toString());
        assertEquals("价格", tab(2).getText().toString());
        View row = mGrid.getChildAt(0);
        assertEquals("红玫瑰花束", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("¥59.00", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void channelFilterReloadsMarksAndClosesPopup() throws Exception {
        browse();
        tab(0).performClick();
        // The popup's grid sits among the activity's views, so findViewById finds it only while
        // the popup is open.
        GridView channels = mActivity.findViewById(R.id.gv_items);
        assertEquals("全部", ((SearchChannel) channels.getItemAtPosition(0)).getName());
        // The stub data's first group has five channels, and 全部 comes first.
        assertEquals(5, channels.getCount());
        assertTrue(tab(0).isSelected());

        // Picking position 1 filters by that channel, and the stub server returns 8 matching
        // items.
        channels.performItemClick(null, 1, 1);
        waitFor(() -> mGrid.getCount() == 8);
        assertEquals("鲜花", tab(0).getText().toString());
        assertEquals("玫瑰香皂花", item(7).getName());
        // 400 ms of looper time lets the popup finish closing before the test checks that its grid
        // is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(mActivity.findViewById(R.id.gv_items));
        assertFalse(tab(0).isSelected());
        // the short list asks for its next page at once; that answer must land before the next
        // pick, or it lands as the new page 0 (the code keeps no request token)
        waitFor(() -> !loadingMore());

        // reopened, the popup marks the picked channel; 全部 lifts the filter
        tab(0).performClick();
        channels = mActivity.findViewById(R.id.gv_items);
        // The picked state is kept on the SearchChannel objects, so it is still there when the
        // popup reopens.
        assertTrue(((SearchChannel) channels.getItemAtPosition(1)).isSelect());
        assertFalse(((SearchChannel) channels.getItemAtPosition(0)).isSelect());
        channels.performItemClick(null, 0, 0);
        // Lifting the filter brings back the full first page of 20.
        waitFor(() -> mGrid.getCount() == 20);
    }

    @Test
    public void pullUpArrowAndWrapperClosePopup() throws Exception {
        browse();
        tab(1).performClick();
        // Both the arrow and the wrapper around the popup close it; 600 ms covers the closing.
        mActivity.findViewById(R.id.iv_pull_up_item).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(mActivity.findViewById(R.id.gv_items));
        tab(1).performClick();
        mActivity.findViewById(R.id.search_channel_wrapper).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(mActivity.findViewById(R.id.gv_items));
        assertFalse(tab(1).isSelected());
    }

    @Test
    public void sortReloadsInPriceOrder() throws Exception {
        browse();
        mActivity.findViewById(R.id.iv_sort).performClick();
        // The sort menu is a PopupWindow, found as the latest popup Robolectric recorded.
        PopupWindow menu = shadowOf(getApplication()).getLatestPopupWindow();
        ViewGroup entries = (ViewGroup) menu.getContentView();
        assertEquals("价格从低到高", ((TextView) entries.getChildAt(1)).getText().toString());
        // Entry 0, the default sort, starts selected.
        assertTrue(entries.getChildAt(0).isSelected());
        entries.getChildAt(1).performClick();
        // Picking closes the menu at once, before the reload answers.
        assertFalse(menu.isShowing());
        // The cheapest stub item costs 25.00, so it comes first once the price sort lands. The
        // loop then checks the order is ascending.
        waitFor(() -> item(0).getPrice().equals("25.00"));
        for (int i = 1; i < mGrid.getCount(); i++) {
            assertTrue(Double.parseDouble(item(i - 1).getPrice()) <= Double.parseDouble(item(i).getPrice()));
        }
    }

    @Test
    public void scrollingToTheEndAppendsNextPageAndRollsBackAFailedOne() throws Exception {
        browse();
        // With the server down, the next-page request fails.
        mServer.stop();
        // Selecting the last of 20 rows reaches the end, which asks for page 1.
        mGrid.setSelection(19);
        shadowOf(Looper.getMainLooper()).idle();
        // PAGE is raised before the request goes out. The failure then rolls it back to 0 while
        // the loaded rows stay, so the empty view stays hidden.
        assertEquals(1, mActivity.PAGE);
        waitFor(() -> mActivity.PAGE == 0);
        assertEquals(View.GONE, mActivity.findViewById(R.id.container_empty).getVisibility());

        mServer = new ShopServer(ShopServer.DATA_FILE);
        VeldeBexConfig.URI_AUTHORITY = mServer.getAuthority();
        // Scrolling near the end again asks for page 1 anew, and its 10 items make 30 rows.
        mGrid.setSelection(18);
        waitFor(() -> mGrid.getCount() == 30);
        assertEquals("电子相框", item(29).getName());

        // the empty page 2 ends the list: scrolling at its end asks for no further page
        mGrid.setSelection(29);
        waitFor(() -> mActivity.PAGE == 2 && !loadingMore());
        // PAGE still at 2 after one more scroll shows that no page 3 request went out.
        mGrid.setSelection(28);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, mActivity.PAGE);
    }

    @Test
    public void itemsAreEqualByIdSoAMergedPageListsThemOnce() {
        // Gson fills the private fields directly, and its lenient parsing accepts the unquoted
        // keys and single quotes.
        Gson gson = new Gson();
        List<Item> listed = new ArrayList<Item>(Arrays.asList(gson.fromJson("{id:'1',price:'9'}", Item.class),
                gson.fromJson("{id:'2'}", Item.class)));
        // This item has id 1 but a different price, and it still removes the listed id 1 because
        // equality goes by id.
        listed.removeAll(Arrays.asList(gson.fromJson("{id:'1',price:'8'}", Item.class)));
        assertEquals(1, listed.size());
        assertEquals("2", listed.get(0).getId());
    }

    @Test
    public void keywordSearchListsMatchingNamesWithoutTabs() throws Exception {
        // The two-argument intent opens a keyword search, and four stub names contain the keyword.
        open(AmazingActivity.createIntent(getApplication(), "玫瑰"));
        waitFor(() -> mGrid.getCount() == 4);
        assertEquals("玫瑰", mActivity.getYaActionBar().getTitle());
        // A search hides the channel tabs.
        assertEquals(View.GONE, mActivity.findViewById(R.id.gift_selection_view).getVisibility());
        for (int i = 0; i < 4; i++) {
            assertTrue(item(i).getName().contains("玫瑰"));
        }
    }

    @Test
    public void nothingListedShowsTheEmptyView() throws Exception {
        // A keyword that matches nothing gives an empty list, which shows the empty view.
        open(AmazingActivity.createIntent(getApplication(), "xyz"));
        View empty = mActivity.findViewById(R.id.container_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // A failed first load shows the empty view too.
        mServer.stop();
        open(AmazingActivity.createIntent(getApplication()));
        View emptyOnFailure = mActivity.findViewById(R.id.container_empty);
        waitFor(() -> emptyOnFailure.getVisibility() == View.VISIBLE);
    }

    @Test
    public void tappingARowOpensTheProduct() throws Exception {
        browse();
        // Row 3 holds the item with id 1004 in the stub data, and ProductActivity shows that id as
        // its only text.
        mGrid.performItemClick(null, 3, 3);
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), intent.getComponent().getClassName());
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        // android.R.id.content is the frame that holds the TextView set as the content view.
        assertEquals("1004", ((TextView) ((ViewGroup) product.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }

    @Test
    public void actionBarLeftAreaGoesBack() throws Exception {
        browse();
        // A tap on the left area finishes the screen.
        mActivity.getYaActionBar().getLeftArea().performClick();
        assertTrue(mActivity.isFinishing());
    }
}
