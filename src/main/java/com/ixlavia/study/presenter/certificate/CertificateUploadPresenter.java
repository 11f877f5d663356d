/*
 * Compresses a batch of picked images one at a time, then uploads them together and gives the
 * stored paths back to the view. compressImages compresses the first pending path on each call. On
 * success it calls itself with the remaining paths, and the last success calls uploadFiles with
 * the gathered files. The shared compressedFiles list collects results across these calls. It is
 * emptied when the upload finishes or a compression fails, so a new batch starts empty.
 */
package com.ixlavia.study.presenter.certificate;

import com.ixlavia.androidbase.BaseApplication;
import com.ixlavia.androidbase.callback.ApiCallback;
import com.ixlavia.study.presenter.BasePresenter;
import com.ixlavia.study.bean.StudyFileUploadBean;
import com.ixlavia.study.bean.StudyFileUploadGsonBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 证书图片压缩并上传
 */
public class CertificateUploadPresenter extends BasePresenter<StudyExamQuestionView>
{
    /**
     * Compressed files gathered across the chained compression calls, in input-path order;
     * uploadFiles reads this same list and its onFinish clears it.
     */
    private ArrayList<File> compressedFiles;
    /**
     * Paths still waiting to be compressed; the first entry is the one being compressed now.
     */
    private ArrayList<String> paths = null;

    public CertificateUploadPresenter(StudyExamQuestionView view) {
        attachView(view);
        compressedFiles = new ArrayList();
    }

    private void uploadFiles(ArrayList<File> compressedFiles)
    {
        List<MultipartBody.Part> list = new ArrayList<>();

        if (compressedFiles != null)
        {
            // One multipart part per file, all under the form field "files", each named from the
            // current millisecond time with a .jpg suffix.
            for(int i = 0; i < compressedFiles.size(); i++)
            {
                RequestBody requestBody = RequestBody.create(
                        MediaType.parse("multipart/form-data"),
                        compressedFiles.get(i));
                list.add(MultipartBody.Part.createFormData("files",
                        "CERTIFICATE_" + System.currentTimeMillis() + ".jpg",
                        requestBody));
            }
        }

        addSubscription(apiService.uploadFiles(
                list,
                "files",
                "/APP038",
                "YOUR_APP_ID",
                "YOUR_APP_SECRET"
                ),
                new ApiCallback<StudyFileUploadGsonBean>() {
                    @Override
                    public void onStart() {
                        if (isViewAttached())
                            mvpView.showLoading();
                    }

                    @Override
                    public void onSuccess(StudyFileUploadGsonBean value) {
                        // Paths are delivered only if every result item has STATUS "1". The first
                        // other status shows a failure and returns, so no path is appended. For
                        // statuses 1, 1, 0 the view gets the error and none of the three paths. A
                        // null value does nothing.
                        if (isViewAttached())
                        {
                            ArrayList<String> imgPaths = new ArrayList();
                            if (value != null)
                            {
                                for (int i = 0; i < value.getResultList().size(); i++)
                                {
                                    StudyFileUploadBean item = value.getResultList().get(i);
                                    if (!(item.getSTATUS().equals("1")))
                                    {
                                        mvpView.getDataFail("提交失败，请稍后再试");
                                        return;
                                    }
                                    imgPaths.add(item.getFILE_PATH());
                                }
                                ((StudyExamQuestionView) mvpView).appendImagesToAnswer(imgPaths);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        if (isViewAttached())
                            mvpView.getDataFail("系统繁忙，请稍后访问");
                    }

                    @Override
                    public void onFinish() {
                        // Emptying the shared list here keeps this batch's files out of the next
                        // batch.
                        compressedFiles.clear();
                        if (isViewAttached())
                            mvpView.hideLoading();
                    }
                });
    }

    /**
     * 逐张压缩图片，全部压缩完成后一起上传
     */
    public void compressImages(ArrayList<String> paths)
    {
        // A copy is taken on every call; the recursive call passes this.paths itself, which is
        // copied before being replaced. The list must be non-empty, because its first entry is
        // read right away.
        this.paths = new ArrayList<>();
        this.paths.addAll(paths);
        Luban.get(BaseApplication.getAppContext())
                .load(new File(this.paths.get(0)))
                .putGear(Luban.THIRD_GEAR)
                .setCompressListener(new OnCompressListener(){

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed compression drops the files compressed so far, and no upload is
                        // started for this batch.
                        compressedFiles.clear();
                        mvpView.getDataFail("图片上传失败，请稍后再试...");
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onStart() {
                        mvpView.showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file != null)
                        {
                            compressedFiles.add(file);
                            // With paths [a, b, c], success on a removes a and recurses with [b,
                            // c]. Success on c, the last one, uploads all three files. A null file
                            // ends the chain with no upload.
                            if (CertificateUploadPresenter.this.paths.size() > 1)
                            {
                                CertificateUploadPresenter.this.paths.remove(0);
                                compressImages(CertificateUploadPresenter.this.paths);
                            } else {
                                uploadFiles(compressedFiles);
                            }
                        }
                    }
                }).launch();
    }
}
