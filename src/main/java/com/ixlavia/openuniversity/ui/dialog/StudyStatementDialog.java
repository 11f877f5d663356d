/*
 * Shows a study statement dialog built through the nested builder. A caller sets courseId,
 * studyCount and optionally checked on the builder, then calls create(). Each call to create()
 * raises a counter in preferences, stored under a key made from the logged-in user name and
 * courseId. The tick button flips checked and swaps its image. When checked is set, the close
 * button writes studyCount + 1 to the same key, and it then dismisses the dialog.
 */
package com.ixlavia.openuniversity.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixlavia.androidbase.utils.PreferencesUtils;
import com.ixlavia.openuniversity.R;

public class StudyStatementDialog extends Dialog {

    public StudyStatementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public static class StudyStatementDialogBuilder {
        private Context context;
        /**
         * This flag lives on the builder, not on the dialog, so all dialogs created from one
         * builder share the last toggled value.
         */
        public boolean checked = false;
        public String courseId = "";
        public int studyCount = 0;

        public StudyStatementDialogBuilder(Context context) {
            this.context = context;
        }

        public StudyStatementDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final StudyStatementDialog dialog = new StudyStatementDialog(context,R.style.dialogStyle);
            View view = inflater.inflate(R.layout.dialog_course_study_statement,null);
            dialog.addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            String userName = PreferencesUtils.getString(context,"LOGIN_USERNAME","");

            // Counts how often the statement was shown for this user and course
            int shownCount = PreferencesUtils.getInt(context,"CourseStudyResultStatement_"+userName+"_"+courseId,0)+1;
            // The increment happens when create() runs, not when the dialog is shown, so building
            // a dialog without showing it still counts.
            PreferencesUtils.putInt(context,"CourseStudyResultStatement_"+userName+"_"+courseId,shownCount);

            final Button tickButton = (Button)view.findViewById(R.id.tickButton);
            Button closeButton = (Button)view.findViewById(R.id.closeButton);

            tickButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checked){
                        checked = false;
                        tickButton.setBackgroundResource(R.mipmap.fk_g);
                    }else{
                        checked = true;
                        tickButton.setBackgroundResource(R.mipmap.fk_r);
                    }
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checked) {
                        String userName = PreferencesUtils.getString(context, "LOGIN_USERNAME", "");
                        // Overwrites the counter that create() raised with studyCount + 1, so
                        // studyCount 3 stores 4 whatever count was there before. When the box is
                        // unticked, the stored count stays as create() set it.
                        PreferencesUtils.putInt(context, "CourseStudyResultStatement_" + userName + "_" + courseId, studyCount + 1);
                    }
                    dialog.dismiss();
                }
            });

            dialog.setContentView(view);
            return dialog;
        }


    }


}
