/*
 * Shows a list of LoveModel choices, each a label plus a check mark that appears only when the
 * model is selected. Rows are recycled through a ButterKnife-bound holder kept in the view tag,
 * and the list comes from the base class.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltalin.model.LoveModel;
import com.zswk.miaoxin.R;

import java.util.List;

public class LoveAdapter extends AdapterBase {

    public LoveAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoveHolder holder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.love_items, null);
            holder = new LoveHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (LoveHolder) convertView.getTag();
        }
        final LoveModel loveModel = (LoveModel) getList().get(position);
        holder.love_tv.setText(loveModel.getLove_name());
        if (loveModel.isIsselect()) {
            holder.love_img.setImageDrawable(getResoures().getDrawable(R.drawable.ico_gou));
        }else {
            // Clearing the image matters on recycled rows. Without it, a row reused from a
            // selected item would still show the check mark.
            holder.love_img.setImageDrawable(null);
        }
        return convertView;
    }

    static
    class LoveHolder {
        @Bind(R.id.love_img)
        ImageView love_img;
        @Bind(R.id.love_tv)
        TextView love_tv;

        public LoveHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
