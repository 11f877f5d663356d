/*
 * Receives TutorNumberPresenter's participant data; loading and failure callbacks come from
 * BaseView.
 */
package com.ixlavia.geesen.tutornumber;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.geesen.bean.BeanTutorNumber;

public interface TutorNumberView extends BaseView {


    void showTutorNumber(BeanTutorNumber bean);


}
