// Stands in for the GenSee SDK class com.gensee.adapter.AbstractAdapter (not served by any
// registry); written from this app's callers.
package com.gensee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows come from createView and are filled by the holder createViewHolder makes
 * for them.
 */
public abstract class AbstractAdapter extends BaseAdapter {

    protected Context mContext;
    private List<Object> items = new ArrayList<>();

    public AbstractAdapter(Context context) {
        mContext = context;
    }

    protected abstract View createView(LayoutInflater inflater);

    protected abstract AbstractViewHolder createViewHolder(View view);

    /**
     * Replaces the rows with a copy of list (none for null).
     */
    protected void setItems(List<?> list) {
        items = list == null ? new ArrayList<>() : new ArrayList<Object>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbstractViewHolder holder;
        if (convertView == null) {
            convertView = createView(LayoutInflater.from(mContext));
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AbstractViewHolder) convertView.getTag();
        }
        holder.init(position);
        return convertView;
    }

    public abstract static class AbstractViewHolder {
        /**
         * Fills the row with item position.
         */
        public abstract void init(int position);
    }
}
