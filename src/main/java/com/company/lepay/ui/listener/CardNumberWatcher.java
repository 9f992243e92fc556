package com.company.lepay.ui.listener;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 卡号输入框 空格 TextWatcher
 */



public class CardNumberWatcher implements TextWatcher {
    /**
     * Groups a card number into blocks of five digits separated by spaces, and keeps the cursor
     * after the inserted spaces.
     */
    private EditText editText;
    private char[] chars;
    int lastLength = 0;
    int currentLength = 0;
    /**
     * Set by onTextChanged and read by afterTextChanged. It flips on each qualifying change, so
     * the nested change caused by setText in afterTextChanged turns it off again and is not
     * reformatted.
     */
    boolean formatting=false;
    int cursor=0;
    private StringBuffer digits = new StringBuffer();

    /**
     * Number of spaces before the edit point, used to work out how far new spaces push the cursor.
     */
    int spaceCount=0;

    public CardNumberWatcher(EditText editText){
        this.editText=editText;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentLength = s.length();
        digits.append(s.toString());
        // Formatting only runs when the length changed and the new text is longer than 3 chars.
        if (currentLength != lastLength && currentLength > 3) {
            if (formatting) {
                formatting =false;
            } else {
                formatting =true;
            }
        } else {
            formatting =false;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // digits is cleared here and refilled in onTextChanged, so it always holds only the latest
        // text.
        lastLength = s.length();
        if(digits.length()>0){
            digits.delete(0,digits.length());
        }
        spaceCount=0;
        for(int i=0;i<start;i++){
            if(s.charAt(i)==' '){
                spaceCount++;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            int spacesBeforeCursor = 0;
            cursor=editText.getSelectionEnd();
            // Removes every space first; i-- re-checks the index after a deletion shifts the chars
            // left.
            for (int i = 0; i < digits.length(); i++) {
                if (digits.charAt(i) == ' ') {
                    digits.deleteCharAt(i);
                    i--;
                }
            }

            // A space goes in at every sixth slot. For example, "123456789" becomes "12345 6789".
            // Only the spaces that land among the digits before the cursor are counted.
            for (int i = 0; i < digits.length(); i++) {
                if ((i + 1) % 6 == 0) {
                    digits.insert(i, ' ');
                    if (i - spacesBeforeCursor < cursor - spaceCount) {
                        spacesBeforeCursor++;
                    }
                }
            }
            // The cursor moves by the spaces added or removed before it.
            cursor=cursor+spacesBeforeCursor-spaceCount;
            chars = new char[digits.length()];
            digits.getChars(0, digits.length(), chars, 0);
            String str = digits.toString();
            // The length is capped at 22 chars, which is 18 characters plus 4 separators.
            if (str.length() > (18+4)) {
                str = str.substring(0, (18+4));
            }
            // Clamped so setSelection never gets an index outside the new text.
            if(cursor>str.length()){
                cursor=str.length();
            }else if(cursor<0){
                cursor=0;
            }
            // setText runs the watcher again. The formatting toggle keeps that nested pass from
            // formatting.
            editText.setText(str);

            Selection.setSelection(editText.getText(),cursor);
            formatting = false;
        }
    }
}
