/*
 * Lets the user choose a task category, an order and an isMul value, then sends them back to
 * BountyAct. processLogic seeds the choices from the intent extras classify, isMul and order,
 * paints the chosen options, wires the listeners and starts loading the categories. onClick
 * records each tap, and a tap on sure posts an EventFilter of type 2800 and closes. Categories
 * arrive asynchronously, so the grid stays empty and ignores taps until getData succeeds.
 */
package com.eltalin.act.round;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.eltalin.act.base.BaseAct;
import com.eltalin.adapter.RoundTaskClassifyAdapter;
import com.eltalin.bean.EventFilter;
import com.eltalin.bean.TaskClassifyBean;
import com.eltalin.net.ResponseListener;
import com.eltalin.net.RestClient;
import com.eltalin.util.UrlUtils;
import com.eltalin.view.MyGridview;
import com.eltalin.view.MyLinearLayout;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BountySelectionsAct extends BaseAct
{

	@Bind(R.id.bounty_new)
	TextView bounty_new;

	@Bind(R.id.bounty_hight)
	TextView bounty_hight;

	@Bind(R.id.bounty_sign)
	TextView bounty_sign;

	@Bind(R.id.bounty_close)
	TextView bounty_close;

	@Bind(R.id.sure)
	TextView sure;

	@Bind(R.id.mygridview)
	MyGridview gridview;

	private RoundTaskClassifyAdapter adapter;

	/**
	 * Set only by getData's success, so it is null until then; after a load, index 0 is the added
	 * 全部 entry.
	 */
	private List<TaskClassifyBean> list;

	private Context context;

	private MyLinearLayout pb;

	/**
	 * Kept at 0, 1 or 2, the values BountyAct maps to the multiple parameter; processLogic turns
	 * any other incoming value into 0.
	 */
	private int isMul = 0;

	private String classifyId = "";

	private String orderBy;

	@Bind(R.id.bounty_all)
	TextView bounty_all;

	@Bind(R.id.bounty_mul)
	TextView bounty_mul;

	@Override
	protected BaseAct getAct()
	{
		return this;
	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState)
	{
		setContentView(R.layout.bountyselects_act);
		context = this;
		ButterKnife.bind(this);
		// pb is found by hand rather than through the binder and is passed to ResponseListener in
		// getData.
		pb = (MyLinearLayout) findViewById(R.id.pb);

	}

	@Override
	protected TopView getTopViews()
	{
		return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle);
	}

	@Override
	protected void processLogic()
	{
		classifyId = getIntent().getStringExtra("classify");
		isMul = getIntent().getIntExtra("isMul", 0);
		orderBy = getIntent().getStringExtra("order");
		// The darker 0xFFA3A3A3 marks the current choice in each group; onClick paints the other
		// options 0xFFE3E3E3.
		if (1 == isMul)
		{
			bounty_sign.setBackgroundColor(0xFFA3A3A3);
		} else if (2 == isMul)
		{
			bounty_mul.setBackgroundColor(0xFFA3A3A3);
		} else
		{
			isMul = 0;
			bounty_all.setBackgroundColor(0xFFA3A3A3);
		}
		// Any order other than newest or highest, including a missing extra, falls back to
		// closest.
		if ("newest".equals(orderBy))
		{
			bounty_new.setBackgroundColor(0xFFA3A3A3);
		} else if ("highest".equals(orderBy))
		{
			bounty_hight.setBackgroundColor(0xFFA3A3A3);
		} else
		{
			orderBy = "closest";
			bounty_close.setBackgroundColor(0xFFA3A3A3);
		}
		setTopTitle("筛选");
		setlistener();
		getData();
	}

	private void setlistener()
	{
		sure.setOnClickListener(this);
		bounty_close.setOnClickListener(this);
		bounty_hight.setOnClickListener(this);
		bounty_new.setOnClickListener(this);
		bounty_all.setOnClickListener(this);
		bounty_mul.setOnClickListener(this);
		bounty_sign.setOnClickListener(this);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Taps before the categories load are ignored; position indexes list, which the
				// adapter was built from.
				if (adapter != null)
				{
					classifyId =list.get(position).getId();
					adapter.notifyDataSetChanged(classifyId);
				}

			}
		});
	}
	
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		// Posts the current choices and closes; BountyAct resets to page 1 and reloads on this
		// event type.
		if (v == sure)
		{
			EventFilter filter = new EventFilter(2800, classifyId, orderBy,
					isMul);
			EventBus.getDefault().post(filter);
			finish();
		}

		// Each group keeps exactly one chosen option: the tapped one is darkened, its two siblings
		// are lightened, and the matching field is updated for the next tap on sure.
		switch (v.getId())
		{
		case R.id.bounty_all:
			isMul = 0;
			bounty_all.setBackgroundColor(0xFFA3A3A3);
			bounty_sign.setBackgroundColor(0xFFE3E3E3);
			bounty_mul.setBackgroundColor(0xFFE3E3E3);
			break;
		case R.id.bounty_sign:
			isMul = 1;
			bounty_sign.setBackgroundColor(0xFFA3A3A3);
			bounty_all.setBackgroundColor(0xFFE3E3E3);
			bounty_mul.setBackgroundColor(0xFFE3E3E3);

			break;
		case R.id.bounty_mul:
			isMul = 2;
			bounty_mul.setBackgroundColor(0xFFA3A3A3);
			bounty_all.setBackgroundColor(0xFFE3E3E3);
			bounty_sign.setBackgroundColor(0xFFE3E3E3);
			break;
		case R.id.bounty_close:
			orderBy = "closest";
			bounty_close.setBackgroundColor(0xFFA3A3A3);
			bounty_new.setBackgroundColor(0xFFE3E3E3);
			bounty_hight.setBackgroundColor(0xFFE3E3E3);
			break;
		case R.id.bounty_new:
			orderBy = "newest";
			bounty_new.setBackgroundColor(0xFFA3A3A3);
			bounty_close.setBackgroundColor(0xFFE3E3E3);
			bounty_hight.setBackgroundColor(0xFFE3E3E3);
			break;
		case R.id.bounty_hight:
			orderBy  = "highest";
			bounty_hight.setBackgroundColor(0xFFA3A3A3);
			bounty_new.setBackgroundColor(0xFFE3E3E3);
			bounty_close.setBackgroundColor(0xFFE3E3E3);
			break;
		}
	}

	private void getData()
	{
		RestClient.get(UrlUtils.getTaslClassify(context), context, new ResponseListener(context, pb)
		{
			@Override
			public void success(int statusCode, Header[] headers, JSONObject result)
			{
				try
				{
					// The server's categories replace list, then an entry named 全部 with an empty
					// id is put first, so choosing it sets classifyId to an empty id.
					list = JSON.parseArray(result.getString("body"), TaskClassifyBean.class);
					TaskClassifyBean bean = new TaskClassifyBean();
					bean.setId("");
					bean.setName("全部");
					list.add(0, bean);
					adapter = new RoundTaskClassifyAdapter(context, list,classifyId);
					gridview.setAdapter(adapter);
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
	}

}
