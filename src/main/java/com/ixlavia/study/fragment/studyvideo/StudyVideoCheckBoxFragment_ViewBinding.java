package com.ixlavia.study.fragment.studyvideo;

import android.view.View;

/**
 * Binds StudyVideoCheckBoxFragment: its @BindView fields are those of StudyVideoChoiceFragment.
 */
public class StudyVideoCheckBoxFragment_ViewBinding<T extends StudyVideoCheckBoxFragment> extends StudyVideoChoiceFragment_ViewBinding<T> {

    public StudyVideoCheckBoxFragment_ViewBinding(T target, View source) {
        super(target, source);
    }
}
