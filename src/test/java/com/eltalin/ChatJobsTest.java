/*
 * Exercises chatting end to end. signIn signs the account in, and imLogin then sets up the IM
 * session and a saved contact; only after both does the test start a ChatActivity or
 * TabMessageAct. Lines sent in the chat, plus one injected through receiveMessage, must show in
 * the chat list and fold into one conversation row. That row opens the chat, deletes on long
 * press, and reappears on the peer's side after switching accounts. The second test checks that a
 * recreated conversation tab still routes a tap to the chat.
 */
package com.eltalin;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.domain.EaseUser;
import com.eltalin.act.base.DemoHelper;
import com.eltalin.act.base.TabMessageAct;
import com.eltalin.easeui.ChatActivity;
import com.eltalin.util.StringUtil;
import com.zswk.miaoxin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with a user, the conversation list (open, delete by long press), and what the other user receives. */
public class ChatJobsTest extends AppHarness {

	/** Signs in to the IM as LoginingAct does, and saves the peer as HomeAct does. */
	static void imLogin(String phone, String peer) {
		// The nick set here prefixes outgoing lines in the chat, as the "我：你好" check below shows.
		DemoHelper.getInstance().getUserProfileManager().setCurrentUserNick("我");
		EaseUser contact = new EaseUser(peer);
		contact.setNick("小美");
		DemoHelper.getInstance().saveContact(contact);
		// The callbacks are empty, so nothing here waits for the login outcome or reports it.
		EMChatManager.getInstance().login(phone, StringUtil.getPwd("123456"), new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String message) {
			}

			public void onProgress(int progress, String status) {
			}
		});
	}

	static ChatActivity chat(String with) {
		Intent i = new Intent().putExtra("userId", with).putExtra("nickname", "小美").putExtra("chatType", 1);
		return start(ChatActivity.class, i);
	}

	static String row(ListView list, int i, int textId) {
		// getView with a null convertView inflates a fresh row for position i, so its text can be
		// read without the ListView having laid anything out.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString();
	}

	@Test
	public void messagesShowInTheChatAndTheConversationListWhichDeletesOnLongPress() {
		signIn("13950000051");
		imLogin("13950000051", "13950000052");
		ChatActivity c = chat("13950000052");
		ListView messages = c.findViewById(R.id.chat_list);
		for (String line : new String[] { "你好", "明天见" }) {
			((EditText) c.findViewById(R.id.chat_edit)).setText(line);
			c.findViewById(R.id.chat_send).performClick();
		}
		// With the two sends above, the chat now holds three lines, and the received one is last,
		// at index 2.
		EMChatManager.getInstance().receiveMessage("13950000052", "在吗");
		assertEquals(3, messages.getAdapter().getCount());
		assertEquals("我：你好", messages.getAdapter().getItem(0));
		assertEquals("小美：在吗", messages.getAdapter().getItem(2));

		TabMessageAct tab = start(TabMessageAct.class, null);
		ListView list = tab.findViewById(android.R.id.list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("小美", row(list, 0, android.R.id.text1));
		assertEquals("在吗", row(list, 0, android.R.id.text2));
		list.performItemClick(null, 0, 0);
		assertEquals("13950000052", shadowOf(tab).getNextStartedActivity().getStringExtra("userId"));

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		clickText(dialog(), "确定");
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(EMChatManager.getInstance().getAllConversations().isEmpty());

		// On the peer's account, the conversation holds only what the first account sent, so its
		// latest line is "明天见". The "在吗" was injected only on the first account's side.
		signIn("13950000052");
		imLogin("13950000052", "13950000051");
		ListView theirs = start(TabMessageAct.class, null).findViewById(android.R.id.list);
		assertEquals(1, theirs.getAdapter().getCount());
		assertEquals("明天见", row(theirs, 0, android.R.id.text2));
	}

	@Test
	public void conversationListOpensAChatAfterTheScreenIsRecreated() {
		signIn("13950000053");
		imLogin("13950000053", "13950000054");
		EMChatManager.getInstance().receiveMessage("13950000054", "在吗");
		// setup() runs create through resume, and recreate() then rebuilds the activity as a
		// configuration change would. c.get() returns the new instance, whose list must still open
		// the chat.
		ActivityController<TabMessageAct> c = Robolectric.buildActivity(TabMessageAct.class).setup().recreate();
		ListView list = c.get().findViewById(android.R.id.list);
		list.performItemClick(null, 0, 0);
		assertEquals("13950000054", shadowOf(c.get()).getNextStartedActivity().getStringExtra("userId"));
		c.pause().stop().destroy();
	}
}
