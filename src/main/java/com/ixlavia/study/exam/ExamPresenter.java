/*
 * Requests an exam for the given activity and task, then splits the server's JSON reply into
 * ordinary questions and integrated questions with their sub-questions, and hands both to the
 * view. The reply is a JSON array whose first object holds a CLASSIFIED list, one question array
 * per classified id, and one sub-question array per integrated question's QASTORE_ID; Gson maps
 * each piece onto the bean types. The request shows loading in onStart and hides it in onFinish,
 * and failures go to getDataFail. The integratedList field is rebuilt on each parse and then
 * passed to onExamLoaded together with the exam bean.
 */
package com.ixlavia.study.exam;

import android.text.TextUtils;

import com.ixlavia.androidbase.network.ApiCallback;
import com.ixlavia.study.OptionLabels;
import com.ixlavia.study.bean.StudyExamBean;
import com.ixlavia.study.bean.StudyExamClassifiedMapBean;
import com.ixlavia.study.bean.StudyIntegratedBean;
import com.ixlavia.study.bean.StudyTopicInfoMapBean;
import com.ixlavia.study.mvp.BasePresenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamPresenter extends BasePresenter<ExamResultView>{
    /**
     * Replaced with a fresh list on each parsed load; each integrated topic of a load adds one
     * entry, and this same list is passed to onExamLoaded.
     */
    private ArrayList<StudyIntegratedBean> integratedList=new ArrayList<>();
    
    public ExamPresenter(ExamResultView view){
        attachView(view);
    }

    /**
     * The user, choice, class, term course and app ids are read from the shared OptionLabels
     * values, so those must be set before this is called; actId, taskId and doAgain are passed
     * through unchanged.
     */
    public void loadExam(String actId, String taskId, String doAgain) {
        addSubscription(apiStores.getExam(OptionLabels.userId,
                OptionLabels.chooseId,
                OptionLabels.classId,
                OptionLabels.termCourseId,
                actId,taskId,doAgain,OptionLabels.appId), new ApiCallback() {
            @Override
            public void onStart() {
                if (view!=null){
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(Object result) {
                // The result is cast to String, so this callback expects the raw response body
                // text rather than a parsed bean.
                parseExam((String)result);
            }

            @Override
            public void onFailure(String errorMsg) {
                if (view!=null){
                    view.getDataFail(errorMsg);
                }
            }

            @Override
            public void onFinish() {
                if (view!=null){
                    view.hideLoading();
                }
            }

            // An empty or null result, or any exception thrown while parsing, sends the same fixed
            // failure message to the view instead of a loaded exam.
            void parseExam(String result){
                if (!TextUtils.isEmpty(result)){
                    try {
                        // Reset before parsing so that integrated questions from an earlier load
                        // do not carry over into this one.
                        integratedList=new ArrayList<>();
                        JSONArray jsonArray=new JSONArray(result);
                        // Only the first object of the array is read, and every later lookup by id
                        // is made against this same object.
                        JSONObject jsonObject=jsonArray.getJSONObject(0);
                        StudyExamBean bean=new Gson().fromJson(jsonObject.toString(),StudyExamBean.class);
                        
                        if (bean!=null){
                            List<StudyExamClassifiedMapBean> mapBeanList=bean.getCLASSIFIED();
                            // With a null or empty CLASSIFIED list the bean is still passed on,
                            // with no topic list set and an empty integrated list.
                            if (mapBeanList!=null&&mapBeanList.size()!=0){
                                ArrayList<StudyTopicInfoMapBean> topicList=new ArrayList<>();//常规题
                                List<StudyTopicInfoMapBean> integratedTopicList=new ArrayList<>();//综合题
                                for (StudyExamClassifiedMapBean mapBean : mapBeanList) {
                                    try {
                                        // Each category's questions sit under a key equal to its
                                        // CLASSIFIED_ID; a missing key or a malformed entry
                                        // throws, the inner catch logs it, and only that category
                                        // is skipped.
                                        JSONArray jsonArray1 = jsonObject.getJSONArray(mapBean.getMap().getCLASSIFIED_ID());
                                        Type listType = new TypeToken<ArrayList<StudyTopicInfoMapBean>>() {}.getType();
                                        ArrayList<StudyTopicInfoMapBean> beanList = new Gson().fromJson(jsonArray1.toString(), listType);
                                        if (beanList!=null&&beanList.size()>0){//添加classifiedID通过mapBean去获取
                                            for (int index=0;index<beanList.size();index++){
                                                // The category id is copied onto each question so
                                                // later steps know where it came from. For example,
                                                // two entries under id A, one of type integrated,
                                                // put one question in each list, both tagged A.
                                                beanList.get(index).getMap().setWORK_CLASSIFIED_ID(mapBean.getMap().getCLASSIFIED_ID());
                                                if (beanList.get(index).getMap().getQASTORE_TYPE().equals("integrated")){//综合题
                                                    integratedTopicList.add(beanList.get(index));
                                                }else {//非综合题
                                                    topicList.add(beanList.get(index));
                                                }
                                            }
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                                // The list is set only when it has entries; with none, the bean
                                // keeps whatever value Gson left in that field.
                                if (topicList.size()>0){
                                    bean.setTopicInfoMapBeanList(topicList);
                                }
                                
                                if (integratedTopicList.size()>0){
                                    for (StudyTopicInfoMapBean topicBean : integratedTopicList) {
                                        // Each integrated question gets one wrapper holding the
                                        // question and its sub-questions, so integratedList ends
                                        // with one entry per integrated question.
                                        StudyIntegratedBean integratedBean=new StudyIntegratedBean();
                                        integratedBean.setTopicBean(topicBean);
                                        
                                        try {
                                            //综合题的小题以QASTORE_ID为键
                                            JSONArray jsonArray1 = jsonObject.getJSONArray(topicBean.getMap().getQASTORE_ID());
                                            Type listType = new TypeToken<ArrayList<StudyTopicInfoMapBean>>() {
                                            }.getType();
                                            ArrayList<StudyTopicInfoMapBean> beanList = new Gson().fromJson(jsonArray1.toString(), listType);
                                            if (beanList!=null&&beanList.size()>0){
                                                for (int index=0;index<beanList.size();index++){
                                                    // Sub-questions are tagged with the parent
                                                    // question's CLASSIFIED_ID field as their work
                                                    // category.
                                                    beanList.get(index).getMap().setWORK_CLASSIFIED_ID(topicBean.getMap().getCLASSIFIED_ID());
                                                }
                                            }
                                            integratedBean.setSubTopicList(beanList);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            // A missing or malformed sub-question array falls back
                                            // to an empty list, so the wrapper is still added
                                            // below.
                                            integratedBean.setSubTopicList(new ArrayList<StudyTopicInfoMapBean>());
                                        }
                                        integratedList.add(integratedBean);
                                    }
                                }
                            }
                        }
                        // Reached even when some categories failed to parse, so the view receives
                        // whatever was parsed.
                        view.onExamLoaded(bean,integratedList);
                    }catch (Exception e){
                        e.printStackTrace();
                        if (view!=null){
                            view.getDataFail("未知错误");
                        }
                    }
                }else {
                    if (view!=null){
                        view.getDataFail("未知错误");
                    }
                }
                
            }
        });
    }
}
