package com.dalterio.framework.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog whose content is onCreateView(). A dialog that is not a popup fills its window.
 */
public abstract class BaseDialog<T> extends Dialog {
    protected Context mContext;
    private final boolean popup;

    public BaseDialog(Context context, boolean popup) {
        super(context);
        this.mContext = context;
        this.popup = popup;
    }

    public abstract View onCreateView();

    public abstract void setUiBeforeShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = onCreateView();
        // a view kept from an earlier dialog leaves that dialog's window first
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        setContentView(view);
        if (!popup) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void show() {
        setUiBeforeShow();
        super.show();
    }
}
