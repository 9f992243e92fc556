package com.company.lepay.ui.widget.password;

/**
 * Keyboard and characters a GridPasswordView accepts.
 */
public enum PasswordType {
    /** digits only, numeric keyboard (pay passwords) */
    NUMBER,
    /** any characters (the default, e.g. a card's activation code) */
    TEXT
}
