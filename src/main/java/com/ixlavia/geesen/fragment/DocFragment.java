/*
 * Shows the Player's document view on a dark background and, once the view has a size, gives it a
 * placeholder bitmap built from a default layout. setPlayer must run before the first
 * onCreateView. releaseDoc closes and destroys the view, after which a still-pending placeholder
 * task does nothing.
 */
package com.ixlavia.geesen.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.util.BitmapUtils;
import com.gensee.player.Player;
import com.gensee.view.GSDocViewGx;

public class DocFragment extends Fragment {

    private Handler handler = new Handler(Looper.getMainLooper());
    private GSDocViewGx docView;
    private Player player;

    /**
     * Nulling the field makes the delayed placeholder task and any repeated call skip the released
     * view.
     */
    public void releaseDoc() {
        if (docView != null) {
            docView.closeDoc();
            docView.destroy();
            docView = null;
        }
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != rootView) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_doc, container, false);
        docView = rootView.findViewById(R.id.doc_view);

        docView.setBackgroundColor(Color.parseColor("#2F3030"));
        // The 50 ms delay gives the view time to be laid out; before layout its width and height
        // are 0, createDocBitmap returns null and no placeholder is set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == docView || null == getActivity()) {
                    return;
                }
                Bitmap bitmap = BitmapUtils.createDocBitmap(getActivity(), docView.getWidth(),
                        docView.getHeight());
                if (null != bitmap) {
                    docView.setDefImg(bitmap,
                            true);
                }
            }
        }, 50);
        player.setGSDocViewGx(docView);
        return rootView;
    }
}
