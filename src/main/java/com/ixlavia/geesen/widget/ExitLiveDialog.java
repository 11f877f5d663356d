/*
 * A confirmation dialog for exiting live: no title, transparent background, dimmed backdrop, and
 * it closes on outside touch. The confirm button dismisses the dialog and then notifies the
 * listener; the cancel button only dismisses. Width is fixed in density-independent units, and
 * height follows the content.
 */
package com.ixlavia.geesen.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixlavia.androidbase.utils.DensityUtil;
import com.ixlavia.geesen.R;

public class ExitLiveDialog extends Dialog {

    private OnDialogConfirmListener mOnDialogConfirmListener;

    public ExitLiveDialog(Context context) {
        super(context);
        initDialog();
    }

    /**
     * Called from the constructor, so the no-title feature is requested before onCreate sets the
     * content view, which the window requires.
     */
    protected void initDialog() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_live);
        findViewById(R.id.exit_live_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback, so the dialog is closed whatever the
                // listener then does.
                ExitLiveDialog.this.dismiss();
                if (mOnDialogConfirmListener != null) {
                    mOnDialogConfirmListener.onConfirm();
                }
            }
        });
        findViewById(R.id.exit_live_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitLiveDialog.this.dismiss();
            }
        });

        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // 308 dp is converted to pixels by DensityUtil, so the width scales with screen density.
        attrs.width = DensityUtil.dp2px(getContext(), 308.0F);
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void setOnDialogConfirmListener(OnDialogConfirmListener listener) {
        mOnDialogConfirmListener = listener;
    }

    /**
     * Only confirmation is reported; cancel and outside touches notify nobody.
     */
    public interface OnDialogConfirmListener {

        void onConfirm();
    }

}
