/*
 * Lists shared materials with a label taken from RES_STATE, and on tap either opens the file or
 * fetches it. The click handler decides by whether a file named RES_NAME already exists in the
 * download folder, not by RES_STATE. A fetch goes through FileDownloader to a path named by RES_ID
 * and sets RES_STATE to "1". On completion it renames the file to RES_NAME and sets "2", and each
 * state change redraws the whole list. Opening resolves a MIME type from the file extension and
 * hands the file to another app.
 */
package com.ixlavia.study.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyShareResoureBean;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;

/**
 * Shared materials with their download state (RES_STATE "0" not downloaded, "1" partly
 * downloaded, "2" downloaded or shared by others). Tapping a material opens its downloaded file,
 * or downloads it from RES_URL into OptionLabels.DOWNLOAD_DIR: first under its RES_ID, renamed to
 * RES_NAME once complete.
 */
public class StudyShareResourceAdapter extends BaseQuickAdapter<StudyShareResoureBean> {

    private Context context;

    public StudyShareResourceAdapter(Context context) {
        super(R.layout.study_share_resource_item, new ArrayList<StudyShareResoureBean>());
        this.context = context;
    }

    /**
     * Empties the list before a refresh.
     */
    public void clearData() {
        if (getData() != null) {
            getData().clear();
            notifyDataSetChanged();
        }
    }

    /**
     * "2" yields the view label, "1" the resume label, and any other value, null included, the
     * download label.
     */
    private static String stateText(String state) {
        if ("2".equals(state)) {
            return "查看";
        } else if ("1".equals(state)) {
            return "继续下载";
        }
        return "下载";
    }

    @Override
    protected void convert(BaseViewHolder holder, final StudyShareResoureBean item) {
        holder.setText(R.id.txt_res_name, item.getRES_NAME() == null ? "" : item.getRES_NAME());
        holder.setText(R.id.txt_res_state, stateText(item.getRES_STATE()));
        // A new listener is set on each bind, so the captured item is always the one now shown in
        // this reused row.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(OptionLabels.DOWNLOAD_DIR + "/" + item.getRES_NAME());
                if (file.exists()) {
                    openFile(file);
                } else {
                    download(item);
                }
            }
        });
    }

    private void openFile(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = TextUtils.isEmpty(extension) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), TextUtils.isEmpty(type) ? "*/*" : type);
        // Needed for startActivity when the stored context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastTool.showToast("没有可以打开该文件的应用", ToastTool.Common);
        }
    }

    private void download(final StudyShareResoureBean item) {
        if (TextUtils.isEmpty(item.getRES_URL())) {
            ToastTool.showToast("该资料暂不能下载", ToastTool.Common);
            return;
        }
        new File(OptionLabels.DOWNLOAD_DIR).mkdirs();
        // The download lands under RES_ID, so an unfinished file never carries RES_NAME, which the
        // click handler would treat as finished.
        final String partPath = OptionLabels.DOWNLOAD_DIR + "/" + item.getRES_ID();
        // The state is set before the transfer starts, so the row at once shows the resume label.
        item.setRES_STATE("1");
        notifyDataSetChanged();
        ToastTool.showToast("开始下载", ToastTool.Common);
        FileDownloader.getImpl().create(item.getRES_URL())
                .setPath(partPath)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        new File(partPath).renameTo(new File(OptionLabels.DOWNLOAD_DIR + "/" + item.getRES_NAME()));
                        item.setRES_STATE("2");
                        notifyDataSetChanged();
                        ToastTool.showToast("下载完成", ToastTool.Success);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // On failure RES_STATE stays "1", so the row keeps the resume label and a
                        // later tap runs download again to the same path.
                        ToastTool.showToast("下载失败，请稍后再试", ToastTool.Error);
                    }
                })
                .start();
    }
}
