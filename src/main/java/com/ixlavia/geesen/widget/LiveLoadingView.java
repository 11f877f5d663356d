/*
 * Shows a loading indicator over live content, driven by ILoadingView callbacks. Start shows the
 * spinner and a loading message. Completion hides the whole view. Failure picks a message by error
 * code. Each callback posts its UI change to the view's message queue, and a tap calls the reload
 * listener only after a failure that set mFailure.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavia.androidbase.network.ApiError;
import com.ixlavia.androidbase.widget.ptr.loading.ILoadingView;
import com.ixlavia.androidbase.widget.ptr.loading.IReloadListener;
import com.ixlavia.geesen.R;

/**
 * 加载视图
 */
public class LiveLoadingView extends RelativeLayout implements ILoadingView {

    private static final String TAG = "LiveLoadingView";

    private IReloadListener mListener;

    private ProgressBar mProgressBar;
    private TextView mLoadingMsg;

    /**
     * True only after a failure whose code reached the default branch; it gates tap-to-reload, and
     * onLoadingStart clears it.
     */
    private boolean mFailure = false;

    public LiveLoadingView(Context context) {
        super(context);
        init(context);
    }

    public LiveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_live_loading, this, true);

        mProgressBar = (ProgressBar) findViewById(R.id.live_progress);
        mLoadingMsg = (TextView) findViewById(R.id.live_loading_msg);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while loading, or after codes 11 and 16, do nothing.
                if (mListener != null && mFailure) {
                    mListener.reload();
                }
            }
        });
    }

    @Override
    public void setReloadListener(IReloadListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onLoadingStart() {
        // Checked before posting: once onLoadingComplete has set the view GONE, later starts no
        // longer bring the spinner back.
        if (isVisible()) {
            post(new Runnable() {
                @Override
                public void run() {
                    mFailure = false;
                    mProgressBar.setVisibility(View.VISIBLE);
                    mLoadingMsg.setText(R.string.live_onloading);
                }
            });
        }
    }

    @Override
    public void onLoadingComplete() {
        post(new Runnable() {
            @Override
            public void run() {
                // Visibility is checked inside the posted task, so the state at run time decides
                // whether to hide.
                if (isVisible()) {
                    setVisibility(GONE);
                }
            }
        });
    }

    @Override
    public void onLoadingFailure(final ApiError errCode) {
        post(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    // Codes 11 and 16 show their own messages without setting mFailure, so the
                    // view stays up but a tap will not reload; any other code, for example 5,
                    // marks failure and allows reload.
                    switch (errCode.getCode()) {
                        case 11:
                            mLoadingMsg.setText(R.string.live_too_eaply);
                            break;
                        case 16:
                            mLoadingMsg.setText(R.string.live_error_rejoin);
                            break;
                        default:
                            mFailure = true;
                            mLoadingMsg.setText(R.string.live_onfailure);
                            break;
                    }
                    // Every failure hides the spinner but keeps its space, so the message does not
                    // shift.
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
