/*
 * Checks that UserInfoDescFragment fills its rows and its label grid from the user its host
 * activity provides. The nested Host adds the fragment in onCreate and implements
 * UserInfoProvider; its getUserInfo parses a fixed JSON user with Gson. The test builds the host
 * through Robolectric's full lifecycle, so the fragment is attached and laid out before its views
 * are read.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import fm.wawa.music.R;
import fm.wawa.music.beam.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoDescFragmentTest {

	/**
	 * Serves as both the fragment's container and the UserInfoProvider the fragment is tested
	 * against.
	 */
	public static class Host extends FragmentActivity implements UserInfoProvider {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new UserInfoDescFragment()).commit();
		}

		/**
		 * Parses anew on every call, so each call yields a new UserInfo; the two dicts entries are
		 * the labels the grid is expected to show.
		 */
		public UserInfo getUserInfo() {
			return new Gson().fromJson("{\"age\":\"25\",\"constellation\":\"天秤座\",\"emotion\":\"单身\","
					+ "\"dicts\":[{\"dictid\":\"1\",\"sign\":\"摇滚\"},{\"dictid\":\"2\",\"sign\":\"民谣\"}]}",
					UserInfo.class);
		}
	}

	/** The host's user: age, constellation and emotion rows, and the labels shown checked and locked. */
	@Test
	public void showsRowsAndLockedLabels() {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		ListView rows = (ListView) host.findViewById(R.id.lv_list);
		assertEquals(4, rows.getAdapter().getCount());
		// Row 1 is the constellation row, so its label2 carries the parsed value.
		TextView value = (TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.label2);
		assertEquals("天秤座", value.getText().toString());
		GridView labels = (GridView) host.findViewById(R.id.UserLabels);
		// Grid position 1 is the second dicts entry, the one whose sign is 民谣.
		CheckBox label = (CheckBox) labels.getAdapter().getView(1, null, labels).findViewById(R.id.checkbox);
		assertEquals("民谣", label.getText().toString());
		// A label the user already holds is shown checked and cannot be toggled.
		assertTrue(label.isChecked() && !label.isEnabled());
	}
}
