/*
 * Form for adding a delivery address or editing an existing one. The intent's flag picks the mode:
 * 0 means add, and any other value loads an AddressBean from the intent and fills the fields.
 * Province, city and county are chosen in an address dialog, kept in separate fields and shown
 * joined in city_tv. The top-right save action checks the name and phone, builds the request and
 * posts it to the add or edit URL, and on success returns result code 1 and closes.
 */
package com.eltalin.act.me;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.eltalin.act.base.BaseAct;
import com.eltalin.bean.AddressBean;
import com.eltalin.libs.dialog.ChangeAddressDialog;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.StringUtil;
import com.eltalin.util.ToastUtils;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import org.apache.http.Header;
import org.json.JSONObject;

public class EditAddressAct extends BaseAct{
    @Bind(R.id.phonenum_tv)
    EditText phonenum_tv;
    @Bind(R.id.youzheng_tv)
    EditText youzheng_tv;
    @Bind(R.id.city_tv)
    TextView city_tv;
    @Bind(R.id.county_tv)
    EditText county_tv;
    @Bind(R.id.deltailaddress_tv)
    EditText deltailaddress_tv;
    @Bind(R.id.pb)
    MyLinearLayout  pb;
    @Bind(R.id.shouhuoper_tv)
    EditText shouhuoper_tv;
    private Context context;
    /**
     * The region parts picked in the dialog or loaded from the bean; they are sent as separate
     * parameters rather than read back from city_tv.
     */
    private String provience;
    private String city;
    private String county;
    private AddressBean bean;
    /**
     * 0 means add mode and any other value means edit mode; it defaults to 0 when the intent has
     * no flag.
     */
    private int flag;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.editaddress_act);
        ButterKnife.bind(this);
        context = this;
        setlistener();
    }

    private void setlistener() {
        city_tv.setOnClickListener(this);
        county_tv.setOnClickListener(this);
    }
    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle,mRlTopRight,mTvTopRight);
    }

    @Override
    protected void processLogic() {
        flag=getIntent().getIntExtra("flag",0);
        if (flag==0){
            setTopTitle("添加地址");
        }else {
            bean=(AddressBean) getIntent().getSerializableExtra("bean");
            setTopTitle("修改地址");
            initData();
        }
        mTvTopRight.setText("保存");
    }

    private void initData() {
        // If the intent carried no bean, the form stays empty.
        if (bean!=null){
            shouhuoper_tv.setText(bean.getName());
            phonenum_tv.setText(bean.getPhone());
            provience=bean.getProvince();
            city=bean.getCity();
            county=bean.getCounty();
            // The parts are joined with no separator, so "A", "B" and "C" are shown as "ABC".
            city_tv.setText(provience+city+county);
            county_tv.setText(bean.getTown());
            deltailaddress_tv.setText(bean.getAddress());
            youzheng_tv.setText(bean.getPostalcode());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v==mRlTopRight){
            String phone=phonenum_tv.getText().toString();
            // Both the receiver name and the phone must be non-empty, and the phone must pass
            // StringUtil.isMobile. The other fields are sent as typed, even when they are empty.
            if (!TextUtils.isEmpty(shouhuoper_tv.getText().toString())&&!TextUtils.isEmpty(phone)){
                if (StringUtil.isMobile(phone)) {
                    RequestParams params=new RequestParams();
                    String url;
                    if (flag == 0) {
                        url = UrlUtils.getAddAddress(context);
                    }else {
                        // Only edit mode sends addressId, taken from the bean passed in.
                        params.put("addressId",bean.getId());
                        url = UrlUtils.getEditAddress(context);
                    }
                    params.put("phone",phonenum_tv.getText().toString());
                    params.put("username",shouhuoper_tv.getText().toString());
                    params.put("province",provience);
                    params.put("city",city);
                    params.put("county",county);
                    params.put("town",county_tv.getText().toString());
                    params.put("address",deltailaddress_tv.getText().toString());
                    params.put("postalcode",youzheng_tv.getText().toString());
                    postData(url,params);
                }else ToastUtils.show(context, "手机号格式不正确");
            }else ToastUtils.show(context,"请输入完整信息");
        }
        if (v==city_tv){
            showdialogcity ();
        }
    }

    private void showdialogcity() {
        ChangeAddressDialog changeAddressDialog=new ChangeAddressDialog(context);
        // The dialog starts at the current parts, which are null on a fresh add. When the user
        // confirms, the listener replaces all three parts and the text in city_tv.
        changeAddressDialog.setAddress(provience,city,county);
        changeAddressDialog.show();
        changeAddressDialog.setTitle("选择地址");
        changeAddressDialog.setAddresskListener(new ChangeAddressDialog.OnAddressCListener() {
            @Override
            public void onClick(String province, String c, String con) {
                provience=province;
                city=c;
                county=con;
                city_tv.setText(provience+city+county);
            }
        });
    }

    private void postData(String url, RequestParams params) {
        RestClient.post(url, params, context, new ResponseListener(context, pb) {

            @Override
            public void success(int arg0, Header[] arg1, JSONObject result) {
                // Result code 1 tells the calling screen that the address was saved.
                setResult(1);
                finish();
            }
        });
    }
}
