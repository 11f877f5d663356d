package com.ixlavia.study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixlavia.study.R;
import com.ixlavia.study.bean.StudyNoteMapBean;

/**
 * Lists notes with title, content, date and author name. The ownNote flag, set once at
 * construction, replaces the author name with "我" on every row.
 */
public class NoteAdapter extends BaseQuickAdapter {
    boolean ownNote;

    public NoteAdapter(boolean ownNote) {
        super(R.layout.study_note_item, null);
        this.ownNote = ownNote;
    }

    /**
     * 清除数据
     */
    public void clearData() {
        if (getData() != null) {
            getData().clear();
            notifyDataSetChanged();
        }
    }

    protected void bindNote(BaseViewHolder helper, StudyNoteMapBean item) {
        //标题
        helper.setText(R.id.title, item.getNOTE_TITLE());
        //笔记内容
        helper.setText(R.id.content, item.getNOTE_CONTENT());
        //时间
        helper.setText(R.id.date, item.getCREATED_DT());
        //名字
        if(ownNote){
            // In own-note mode, each row shows "我" and ignores REALNAME.
            helper.setText(R.id.name,"我");
        }else{
            helper.setText(R.id.name,item.getREALNAME());
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The raw-type adapter casts here, so the data must hold only note beans.
        bindNote(helper, (StudyNoteMapBean) item);
    }
}
