/*
 * Hosts a chat view that ButterKnife binds from the inflated layout and hands to the Player, so
 * setPlayer must run before the first onCreateView. The root is inflated once and reused on later
 * calls, and sendMessage is ignored until the chat view has been bound.
 */
package com.ixlavia.geesen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.widget.GsLiveChatView;
import com.gensee.player.Player;

public class ChatFragment extends Fragment {
    @BindView(R.id.mGSImplChatView)
    GsLiveChatView mGSImplChatView;

    private View rootView;
    private Player player;

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void sendMessage(String message) {
        if (mGSImplChatView != null) {
            mGSImplChatView.sendMessage(message);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.live_fragment_exchange, container, false);
        ButterKnife.bind(this, rootView);
        // Binding must come first, or the Player would receive a null chat view; a null player
        // here throws.
        player.setGSChatView(mGSImplChatView);
        return rootView;
    }
}
