/*
 * Backs a message list with strings kept in the adapter itself. setList replaces the whole list
 * and refreshes the view. getView inflates a row or reuses one together with its holder. It then
 * attaches two handlers: a tap opens the chat screen, and a long press asks for confirmation and
 * then removes the entry at that position.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltalin.easeui.ChatActivity;
import com.eltalin.libs.dialog.OarageAlertDialog;
import com.zswk.miaoxin.R;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, so getCount returns zero until setList is called.
     */
    private ArrayList<String> mList = new ArrayList<>();

    public MessageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(ArrayList<String> mList) {
        // The list is kept by reference, so a removal after a long press also changes the list the
        // caller passed in.
        this.mList = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position serves as the id, so ids shift when an earlier entry is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.message_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set again on every call, so a recycled row captures its current position
        // instead of the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "进入聊天界面！", Toast.LENGTH_SHORT).show();
                // The chat screen always receives the same userId extra, whichever row is tapped.
                mContext.startActivity(new Intent(mContext, ChatActivity.class).putExtra("userId", "test_user"));
            }
        });
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                OarageAlertDialog alertDialog = new OarageAlertDialog(mContext).builder();
                alertDialog.setCancelable(true)
                        .setMsg("是否删除该消息？").setTitle("提示")
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes at the position captured when this row was last bound.
                                // notifyDataSetChanged then rebinds the rows, so the rows that
                                // remain pick up fresh positions.
                                mList.remove(position);
                                notifyDataSetChanged();
                            }
                        });
                alertDialog.show();
                // Returning true consumes the long press, so the tap handler does not fire as
                // well.
                return true;
            }
        });
        return convertView;
    }

    static public class ViewHolder {

        @Bind(R.id.msg_item_tv_sign)
        TextView tv_sign;
        @Bind(R.id.msg_item_iv_icon)
        ImageView iv_icon;
        @Bind(R.id.msg_item_tv_distance)
        TextView tv_distance;
        @Bind(R.id.msg_item_tv_name)
        TextView tv_name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
