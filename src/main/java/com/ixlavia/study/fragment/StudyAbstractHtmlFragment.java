package com.ixlavia.study.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the question pages whose stem is HTML with numbered blanks written as #n#. The stem is
 * shown in a WebView page with the button styles and script; each blank is turned into markup by
 * the transform hooks, and a tap on a blank button arrives through the "jsInterface" object and
 * is handed to the blank-tap hooks. Subclasses override the hooks they need.
 */
public abstract class StudyAbstractHtmlFragment extends Fragment {

    private static final Pattern BLANK = Pattern.compile("#(.*?)#");

    public enum BtnType {
        Selected, Right, Wrong, Current
    }

    /**
     * State of one blank: what is shown in it and how it is coloured.
     */
    public static class AnswerItem {
        private String content;
        private String answer;
        private BtnType type;

        public AnswerItem() {
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setKey(String key) {
        }

        public BtnType getType() {
            return type;
        }

        public void setType(BtnType type) {
            this.type = type;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setBlankId(String blankId) {
        }

        public void setId(String id) {
        }

        public void setNumber(String number) {
        }

        public BtnType getBtnType() {
            return type;
        }

        public void setBtnType(BtnType type) {
            this.type = type;
        }

        /**
         * Text shown in the blank: the content, else the answer.
         */
        String getLabel() {
            return !TextUtils.isEmpty(content) ? content : answer;
        }
    }

    /**
     * Object the page script reaches as "jsInterface"; call(n) reports a tap on blank n.
     */
    protected class JsInterface {
        @JavascriptInterface
        public void call(String key) {
            onBlankClicked(key);
        }
    }

    private void onBlankClicked(String key) {
        showInputForKey(key);
        onItemClick(key);
        setSelectedBlankId(key);
        setCurrentNumber(key);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void showPage(WebView webView, String content) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.addJavascriptInterface(new JsInterface(), "jsInterface");
        webView.loadDataWithBaseURL(null, buildPage(replaceBlanks(content)), "text/html", "utf-8", null);
    }

    private String buildPage(String body) {
        StringBuilder page = new StringBuilder();
        page.append("<html><head><meta charset=\"utf-8\"/>");
        page.append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>");
        page.append("<style>");
        page.append("body{font-size:15px;color:#333333;line-height:1.8;margin:8px;}");
        page.append("a{text-decoration:none;}");
        page.append(".btn_blue,.btn_green,.btn_orange{display:inline-block;min-width:32px;padding:0 8px;margin:0 2px;border-radius:4px;color:#ffffff;text-align:center;}");
        page.append(".btn_blue{background:#3392ff;}");
        page.append(".btn_green{background:#4caf50;}");
        page.append(".btn_orange{background:#ff7043;}");
        page.append("input{width:100px;border:0;border-bottom:1px solid #3392ff;font-size:15px;}");
        page.append("</style>");
        page.append(getScriptHtml());
        page.append("</head><body>");
        page.append(body);
        page.append("</body></html>");
        return page.toString();
    }

    protected void loadHtml(WebView webView, String content) {
        showPage(webView, content);
    }

    protected void loadRichHtml(WebView webView, String content) {
        showPage(webView, content);
    }

    protected void loadContent(WebView webView, String content) {
        showPage(webView, content);
    }

    protected void loadHtmlContent(WebView webView, String content) {
        showPage(webView, content);
    }

    /**
     * Script placed in the page head. The default forwards the inputs' checkChange(i, v) to the
     * "input" object the page registers.
     */
    protected String getScriptHtml() {
        return "<script>function checkChange(index,value){window.input.checkChange(index,value);}</script>";
    }

    /**
     * Turns the stem's blanks into markup; by default through formatContent.
     */
    protected String replaceBlanks(String value) {
        return formatContent(value);
    }

    /**
     * Default blank markup: each #n# becomes a button calling jsInterface.call('n'), labelled with
     * the blank's answer when one is known (else n) and coloured by its state.
     */
    protected String formatContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        StringBuffer out = new StringBuffer();
        Matcher matcher = BLANK.matcher(content);
        while (matcher.find()) {
            String key = matcher.group(1);
            AnswerItem item = findState(key);
            String label = key;
            String css = "btn_blue";
            if (item != null) {
                if (!TextUtils.isEmpty(item.getLabel()) && !TextUtils.isEmpty(item.getLabel().trim())) {
                    label = item.getLabel();
                }
                if (item.getBtnType() == BtnType.Right) {
                    css = "btn_green";
                } else if (item.getBtnType() == BtnType.Wrong) {
                    css = "btn_orange";
                }
            }
            String button = "<a href=\"javascript:jsInterface.call('" + TextUtils.htmlEncode(key) + "');\" class=\""
                    + css + "\">" + TextUtils.htmlEncode(label) + "</a>";
            matcher.appendReplacement(out, Matcher.quoteReplacement(button));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    private AnswerItem findState(String key) {
        AnswerItem item = getAnswerState(key);
        if (item == null) {
            item = getAnswerItem(key);
        }
        if (item == null) {
            item = getButton(key);
        }
        return item;
    }

    protected AnswerItem getButton(String key) {
        return null;
    }

    protected AnswerItem getAnswerState(String key) {
        return null;
    }

    protected AnswerItem getAnswerItem(String key) {
        return null;
    }

    /**
     * Blank-tap hooks; they run on the WebView's script thread.
     */
    protected void showInputForKey(String key) {
    }

    protected void onItemClick(String key) {
    }

    protected void setSelectedBlankId(String key) {
    }

    protected void setCurrentNumber(String key) {
    }
}
