/*
 * Shows one note passed in as a Parcelable, with its title, content, author and date, and lets the
 * user edit it when it is their own. The extras choose between two views. The owner's view shows a
 * fixed label for the name and keeps the edit button. Another person's note shows the author's
 * real name and hides the button. Editing opens StudyPublishNoteActivity with the note, and a
 * returned note replaces the one on screen. On every pause, the owner's note is posted on EventBus
 * together with its list index.
 */
package com.ixlavia.study.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyNoteMapBean;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class StudyNoteDetailActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightBtn)
    Button rightBtn;
    @BindView(R.id.notetitle)
    TextView noteTitle;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;

    /**
     * This starts as an empty bean and is used as is when the intent carries no extras.
     */
    private StudyNoteMapBean note = new StudyNoteMapBean();
    private boolean isMyNote = false;
    /**
     * This is the note's position in the caller's list, sent back in the pause message.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_note_detail);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"),0);
        ButterKnife.bind(this);

        loadExtras();
    }

    private void loadExtras() {
        if (getIntent().getExtras() != null) {
            note = getIntent().getExtras().getParcelable("NOTE");
            isMyNote = getIntent().getExtras().getBoolean("IS_MY_NOTE");
            index = getIntent().getExtras().getInt("INDEX");
        }

        bindNote();
    }

    private void bindNote() {
        noteTitle.setText(note.getNOTE_TITLE());
        content.setText(note.getNOTE_CONTENT());
        // Only the owner's view keeps rightBtn visible, so only the owner can start an edit.
        if (isMyNote) {
            name.setText("\u6211");
        } else {
            name.setText(note.getREALNAME());
            rightBtn.setVisibility(View.GONE);
        }
        date.setText(note.getCREATED_DT());
    }

    @OnClick({R.id.back_layout, R.id.rightBtn})
    public void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        } else if (view.getId() == R.id.rightBtn) {
            startEditNote();
        }
    }

    private void startEditNote() {
        //更新笔记
        Intent intent = new Intent(this, StudyPublishNoteActivity.class);
        Bundle bundle = new Bundle();
        // The note and an update flag travel inside a nested bundle under NOTEBEAN.
        // onActivityResult reads the edited note back from the same nested layout.
        bundle.putParcelable("BEAN", note);
        bundle.putBoolean("isUpdate", true);
        intent.putExtra("NOTEBEAN", bundle);
        // Request code 99 is not checked on return; the result is recognised by its result code
        // alone.
        startActivityForResult(intent, 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 999 with data counts as an edited note; any other result leaves the
        // note as shown.
        if (resultCode == 999) {
            if (data != null) {
                Bundle bundle = data.getBundleExtra("NOTEBEAN");
                note = (StudyNoteMapBean) bundle.getParcelable("BEAN");
                refreshNote();
            }
        }
    }

    private void refreshNote() {
        // Unlike bindNote, this does not touch rightBtn, whose visibility was already set on
        // create.
        noteTitle.setText(note.getNOTE_TITLE());
        content.setText(note.getNOTE_CONTENT());
        if (isMyNote) {
            name.setText("\u6211");
        } else {
            name.setText(note.getREALNAME());
        }
        date.setText(note.getCREATED_DT());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u7b14\u8bb0\u8be6\u60c5");
        MobclickAgent.onPause(this);

        // Posted on every pause for the user's own note, whether or not it was edited. It carries
        // what=1, arg1=the list index and obj=the current note to Message subscribers on the bus,
        // which put it back into the own-notes list; a classmate's note is not in that list.
        if (isMyNote) {
            Message message = Message.obtain();
            message.what = 1;
            message.arg1 = index;
            message.obj = note;
            EventBus.getDefault().post(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("\u7b14\u8bb0\u8be6\u60c5");
        MobclickAgent.onResume(this);
    }
}
