/*
 * Hosts a question-and-answer view and attaches it to the Player when the layout is first
 * inflated, so setPlayer must run before the first onCreateView. sendMessage forwards text to that
 * view and does nothing until the view exists.
 */
package com.ixlavia.geesen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.widget.GSImplQaView;
import com.gensee.player.Player;

public class AnswerFragment extends Fragment {
    private View rootView;

    private GSImplQaView qaView;
    private Player player;


    private void initView() {
        qaView = rootView.findViewById(R.id.qa_view);
        player.setGSQaView(qaView);
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void sendMessage(String message) {
        if (qaView != null) {
            qaView.sendMessage(message);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls reuse the cached root, detaching it from its old parent first because a view
        // cannot be added to two parents.
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_qa, container, false);
        initView();
        return rootView;
    }
}
