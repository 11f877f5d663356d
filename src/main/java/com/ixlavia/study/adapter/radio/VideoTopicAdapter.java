/*
 * Binds the list of questions attached to a video. Each row shows the question text, a type label,
 * a time formatted from milliseconds and a mark for whether the question was answered right, wrong
 * or not yet. isPreviousAnswered lets callers check that every earlier question carries a
 * non-empty IS_RIGHT value before the one at a given position is opened.
 */
package com.ixlavia.study.adapter.radio;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyVideoTopicOptionBean;
import com.zzhoujay.richtext.RichText;

public class VideoTopicAdapter extends BaseQuickAdapter {
    public VideoTopicAdapter() {
        super(R.layout.study_adapter_videotopic_item, null);
    }

    // Formats a millisecond string as [hh:]mm:ss
    private String formatTime(String time) {
        // Null or empty input gives an empty string rather than a time.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long durationMillis = 0;
        StringBuilder durationString = new StringBuilder();
        // A string that does not parse leaves durationMillis at 0, so the method returns "00:00"
        // just as it does for a zero value.
        try {
            durationMillis = Long.parseLong(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (durationMillis == 0) {
            return "00:00";
        }
        // Example: 3725000 ms gives 1 hour, printed as "01:"; the 125000 ms left give 2 minutes
        // and 5 seconds, so the result is "01:02:05". 65000 ms has no hour part and gives "01:05".
        long hours = durationMillis / (1000 * 60 * 60);
        if (hours > 0) {
            if (hours < 10) {
                durationString.append("0");
            }
            durationString.append(hours).append(":");
        }
        long remainingMillis = durationMillis - (hours * 1000 * 60 * 60);
        // Minutes and seconds are below 60 here, so the int casts keep their values and each only
        // needs a leading zero when under 10.
        int minutes = (int) (remainingMillis / (1000 * 60));
        if (minutes < 10) {
            durationString.append("0");
        }
        durationString.append(minutes).append(":");
        int seconds = (int) ((remainingMillis - (minutes * 1000L * 60)) / 1000);
        if (seconds < 10) {
            durationString.append("0");
        }
        durationString.append(seconds);
        return durationString.toString();
    }

    protected void bindTopic(BaseViewHolder helper, StudyVideoTopicOptionBean data) {
        // Without a topic bean the row keeps whatever its views already showed.
        if (data.getTopicBean()!=null){
            if (!TextUtils.isEmpty(data.getTopicBean().getQASTORE_CONTENT())) {
                RichText.from(data.getTopicBean().getQASTORE_CONTENT()).into((TextView) helper.getView(R.id.topicName));
            }
            // The time is set only when a type is present, and it is also set when the type is
            // none of the three recognised values.
            if (!TextUtils.isEmpty(data.getTopicBean().getQASTORE_TYPE())) {
                if (data.getTopicBean().getQASTORE_TYPE().equals("radio")) {
                    helper.setText(R.id.topicType, "单选题  ");
                } else if (data.getTopicBean().getQASTORE_TYPE().equals("checkbox")) {
                    helper.setText(R.id.topicType, "多选题  ");
                } else if (data.getTopicBean().getQASTORE_TYPE().equals("whether")) {
                    helper.setText(R.id.topicType, "是非题  ");
                }
                helper.setText(R.id.topicTime, formatTime(data.getTopicBean().getQA_TIME()));
            }
            // "Y", "N" and the empty string each pick a glyph and colour for the stateYNIcon text;
            // null or any other value leaves the view as it was.
            if (data.getTopicBean().getIS_RIGHT() != null){
                if (data.getTopicBean().getIS_RIGHT().equals("Y")){
                    helper.setText(R.id.stateYNIcon,"G");
                    helper.setTextColor(R.id.stateYNIcon, Color.parseColor("#3392ff"));
                }else if (data.getTopicBean().getIS_RIGHT().equals("N")){
                    helper.setText(R.id.stateYNIcon,"@");
                    helper.setTextColor(R.id.stateYNIcon, Color.RED);
                }else if (data.getTopicBean().getIS_RIGHT().equals("")){
                    helper.setText(R.id.stateYNIcon,"7");
                    helper.setTextColor(R.id.stateYNIcon, Color.parseColor("#DCDCDC"));
                }
            }
        }
    }

    public boolean isPreviousAnswered(int pos) {
        // The first question has nothing before it, so it is always reachable.
        if (pos == 0) {
            return true;
        } else if (pos >= 0 && pos <= getData().size() - 1) {

            // Example: IS_RIGHT values "Y", "", "N" with pos 2 stop at index 1 and return false.
            // Each earlier item must have a non-null topic bean.
            for (int i = 0; i < pos; i++) {
                if (TextUtils.isEmpty(((StudyVideoTopicOptionBean) getData().get(i)).getTopicBean().getIS_RIGHT())) {
                    return false;
                }
            }
            return true;
        } else {
            // Negative positions and positions past the end are refused.
            return false;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindTopic(helper, (StudyVideoTopicOptionBean) item);
    }
}
