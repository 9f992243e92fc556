/*
 * Shows Contact entries in contact_item rows, each with a background taken from
 * SubjectIcons.colorDrawables, a portrait loaded by Glide, a name, a head label and an optional
 * position line. It reuses StudentContactAdapter.StudentContactHolder and the same layout ids as
 * that adapter, so changing either the holder or the layout affects both. setContacts swaps the
 * list and triggers a redraw; until it is called the list is null and getCount reports zero rows.
 */
package com.company.lepay.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.company.lepay.R;
import com.company.lepay.model.entity.Contact;
import com.company.lepay.ui.helper.SubjectIcons;

import java.util.List;

public class ContactAdapter extends BaseAdapter {

	private Context context;
	private List<Contact> contacts;

	public ContactAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return contacts != null ? contacts.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null rather than throwing for a position past the end or before any list is set.
		return contacts != null && position < contacts.size() ? contacts.get
				(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StudentContactAdapter.StudentContactHolder holder;
		// getView is only reached for positions below getCount, so contacts is non-null here.
		Contact contact = contacts.get(position);
		if (convertView == null) {
			holder = new StudentContactAdapter.StudentContactHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.contact_item, parent, false);
			holder.nameText = convertView.findViewById
                    (R.id.friendname);
			holder.positionText = convertView.findViewById
					(R.id.friend_position);
			holder.bgImage = convertView.findViewById
					(R.id.image_bg);
			holder.headImage = convertView.findViewById
					(R.id.image_head);
			holder.headText = convertView.findViewById(R.id.tv_head);
			convertView.setTag(holder);
		} else {
			holder = (StudentContactAdapter.StudentContactHolder) convertView.getTag();
		}
		// Background cycles through the drawables by row; with 5 drawables, row 7 gets index 2.
		Drawable drawable = SubjectIcons.colorDrawables[position %
				SubjectIcons
				.colorDrawables.length];
		holder.bgImage.setImageDrawable(drawable);
		Glide.with(context).load(contact.getPortrait()).dontAnimate()
				.crossFade().into(holder.headImage);
		// The name line uses getNameShow while the head label uses getName.
		holder.nameText.setText(contact.getNameShow());
		holder.headText.setText(contact.getName());

		holder.positionText.setText(contact.getShow());
		// The position line is hidden when its text is null, empty or only whitespace; for example
		// "  " trims to "" and is hidden.
		if (TextUtils.isEmpty(contact.getShow())) {
			holder.positionText.setVisibility(View.GONE);
		} else {
			holder.positionText.setVisibility(TextUtils.isEmpty(contact.getShow().trim()) ? View.GONE : View.VISIBLE);
		}
		return convertView;
	}

	public void setContacts(List<Contact> contacts) {
		this.contacts = contacts;
		notifyDataSetChanged();
	}
}
