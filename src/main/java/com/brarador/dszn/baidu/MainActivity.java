/*
 * Runs a demo screen for the SDK. onCreate binds U8SDK to this activity, registers a listener that
 * appends each result, login and logout event to a text view, and makes the SJoyUser that the
 * click handlers call. Each click handler sends one request, such as login, pay, role data, exit
 * or the side menu, and any answer comes back only through the listener. Every activity lifecycle
 * call and activity result is handed on to U8SDK, and activity results also go to the side menu
 * shown last.
 */
package com.brarador.dszn.baidu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalterio.framework.util.ResourceUtil;
import com.dalterio.module.floatwindow.model.SideItem;
import com.dalterio.module.floatwindow.tracker.FloatItemConfig;
import com.dalterio.module.sidemenu.SideMenuDialog;
import com.u8.sdk.DefaultU8SDKListener;
import com.u8.sdk.PayParams;
import com.u8.sdk.SJoySdk;
import com.u8.sdk.SJoyUser;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;

/**
 * The game's start: sets the SDK going and offers a button for each action, showing each SDK result.
 */
public class MainActivity extends Activity {
    /**
     * Log of SDK events; show() appends one line per event, so results build up rather than
     * replace each other.
     */
    private TextView resultView;
    private SJoyUser user;
    /**
     * The side menu opened last; it stays null until showSideMenu runs, which is why
     * onActivityResult checks it.
     */
    private SideMenuDialog sideMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId("main_activity", this));
        resultView = findViewById(ResourceUtil.getId("main_result_tv", this));
        // U8SDK is bound to this activity before the listener is set and the SJoyUser is made.
        // Events that arrive before setSDKListener are lost, because U8SDK forwards only to a
        // non-null listener.
        U8SDK.getInstance().init(this);
        U8SDK.getInstance().setSDKListener(new DefaultU8SDKListener() {
            @Override
            public void onResult(int code, String message) {
                show("onResult " + code + " " + message);
            }

            @Override
            public void onLoginResult(String loginToken) {
                show("onLoginResult " + loginToken);
            }

            @Override
            public void onLogout() {
                show("onLogout");
            }
        });
        user = new SJoyUser(this);
    }

    private void show(String line) {
        resultView.append(line + "\n");
    }

    public void login(View v) {
        user.login();
    }

    public void switchLogin(View v) {
        user.switchLogin();
    }

    public void pay(View v) {
        // Builds one sample order: price "6" as a string, role level 12 as an int, then server id
        // and name. PayParams only stores these values for the pay call.
        SJoySdk.getInstance().pay(new PayParams("6", "20261216001", "60 diamonds", "sample", "10001", "Hero", 12, "1", "Server 1"));
    }

    public void enterGame(View v) {
        // Submits role data with data type 3, role level as the string "12", server id 1 and 600
        // as the money number.
        user.submitExtraData(new UserExtraData(3, "10001", "Hero", "12", 1, "Server 1", 600));
    }

    /**
     * Plays the part of the SDK server's float config before the side menu shows.
     */
    public void showSideMenu(View v) {
        // Fills the shared item list only once, so opening the menu again does not add the four
        // items a second time. MorePage lists the items from index 2 on, which here are the two
        // labelled Service and Forum.
        if (FloatItemConfig.itemList.isEmpty()) {
            FloatItemConfig.itemList.add(new SideItem("gf_display", "", "https://example.com/gift", null, null));
            FloatItemConfig.itemList.add(new SideItem("setting_display", "", null, null, null));
            FloatItemConfig.itemList.add(new SideItem("kf_display", "Service", "https://example.com/service", null, null));
            FloatItemConfig.itemList.add(new SideItem("lt_display", "Forum", "https://example.com/forum", null, null));
        }
        // A new dialog is made on each click and the field then points to it, so only that dialog
        // gets later activity results.
        sideMenu = new SideMenuDialog(this);
        sideMenu.show();
    }

    public void exit(View v) {
        user.exit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle override calls super first, then hands the call to U8SDK, which passes it
        // on to its activity callback if one is set.
        U8SDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        U8SDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        U8SDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        U8SDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        U8SDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        U8SDK.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK sees each result first; the side menu gets it only if one has been opened.
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
        if (sideMenu != null) {
            sideMenu.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        U8SDK.getInstance().onNewIntent(intent);
    }
}
