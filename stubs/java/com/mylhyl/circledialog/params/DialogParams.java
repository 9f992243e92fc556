// Stand-in for circledialog 2.x (com.mylhyl.circledialog.params.DialogParams, not served here).
package com.mylhyl.circledialog.params;

/** Settings of the whole dialog. */
public class DialogParams {
    /** Whether back closes the dialog. */
    public boolean cancelable = true;
    /** Whether a tap outside closes the dialog. */
    public boolean canceledOnTouchOutside = true;
}
