// Stand-in for FlycoDialog's OnBtnClickL (com.flyco.dialog.listener): only the members this app calls.
package com.flyco.dialog.listener;

/**
 * Click on one button of a dialog.
 */
public interface OnBtnClickL {
    void onBtnClick();
}
