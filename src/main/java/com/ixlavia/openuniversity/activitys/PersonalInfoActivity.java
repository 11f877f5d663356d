/*
 * Shows the signed-in user's profile, lets the user replace the avatar, and saves phone, email and
 * address. The fields are filled from the cached session user, and a fetch for the same user id is
 * started through LoginPresenter. A new avatar is picked from the album or the camera with
 * ImagePicker and uploaded with FileUploader, and the returned file path is kept in headImage. The
 * save button then sends that path, together with the three edited fields, to updateProfile. The
 * presenter reports back through the LoginView callbacks.
 */
package com.ixlavia.openuniversity.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.bean.ExamBean;
import com.ixlavia.openuniversity.bean.UserBean;
import com.ixlavia.openuniversity.presenter.login2.LoginPresenter;
import com.ixlavia.openuniversity.presenter.login2.LoginView;
import com.ixlavia.openuniversity.util.FileUploader;
import com.ixlavia.openuniversity.util.ImagePicker;
import com.ixlavia.openuniversity.util.StringUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalInfoActivity extends MvpActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.iv_mypic)
    ImageView iv_mypic;
    /**
     * A new picker is created for each pick in selectPhoto. It stays null until the first pick, so
     * the two result forwarders skip it until then.
     */
    private ImagePicker imagePicker;
    @BindView(R.id.tv_usNavTitle)
    TextView tv_navTitle;
    @BindView(R.id.et_xm)
    EditText et_xm;
    @BindView(R.id.et_sfz)
    EditText et_sfz;
    @BindView(R.id.et_xh)
    EditText et_xh;
    @BindView(R.id.et_cc)
    EditText et_cc;
    @BindView(R.id.et_nj)
    EditText et_nj;
    @BindView(R.id.et_xq)
    EditText et_xq;
    @BindView(R.id.et_zy)
    EditText et_zy;
    @BindView(R.id.et_bj)
    EditText et_bj;
    @BindView(R.id.et_yx)
    EditText et_yx;
    @BindView(R.id.et_sj)
    EditText et_sj;
    @BindView(R.id.et_dzyx)
    EditText et_dzyx;
    @BindView(R.id.et_dz)
    EditText et_dz;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    private WaitDialog loadingDialog;
    /**
     * Avatar path sent with every save. It starts as the session user's HEAD_IMAGE and changes
     * only after an upload returns a non-empty FILE_PATH.
     */
    private String headImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personainfo);
        ButterKnife.bind(this);
        // initView runs before fillUserInfo, so the fetch request goes out before the cached
        // values are shown.
        initView();
        fillUserInfo();
    }

    private void initView() {
        tv_navTitle.setText("个人资料");
        UserBean user = UserSession.getInstance().getUser();
        if (user != null) {
            // Only the id is sent. With no session user nothing is fetched, and fillUserInfo also
            // returns early.
            presenter.fetchUserInfo(user.getUSER_ID());
        }
        findViewById(R.id.rl_navBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void fillUserInfo() {
        tv_navTitle.setText("个人资料");
        UserBean user = UserSession.getInstance().getUser();
        if (user == null) {
            return;
        }
        headImage = user.getHEAD_IMAGE();
        // The same placeholder resource is passed in all three drawable slots of the loader call.
        ImageLoader.loadRoundedImage(this, user.getHEAD_IMAGE(), iv_mypic,
                R.mipmap.img_persona,
                R.mipmap.img_persona,
                R.mipmap.img_persona);
        // nullToEmpty stops missing values from being written into the fields. On save, only
        // phone, email and address are read back; the other fields are shown but never sent.
        et_xm.setText(StringUtils.nullToEmpty(user.getUSER_NAME()));
        et_sfz.setText(StringUtils.nullToEmpty(user.getPAPERS_NUMBER()));
        et_xh.setText(StringUtils.nullToEmpty(user.getUSER_NO()));
        et_cc.setText(StringUtils.nullToEmpty(user.getEDUCATION_LEVEL()));
        et_nj.setText(StringUtils.nullToEmpty(user.getGRADE_NAME()));
        et_xq.setText(StringUtils.nullToEmpty(user.getTERM_NAME()));
        et_zy.setText(StringUtils.nullToEmpty(user.getMAJOR_NAME()));
        et_bj.setText(StringUtils.nullToEmpty(user.getCLASS_NAME()));
        et_yx.setText(StringUtils.nullToEmpty(user.getAPP_NAME()));
        et_sj.setText(StringUtils.nullToEmpty(user.getPHONE_NUMBER()));
        et_dzyx.setText(StringUtils.nullToEmpty(user.getEMAIL()));
        et_dz.setText(StringUtils.nullToEmpty(user.getADDRESS()));
    }

    /**
     * Save handler bound to btn_submit. Phone is required and must pass isPhoneNumber. Email may be
     * empty, but if given it must pass isEmail. Input is trimmed before the checks, so surrounding
     * spaces are neither rejected nor sent.
     */
    @OnClick
    public void onClick() {
        String phone = et_sj.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastTool.showToast("请输入手机", ToastTool.Error);
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastTool.showToast("手机格式不正确", ToastTool.Error);
            return;
        }
        String email = et_dzyx.getText().toString().trim();
        if (!StringUtils.isEmpty(email) && !StringUtils.isEmail(email)) {
            ToastTool.showToast("邮箱格式不正确", ToastTool.Error);
            return;
        }
        // The address is not validated and may be empty.
        String address = et_dz.getText().toString().trim();
        UserBean user = UserSession.getInstance().getUser();
        if (user == null) {
            // With no session user the save stops, and getDataFail(null) shows the generic failure
            // toast.
            getDataFail(null);
            return;
        }
        String userId = user.getUSER_ID();
        // The arguments go in this order: address, email, phone, avatar path, user id.
        presenter.updateProfile(address, email, phone, headImage, userId);
    }

    @Override
    public void onAccountUpdated() {
        // Unlike the password screen, this screen stays open after a successful save.
        ToastTool.showToast("修改成功", ToastTool.Success);
    }

    @Override
    public void getDataFail(String error) {
        ToastTool.showToast(error == null ? "修改失败" : error, ToastTool.Error);
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(getHostContext(), R.style.WaitDialog);
            loadingDialog.setCanceledOnTouchOutside(false);//无法取消
        }
        loadingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once a picker exists.
        if (imagePicker != null) {
            imagePicker.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (imagePicker != null) {
            imagePicker.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick
    public void selectPhoto() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.title("");
        dialog.content("请选择操作");
        // The first button opens the album and the second the camera. Each branch builds a new
        // ImagePicker with the same setCrop(1, 1, 240, 240) settings.
        dialog.btnText("相册上传", "拍照上传");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The choice dialog is closed before the picker starts.
                dialog.dismiss();
                imagePicker = new ImagePicker(PersonalInfoActivity.this);
                imagePicker.setCrop(1, 1, 240, 240);
                imagePicker.pickFromAlbum();
                imagePicker.setPickCallback(new ImagePicker.PickCallback() {
                    @Override
                    public void onPickFailed(int errorCode, List<String> deniedPermissions) {
                        // Denied permissions are only written to the log; the user sees no
                        // message.
                        Log.e("==w", deniedPermissions.toString());
                    }

                    @Override
                    public void onPickResult(boolean success, File imageFile, Uri imageUri) {
                        // The success flag is not checked: any non-null file is uploaded by its
                        // path, with a null bitmap.
                        if (imageFile != null) {
                            uploadImage(null, imageFile.getAbsolutePath());
                        }
                    }
                });
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                imagePicker = new ImagePicker(PersonalInfoActivity.this);
                imagePicker.setCrop(1, 1, 240, 240);
                imagePicker.takePhoto();
                imagePicker.setPickCallback(new ImagePicker.PickCallback() {
                    @Override
                    public void onPickFailed(int errorCode, List<String> deniedPermissions) {
                        Log.e("==w", deniedPermissions.toString());
                    }

                    @Override
                    public void onPickResult(boolean success, File imageFile, Uri imageUri) {
                        if (imageFile != null) {
                            uploadImage(null, imageFile.getAbsolutePath());
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    private void uploadImage(Bitmap bitmap, String path) {
        // The wait dialog stays up for the whole upload, and both callbacks hide it before doing
        // anything else.
        showLoading();
        // No extra form fields are sent. The single path in pathList is uploaded as image/jpeg.
        HashMap<String, String> paramMap = new HashMap<>();
        final List<String> pathList = new ArrayList<>();
        pathList.add(path);
        FileUploader.upload(this, "http://upload.example/ossupload/uploadInterface.do", paramMap, pathList, "image/jpeg", new FileUploader.UploadCallback() {
            @Override
            public void onFailure() {
                hideLoading();
                Toast.makeText(PersonalInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String response) {
                hideLoading();
                Log.e("请求成功", "" + response);
                boolean ishead = false;
                // The reply is parsed with ExamBean.parseListJson, and only the FILE_PATH of the
                // first entry in resultList is used.
                Map<String, Object> res = ExamBean.parseListJson(response);
                // Any other outcome (no resultList, an empty list or an empty path) leaves
                // headImage as it was and shows the upload-failed toast. For example, a reply
                // whose resultList is empty keeps the old avatar.
                if (res.get("resultList") != null) {
                    List<ExamBean> list = (List<ExamBean>) res.get("resultList");
                    if (list != null && list.size() > 0) {
                        if (!StringUtils.isEmpty(list.get(0).getFILE_PATH())) {
                            PersonalInfoActivity.this.headImage = list.get(0).getFILE_PATH();
                            // The preview is redrawn from the returned server path rather than the
                            // local file, so it shows the path the next save will send.
                            ImageLoader.loadRoundedImage(PersonalInfoActivity.this, headImage, iv_mypic,
                                    R.mipmap.img_persona,
                                    R.mipmap.img_persona,
                                    R.mipmap.img_persona);
                            ishead = true;
                        }
                    }

                }
                if (!ishead) {
                    Toast.makeText(PersonalInfoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
