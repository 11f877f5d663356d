/*
 * Collects a feedback form of title, category, contact number, content and up to six photos, and
 * sends it through a FeedbackPresenter, acting as its FeedbackView. Photos come from an
 * ImagePicker via the album or the camera and are uploaded one at a time with FileUploader. Each
 * returned file path is appended to imageItems, and refreshImages then mirrors that list into six
 * thumbnails and the photoUrl1 to photoUrl6 fields. Each thumbnail handler checks its field and
 * offers to view the list from that index or to delete that entry, while onActivityResult and
 * onRequestPermissionsResult pass their results on to the current picker.
 */
package com.ixlavia.openuniversity.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.androidbase.mvp.MvpActivity;
import com.ixlavia.androidbase.mvp.Presenter;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.androidbase.widget.loading.WaitDialog;
import com.ixlavia.openuniversity.R;
import com.ixlavia.openuniversity.UserSession;
import com.ixlavia.openuniversity.bean.AdviseBean;
import com.ixlavia.openuniversity.bean.ExamBean;
import com.ixlavia.openuniversity.presenter.feedback.FeedbackPresenter;
import com.ixlavia.openuniversity.presenter.feedback.FeedbackView;
import com.ixlavia.openuniversity.util.FileUploader;
import com.ixlavia.openuniversity.util.ImagePicker;
import com.ixlavia.openuniversity.util.StringUtils;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdviseActivity extends MvpActivity implements FeedbackView {

    @BindView(R.id.tv_usNavTitle)
    TextView tv_navTitle;
    @BindView(R.id.btn_advise_submit)
    Button btn_advise_submit;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_advice)
    TextView et_advice;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_cc)
    EditText et_cc;

    /**
     * Recreated on every album or camera choice; held in a field so onActivityResult and
     * onRequestPermissionsResult can forward results to the picker that was last started.
     */
    private ImagePicker photoHelper;

    @BindView(R.id.iv_photo1)
    ImageView iv_photo1;
    @BindView(R.id.iv_photo2)
    ImageView iv_photo2;
    @BindView(R.id.iv_photo3)
    ImageView iv_photo3;
    @BindView(R.id.iv_photo4)
    ImageView iv_photo4;
    @BindView(R.id.iv_photo5)
    ImageView iv_photo5;
    @BindView(R.id.iv_photo6)
    ImageView iv_photo6;

    /**
     * Rebuilt from imageItems on each submit as the IMG_URL values joined by commas, for example
     * paths a and b give "a,b".
     */
    private String imageUrls = "";
    /**
     * These six mirror imageItems indices 0 to 5 and are rewritten by refreshImages; an empty
     * value tells the matching onPhotoNClick handler that its slot holds no image.
     */
    private String photoUrl1 = "";
    private String photoUrl2 = "";
    private String photoUrl3 = "";
    private String photoUrl4 = "";
    private String photoUrl5 = "";
    private String photoUrl6 = "";

    /**
     * Set in selectCategory to the chosen row index plus one as a string, so the third row gives
     * "3"; stays null until a row is picked.
     */
    private String category;//意见类型 1，意见建议 2，平台问题 3，课程问题 4，其他

    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private WaitDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advise);
        // Binding has to follow setContentView and precede initView, which sets text on a bound
        // view.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tv_navTitle.setText("提建议");

        findViewById(R.id.rl_navBackLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onFeedbackSuccess() {
        // finish closes the screen right after the toast, so the form is not shown again after a
        // successful submit.
        ToastTool.showToast("提交成功", ToastTool.Success);
        finish();
    }

    @Override
    public void showToast(String msg) {
        // Falls back to a fixed failure message when the presenter passes empty text; getDataFail
        // below passes its text through unchanged.
        ToastTool.showToast(StringUtils.isEmpty(msg) ? "提交失败，请重试" : msg, ToastTool.Error);
    }

    @Override
    public void getDataFail(String msg) {
        ToastTool.showToast(msg, ToastTool.Error);
    }

    /**
     * Checks the four fields in the order title, category label, contact, content and stops at the
     * first empty one with a single toast; only when all four are filled are the image paths
     * joined and passed to the presenter with the current user's id.
     */
    @OnClick
    public void adviseSubmit() {
        String title = et_title.getText().toString();
        String advice = et_advice.getText().toString();
        String phoneNum = et_phone.getText().toString();
        String cc = et_cc.getText().toString();

        if(StringUtils.isEmpty(title)){
            ToastTool.showToast("请输入标题", ToastTool.Error);
            return;
        }

        // In the shown code et_advice's text is set only by selectCategory, together with
        // category, so this check is where an unpicked category is caught.
        if(StringUtils.isEmpty(advice)){
            ToastTool.showToast("请选择分类", ToastTool.Error);
            return;
        }

        if(StringUtils.isEmpty(phoneNum)){
            ToastTool.showToast("请输入联系方式", ToastTool.Error);
            return;
        }

        if(StringUtils.isEmpty(cc)){
            ToastTool.showToast("请输入内容", ToastTool.Error);
            return;
        }

        // Reset first so a repeated submit does not append to the previous join. The comma goes in
        // only once imageUrls is non-empty: for a, b, c the loop gives "a", then "a,b", then
        // "a,b,c"; with no images it stays empty.
        imageUrls = "";
        for (int i = 0; i < imageItems.size(); i++) {
            String s = imageItems.get(i).getIMG_URL();
            if(!StringUtils.isEmpty(imageUrls)){
                imageUrls = imageUrls + "," + s;
            }else {
                imageUrls = s;
            }
        }


        ((FeedbackPresenter) presenter).submitFeedback(UserSession.getInstance().getUser().getUSER_ID(),title,category,phoneNum,cc,imageUrls);
    }

    @Override
    public void showLoading() {
        // Created once and made not to close on a touch outside it, so a stray tap does not
        // dismiss it while an upload or submit is running.
        if (loadingDialog == null) {
            loadingDialog = new WaitDialog(getHostContext(), R.style.WaitDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    /**
     * Lists the four category labels; picking one stores its code in category and shows the label
     * in et_advice, while the cancel button changes neither.
     */
    @OnClick
    public void selectCategory(){
        final String[] arr = {"意见建议", "平台问题", "课程问题", "其他"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 3);
        builder.setTitle("请选择分类");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setItems(arr, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // which is the zero-based row, so the first label becomes "1" and the fourth "4",
                // matching the codes in the category field comment.
                category = "" + (which + 1);
                et_advice.setText(arr[which]);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick
    public void selectPhoto(){
        String title = "";

        // Six is the number of thumbnail slots; the check reads the list at the moment of the tap,
        // so it counts only uploads that have already finished.
        if(imageItems.size() >= 6) {
            ToastTool.showToast("最多只能添加6张照片", ToastTool.Common);
            return;
        }


        NormalDialog dialog = new NormalDialog(this);

        dialog.title(title)
                .content("请选择操作")//
                .btnText("相册上传", "拍照上传");

        // The first listener handles the album button and the second the camera button; each
        // builds a fresh ImagePicker and routes any returned file to uploadImage.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                photoHelper = new ImagePicker(AdviseActivity.this);
                photoHelper.setCrop(1, 1, 240, 240);

                photoHelper.pickFromAlbum();

                photoHelper.setPickCallback(new ImagePicker.PickCallback() {
                    @Override
                    public void onPickResult(boolean success, File file, Uri data) {
                        // A null file is ignored without any message; only a real file leads to an
                        // upload.
                        if (file != null) {
                            uploadImage(null, file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onPickFailed(int errorCode, List<String> deniedPermissions) {
                        // Permission denials are only logged here; no toast is shown.
                        Log.e("==w",deniedPermissions.toString());
                    }
                });
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                photoHelper = new ImagePicker(AdviseActivity.this);
                photoHelper.setCrop(1, 1, 240, 240);

                photoHelper.takePhoto();

                photoHelper.setPickCallback(new ImagePicker.PickCallback() {
                    @Override
                    public void onPickResult(boolean success, File file, Uri data) {
                        if (file != null) {
                            uploadImage(null, file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onPickFailed(int errorCode, List<String> deniedPermissions) {
                        Log.e("==w",deniedPermissions.toString());
                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * 上传图片
     */
    private void uploadImage(Bitmap bitmap, String absolutePath) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        List<String> files = new ArrayList<>();
        files.add(absolutePath);
        FileUploader.upload(this, "http://files.example/ossupload/uploadInterface.do", params, files, "image/jpeg", new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                boolean isOK = false;
                Log.e("请求成功", result + "");
                Map<String, Object> map = ExamBean.parseListJson(result);
                // The unchecked cast relies on parseListJson storing a List of ExamBean under the
                // resultList key.
                if (map.get("resultList") != null) {
                    List<ExamBean> annexs = (List<ExamBean>) map.get("resultList");
                    if (annexs != null && annexs.size() > 0) {
                        String path = annexs.get(0).getFILE_PATH();
                        if (!StringUtils.isEmpty(path)) {
                            isOK = true;

                            // Only non-empty paths reach addImage, so every entry in imageItems
                            // carries a URL for the slot and submit logic.
                            addImage(path);
                        }
                    }
                }

                if (!isOK) {
                    ToastTool.showToast("上传失败", ToastTool.Error);
                }

            }

            @Override
            public void onFailure() {
                hideLoading();
                ToastTool.showToast("上传失败", ToastTool.Error);
            }
        });
    }

    /**
     * The ordered list of uploaded image paths that drives the rest: addImage appends to it, the
     * delete buttons remove from it, refreshImages copies it into the slots, adviseSubmit joins
     * it, and the view buttons pass it as the urls extra to BrowsePhotoActivity.
     */
    List<AdviseBean.ImageItemBean> imageItems = new ArrayList<>();

    private void addImage(String path) {
        AdviseBean.ImageItemBean imageItemBean = new AdviseBean.ImageItemBean();
        imageItemBean.setIMG_URL(path);

        imageItems.add(imageItemBean);

        // Redrawing keeps the photoUrl fields, which the click handlers test, in step with the
        // list.
        refreshImages();
    }

    /**
     * Acts only when slot 1 holds a URL. View opens BrowsePhotoActivity with the whole list and
     * index 0's URL as the starting image. Delete removes index 0 and redraws, so later images
     * move up one slot: with three images, the second lands in slot 1 and slot 3 becomes empty.
     * The size checks keep get and remove in range.
     */
    @OnClick
    public void onPhoto1Click() {
        if (!StringUtils.isEmpty(photoUrl1)) {

            final NormalDialog dialog = new NormalDialog(this);
            dialog.title("")
                    .content("选择操作")//
                    .btnText("查看", "删除");

            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();

                    if (imageItems.size() > 0) {
                        Intent intent = new Intent(AdviseActivity.this,BrowsePhotoActivity.class);
                        intent.putExtra("urls",(Serializable) imageItems);
                        intent.putExtra("currentImageUrl",imageItems.get(0).getIMG_URL());

                        startActivity(intent);
                    }
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();

                    if (imageItems.size() > 0) {
                        imageItems.remove(0);
                        refreshImages();
                    }
                }
            });

            dialog.show();


        }
    }

    /**
     * Same flow as onPhoto1Click for slot 2 and index 1; size > 1 keeps get(1) and remove(1) in
     * range.
     */
    @OnClick
    public void onPhoto2Click() {
        if (!StringUtils.isEmpty(photoUrl2)) {

            final NormalDialog dialog = new NormalDialog(this);
            dialog.title("")
                    .content("选择操作")//
                    .btnText("查看", "删除");

            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();

                    if (imageItems.size() > 1) {
                        Intent intent = new Intent(AdviseActivity.this,BrowsePhotoActivity.class);
                        intent.putExtra("urls",(Serializable) imageItems);
                        intent.putExtra("currentImageUrl",imageItems.get(1).getIMG_URL());

                        startActivity(intent);
                    }
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();

                    if (imageItems.size() > 1) {
                        imageItems.remove(1);
                        refreshImages();
                    }
                }
            });

            dialog.show();


        }
    }

    /**
     * Same flow for slot 3 and index 2.
     */
    @OnClick
    public void onPhoto3Click() {
        if (!StringUtils.isEmpty(photoUrl3)) {

            final NormalDialog dialog = new NormalDialog(this);
            dialog.title("")
                    .content("选择操作")//
                    .btnText("查看", "删除");

            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();

                    if (imageItems.size() > 2) {
                        Intent intent = new Intent(AdviseActivity.this,BrowsePhotoActivity.class);
                        intent.putExtra("urls",(Serializable) imageItems);
                        intent.putExtra("currentImageUrl",imageItems.get(2).getIMG_URL());

                        startActivity(intent);
                    }
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();

                    if (imageItems.size() > 2) {
                        imageItems.remove(2);
                        refreshImages();
                    }
                }
            });

            dialog.show();


        }
    }

    /**
     * Same flow for slot 4 and index 3.
     */
    @OnClick
    public void onPhoto4Click() {
        if (!StringUtils.isEmpty(photoUrl4)) {

            final NormalDialog dialog = new NormalDialog(this);
            dialog.title("")
                    .content("选择操作")//
                    .btnText("查看", "删除");

            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();

                    if (imageItems.size() > 3) {
                        Intent intent = new Intent(AdviseActivity.this,BrowsePhotoActivity.class);
                        intent.putExtra("urls",(Serializable) imageItems);
                        intent.putExtra("currentImageUrl",imageItems.get(3).getIMG_URL());

                        startActivity(intent);
                    }
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();

                    if (imageItems.size() > 3) {
                        imageItems.remove(3);
                        refreshImages();
                    }
                }
            });

            dialog.show();


        }
    }

    /**
     * Same flow for slot 5 and index 4.
     */
    @OnClick
    public void onPhoto5Click() {
        if (!StringUtils.isEmpty(photoUrl5)) {

            final NormalDialog dialog = new NormalDialog(this);
            dialog.title("")
                    .content("选择操作")//
                    .btnText("查看", "删除");

            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();

                    if (imageItems.size() > 4) {
                        Intent intent = new Intent(AdviseActivity.this,BrowsePhotoActivity.class);
                        intent.putExtra("urls",(Serializable) imageItems);
                        intent.putExtra("currentImageUrl",imageItems.get(4).getIMG_URL());

                        startActivity(intent);
                    }
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();

                    if (imageItems.size() > 4) {
                        imageItems.remove(4);
                        refreshImages();
                    }
                }
            });

            dialog.show();


        }
    }

    /**
     * Same flow for slot 6 and index 5, the last index refreshImages draws.
     */
    @OnClick
    public void onPhoto6Click() {
        if (!StringUtils.isEmpty(photoUrl6)) {

            final NormalDialog dialog = new NormalDialog(this);
            dialog.title("")
                    .content("选择操作")//
                    .btnText("查看", "删除");

            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();

                    if (imageItems.size() > 5) {
                        Intent intent = new Intent(AdviseActivity.this,BrowsePhotoActivity.class);
                        intent.putExtra("urls",(Serializable) imageItems);
                        intent.putExtra("currentImageUrl",imageItems.get(5).getIMG_URL());

                        startActivity(intent);
                    }
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();

                    if (imageItems.size() > 5) {
                        imageItems.remove(5);
                        refreshImages();
                    }
                }
            });

            dialog.show();


        }
    }

    /**
     * Clears all six slot URLs and reloads every thumbnail with an empty URL and the empty icon.
     * It then walks imageItems and, for each of the first six entries, fills the matching field
     * and thumbnail using the default icon. Clearing first is what empties trailing slots after a
     * delete: going from three images to two leaves slot 3 reset and photoUrl3 blank.
     */
    private void refreshImages() {
        photoUrl1 = "";
        photoUrl2 = "";
        photoUrl3 = "";
        photoUrl4 = "";
        photoUrl5 = "";
        photoUrl6 = "";

        ImageLoader.loadSizedImage(photoUrl1, iv_photo1, R.mipmap.empty_img_icon, R.mipmap.empty_img_icon);
        ImageLoader.loadSizedImage(photoUrl2, iv_photo2, R.mipmap.empty_img_icon, R.mipmap.empty_img_icon);
        ImageLoader.loadSizedImage(photoUrl3, iv_photo3, R.mipmap.empty_img_icon, R.mipmap.empty_img_icon);
        ImageLoader.loadSizedImage(photoUrl4, iv_photo4, R.mipmap.empty_img_icon, R.mipmap.empty_img_icon);
        ImageLoader.loadSizedImage(photoUrl5, iv_photo5, R.mipmap.empty_img_icon, R.mipmap.empty_img_icon);
        ImageLoader.loadSizedImage(photoUrl6, iv_photo6, R.mipmap.empty_img_icon, R.mipmap.empty_img_icon);

        // Indices past 5 match no branch, so at most six images are drawn and any further entries
        // get no slot.
        for (int i = 0; i < imageItems.size(); i++) {
            String url = imageItems.get(i).getIMG_URL();
            if (i == 0) {
                photoUrl1 = url;
                ImageLoader.loadSizedImage(url, iv_photo1, R.mipmap.default_img_icon, R.mipmap.default_img_icon);
            } else if (i == 1) {
                photoUrl2 = url;
                ImageLoader.loadSizedImage(url, iv_photo2, R.mipmap.default_img_icon, R.mipmap.default_img_icon);

            } else if (i == 2) {
                photoUrl3 = url;
                ImageLoader.loadSizedImage(url, iv_photo3, R.mipmap.default_img_icon, R.mipmap.default_img_icon);

            } else if (i == 3) {
                photoUrl4 = url;
                ImageLoader.loadSizedImage(url, iv_photo4, R.mipmap.default_img_icon, R.mipmap.default_img_icon);

            } else if (i == 4) {
                photoUrl5 = url;
                ImageLoader.loadSizedImage(url, iv_photo5, R.mipmap.default_img_icon, R.mipmap.default_img_icon);

            } else if (i == 5) {
                photoUrl6 = url;
                ImageLoader.loadSizedImage(url, iv_photo6, R.mipmap.default_img_icon, R.mipmap.default_img_icon);

            }
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // photoHelper is null until the first album or camera choice, so results before then go
        // only to super.
        if (photoHelper != null) {
            photoHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach the latest picker the same way, guarded by the same null check.
        if (photoHelper != null) {
            photoHelper.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }
}
