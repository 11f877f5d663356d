/*
 * Shows the chat history of a recorded session in a paged GSVodChatView, fetching pages from the
 * VodSite given to the constructor. loadContent asks for page 1, the view's load-more listener
 * asks for later pages, and showChatHistory hands a result page to the view.
 */
package com.ixlavia.geesen.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.bean.LiveVodChatBean;
import com.ixlavia.geesen.widget.GSVodBaseView;
import com.ixlavia.geesen.widget.GSVodChatView;
import com.gensee.vod.VodSite;

@SuppressLint("ValidFragment")
public class VodChatFragment extends VodBaseFragment {

    private String vodId;

    private VodSite vodSite;

    private GSVodChatView chatView;

    public VodChatFragment(VodSite vodSite) {
        this.vodSite = vodSite;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_vod_chat;
    }

    @Override
    protected void initView(View view) {
        chatView = (GSVodChatView) view.findViewById(R.id.vod_chat);
        chatView.setLoadMoreListener(new GSVodBaseView.IVODLoadMoreListener() {
            @Override
            public void loadNext(int pageIndex) {
                vodSite.getChatHistory(vodId, pageIndex);
            }
        });
    }


    /**
     * A null bean is ignored; otherwise the rows, page index and more flag go to the view
     * unchanged.
     */
    public void showChatHistory(LiveVodChatBean bean) {
        if (bean != null) {
            chatView.onLoadSuccess(bean.getPageIndex(), bean.getList(), bean.isMore());
        }
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
        // Setting the id also tries a load, so the history is fetched at once if the page is
        // already visible with its view created; in any other state, shouldLoad stops the request.
        loadContent();
    }

    @Override
    protected void loadContent() {
        if (shouldLoad()) {
            chatView.reset();
            vodSite.getChatHistory(vodId, 1);
        }
    }
}
