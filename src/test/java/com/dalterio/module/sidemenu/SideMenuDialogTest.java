/*
 * Robolectric tests of the side menu opened from MainActivity. They cover the strip of four items
 * and the page each item opens, the StatsReporter events, web pages and their back stack,
 * dismissal, and avatar loading. Helpers find views by resource name and read the shown page
 * through SideMenuDialog.currentPage.
 */
package com.dalterio.module.sidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarador.dszn.baidu.MainActivity;
import com.dalterio.framework.util.ResourceUtil;
import com.dalterio.module.floatwindow.content.WebPage;
import com.dalterio.module.floatwindow.tracker.FloatItemConfig;
import com.dalterio.module.floatwindow.tracker.GiftTracker;
import com.dalterio.module.user.config.UserConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SideMenuDialogTest {
    private MainActivity activity;
    private SideMenuDialog dialog;

    @Before
    public void openSideMenu() {
        // These statics outlive a single test and the menu reads them, so they are reset before
        // the activity is built and results do not depend on test order.
        SideMenuDialog.reset();
        FloatItemConfig.itemList.clear();
        WebPage.currentType = null;
        UserConfig.floatItemsRestricted = false;
        GiftTracker.dotVisible = true;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialog = show();
    }

    private SideMenuDialog show() {
        activity.findViewById(ResourceUtil.getId("main_side_menu_btn", activity)).performClick();
        // ShadowDialog returns the most recently shown dialog, which the click has just opened.
        return (SideMenuDialog) ShadowDialog.getLatestDialog();
    }

    private <T extends View> T view(String id) {
        return dialog.findViewById(ResourceUtil.getId(id, activity));
    }

    /** The strip holds a spacer before each item: account, one, two and more. */
    private ViewGroup item(int index) {
        // Example: index 0 is child 1 and index 3 is child 7 of the eight children checked in the
        // first test.
        return (ViewGroup) ((LinearLayout) view("rsdk_fw_ml_side_ll")).getChildAt(2 * index + 1);
    }

    private int iconId(int index) {
        // The shadow recalls which drawable resource the icon was created from, so selected and
        // plain icons can be told apart.
        return shadowOf(((ImageView) item(index).getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    private String pageText() {
        View page = ((ViewGroup) SideMenuDialog.currentPage.getView()).getChildAt(0);
        // Gives an empty string when the page's first child is not a TextView.
        return page instanceof TextView ? ((TextView) page).getText().toString() : "";
    }

    private boolean reported(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatsReporter")) {
            if (item.msg.equals(event)) {
                return true;
            }
        }
        return false;
    }

    private WebView topWebView() {
        return SideMenuDialog.currentPage.getPageStack().peek().getWebContainer().getSdkWebView();
    }

    @Test
    public void showsTheAccountPageWithTheStripAndAPanelOfSeventySevenPercent() {
        assertTrue(dialog.isShowing());
        assertTrue(SideMenuDialog.currentPage instanceof AccountPage);
        assertEquals("我的", pageText());
        assertTrue(reported("account_index"));
        assertEquals(8, ((LinearLayout) view("rsdk_fw_ml_side_ll")).getChildCount());
        String[] labels = {"我的", "礼包", "设置", "更多"};
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], ((TextView) item(i).getChildAt(1)).getText().toString());
        }
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The panel is 77 percent of the screen width, truncated; for example, a 320-pixel screen
        // gives 246.4, so 246.
        assertEquals((int) (width * 0.77D), view("rsdk_fw_ml_content_rl").getLayoutParams().width);
    }

    @Test
    public void itemsOpenTheirPagesUnlessTheAccountIsRestricted() {
        TextView giftLabel = (TextView) item(1).getChildAt(1);
        // Index 2 of getCompoundDrawables is the right-hand drawable. It is present while
        // GiftTracker.dotVisible is true and removed once the gift page opens.
        assertTrue(giftLabel.getCompoundDrawables()[2] != null);
        item(1).performClick();
        assertTrue(SideMenuDialog.currentPage instanceof OnePage);
        assertEquals("https://example.com/gift", shadowOf(topWebView()).getLastLoadedUrl());
        assertEquals(ResourceUtil.getDrawableId("rsdk_fw_git_icon_selected", activity), iconId(1));
        assertFalse(GiftTracker.dotVisible);
        assertNull(giftLabel.getCompoundDrawables()[2]);
        assertTrue(reported("gift_index"));

        item(2).performClick();
        assertTrue(SideMenuDialog.currentPage instanceof TwoPage);
        assertEquals("设置", pageText());
        assertEquals(ResourceUtil.getDrawableId("rsdk_fw_setting_icon_selected", activity), iconId(2));
        // Selecting another item returns the previously selected icon to its plain drawable.
        assertEquals(ResourceUtil.getDrawableId("rsdk_fw_gif_icon", activity), iconId(1));
        assertTrue(reported("setting_index"));

        // With items restricted, the gift item opens the account page instead, and the settings
        // icon loses its selection.
        UserConfig.floatItemsRestricted = true;
        item(1).performClick();
        assertTrue(SideMenuDialog.currentPage instanceof AccountPage);
        assertEquals(ResourceUtil.getDrawableId("rsdk_fw_setting_icon", activity), iconId(2));
    }

    @Test
    public void moreOpensTheRestAndBackPopsThenDismisses() {
        item(3).performClick();
        assertTrue(SideMenuDialog.currentPage instanceof MorePage);
        assertTrue(reported("more_index"));
        LinearLayout list = (LinearLayout) ((ViewGroup) SideMenuDialog.currentPage.getView()).getChildAt(0);
        // The more page lists three entries, and the one at index 1 opens the service address.
        assertEquals(3, list.getChildCount());
        list.getChildAt(1).performClick();
        WebView service = topWebView();
        assertEquals("https://example.com/service", shadowOf(service).getLastLoadedUrl());

        // the service page's web view is destroyed on leaving it, and opens afresh on return
        item(0).performClick();
        assertTrue(shadowOf(service).wasDestroyCalled());
        item(3).performClick();
        assertTrue(topWebView() != service);
        assertEquals("https://example.com/service", shadowOf(topWebView()).getLastLoadedUrl());

        // the web page's file chooser hands the chosen file back through the activity
        final Uri[][] chosen = new Uri[1][];
        shadowOf(topWebView()).getWebChromeClient().onShowFileChooser(topWebView(), new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, new FileChooser());
        // The request is taken from the activity's started-for-result list and answered with
        // RESULT_OK; that data Uri must reach the callback as the same instance.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri file = Uri.parse("content://files/1");
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(file));
        assertSame(file, chosen[0][0]);

        // The first back press pops the service page and shows the same more list again; the
        // second, with nothing left to pop, dismisses the dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertSame(list, ((ViewGroup) SideMenuDialog.currentPage.getView()).getChildAt(0));
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTapBesideThePanelOrOnShrinkDismissesAndALaterMenuActsForItself() {
        // Clicking the container around the panel dismisses the dialog and logs
        // close_button_index; the shrink button also dismisses it.
        view("rsdk_fw_ml_container_rl").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(reported("close_button_index"));
        dialog = show();
        assertTrue(dialog.isShowing());
        view("rsdk_fw_ml_shrink_ibtn").performClick();
        assertFalse(dialog.isShowing());

        // a later dialog redraws the labels it names, each in its own item
        dialog = show();
        GiftTracker.dotVisible = false;
        // itemList is cleared before each test, so its first entry was added while the menus were
        // shown. With dotVisible now false, the gift label is redrawn without its right-hand
        // drawable.
        dialog.updateItemName("one", "", FloatItemConfig.itemList.get(0));
        dialog.updateItemName("user", "", null);
        // Renaming user and more must leave the settings item's label as it was.
        dialog.updateItemName("more", "", null);
        assertNull(((TextView) item(1).getChildAt(1)).getCompoundDrawables()[2]);
        assertEquals("设置", ((TextView) item(2).getChildAt(1)).getText().toString());

        // a menu shown from a recreated activity opens its pages in that activity
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialog = show();
        item(1).performClick();
        assertSame(activity, SideMenuDialog.currentPage.getView().getContext());
    }

    /**
     * Native graphics decode the served PNG bytes into a bitmap of real width, so the served image
     * can be told apart from the default by width alone.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarShowsAServedImageElseTheDefault() throws Exception {
        final byte[] icon = Files.readAllBytes(Paths.get("src/main/res/drawable/rsdk_fw_default_icon.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Paths ending in .png get the default icon's bytes, and any other path gets plain
            // text that cannot decode as an image.
            byte[] body = exchange.getRequestURI().getPath().endsWith(".png") ? icon : "text".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // A served image shows at 24 pixels wide. Undecodable text falls back to the 48-pixel
            // default, and a later good load replaces it again.
            assertEquals(24, loadAvatar(base + "/avatar.png"));
            assertEquals(48, loadAvatar(base + "/avatar.txt"));
            assertEquals(24, loadAvatar(base + "/avatar.png"));
        } finally {
            server.stop(0);
        }
        // With the server stopped the fetch fails and the default appears, so the earlier image
        // for the same address is not shown.
        assertEquals(48, loadAvatar(base + "/avatar.png"));
    }

    /** Loads the avatar and returns the width of the image it shows. */
    private int loadAvatar(String url) throws InterruptedException {
        ImageView avatar = (ImageView) item(0).getChildAt(0);
        // Clearing the image first lets the wait loop tell when the new one arrives.
        avatar.setImageDrawable(null);
        dialog.loadAvatar(url);
        // Polls up to 100 times at 50 ms, about five seconds, idling the main looper each time so
        // work posted to it runs. If no image arrives, the next line throws.
        for (int i = 0; i < 100 && avatar.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth();
    }

    /**
     * Minimal chooser parameters: a single file, images only, no capture, and an intent asking for
     * image content.
     */
    private static class FileChooser extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            return MODE_OPEN;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[]{"image/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
    }
}
