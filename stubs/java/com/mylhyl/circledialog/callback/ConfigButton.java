// Stand-in for circledialog 2.x (com.mylhyl.circledialog.callback.ConfigButton, not served here).
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

/** Lets the caller change a button's look before the dialog is shown. */
public interface ConfigButton {
    void onConfig(ButtonParams params);
}
