/*
 * Shows a user's age, constellation and emotional status as key/value rows, with a grid of labels
 * in the list footer. onAttach takes the UserInfo from the host activity, which must implement
 * UserInfoProvider, and runs before onCreateView builds the rows from it.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.adapter.UesrLabelAdapter;
import fm.wawa.music.beam.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoDescFragment extends Fragment {

	private ListView infoListView;
	private SimpleAdapter infoAdapter;
	private GridView labelGrid;
	
	private UserInfo userInfo;
	/**
	 * Three slots filled index by index to match the titles array in onCreateView.
	 */
	String[] infoValues = {"", "", ""};
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_userinfo_desc , null);
		
		infoListView = (ListView) v.findViewById(R.id.lv_list);
		
		View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_footer_useredit, null);
		((TextView) footerView.findViewById(R.id.tvLabel)).setText("标签");
		labelGrid = (GridView) footerView.findViewById(R.id.UserLabels);
		
		// The footer is added before setAdapter, as older ListView versions require.
		infoListView.addFooterView(footerView);
		
		// 加载用户信息
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Map<String, String> m;
		String[] titles = { "年龄", "星座", "情感状态"};
		
 		infoValues[0] = userInfo.getAge();
 		infoValues[1] = userInfo.getConstellation();
 		infoValues[2] = userInfo.getEmotion();
 		

		for (int i = 0; i < infoValues.length; i++) {
			m = new HashMap<String, String>();
			m.put("key", titles[i]);
			m.put("value", infoValues[i]);
			list.add(m);
		}
		
		// The "key" and "value" entries of each map fill label1 and label2 of each row.
		infoAdapter = new SimpleAdapter(getActivity(), list,
				R.layout.list_simple_item2, new String[] { "key", "value" }, new int[] { R.id.label1,
						R.id.label2 });
		
		infoListView.setAdapter(infoAdapter);
		
		// 加载用户标签
		UesrLabelAdapter labelAdapter = new UesrLabelAdapter(getActivity(), userInfo.getLabels(), null, false);
		labelGrid.setAdapter(labelAdapter);
		
		return v;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Throws ClassCastException if the host activity does not implement UserInfoProvider.
		userInfo = ((UserInfoProvider) activity).getUserInfo();
	}

	public void onDetach() {
		super.onDetach();
	}

}
