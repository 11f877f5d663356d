/*
 * Uploads a file for the view, compressing it first when the type is image. uploadFile shows
 * loading, then either hands the path to compressImage, whose success listener passes the
 * compressed file to uploadImage, or sends the file straight to uploadImage. Loading is hidden by
 * the upload callbacks or by compressImage's error branches, since onFinish does nothing.
 */
package com.ixlavia.study.upload;

import android.text.TextUtils;

import com.ixlavia.androidbase.BaseApplication;
import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.study.bean.StudyFileUploadGsonBean;
import com.ixlavia.study.mvp.BasePresenter;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadPresenter extends BasePresenter<ExamFileView>{
    public UploadPresenter(ExamFileView view){
        attachView(view);
    }

    private void uploadImage(File imageFile, String fileName){
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", fileName, requestFile);

        addSubscription(apiStores.uploadFile(body,"files","/APP038",
                "YOUR_ACCESS_KEY","YOUR_SECRET_KEY"),
                new ApiCallback<StudyFileUploadGsonBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(String message) {
                // Failure shows the message as an error toast and hides loading, but only while a
                // view is attached.
                if (view!=null){
                    ToastTool.showToast(message,ToastTool.Error);
                    view.hideLoading();
                }
            }

            @Override
            public void onSuccess(StudyFileUploadGsonBean data) {
                if (view!=null){
                    // Success needs a non-null bean with a non-empty result list; otherwise a
                    // generic failure message goes to the view, and loading is hidden either way.
                    if (data!=null
                            &&data.getResultList()!=null
                            &&data.getResultList().size()>0){
                        view.onFileUploaded(data.getResultList());
                        view.hideLoading();
                    }else {
                        view.getDataFail("图片上传失败，请稍后再试...");
                        view.hideLoading();
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * An empty path shows a toast and hides loading without compressing. A compression error is
     * logged, then shows a toast and hides loading.
     */
    private void compressImage(String fileName){
        if (!TextUtils.isEmpty(fileName)){
            // Luban compresses in the background using the application context, and the listener
            // receives the output file.
            Luban.get(BaseApplication.getAppContext())
                    .load(new File(fileName))
                    .putGear(Luban.THIRD_GEAR)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            if (file!=null){
                                // The upload name appends .jpg to the compressed file's name, so a
                                // compressed file named a1 is sent as a1.jpg.
                                uploadImage(file, file.getName() + ".jpg");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastTool.showToast("图片上传失败，请稍后再试...",ToastTool.Error);
                            if (view!=null){
                                view.hideLoading();
                            }
                        }
                    }).launch();
        }else {
            ToastTool.showToast("图片上传失败，请稍后再试...",ToastTool.Error);
            if (view!=null){
                view.hideLoading();
            }
        }
    }

    public void uploadFile(String filePath, String type){
        if (view!=null){
            view.showLoading();
        }

        // Only the exact type string image triggers compression; any other type uploads the file
        // at filePath unchanged, under its own name.
        if (type.equals("image")){
            compressImage(filePath);
        }else {
            File imageFile =new File(filePath);
            uploadImage(imageFile, imageFile.getName());
        }
    }

}
