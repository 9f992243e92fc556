/*
 * Extends the Rong IM conversation list adapter so discussion conversations are bound with the
 * REMIND_ONLY unread style, while other conversation types are drawn as the base adapter does.
 */
package com.company.lepay.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class DiscussionConversationAdapter extends ConversationListAdapter {

	public DiscussionConversationAdapter(Context context) {
		super(context);
	}

	@Override
	protected View newView(Context context, int position, ViewGroup group) {
		return super.newView(context, position, group);
	}

	@Override
	protected void bindView(View v, int position, UIConversation data) {
		// Set before calling super so the base binding already sees the changed unread type; null
		// data passes through untouched.
		if (data != null && data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
			data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
		}
		super.bindView(v, position, data);
	}
}
