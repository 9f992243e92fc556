package com.company.lepay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.company.lepay.model.entity.Grade;
import com.company.lepay.R;
import com.company.lepay.ui.listener.ViewClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The exams of the grade list (GradeActivity): title, grade type and date; a tap reports the
 * exam's detail id, title and type.
 */
public class GradeListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Grade> grades = new ArrayList<>();
    private OnGradeClickListener listener;

    public GradeListAdapter(Context context) {
        this.context = context;
    }

    /** The live list; callers that change it call notifyDataSetChanged. */
    public List<Grade> getGrades() {
        return grades;
    }

    public void setOnGradeClickListener(OnGradeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return grades.size();
    }

    @Override
    public Object getItem(int position) {
        return grades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grade, parent, false);
        }
        final Grade grade = grades.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(grade.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_type)).setText(grade.getType());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(grade.getTime());
        convertView.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClicked(View v) {
                if (listener != null) {
                    listener.onGradeClick(grade.getId(), grade.getTitle(), grade.getType());
                }
            }
        });
        return convertView;
    }

    public interface OnGradeClickListener {
        void onGradeClick(String id, String title, String type);
    }
}
