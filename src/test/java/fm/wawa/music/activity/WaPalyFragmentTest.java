/*
 * Checks WaPalyFragment in a bare host against the AppStart test server. The fragment loads three
 * items and titles itself from the first, its tab buttons select pager pages, a timed poll moves
 * the pager off page 0 and retitles, and destroying the activity stops that poll. The
 * ActivityController is kept so the test can destroy the host at the end; the fragment's tick
 * counter is read before and after a pause to show that no polling goes on.
 */
package fm.wawa.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import fm.wawa.music.R;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WaPalyFragmentTest {

	@BeforeClass
	public static void startServer() throws IOException {
		AppStart.startServer();
	}

	@AfterClass
	public static void stopServer() {
		AppStart.stopServer();
	}

	public static class Host extends FragmentActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WaPalyFragment()).commit();
		}
	}

	/** The items load and the title names the first; the tabs turn the pages; the poll moves on to the next item, and stops with the screen. */
	@Test
	public void loadsTabsAndPolls() throws Exception {
		ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
		Host host = controller.get();
		// Found by class among the host's fragments.
		final WaPalyFragment fragment = AppStart.fragment(host, WaPalyFragment.class);
		// Loading is asynchronous; the title turns non-empty once the items have arrived.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return fragment.titleView.length() > 0;
			}
		}));
		assertEquals(3, fragment.items.length);
		assertEquals("一张唱片的诞生", fragment.titleView.getText().toString());
		// Each tab button selects one pager index: the list tab 1, tab3 3, and the play tab 0.
		host.findViewById(R.id.player_tab_list).performClick();
		assertEquals(1, fragment.pager.getCurrentItem());
		host.findViewById(R.id.tab3).performClick();
		assertEquals(3, fragment.pager.getCurrentItem());
		host.findViewById(R.id.player_tab_play).performClick();
		assertEquals(0, fragment.pager.getCurrentItem());
		// Starting from page 0, only the poll can move the pager, so a change here proves it ran.
		assertTrue(AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return fragment.pager.getCurrentItem() != 0;
			}
		}));
		// The title follows whichever item the poll moved to.
		assertEquals(fragment.items[fragment.pager.getCurrentItem()].getTitle(), fragment.titleView.getText().toString());
		controller.destroy();
		// closed, it polls no more
		int tick = fragment.tick;
		// The pause is real time, so any timer still running after destroy would change tick while
		// it lasts.
		Thread.sleep(4500);
		assertEquals(tick, fragment.tick);
	}
}
