/*
 * Supplies grid cells for a tool list owned by the caller. A cell is inflated only when no
 * recycled view is given, and its icon and name views are cached in a holder stored as the view's
 * tag. Each getView call then only rebinds the icon resource and the name for the position.
 */
package com.ixlavia.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyToolBean;

import java.util.List;

/**
 * Cells of the tools grid: icon above name.
 */
public class StudyToolAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<StudyToolBean> tools;

    public StudyToolAdapter(Context context, List<StudyToolBean> tools) {
        this.inflater = LayoutInflater.from(context);
        this.tools = tools;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return tools == null ? 0 : tools.size();
    }

    @Override
    public Object getItem(int position) {
        return tools.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ToolViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.study_tool_item, parent, false);
            holder = new ToolViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.toolIcon);
            holder.name = (TextView) convertView.findViewById(R.id.toolName);
            convertView.setTag(holder);
        } else {
            holder = (ToolViewHolder) convertView.getTag();
        }
        StudyToolBean tool = tools.get(position);
        // getIcon supplies a drawable resource id, passed straight to setImageResource.
        holder.icon.setImageResource(tool.getIcon());
        holder.name.setText(tool.getName());
        return convertView;
    }

    static class ToolViewHolder {
        ImageView icon;
        TextView name;
    }
}
