/*
 * Shows picture URLs as homework_pic_item images loaded by Glide. Tapping a picture with a
 * non-empty URL opens SpaceImageDetailActivity with the whole list, the tapped index, and the
 * tapped view's on-screen position and size. setPictures replaces the list and redraws; the click
 * handler reads the pictures field at tap time, so it sends whatever list is current then.
 */
package com.company.lepay.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.company.lepay.R;
import com.company.lepay.ui.activity.teacher.SpaceImageDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeworkPicAdapter extends BaseAdapter {

	private Context context;
	private List<String> pictures;

	public HomeworkPicAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return pictures != null ? pictures.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return pictures != null && position < pictures.size() ? pictures
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PictureHolder holder;
		if (convertView == null) {
			holder = new PictureHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout
					.homework_pic_item, parent, false);
			holder.picImage = convertView.findViewById(R.id
					.iv_homework_pic);
			convertView.setTag(holder);
		} else {
			holder = (PictureHolder) convertView.getTag();
		}
		// Only rows with a non-empty URL get a click listener; a recycled view drops an older one.
		if(!TextUtils.isEmpty(pictures.get(position))) {
			holder.openPreview(holder.picImage, context, position);
		} else {
			holder.picImage.setOnClickListener(null);
		}
		// The load runs for every row, including one with an empty URL, after the click listener
		// is settled.
		Glide.with(context).load(pictures.get(position)).into(holder.picImage);
		return convertView;
	}

	public void setPictures(List<String> pictures) {
		this.pictures = pictures;
		notifyDataSetChanged();
	}

	/**
	 * Non-static so the click handler can read the adapter's pictures field.
	 */
	class PictureHolder {
		public ImageView picImage;

		private void openPreview(final ImageView imageView, final Context context,
								 final int position) {
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, SpaceImageDetailActivity.class);
					// The cast requires the list given to setPictures to be an ArrayList; any
					// other List type throws ClassCastException on tap.
					intent.putExtra("images", (ArrayList<String>) pictures);
					intent.putExtra("position", position);
					int[] location = new int[2];
					// Fills location with the view's on-screen x and y, which are sent with its
					// size so the detail screen knows where the tapped image sits.
					imageView.getLocationOnScreen(location);
					intent.putExtra("locationX", location[0]);
					intent.putExtra("locationY", location[1]);
					intent.putExtra("width", imageView.getWidth());
					intent.putExtra("height", imageView.getHeight());
					context.startActivity(intent);
				}
			});
		}
	}
}
