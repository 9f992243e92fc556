// Stand-in for circledialog 2.x (com.mylhyl.circledialog.params.ButtonParams, not served here).
package com.mylhyl.circledialog.params;

/** Look of a dialog button; 0 keeps the platform's value. */
public class ButtonParams {
    public int textColor = 0xFF007AFF;
    public int backgroundColor;
}
