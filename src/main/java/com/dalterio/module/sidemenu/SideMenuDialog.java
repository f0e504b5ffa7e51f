/*
 * Builds and runs a floating side menu dialog: a narrow strip of four entries (account, two
 * configured items, more) beside a content panel that shows one page at a time. onCreateView
 * inflates the layout once and keeps the views, the page cache and the icon highlight states in
 * static fields, so later dialogs in the same activity reuse them; reset() drops them all.
 * Clicking an entry clears every highlight, highlights that entry and calls showPage. showPage
 * reports a statistics event, creates the page for that key on first use, releases a disposable
 * web view from the outgoing page and swaps the new page's view into the panel. Tracker dot flags
 * shared with other classes decide how labels are drawn, and updateItemName redraws a label after
 * they change.
 */
package com.dalterio.module.sidemenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterio.framework.config.SdkConstants;
import com.dalterio.framework.image.ImageLoadCallback;
import com.dalterio.framework.image.ImageLoader;
import com.dalterio.framework.util.DensityUtil;
import com.dalterio.framework.util.ResourceUtil;
import com.dalterio.framework.util.ScreenUtil;
import com.dalterio.framework.view.dialog.BaseDialog;
import com.dalterio.module.floatwindow.content.WebPage;
import com.dalterio.module.floatwindow.listener.ItemClickListener;
import com.dalterio.module.floatwindow.model.SideItem;
import com.dalterio.module.floatwindow.tracker.AccountTracker;
import com.dalterio.module.floatwindow.tracker.FloatItemConfig;
import com.dalterio.module.floatwindow.tracker.GiftTracker;
import com.dalterio.module.floatwindow.tracker.MessageTracker;
import com.dalterio.module.floatwindow.tracker.MoreTracker;
import com.dalterio.module.floatwindow.tracker.ServiceTracker;
import com.dalterio.module.floatwindow.tracker.TrackerText;
import com.dalterio.module.stats.StatsReporter;
import com.dalterio.module.user.config.UserConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 左侧菜单
 */

public class SideMenuDialog extends BaseDialog<SideMenuDialog> {

    /**
     * Values for the page type argument. showPage writes the type into page arguments only for the
     * "one" and "two" keys: "web" for the gift, service, forum, message and extension items, and
     * "normal" for the verification and setting items.
     */
    public static final String KEY_TYPE = "type";
    public static final String TYPE_USER = "user";
    public static final String TYPE_NORMAL = "normal";
    public static final String TYPE_WEB = "web";
    public static final String TYPE_MORE = "more";

    /**
     * Bundle keys under which showPage stores the configured item's name, display name and target
     * URL for the "one" and "two" pages. showPage writes the same strings as literals, so changing
     * a constant here does not change what it stores.
     */
    public static final String KEY_ITEM_NAME = "float_item_name";
    public static final String KEY_SHOW_NAME = "float_show_name";
    public static final String KEY_TARGET_URL = "float_target_url";

    /**
     * Page keys used by showPage and updateItemName: the account entry, the first and second
     * configured entries, and the more entry.
     */
    public static final String TAG_USER = "user";
    public static final String ITEM_ONE = "one";
    public static final String ITEM_TWO = "two";
    public static final String MORE_KEY = "more";

    /**
     * The page cache and every view below are static, so they outlive one dialog instance. A later
     * SideMenuDialog reuses the same root view, pages and page stacks until reset() is called or it
     * is shown in another activity.
     */
    private static HashMap<String, SidePage> pageCache;
    /**
     * The page whose view the content panel shows; back presses and activity results go to it. It
     * is public and static, so it stays set after dismiss and is cleared only by reset().
     */
    public static SidePage currentPage;

    /**
     * Labels of the account and more entries, kept so updateItemName can redraw them with fresh
     * dot states.
     */
    private static TextView accountNameView;
    private static TextView moreNameView;
    /**
     * Per instance and reassigned for each configured item, so it only names the label being built
     * inside createItemView.
     */
    private TextView itemNameView;

    /**
     * The context given to the constructor, and also the activity that rootView must belong to for
     * the cached layout to be reused.
     */
    private Activity activity;
    /**
     * While this is non-null and built in this dialog's activity, onCreateView skips building the
     * layout and returns the existing one.
     */
    private static View rootView;

    /**
     * Strip entries in display order: index 0 account, 1 first configured item, 2 second
     * configured item, 3 more.
     */
    private static ArrayList<View> itemViews;
    /**
     * Highlight states for the three entries that have one, in the order first item, second item,
     * more. The account entry has none, so choosing it only clears all highlights.
     */
    private static ArrayList<IconState> iconStates;
    /**
     * Set only while the strip is built, so loadAvatar needs the layout to exist first.
     */
    private static ImageView avatarView;
    /**
     * Both widths are in pixels and are 0 until the layout is built. contentWidth is derived from
     * screenWidth and the orientation at build time, and it stays fixed until the layout is
     * rebuilt.
     */
    private static int screenWidth;
    private static int contentWidth;
    /**
     * The container covers the dialog and dismisses it on tap; sideLayout is the entry strip,
     * contentLayout the page panel and shrinkButton the close control.
     */
    private static LinearLayout containerLayout;
    private static LinearLayout sideLayout;
    private static RelativeLayout contentLayout;
    private static ImageButton shrinkButton;
    private static final boolean ENABLED = true;

    /**
     * The context must be an Activity, since it is cast and kept for resource lookups, page
     * creation and stats reports; any other Context fails the cast at construction.
     */
    public SideMenuDialog(Context context) {
        super(context, false);
        this.activity = (Activity) context;
    }

    /**
     * Drops every static view and page so the next onCreateView builds everything anew. Each
     * cached page's stack is emptied before the cache is released. Calling it before any build
     * only nulls fields, since the loop is skipped while pageCache is null.
     */
    public static void reset() {
        if (pageCache != null) {
            Iterator<Map.Entry<String, SidePage>> iterator = pageCache.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, SidePage> entry = iterator.next();
                entry.getValue().getPageStack().clear();
            }
        }
        pageCache = null;
        currentPage = null;
        rootView = null;
        itemViews = null;
        iconStates = null;
        avatarView = null;
        accountNameView = null;
        moreNameView = null;
        screenWidth = 0;
        contentWidth = 0;
        containerLayout = null;
        sideLayout = null;
        contentLayout = null;
        shrinkButton = null;
    }

    /**
     * Results go only to the top entry of the current page's stack, and only while the dialog is
     * showing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive while the dialog is hidden, or before any page is shown, are
        // dropped.
        if ((currentPage != null) && isShowing()) {
            if ((currentPage.getPageStack() != null) && (currentPage.getPageStack().peek() != null)) {
                currentPage.getPageStack().peek().onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public View onCreateView() {
        // The layout is built once per static lifetime and activity. The reset() call here clears
        // page stacks left over from an earlier build before new pages are made.
        if ((rootView == null) || (rootView.getContext() != this.activity)) {
            reset();
            // Measured once per build; the orientation branch below turns it into the panel width.
            screenWidth = ScreenUtil.getScreenWidth(this.activity);
            rootView = LayoutInflater.from(this.mContext).inflate(ResourceUtil.getLayoutId("rsdk_fw_main_layout", this.mContext), null);
            containerLayout = rootView.findViewById(ResourceUtil.getId("rsdk_fw_ml_container_rl", this.activity));
            sideLayout = rootView.findViewById(ResourceUtil.getId("rsdk_fw_ml_side_ll", this.activity));
            contentLayout = rootView.findViewById(ResourceUtil.getId("rsdk_fw_ml_content_rl", this.activity));
            shrinkButton = rootView.findViewById(ResourceUtil.getId("rsdk_fw_ml_shrink_ibtn", this.activity));
            // The panel takes 77% of the screen width in portrait and 43% otherwise, truncated:
            // 1080 px gives 831, 2340 px gives 1006.
            if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                contentWidth = ((int) (screenWidth * 0.77D));
            } else {
                contentWidth = ((int) (screenWidth * 0.43D));
            }
            // The width is written into the panel's existing layout params; the strip keeps the
            // width its layout gives it.
            contentLayout.getLayoutParams().width = contentWidth;
            // These empty listeners make the strip and the panel clickable, so taps on them are
            // consumed there and never reach containerLayout, whose listener dismisses the dialog.
            // Without them, any tap inside the menu would close it.
            sideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Builds the strip, then opens the account page as the starting page with no entry
            // highlighted; showPage needs contentLayout, found above, to hold the page view.
            layoutItems();
            showPage("user", "user", null);
        }
        // The views outlive this dialog, so each dialog binds shrink and the tap beside the panel
        // to itself.
        shrinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SideMenuDialog.this.dismiss();
            }
        });
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SideMenuDialog.this.dismiss();
            }
        });
        // When reused, the root view still shows the page that was current at the last dismiss,
        // because onCreateView only rebuilds after reset() or in another activity.
        return rootView;
    }

    /**
     * Stacks the four entries vertically in sideLayout, each with a fixed-height transparent
     * spacer above it.
     */
    private void layoutItems() {
        createItems();
        int dp;
        // Spacer height in dp: 25 in portrait and 15 in landscape, converted to pixels by
        // DensityUtil.
        if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            dp = 25;
        } else {
            dp = 15;
        }
        // Every item, including the first, gets a transparent spacer above it, so the strip starts
        // with a gap.
        for (int i = 0; i < itemViews.size(); i++) {
            View lineView = new View(this.activity);
            lineView.setBackgroundColor(Color.TRANSPARENT);
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(this.activity, dp));
            sideLayout.addView(lineView, lineParams);
            sideLayout.addView(itemViews.get(i));
        }
    }

    /**
     * Rebuilds itemViews and iconStates from empty, so the order of the add calls fixes both the
     * display order and the iconStates order. The account entry uses a plain click listener, while
     * the other three go through ItemClickListener's restricted or permitted callbacks.
     */
    private void createItems() {
        itemViews = new ArrayList<>();
        iconStates = new ArrayList<>();
        View userView = LayoutInflater.from(this.activity).inflate(
                ResourceUtil.getLayoutId("rsdk_fw_side_out_item_layout", this.activity), null);
        avatarView = userView.findViewById(ResourceUtil.getId("rsdk_fw_soi_icon_img",
                this.activity));
        accountNameView = userView.findViewById(ResourceUtil.getId("rsdk_fw_soi_name_tv",
                this.activity));
        // The label text comes from the resource key and is drawn with the account tracker's
        // current dot state; updateItemName redraws it the same way.
        TrackerText.showWithKey(AccountTracker.getDotState(), accountNameView, "rsdk_fw_my");
        // The avatar is forced to a 35 dp square, while the other icons keep the size from the
        // item layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) avatarView.getLayoutParams();
        params.width = DensityUtil.dip2px(this.activity, 35.0F);
        params.height = DensityUtil.dip2px(this.activity, 35.0F);
        avatarView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // UserConfig.showPlainAccountIcon picks the starting avatar drawable. loadAvatar later
        // replaces it with the loaded image or the default avatar.
        if (UserConfig.showPlainAccountIcon) {
            avatarView.setImageResource(ResourceUtil.getDrawableId("rsdk_fw_account_icon", this.activity));
        } else {
            avatarView.setImageResource(ResourceUtil.getDrawableId("rsdk_fw_account_icon_selected", this.activity));
        }
        userView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SideMenuDialog.this.setIconsSelected(false);
                SideMenuDialog.this.showPage("user", "user", null);
            }
        });
        itemViews.add(userView);
        // FloatItemConfig.itemList must hold at least two items before the layout is built. Only
        // the first two are shown, and any later ones are not read here.
        itemViews.add(createItemView("one", FloatItemConfig.itemList.get(0)));
        itemViews.add(createItemView("two", FloatItemConfig.itemList.get(1)));
        View moreView = LayoutInflater.from(this.activity).inflate(
                ResourceUtil.getLayoutId("rsdk_fw_side_out_item_layout", this.activity), null);
        ImageView moreIconImg = moreView.findViewById(
                ResourceUtil.getId("rsdk_fw_soi_icon_img", this.activity));
        moreNameView = moreView.findViewById(ResourceUtil.getId("rsdk_fw_soi_name_tv",
                this.activity));
        TrackerText.showWithKey(MoreTracker.getDotState(), moreNameView, "rsdk_fw_more");
        moreIconImg.setImageResource(ResourceUtil.getDrawableId("rsdk_fw_more_icon", this.activity));
        // Receives the selected drawable name first and the normal one second, the same order
        // every entry below uses.
        final IconState iconState = new IconState(this.activity, moreIconImg,
                "rsdk_fw_more_icon_selected", "rsdk_fw_more_icon");
        iconStates.add(iconState);
        // When ItemClickListener reports the entry as restricted, the panel falls back to the
        // account page with nothing highlighted; otherwise only the more entry is highlighted and
        // the more page is shown. Every configured entry below follows the same pattern.
        moreView.setOnClickListener(new ItemClickListener(new ItemClickListener.ItemClickCallback() {
            @Override
            public void onRestricted() {
                SideMenuDialog.this.setIconsSelected(false);
                SideMenuDialog.this.showPage("user", "user", null);
            }

            @Override
            public void onPermitted() {
                SideMenuDialog.this.setIconsSelected(false);
                iconState.select();
                SideMenuDialog.this.showPage("more", "more", null);
            }
        }));
        itemViews.add(moreView);
    }

    /**
     * Applies the same state to every entry that has a highlight. Click handlers call it with
     * false before selecting one entry, so at most one entry is highlighted after a click.
     */
    public void setIconsSelected(boolean select) {
        for (int i = 0; i < iconStates.size(); i++) {
            if (select) {
                iconStates.get(i).select();
            } else {
                iconStates.get(i).deselect();
            }
        }
    }

    /**
     * Builds one strip entry for a configured item; its icon, label, highlight state and click
     * handler all depend on item.itemName. key is "one" or "two" and names the page the entry
     * opens.
     */
    private View createItemView(final String key,
                                final SideItem item) {
        View itemView = LayoutInflater.from(this.activity).inflate(
                ResourceUtil.getLayoutId("rsdk_fw_side_out_item_layout", this.activity), null);
        final ImageView iconImg = itemView.findViewById(
                ResourceUtil.getId("rsdk_fw_soi_icon_img", this.activity));
        // This field is overwritten on every call, so after createItems it holds the label of the
        // second configured item.
        itemNameView = itemView.findViewById(
                ResourceUtil.getId("rsdk_fw_soi_name_tv", this.activity));
        // the click handlers keep this item's own label
        final TextView nameView = itemNameView;
        // Known names get a bundled icon. Any other name, including ones showPage reports such as
        // "guess_display", takes the default branch, with icons loaded from the item's URLs.
        switch (item.itemName) {
            // Gift entry: opens a web page and shows a dot on its label.
            case "gf_display":
                iconImg.setImageResource(ResourceUtil.getDrawableId("rsdk_fw_gif_icon", this.activity));
                final IconState giftIconState = new IconState(
                        this.activity, iconImg,
                        "rsdk_fw_git_icon_selected", "rsdk_fw_gif_icon");
                iconStates.add(giftIconState);
                itemView.setOnClickListener(new ItemClickListener(new ItemClickListener.ItemClickCallback() {
                    @Override
                    public void onRestricted() {
                        SideMenuDialog.this.setIconsSelected(false);
                        SideMenuDialog.this.showPage("user", "user", null);
                    }

                    @Override
                    public void onPermitted() {
                        SideMenuDialog.this.setIconsSelected(false);
                        giftIconState.select();
                        SideMenuDialog.this.showPage(key, "web", item);
                        // Opening the page clears both the gift dot and the gift part of the more
                        // entry's dot, then redraws this entry's label through the captured
                        // nameView. The more label changes only when updateItemName is called.
                        GiftTracker.dotVisible = false;
                        MoreTracker.giftDotVisible = false;
                        if (TextUtils.isEmpty(item.showName)) {
                            TrackerText.showWithKey(GiftTracker.getDotState(), nameView, "rsdk_fw_git");
                        } else {
                            TrackerText.showWithText(GiftTracker.getDotState(), nameView, item.showName);
                        }
                    }
                }));
                // This runs before createItems draws the more label, so the more dot state read
                // there already has the gift flag cleared.
                MoreTracker.giftDotVisible = false;
                if (TextUtils.isEmpty(item.showName)) {
                    TrackerText.showWithKey(GiftTracker.getDotState(), itemNameView, "rsdk_fw_git");
                } else {
                    TrackerText.showWithText(GiftTracker.getDotState(), itemNameView, item.showName);
                }
                break;
            // Service entry: same pattern as the gift entry, but with the service tracker and the
            // more entry's service flag.
            case "kf_display":
                iconImg.setImageResource(ResourceUtil.getDrawableId("rsdk_fw_service_icon", this.activity));
                final IconState serviceIconState = new IconState(
                        this.activity, iconImg,
                        "rsdk_fw_service_icon_selected", "rsdk_fw_service_icon");
                iconStates.add(serviceIconState);
                itemView.setOnClickListener(new ItemClickListener(new ItemClickListener.ItemClickCallback() {
                    @Override
                    public void onRestricted() {
                        SideMenuDialog.this.setIconsSelected(false);
                        SideMenuDialog.this.showPage("user", "user", null);
                    }

                    @Override
                    public void onPermitted() {
                        SideMenuDialog.this.setIconsSelected(false);
                        serviceIconState.select();
                        SideMenuDialog.this.showPage(key, "web", item);
                        ServiceTracker.dotVisible = false;
                        MoreTracker.serviceDotVisible = false;
                        if (TextUtils.isEmpty(item.showName)) {
                            TrackerText.showWithKey(ServiceTracker.getDotState(), nameView, "rsdk_fw_services");
                        } else {
                            TrackerText.showWithText(ServiceTracker.getDotState(), nameView, item.showName);
                        }
                    }
                }));
                MoreTracker.serviceDotVisible = false;
                if (TextUtils.isEmpty(item.showName)) {
                    TrackerText.showWithKey(ServiceTracker.getDotState(), itemNameView, "rsdk_fw_services");
                } else {
                    TrackerText.showWithText(ServiceTracker.getDotState(), itemNameView, item.showName);
                }
                break;
            // Forum entry: opens a web page, and its label is plain text with no dot state.
            case "lt_display":
                iconImg.setImageResource(ResourceUtil.getDrawableId("rsdk_fw_forum_icon", this.activity));
                final IconState forumIconState = new IconState(
                        this.activity, iconImg,
                        "rsdk_fw_forum_icon_selected", "rsdk_fw_forum_icon");
                iconStates.add(forumIconState);
                itemView.setOnClickListener(new ItemClickListener(new ItemClickListener.ItemClickCallback() {
                    @Override
                    public void onRestricted() {
                        SideMenuDialog.this.setIconsSelected(false);
                        SideMenuDialog.this.showPage("user", "user", null);
                    }

                    @Override
                    public void onPermitted() {
                        SideMenuDialog.this.setIconsSelected(false);
                        forumIconState.select();
                        SideMenuDialog.this.showPage(key, "web", item);
                    }
                }));
                if (TextUtils.isEmpty(item.showName)) {
                    itemNameView.setText(ResourceUtil.getString("rsdk_fw_form", this.activity));
                } else {
                    itemNameView.setText(item.showName);
                }
                break;
            // Verification entry: opens its page with type "normal" instead of "web". Like the
            // setting entry below it, its label has no dot.
            case "id_display":
                iconImg.setImageResource(ResourceUtil.getDrawableId("rsdk_fw_verify_icon", this.activity));
                final IconState verifyIconState = new IconState(
                        this.activity, iconImg,
                        "rsdk_fw_verify_icon_selected", "rsdk_fw_verify_icon");
                iconStates.add(verifyIconState);
                itemView.setOnClickListener(new ItemClickListener(new ItemClickListener.ItemClickCallback() {
                    @Override
                    public void onRestricted() {
                        SideMenuDialog.this.setIconsSelected(false);
                        SideMenuDialog.this.showPage("user", "user", null);
                    }

                    @Override
                    public void onPermitted() {
                        SideMenuDialog.this.setIconsSelected(false);
                        verifyIconState.select();
                        SideMenuDialog.this.showPage(key, "normal", item);
                    }
                }));
                if (TextUtils.isEmpty(item.showName)) {
                    itemNameView.setText(ResourceUtil.getString("rsdk_fw_real_name", this.activity));
                } else {
                    itemNameView.setText(item.showName);
                }
                break;
            case "setting_display":
                iconImg.setImageResource(ResourceUtil.getDrawableId("rsdk_fw_setting_icon", this.activity));
                final IconState settingIconState = new IconState(
                        this.activity, iconImg,
                        "rsdk_fw_setting_icon_selected", "rsdk_fw_setting_icon");
                iconStates.add(settingIconState);
                itemView.setOnClickListener(new ItemClickListener(new ItemClickListener.ItemClickCallback() {
                    @Override
                    public void onRestricted() {
                        SideMenuDialog.this.setIconsSelected(false);
                        SideMenuDialog.this.showPage("user", "user", null);
                    }

                    @Override
                    public void onPermitted() {
                        SideMenuDialog.this.setIconsSelected(false);
                        settingIconState.select();
                        SideMenuDialog.this.showPage(key, "normal", item);
                    }
                }));
                if (TextUtils.isEmpty(item.showName)) {
                    itemNameView.setText(ResourceUtil.getString("rsdk_fw_setting", this.activity));
                } else {
                    itemNameView.setText(item.showName);
                }
                break;
            // Message entry: same pattern as the gift entry, but with the message tracker and the
            // more entry's message flag.
            case "msg_display":
                iconImg.setImageResource(ResourceUtil.getDrawableId("rsdk_fw_news_icon", this.activity));
                final IconState messageIconState = new IconState(
                        this.activity, iconImg,
                        "rsdk_fw_news_icon_selected", "rsdk_fw_news_icon");
                iconStates.add(messageIconState);
                itemView.setOnClickListener(new ItemClickListener(new ItemClickListener.ItemClickCallback() {
                    @Override
                    public void onRestricted() {
                        SideMenuDialog.this.setIconsSelected(false);
                        SideMenuDialog.this.showPage("user", "user", null);
                    }

                    @Override
                    public void onPermitted() {
                        SideMenuDialog.this.setIconsSelected(false);
                        messageIconState.select();
                        SideMenuDialog.this.showPage(key, "web", item);
                        MessageTracker.dotVisible = false;
                        MoreTracker.messageDotVisible = false;
                        if (TextUtils.isEmpty(item.showName)) {
                            TrackerText.showWithKey(MessageTracker.getDotState(), nameView, "rsdk_fw_message");
                        } else {
                            TrackerText.showWithText(MessageTracker.getDotState(), nameView, item.showName);
                        }
                    }
                }));
                MoreTracker.messageDotVisible = false;
                if (TextUtils.isEmpty(item.showName)) {
                    TrackerText.showWithKey(MessageTracker.getDotState(), itemNameView, "rsdk_fw_message");
                } else {
                    TrackerText.showWithText(MessageTracker.getDotState(), itemNameView, item.showName);
                }
                break;
            // Extension entry: the label falls back to a generic resource string when showName is
            // empty.
            default:
                if (TextUtils.isEmpty(item.showName)) {
                    itemNameView.setText(ResourceUtil.getString("rsdk_fw_extends", this.activity));
                } else {
                    itemNameView.setText(item.showName);
                }
                // The icon is fetched from item.iconUrl, and the bundled default icon is shown if
                // the load fails.
                ImageLoader.getInstance(this.activity).load(item.iconUrl, iconImg, new ImageLoadCallback() {
                    @Override
                    public void onSuccess(ImageView view, Bitmap icon, String url) {
                        view.setImageBitmap(icon);
                    }

                    @Override
                    public void onFailure(ImageView view, String url, String msg) {
                        view.setImageResource(ResourceUtil.getDrawableId("rsdk_fw_default_icon", SideMenuDialog.this.activity));
                    }
                });
                // Unlike the bundled entries, the highlight state gets the item's selected and
                // normal icon URLs instead of drawable names.
                final IconState extendIconState = new IconState(
                        this.activity, iconImg,
                        item.selectedIconUrl, item.iconUrl);
                iconStates.add(extendIconState);
                itemView.setOnClickListener(new ItemClickListener(new ItemClickListener.ItemClickCallback() {
                    @Override
                    public void onRestricted() {
                        SideMenuDialog.this.setIconsSelected(false);
                        SideMenuDialog.this.showPage("user", "user", null);
                    }

                    @Override
                    public void onPermitted() {
                        SideMenuDialog.this.setIconsSelected(false);
                        extendIconState.select();
                        SideMenuDialog.this.showPage(key, "web", item);
                    }
                }));
                break;
        }
        return itemView;
    }

    /**
     * Loads the account avatar into the strip. Call it only after the layout is built, since
     * avatarView is null until then and again after reset(). If the load fails, the bundled
     * default avatar replaces whatever was shown.
     */
    public void loadAvatar(String url) {
        ImageLoader.getInstance(this.activity).load(url, avatarView, new ImageLoadCallback() {
            @Override
            public void onSuccess(ImageView view, Bitmap icon, String url) {
                view.setImageBitmap(icon);
            }

            @Override
            public void onFailure(ImageView view, String url, String msg) {
                view.setImageResource(ResourceUtil.getDrawableId("rsdk_fw_default_avatar", SideMenuDialog.this.activity));
            }
        });
    }

    /**
     * Shows the page for key in the content panel, in this order: report a stats event, create and
     * cache the page on first use of the key, release the outgoing page's web view, then make the
     * page current and swap its view in. For "one" and "two", item must be non-null because its
     * itemName is read.
     */
    public void showPage(String key, String type, SideItem item) {
        switch (key) {
            case "user":
                StatsReporter.report(this.activity, "account_index");
                break;
            case "more":
                StatsReporter.report(this.activity, "more_index");
                break;
            case "one":
            case "two":
                // Picks the stats event from the item name; names without a case report nothing.
                switch (item.itemName) {
                    case "gf_display":
                        StatsReporter.report(this.activity, "gift_index");
                        break;
                    case "kf_display":
                        StatsReporter.report(this.activity, "kefu_index");
                        break;
                    case "lt_display":
                        StatsReporter.report(this.activity, "bbs_index");
                        break;
                    case "id_display":
                        StatsReporter.report(this.activity, "id_index");
                        break;
                    case "setting_display":
                        StatsReporter.report(this.activity, "setting_index");
                        break;
                    case "msg_display":
                        StatsReporter.report(this.activity, "news_index");
                        break;
                    case "guess_display":
                        StatsReporter.report(activity, "guess_index");
                        break;
                    case "ext_01_display":
                        StatsReporter.report(activity, "ext_01_display");
                        break;
                    case "ext_02_display":
                        StatsReporter.report(activity, "ext_02_display");
                        break;
                    default:
                        break;
                }
        }

        // Pages are created on first use and kept per key until reset(), so a second showPage with
        // the same key reuses the existing page and its stack.
        if (pageCache == null) {
            pageCache = new HashMap<>();
        }
        if (pageCache.get(key) == null) {
            SidePage page = null;
            switch (key) {
                case "user":
                    page = new AccountPage(this.activity, this);
                    break;
                case "one":
                    page = new OnePage(this.activity, this);
                    Bundle args1 = new Bundle();
                    args1.putString("type", type);
                    args1.putString("float_item_name", item.itemName);
                    args1.putString("float_show_name", item.showName);
                    args1.putString("float_target_url", item.targetUrl);
                    // The arguments go into a static field of the page class, not into the page
                    // object, and only when the page for this key is first created. A later
                    // showPage for the same key with a different item reuses the cached page and
                    // leaves them as they were.
                    OnePage.arguments = args1;
                    break;
                case "two":
                    page = new TwoPage(this.activity, this);
                    Bundle args2 = new Bundle();
                    args2.putString("type", type);
                    args2.putString("float_item_name", item.itemName);
                    args2.putString("float_show_name", item.showName);
                    args2.putString("float_target_url", item.targetUrl);
                    TwoPage.arguments = args2;
                    break;
                case "more":
                    page = new MorePage(this.activity, this);
                    break;
                default:
                    page = new AccountPage(this.activity, this);
                    break;
            }

            pageCache.put(key, page);
        }
        // Must run before currentPage is reassigned, because it looks at the outgoing page's top
        // stack entry. Showing the same key again releases that page's own web view.
        releaseWebView();
        currentPage = pageCache.get(key);
        // Only one page view sits in the panel at a time; the outgoing page's view is removed, but
        // the page stays cached.
        contentLayout.removeAllViews();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(currentPage.getView(), params);
    }

    /**
     * Destroys the web view of the current page's top entry, but only when WebPage.currentType is
     * one of the two disposable web types and that entry is a WebPage. Other page types and empty
     * stacks are left alone.
     */
    private void releaseWebView() {
        if ((SdkConstants.DISPOSABLE_WEB_TYPE.equals(WebPage.currentType))
                || (SdkConstants.DISPOSABLE_WEB_TYPE_ALT.equals(WebPage.currentType))) {
            if ((currentPage != null) && (currentPage.getPageStack() != null)) {
                if (currentPage.getPageStack().size() > 0) {
                    if (currentPage.getPageStack().peek() instanceof WebPage) {
                        currentPage.getPageStack().peek().getWebContainer().getSdkWebView().destroy();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The current page gets the first chance to handle back, and the dialog is dismissed only
        // when the page reports that it did not handle it.
        if (!currentPage.handleBack()) {
            dismiss();
        }
    }

    /**
     * Redraws one label with its current dot state. For "one"/"two" only the gift, service and
     * message items have dots, and each key writes to its own item's label. A null item changes
     * nothing.
     */
    public void updateItemName(String key, String title, SideItem item) {
        switch (key) {
            case "user":
                TrackerText.showWithKey(AccountTracker.getDotState(), accountNameView, "rsdk_fw_my");
                break;
            case "one":
            case "two":
                if (item != null) {
                    // Labels are looked up by position: "one" reads itemViews index 1 and "two"
                    // reads index 2, matching the add order in createItems.
                    TextView nameView = itemViews.get(ITEM_ONE.equals(key) ? 1 : 2).findViewById(
                            ResourceUtil.getId("rsdk_fw_soi_name_tv", this.activity));
                    switch (item.itemName) {
                        case "gf_display":
                            if (TextUtils.isEmpty(item.showName)) {
                                TrackerText.showWithKey(GiftTracker.getDotState(), nameView, "rsdk_fw_git");
                            } else {
                                TrackerText.showWithText(GiftTracker.getDotState(), nameView, item.showName);
                            }
                            break;
                        case "kf_display":
                            if (TextUtils.isEmpty(item.showName)) {
                                TrackerText.showWithKey(ServiceTracker.getDotState(), nameView, "rsdk_fw_services");
                            } else {
                                TrackerText.showWithText(ServiceTracker.getDotState(), nameView, item.showName);
                            }
                            break;
                        case "msg_display":
                            if (TextUtils.isEmpty(item.showName)) {
                                TrackerText.showWithKey(MessageTracker.getDotState(), nameView, "rsdk_fw_message");
                            } else {
                                TrackerText.showWithText(MessageTracker.getDotState(), nameView, item.showName);
                            }
                            break;

                        default:
                            break;
                    }
                }
                break;
            case "more":
                TrackerText.showWithKey(MoreTracker.getDotState(), moreNameView, "rsdk_fw_more");
                break;

            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        // The stats event and the web view release run on every dismiss, whether it comes from the
        // shrink button, a tap beside the panel or back. currentPage and the views stay cached, so
        // the next dialog in the same activity shows the same page.
        super.dismiss();
        StatsReporter.report(this.activity, "close_button_index");
        releaseWebView();
    }

    @Override
    public void setUiBeforeShow() {
    }
}
