/*
 * Collects the options for publishing a task and passes them to SendDetailAct. processLogic reads
 * the shop id, price and type from the launching intent, sets up the listeners, then fetches the
 * classification list that fills the grid. Three checkboxes turn on a location, a multi-person
 * task (members only) and designated people. The two rows open pickers whose answers come back
 * through onActivityResult, told apart by result code. The category is either a grid position or
 * free text, and each clears the other; send checks all choices before forwarding them.
 */
package com.eltalin.act.round;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.eltalin.act.base.BaseAct;
import com.eltalin.act.me.Addressmanager;
import com.eltalin.adapter.TaskClassifyAdapter;
import com.eltalin.bean.EventFilter;
import com.eltalin.bean.TaskClassifyBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.PreferenceUtil;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyGridview;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布任务页面
 */
public class SendRoundAct extends BaseAct {
	@Bind(R.id.gointo1_rl)
	LinearLayout gointo1_rl;
	@Bind(R.id.select1_mg)
	ImageView select1_mg;
	@Bind(R.id.send)
	TextView send;
	@Bind(R.id.mygridview)
	MyGridview gridview;
	@Bind(R.id.select2_mg)
	ImageView select2_mg;
	@Bind(R.id.select3_mg)
	ImageView select3_mg;
	@Bind(R.id.gointo2_rl)
	RelativeLayout gointo2_rl;
	@Bind(R.id.mytitle_et)
	EditText mytitle_et;// 自定义标签
	@Bind(R.id.location_tv)
	TextView location_tv;
	private TaskClassifyAdapter adapter;
	private Context context;
	private MyLinearLayout pb;
	private boolean isselect1 = false;
	private boolean isselect2 = false;
	private boolean isselect3 = false;
	/**
	 * Stays null until getData succeeds; send indexes it with taskClassifySel.
	 */
	private List<TaskClassifyBean> list;
	/**
	 * -1 means no grid item is chosen; any other value is an index into list.
	 */
	private int taskClassifySel = -1;
	/**
	 * Ids of designated people; a size above 1 goes with isselect2 set, and a size of exactly 1
	 * with it cleared.
	 */
	private ArrayList<String> select = new ArrayList<String>();
	/**
	 * Free-text category, sent only while taskClassifySel is -1.
	 */
	private String taskClassifytext;
	private String location;
	/**
	 * Zero means no coordinates yet; gointo1_rl passes them on only when both are nonzero.
	 */
	private double locationlng;
	private double locationlat;
	private double price;
	private String shopid;
	private int type;

	@Override
	protected BaseAct getAct() {
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.sendround_act);
		context = this;
		pb = (MyLinearLayout) findViewById(R.id.pb);
		// Must come after setContentView so the required lookups find their ids.
		ButterKnife.bind(this);
	}

	@Override
	protected TopView getTopViews() {
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic() {
		setTopTitle("发布任务");
		shopid = getIntent().getStringExtra("id");
		// A default of 0 means no price is forwarded, since send only passes a price above zero.
		price = getIntent().getDoubleExtra("price", 0);
		type = getIntent().getIntExtra("type", 0);
		setlistener();
		getData();
	}

	private void setlistener() {
		select1_mg.setOnClickListener(this);
		select2_mg.setOnClickListener(this);
		select3_mg.setOnClickListener(this);
		gointo1_rl.setOnClickListener(this);
		gointo2_rl.setOnClickListener(this);
		send.setOnClickListener(this);
		mytitle_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String tv = mytitle_et.getText().toString();
				// Typing after picking grid item 3 un-highlights the grid with -1; any edit, even
				// deleting all text, still drops the grid choice below.
				if (taskClassifySel != -1 && !TextUtils.isEmpty(tv)) {
					adapter.notifyDataSetChanged(-1);
				}
				taskClassifySel = -1;
				taskClassifytext = tv;
			}
		});
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter != null) {
					// setText("") re-enters afterTextChanged, which resets taskClassifySel to -1,
					// so the choice is set after it.
					if (!TextUtils.isEmpty(taskClassifytext)) {
						taskClassifytext = "";
						mytitle_et.setText("");
					}
					taskClassifySel = position; // 当前选择的位置
					adapter.notifyDataSetChanged(position);
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each checkbox flips its flag and shows xuanzhekuang_02 when checked, xuanzhekuang_01
		// when unchecked.
		if (v == select1_mg) {
			if (isselect1) {
				isselect1 = !isselect1;
				select1_mg.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.xuanzhekuang_01));
			} else {
				isselect1 = !isselect1;
				select1_mg.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.xuanzhekuang_02));
			}
		}
		if (v == select2_mg) {
			// Non-members can neither check nor uncheck the multi-person box.
			if (!PreferenceUtil.getBoolean("vip", false)) {
				toast("只有会员才能发布多人任务");
				return;
			}
			if (isselect2) {
				// Unchecking is refused while several people are designated, and checking is
				// refused while exactly one is, so the box always matches the size of select.
				if (select.size() > 1) {
					toast("已指定多人,请先取消指定");
					return;
				}
				isselect2 = !isselect2;
				select2_mg.setImageDrawable(context.getResources().getDrawable(
						R.drawable.xuanzhekuang_01));
			} else {
				if (select.size() == 1) {
					toast("已指定单人,请先取消指定");
					return;
				}
				isselect2 = !isselect2;
				select2_mg.setImageDrawable(context.getResources().getDrawable(
						R.drawable.xuanzhekuang_02));
			}

		}
		if (v == select3_mg) {
			if (isselect3) {
				isselect3 = !isselect3;
				// Unchecking designation throws away the chosen ids.
				select.clear();
				select3_mg.setImageDrawable(context.getResources().getDrawable(
						R.drawable.xuanzhekuang_01));
			} else {
				isselect3 = !isselect3;
				select3_mg.setImageDrawable(context.getResources().getDrawable(
						R.drawable.xuanzhekuang_02));
			}

		}
		if (v == gointo1_rl) {
			// Both rows do nothing unless their checkbox is set.
			if (isselect1) {
				Intent intent = new Intent(context, Addressmanager.class);
				intent.putExtra("title", "发布位置");
				intent.putExtra("type", 2);
				if (locationlng != 0 && locationlat != 0) {
					intent.putExtra("lat", locationlat);
					intent.putExtra("lng", locationlng);
				}
				startActivityForResult(intent, 100);
			}

		}
		if (v == gointo2_rl) {
			if (isselect3) {
				Intent intent = new Intent(context, TXRecordAct.class);
				intent.putExtra("id", select);
				startActivityForResult(intent, 100);
			}
		}
		if (v == send) {
			Intent intent = new Intent(context, SendDetailAct.class);

			// Checks run in order (location, category, designated people); the first failure shows
			// a toast and returns without starting the next screen.
			if (isselect1) {
				if (TextUtils.isEmpty(location)) {
					toast("请选择发布位置");
					return;
				}
				intent.putExtra("location", location);
				intent.putExtra("lng", locationlng);
				intent.putExtra("lat", locationlat);
			}
			if (isselect2) {
				intent.putExtra("ismul", true);
			}
			if (taskClassifySel == -1 && TextUtils.isEmpty(taskClassifytext)) {
				toast("请选择发布类型");
				return;
			} else {
				// A grid choice wins over typed text, and only a grid choice also sends
				// classifyid.
				if (taskClassifySel != -1) {
					intent.putExtra("classify", list.get(taskClassifySel)
							.getName());
					intent.putExtra("classifyid", list.get(taskClassifySel)
							.getId());
				} else {
					intent.putExtra("classify", taskClassifytext);
				}

			}
			if (isselect3) {
				if (select.isEmpty()) {
					toast("请选择要制定的人");
					return;
				}
				intent.putStringArrayListExtra("id", select);
			}
			if (!TextUtils.isEmpty(shopid)) {
				intent.putExtra("shopid", shopid);
			}
			if (price > 0) {
				intent.putExtra("price", price);
			}
			intent.putExtra("type", type);
			// All three starts share request code 100, so onActivityResult tells the answers apart
			// only by resultCode.
			startActivityForResult(intent, 100);
		}

	}

	private void getData() {
		String url = UrlUtils.getTaslClassify(context);
		RestClient.get(url, context, new ResponseListener(context, pb) {
			@SuppressWarnings("static-access")
			@Override
			public void success(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// If "body" is missing or malformed, the exception is printed and list and
					// adapter keep their old values, null on first load.
					list = JSON.parseArray(response.getString("body"),
							TaskClassifyBean.class);

					adapter = new TaskClassifyAdapter(context, list);
					gridview.setAdapter(adapter);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 2000 brings a location, 200 a list of person ids, and 300 ends the flow.
		if (resultCode == 2000) {
			location = data.getStringExtra("location");
			locationlng = data.getDoubleExtra("lng", 0);
			locationlat = data.getDoubleExtra("lat", 0);
			location_tv.setText("发布位置：" + location);
		} else if (resultCode == 200) {
			select.clear();
			select.addAll(data.getStringArrayListExtra("id"));
			// Keeps the multi-person box in step with the returned count: three ids check it, one
			// id unchecks it, and zero ids leave it unchanged.
			if (select.size() > 1) {
				isselect2 = true;
				select2_mg.setImageDrawable(context.getResources().getDrawable(
						R.drawable.xuanzhekuang_02));
			} else if (select.size() == 1) {
				isselect2 = false;
				select2_mg.setImageDrawable(context.getResources().getDrawable(
						R.drawable.xuanzhekuang_01));
			}
		} else if (resultCode == 300) {
			// Posts an EventFilter with code 2900 on the default bus before closing this screen.
			EventFilter filter  = new EventFilter(2900);
			EventBus.getDefault().post(filter);
			finish();
		}
	}
}
