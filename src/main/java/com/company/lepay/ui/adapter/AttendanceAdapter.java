/*
 * Binds a list of EntranceAttendanceItem records to item_safety_attent_detail rows, grouping
 * consecutive records that share a title under one header with a colored circle. getView reuses
 * inflated rows through the AttendanceHolder kept as the view tag, then fills time, status, place
 * and the bottom divider from the record. The list starts empty and getItems hands it out, so
 * callers fill it in place. getPositionForSection and getSectionForPosition map between rows and
 * the section number each record carries.
 */
package com.company.lepay.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.model.entity.EntranceAttendanceItem;
import com.company.lepay.util.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class AttendanceAdapter extends BaseAdapter implements SectionIndexer {

	private Context context;
	/**
	 * Never null after construction; getItems returns this same list, so edits made through it are
	 * what getCount and getView read.
	 */
	private List<EntranceAttendanceItem> items = null;
	/**
	 * Palette of packed color ints for the header circle; one is picked at random on every header
	 * bind, so a header's color can change each time it is redrawn.
	 */
	final int[] colors = {-11408212, -1149229,
			-11408175, -19365, -2918674,
			-11417876, -365157};

	public AttendanceAdapter(Context context) {
		super();
		this.context = context;
		items = new ArrayList<>();
	}

	public List<EntranceAttendanceItem> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttendanceHolder holder;
		// Fetched before view setup because the header test below also compares against the
		// previous record.
		EntranceAttendanceItem attendance = items.get(position);
		if (convertView == null) {
			holder = new AttendanceHolder();
			// Inflated with a null parent, so the root layout params from the XML are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout
					.item_safety_attent_detail, null);
			holder.titleText = convertView.findViewById
					(R.id.tv_title);
			holder.teacherText = convertView.findViewById
					(R.id.tv_tname);
			holder.timeText = convertView.findViewById
					(R.id.tv_time);
			holder.dnameText = convertView.findViewById
					(R.id.tv_dname);
			holder.timeTipsText = convertView.findViewById(R.id
					.tv_time_tips);
			holder.lineView = convertView.findViewById(R.id.v_line);
			holder.bottomLineView = convertView.findViewById(R.id
					.v_line_bottom);
			holder.stateText = convertView.findViewById(R.id
					.tv_state);
			holder.attentImage = convertView.findViewById
					(R.id.entrance_attent);
			holder.attentLayout = convertView.findViewById(R
					.id.entrance_attent_layout);

			// The holder kept as tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (AttendanceHolder) convertView.getTag();
		}
		// the title header is shown only where the title changes
		if(position == 0 || !TextUtils.equals(attendance.getTitle(), items.get
				(position
				- 1).getTitle())) {
			holder.attentLayout.setVisibility(View.VISIBLE);
			holder.titleText.setText(attendance.getTitle());
			// Math.random() is in [0, 1), so the index stays within 0 to colors.length - 1; with
			// seven colors a draw of 0.99 gives index 6.
			int colorIndex = (int) (Math.random() * colors.length);
			holder.attentImage.setImageDrawable(new ColorDrawable(colors[colorIndex]));

		} else {
			// Hidden explicitly because a recycled row may still show a header from its last use.
			holder.attentLayout.setVisibility(View.GONE);
		}
		// Any parse or format failure falls back to the raw time string as stored.
		try {
			holder.timeText.setText(CommonUtils.formatTime(CommonUtils
					.parseDateTime(attendance.getTime())));
		} catch (Exception e) {
			holder.timeText.setText(attendance.getTime());
		}

		if(attendance.isShowEndLine()) {
			holder.bottomLineView.setVisibility(View.VISIBLE);
		} else {
			holder.bottomLineView.setVisibility(View.GONE);
		}

		// Only the exact string "1" takes the first label and light color; any other value, null
		// included, gets the second label and dark color.
		if(TextUtils.equals(attendance.getStatus(), "1")) {
			holder.stateText.setText("正常");
			holder.stateText.setTextColor(context.getResources().getColor(R
					.color.entrance_red_light));
		} else {
			holder.stateText.setText("迟到");
			holder.stateText.setTextColor(context.getResources().getColor(R
					.color.entrance_red_dark));
		}



		// The place is stored URL-encoded; on a decode failure (a null place, a stray percent
		// sign) the raw value is shown.
		String place = attendance.getPlace();
		try {
			place = URLDecoder.decode(attendance.getPlace(), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.dnameText.setText(place);
		return convertView;
	}

	@Override
	public Object[] getSections() {
		return new Object[0];
	}

	@Override
	public int getPositionForSection(int section) {
		// Linear scan returning the first row whose stored section equals the one asked for, or -1
		// when no row has it.
		for (int i = 0; i < getCount(); i++) {
			EntranceAttendanceItem attendanceItem = items.get(i);
			int currentSection = attendanceItem.getSection();
			if (currentSection == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Reads the section stored on the record; a position outside the list throws from
		// items.get.
		EntranceAttendanceItem attendanceItem = items.get(position);
		return attendanceItem.getSection();
	}

	final static class AttendanceHolder {
		TextView titleText;
		TextView teacherText;
		TextView timeText;
		TextView dnameText;
		TextView timeTipsText;
		TextView stateText;
		View lineView;
		View bottomLineView;
		CircleImageView attentImage;
		RelativeLayout attentLayout;
	}
}
