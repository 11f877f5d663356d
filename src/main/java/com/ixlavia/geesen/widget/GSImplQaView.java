/*
 * Customizes the gensee live question-and-answer view by giving its base the panel layout, view
 * ids, strings, header layout and its own adapter. The adapter collapses incoming messages so each
 * question id appears once. Each row shows the question and, when present, the answer, with only
 * the speaker prefix colored. sendMessage fills the cached editor and passes the cached send
 * button to the inherited onClick, so it depends on initView having stored both views first.
 */
package com.ixlavia.geesen.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlavia.geesen.R;
import com.ixlavia.geesen.util.BitmapUtils;
import com.gensee.adapter.AbstractAdapter;
import com.gensee.entity.QAMsg;
import com.gensee.view.GSQaView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播问答界面
 */

public class GSImplQaView extends  GSQaView {
    /**
     * Cached in initView from getQaSendBtnId so sendMessage can hand it to onClick.
     */
    private View mSendButton;
    private EditText mEditor;
    public GSImplQaView(Context context) {
        super(context,null);

    }

    public GSImplQaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSImplQaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getQaListViewId() {
        return R.id.gsQaListView ;
    }

    @Override
    protected int getQaEditId() {
        return R.id.gsQaEdit ;
    }

    @Override
    protected int getQaSendBtnId() {
        return R.id.gsQaSend ;
    }

    @Override
    protected int getRelTipStrId() {
        return R.string.query_self_tip;
    }

    @Override
    protected int getRelTipId() {
        return R.id.rl_tip;
    }

    @Override
    protected int getTvTipId() {
        return R.id.tv_tip;
    }

    @Override
    protected int getMeStrRes() {
        return R.string.chat_me;
    }

    @Override
    protected int getLimitSelfQaId() {
        return R.id.looktaking_tv  ;
    }

    @Override
    protected int getQaShowOwnerTextRes() {
        return R.string.justlookmyqa;
    }

    @Override
    protected int getQaHeadViewLayout() {
        return R.layout.chat_view_header_layout;
    }

    @Override
    protected AbsQaAdapter getQaAdapter(Context context) {
        return new QaAdapter(context);
    }

    @Override
    protected View getView(Context context) {
        return inflate(context, R.layout.gs_qa_layout, null);
    }

    @Override
    protected void initView(View view) {
        // The base setup runs first; the two lookups after it reuse the same id getters, so
        // changing an id above changes both.
        super.initView(view);
        mEditor  = (EditText) view.findViewById(getQaEditId());
        mSendButton = view.findViewById(getQaSendBtnId());
    }


    /**
     * Empty or null input is ignored; otherwise the editor text is replaced and the send button's
     * click goes to the inherited onClick. Calling this before initView has set mEditor throws.
     */
    public void sendMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        mEditor.setText(message);
        onClick(mSendButton);
    }

    class QaAdapter extends AbsQaAdapter{

        public QaAdapter(Context context) {
            super(context);
        }

        @Override
        protected View createView(LayoutInflater inflater) {
            return inflater.inflate(R.layout.gs_qa_item_layout, null);
        }

        @Override
        protected AbstractAdapter.AbstractViewHolder createViewHolder(View view) {
            return new QAItemHolder(view);
        }

        // Keeps only the last message per question id, in list order
        @Override
        public void notifyData(List<QAMsg> itemQas) {
            // Maps each question id to its last index, since put overwrites earlier entries: ids
            // [A, B, A] give A→2 and B→1.
            Map<Object,Integer> map = new HashMap<Object, Integer>() ;
            for (int i = 0 ; i <itemQas.size() ; i ++){
                map.put( itemQas.get(i).getQuestId() ,i ) ;
            }
            List srcQas = new ArrayList<QAMsg>() ;
            // Sorting the surviving indices restores list order: [2, 1] becomes [1, 2], so the
            // result is the B message, then the second A message. An empty input gives an empty
            // list.
            List<Integer> indexList = new ArrayList<Integer>(map.values()) ;
            Collections.sort(indexList);
            for (int indexTemp : indexList) {
                srcQas.add(itemQas.get(indexTemp));
            }

            super.notifyData(srcQas);
        }

        class QAItemHolder extends AbsQaAdapter.AbsQaHolder{
            private TextView mQuestion ;
            private TextView mAnswer ;
            private View mAnswerView ;
            private View mQuestionView ;
            public QAItemHolder(View view) {
                // The holder finds its four views itself in the row view passed in, not through
                // the id getters below.
                super(null);
                mAnswerView = view.findViewById(R.id.answer_layout) ;
                mQuestionView = view.findViewById(R.id.question_layout) ;
                mAnswer = (TextView) view.findViewById(R.id.answer) ;
                mQuestion = (TextView) view.findViewById(R.id.question) ;
            }

            /**
             * Each id getter returns 0; the row's views are already found in the constructor.
             */
            @Override
            protected int getQUserTextViewId() {
                return 0;
            }

            @Override
            protected int getQTimeTextViewId() {
                return 0;
            }

            @Override
            protected int getQTextViewId() {
                return 0;
            }

            @Override
            protected int getAUserTextViewId() {
                return 0;
            }

            @Override
            protected int getATimeTextViewId() {
                return 0;
            }

            @Override
            protected int getATextViewId() {
                return 0;
            }

            @Override
            protected int getAnswerGroupViewId() {
                return 0;
            }

            @Override
            public void init(int position) {
                // Positions without an item leave the row's views as they were.
                QAMsg qaMsg = (QAMsg) getItem(position);
                if(qaMsg == null){
                    return ;
                }
                // Here question holds the owner's name and answer holds the question text; both
                // may be rewritten before display.
                String question = qaMsg.getQuestOwnerName();
                String answer   =  qaMsg.getQuestion() ;
                int questColor = Color.parseColor("#27DAF1") ;
                // When BitmapUtils.isAppKey accepts the owner name, the owner is shown as 我 in the
                // other color, and a leading (我) is removed, so "(我)hi" becomes "hi".
                if (BitmapUtils.isAppKey(question)) {
                    questColor = Color.parseColor("#3392ff") ;
                    question = "我";
                    if( !TextUtils.isEmpty(answer) && answer.startsWith("(我)")){
                        answer =  answer.substring("(我)".length() , answer.length() );
                    }
                }

                // Only the prefix is colored: for 我 the prefix "我 问：" has 4 chars, so the span
                // covers indexes 0 to 3 and the question text keeps the default color.
                String questPrefix = question + " 问：" ;
                // With an empty or null answer the answer block is hidden; otherwise its prefix
                // names the answerer and the displayed asker, in the question prefix's color.
                if (TextUtils.isEmpty(qaMsg.getAnswer())) {
                    mAnswerView.setVisibility(View.GONE);
                } else {
                    String ansPrefix = qaMsg.getAnswerOwner() + " 回答 " + question + "：" ;
                    String ansTemp = qaMsg.getAnswer() ;
                    mAnswerView.setVisibility(View.VISIBLE);
                    SpannableString ansSp = new SpannableString(ansPrefix + ansTemp);
                    ansSp.setSpan(new ForegroundColorSpan(questColor), 0, ansPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mAnswer.setText(ansSp);
                }

                SpannableString qstSp = new SpannableString(questPrefix + answer);
                qstSp.setSpan(new ForegroundColorSpan(questColor), 0, questPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mQuestion.setText(qstSp);
            }
        }

    }

}
