/*
 * Displays a list of plain strings, one per row in love_tv, reusing inflated rows through the
 * LoveHolder stored as the view tag.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

import java.util.List;

public class DialoglistAdapter extends AdapterBase {

	public DialoglistAdapter(Context context, List list) {
		super(context, list);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View conentView, ViewGroup parent) {
		LoveHolder holder=null;
		// A new holder is made only for a freshly inflated row; recycled rows return theirs from
		// the tag.
		if (conentView==null) {
			conentView=getLayoutInflater().inflate(R.layout.dialoglist_items, null);
			holder=new LoveHolder(conentView);
			conentView.setTag(holder);
		}else {
			holder=(LoveHolder) conentView.getTag();
		}
		// Each list item must be a String, otherwise the cast throws ClassCastException.
		String tag=(String) getList().get(position);
		holder.love_tv.setText(tag);
		return conentView;
	}
	static class LoveHolder {
	    @Bind(R.id.love_tv)
        TextView love_tv;

        public LoveHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
