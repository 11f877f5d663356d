/*
 * Shows the list of course acts that can be taken offline and runs their downloads with
 * FileDownloader. Tapping an item's right-hand area builds one task for each resource still left
 * to fetch and runs the tasks one after another in a queue. A listener tied to the item's position
 * turns download callbacks into the item's state and overall percentage. Callbacks run on the
 * download thread, so each UI refresh goes through a message to the handler, which redraws the
 * list. Item progress is saved as JSON in ACache under "CourseOffline". setCourseInfo must be
 * called before downloading or saving, because the course and task ids feed both the file paths
 * and the saved records.
 */
package com.ixlavia.study.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.utils.ACache;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyOfflineActBean;
import com.ixlavia.study.bean.StudyOfflineResourceBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OfflineCourseAdapter extends BaseQuickAdapter {
    /**
     * Root folder for downloads. Each resource is stored at cacheDir/courseId/taskId/actId/actId,
     * so the same act id names both the folder and the file inside it.
     */
    private String cacheDir;
    /**
     * Set only by setCourseInfo. Until then they are null, and paths built from them contain the
     * text null.
     */
    private String courseId,courseName,taskId,taskName;
    private Context context;
    /**
     * Created during construction, so it is bound to the looper of the thread that builds the
     * adapter.
     */
    private final MessageHandler handler = new MessageHandler(this);//主线程更新UI

    public OfflineCourseAdapter(Context context) {
        super(R.layout.study_item_offline, null);
        this.context=context;
        cacheDir=context.getApplicationContext().getFilesDir().getAbsolutePath() + "/course";
    }
    //默认更新UI
    public void postMessage(int type,String prompt){
        // arg1 selects the action in MessageHandler: 0 redraws the whole list and 1 shows prompt
        // as a toast. Every call in this class passes 0.
        Message message=new Message();
        message.arg1 = type;
        message.obj=prompt;
        handler.sendMessage(message);
    }
    /**
     * The listener is bound to one list position, and each callback reads the item at that
     * position when it fires, so the index must still point at the same act. One listener serves
     * every task in a queue and tells them apart by task id.
     */
    private FileDownloadListener createDownloadListener(final int position) {
        return new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                int allFiles=((StudyOfflineActBean)getItem(position)).getAllResourceList().size();
                int leaveFiles=((StudyOfflineActBean)getItem(position)).getLeaveResourceList().size();
                // Each file gets an equal share of 100. Integer division drops the remainder, so
                // three files get 33 each.
                int per=100/allFiles;
                // The result is the finished files' shares plus the current file's fraction of its
                // share. With 3 files, 1 done and 50 of 100 bytes read: 33*1 + 50*33/100 = 33 + 16
                // = 49.
                long finishPer=per*(allFiles-leaveFiles)+(long)soFarBytes*100/totalBytes*per/100;
                ((StudyOfflineActBean)getItem(position)).setProgress((int)finishPer);
                ((StudyOfflineActBean)getItem(position)).setResoureceProgress(task.getId(),soFarBytes/totalBytes);
                // Sync callbacks run here on the download thread, so the redraw is handed to the
                // handler.
                postMessage(0,"");
            }
            @Override
            protected void completed(BaseDownloadTask task) {
                ((StudyOfflineActBean)getItem(position)).setResoureceState(task.getId(),"1");
                // With no resources left, the act is marked finished and its record saved.
                // Progress is forced to 100 because the per-file shares can add up to less, for
                // example 99 for three files.
                if (((StudyOfflineActBean)getItem(position)).getLeaveResourceList().size() == 0) {
                    ((StudyOfflineActBean)getItem(position)).setState("1");
                    ((StudyOfflineActBean)getItem(position)).setProgress(100);
                    saveItemToCache(position);
                }
                else{
                    int allFiles=((StudyOfflineActBean)getItem(position)).getAllResourceList().size();
                    int leaveFiles=((StudyOfflineActBean)getItem(position)).getLeaveResourceList().size();
                    int per=100/allFiles;
                    // Between files the bar counts whole finished files only, without the partial
                    // term used in progress.
                    long finishPer=per*(allFiles-leaveFiles);
                    ((StudyOfflineActBean)getItem(position)).setProgress((int)finishPer);
                }
                postMessage(0,"");
            }
            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                ((StudyOfflineActBean)getItem(position)).setState("2");
                ((StudyOfflineActBean)getItem(position)).setResoureceState(task.getId(),"2");
                // Saving on pause lets a later visit restore the partly downloaded act.
                saveItemToCache(position);
                postMessage(0,"");
            }
            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // When one file fails, every remaining task of the same act is paused, so the
                // whole act stays resumable from the files still left.
                for (StudyOfflineResourceBean resource:((StudyOfflineActBean)getItem(position)).getLeaveResourceList()){
                    FileDownloader.getImpl().pause(resource.getDownloadId());
                }
                ((StudyOfflineActBean)getItem(position)).setState("2");
                ((StudyOfflineActBean)getItem(position)).setResoureceState(task.getId(),"2");
                saveItemToCache(position);
                postMessage(0,"");
            }
            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                super.retry(task, ex, retryingTimes, soFarBytes);
            }
            @Override
            protected void warn(BaseDownloadTask task) {
            }
            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                // Resource state 3 marks a file whose connection is open, before any bytes have
                // been counted.
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                ((StudyOfflineActBean)getItem(position)).setResoureceState(task.getId(),"3");
            }
            @Override
            protected void blockComplete(BaseDownloadTask task) {
            }
        };
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The base adapter holds items untyped, so each one is cast to StudyOfflineActBean.
        bindItem(helper,(StudyOfflineActBean)item);
    }
    /**
     * Does a read-modify-write of the cached list. It stamps the item with the current course and
     * task, then replaces the stored record with the same ACT_ID, or appends the item if none
     * matches. A missing or empty cache starts a new list.
     */
    private void saveItemToCache(int position) {
        List<StudyOfflineActBean> actList;
        String s = ACache.get(context).getAsString("CourseOffline");
        if (TextUtils.isEmpty(s)) {
            actList= new ArrayList<>();
        } else {
            actList = new Gson().fromJson(s, new TypeToken<List<StudyOfflineActBean>>() {
            }.getType());
        }
        StudyOfflineActBean actBean=(StudyOfflineActBean)getItem(position);
        actBean.setCOURSE_ID(courseId);
        actBean.setCOURSE_NAME(courseName);
        actBean.setTASK_ID(taskId);
        actBean.setTASK_NAME(taskName);
        boolean isExist=false;
        for (int i=0;i<actList.size();i++){
            StudyOfflineActBean offlineActBean=actList.get(i);
            if(offlineActBean.getACT_ID().equals(actBean.getACT_ID())){
                isExist=true;
                actList.set(i,actBean);
                break;
            }
        }
        if(!isExist){
            actList.add(actBean);
        }
        // The whole list is rewritten each time. The manage screen reads and edits the same key.
        ACache.get(context).put("CourseOffline",new Gson().toJson(actList));
    }
    /**
     * Persists only acts in state 3 (downloading), so their progress and download ids survive.
     */
    public void saveDownloadingActs(){
        for (int i=0;i<getData().size();i++){
            if (!TextUtils.isEmpty(((StudyOfflineActBean)getItem(i)).getState())&&((StudyOfflineActBean)getItem(i)).getState().equals("3")) {
                saveItemToCache(i);
            }
        }
    }
    public void setCourseInfo(String courseId,String courseName,String taskId,String taskName){
        this.courseId=courseId;
        this.courseName=courseName;
        this.taskId=taskId;
        this.taskName=taskName;
    }
    /**
     * State codes: empty or 0 means not started, 1 downloaded, 2 paused, 3 downloading. Not
     * started and downloaded both show a full bar with white text. Paused and downloading show the
     * saved percentage in grey.
     */
    protected void bindItem(BaseViewHolder helper, final StudyOfflineActBean item) {
        helper.setText(R.id.txt_act_name,item.getACT_NAME())
                .setText(R.id.txt_type,item.getCHAPTER_NAME()+" · "+item.getACT_TYPE_NAME());
        if(TextUtils.isEmpty(item.getState())||item.getState().equals("0")){
            helper.setText(R.id.txt_progress,"下载")
                    .setTextColor(R.id.txt_progress, Color.parseColor("#ffffff"));
            ProgressBar progressBar=helper.getView(R.id.pb_progress);
            progressBar.setProgress(100);
        }
        else if(item.getState().equals("1")){
            helper.setText(R.id.txt_progress,"已下载")
                    .setTextColor(R.id.txt_progress, Color.parseColor("#ffffff"));
            ProgressBar progressBar=helper.getView(R.id.pb_progress);
            progressBar.setProgress(100);
        }
        else if(item.getState().equals("2")){
            helper.setText(R.id.txt_progress,"继续")
                    .setTextColor(R.id.txt_progress, Color.parseColor("#555555"));
            ProgressBar progressBar=helper.getView(R.id.pb_progress);
            progressBar.setProgress(item.getProgress());
        }
        else if(item.getState().equals("3")){
            helper.setText(R.id.txt_progress,item.getProgress()+"%")
                    .setTextColor(R.id.txt_progress, Color.parseColor("#555555"));
            ProgressBar progressBar=helper.getView(R.id.pb_progress);
            progressBar.setProgress(item.getProgress());
        }
        // Made at bind time from the layout position, so the listener keeps that index for as long
        // as its downloads run.
        final FileDownloadListener listener=createDownloadListener(helper.getLayoutPosition());
        helper.setOnClickListener(R.id.rl_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始下载
                if(TextUtils.isEmpty(item.getState())||item.getState().equals("0")||item.getState().equals("2")){
                    // Only resources still left are queued, so a paused act resumes with just its
                    // unfinished files.
                    List<BaseDownloadTask> tasks = new ArrayList<>();
                    int tag=0;
                    for (StudyOfflineResourceBean resource:item.getLeaveResourceList()){
                        String pathUrl="";
                        if(resource.isChild()){
                            // A child resource is stored under the child act's id, taken from
                            // CHILD_ACT_DATA at the resource's index.
                            pathUrl=cacheDir+"/"+courseId+"/"+taskId+"/"+item.getCHILD_ACT_DATA().get(resource.getIndex()).getACT_ID()+"/"+item.getCHILD_ACT_DATA().get(resource.getIndex()).getACT_ID();
                        }
                        else{
                            pathUrl=cacheDir+"/"+courseId+"/"+taskId+"/"+item.getACT_ID()+"/"+item.getACT_ID();
                        }
                        // Tags count up from 1 in queue order. Sync callbacks make the listener
                        // run on the download thread instead of being posted to the main thread.
                        BaseDownloadTask task=FileDownloader.getImpl().create(resource.getURL()).setTag(++tag).setSyncCallback(true);
                        task.setPath(pathUrl);
                        tasks.add(task);
                        // Stores the task id against the resource URL, so a later pause can find
                        // the task through getDownloadId.
                        item.setResoureceDownloadId(resource.getURL(),task.getId());
                    }
                    FileDownloader.getImpl().setGlobalPost2UIInterval(10);
                    FileDownloader.getImpl().setGlobalHandleSubPackageSize(1);
                    FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
                    // Each task reports at most 100 progress callbacks, and the queue runs the
                    // files one at a time rather than in parallel.
                    queueSet.setCallbackProgressTimes(100);
                    queueSet.downloadSequentially(tasks);
                    queueSet.start();
                    // The state changes to downloading at once, before any callback arrives, so
                    // the redraw below already shows the percentage label.
                    item.setState("3");
                    // Keeps the earlier percentage when resuming and starts from 0 otherwise.
                    item.setProgress(item.getProgress()>0?item.getProgress():0);
                }
                //暂停下载
                else if(item.getState().equals("3")){
                    // Pauses each remaining task by the download id recorded when it was queued.
                    for (StudyOfflineResourceBean resource:item.getLeaveResourceList()){
                        FileDownloader.getImpl().pause(resource.getDownloadId());
                    }
                    item.setState("2");
                    FileDownloader.getImpl().bindService();
                }
                else{
                    // Taps on a finished act (state 1) do nothing and skip the redraw.
                    return;
                }
                postMessage(0,"");
            }
        });
    }
    //暂停下载任务
    public void pauseAll(){
        // FileDownloader's pauseAll stops every running task, not only this list's. Item states
        // are not changed here.
        FileDownloader.getImpl().pauseAll();
    }
    //离开页面时释放下载服务（仍有任务在下载时保留）
    public void closeAllSession(){
        FileDownloader.getImpl().unBindServiceIfIdle();
    }
    //查找有资源处于下载中状态的项
    public List<Integer> findDownloadingItems(){
        // An index is added once for each of its resources found in progress, so an act with two
        // such files appears twice. Paths are rebuilt exactly as in bindItem, because status is
        // looked up by URL and path together.
        List<Integer> items=new ArrayList<>();
        for (int i=0;i<getData().size();i++){
            for (StudyOfflineResourceBean resourceBean:((StudyOfflineActBean)getItem(i)).getLeaveResourceList()){
                int currentState=0;
                String pathUrl="";
                if(resourceBean.isChild()){
                    pathUrl=cacheDir+"/"+courseId+"/"+taskId+"/"+((StudyOfflineActBean)getItem(i)).getCHILD_ACT_DATA().get(resourceBean.getIndex()).getACT_ID()+"/"+
                            ((StudyOfflineActBean)getItem(i)).getCHILD_ACT_DATA().get(resourceBean.getIndex()).getACT_ID();
                    currentState=FileDownloader.getImpl().getStatus(resourceBean.getURL(),pathUrl);
                }
                else{
                    pathUrl=cacheDir+"/"+courseId+"/"+taskId+"/"+((StudyOfflineActBean)getItem(i)).getACT_ID()+"/"+((StudyOfflineActBean)getItem(i)).getACT_ID();
                    currentState=FileDownloader.getImpl().getStatus(resourceBean.getURL(),pathUrl);
                }
                if(currentState==FileDownloadStatus.progress){
                    items.add(i);
                }
            }
        }
        return items;
    }
    //初始化下载任务
    public void startDownloads(List<Integer> itemIds){
        // Restores acts saved as downloading (state 3). For each one it recreates tasks for the
        // remaining files and records their ids. Acts whose index is in itemIds are restarted, and
        // the others are settled from the library's stored status.
        for (int i=0;i<getData().size();i++){
            StudyOfflineActBean actBean=(StudyOfflineActBean)getItem(i);
            FileDownloadListener listener=createDownloadListener(i);
            if(!TextUtils.isEmpty(actBean.getState())&&actBean.getState().equals("3")){
                List<BaseDownloadTask> tasks = new ArrayList<>();
                int tag=0;
                // Overwritten for each resource, so the decision in the else branch rests on the
                // status of the last remaining file.
                int currentState=0;
                for (StudyOfflineResourceBean resource:((StudyOfflineActBean)getItem(i)).getLeaveResourceList()){
                    String pathUrl="";
                    if(resource.isChild()){
                        pathUrl=cacheDir+"/"+courseId+"/"+taskId+"/"+((StudyOfflineActBean)getItem(i)).getCHILD_ACT_DATA().get(resource.getIndex()).getACT_ID()+"/"+
                                ((StudyOfflineActBean)getItem(i)).getCHILD_ACT_DATA().get(resource.getIndex()).getACT_ID();
                        currentState=FileDownloader.getImpl().getStatus(resource.getURL(),pathUrl);
                    }
                    else{
                        pathUrl=cacheDir+"/"+courseId+"/"+taskId+"/"+((StudyOfflineActBean)getItem(i)).getACT_ID()+"/"+((StudyOfflineActBean)getItem(i)).getACT_ID();
                        currentState=FileDownloader.getImpl().getStatus(resource.getURL(),pathUrl);
                    }
                    BaseDownloadTask task=FileDownloader.getImpl().create(resource.getURL()).setTag(++tag).setSyncCallback(true);
                    task.setPath(pathUrl);
                    tasks.add(task);
                    ((StudyOfflineActBean)getItem(i)).setResoureceDownloadId(resource.getURL(),task.getId());
                }
                // Indexes listed in itemIds, such as those returned by findDownloadingItems, get a
                // new sequential queue with the same settings as a tap.
                if(itemIds.contains(i)){
                    FileDownloader.getImpl().setGlobalPost2UIInterval(10);
                    FileDownloader.getImpl().setGlobalHandleSubPackageSize(1);
                    FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
                    queueSet.setCallbackProgressTimes(100);
                    queueSet.downloadSequentially(tasks);
                    queueSet.start();
                    ((StudyOfflineActBean)getItem(i)).setState("3");
                    ((StudyOfflineActBean)getItem(i)).setProgress(((StudyOfflineActBean)getItem(i)).getProgress()>0?((StudyOfflineActBean)getItem(i)).getProgress():0);
                }
                else{
                    // If that last file is already complete, the act is marked finished and saved.
                    // Otherwise it is shown as paused so the user can resume it.
                    if(currentState==FileDownloadStatus.completed){
                        ((StudyOfflineActBean)getItem(i)).setState("1");
                        ((StudyOfflineActBean)getItem(i)).setProgress(100);
                        saveItemToCache(i);
                    }
                    else{
                        ((StudyOfflineActBean)getItem(i)).setState("2");
                    }
                }
                postMessage(0,"");
            }
        }
    }
    /**
     * Static and holding the adapter only weakly, so messages still queued do not keep the adapter
     * alive.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<OfflineCourseAdapter> adapterRef;
        public MessageHandler(OfflineCourseAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }
        @Override
        public void handleMessage(Message msg) {
            OfflineCourseAdapter adapter = adapterRef.get();
            // Type 0 redraws only while the adapter still exists. Type 1 shows its toast even
            // after the adapter has been collected.
            if(msg.arg1==0){
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }else if (msg.arg1==1){
                ToastTool.showToast((String)msg.obj,ToastTool.Common);
            }
        }
    }
}
