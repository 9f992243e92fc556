/*
 * Shows Student entries as limit_child_item rows with one radio button each and keeps a single
 * selection by index. Checking a button stores its position and redraws. Each bind checks only the
 * row at selectedPosition and records that row's student for getSelectedStudent. selectedPosition
 * starts at 0, so the first row is checked by default once the list is shown.
 */
package com.company.lepay.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.company.lepay.R;
import com.company.lepay.model.entity.Student;

import java.util.List;

public class SingleChoiceAdapter extends BaseAdapter {

	private Context context;
	private List<Student> students;
	/**
	 * Index into students, set by a tap or by setSelectedPosition.
	 */
	private int selectedPosition;
	/**
	 * Updated only when the selected row is bound, so it is null before then and can lag a
	 * setSelectedPosition call until the redraw binds that row.
	 */
	private Student selectedStudent;

	public SingleChoiceAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return students != null ? students.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return students != null && position < students.size() ? students
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RadioHolder radioHolder = null;
		if (null == convertView) {
			radioHolder = new RadioHolder();
			convertView = LayoutInflater.from(context).inflate
					(R.layout.limit_child_item, parent, false);
			radioHolder.radioButton = convertView.findViewById
					(R.id.text_userName);
            convertView.setTag(radioHolder);
		} else {
			radioHolder = (RadioHolder) convertView.getTag();
		}

		Student student = students.get(position);
		// Null or empty names show as blank text so a recycled button drops its old label.
		if (!TextUtils.isEmpty(student.getName())) {
			radioHolder.radioButton.setText(student.getName());
		} else {
			radioHolder.radioButton.setText("");
		}
		// Replaces any listener from the row's earlier use, so a tap reports this row's position.
		// Unchecking is ignored; the redraw clears the other rows.
		radioHolder.radioButton
				.setOnCheckedChangeListener(new CompoundButton
						.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						if (isChecked) {
							selectedPosition = position;
							notifyDataSetChanged();
						}
					}
				});


		if (selectedPosition == position) {
			radioHolder.radioButton.setChecked(true);
			selectedStudent = students.get(position);
		} else {
			radioHolder.radioButton.setChecked(false);
		}

		return convertView;
	}

	public void setStudents(List<Student> students) {
		this.students = students;
		notifyDataSetChanged();
	}

	public Student getSelectedStudent() {
		return selectedStudent;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	private class RadioHolder {
		RadioButton radioButton;
	}
}
