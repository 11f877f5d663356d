/*
 * Binds handout catalog rows: activity name, type name, an optional score area and a completion
 * state. The score area starts as a ViewStub and is inflated the first time a row with a non-empty
 * NEED_TYPE_CODE is bound. After that, the code reads the score views through the same ids.
 * PRO_OVER selects the state: "N" shows the wrong icon, "Y" shows the completed icon and refreshes
 * the score, and other text is parsed as a progress percentage.
 */
package com.ixlavia.study.adapter.eboard;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyEboardActBean;
import com.ixlavia.study.widget.StudyProgressView;

/**
 * 电子讲义目录adapter
 */

public class EboardCatalogAdapter extends BaseQuickAdapter {
    public EboardCatalogAdapter() {
        super(R.layout.study_eboardcatalog_item, null);
    }


    /**
     * An empty name or type is cleared; other empty fields are skipped, so a recycled row keeps
     * whatever they showed before.
     */
    protected void bindCatalogItem(BaseViewHolder holder, StudyEboardActBean model) {

        if (!TextUtils.isEmpty(model.getACT_NAME())) {
            holder.setText(R.id.title, model.getACT_NAME());
        } else {
            holder.setText(R.id.title, "");
        }


        if (!TextUtils.isEmpty(model.getACT_TYPE_NAME())) {
            holder.setText(R.id.time, model.getACT_TYPE_NAME());

        } else {
            holder.setText(R.id.time, "");
        }


        // Once a ViewStub has inflated it is detached from its parent, so the parent check stops a
        // second inflate on a recycled row.
        if (!TextUtils.isEmpty(model.getNEED_TYPE_CODE())) {
            if (holder.getView(R.id.viewstub_score) instanceof ViewStub && holder.getView(R.id.viewstub_score).getParent() != null) {
                ViewStub vb = holder.getView(R.id.viewstub_score);
                vb.inflate();
            }
            // Codes other than "N" and "Y" leave the score area's visibility as it was.
            if (model.getNEED_TYPE_CODE().equals("N")) {
                holder.getView(R.id.viewstub_score).setVisibility(View.GONE);
            } else if (model.getNEED_TYPE_CODE().equals("Y")) {
           
                holder.getView(R.id.viewstub_score).setVisibility(View.VISIBLE);
                // A missing total or earned point is shown as "0".
                if (TextUtils.isEmpty(model.getNEED_POINT())) {
                    holder.setText(R.id.totalScore,"0");

                } else {
                    holder.setText(R.id.totalScore, model.getNEED_POINT());
                }

                if (TextUtils.isEmpty(model.getPOINT())) {
                    holder.setText(R.id.score,"0");
                } else {
                    holder.setText(R.id.score, model.getPOINT());
                }

            }

        }
        // PRO_OVER must not be null here, because equals is called on it directly.
        if (!model.getPRO_OVER().equals("")) {
            if (model.getPRO_OVER().equals("N")) {
                holder.setVisible(R.id.stateBar, false);
                holder.setVisible(R.id.stateIcon, true);
                holder.setBackgroundRes(R.id.stateIcon,R.drawable.btn_cuowu);
                // Each early return skips the zero-progress reset at the end of the method.
                return;
            } else if (model.getPRO_OVER().equals("Y")) {
                holder.setVisible(R.id.stateBar, false);
                holder.setVisible(R.id.stateIcon, true);
                holder.setBackgroundRes(R.id.stateIcon,R.drawable.btn_wancheng);
                if (holder.getView(R.id.score) !=null){
                    if (TextUtils.isEmpty(model.getPOINT())) {
                        holder.setText(R.id.score,"0");
                    } else {
                        holder.setText(R.id.score, model.getPOINT());
                    }
                }
                return;
            } else {
                holder.setVisible(R.id.stateBar, true);
                holder.setVisible(R.id.stateIcon, false);
                try {
                    // For example, "45.5" parses to 45.5f and the bar is given -45.5.
                    float percent = Float.parseFloat(model.getPRO_OVER());
                    ((StudyProgressView) holder.getView(R.id.stateBar)).setPercent(-percent);
                    holder.getView(R.id.stateBar).invalidate();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            holder.setVisible(R.id.stateBar, true);
            holder.setVisible(R.id.stateIcon, false);

        }

        ((StudyProgressView) holder.getView(R.id.stateBar)).setPercent(0);
        holder.getView(R.id.stateBar).invalidate();

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindCatalogItem(baseViewHolder, (StudyEboardActBean) o);
    }
}
