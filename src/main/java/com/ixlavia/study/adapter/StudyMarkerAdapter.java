/*
 * Fills each study_marker_item row from a StudyMarkerBean, showing a null title, note or creation
 * time as an empty string. The adapter starts with its own empty list, which clearData empties in
 * place before redrawing.
 */
package com.ixlavia.study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyMarkerBean;

import java.util.ArrayList;

/**
 * Learning bookmarks: title, note and time of each mark.
 */
public class StudyMarkerAdapter extends BaseQuickAdapter<StudyMarkerBean> {

    public StudyMarkerAdapter() {
        // Starts from a new mutable list so that clearData can clear it in place.
        super(R.layout.study_marker_item, new ArrayList<StudyMarkerBean>());
    }

    /**
     * Empties the list before a refresh reloads the first page.
     */
    public void clearData() {
        if (getData() != null) {
            getData().clear();
            // The adapter redraws with no rows until new data arrives.
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyMarkerBean item) {
        holder.setText(R.id.title, item.getMARKER_TITLE() == null ? "" : item.getMARKER_TITLE());
        holder.setText(R.id.content, item.getMARKER_CONTENT() == null ? "" : item.getMARKER_CONTENT());
        holder.setText(R.id.time, item.getCREATED_DT() == null ? "" : item.getCREATED_DT());
    }
}
