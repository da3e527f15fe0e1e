/*
 * Sends one GET for a page of albums and reports the outcome to the listener: on success the
 * requested page number with the parsed list, on failure only onError. The TypeToken gives the
 * handler the generic List<Album> type to parse into.
 */
package fm.wawa.music.activity;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Album;

import java.util.List;

import org.apache.http.Header;

/**
 * Asks the server for one page of albums (the list MagazineActivity shows) for MagazineFragment.
 */
final class MagazineLoadTask {
	final MagazineFragment fragment;
	private final Context context;
	private final MagazineLoadListener listener;

	MagazineLoadTask(MagazineFragment fragment, Context context, MagazineLoadListener listener) {
		this.fragment = fragment;
		this.context = context;
		this.listener = listener;
	}

	/**
	 * pageNo is final so the anonymous handler can report the page asked for, letting the listener
	 * tell page 1 from a later one.
	 */
	final void execute(final int pageNo, int pageSize) {
		RequestParams params = new RequestParams();
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		HttpUtils.get(context, HttpUtils.getAbsoluteUrl("CmsSite/a/cms/magazine/milist"), params,
				new HttpUtils.BaseHttpResponseHandler<List<Album>>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString, List<Album> albums) {
						listener.onLoaded(pageNo, albums);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse,
							List<Album> albums) {
						// The status code and body are dropped; the listener learns only that the
						// load failed.
						listener.onError();
					}
				}, new TypeToken<List<Album>>() {
				}.getType());
	}
}
