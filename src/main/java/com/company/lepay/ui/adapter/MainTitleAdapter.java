/*
 * Shows one page of a shared MainTitleModel list as item_main_title cells, mapping cell position
 * to index page * pageSize + position in the full list. Page and page size are fixed at
 * construction, so several adapters can split one list into pages. A tap on a cell passes its
 * model to the listener set through setOnItemClickListener, if one is set.
 */
package com.company.lepay.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.company.lepay.R;
import com.company.lepay.model.entity.MainTitleModel;

import java.util.List;

public class MainTitleAdapter extends BaseAdapter {

	private OnItemClickListener listener;
	private Context context;
	private LayoutInflater inflater;
	private List<MainTitleModel> titles;
	private int page;
	private int pageSize;

	public MainTitleAdapter(Context context, List<MainTitleModel> titles, int page, int pageSize) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.titles = titles;
		this.page = page;
		this.pageSize = pageSize;
	}

	public void setOnItemClickListener (OnItemClickListener listener) {
		this.listener = listener;
	}

	// a full page, or the remainder on the last page
	@Override
	public int getCount() {
		// Example with 10 titles and pageSize 8: on page 0, 10 > 8, so 8 cells; on page 1, 10 > 16
		// is false, so 10 - 8 = 2 cells. Exactly 16 titles on page 1 gives 16 - 8 = 8.
		return titles.size() > (page + 1) * pageSize ? pageSize : titles.size() - page * pageSize;
	}

	@Override
	public Object getItem(int position) {
		return titles.get(page * pageSize + position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the index in the full list, so it stays unique across pages.
		return page * pageSize + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MainTitleHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_main_title, parent, false);
			holder = new MainTitleHolder();
			holder.titleText = convertView.findViewById(R.id.textView);
			holder.iconImage = convertView.findViewById(R.id.imageView);
			convertView.setTag(holder);
		} else {
			holder = (MainTitleHolder) convertView.getTag();
		}
		final int index = page * pageSize + position;
		final MainTitleModel model = titles.get(index);
		holder.titleText.setText(model.name);
		// The placeholder shows while loading, and the same icon replaces a failed load.
		Glide.with(context)
				.load(model.getIconUrl())
				.placeholder(R.drawable.lepay_icon_nav_icon_default)
				.error(R.drawable.lepay_icon_nav_icon_default)
				.into(holder.iconImage);
		// A fresh listener per bind captures this cell's model, so a recycled cell never reports
		// its earlier one. The listener field is read at tap time, so setting it later still takes
		// effect.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(model);
				}
			}
		});

		return convertView;
	}

	class MainTitleHolder {
		public TextView titleText;
		public ImageView iconImage;
	}

	public static interface OnItemClickListener {
		void onItemClick(MainTitleModel title);
	}
}
