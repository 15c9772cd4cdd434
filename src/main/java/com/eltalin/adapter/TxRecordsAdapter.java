/*
 * Lists users as selectable rows, each showing avatar, name, distance, age, signature and gender
 * styling. Tapping a row adds or removes the user's id in MyApp's shared selectTaskFriend map, so
 * the selection is kept outside the adapter and lasts across rebinds. The check image is drawn
 * from that map both when the row is bound and after each tap.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltalin.act.base.MyApp;
import com.eltalin.bean.UserBean;
import com.eltalin.util.StringUtil;
import com.zswk.miaoxin.R;

import java.util.List;
import com.eltalin.util.UrlUtils;

public class TxRecordsAdapter extends ModuleAdpaer<UserBean> {

	public TxRecordsAdapter(Context context, List<UserBean> result) {
		super(context, result, R.drawable.default_image);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row gets a ViewHolder stored as its tag, and a recycled row reuses the holder from
		// its tag.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.round_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final UserBean bean = result.get(position);
		dispayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + bean.getUserHeadPic(), holder.iv_icon);
		holder.select_img.setVisibility(View.VISIBLE);
		final ImageView selectImg = holder.select_img;
		// Membership is read from the shared map on each bind, so a recycled row shows the
		// selection state of its current user.
		boolean selcet = MyApp.getInstance().selectTaskFriend.containsKey(bean.getUserId());
		selectImg.setImageResource(selcet ? R.drawable.xuanzhekuang_02 : R.drawable.xuanzhekuang_01);
		holder.tv_name.setText(bean.getUserNickname());
		// getDistance() must be non-null for floatValue(); for example, 1.5 with 2 decimals is
		// shown followed by "km".
		holder.tv_distance.setText(StringUtil.getNum(bean.getDistance().floatValue(), 2) + "km");
		// Appending "" passes a String; setText with an int would be treated as a string resource
		// id.
		holder.tv_age.setText(bean.getUserAge() + "");
		holder.tv_sign.setText(bean.getUserSignature());
		// set text color and background by gender
		StringUtil.setColor(holder.sex_ll, holder.tv_age, bean.getUserSex());
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles membership: an absent id is stored as both key and value, and a present
				// one is removed.
				boolean selcet = MyApp.getInstance().selectTaskFriend.containsKey(bean.getUserId()) ? false : true;
				if (selcet) {
					MyApp.getInstance().selectTaskFriend.put(bean.getUserId(), bean.getUserId());
				}else{
					MyApp.getInstance().selectTaskFriend.remove(bean.getUserId());
				}
				// Updates only this row's image instead of notifying the adapter.
				selectImg.setImageResource(selcet ? R.drawable.xuanzhekuang_02 : R.drawable.xuanzhekuang_01);
			}
		});

		return convertView;
	}

	public static class ViewHolder {
		@Bind(R.id.round_item_tv_name)
		TextView tv_name;
		@Bind(R.id.round_item_tv_age)
		TextView tv_age;
		@Bind(R.id.sex_ll)
		RelativeLayout sex_ll;
		@Bind(R.id.round_item_tv_sign)
		TextView tv_sign;
		@Bind(R.id.round_item_iv_icon)
		ImageView iv_icon;
		@Bind(R.id.round_item_tv_distance)
		TextView tv_distance;
		@Bind(R.id.select_img)
		ImageView select_img;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
