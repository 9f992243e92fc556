// Stand-in for circledialog 2.x (com.mylhyl.circledialog.callback.ConfigDialog, not served here).
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

/** Lets the caller change the dialog's settings before it is shown. */
public interface ConfigDialog {
    void onConfig(DialogParams params);
}
