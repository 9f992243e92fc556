/*
 * Supplies two tab pages, each a StudentRecordFragment for the same student. Position 0 asks for
 * record type 1 and position 1 for type 3. The titles array gives the tab labels in that same
 * order.
 */
package com.company.lepay.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.company.lepay.model.entity.Student;
import com.company.lepay.ui.fragment.StudentRecordFragment;

public class StudentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Has to stay equal to the length of titles, because getPageTitle indexes that array directly
     * by position.
     */
    final int pageCount = 2;
    private Context context;
    private Student student;
    private String titles[] = new String[]{"消费", "充值"};

    public StudentPagerAdapter(FragmentManager fm, Context context, Student student) {
        super(fm);
        this.context = context;
        this.student=student;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 falls to type 3.
        return position == 0 ? StudentRecordFragment.newInstance(1,student) : StudentRecordFragment.newInstance(3,student);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
