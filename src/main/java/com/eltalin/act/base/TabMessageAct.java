/*
 * Shows the chat conversation list by hosting an EaseConversationListFragment inside
 * message_layout and handling its item callbacks. A tap opens ChatActivity for the conversation's
 * user, and a long press asks for confirmation before deleting the conversation. A broadcast
 * receiver for action_new_message refreshes the fragment on each broadcast and is unregistered in
 * onDestroy. The dialog, the item listener and the receiver all share the fragment field.
 */
package com.eltalin.act.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.ui.EaseConversationListFragment;
import com.easemob.easeui.utils.EaseUserUtils;
import com.eltalin.easeui.ChatActivity;
import com.eltalin.libs.dialog.OarageAlertDialog;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

public class TabMessageAct extends BaseAct {

    private EaseConversationListFragment fragment;
    @Bind(R.id.message_layout) LinearLayout mMessageLayout;
    private BroadcastReceiver broadcastReceiver;
    private Context context;

    @Override protected BaseAct getAct() {
        return this;
    }

    @Override protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.tab_message_act);
        ButterKnife.bind(this);
        context = this;

        // A recreated activity gets its fragment back from the fragment manager; only a first
        // creation adds one into message_layout.
        fragment = (EaseConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.message_layout);
        if (fragment == null) {
            fragment = new EaseConversationListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.message_layout, fragment).commit();
        }

        // Registered after the fragment field is set, since every broadcast calls
        // fragment.refresh().
        registerBroadcastReceiver();

        fragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemLongClicked(final EMConversation conversation) {
                /**
                 * 长按弹出删除确认框
                 */
                OarageAlertDialog alertDialog = new OarageAlertDialog(TabMessageAct.this).builder();
                alertDialog.setCancelable(true)
                        .setMsg("是否删除该消息？")
                        .setTitle("提示")
                        .setNegativeButton("取消", new View.OnClickListener() {

                            // The negative button's listener does nothing, so choosing it leaves
                            // the conversation in place.
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // 删除会话及消息
                                EMChatManager.getInstance().deleteConversation(conversation.getUserName(), conversation.isGroup(), true);
                                fragment.refresh();
                            }
                        });
                alertDialog.show();
            }
            @Override public void onListItemClicked(EMConversation conversation) {
                String username = conversation.getUserName();
                // A conversation whose user name equals the logged-in user only shows a toast
                // instead of opening a chat.
                if (username.equals(EMChatManager.getInstance().getCurrentUser()))
                    Toast.makeText(context, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                else {
                    // 进入聊天页面
                    Intent intent = new Intent(TabMessageAct.this, ChatActivity.class);
                    // ChatActivity receives chatType 1, the conversation's user name as userId,
                    // and the nickname looked up for that user name.
                    intent.putExtra("chatType", 1);
                    intent.putExtra("userId", username);
                    intent.putExtra("nickname", EaseUserUtils.getUserInfo(username).getNick());
                    startActivity(intent);
                }
            }
        });
    }

    @Override protected TopView getTopViews() {
        // Only the title view is passed, whereas the other tab screens also pass the right-side
        // views.
        return new TopView(mTvTopTitle);
    }

    @Override protected void processLogic() {
        setTopTitle("消息");
    }

    /**
     * 收到新消息广播时刷新会话列表。
     */
    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_new_message");
        broadcastReceiver = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                fragment.refresh();
            }
        };
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the single receiver that loadViewLayout registered for this instance.
        unregisterReceiver(broadcastReceiver);
    }
}
