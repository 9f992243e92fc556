// Stand-in for the RongCloud IM SDK (io.rong.imkit.fragment.ConversationFragment, not served
// here): the message area of a conversation. With no IM server there are no messages to show.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ConversationFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a fixed empty-state text; the RongCloud fragment shows the conversation's messages.
        TextView empty = new TextView(inflater.getContext());
        empty.setText("暂无消息");
        empty.setGravity(Gravity.CENTER);
        return empty;
    }
}
