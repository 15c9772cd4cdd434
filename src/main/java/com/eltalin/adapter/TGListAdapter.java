/*
 * Shows a list of group-buy goods, one row per GoodsBean. getView reuses a recycled row or
 * inflates tg_list_item and binds a ViewHolder through ButterKnife. It then fills in the sold
 * count, name, original price and group price, and loads the goods picture through the shared
 * ImageLoader. It also wires two click targets: the detail area opens ProductDetailAct with the
 * goods id, and the go text opens StoreDetailAct with the shop name and id. The constructor's list
 * is kept by reference, so the caller's changes appear after notifyDataSetChanged.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.eltalin.act.round.ProductDetailAct;
import com.eltalin.act.round.StoreDetailAct;
import com.eltalin.bean.GoodsBean;
import com.eltalin.util.StringUtil;
import com.zswk.miaoxin.R;

import java.util.List;
import com.eltalin.util.UrlUtils;

/**
 * 团购列表-商品
 */
public class TGListAdapter extends BaseAdapter{

	 private Context mContext;
	 private List<GoodsBean> mList;
	 /**
	  * getInstance returns the library's shared loader, which must have been initialised with a
	  * configuration before displayImage runs.
	  */
	 protected ImageLoader imageLoader = ImageLoader.getInstance();
	 protected DisplayImageOptions options = null;
	 public TGListAdapter(Context context,List<GoodsBean> list){
		 mContext=context;
		 this.mList=list;
		 options = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.showImageOnFail(R.drawable.default_image)
					.showImageForEmptyUri(R.drawable.default_image)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
	}
	 

	@Override
	public int getCount() {
		// mList must be non-null; an empty list simply gives zero rows.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot, not the goods item, when the
		// list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final GoodsBean bean;
		ViewHolder holder;
		// A null convertView means no row is available for reuse; the holder goes into the tag so
		// a reused row skips the view lookups.
		if(convertView==null){
			convertView=View.inflate(mContext, R.layout.tg_list_item, null);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		bean=mList.get(position);
		holder.hassel.setText("已售出"+bean.getSaleCount()+"份");
		holder.name.setText(bean.getGoodsName());
		// This label ends with the group-price caption; the group price figure itself goes into
		// tg_price on the next line.
		holder. price.setText("原价:  "+StringUtil.FormatDouble(bean.getGoodsOriginalPrice())+"    团购价: ");
		holder.tg_price.setText(StringUtil.FormatDouble(bean.getGoodsPrice()));
		// The request goes to the file-download endpoint on UrlUtils.SERVER, with the bean's
		// picture path appended as the url parameter.
		imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url="
				+ bean.getGoodsPic(), holder.icon);
		// Listeners are replaced on every call, so a reused row never keeps the previous
		// position's handlers. This one reads the id through mList at click time, while the tv_go
		// handler uses the bean captured now.
		holder.ll_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,ProductDetailAct.class);
				intent.putExtra("id", mList.get(position).getGoodsId());
				mContext.startActivity(intent);
			}
		});
		holder.tv_go.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,StoreDetailAct.class);
				intent.putExtra("title", bean.getShopName());
				intent.putExtra("id", bean.getShopId());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Field names and ids here must match the lookups in the binder class; the fields are
	 * package-private so that class can assign them.
	 */
	public static class ViewHolder{
		
		@Bind(R.id.tg_list_item_ll_detail)
		LinearLayout ll_detail;
		/**
		 * 商品图
		 */
		@Bind(R.id.icon)
		ImageView icon;
		/**
		 * 已售出
		 */
		@Bind(R.id.hassel)
		TextView hassel;
		
		/**
		 * 商品名称
		 */
		@Bind(R.id.name)
		TextView name;
		/**
		 * 原价
		 */
		@Bind(R.id.price)
		TextView price;
		/**
		 * 团购价
		 */
		@Bind(R.id.tg_price)
		TextView tg_price;
		/**
		 * 跳转
		 */
		@Bind(R.id.tg_list_item_tv_go)
		TextView tv_go;
		public ViewHolder(View view){
			ButterKnife.bind(this, view);
		}
	}
}
