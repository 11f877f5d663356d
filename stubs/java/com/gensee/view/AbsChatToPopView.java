// Stands in for the GenSee SDK class com.gensee.view.AbsChatToPopView (not served by any registry);
// written from this app's callers (GsLiveChatView.ChatToPopView supplies the resources).
package com.gensee.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gensee.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup listing whom a chat line can go to. Picking one tells the InterfaceSelarctorName and
 * closes the popup. Rows of the item layout show the name in android.R.id.text1.
 */
public abstract class AbsChatToPopView extends PopupWindow {

    private final View anchor;
    private final InterfaceSelarctorName selector;
    private final List<UserInfo> users;

    public AbsChatToPopView(View anchor, InterfaceSelarctorName selector, List<UserInfo> users) {
        super(anchor.getContext());
        this.anchor = anchor;
        this.selector = selector;
        this.users = users == null ? new ArrayList<UserInfo>() : new ArrayList<>(users);
        final Context context = anchor.getContext();
        View content = LayoutInflater.from(context).inflate(getPopChatLayoutId(), null);
        setContentView(content);
        setWidth(context.getResources().getDimensionPixelSize(getPopChatWidthId()));
        setHeight(context.getResources().getDimensionPixelSize(getPopChatHeightId()));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));

        TextView title = (TextView) content.findViewById(getPopChatUserTitleTvId());
        if (title != null && anchor instanceof TextView) {
            title.setText(((TextView) anchor).getText());
        }
        final int itemHeight = context.getResources().getDimensionPixelSize(getPopChatItemHeightId());
        ListView list = (ListView) content.findViewById(getPopChatLvId());
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return AbsChatToPopView.this.users.size();
            }

            @Override
            public Object getItem(int position) {
                return AbsChatToPopView.this.users.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(getPopChatListItemLayoutId(), parent, false);
                    convertView.setMinimumHeight(itemHeight);
                }
                TextView name = (TextView) convertView.findViewById(android.R.id.text1);
                if (name != null) {
                    name.setText(AbsChatToPopView.this.users.get(position).getName());
                }
                return convertView;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (AbsChatToPopView.this.selector != null) {
                    AbsChatToPopView.this.selector.onSelectName(AbsChatToPopView.this.users.get(position));
                }
            }
        });
    }

    /**
     * Shows the popup under its anchor.
     */
    public void show() {
        showAsDropDown(anchor);
    }

    protected abstract int getPopChatLayoutId();

    protected abstract int getPopChatWidthId();

    protected abstract int getPopChatHeightId();

    protected abstract int getPopChatLvId();

    protected abstract int getPopChatUserTitleTvId();

    protected abstract int getPopChatListItemLayoutId();

    protected abstract int getPopChatItemHeightId();

    /**
     * Told whom the user picked.
     */
    public interface InterfaceSelarctorName {
        void onSelectName(UserInfo user);
    }
}
