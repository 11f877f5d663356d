/*
 * Shows one reply and its teacher grading. onCreate inflates the layout, tints the status bar and
 * binds the views through ButterKnife, then calls populate. populate reads a StudyCaseEssenceBean
 * from the launching intent and copies its fields into the views. A numeric score picks a grade
 * label and reveals the teacher's comment; without a score, a waiting message is shown instead.
 * onResume and onPause report the page to Umeng analytics under one page name.
 */
package com.ixlavia.study.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.BaseActivity;
import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.androidbase.utils.VerifyTool;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.androidbase.widget.IconTextView;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyCaseEssenceBean;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.zzhoujay.richtext.RichText;

public class StudyCaseEssenceDetailActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.wo)
    TextView wo;
    @BindView(R.id.replyIcon)
    CircleImageView replyIcon;
    @BindView(R.id.replyProblem)
    TextView replyProblem;
    @BindView(R.id.replyReq)
    TextView replyReq;
    @BindView(R.id.replyTime)
    TextView replyTime;
    @BindView(R.id.commentReq)
    TextView commentReq;
    @BindView(R.id.teacherIcon)
    IconTextView teacherIcon;
    @BindView(R.id.teacherText)
    TextView teacherText;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.teacherMarkText)
    TextView teacherMarkText;

    /**
     * Must run after ButterKnife.bind, because every view field it writes is null until then. Each
     * text field is applied only when it is non-null and non-empty, so a missing value leaves what
     * the layout shows by default.
     */
    private void populate() {
        mTitle.setText("分析详情");
        // The intent must carry an extras bundle. The bean is looked up under the key
        // "CaseEssenceData"; if it is null, all filling is skipped and only the title is set.
        StudyCaseEssenceBean bean = getIntent().getExtras().getParcelable("CaseEssenceData");
        if (bean != null) {
            // The avatar is fetched only for a string that VerifyTool.IsUrl accepts, and the head
            // drawable is passed for both fallback image arguments.
            if (bean.getIMG_PATH() != null && bean.getIMG_PATH().length() != 0 && VerifyTool.IsUrl(bean.getIMG_PATH())) {
                //发帖人
                ImageLoader.loadSizedImage(bean.getIMG_PATH(), replyIcon, R.drawable.head, R.drawable.head);
            }
            if (bean.getREPLY_TITLE() != null && bean.getREPLY_TITLE().length() != 0) {
                //标题
                replyProblem.setText(bean.getREPLY_TITLE());
            }
            if (bean.getREPLY_CONTENT() != null && bean.getREPLY_CONTENT().length() != 0) {
                // The content goes through RichText rather than setText, so the string is rendered
                // as rich text into replyReq.
                RichText.from(bean.getREPLY_CONTENT()).into(replyReq);
            }
            if (bean.getCREATED_DT() != null && bean.getCREATED_DT().length() != 0) {
                //时间
                replyTime.setText(bean.getCREATED_DT());
            }
            if (bean.getIS_RECOMMEND() != null && bean.getIS_RECOMMEND().length() != 0) {
                //推荐意见
                commentReq.setText(bean.getIS_RECOMMEND());
            }
            if (bean.getREALNAME() != null && bean.getREALNAME().length() != 0) {
                wo.setText(bean.getREALNAME());
            }


            // A non-empty score marks the reply as graded. The string must parse as a double, or
            // parseDouble throws.
            if (bean.getSCORE_POINT() != null && bean.getSCORE_POINT().length() != 0) {
                double tchPoint = Double.parseDouble(bean.getSCORE_POINT());

                // Grade bands, traced: 95 gives 优秀, 85 gives 良好, and 60 or 79.9 give 合格. Anything
                // below 60, such as 59.5, gives 不及格. The label quotes the original string, so
                // "85.0" is shown exactly as stored.
                if (tchPoint >= 60) {
                    teacherIcon.setText("A");

                    if (tchPoint >= 80 && tchPoint < 90)
                        teacherText.setText("老师己评：" + bean.getSCORE_POINT() + "，良好");
                    else if (tchPoint >= 90)
                        teacherText.setText("老师己评：" + bean.getSCORE_POINT() + "，优秀");
                    else
                        teacherText.setText("老师己评：" + bean.getSCORE_POINT() + "，合格");
                } else {
                    teacherIcon.setText("A");
                    teacherText.setText("老师己评：" + bean.getSCORE_POINT() + "，不及格");
                }


                // The teacher comment and its divider are shown only for graded replies.
                teacherMarkText.setVisibility(View.VISIBLE);
                RichText.from(bean.getTCHR_COMMENTS()).into(teacherMarkText);
                line.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so the hidden comment and divider take no space in
                // the layout.
                teacherIcon.setText("A");
                teacherText.setText("请等待老师评分");
                teacherMarkText.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be inflated before bind looks them up, and bind must come before populate.
        setContentView(R.layout.study_activity_casestudentdetail);
        StatusBarUtil.setColor(this, Color.parseColor("#3392ff"), 0);
        ButterKnife.bind(this);
        populate();

    }

    @OnClick({R.id.back_layout})
    public void onClick() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd must use the same page name as onPageStart in onResume so Umeng can pair the
        // two.
        MobclickAgent.onPageEnd("分析详情");
        MobclickAgent.onPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("分析详情");
        MobclickAgent.onResume(this);
    }
}
