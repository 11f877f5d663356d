/*
 * Profile screen: it shows the user's photo, name, number and major, links to the info, password,
 * feedback, questions, about and notice screens, and logs out. The inflated view is cached in
 * rootView across onCreateView calls. The first call binds views with ButterKnife, registers on
 * the default EventBus and loads user info; later calls only detach the cached view and register
 * again. loadUserInfo also asks VersionPresenter for a version check, whose onNewVersion callback
 * sets needUpdate and shows the update mark; the flag is later passed to AboutActivity. Every
 * onResume redraws the notice badge, refreshes user info and requests notices.
 */
package com.ixlavia.openuniversity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.androidbase.mvp.MvpFragment;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.activitys.AboutActivity;
import com.ixlavia.openuniversity.activitys.AdviseResultActivity;
import com.ixlavia.openuniversity.activitys.LoginActivity;
import com.ixlavia.openuniversity.activitys.ModifyPasswordActivity;
import com.ixlavia.openuniversity.activitys.NoticeActivity;
import com.ixlavia.openuniversity.activitys.PersonalInfoActivity;
import com.ixlavia.openuniversity.activitys.QuestionActivity;
import com.ixlavia.openuniversity.bean.UserBean;
import com.ixlavia.openuniversity.presenter.version.VersionPresenter;
import com.ixlavia.openuniversity.presenter.version.VersionView;
import com.ixlavia.openuniversity.presenter.notice.NoticePresenter;
import com.ixlavia.openuniversity.event.NoticeEvent;
import com.ixlavia.openuniversity.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends MvpFragment implements VersionView {
    @BindView(R.id.img_header)
    CircleImageView mImgHeader;
    @BindView(R.id.txt_name)
    TextView mTxtName;
    @BindView(R.id.txt_student_number)
    TextView mTxtStudentNumber;
    @BindView(R.id.txt_major)
    TextView mTxtMajor;

    @BindView(R.id.img_info)
    ImageView mImgInfo;
    @BindView(R.id.txt_info)
    TextView mTxtInfo;
    @BindView(R.id.info_Layout)
    RelativeLayout mInfoLayout;

    @BindView(R.id.img_change_password)
    ImageView mImgChangePassword;
    @BindView(R.id.txt_change_password)
    TextView mTxtChangePassword;
    @BindView(R.id.change_password_Layout)
    RelativeLayout mChangePasswordLayout;

    @BindView(R.id.img_opinion)
    ImageView mImgOpinion;
    @BindView(R.id.txt_opinion)
    TextView mTxtOpinion;
    @BindView(R.id.opinion_Layout)
    RelativeLayout mOpinionLayout;

    @BindView(R.id.img_about)
    ImageView mImgAbout;
    @BindView(R.id.imgUpdate)
    ImageView mImgUpdate;
    @BindView(R.id.txt_about)
    TextView mTxtAbout;
    @BindView(R.id.about_Layout)
    RelativeLayout mAboutLayout;
    @BindView(R.id.logout)
    Button mLogout;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    /**
     * Kept after onDestroyView, so the next onCreateView returns the same view with its widgets
     * still bound.
     */
    private View rootView;
    /**
     * Set only by onNewVersion and never cleared in this class, so once true it stays true for the
     * fragment's life.
     */
    private boolean needUpdate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuse the cached view, detaching it from its previous parent
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Needed because onDestroyView unregisters and init does not run again for a cached
            // view.
            EventBus.getDefault().register(this);
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must come before init, since loadUserInfo writes into the bound views.
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        EventBus.getDefault().register(this);
        loadUserInfo();
    }

    private void loadUserInfo() {
        // The user is read from UserSession on every call, so changes to the session show on the
        // next call.
        final UserBean user = UserSession.getInstance().getUser();
        // The same placeholder image is passed for both fallback arguments.
        ImageLoader.loadSizedImage(user.getHEAD_IMAGE(), mImgHeader,
                R.mipmap.img_persona, R.mipmap.img_persona);
        mTxtName.setText(user.getUSER_NAME());
        mTxtStudentNumber.setText(user.getUSER_NO());
        mTxtMajor.setText(user.getMAJOR_NAME());
        ((VersionPresenter) presenter).checkVersion(getContext());
    }

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    protected VersionPresenter newPresenter() {
        return new VersionPresenter(this);
    }

    /**
     * This callback and hideLoading are empty; the version check shows no progress.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void onNewVersion() {
        needUpdate = true;
        mImgUpdate.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataFail(String s) {
        // A failed check is only printed, and the update mark stays as it was.
        System.out.println("==============fail=============");
    }

    @Override
    public void hideLoading() {

    }

    /**
     * One handler serves all the clickable rows; the switch picks the screen by view id.
     */
    @OnClick({R.id.info_Layout, R.id.change_password_Layout, R.id.opinion_Layout,
            R.id.about_Layout, R.id.logout,R.id.question_Layout,R.id.iv_notice})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_notice:
                openActivity(NoticeActivity.class);
                break;
            case R.id.info_Layout:
                openActivity(PersonalInfoActivity.class);
                break;
            case R.id.change_password_Layout:
                intent = new Intent(getContext(), ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.opinion_Layout:
                intent = new Intent(getContext(), AdviseResultActivity.class);
                startActivity(intent);
                break;
            case R.id.question_Layout:
                openActivity(QuestionActivity.class);
                break;
            case R.id.about_Layout:
                intent = new Intent(getContext(), AboutActivity.class);
                // Tells the about screen whether onNewVersion has reported a newer version.
                intent.putExtra("isNeedUpdate", needUpdate);
                startActivity(intent);
                break;
            case R.id.logout:
                // The session is cleared before the login screen opens, and the host activity is
                // finished so it does not stay behind the login screen.
                UserSession.getInstance().clearUser();
                openActivity(LoginActivity.class);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler changes the badge view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeEvent event) {
        if (event != null) {
            // Stored per user id, e.g. under USER_NOTICE_UNREAD_42 for user 42.
            PreferencesUtils.putInt(getContext(), "USER_NOTICE_UNREAD_" + UserSession.getInstance().getUser().getUSER_ID(), event.getCount());
            updateNoticeBadge();
        }
    }

    private void updateNoticeBadge() {
        if (PreferencesUtils.getInt(getContext(), "USER_NOTICE_UNREAD_" + UserSession.getInstance().getUser().getUSER_ID()) > 0) {
            // Uses the cached rootView; nothing is drawn while it is null, and with a count above
            // zero the badge is shown, otherwise removed from the layout.
            if (rootView == null) {
                return;
            }
            rootView.findViewById(R.id.btn_notice_new).setVisibility(View.VISIBLE);
        } else {
            if (rootView == null) {
                return;
            }
            rootView.findViewById(R.id.btn_notice_new).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order on resume: the badge from the stored count, then profile fields and a fresh
        // version check, then a notice request when the user id is not empty.
        updateNoticeBadge();
        loadUserInfo();
        if (!StringUtils.isEmpty(UserSession.getInstance().getUser().getUSER_ID())) {
            // Created with a null view for this one request.
            NoticePresenter mvpPresenter = new NoticePresenter(null);
            mvpPresenter.loadNotices(UserSession.getInstance().getUser().getUSER_ID());
        }
    }
}
