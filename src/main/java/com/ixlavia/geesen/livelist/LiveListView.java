/*
 * Receives LiveListPresenter's loaded list; loading and failure callbacks come from BaseView.
 */
package com.ixlavia.geesen.livelist;

import com.ixlavia.androidbase.mvp.BaseView;
import com.ixlavia.geesen.bean.BeanLiveList;

public interface LiveListView extends BaseView {


    void showLiveList(BeanLiveList bean);


}
