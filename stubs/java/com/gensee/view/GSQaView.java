// Stands in for the GenSee SDK class com.gensee.view.GSQaView (not served by any registry); written
// from this app's callers (GSImplQaView supplies layout, ids, strings and the adapter). Questions
// are asked through the Player the view is given (Player.setGSQaView) and come back through it.
package com.gensee.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gensee.adapter.AbstractAdapter;
import com.gensee.entity.QAMsg;
import com.gensee.player.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Live Q&A panel: the list of questions and answers, an input to ask with and a switch that shows
 * only the user's own questions. The layout comes from getView and is wired in initView, both
 * called from the constructor.
 */
public abstract class GSQaView extends FrameLayout implements View.OnClickListener {

    private Player player;

    private ListView lvQa;
    private EditText qaEdit;
    private View btnSend;
    private View relTip;
    private TextView tvTip;
    private TextView tvOnlySelf;
    private AbsQaAdapter qaAdapter;

    private final List<QAMsg> messages = new ArrayList<>();
    private boolean onlySelf;

    public GSQaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadView(context);
    }

    public GSQaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadView(context);
    }

    private void loadView(Context context) {
        View view = getView(context);
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView(view);
    }

    protected abstract int getQaListViewId();

    protected abstract int getQaEditId();

    protected abstract int getQaSendBtnId();

    protected abstract int getRelTipStrId();

    protected abstract int getRelTipId();

    protected abstract int getTvTipId();

    protected abstract int getMeStrRes();

    protected abstract int getLimitSelfQaId();

    protected abstract int getQaShowOwnerTextRes();

    /**
     * Layout of the list header (it holds the "only mine" switch).
     */
    protected abstract int getQaHeadViewLayout();

    protected abstract AbsQaAdapter getQaAdapter(Context context);

    protected abstract View getView(Context context);

    /**
     * Finds and wires the controls of the view getView made; called once from the constructor after
     * the view was added.
     */
    protected void initView(View view) {
        relTip = view.findViewById(getRelTipId());
        tvTip = (TextView) view.findViewById(getTvTipId());
        if (relTip != null) {
            relTip.setVisibility(GONE);
        }
        qaEdit = (EditText) view.findViewById(getQaEditId());
        btnSend = view.findViewById(getQaSendBtnId());
        if (btnSend != null) {
            btnSend.setOnClickListener(this);
        }
        lvQa = (ListView) view.findViewById(getQaListViewId());
        View header = LayoutInflater.from(getContext()).inflate(getQaHeadViewLayout(), lvQa, false);
        lvQa.addHeaderView(header, null, false);
        tvOnlySelf = (TextView) header.findViewById(getLimitSelfQaId());
        if (tvOnlySelf != null) {
            tvOnlySelf.setText(getQaShowOwnerTextRes());
            tvOnlySelf.setSelected(false);
            tvOnlySelf.setOnClickListener(this);
        }
        qaAdapter = getQaAdapter(getContext());
        lvQa.setAdapter(qaAdapter);
    }

    /**
     * The player questions are asked through; null when it let go of the view.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * A question or answer the room delivered to this user.
     */
    public void onQaMessage(QAMsg message) {
        messages.add(message);
        refreshList();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == btnSend) {
            ask();
        } else if (v == tvOnlySelf) {
            onlySelf = !onlySelf;
            tvOnlySelf.setSelected(onlySelf);
            if (relTip != null) {
                relTip.setVisibility(onlySelf ? VISIBLE : GONE);
            }
            if (tvTip != null) {
                tvTip.setText(getRelTipStrId());
            }
            refreshList();
        }
    }

    private void ask() {
        String text = qaEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text) || player == null) {
            return;
        }
        if (player.question(text)) {
            qaEdit.setText("");
        }
    }

    private void refreshList() {
        List<QAMsg> shown;
        if (onlySelf) {
            String selfName = player == null || player.getSelfInfo() == null ? null : player.getSelfInfo().getName();
            shown = new ArrayList<>();
            for (QAMsg message : messages) {
                if (selfName != null && selfName.equals(message.getQuestOwnerName())) {
                    shown.add(message);
                }
            }
        } else {
            shown = new ArrayList<>(messages);
        }
        qaAdapter.notifyData(shown);
        lvQa.setSelection(lvQa.getCount() - 1);
    }

    /**
     * Adapter of the Q&A list; its rows are QAMsg items.
     */
    public abstract static class AbsQaAdapter extends AbstractAdapter {

        public AbsQaAdapter(Context context) {
            super(context);
        }

        /**
         * Shows these questions, oldest first.
         */
        public void notifyData(List<QAMsg> list) {
            setItems(list);
        }

        /**
         * Row holder; the id getters name the row's views (0 for a view the row does not have).
         */
        public abstract static class AbsQaHolder extends AbstractAdapter.AbstractViewHolder {
            protected final View itemView;

            public AbsQaHolder(View view) {
                itemView = view;
            }

            protected abstract int getQUserTextViewId();

            protected abstract int getQTimeTextViewId();

            protected abstract int getQTextViewId();

            protected abstract int getAUserTextViewId();

            protected abstract int getATimeTextViewId();

            protected abstract int getATextViewId();

            protected abstract int getAnswerGroupViewId();
        }
    }
}
