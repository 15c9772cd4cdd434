/*
 * Shows a chat as a plain text list that is rebuilt from the conversation at start, after each
 * send, and when a new message from the other user arrives. loadViewLayout binds the views and
 * processLogic reads the extras and fills the list. refresh needs both, so both must run before
 * it. The message listener is registered only from onResume to onPause, and it posts refresh to
 * the UI thread.
 */
package com.eltalin.easeui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.utils.EaseUserUtils;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.base.DemoHelper;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import java.util.ArrayList;

/**
 * One-to-one chat with the user of the extra userId (title: the extra nickname): shows the
 * messages kept by EMChatManager, sends typed text and adds messages from that user as they come.
 */
public class ChatActivity extends BaseAct implements EMEventListener {

	private String toChatUsername;
	private ListView listView;
	private EditText editText;
	private View sendBtn;
	private ArrayAdapter<String> adapter;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.chat_act);
		listView = (ListView) findViewById(R.id.chat_list);
		editText = (EditText) findViewById(R.id.chat_edit);
		sendBtn = findViewById(R.id.chat_send);
		// The activity is the click listener; onClick passes every click to BaseAct first and then
		// handles the send button.
		sendBtn.setOnClickListener(this);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		// The userId extra must be set, since refresh and onEvent call methods on this value.
		toChatUsername = getIntent().getStringExtra("userId");
		setTopTitle(getIntent().getStringExtra("nickname"));
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		listView.setAdapter(adapter);
		refresh();
	}

	/**
	 * Lists the conversation's messages, each as "nick：text".
	 */
	private void refresh() {
		// Clearing first makes each refresh rebuild the whole list, so calling it again does not
		// duplicate messages.
		adapter.clear();
		for (EMMessage message : EMChatManager.getInstance().getConversation(toChatUsername).getAllMessages()) {
			// Messages from the other user take that user's nick; any other sender takes the
			// current user's nick.
			String nick = toChatUsername.equals(message.getFrom()) ? EaseUserUtils.getUserInfo(toChatUsername).getNick()
					: DemoHelper.getInstance().getUserProfileManager().getCurrentUserNick();
			// Falls back to the sender id when the nick is null or empty, so an empty nick for
			// sender "a1" gives "a1：hello".
			adapter.add((TextUtils.isEmpty(nick) ? message.getFrom() : nick) + "：" + message.getText());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == sendBtn) {
			String text = editText.getText().toString();
			// Empty text sends nothing and leaves the box as it is; whitespace-only text is not
			// empty here and is still sent.
			if (!TextUtils.isEmpty(text)) {
				EMChatManager.getInstance().sendMessage(toChatUsername, text);
				editText.setText("");
				refresh();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only new-message events are asked for, and only while the screen is resumed.
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
	}

	@Override
	protected void onPause() {
		// Removed before super.onPause, mirroring onResume, which registers after super.onResume.
		EMChatManager.getInstance().unregisterEventListener(this);
		super.onPause();
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		// Only EventNewMessage is registered, and its data is cast to EMMessage here. Messages
		// from anyone else are ignored, so this chat lists only its own conversation's arrivals.
		if (toChatUsername.equals(((EMMessage) event.getData()).getFrom())) {
			// refresh changes the adapter, so it is posted to the UI thread because onEvent may
			// run on another thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					refresh();
				}
			});
		}
	}
}
