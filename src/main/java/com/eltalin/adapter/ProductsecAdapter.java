/*
 * Lists product categories by name. The selected row gets a gray background and sky blue text, and
 * all other rows get a line-gray background and dark text. Callers choose the highlighted index
 * with setSelectedPos. That method does not refresh the list itself, so the adapter must be
 * notified afterwards for the change to show.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltalin.model.ProModel;
import com.zswk.miaoxin.R;

import java.util.List;

public class ProductsecAdapter extends AdapterBase {
    private Context context;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPos is called.
     */
    int selectedPos ;
    public ProductsecAdapter(Context context, List list) {
        super(context, list);
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.productsec_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set colors because a recycled row keeps the colors of whatever item it
        // last showed.
        if(selectedPos==position){
            convertView.setBackgroundColor(context.getResources().getColor(R.color.gray));
            holder.product_tv.setTextColor(context.getResources().getColor(R.color.sky_blue));
        }else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.line_gray));
            holder.product_tv.setTextColor(context.getResources().getColor(R.color.xinzuo_black));
        }
        ProModel product_item = (ProModel) getList().get(position);
        holder.product_tv.setText(product_item.getShopClassifyName());
        return convertView;
    }

    public void setSelectedPos(int mselectedPos) {
        // Stores the index only; a value outside the list simply leaves every row unhighlighted.
        this.selectedPos = mselectedPos;
    }
    static
    class ViewHolder {
        @Bind(R.id.product_tv)
        TextView product_tv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
