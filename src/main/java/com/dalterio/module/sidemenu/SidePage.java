package com.dalterio.module.sidemenu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalterio.module.floatwindow.content.WebPage;

import java.util.LinkedList;

/**
 * A page of the side menu: its own content, with a stack of web page entries above it.
 */
public abstract class SidePage {
    protected final Activity activity;
    private final LinkedList<WebPage> pageStack = new LinkedList<>();
    private FrameLayout view;
    private View content;

    public SidePage(Activity activity, SideMenuDialog dialog) {
        this.activity = activity;
    }

    /**
     * The page's own content, made when its view is first asked for; null when the page's bottom
     * entry is its content.
     */
    protected abstract View createContent();

    protected TextView createTitle(String title) {
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setPadding(24, 24, 24, 24);
        return titleView;
    }

    public LinkedList<WebPage> getPageStack() {
        return pageStack;
    }

    public View getView() {
        if (view == null) {
            view = new FrameLayout(activity);
            content = createContent();
        }
        view.removeAllViews();
        View top = pageStack.isEmpty() ? content : pageStack.peek().getView();
        view.addView(top, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    protected void open(WebPage page) {
        pageStack.push(page);
        getView();
    }

    /**
     * Pops the top entry and shows the one below; false at the bottom.
     */
    public boolean handleBack() {
        if (pageStack.size() < (content == null ? 2 : 1)) {
            return false;
        }
        pageStack.pop();
        getView();
        return true;
    }
}
