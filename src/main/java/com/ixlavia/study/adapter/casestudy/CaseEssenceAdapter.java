/*
 * Binds StudyCaseEssenceBean rows into study_caseessence_item, filling avatar, reply title,
 * student name and creation time. The adapter begins with no data; convert casts each item and
 * passes it to bindEssence.
 */
package com.ixlavia.study.adapter.casestudy;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.androidbase.ImageLoader;
import com.ixlavia.androidbase.utils.VerifyTool;
import com.ixlavia.androidbase.widget.CircleImageView;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyCaseEssenceBean;

public class CaseEssenceAdapter extends BaseQuickAdapter {

    public CaseEssenceAdapter() {
        super(R.layout.study_caseessence_item, null);
    }

    protected void bindEssence(BaseViewHolder holder, StudyCaseEssenceBean bean) {
        // The avatar loads only for a non-empty string that VerifyTool.IsUrl accepts, with
        // R.drawable.head passed for both drawable arguments.
        if (bean.getIMG_PATH() != null && bean.getIMG_PATH().length() != 0 && VerifyTool.IsUrl(bean.getIMG_PATH())) { //学生头像
            ImageLoader.loadSizedImage(bean.getIMG_PATH(), (CircleImageView) holder.getView(R.id.essecnceIcon),
                    R.drawable.head, R.drawable.head);
        }

        // Text fields are written only when non-null and non-empty; otherwise the view keeps
        // whatever it already shows.
        if (bean.getREPLY_TITLE() != null && bean.getREPLY_TITLE().length() != 0) { //精华问题
            holder.setText(R.id.essecnceTitle, bean.getREPLY_TITLE());
        }

        if (bean.getREALNAME() != null && bean.getREALNAME().length() != 0) { //学生姓名
            holder.setText(R.id.essecnceName, bean.getREALNAME());
        }

        if (bean.getCREATED_DT() != null && bean.getCREATED_DT().length() != 0) { //评论时间
            holder.setText(R.id.essecnceTime, bean.getCREATED_DT());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item must be a StudyCaseEssenceBean, or the cast throws ClassCastException.
        bindEssence(helper, (StudyCaseEssenceBean) item);
    }
}
