/*
 * Lists goods categories. Every list item is cast to GoodsClassifyBean and its classify name is
 * shown as one text row. Row views are inflated once and reused through the ViewHolder kept in
 * each view's tag.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltalin.bean.GoodsClassifyBean;
import com.zswk.miaoxin.R;

import java.util.List;

public class CategoryAdapter extends AdapterBase {


    public CategoryAdapter(Context context, List list) {
        super(context, list);
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(final int position, View conentView, ViewGroup parent) {
        ViewHolder holder=null;
        // Only a freshly inflated view gets a new holder; a recycled view already carries one from
        // its first pass.
        if (conentView==null) {
            conentView=getLayoutInflater().inflate(R.layout.category_item, null);
            holder=new ViewHolder(conentView);
            conentView.setTag(holder);
        }else {
            holder=(ViewHolder) conentView.getTag();
        }
        
        // The cast throws ClassCastException if the list holds anything other than
        // GoodsClassifyBean.
        GoodsClassifyBean bean=(GoodsClassifyBean) getList().get(position);
        holder.cateid_tv.setText(bean.getGoodsClassifyName());
        return conentView;
    }
    
    
    
    static class ViewHolder {
        @Bind(R.id.cateid_tv)
        TextView cateid_tv;
        

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
