package fm.wawa.music.task;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.UserBeam;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Loads the users a user follows, as the server's friend list (CmsSite/a/sys/user/mfriendlist),
 * and hands them to the callback.
 */
public class FocusLoadTask {
	private final Context context;
	private final FocusLoadCallback callback;
	private final String userId;

	public FocusLoadTask(Context context, FocusLoadCallback callback, String userId) {
		this.context = context;
		this.callback = callback;
		this.userId = userId;
	}

	/**
	 * The list comes whole: callers pass no page.
	 */
	public void execute(Integer... page) {
		RequestParams params = new RequestParams();
		params.put("userdetail.id", userId);
		params.put("uuid", userId);
		HttpUtils.get(context, HttpUtils.getAbsoluteUrl("CmsSite/a/sys/user/mfriendlist"), params,
				new HttpUtils.BaseHttpResponseHandler<List<UserBeam>>() {
					@Override
					public void onSuccess(int status, Header[] headers, String body, List<UserBeam> users) {
						callback.onResult(users == null ? new ArrayList<UserBeam>() : users);
					}

					@Override
					public void onFailure(int status, Header[] headers, Throwable error, String body,
							List<UserBeam> users) {
						callback.onError(error);
					}
				}, new TypeToken<List<UserBeam>>() {
				}.getType());
	}
}
