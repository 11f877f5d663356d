/*
 * Shows one fill-in-the-blank practice question in a WebView and grades the typed answers against
 * the stored right answer. onCreateView inflates the layout once, reads the question, the answer
 * record and the show-answer flag from the arguments, then runs setupViews and bindAnswerState.
 * formatContent turns each #key# marker in the question HTML into a text input, and the JsBridge
 * registered as "input" stores what is typed in answers, keyed by blank number. Pressing checkBtn
 * first grades the answers and shows the result panel, and a second press posts a next-question
 * event. onItemClick and sureAns provide a native input panel that writes into the same answers
 * map.
 */
package com.ixlavia.study.fragment.practice;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.ixlavia.androidbase.utils.ToastTool;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudySubjectBean;
import com.ixlavia.study.bean.StudyVideoTopicCheckedBean;
import com.ixlavia.study.event.StudyPracticeTopicEvent;
import com.ixlavia.study.fragment.StudyAbstractHtmlFragment;
import com.zzhoujay.richtext.RichText;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 填空题
 */
public class StudyPracticeFillFragment extends StudyAbstractHtmlFragment {

    /**
     * Question data from the arguments; its info bean supplies the content, the right-answer
     * template and the analysis text.
     */
    private StudySubjectBean subject;
    /**
     * Answer record for this question: the right answer, the user's joined answer and the "Y"/"N"
     * result are written here and read back when the result is shown.
     */
    private StudyVideoTopicCheckedBean checkedBean;

    /**
     * Keys are blank numbers as strings ("1", "2", ...), so key i matches the i-th comma-separated
     * part of the right answer. The map is synchronized because JsBridge methods are called on the
     * WebView's background thread, while the click handlers read it on the UI thread.
     */
    private Map<String, String> answers = Collections.synchronizedMap(new HashMap<String, String>());//答案缓存
    @BindView(R.id.questionType)
    TextView questionType;
    @BindView(R.id.questionContent)
    WebView questionContent;
    @BindView(R.id.questionEdit)
    EditText questionEdit;
    @BindView(R.id.checkBtn)
    Button checkBtn;
    /**
     * When true, the result panel and "下一题" label are set up at creation instead of waiting for a
     * check.
     */
    private boolean showAns;
    private View rootView;
    private TextView correctAnsView;
    private TextView analyAnsView;
    /**
     * Held in a field because inflate removes the stub from the hierarchy, so a second
     * findViewById on its id would return null; the non-null test then chooses between inflating
     * and re-showing.
     */
    private ViewStub ansStub;

    private WeakHandler handler = new WeakHandler();
    private Map<String, AnswerItem> btnStates = new HashMap<>();
    @BindView(R.id.sureAns)
    Button sureAns;
    @BindView(R.id.inputLayout)
    LinearLayout inputLayout;
    /**
     * Blank chosen in onItemClick; sureAns stores the typed text under this key.
     */
    private String currentKey;


    /**
     * 保存答案
     */
    private void saveAnswer(String key, String value) {
        answers.put(key, value);
    }

    private void setupViews() {
        // The "核对答案" label set below is also the state that onClick compares against, so the two
        // strings must stay identical.
        questionType.setText("填空题");
        checkBtn.setText("核对答案");
        // Stores the question's id in the shared answer record so the graded result refers to this
        // question.
        checkedBean.setTopicId(subject.getInfoBean().getQASTORE_ID());
        sureAns.setText("确定");
        // Stays hidden until onItemClick asks for input on a blank.
        inputLayout.setVisibility(View.GONE);
    }

    /**
     * Restores the view for an already-graded question when showAns is set, and always loads the
     * question HTML into the WebView.
     */
    private void bindAnswerState() {
        if (subject == null) return;
        if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_ANS_TEMP())) {
            // A later check splits this value on "," for the blanks and on "&" for the accepted
            // alternatives of each blank.
            checkedBean.setRightAns(subject.getInfoBean().getQASTORE_ANS_TEMP());
        }


        if (showAns) {
            checkBtn.setText("下一题");
            if (ansStub == null) {
                ansStub = rootView.findViewById(R.id.stub_ansLayout);
                ansStub.inflate();
                correctAnsView = rootView.findViewById(R.id.correctAns);
                analyAnsView = rootView.findViewById(R.id.analyAns);
            } else {
                ansStub.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(subject.getInfoBean().getANS_ANALYZE())) {
                RichText.from(subject.getInfoBean().getANS_ANALYZE()).into(analyAnsView);
            }

            // Rebuilds per-blank right/wrong states from the saved answer. Example: mind "a, " and
            // right "a&A,b" give blank 1 Right (a is an accepted alternative) and blank 2 Wrong ("
            // " is not "b"). String.split drops trailing empty parts, so "a," yields only one
            // blank.
            if (!TextUtils.isEmpty(checkedBean.getMindAns()) && !TextUtils.isEmpty(subject.getInfoBean().getQASTORE_ANS_TEMP())) {
                String[] mine = checkedBean.getMindAns().split(",");
                String[] right = subject.getInfoBean().getQASTORE_ANS_TEMP().split(",");
                for (int i = 0; i < mine.length; i++) {
                    AnswerItem item = new AnswerItem();
                    item.setContent(TextUtils.isEmpty(mine[i]) ? " " : mine[i]);
                    item.setId(Integer.toString(i + 1));
                    // Blanks beyond the number of right-answer parts are stored with no button
                    // type.
                    if (i < right.length) {
                        item.setBtnType(!TextUtils.isEmpty(mine[i]) && Arrays.asList(right[i].split("&")).contains(mine[i]) ? BtnType.Right : BtnType.Wrong);
                    }
                    btnStates.put(Integer.toString(i + 1), item);
                }
            }

            // Needs isRight to be set on the record when showAns is true, because equals is called
            // on it directly.
            if (checkedBean.getIsRight().equals("Y")) {
                correctAnsView.setText("你答对了，正确答案：" + checkedBean.getRightAns());
                correctAnsView.setTextColor(Color.parseColor("#4caf50"));
            } else {
                correctAnsView.setText("你答错了，你填写的答案是：" + checkedBean.getMindAns() + "，正确答案：" + checkedBean.getRightAns());
                correctAnsView.setTextColor(Color.parseColor("#f4511e"));
            }

        }
        if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_CONTENT())) {
            loadContent(questionContent, subject.getInfoBean().getQASTORE_CONTENT());
            //页面中的输入框通过 input.checkChange 回传答案
            questionContent.addJavascriptInterface(new JsBridge(), "input");
        }

    }

    /**
     * Replaces each #key# marker with an input that reports its text as checkChange(key, value).
     * Example: "A #1# B #2#" becomes two inputs passing 1 and 2. Empty or null content returns "".
     */
    @Override
    protected String formatContent(String content) {
        String htmlContent = content;
        if (TextUtils.isEmpty(htmlContent)) {
            return "";
        } else {
            Pattern pattern = Pattern.compile("#(.*?)#");
            // The matcher is rebuilt on the updated string each pass, and the loop ends only when
            // no #...# pair remains, so replacement HTML must never add a new pair.
            while (true) {
                Matcher matcher = pattern.matcher(htmlContent);
                if (!matcher.find()) {
                    break;
                }
                String group = matcher.group();
                String key = group.replace("#", "");
                String htmlStr = "<input type=\"text\" placeHolder=\"请输入答案\" onInput=\"checkChange(" + key + ",this.value)\" /></input>";
                AnswerItem item = getAnswerItem(key);
                // The styled-link and prefilled-input branches run only when getAnswerItem returns
                // an item; in this class it returns null, so each marker becomes a plain input.
                if (item != null) {
                    String label = item.getContent();
                    if (TextUtils.isEmpty(label) || TextUtils.isEmpty(label.trim())) {
                        label = key;
                    }
                    if (item.getBtnType() == BtnType.Selected) {
                        htmlStr = "<a href=\"javascript:jsInterface.call('" + key + "');\" class=\"btn_blue\">" + label + "</a>";
                    } else if (item.getBtnType() == BtnType.Right) {
                        htmlStr = "<a href=\"javascript:jsInterface.call('" + key + "');\" class=\"btn_green\">" + label + "</a>";

                    } else if (item.getBtnType() == BtnType.Wrong) {
                        htmlStr = "<a href=\"javascript:jsInterface.call('" + key + "');\" class=\"btn_orange\">" + label + "</a>";

                    } else if (item.getBtnType() == BtnType.Current) {
                        htmlStr = "<input type=\"text\" placeHolder=\"请输入答案\" onInput=\"checkChange(" + label + ",this.value)\" value=\"" + label + "\" /></input>";
                    }
                }
                // String.replace replaces every copy of the marker, so a repeated #1# becomes two
                // inputs that report under the same key.
                htmlContent = htmlContent.replace(group, htmlStr);
            }
            return htmlContent;
        }
    }

    @Override
    protected void onItemClick(String id) {
        currentKey = id;
        handler.post(new Runnable() {
            @Override
            public void run() {
                inputLayout.setVisibility(View.VISIBLE);
                // Prefills only when that blank already has a non-empty answer; otherwise the edit
                // box keeps its current text, which sureAns clears after each save.
                if (!TextUtils.isEmpty(answers.get(currentKey))) {
                    questionEdit.setText(answers.get(currentKey));
                }
            }
        });
    }

    @Override
    protected AnswerItem getAnswerItem(String id) {
        // 填空题不提供按钮状态
        return null;
    }

    @OnClick({R.id.checkBtn, R.id.sureAns})
    public void onClick(View v) {
        if (v.getId() == R.id.checkBtn) {
            if (checkBtn.getText().equals("核对答案")) {
                if (ansStub == null) {
                    ansStub = rootView.findViewById(R.id.stub_ansLayout);
                    ansStub.inflate();
                    correctAnsView = rootView.findViewById(R.id.correctAns);
                    analyAnsView = rootView.findViewById(R.id.analyAns);
                } else {
                    ansStub.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(subject.getInfoBean().getANS_ANALYZE())) {
                    RichText.from(subject.getInfoBean().getANS_ANALYZE()).into(analyAnsView);
                }

                // With no right answer on the record, nothing is graded and the result text is
                // left unset, but the label still changes to "下一题" below.
                if (!TextUtils.isEmpty(checkedBean.getRightAns())) {
                    String[] rightAns = checkedBean.getRightAns().split(",");
                    int rightSize = rightAns.length;
                    // This turns true as soon as any single blank matches, and a later mismatch
                    // never resets it. Example: right answer "北京&Beijing,上海" with
                    // only blank 1 = "Beijing" gives "Y".
                    boolean anyBlankCorrect = false;
                    for (int i = 0; i < rightAns.length; i++) {
                        // Part i of the right answer is compared with the answer stored under key
                        // i+1. "&" separates accepted alternatives, and a part without "&" must
                        // match exactly.
                        if (rightAns[i].contains("&")) {
                            String[] strings = rightAns[i].split("&");
                            for (int j = 0; j < strings.length; j++) {
                                if (answers.get(Integer.toString(i + 1)) != null && answers.get(Integer.toString(i + 1)).equals(strings[j])) {
                                    anyBlankCorrect = true;
                                }
                            }
                        } else {
                            if (answers.get(Integer.toString(i + 1)) != null && answers.get(Integer.toString(i + 1)).equals(rightAns[i])) {
                                anyBlankCorrect = true;
                            }
                        }
                    }
                    StringBuffer sb = new StringBuffer();
                    // Joins one entry per right-answer part, using " " for blanks with no answer,
                    // then drops the final comma. Example: two parts with only blank 1 = "a" build
                    // "a, ," and store "a, ".
                    for (int i = 1; i <= rightSize; i++) {
                        sb.append(answers.get(Integer.toString(i)) != null ? answers.get(Integer.toString(i)) + "," : " ,");
                    }
                    String mind = sb.toString();
                    // The same joined string is stored as both answer and mind answer, which is
                    // the form bindAnswerState later splits on ",".
                    checkedBean.setAnswer(mind.substring(0, mind.length() - 1));
                    checkedBean.setMindAns(mind.substring(0, mind.length() - 1));
                    checkedBean.setIsRight(anyBlankCorrect ? "Y" : "N");
                    if (anyBlankCorrect) {
                        correctAnsView.setText("你答对了，正确答案：" + checkedBean.getRightAns());
                        correctAnsView.setTextColor(Color.parseColor("#4caf50"));
                    } else {
                        correctAnsView.setText("你答错了，你填写的答案是：" + checkedBean.getMindAns() + "，正确答案：" + checkedBean.getRightAns());
                        correctAnsView.setTextColor(Color.parseColor("#f4511e"));
                    }
                }
                checkBtn.setText("下一题");
            } else if (checkBtn.getText().equals("下一题")) {
                // Only posts the event; moving on to another question happens in whatever
                // subscribes to it.
                EventBus.getDefault().post(new StudyPracticeTopicEvent());
            }
        } else if (v.getId() == R.id.sureAns) {
            // An empty entry keeps the panel open and shows a toast, so a stored answer is never
            // the empty string from this path.
            if (!TextUtils.isEmpty(questionEdit.getText().toString())) {
                answers.put(currentKey, questionEdit.getText().toString());
                inputLayout.setVisibility(View.GONE);
                //清空输入框内容
                questionEdit.setText("");
            } else {
                ToastTool.showToast("请先输入答案", ToastTool.Common);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.study_fragment_fill, container, false);
        ButterKnife.bind(this, rootView);

        // These argument keys match the ones the integrated question fragment puts in each
        // sub-question bundle.
        subject = getArguments().getParcelable("StudySubjectBean");
        checkedBean = getArguments().getParcelable("CheckedBean");
        showAns = getArguments().getBoolean("isShowAns", false);

        setupViews();
        bindAnswerState();

        return rootView;
    }

    /**
     * Bridge object exposed to page JavaScript. Its method runs on the WebView's background thread
     * and only writes the answers map, never the views.
     */
    protected class JsBridge {
        @JavascriptInterface
        public void checkChange(String id, String value) {
            saveAnswer(id, value);
        }
    }
}
