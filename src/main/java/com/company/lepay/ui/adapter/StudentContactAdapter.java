/*
 * Shows ContactRep.Student entries in contact_item rows with a cycling background drawable, a head
 * label, a name and an optional position line. The nested StudentContactHolder caches the row's
 * views and is also used by ContactAdapter for the same layout, so its fields must cover every
 * view either adapter binds. setStudents replaces the list and redraws; before that the list is
 * null and getCount returns zero.
 */
package com.company.lepay.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.model.entity.ContactRep;
import com.company.lepay.ui.helper.SubjectIcons;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudentContactAdapter extends BaseAdapter {

	private Context context;
	private List<ContactRep.Student> students;

	public StudentContactAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return students != null ? students.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return students != null && position < students.size() ? students.get
				(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StudentContactHolder holder;
		ContactRep.Student contact = students.get(position);
		if (convertView == null) {
			holder = new StudentContactHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout
					.contact_item, parent, false);
			holder.nameText = convertView.findViewById(R.id
					.friendname);
			holder.positionText = convertView.findViewById(R.id
					.friend_position);
			holder.bgImage = convertView.findViewById(R.id
					.image_bg);
			holder.headImage = convertView.findViewById(R.id
					.image_head);
			holder.headText = convertView.findViewById(R.id
					.tv_head);
			convertView.setTag(holder);
		} else {
			holder = (StudentContactHolder) convertView.getTag();
		}
		// Row index modulo the number of drawables picks the background; for example, with 4
		// drawables rows 0 and 4 share one.
		Drawable drawable = SubjectIcons.colorDrawables[position %
				SubjectIcons
				.colorDrawables.length];
		holder.bgImage.setImageDrawable(drawable);
		holder.headText.setText(contact.getName());
		holder.positionText.setText(contact.getShow());
		// Hidden when the text is null, empty or whitespace only; the text is set first either
		// way.
		if (TextUtils.isEmpty(contact.getShow())) {
			holder.positionText.setVisibility(View.GONE);
		} else {
			holder.positionText.setVisibility(TextUtils.isEmpty(contact.getShow().trim()) ? View.GONE : View.VISIBLE);
		}

		holder.nameText.setText(contact.getName());
		return convertView;
	}

	public void setStudents(List<ContactRep.Student> students) {
		this.students = students;
		notifyDataSetChanged();
	}

	/**
	 * Package-visible so ContactAdapter can create and cast the same holder; headImage is filled
	 * here, but only ContactAdapter loads a portrait into it.
	 */
	final static class StudentContactHolder {
		TextView nameText;
		TextView positionText;
		CircleImageView headImage;
		CircleImageView bgImage;
		TextView headText;
	}
}
