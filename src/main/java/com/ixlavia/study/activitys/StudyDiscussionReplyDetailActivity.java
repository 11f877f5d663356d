/*
 * Shows one discussion post with its replies, using a StudyCommentBean passed in the launching
 * intent together with ids and counters that are only forwarded to the reply dialog. onCreate
 * reads the extras, then setupViews wires the input box and bindDetail fills the header and reply
 * list. Tapping the input box builds a StudyCommentDialog from those extras once, then reuses it.
 * New replies come back as StudyReleaseDoneEvent on the EventBus, which this activity subscribes
 * to from onCreate until onDestroy, and are put at the top of the list. Page analytics start in
 * onResume and end in onPause.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.androidbase.utils.ScreenTools;
import com.ixlavia.androidbase.utils.VerifyTool;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.androidbase.widget.autofittext.AutofitTextView;
import com.ixlavia.study.R;
import com.ixlavia.study.adapter.discussion.StudyReplyAdapter;
import com.ixlavia.study.bean.StudyCommentBean;
import com.ixlavia.study.event.StudyReleaseDoneEvent;
import com.ixlavia.study.widget.StudyCommentDialog;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyDiscussionReplyDetailActivity extends BaseActivity {

    @BindView(R.id.detailIcon)
    CircleImageView detailIcon;
    @BindView(R.id.detailTitle)
    TextView detailTitle;
    @BindView(R.id.detailContent)
    TextView detailContent;
    @BindView(R.id.detailName)
    TextView detailName;
    @BindView(R.id.detailTime)
    TextView detailTime;
    @BindView(R.id.detailLayout)
    LinearLayout detailLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.detailCommentLayout)
    LinearLayout detailCommentLayout;
    @BindView(R.id.addEdit)
    EditText addEdit;
    @BindView(R.id.addComment)
    LinearLayout addComment;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    AutofitTextView title;

    private StudyCommentBean commentBean;
    private String actId;
    private String taskId;
    private String mainCount;
    private String layerCount;
    private String myCount;
    private String needCode;
    private String needPoint;
    private String replyCount;
    private String mainWordCount;
    private StudyReplyAdapter replyAdapter;
    private String myReplyFlag;
    /**
     * Only read in bindDetail, where false together with myReplyFlag "ismyreply" hides the input
     * bar.
     */
    private boolean canComment;//下面的评论栏要不要显示
    /**
     * -1 when the intent has no "OpenType"; passed as is to the dialog.
     */
    private int openType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_activity_discussionreplydetail);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);//状态栏颜色
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events only arrive while the activity
        // exists.
        EventBus.getDefault().register(this);
        // The post being shown; when null, bindDetail fills nothing and creates no adapter, and
        // showCommentDialog returns early.
        commentBean = getIntent().getExtras().getParcelable("DetailData");
        actId = getIntent().getStringExtra("ActId");
        taskId = getIntent().getStringExtra("TaskId");
        mainCount = getIntent().getStringExtra("MainCount");
        layerCount = getIntent().getStringExtra("layerCount");
        myCount = getIntent().getStringExtra("myCount");
        needCode = getIntent().getStringExtra("needCode");
        needPoint = getIntent().getStringExtra("needPoint");
        replyCount = getIntent().getStringExtra("replyCount");
        mainWordCount = getIntent().getStringExtra("mainWordCount");

        myReplyFlag = getIntent().getStringExtra("ismyreply");
        //下面的评论栏要不要显示
        canComment = getIntent().getBooleanExtra("canComment", false);

        canComment = getIntent().getBooleanExtra("canComment", false);
        openType = getIntent().getIntExtra("OpenType", -1);
        // Both calls rely on ButterKnife.bind having filled the view fields, and bindDetail relies
        // on the extras read above.
        setupViews();
        bindDetail();
    }

    private void setupViews() {
        title.setText("讨论详情");
        backLayout.setVisibility(View.VISIBLE);

        addEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built on the first tap and then reused, so later taps keep the
                // arguments it was built with.
                if (commentDialog != null) {
                    commentDialog.show();
                } else {
                    showCommentDialog();
                }
            }
        });
    }

    /**
     * Null until the first tap on the input box; afterwards reused.
     */
    private StudyCommentDialog commentDialog;

    private void showCommentDialog() {
        if (commentBean == null) {
            return;
        }
        // Replies go to the main post: its user id, forum reply id and user name identify the
        // target, the other values come straight from the intent.
        commentDialog = new StudyCommentDialog(getHostContext(),
                R.style.dialog,
                actId, taskId,
                commentBean.getUSER_ID(),
                commentBean.getFORUM_REPLY_ID(), //主楼forumReplyId
                mainCount, layerCount, myCount,
                needCode, needPoint,
                commentBean.getUSER_NAME(), //回复用户
                replyCount, mainWordCount, openType);

        commentDialog.setCanceledOnTouchOutside(false);

        // The window exists only after show, so its size is set after it.
        commentDialog.show();
        WindowManager.LayoutParams attributes = commentDialog.getWindow().getAttributes();
        attributes.width = ScreenTools.getWindowsWidth(this);
        // Integer division: a window height of 1920 gives 640 + 10 = 650.
        attributes.height = ScreenTools.getWindowsHeight(this) / 3 + 10;
        attributes.gravity = Gravity.BOTTOM;
        commentDialog.getWindow().setAttributes(attributes);
    }

    private void bindDetail() {
        if (commentBean != null) {
            String img = commentBean.getIMG_PATH();
            // An image path that is empty or fails VerifyTool.IsUrl is not loaded, so the icon
            // keeps whatever the layout sets.
            if (img != null && img.length() != 0 && VerifyTool.IsUrl(img)) {
                ImageLoader.loadImage(commentBean.getIMG_PATH(), detailIcon);
            }

            // This local title hides the AutofitTextView field of the same name inside this
            // method.
            String title = commentBean.getREPLY_TITLE();
            if (title != null && title.length() != 0) {
                detailTitle.setText(commentBean.getREPLY_TITLE());
            }

            String content = commentBean.getFORUM_CONTENT();
            if (content != null && content.length() != 0) {
                // The content is rendered with RichText rather than set as plain text.
                RichText.from(commentBean.getFORUM_CONTENT()).into(detailContent);
            }

            String name = commentBean.getUSER_NAME();
            if (name != null && name.length() != 0) {
                detailName.setText(commentBean.getUSER_NAME());
            }

            String time = commentBean.getCREATED_DT();
            if (time != null && time.length() != 0) {
                detailTime.setText(commentBean.getCREATED_DT());
            }


            // The adapter is only created here, so when commentBean is null onEvent has nothing to
            // update.
            replyAdapter = new StudyReplyAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(replyAdapter);

            // A null or empty reply list leaves the adapter with its initial data.
            if (commentBean.getREPLY_LIST() != null && commentBean.getREPLY_LIST().size() != 0) {
                replyAdapter.setNewData(commentBean.getREPLY_LIST());
            }

            // The bar stays visible unless the flag is exactly "ismyreply" and canComment is
            // false.
            if (!TextUtils.isEmpty(myReplyFlag)) {
                if (!canComment && myReplyFlag.equals("ismyreply")) { //不能说话，而且是我的评论主楼
                    addComment.setVisibility(View.GONE);
                }
            }

        }
    }

    @OnClick(R.id.back_layout)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so it can change the adapter and refresh the list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StudyReleaseDoneEvent event) {
        if (replyAdapter != null) {
            if (replyAdapter.getData() != null) {
                // Index 0 puts the new reply first; the whole list is then redrawn.
                replyAdapter.getData().add(0, event.getCommentSubBean());
                replyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page name matches the one started in onResume so the two calls pair up.
        MobclickAgent.onPageEnd("讨论详情");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("讨论详情");
        MobclickAgent.onResume(this);
    }
}
