/*
 * A RelativeLayout that fills itself with the live_footer_loading layout. Both constructors
 * inflate that same layout into this view.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ixlavia.geesen.R;

public class FooterLoadingView extends RelativeLayout {

    public FooterLoadingView(Context context) {
        super(context);
        init(context);
    }

    public FooterLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot set to true, the layout's children become direct children of this
        // view.
        LayoutInflater.from(context).inflate(R.layout.live_footer_loading, this, true);
    }

}
