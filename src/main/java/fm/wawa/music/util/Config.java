package fm.wawa.music.util;

import fm.wawa.music.R;

import java.util.Arrays;
import java.util.List;

/**
 * The faces of the reply and comment panels.
 */
public final class Config {

	/** One page of the face panel: 23 faces, in the order the grid shows them. */
	private static final List<Integer> BIAO_QING = Arrays.asList(
			R.drawable.f000, R.drawable.f001, R.drawable.f002, R.drawable.f003, R.drawable.f004, R.drawable.f005,
			R.drawable.f006, R.drawable.f007, R.drawable.f008, R.drawable.f009, R.drawable.f010, R.drawable.f011,
			R.drawable.f012, R.drawable.f013, R.drawable.f014, R.drawable.f015, R.drawable.f016, R.drawable.f017,
			R.drawable.f018, R.drawable.f019, R.drawable.f020, R.drawable.f021, R.drawable.f022);

	private Config() {
	}

	/** Drawable ids of the faces; a face at grid position p on page n is element n * 23 + p. */
	public static List<Integer> get_biao_qing() {
		return BIAO_QING;
	}
}
