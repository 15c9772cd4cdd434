/*
 * Fragment that shows the fixed drawable test_3 in image_fmt's image view; a tap opens ImageAct
 * with that drawable's resource id, so the same picture is shown there.
 */
package com.eltalin.act.round;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zswk.miaoxin.R;

public class ImageFmt3 extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image_fmt, container, false);

		ImageView iv = (ImageView) view.findViewById(R.id.image_fmt_iv);
		iv.setImageResource(R.drawable.test_3);
		// The tag keeps the resource id on the view itself so the click handler can read it back
		// without a field.
		iv.setTag(R.drawable.test_3);
		iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Integer resid = (Integer) v.getTag();
				Intent intent=new Intent(getActivity(), ImageAct.class);
				intent.putExtra("resid", resid);
				startActivity(intent);
			}
		});
		return view;
	}
}
