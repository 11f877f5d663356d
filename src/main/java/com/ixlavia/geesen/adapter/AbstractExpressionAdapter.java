/*
 * A base grid adapter for one page of chat expressions. It loads the expression map from
 * SpanResource, copies a window of the map's keys into datas, and shows each key's drawable in a
 * cell whose layout and image view id come from subclasses. Tapping a cell reports the key and the
 * drawable to the SelectAvatarInterface given at construction.
 */
package com.ixlavia.geesen.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gensee.adapter.SelectAvatarInterface;
import com.gensee.chat.gif.SpanResource;

import java.util.Map;
import java.util.Set;

public abstract class AbstractExpressionAdapter extends BaseAdapter {
    private Map<String, Drawable> browMap;
    private Object[] browKeys;
    private Object[] datas;
    private SelectAvatarInterface avatarInterface;

    /**
     * Keys are taken from index from onward. If num is below 1, or 36 or more, 36 items are taken;
     * otherwise num items are taken. For example, from 36 and num 10 copies keys 36 to 45. from
     * plus that count must not exceed the number of keys, and the key order is the iteration order
     * of the map's key set.
     */
    public AbstractExpressionAdapter(Context context,
                                     SelectAvatarInterface avatarInterface,int from,int num) {
        browMap = SpanResource.getBrowMap(context);
        Set<String> set = browMap.keySet();
        browKeys = set.toArray();

        if (num<1||num>=36){
            datas = new Object[36];
            for (int i = from, j = 0; i < from+36; i++, j++) {
                datas[j] = browKeys[i];
            }
        }else {
            datas = new Object[num];
            for (int i = from, j = 0; i < from+num; i++, j++) {
                datas[j] = browKeys[i];
            }
        }
        this.avatarInterface = avatarInterface;
    }

    protected abstract int getItemLayoutId();

    protected abstract ExpressionViewHolder createViewHolder(View view);//返回一个viewholder

    @Override
    public int getCount() {
        return datas.length;
    }

    @Override
    public Object getItem(int position) {
        return datas[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressionViewHolder viewHolder = null;
        // A new cell is inflated and gets a holder stored as its tag, and a recycled cell reuses
        // that holder, so each cell looks up its image view only once.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    getItemLayoutId(), null);
            viewHolder = createViewHolder(convertView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExpressionViewHolder) convertView.getTag();
        }
        // The item string is both the map key for the drawable and the key reported when the cell
        // is selected.
        String face_name = (String) getItem(position);
        String face_key = (String) getItem(position);
        Drawable drawable = browMap.get(face_name);
        viewHolder.bindAvatar(face_key, drawable, convertView);
        return convertView;

    }

    /**
     * 表情Holder
     */
    protected abstract class ExpressionViewHolder {
        protected abstract int getIconId();

        private ImageView icon;

        /**
         * getIconId is called from this constructor, before the subclass's fields are set, so
         * overrides must return a constant.
         */
        public ExpressionViewHolder(View convertView) {
            icon = (ImageView) convertView.findViewById(getIconId());
        }

        public void bindAvatar(final String key, final Drawable drawable,
                               final View convertView) {
            icon.setBackgroundDrawable(drawable);
            // The listener is replaced on every bind so that a recycled cell reports its current
            // key and drawable.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (avatarInterface != null) {
                        avatarInterface.selectAvatar(key, drawable);
                    }
                }
            });
        }

    }
}
