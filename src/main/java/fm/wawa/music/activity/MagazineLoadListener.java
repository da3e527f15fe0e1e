package fm.wawa.music.activity;

import fm.wawa.music.beam.Album;

import java.util.List;

/**
 * Told what a MagazineLoadTask brought back: the page asked for and its albums, or a failure.
 */
interface MagazineLoadListener {
	void onLoaded(int page, List<Album> albums);

	void onError();
}
