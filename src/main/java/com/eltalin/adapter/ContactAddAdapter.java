/*
 * Lists users that can be followed. Each row shows the user's avatar and nickname, and its button
 * sends a follow request for that user. Avatars load asynchronously through Universal Image Loader
 * from the server download endpoint. A successful request raises the hasAdd flag, which callers
 * read through isHasAdd. The MyLinearLayout passed to the constructor is handed to every request's
 * ResponseListener.
 */
package com.eltalin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.eltalin.bean.UserBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.zswk.miaoxin.R;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ContactAddAdapter extends BaseAdapter {
    
    protected ImageLoader imageLoader =ImageLoader.getInstance();
    /**
     * Built once in the constructor. Images are cached in memory and on disk, and default_image
     * appears for a failed or empty URI. RGB_565 uses two bytes per pixel instead of four.
     */
    protected DisplayImageOptions options =null;
   
    
    private Context mContext;
    private List<UserBean> list;
    private MyLinearLayout pb;
    /**
     * Set once any follow request succeeds and never cleared, so it reports whether at least one
     * follow happened during this adapter's life.
     */
    private boolean hasAdd=false;

    public ContactAddAdapter(Context context, List<UserBean> list,MyLinearLayout pb) {
        mContext = context;
        this.options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .showImageOnFail(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        this.list=list;
        this.pb=pb;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.contact_add_item, null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // Reassigned on every call so a recycled row follows the user now at this position, not
        // the one it showed before.
        holder.add_contact.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                Attend(position);
            }

          
        });
        UserBean userBean= list.get(position);
        // A null entry skips both updates, so a recycled view keeps the image and name of the row
        // it last showed.
        if (userBean!=null) {
            // The avatar URL is SERVER followed by the download path, with the user's head picture
            // path as the url parameter.
            imageLoader.displayImage(UrlUtils.SERVER + "eltalin-api/rest/fs/download?url=" + userBean.getUserHeadPic(), holder.img_headimg,options) ;
            holder.tv_name.setText(userBean.getUserNickname());
        }
        
        
        return convertView;
    }

    
    //关注
    private void Attend(final int position) {
        // If the row's user id equals the stored "userid" preference, a "cannot follow yourself"
        // toast is shown. Otherwise a GET goes to the follow URL built for that id.
        String uid=list.get(position).getUserId();
        if (PreferenceUtil.getString("userid").equals(uid)) {
            ToastUtils.show(mContext, "不能关注自己");
        }else {
            RestClient.get(UrlUtils.getAttendUrl(mContext, uid), mContext, new ResponseListener(mContext, pb) {
                
                @Override
                public void success(int statusCode, Header[] headers, JSONObject response) {
                    // Shows the success toast and records that a follow went through.
                    ToastUtils.show(mContext, "关注成功");
                    hasAdd=true;
                }
            });
        }
    }
    
    /**
     * Returns true after the first successful follow request.
     */
    public boolean isHasAdd(){
        return hasAdd;
    }
    
 
    
    public static class ViewHolder{
        
        @Bind(R.id.img_headimg)
        ImageView img_headimg;
        @Bind(R.id.tv_name)
        TextView tv_name;
        
        @Bind(R.id.add_contact)
        Button add_contact;
        
        public ViewHolder(View view) {
              ButterKnife.bind(this , view);
          }
    }

}
