/*
 * Shows goods rows, each with a picture, name, price and sales count, through a ButterKnife-bound
 * holder. The base class supplies the inflater and the backing list. getView reuses a recycled row
 * when one is offered, reading its holder back from the view tag, and fills it from the GoodsModel
 * at that position. Pictures go through the shared ImageLoader, using one set of display options
 * built in the constructor.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.eltalin.model.GoodsModel;
import com.eltalin.util.StringUtil;
import com.zswk.miaoxin.R;

import java.util.List;
import com.eltalin.util.UrlUtils;

public class Goodsadapter extends AdapterBase {

    // 商品图片
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions options = null;

    public Goodsadapter(Context context, List list) {
        super(context, list);
        // Built once and shared by every row: images are cached in memory and on disk, and the
        // default image stands in for failed loads or empty URIs. RGB_565 uses two bytes per pixel
        // instead of four.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)

                .cacheOnDisk(true).showImageOnFail(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.goods_items, null);
            holder = new ViewHolder(convertView);
            // Keeping the holder in the tag lets the else branch recover it on reuse without
            // looking the views up again.
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        final GoodsModel goodsModel = (GoodsModel) getList().get(position);
        // The picture path is appended as the url query value of the server download endpoint.
        imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + goodsModel.getGoodsPic(), holder.icon, options);
        holder.goodsname_tv.setText(goodsModel.getGoodsName());
        // The price is unboxed to float before formatting, so a null price throws here.
        holder.pay_tv.setText(StringUtil.parseNumber(goodsModel.getGoodsPrice().floatValue()));
        holder.goodsnum_tv.setText("销量: " + goodsModel.getSaleCount());
        return convertView;
    }

    static
    class ViewHolder {
        @Bind(R.id.goodsname_tv)
        TextView goodsname_tv;
        @Bind(R.id.pay_tv)
        TextView pay_tv;
        @Bind(R.id.goodsnum_tv)
        TextView goodsnum_tv;
        @Bind(R.id.icon)
        ImageView icon;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
