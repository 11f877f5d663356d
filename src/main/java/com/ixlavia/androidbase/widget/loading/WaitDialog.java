/*
 * Dialog in the given theme. Its content, the base_wait_dialog layout, is set in onCreate, which
 * runs when the dialog is first created rather than in the constructor.
 */
package com.ixlavia.androidbase.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ixlavia.androidbase.R;

/**
 * Modal spinner shown while a request runs.
 */
public class WaitDialog extends Dialog {

    public WaitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_wait_dialog);
    }
}
