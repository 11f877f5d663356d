// Stands in for the GenSee SDK class com.gensee.adapter.AbsGridViewAvatarAdapter (not served by any
// registry); written from this app's callers.
package com.gensee.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gensee.chat.gif.SpanResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One page of the emoticon grid: count emoticons of the set, starting at the from-th. Tapping one
 * tells the SelectAvatarInterface its key and image.
 */
public abstract class AbsGridViewAvatarAdapter extends BaseAdapter {

    private final Context context;
    private final SelectAvatarInterface selectInterface;
    private final Map<String, Drawable> browMap;
    private final List<String> keys = new ArrayList<>();

    public AbsGridViewAvatarAdapter(Context context, SelectAvatarInterface selectInterface, int from, int count) {
        this.context = context;
        this.selectInterface = selectInterface;
        browMap = SpanResource.getBrowMap(context);
        List<String> all = new ArrayList<>(browMap.keySet());
        int start = Math.max(0, from);
        int end = Math.min(all.size(), start + Math.max(0, count));
        if (start < end) {
            keys.addAll(all.subList(start, end));
        }
    }

    protected abstract int getChatGvItemLyId();

    protected abstract AbsGridViewHolder getGridViewHolder(View view);

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsGridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getChatGvItemLyId(), parent, false);
            holder = getGridViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AbsGridViewHolder) convertView.getTag();
        }
        String key = keys.get(position);
        holder.bind(convertView, key, browMap.get(key));
        return convertView;
    }

    protected abstract class AbsGridViewHolder {
        private final ImageView image;

        public AbsGridViewHolder(View view) {
            image = (ImageView) view.findViewById(getChatExpressionIvId());
        }

        protected abstract int getChatExpressionIvId();

        void bind(View row, final String key, final Drawable drawable) {
            if (image != null) {
                image.setImageDrawable(drawable);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectInterface != null) {
                        selectInterface.selectAvatar(key, drawable);
                    }
                }
            });
        }
    }
}
