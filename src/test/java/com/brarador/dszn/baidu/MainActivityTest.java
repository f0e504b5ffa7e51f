/*
 * Robolectric tests that press MainActivity's buttons, then check the result lines the activity
 * prints and the lines SJoyMSDK logs. Each test gets a fresh activity from start, and its setup
 * has already printed the init result as the first result line.
 */
package com.brarador.dszn.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.TextView;

import com.dalterio.framework.util.ResourceUtil;
import com.u8.sdk.PayParams;
import com.u8.sdk.SDKParams;
import com.u8.sdk.SJoySdk;
import com.u8.sdk.SJoyUser;
import com.u8.sdk.UserExtraData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void click(String id) {
        activity.findViewById(ResourceUtil.getId(id, activity)).performClick();
    }

    /**
     * Each printed event is one line of the result view, and tests index these lines in printing
     * order.
     */
    private String[] results() {
        TextView view = activity.findViewById(ResourceUtil.getId("main_result_tv", activity));
        return view.getText().toString().split("\n");
    }

    /**
     * Joins every message logged under the SJoyMSDK tag, one per line, so tests can search or
     * compare the whole text.
     */
    private String sdkLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SJoyMSDK")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    @Test
    public void initReportsCodeOneAndLoginHandsOnItsToken() {
        click("main_login_btn");
        String[] lines = results();
        assertEquals("onResult 1 ", lines[0]);
        // The token is what follows the code-4 prefix; SJoyMSDK joins the appkey, a hyphen and a
        // random UUID, hence the prefix check.
        String token = lines[1].substring("onResult 4 ".length());
        assertTrue(token.startsWith("YOUR_SJOY_APP_KEY-"));
        assertEquals("onLoginResult " + token, lines[2]);

        // Switching prints a logout and then a fresh sign-in, whose random token must differ from
        // the first.
        click("main_switch_btn");
        lines = results();
        assertEquals("onLogout", lines[3]);
        String newToken = lines[4].substring("onResult 4 ".length());
        assertTrue(!newToken.equals(token) && newToken.startsWith("YOUR_SJOY_APP_KEY-"));
        assertEquals("onLoginResult " + newToken, lines[5]);
        assertTrue(new SJoyUser().isSupportMethod("switchLogin"));
    }

    @Test
    public void emptyAppkeyReportsOnlyCodeTwoAndLoginFails() {
        Properties properties = new Properties();
        properties.setProperty("appkey", "");
        // An empty appkey makes SJoyMSDK report init failure and clear its initialised flag, so
        // the following login is refused.
        SJoySdk.getInstance().initSDK(new SDKParams(properties));
        click("main_login_btn");
        String[] lines = results();
        assertEquals("onResult 2 appkey missing", lines[1]);
        assertEquals("onResult 5 登录失败:", lines[2]);
    }

    @Test
    public void payAnswersUnpaidAndRefusesAPriceThatIsNoNumber() {
        click("main_pay_btn");
        String[] lines = results();
        assertEquals("onResult 11 支付失败:", lines[1]);
        assertEquals("order 20261216001 unpaid", lines[2]);
        try {
            // The first argument is not a number, so pay is expected to throw before it prints any
            // result line.
            SJoySdk.getInstance().pay(new PayParams("six", "2", "p", "e", "r", "n", 1, "1", "s"));
            fail();
        } catch (NumberFormatException expected) {
            assertEquals(3, results().length);
        }
    }

    @Test
    public void enterGameSendsRoleDataAndOtherTypesSendNothing() {
        click("main_enter_game_btn");
        String log = sdkLog();
        // HashMap.toString lists key=value pairs in no fixed order, so each role entry is checked
        // on its own.
        assertTrue(log, log.contains("roleEnterGame {"));
        for (String entry : new String[]{"roleId=10001", "roleName=Hero", "roleLevel=12", "serverId=1",
                "serverName=Server 1", "balance=600", "vip=0", "partyName=无", "extra="}) {
            assertTrue(entry, log.contains(entry));
        }
        // Extra data with 1 as its first argument must log nothing, which leaves the SJoyMSDK text
        // unchanged.
        new SJoyUser().submitExtraData(new UserExtraData(1, "2", "x", "1", 1, "s", 0));
        assertEquals(log, sdkLog());
    }

    @Test
    public void lifecycleReachesTheChannelSdk() {
        controller.pause().resume();
        assertTrue(sdkLog().endsWith("onPause\nonResume\n"));
    }

    @Test
    public void exitEndsTheProcessWithStatusOne() {
        // A one-element array lets the anonymous manager write the status; minus one means exit
        // was never reached.
        final int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // checkExit records the code and throws, so the test JVM keeps running; checkPermission
        // allows everything else, including restoring the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            click("main_exit_btn");
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(1, status[0]);
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
