/*
 * Shows a list of AddressBean entries, one row per address, and passes taps on each row's three
 * buttons to an OnitemEditListener with the row position. Row views are inflated once and then
 * reused. The AddressHolder kept in each view's tag holds the bound child views, so later calls
 * only refill data. The list and the inflater come from the AdapterBase superclass.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltalin.bean.AddressBean;
import com.eltalin.listener.OnitemEditListener;
import com.zswk.miaoxin.R;

import java.util.List;

public class AddressAdapter  extends AdapterBase {
    
    /**
     * Receives default, delete and edit taps. It may be null, in which case the buttons do
     * nothing.
     */
    private OnitemEditListener editListener;
    
    
    public AddressAdapter(Context context, List list, OnitemEditListener editListener) {
        super(context, list);
        this.editListener=editListener;
    }
    
    
    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(final int position, View conentView, ViewGroup parent) {
        AddressHolder holder=null;
        if (conentView==null) {
            conentView=getLayoutInflater().inflate(R.layout.address_item, null);
            holder=new AddressHolder(conentView);
            conentView.setTag(holder);
        }else {
            holder=(AddressHolder) conentView.getTag();
        }
        
        AddressBean bean=(AddressBean) getList().get(position);
        holder.consignee_tv.setText(bean.getName());
        holder.phonenum_tv.setText(bean.getPhone());
        // Province, city and county are joined with no separator, then a space and the street
        // address follow. For example, "A", "B", "C", "D" gives "ABC D".
        holder.profile_tv.setText(bean.getProvince()+bean.getCity()+bean.getCounty()+" "+bean.getAddress());
        // The button shows only when getIsDefault() equals "N" ignoring case. Any other value,
        // including null, hides it.
        holder.default_btn.setVisibility("N".equalsIgnoreCase(bean.getIsDefault())?View.VISIBLE:View.GONE);
        // Listeners are replaced on every call because a recycled view still holds the listener
        // from the row it showed before. Each listener captures this call's final position.
        holder.default_btn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                if (editListener!=null) {
                    editListener.DefaultItem(position);
                }
            }
        });
        holder.delect_btn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                if (editListener!=null) {
                    editListener.delectItem(position);
                }
            }
        });
        holder.edit_btn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                if (editListener!=null) {
                    editListener.EditItem(position);
                }
            }
        });
        return conentView;
    }
    
    
    
    static class AddressHolder {
        @Bind(R.id.consignee_tv)
        TextView consignee_tv;
        @Bind(R.id.phonenum_tv)
        TextView phonenum_tv;
        @Bind(R.id.profile_tv)
        TextView profile_tv;
        @Bind(R.id.default_btn)
        Button default_btn;
        @Bind(R.id.delect_btn)
        Button delect_btn;
        @Bind(R.id.edit_btn)
        Button edit_btn;
        

        public AddressHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
