/*
 * Filter screen for the nearby list. It starts from the sex and order passed in the intent and
 * lets the user pick one sex option and one sort option, marking the picked option with a
 * different background. When the top-right confirm is tapped, it posts a type-2100 EventFilter
 * with both values and finishes. RoundAct receives this event on its EventBus subscription, so no
 * activity result is set.
 */
package com.eltalin.act.round;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eltalin.act.base.BaseAct;
import com.eltalin.bean.EventFilter;
import com.eltalin.view.TopView;
import com.zswk.miaoxin.R;

import de.greenrobot.event.EventBus;

public class RoundSelectionAct extends BaseAct {

    private String sex;
    @Bind(R.id.order_star)
    TextView order_star;
    @Bind(R.id.order_nealy)
    TextView order_nealy;

    @Bind(R.id.sex_all)
    TextView sex_all;
    @Bind(R.id.sex_nan)
    TextView sex_nan;
    @Bind(R.id.sex_nv)
    TextView sex_nv;
    private String order;

    @Override
    protected BaseAct getAct() {
        return this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.round_selection_act);
        ButterKnife.bind(this);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(mRlTopLeft, mIvTopLeft, mTvTopTitle, mRlTopRight, mTvTopRight);
    }

    @Override
    protected void processLogic() {
        setTopTitle("筛选");

        mTvTopRight.setText("确定");

        sex = getIntent().getStringExtra("sex");
        order = getIntent().getStringExtra("order");
        // A missing or empty sex becomes "" and marks "all"; any value other than "男" marks the
        // "女" option.
        if (TextUtils.isEmpty(sex)) {
            sex = "";
            sex_all.setBackgroundColor(0xffA3A3A3);
        } else if ("男".equals(sex)) {
            sex_nan.setBackgroundColor(0xffA3A3A3);
        } else {
            sex_nv.setBackgroundColor(0xffA3A3A3);
        }

        // Any value except "highest" marks the nearest option, including the default "closest".
        if ("highest".equals(order)) {
            order_star.setBackgroundColor(0xffA3A3A3);
        } else {
            order_nealy.setBackgroundColor(0xffA3A3A3);
        }

        // The activity itself handles the clicks, so onClick covers these five views as well as
        // the top bar.
        sex_nan.setOnClickListener(this);
        sex_nv.setOnClickListener(this);
        sex_all.setOnClickListener(this);
        order_nealy.setOnClickListener(this);
        order_star.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mRlTopRight) {
            EventBus.getDefault().post(new EventFilter(2100, sex, order));
            finish();
        }
        // Each option sets its value and gives the picked view the selected colour and its
        // siblings the unselected one, so exactly one option per group stays marked.
        switch (v.getId()) {
            case R.id.sex_all:
                sex = "";
                sex_all.setBackgroundColor(0xffA3A3A3);
                sex_nan.setBackgroundColor(0xffE3E3E3);
                sex_nv.setBackgroundColor(0xffE3E3E3);
                break;
            case R.id.sex_nan:
                sex = "男";
                sex_nan.setBackgroundColor(0xffA3A3A3);
                sex_all.setBackgroundColor(0xffE3E3E3);
                sex_nv.setBackgroundColor(0xffE3E3E3);
                break;
            case R.id.sex_nv:
                sex = "女";
                sex_nv.setBackgroundColor(0xffA3A3A3);
                sex_nan.setBackgroundColor(0xffE3E3E3);
                sex_all.setBackgroundColor(0xffE3E3E3);
                break;
            case R.id.order_star:
                order = "highest";
                order_star.setBackgroundColor(0xffA3A3A3);
                order_nealy.setBackgroundColor(0xffE3E3E3);
                break;
            case R.id.order_nealy:
                order = "closest";
                order_nealy.setBackgroundColor(0xffA3A3A3);
                order_star.setBackgroundColor(0xffE3E3E3);
                break;
        }

    }
}
