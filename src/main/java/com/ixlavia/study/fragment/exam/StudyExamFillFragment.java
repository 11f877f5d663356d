/*
 * Shows a fill-in-the-blank question as HTML in a WebView, where each #key# marker in the question
 * text becomes a text input or, in answer view, a coloured link showing what was filled in. Typing
 * in an input calls the page's checkChange script, which reaches JsBridge and stores the value per
 * blank key in answers; the sureAns button stores the native editor's text under currentKey
 * instead. On previous or next, submitAnswer scores the stored answers against checkedBean's right
 * answer and writes the result back before a navigation event is posted.
 */
package com.ixlavia.study.fragment.exam;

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
import com.ixlavia.study.event.StudyExamNextTopicEvent;
import com.ixlavia.study.event.StudyExamPrevioursTopicEvent;
import com.ixlavia.study.fragment.StudyAbstractHtmlFragment;
import com.zzhoujay.richtext.RichText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc：填空题
 */
public class StudyExamFillFragment extends StudyAbstractHtmlFragment {
    @BindView(R.id.questionType)
    TextView questionType;
    @BindView(R.id.questionContent)
    WebView questionContent;
    @BindView(R.id.questionEdit)
    EditText questionEdit;
    @BindView(R.id.sureAns)
    Button sureAns;
    @BindView(R.id.inputLayout)
    LinearLayout inputLayout;
    @BindView(R.id.previousBtn)
    Button previousBtn;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    private View rootView;
    //ViewStub control
    private TextView correctAnsView;
    private TextView analyAnsView;
    /**
     * Null until the answer layout is first needed; after that it also marks that the stub was
     * inflated and the two text views above were found.
     */
    private ViewStub ansStub;
    private StudySubjectBean subject;
    private StudyVideoTopicCheckedBean checkedBean;
    private int index;
    /**
     * True when a reviewed answer is shown; it turns off scoring in submitAnswer and turns on the
     * result panel.
     */
    private boolean showAnswer;
    /**
     * Maps a blank key to its typed answer, with keys "1", "2" and so on. It is synchronized
     * because JsBridge methods run on a WebView thread while onClick and submitAnswer read the map
     * on the UI thread.
     */
    private Map<String, String> answers = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * The key of the blank the native editor is editing; sureAns stores under it.
     */
    private String currentKey;
    private WeakHandler handler = new WeakHandler();
    private Map<String, AnswerItem> buttons = new HashMap<>();

    private void saveAnswer(String key, String answer) {
        answers.put(key, answer);
    }

    /**
     * Backslashes are doubled first so that the backslashes added for quotes and line breaks are
     * not doubled again; for example a'b becomes a\'b.
     */
    private static String escapeJsString(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Copies the question id and its full point value into checkedBean; submitAnswer later
     * overwrites the point value with the score earned.
     */
    private void bindTopicData() {
        questionType.setText("填空题");
        checkedBean.setTopicId(subject.getInfoBean().getQASTORE_ID());
        checkedBean.setSubjectPoint(subject.getInfoBean().getSUBJECT_POINT());
        sureAns.setText("确定");
        inputLayout.setVisibility(View.GONE);
    }

    private void showAnswerResult() {
        if (subject != null) {
            if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_ANS_TEMP())) {
                checkedBean.setRightAns(subject.getInfoBean().getQASTORE_ANS_TEMP());
            }
            if (showAnswer) {
                // Inflating replaces the stub in the hierarchy, so the answer views can be looked
                // up from rootView only after inflate.
                if (ansStub == null) {
                    ansStub = (ViewStub) rootView.findViewById(R.id.stub_ansLayout);
                    ansStub.inflate();
                    correctAnsView = (TextView) rootView.findViewById(R.id.correctAns);
                    analyAnsView = (TextView) rootView.findViewById(R.id.analyAns);

                } else {
                    ansStub.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(subject.getInfoBean().getANS_ANALYZE())) {
                    RichText.from(subject.getInfoBean().getANS_ANALYZE()).into(analyAnsView);
                }
                // For example, a mind answer "4,,x" against right answers "4&four,5" gives blank 1
                // Right and blank 2 Wrong with content " ", so blank 2 is drawn with its key, and
                // blank 3 gets no type.
                if (!TextUtils.isEmpty(checkedBean.getMindAns()) && !TextUtils.isEmpty(subject.getInfoBean().getQASTORE_ANS_TEMP())) {
                    String[] answersList = checkedBean.getMindAns().split(",");
                    String[] rigthLists = subject.getInfoBean().getQASTORE_ANS_TEMP().split(",");
                    for (int i = 0; i < answersList.length; i++) {
                        AnswerItem item = new AnswerItem();
                        String answer = answersList[i];
                        if (TextUtils.isEmpty(answersList[i])) {
                            answer = " ";
                        }
                        item.setContent(answer);
                        item.setKey(Integer.toString(i + 1));
                        // Answers beyond the number of right answers get no type and render as a
                        // plain input. The comparison is an exact string match against any "&"
                        // alternative, position by position.
                        if (i < rigthLists.length) {
                            if (!TextUtils.isEmpty(answersList[i]) && Arrays.asList(rigthLists[i].split("&")).contains(answersList[i])) {
                                item.setType(BtnType.Right);
                            } else {
                                item.setType(BtnType.Wrong);
                            }
                        }
                        buttons.put(Integer.toString(i + 1), item);
                    }
                }
                // isRight was set by submitAnswer, which stores Y when at least one blank matched.
                if (checkedBean.getIsRight().equals("Y")) {
                    correctAnsView.setText("你答对了，正确答案：" + checkedBean.getRightAns());
                    correctAnsView.setTextColor(Color.parseColor("#4caf50"));
                } else {
                    correctAnsView.setText("你答错了，你填写的答案是：" + checkedBean.getMindAns() + "，正确答案：" + checkedBean.getRightAns());
                    correctAnsView.setTextColor(Color.parseColor("#f4511e"));
                }
            }
            // The bridge is registered as input because the script from getScriptHtml calls
            // window.input.checkChange.
            if (!TextUtils.isEmpty(subject.getInfoBean().getQASTORE_CONTENT())) {
                loadHtml(questionContent, subject.getInfoBean().getQASTORE_CONTENT());
                questionContent.addJavascriptInterface(new JsBridge(), "input");
            }
        }
    }

    @Override
    protected String getScriptHtml() {
        StringBuilder script = new StringBuilder();
        script.append("<script>");
        script.append("function checkChange(index,value){");
        script.append("window.input.checkChange(index,value);");
        script.append("}");
        script.append("</script>");
        return script.toString();
    }

    @Override
    protected String replaceBlanks(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // The match is lazy, so in "#1# and #2#" the first match is #1#, not the whole span.
        String pattern = "#(.*?)#";
        Pattern r = Pattern.compile(pattern);
        while (true) {
            // Each pass rescans the updated text from the start, and replace swaps every copy of
            // the same marker at once, so the loop ends when no pair of # signs remains.
            Matcher m = r.matcher(value);

            if (!m.find()) {
                return value;
            } else {
                String origin = m.group();
                String key = origin.replace("#", "");
                String htmlInput = "<input type=\"text\" placeHolder=\"请输入答案\" onInput=\"checkChange(" + key + ",this.value)\" /></input>";
                // With no item, or with an item whose type none of the branches below handles, the
                // blank stays an empty input wired to checkChange with its key.
                AnswerItem button = getButton(key);
                if (button != null) {
                    String content = button.getContent();
                    // An answer made only of spaces, like the single space stored for an empty
                    // blank, falls back to showing the blank's key.
                    if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
                        content = key;
                    }
                    String text = TextUtils.htmlEncode(content);
                    if (button.getType() == BtnType.Selected) {
                        htmlInput = ("<a href=\"javascript:jsInterface.call('" + key + "');\" class=\"btn_blue\">" + text + "</a>");

                    } else if (button.getType() == BtnType.Right) {
                        htmlInput = ("<a href=\"javascript:jsInterface.call('" + key + "');\" class=\"btn_green\">" + text + "</a>");
                    } else if (button.getType() == BtnType.Wrong) {
                        htmlInput = ("<a href=\"javascript:jsInterface.call('" + key + "');\" class=\"btn_orange\">" + text + "</a>");
                    } else if (button.getType() == BtnType.Current) {
                        // Current keeps an editable input prefilled with the content; the content
                        // is first escaped for a JS string and then HTML-encoded for the
                        // attribute.
                        htmlInput = ("<input type=\"text\" placeHolder=\"请输入答案\" onInput=\"checkChange('" + TextUtils.htmlEncode(escapeJsString(content)) + "',this.value)\" value=\"" + text + "\" /></input>");
                    }

                }
                value = value.replace(origin, htmlInput);
            }
        }

    }

    public void submitAnswer() {
        // Scoring runs only while answering, and only when showAnswerResult found a right answer
        // to copy into checkedBean.
        if (!showAnswer && !TextUtils.isEmpty(checkedBean.getRightAns())) {
            String[] rAnswers = checkedBean.getRightAns().split(",");
            int itemCount = rAnswers.length;
            int subItem = 0;
            try {
                subItem = Integer.parseInt(subject.getInfoBean().getSUBJECT_POINT());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each blank is worth the question's points split evenly and rounded to one decimal,
            // and the US symbols keep the decimal point a dot so parseDouble can read it back. For
            // example, 10 points over 3 blanks gives 3.333, formatted as 3.3. If the points do not
            // parse, every blank is worth 0.
            float localDouble = subItem / (float) itemCount;
            DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
            double score = Double.parseDouble(df.format(localDouble));
            boolean anyBlankCorrect = false;
            double totalScore = 0.0;
            for (int i = 0; i < rAnswers.length; i++) {
                // A right answer may list alternatives joined by &; a match against any one of
                // them earns the blank's share.
                if (rAnswers[i].contains("&")) {
                    String[] sAnswers = rAnswers[i].split("&");
                    for (int j = 0; j < sAnswers.length; j++) {
                        if (answers.get(Integer.toString(i + 1)) != null && answers.get(Integer.toString(i + 1)).equals(sAnswers[j])) {
                            anyBlankCorrect = true;
                            totalScore += score;
                        }
                    }
                } else {
                    if (answers.get(Integer.toString(i + 1)) != null && answers.get(Integer.toString(i + 1)).equals(rAnswers[i])) {
                        anyBlankCorrect = true;
                        totalScore += score;
                    }
                }
            }
            // Rebuilds the answer string in blank order, with a space for each blank never filled:
            // answers {1:a, 3:c} with three blanks give "a, ,c" after the trailing comma is cut.
            StringBuffer buff = new StringBuffer();
            for (int i = 1; i <= itemCount; i++) {
                String str = (answers.get(Integer.toString(i)) != null) ? answers.get(Integer.toString(i)) + "," : " ,";
                buff.append(str);
            }
            String result = buff.toString();
            checkedBean.setAnswer(result.substring(0, result.length() - 1));
            checkedBean.setMindAns(result.substring(0, result.length() - 1));
            checkedBean.setSubjectPoint(totalScore + "");
            // This is Y as soon as any one blank is right, not only when all blanks are right.
            checkedBean.setIsRight(anyBlankCorrect ? "Y" : "N");

        }
    }

    @Override
    protected void showInputForKey(String key) {
        // currentKey is set at once but read inside the posted task, so the editor shows the
        // answer for whichever key was set last when the task runs.
        currentKey = key;
        handler.post(new Runnable() {
            @Override
            public void run() {
                inputLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(answers.get(currentKey))) {
                    questionEdit.setText(answers.get(currentKey));
                }
            }
        });

    }

    protected class JsBridge {
        @JavascriptInterface
        public void checkChange(String key, String value) {
            saveAnswer(key, value);
        }
    }

    @Override
    protected AnswerItem getButton(String key) {
        // Returns null for every key unless answer view built items, and for keys past the stored
        // answers.
        return buttons.get(key);
    }

    @OnClick({R.id.sureAns,
            R.id.previousBtn,
            R.id.nextBtn})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sureAns) {
            if (!TextUtils.isEmpty(questionEdit.getText().toString())) {
                answers.put(currentKey, questionEdit.getText().toString());
                inputLayout.setVisibility(View.GONE);
                questionEdit.setText("");
            } else {
                ToastTool.showToast("请先输入答案", ToastTool.Common);
            }

        } else if (id == R.id.previousBtn) {
            // Scoring happens before the event is posted, so checkedBean already holds this
            // question's result when any subscriber handles the event.
            submitAnswer();
            EventBus.getDefault().post(new StudyExamPrevioursTopicEvent(index));

        } else if (id == R.id.nextBtn) {
            submitAnswer();
            EventBus.getDefault().post(new StudyExamNextTopicEvent(index));

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached rootView is reused: it is detached from its old parent so it can be added
        // again, and binding and argument reading are skipped.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.study_fragment_exam_fill, container, false);
            ButterKnife.bind(this, rootView);
            // These argument keys match the ones StudyExamIntegratedFragment sets when it creates
            // this fragment.
            subject = getArguments().getParcelable("StudySubjectBean");
            checkedBean = getArguments().getParcelable("CheckedBean");
            index = getArguments().getInt("index", 0);
            showAnswer = getArguments().getBoolean("isShowAns", false);
            bindTopicData();
            // This call must run even when answers are hidden, because it copies the right answer
            // that submitAnswer needs and loads the question page.
            showAnswerResult();
        }
        return rootView;
    }
}
