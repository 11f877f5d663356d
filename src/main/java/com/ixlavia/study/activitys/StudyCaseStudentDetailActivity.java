/*
 * Shows one student reply and its teacher grading, filled from a StudyCaseStudentBean passed in
 * the launching intent. onCreate inflates the same layout resource as the essence detail screen,
 * tints the status bar, binds the views and then calls populate. A numeric score selects a grade
 * label and reveals the teacher's comment; without one, the screen shows a waiting message. Page
 * visits are reported to Umeng in onResume and onPause.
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
import com.ixlavia.study.bean.StudyCaseStudentBean;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.zzhoujay.richtext.RichText;

public class StudyCaseStudentDetailActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.replyIcon)
    CircleImageView replyIcon;
    @BindView(R.id.replyProblem)
    TextView replyProblem;
    @BindView(R.id.replyReq)
    TextView replyReq;
    @BindView(R.id.wo)
    TextView wo;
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
     * Depends on ButterKnife.bind having run, since it writes to the bound view fields. A field
     * that is null or empty is left at its layout default rather than cleared.
     */
    private void populate() {
        title.setText("分析详情");
        // The bean is read under the key "CaseStudentData" and requires the extras bundle to
        // exist. If no bean is found, only the title is set.
        StudyCaseStudentBean bean = getIntent().getExtras().getParcelable("CaseStudentData");
        if (bean != null) {
            // The avatar is loaded only when VerifyTool.IsUrl accepts the path; the head drawable
            // fills both fallback image arguments.
            if (bean.getIMG_PATH() != null && bean.getIMG_PATH().length() != 0 && VerifyTool.IsUrl(bean.getIMG_PATH())) {
                //发帖人
                ImageLoader.loadSizedImage(bean.getIMG_PATH(), replyIcon, R.drawable.head, R.drawable.head);
            }
            if (bean.getREPLY_TITLE() != null && bean.getREPLY_TITLE().length() != 0) {
                //标题
                replyProblem.setText(bean.getREPLY_TITLE());
            }
            if (bean.getREPLY_CONTENT() != null && bean.getREPLY_CONTENT().length() != 0) {
                //内容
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

            // Presence of a score means the teacher has graded the reply. The string must be
            // numeric, or parseDouble throws.
            if (bean.getSCORE_POINT() != null && bean.getSCORE_POINT().length() != 0) {
                double tchPoint = Double.parseDouble(bean.getSCORE_POINT());

                // Trace of the bands: 90 or above gives 优秀, 80 up to below 90 gives 良好, and 60 up
                // to below 80 gives 合格. Below 60 gives 不及格, so a score of 72 reads 合格 and 45 reads
                // 不及格. The label repeats the stored string, not the parsed number.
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


                // The comment view and its divider are revealed together with the score.
                teacherMarkText.setVisibility(View.VISIBLE);
                RichText.from(bean.getTCHR_COMMENTS()).into(teacherMarkText);
                line.setVisibility(View.VISIBLE);
            } else {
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
        // Content must be set before ButterKnife.bind looks up views, and bind must run before
        // populate uses them.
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
        // The page name must match the one passed to onPageStart so Umeng closes the same page it
        // opened.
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
