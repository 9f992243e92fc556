/*
 * Lists Contact entries in friend_item rows grouped by the first character of each contact's
 * letters, showing an uppercase catalog header only on the first row of each group. getView finds
 * that first row by calling getSectionForPosition and then getPositionForSection, both keyed on
 * the raw first character, so a header appears only at the first occurrence of a character and the
 * list needs ordering by letters for one header per group. Rows also show a name with optional
 * mark, a cycling background, a Glide portrait, an optional position line and a check box that
 * follows showCheckBox.
 */
package com.company.lepay.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.company.lepay.R;
import com.company.lepay.model.entity.Contact;
import com.company.lepay.ui.helper.SubjectIcons;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends BaseAdapter implements SectionIndexer {

	private Context context;
	private List<Contact> contacts;
	/**
	 * Defaults to false, so check boxes stay hidden until it is set.
	 */
	boolean showCheckBox;
	/**
	 * Starts empty; getView adds the bound contact whenever that row's box is checked.
	 */
	List<Contact> selectedContacts;

	public ContactListAdapter(Context context, List<Contact> contacts) {
		super();
		this.context = context;
		this.contacts = contacts;
		selectedContacts = new ArrayList<>();
	}

	@Override
	public int getCount() {
		return contacts != null ? contacts.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return contacts != null && position < contacts.size() ? contacts.get
				(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactListHolder holder;
		Contact contact = contacts.get(position);
		if (convertView == null) {
			holder = new ContactListHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout
					.friend_item, parent, false);
			holder.nameText = convertView.findViewById(R.id
					.friendname);
			holder.catalogText = convertView.findViewById(R.id
					.catalog);
			holder.positionText = convertView.findViewById(R.id
					.friend_position);
			holder.bgImage = convertView.findViewById(R.id
					.image_bg);
			holder.headImage = convertView.findViewById(R.id
					.image_head);
			holder.headText = convertView.findViewById(R.id
					.tv_head);
			holder.checkBox = convertView.findViewById(R.id.cb_selected);
			convertView.setTag(holder);
		} else {
			holder = (ContactListHolder) convertView.getTag();
		}
		// Reset first so a recycled row never keeps a header from its previous contact.
		holder.catalogText.setVisibility(View.GONE);
		// With null or empty letters the header stays hidden; the section lookups below would
		// otherwise call charAt on them.
		if (!TextUtils.isEmpty(contact.getLetters())) {
			holder.catalogText.setVisibility(View.VISIBLE);
			// only the first item of each letter section shows the catalog header
			if (position == getPositionForSection(getSectionForPosition
					(position))) {
				holder.catalogText.setVisibility(View.VISIBLE);
				String catalog = contact.getLetters();
				if (!TextUtils.isEmpty(catalog)) {
					// The header shows the uppercased first character, but grouping uses the raw
					// one, so "alice" and "Adam" land in separate sections yet both headers read
					// "A".
					catalog = String.valueOf(catalog.toUpperCase().charAt(0));
				}
				holder.catalogText.setText(catalog);
			} else {
				holder.catalogText.setVisibility(View.GONE);
			}
		}
		// With a mark the name line reads name(mark); for example, name "Tom" and mark "dad" give
		// "Tom(dad)". The head label is the plain name either way.
		if (TextUtils.isEmpty(contact.getMark())) {
			holder.nameText.setText(contact.getName());
			holder.headText.setText(contact.getName());
		} else {
			holder.nameText.setText(contact.getName() + "(" + contact.getMark
					() + ")");
			holder.headText.setText(contact.getName());
		}
		// Background cycles through SubjectIcons.colorDrawables by row index modulo its length.
		Drawable drawable = SubjectIcons.colorDrawables[position % SubjectIcons
				.colorDrawables.length];
		holder.bgImage.setImageDrawable(drawable);
		Glide.with(context).load(contact.getPortrait()).dontAnimate().crossFade().into(
				holder.headImage);
		holder.positionText.setText(contact.getShow());
		// Hidden when the position text is null, empty or whitespace only.
		if (TextUtils.isEmpty(contact.getShow())) {
			holder.positionText.setVisibility(View.GONE);
		} else {
			holder.positionText.setVisibility(TextUtils.isEmpty(contact.getShow().trim()) ? View.GONE : View.VISIBLE);
		}

		// Set on every bind, so a recycled row follows the current flag.
		if(showCheckBox) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}

		if(holder.checkBox.isChecked()) {
			selectedContacts.add(contact);
		}

		return convertView;
	}

	@Override
	public Object[] getSections() {
		// Returns no section objects; the numbers the two lookups below use are character codes,
		// not indexes into this array.
		return new Object[0];
	}

	/**
	 * Linear scan for the first row whose letters start with the character code given; -1 if none.
	 * Rows with null or empty letters belong to no section.
	 */
	@Override
	public int getPositionForSection(int section) {
		// Each call walks from row 0, and getView makes one call for every bound row that has
		// letters.
		for (int i = 0; i < getCount(); i++) {
			Contact contact = contacts.get(i);
			String letters = contact.getLetters();
			if (TextUtils.isEmpty(letters)) {
				continue;
			}
			char firstChar = letters.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the first character's code; for example, 'B' gives 66, the number
		// getPositionForSection compares against.
		Contact contact = contacts.get(position);
		String letters = contact.getLetters();
		return letters.charAt(0);
	}

	public void setContacts(List<Contact> contacts) {
		this.contacts = contacts;
		notifyDataSetChanged();
	}

	final static class ContactListHolder {
		TextView nameText;
		TextView catalogText;
		TextView positionText;
		CircleImageView headImage;
		CircleImageView bgImage;
		TextView headText;
		CheckBox checkBox;
	}
}
