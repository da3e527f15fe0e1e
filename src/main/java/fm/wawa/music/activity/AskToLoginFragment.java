package fm.wawa.music.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fm.wawa.music.R;

/**
 * WaHaoActivity's third page for a visitor: asks to log in, and its button logs out and opens login.
 */
public class AskToLoginFragment extends BaseFragment {

	static AskToLoginFragment newInstance(Bundle args) {
		AskToLoginFragment fragment = new AskToLoginFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_circle_empty, null);
		((TextView) view.findViewById(R.id.noContentShowTV)).setText("登陆账号后，查看你收藏的音乐");
		view.findViewById(R.id.noContentShow).setOnClickListener(new AskToLoginLogoutListener(this));
		return view;
	}
}
