package com.ixlavia.study.fragment.studyvideo;

import android.view.View;

/**
 * Binds StudyVideoRadioFragment: its @BindView fields are those of StudyVideoChoiceFragment.
 */
public class StudyVideoRadioFragment_ViewBinding<T extends StudyVideoRadioFragment> extends StudyVideoChoiceFragment_ViewBinding<T> {

    public StudyVideoRadioFragment_ViewBinding(T target, View source) {
        super(target, source);
    }
}
