/*
 * Builds a floating tool menu in code: a tool button that, when tapped, reveals note, tag and
 * close buttons above and beside it. Note and tag each start an activity with the stored context
 * and then fold the menu, while close only folds it. After construction only the tool button is
 * visible, and all four buttons use this view as their click listener.
 */
package com.ixlavia.study.widget.tool;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixlavia.androidbase.utils.PXtoDPTools;
import com.ixlavia.study.R;
import com.ixlavia.study.activitys.StudyMarkerActivity;
import com.ixlavia.study.activitys.StudyNoteListActivity;

public class StudyToolButtonView extends LinearLayout implements View.OnClickListener {
    /**
     * Kept from construction for the dp conversion and for starting activities.
     */
    private Context context;
    private Button noteButton,//笔记
            tagButton,//标记
            closeButton,//关闭
            toolButton;//工具
    private LinearLayout toolCloseLayout;

    public StudyToolButtonView(Context context) {
        super(context);
        initView(context);
    }

    public StudyToolButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StudyToolButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // A vertical layout with right gravity stacks note and tag above the bottom row,
        // right-aligned with it.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.RIGHT);

        noteButton = new Button(context);
        tagButton = new Button(context);
        closeButton = new Button(context);
        toolButton = new Button(context);

        noteButton.setBackgroundResource(R.drawable.icon_t4);
        tagButton.setBackgroundResource(R.drawable.icon_t3);
        closeButton.setBackgroundResource(R.drawable.icon_t2);
        toolButton.setBackgroundResource(R.drawable.icon_t1);

        // The bottom row holds the tool button with the close button to its right, so close
        // appears beside tool when the menu is open.
        toolCloseLayout = new LinearLayout(context);
        toolCloseLayout.setOrientation(LinearLayout.HORIZONTAL);
        toolCloseLayout.setGravity(Gravity.RIGHT);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Each button is a fixed 80 dp square, converted to pixels for this context's display
        // density.
        LayoutParams btnParams1 = new LayoutParams(PXtoDPTools.dip2px(this.context,80), PXtoDPTools.dip2px(this.context,80));
        LayoutParams btnParams2 = new LayoutParams(PXtoDPTools.dip2px(this.context,80), PXtoDPTools.dip2px(this.context,80));
        LayoutParams btnParams3 = new LayoutParams(PXtoDPTools.dip2px(this.context,80), PXtoDPTools.dip2px(this.context,80));
        LayoutParams btnParams4 = new LayoutParams(PXtoDPTools.dip2px(this.context,80), PXtoDPTools.dip2px(this.context,80));

        // Children are added from top to bottom: note, tag, then the tool row.
        addView(noteButton, btnParams1);
        addView(tagButton, btnParams2);
        addView(toolCloseLayout, layoutParams);
        toolCloseLayout.addView(toolButton, btnParams4);
        toolCloseLayout.addView(closeButton, btnParams3);

        noteButton.setOnClickListener(this);
        tagButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        toolButton.setOnClickListener(this);

        // Starts folded, so only the tool button shows.
        showTool(false);
    }

    /**
     * Leaves the tool button untouched so the menu can always be reopened.
     */
    private void showTool(boolean visible) {
        int visibility=visible?VISIBLE:GONE;
        noteButton.setVisibility(visibility);
        tagButton.setVisibility(visibility);
        closeButton.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        // Clicks are matched by identity against the four buttons; a click from any other view
        // does nothing.
        if (view == toolButton) {
            noteButton.setVisibility(VISIBLE);
            tagButton.setVisibility(VISIBLE);
            closeButton.setVisibility(VISIBLE);
        } else if (view == closeButton) {
            noteButton.setVisibility(GONE);
            tagButton.setVisibility(GONE);
            closeButton.setVisibility(GONE);
        } else if (view == noteButton) {
            //进入“我的笔记”
            context.startActivity(new Intent(context, StudyNoteListActivity.class));
            // Folds the menu after the launch call, the same as the close button.
            showTool(false);
        } else if (view == tagButton) {
            //进入“打标签”
            context.startActivity(new Intent(context, StudyMarkerActivity.class));
            showTool(false);
        }
    }
}
