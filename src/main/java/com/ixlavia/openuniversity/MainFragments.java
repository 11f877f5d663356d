/*
 * Publishes one static, ordered array of five fragment classes, fixed by its initializer.
 */
package com.ixlavia.openuniversity;

import com.ixlavia.openuniversity.fragment.ExamFragment;
import com.ixlavia.openuniversity.fragment.LiveFragment;
import com.ixlavia.openuniversity.fragment.MeFragment;
import com.ixlavia.openuniversity.fragment.OpenCourseFragment;
import com.ixlavia.openuniversity.fragment.StudyFragment;

public class MainFragments {

    /**
     * Positions 0 to 4 follow the initializer order, and an index outside that range throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final Class[] fragments = new Class[]{
            StudyFragment.class,
            OpenCourseFragment.class,
            ExamFragment.class,
            LiveFragment.class,
            MeFragment.class};
}
