/*
 * Fills user rows with avatar, nickname, distance, age, signature, a VIP badge and sex-dependent
 * coloring. It extends the generic base class for the inflater, the result list and image display,
 * passing the default image. Rows are recycled through a ButterKnife-bound holder kept in the view
 * tag.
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

import com.eltalin.bean.UserBean;
import com.eltalin.util.StringUtil;
import com.zswk.miaoxin.R;

import java.util.List;
import com.eltalin.util.UrlUtils;

public class RoundAdapter extends ModuleAdpaer<UserBean> {

    public RoundAdapter(Context context, List<UserBean> result) {
        super(context, result, R.drawable.default_image);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.round_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 数据
        UserBean bean = result.get(position);
        //判断是否为VIP用户
        if (bean.isUserIsVip() == null){
            // A null VIP flag hides the badge. Checking for null first avoids unboxing a null
            // Boolean in the ternary below.
            viewHolder.isvip.setVisibility(View.GONE);
        }else {
            viewHolder.isvip.setVisibility(bean.isUserIsVip()?View.VISIBLE:View.GONE);
        }
        // The avatar path becomes the url query value of the server download endpoint.
        dispayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + bean.getUserHeadPic(), viewHolder.iv_icon);

        viewHolder.tv_name.setText(bean.getUserNickname());
        // Distance is unboxed to float and passed to StringUtil.getNum with 2, then given a km
        // suffix; a null distance throws.
        viewHolder.tv_distance.setText(StringUtil.getNum(bean.getDistance().floatValue(), 2)+"km");
        // Appending an empty string turns the age into text. A bare number passed to setText would
        // be taken as a resource id.
        viewHolder.tv_age.setText(bean.getUserAge()+"");
        viewHolder.tv_sign.setText(bean.getUserSignature());
        // Receives the badge layout, the age label and the sex value, and is called on every bind,
        // recycled rows included.
        StringUtil.setColor(viewHolder.sex_ll,viewHolder.tv_age, bean.getUserSex());

        return convertView;
    }

    static public class ViewHolder {
        @Bind(R.id.round_item_tv_sign)          TextView tv_sign;
        @Bind(R.id.round_item_tv_distance)      TextView tv_distance;
        @Bind(R.id.round_item_iv_icon)          ImageView iv_icon;
        @Bind(R.id.sex_ll)          RelativeLayout sex_ll;
        @Bind(R.id.isvip)          ImageView isvip;
        @Bind(R.id.round_item_tv_age)          TextView tv_age;
        @Bind(R.id.round_item_tv_name)          TextView tv_name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
