/*
 * Shows the question-and-answer history of a recorded session in a paged GSVodQaView, fetching
 * pages from the VodSite passed to the constructor. loadContent resets the view and asks for page
 * 1, and the view's load-more listener asks for later pages. showQaHistory turns a result page
 * into rows for the view. Every request uses the stored vodId, so setVodId must be called before
 * any page is requested.
 */
package com.ixlavia.geesen.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.bean.LiveVodQaBean;
import com.ixlavia.geesen.bean.VodQuestionBean;
import com.ixlavia.geesen.util.BitmapUtils;
import com.ixlavia.geesen.widget.GSVodBaseView;
import com.ixlavia.geesen.widget.GSVodQaView;
import com.gensee.entity.QAMsg;
import com.gensee.vod.VodSite;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class VodAnswerFragment extends VodBaseFragment {

    private String vodId;
    private VodSite vodSite;
    private GSVodQaView qaView;

    /**
     * The VodSite comes in through the constructor rather than through arguments, which is why the
     * ValidFragment lint check is suppressed.
     */
    public VodAnswerFragment(VodSite vodSite) {
        this.vodSite = vodSite;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment_vod_qa;
    }

    @Override
    protected void initView(View view) {
        qaView = (GSVodQaView) view.findViewById(R.id.vod_qa);
        qaView.setLoadMoreListener(new GSVodBaseView.IVODLoadMoreListener() {
            @Override
            public void loadNext(int pageIndex) {
                vodSite.getQaHistory(vodId, pageIndex);
            }
        });
    }

    /**
     * Each QAMsg becomes a question row, plus an answer row when the answer text is not empty;
     * both rows carry the visitor flag computed from the asker's name. For example, 3 messages
     * with 2 answered give 5 rows. A null bean is ignored.
     */
    public void showQaHistory(LiveVodQaBean bean) {
        if (bean != null) {
            List<VodQuestionBean> questionList = new ArrayList<>();
            for (QAMsg qmsg : bean.getList()) {
                boolean isVisitor = BitmapUtils.isAppKey(qmsg.getQuestOwnerName());
                questionList.add(new VodQuestionBean(qmsg.getQuestOwnerName() + " 问：",
                        qmsg.getQuestion(), isVisitor));

                if (!TextUtils.isEmpty(qmsg.getAnswer())) {
                    questionList.add(new VodQuestionBean(qmsg.getAnswerOwner() + " 回答 " + qmsg.getQuestOwnerName() + "：",
                            qmsg.getAnswer(), isVisitor));
                }
            }

            qaView.onLoadSuccess(bean.getPageIndex(), questionList, bean.isMore());
        }
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    @Override
    protected void loadContent() {
        // Runs only when the view exists, the page is visible and nothing has been loaded yet; the
        // view is reset before page 1 is requested.
        if (shouldLoad()) {
            qaView.reset();
            vodSite.getQaHistory(vodId, 1);
        }
    }
}
