/*
 * Robolectric tests for NewSharingPlatforms: each test builds a plain Activity and the first item
 * of the shop data file, then shares that item through one platform. The helper shared() runs
 * parse then send with a listener that writes each outcome into mHeard, idles the main looper and
 * returns the activity the share started, if any. The tests check the share parameters each
 * platform builds, Weibo posting against a local WeiboServer with a stored token, the client
 * intents tagged with share_target, the WeChat install check, the clipboard copy and how
 * createMessage words each action code.
 */
package com.cytavel.gifttalk.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.cytavel.gifttalk.LoginActivity;
import com.cytavel.gifttalk.R;
import com.cytavel.gifttalk.bean.Item;
import com.cytavel.gifttalk.bean.Items;
import com.cytavel.gifttalk.util.GlobPre;
import com.google.gson.Gson;
import com.veldebex.VeldeBexConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import stubserver.ShopServer;
import stubserver.WeiboServer;

import static com.cytavel.gifttalk.AmazingActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewSharingPlatformsTest {

    private Activity mActivity;
    /**
     * First item of shop.json; the tests rely on its name, price 59.00, item URL ending /item/1001
     * and image URL.
     */
    private Item mItem;
    /** What the listener heard, as "complete 2" or "error 1". */
    private final List<String> mHeard = new ArrayList<String>();
    /**
     * Records the action number exactly as passed: client and clipboard shares report 9, Weibo
     * reports 2 on success and 1 when refused, per the assertions below.
     */
    private final PlatformActionListener mListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            mHeard.add("complete " + action);
        }

        @Override
        public void onError(Platform platform, int action, Throwable error) {
            mHeard.add("error " + action);
        }
    };

    @Before
    public void setUp() throws Exception {
        // A bare Activity is enough as a context, and its shadow records every activity a share
        // starts.
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Reads the same file ShopServer serves; get(0) needs at least one item in it.
        mItem = new Gson().fromJson(new FileReader(ShopServer.DATA_FILE), Items.class).getItems().get(0);
    }

    /**
     * Idling runs work posted to the main looper; getNextStartedActivity gives null when nothing
     * was started, which the WeChat test relies on. A Weibo post answers later, so those checks
     * poll with waitFor.
     */
    private Intent shared(NewSharingPlatforms platform) {
        platform.send(mActivity, platform.parse(mActivity, mItem), mListener);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(mActivity).getNextStartedActivity();
    }

    @Test
    public void parseUsesEachPlatformsTranslator() {
        // QQ stands for the common translation: title is the name, text is name plus price with
        // two decimals, e.g. "红玫瑰花束 ¥59.00".
        Platform.ShareParams generic = NewSharingPlatforms.QQ.parse(mActivity, mItem);
        assertEquals("红玫瑰花束", generic.getTitle());
        assertEquals("红玫瑰花束 ¥59.00", generic.getText());
        assertEquals("http://www.shopapp.example/item/1001", generic.getUrl());
        assertEquals("http://img.shopapp.example/1001.jpg", generic.getImageUrl());
        // Weibo folds the item URL into the status text, since the text is all it posts.
        Platform.ShareParams weibo = NewSharingPlatforms.WEIBO.parse(mActivity, mItem);
        assertEquals("红玫瑰花束 ¥59.00 http://www.shopapp.example/item/1001", weibo.getText());
        assertEquals("http://img.shopapp.example/1001.jpg", weibo.getImageUrl());
        // The clipboard keeps only the URL and leaves the text null.
        Platform.ShareParams link = NewSharingPlatforms.CLIPBOARD.parse(mActivity, mItem);
        assertEquals("http://www.shopapp.example/item/1001", link.getUrl());
        assertNull(link.getText());
        // Anything but an Item is refused with a RuntimeException; fail() throws an
        // AssertionError, which this catch does not swallow.
        try {
            NewSharingPlatforms.WECHAT.parse(mActivity, "text");
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void weiboPostsWithTheStoredTokenOrAsksToSignIn() throws Exception {
        // With no stored token, Weibo opens LoginActivity and tells the listener nothing.
        assertEquals(LoginActivity.class.getName(), shared(NewSharingPlatforms.WEIBO).getComponent().getClassName());
        assertTrue(mHeard.isEmpty());

        // This server accepts only a POST whose query and form both carry token-1.
        WeiboServer server = new WeiboServer("token-1");
        VeldeBexConfig.URI_WEIBO_API = server.getEndpoint();
        // The token is stored as a JSON string, quotes included; commit() writes it before the
        // share reads it.
        mActivity.getSharedPreferences(GlobPre.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString("weibo", "\"token-1\"").commit();
        shared(NewSharingPlatforms.WEIBO);
        waitFor(() -> mHeard.size() == 1);
        assertEquals("complete 2", mHeard.get(0));
        // Each posted entry is {status, url}: the status is the Weibo text and the url is the
        // image URL.
        assertEquals("红玫瑰花束 ¥59.00 http://www.shopapp.example/item/1001", server.posted.get(0)[0]);
        assertEquals("http://img.shopapp.example/1001.jpg", server.posted.get(0)[1]);

        // A different token makes the server answer 403, which the listener hears as error 1.
        mActivity.getSharedPreferences(GlobPre.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString("weibo", "\"other\"").commit();
        shared(NewSharingPlatforms.WEIBO);
        waitFor(() -> mHeard.size() == 2);
        assertEquals("error 1", mHeard.get(1));
        server.stop();
    }

    @Test
    public void qqAndQzoneShareThroughTheClientWithTaggedUrl() {
        // The listener hears complete even though no QQ package is installed, because Robolectric
        // starts the intent anyway.
        Intent qq = shared(NewSharingPlatforms.QQ);
        assertEquals(Intent.ACTION_SEND, qq.getAction());
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        // The platform copies each setting into the intent as a string, so a true setting arrives
        // as "true".
        assertEquals("true", qq.getStringExtra("ShareByAppClient"));
        assertTrue(qq.getStringExtra(Intent.EXTRA_TEXT).endsWith("/item/1001?share_target=qq"));
        assertTrue(shared(NewSharingPlatforms.QZONE).getStringExtra(Intent.EXTRA_TEXT).endsWith("?share_target=qzone"));
        assertEquals("[complete 9, complete 9]", mHeard.toString());
    }

    @Test
    public void wechatNeedsItsApp() {
        // The WeChat check is the app's own: with no com.tencent.mm package, nothing starts, a
        // toast explains, and the listener hears nothing.
        assertNull(shared(NewSharingPlatforms.WECHAT));
        assertEquals(mActivity.getString(R.string.error_share_wechat_not_installed), ShadowToast.getTextOfLatestToast());
        assertTrue(mHeard.isEmpty());

        // Installing a package of that name through the shadow package manager is enough to pass
        // the check.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(mActivity.getPackageManager()).installPackage(wechat);
        assertTrue(shared(NewSharingPlatforms.WECHAT).getStringExtra(Intent.EXTRA_TEXT).endsWith("?share_target=wechat_session"));
        assertTrue(shared(NewSharingPlatforms.WECHAT_TIMELINE).getStringExtra(Intent.EXTRA_TEXT).endsWith("?share_target=wechat_timeline"));
        assertEquals("[complete 9, complete 9]", mHeard.toString());
    }

    @Test
    public void clipboardGetsTheLink() {
        shared(NewSharingPlatforms.CLIPBOARD);
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries no share_target tag.
        assertEquals("http://www.shopapp.example/item/1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The clipboard share reports complete with action 9 though it starts no activity.
        assertEquals("[complete 9]", mHeard.toString());
    }

    @Test
    public void createMessageWordsTheResult() {
        // Codes 1, 2 and 3 read as failed, success and canceled; the clipboard has its own success
        // wording.
        assertEquals(mActivity.getString(R.string.error_share_failed), NewSharingPlatforms.QQ.createMessage(mActivity, 1));
        assertEquals(mActivity.getString(R.string.toast_share_success), NewSharingPlatforms.WEIBO.createMessage(mActivity, 2));
        assertEquals(mActivity.getString(R.string.share_canceled), NewSharingPlatforms.CLIPBOARD.createMessage(mActivity, 3));
        // Code 9, the one client shares report, has no wording and gives null.
        assertNull(NewSharingPlatforms.WECHAT.createMessage(mActivity, 9));
        assertEquals(mActivity.getString(R.string.toast_share_success_clipboard), NewSharingPlatforms.CLIPBOARD.createMessage(mActivity, 2));
    }
}
