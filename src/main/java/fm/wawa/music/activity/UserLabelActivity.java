/*
 * Lets the user choose profile labels. It takes the current selection from the "data" extra,
 * requests all labels through LabelsCallback, and returns the selection under the same key with
 * RESULT_OK when onBack finishes the activity.
 */
package fm.wawa.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.UserLabel;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.widget.MyGridLayout;

import java.util.ArrayList;

public class UserLabelActivity extends BaseActivity {



	MyGridLayout labelGrid;
	UserLabel[] labelArray;
	ArrayList<UserLabel> selectedLabels;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userlabel);
		
		selectedLabels=(ArrayList<UserLabel>) getIntent().getSerializableExtra("data");
		// A missing extra becomes an empty list, so later selection changes and onBack always have
		// a list to use.
		if (selectedLabels==null) {
			selectedLabels=new ArrayList<UserLabel>();
		}
		
		setTitleText("个人标签");

		HttpUtils.getUserLabels(new LabelsCallback(this));
		for (UserLabel label : selectedLabels) {
			LogUtis.log("mmm:"+label.getDictid());
		}
	}

	// 初始化标签网格
	static void initLabelGrid(UserLabelActivity activity) {
		// Needs the layout set in onCreate; the adapter and the click listener both receive the
		// activity.
		activity.labelGrid = (MyGridLayout) activity.findViewById(R.id.gridViews);
		activity.labelGrid.setGridAdapter(new LabelGridAdapter(activity));
		activity.labelGrid.setOnItemClickListener(new LabelSelectionListener(activity));
	}

	@Override
	public void onBack(View view){
		Intent data=new Intent();
		data.putExtra("data", selectedLabels);
		setResult(RESULT_OK, data);
		finish();
	}
}
