/*
 * Displays the introduction of one activity in three sections: the teacher description, the
 * content text and the study requirement. On first view creation it reads ActId, ActType and
 * TaskId from its arguments. It then binds its views with ButterKnife and asks an
 * IntroductionPresenter to load the data. The presenter answers through showIntroduction or
 * getDataFail. Each section is shown only when its text is non-empty.
 */
package com.ixlavia.study.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.study.R;
import com.ixlavia.study.mvp.introduction.IntroductionPresenter;
import com.ixlavia.study.mvp.introduction.IntroductionView;
import com.ixlavia.study.bean.StudyIntroductionBean;

public class StudyIntroductionFragment extends MvpFragment implements IntroductionView {

    /**
     * Each text view sits inside its own layout, which is hidden as a whole when the matching text
     * is empty.
     */
    @BindView(R.id.teacher_describe)
    TextView teacherDescribe;
    @BindView(R.id.teacher_describe_layout)
    LinearLayout teacherDescribeLayout;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.requirement)
    TextView requirement;
    @BindView(R.id.requirement_layout)
    LinearLayout requirementLayout;
    /**
     * Cached so a recreated view reuses the bound views and the introduction already loaded.
     */
    private View rootView;
    private WaitDialog waitDialog;
    private String actId;
    private String actType;
    private String taskId;

    /**
     * The presenter receives the activity id, then the task id, then the type, which is not the
     * order of the fields.
     */
    private void loadIntroduction() {
        ((IntroductionPresenter) presenter).loadIntroduction(actId, taskId, actType);
    }

    @Override
    protected IntroductionPresenter createPresenter() {
        return new IntroductionPresenter(this);
    }

    @Override
    public void showIntroduction(StudyIntroductionBean bean) {

        // TextUtils.isEmpty treats both null and an empty string as empty, so either hides the
        // section. The bean itself is dereferenced and must not be null.
        if (!TextUtils.isEmpty(bean.getTEACHER_DES())) {
            teacherDescribe.setText(bean.getTEACHER_DES());
            teacherDescribeLayout.setVisibility(View.VISIBLE);
        } else {
            teacherDescribeLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getINTRODUCTION())) {
            content.setText(bean.getINTRODUCTION());
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getSTUDY_REQUIRE())) {
            requirement.setText(bean.getSTUDY_REQUIRE());
            requirementLayout.setVisibility(View.VISIBLE);
        } else {
            requirementLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void getDataFail(String message) {
        // A failure only shows a toast; the sections keep their layout defaults.
        ToastTool.showToast(message, ToastTool.Error);
    }

    @Override
    public void showLoading() {

        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity(), R.style.WaitDialog);
            waitDialog.setCanceledOnTouchOutside(false);
        }
        waitDialog.show();

    }

    @Override
    public void hideLoading() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root is detached from its previous parent, because a View can have only one
        // parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.study_fragment_introduction, container, false);

            // The arguments are read directly from getArguments, so the fragment must be created
            // with an argument bundle.
            actId = getArguments().getString("ActId");
            actType = getArguments().getString("ActType");
            taskId = getArguments().getString("TaskId");

            // Binding happens before the load, so the fields exist when showIntroduction writes to
            // them.
            ButterKnife.bind(this, rootView);

            loadIntroduction();
        }

        return rootView;

    }

}
