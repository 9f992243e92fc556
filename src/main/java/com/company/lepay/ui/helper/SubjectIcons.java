/*
 * Holds two constant tables for subject pictures: drawable ids for subject icons and a set of
 * solid colours. Both arrays are created once when the interface is initialised, and every user
 * shares the same instances.
 */
package com.company.lepay.ui.helper;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.company.lepay.R;

/**
 * 课程彩图
 */
public interface SubjectIcons {

    /**
     * Ten icon ids with the catch-all icon at index 0; valid indexes run from 0 to 9.
     */
    static final int[] iconResIds = {
            R.drawable.teacher_homework_icon_other,
            R.drawable.teacher_homework_icon_chinese,
            R.drawable.teacher_homework_icon_mathematics,
            R.drawable.teacher_homework_icon_english,
            R.drawable.teacher_homework_icon_political,
            R.drawable.teacher_homework_icon_geographic,
            R.drawable.teacher_homework_icon_history,
            R.drawable.teacher_homework_icon_physical,
            R.drawable.teacher_homework_icon_chemical,
            R.drawable.teacher_homework_icon_biological
    };

    /**
     * Twelve colour drawables, with valid indexes 0 to 11. Each is a single shared instance, so a
     * change to one, such as its bounds or alpha, reaches every view that draws it.
     */
    static final Drawable[] colorDrawables = {
            new ColorDrawable(0xffFA6D9B),
            new ColorDrawable(0xff5EDEFA),
            new ColorDrawable(0xff51C6EC),
            new ColorDrawable(0xffFFB45B),
            new ColorDrawable(0xff51ECAC),
            new ColorDrawable(0xffEE76D3),
            new ColorDrawable(0xff51ECD1),
            new ColorDrawable(0xff5AF17D),
            new ColorDrawable(0xffA8EC59),
            new ColorDrawable(0xffD376EE),
            new ColorDrawable(0xffF664A9),
            new ColorDrawable(0xffF9F352),
    };
}
