/*
 * Hosts the document view for recorded-session playback inside the voc_content layout and links it
 * to the media player held by EEVideoPlayManager. attachDocView builds a new GSDocViewGx, gives it
 * a default bitmap and registers it with the player. detachDocView closes, destroys and
 * unregisters it. The fragment attaches the view in onActivityCreated, forwards pause and resume
 * to it, and tears it down in onDetach. Both attach and detach do nothing when the manager has no
 * media player.
 */
package com.ixlavia.geesen.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.util.BitmapUtils;
import com.ixlavia.geesen.util.LogUtils;
import com.ixlavia.geesen.widget.EEVideoPlayManager;
import com.gensee.view.GSDocViewGx;

public class VodDocFragment extends VodBaseFragment {

    private static final String TAG = "VodDocFragment";

    private ViewGroup contentLayout;
    private GSDocViewGx docView;

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_vod_doc;
    }

    @Override
    protected void initView(View view) {
        contentLayout = (ViewGroup) view.findViewById(R.id.voc_content);
    }
    
    /**
     * Empty, because the document view is attached from onActivityCreated rather than through the
     * lazy-load path.
     */
    @Override
    protected void loadContent() {
    }

    public void  attachDocView(){
        if (EEVideoPlayManager.instance().getMediaPlayer() != null) {
            // Any earlier view is removed from the layout before a new one is added, so the layout
            // holds one doc view at a time.
            if (contentLayout != null && contentLayout.getChildCount() > 0) {
                contentLayout.removeAllViews();
            }
            if (getActivity() != null) {
                docView = new GSDocViewGx(getActivity());
                docView.setBackgroundColor(Color.parseColor("#2F3030"));
                // The new view has not been laid out yet, so the width and height passed here are
                // both 0.
                Bitmap bitmap = BitmapUtils.createDocBitmap(getActivity(), docView.getWidth(), docView.getHeight());
                if (bitmap != null) {
                    docView.setDefImg(bitmap, false);
                }
                contentLayout.addView(docView);
                // Registers the view with the player; detachDocView clears this registration by
                // passing null.
                EEVideoPlayManager.instance().getMediaPlayer().setGSDocViewGx(docView);
            }
        }
    }

    public void detachDocView(){
        if (EEVideoPlayManager.instance().getMediaPlayer() != null) {
            // The doc view is closed and destroyed only while the layout still holds children.
            if (contentLayout != null && contentLayout.getChildCount() > 0) {
                if (docView != null) {
                    docView.closeDoc();
                    docView.destroy();

                }
                contentLayout.removeAllViews();
                docView = null;
            }
            // The player is unregistered even when there was no doc view to remove.
            EEVideoPlayManager.instance().getMediaPlayer().setGSDocViewGx(null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        attachDocView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        LogUtils.logError("doc onDetach");
        // Any exception during teardown is printed and swallowed, so super.onDetach still runs.
        try {
            if (docView != null) {
                docView.closeDoc();
                docView.destroy();
                docView.removeAllViews();
                docView = null;
            }
            if (contentLayout != null) {
                contentLayout.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded only while a doc view exists.
        if (docView != null) {
            docView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (docView != null) {
            docView.onResume();
        }
    }
}
