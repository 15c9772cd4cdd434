// Stand-in for EaseUI's EaseConversationListFragment: lists the current user's conversations that
// have messages, latest first, each with the peer's nick and the last message. A tap and a long
// press go to the listener that the app sets (the long press is the app's own addition).
package com.easemob.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EaseConversationListFragment extends ListFragment {
	private final List<EMConversation> conversations = new ArrayList<EMConversation>();
	private ArrayAdapter<EMConversation> adapter;
	private EaseConversationListItemClickListener listener;

	public interface EaseConversationListItemClickListener {
		void onListItemClicked(EMConversation conversation);

		void onListItemLongClicked(EMConversation conversation);
	}

	public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Each row shows only the peer's nick and the last message's text, which is less than
		// EaseUI's own conversation rows, since those also show the avatar, the message time and
		// the unread count.
		adapter = new ArrayAdapter<EMConversation>(getActivity(), android.R.layout.simple_list_item_2,
				android.R.id.text1, conversations) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				EMConversation conversation = getItem(position);
				((TextView) view.findViewById(android.R.id.text1)).setText(EaseUserUtils.getUserInfo(
						conversation.getUserName()).getNick());
				((TextView) view.findViewById(android.R.id.text2)).setText(conversation.getLastMessage().getText());
				return view;
			}
		};
		setListAdapter(adapter);
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onListItemLongClicked(conversations.get(position));
				return true;
			}
		});
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		listener.onListItemClicked(conversations.get(position));
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	public void refresh() {
		conversations.clear();
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			if (conversation.getLastMessage() != null) {
				conversations.add(conversation);
			}
		}
		Collections.sort(conversations, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
			}
		});
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
