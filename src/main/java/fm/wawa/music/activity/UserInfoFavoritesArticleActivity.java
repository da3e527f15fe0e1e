/*
 * Lists the articles a user has favorited, fetched in one request each time the list is pulled to
 * refresh. onCreate sets the title from whether the username belongs to the logged-in user and
 * starts the refresh. loadFavorites builds the request parameters and the parse type from
 * FavoriteArticlesTypeToken, then hands the reply to FavoriteArticlesResponseHandler.
 */
package fm.wawa.music.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.adapter.ArticlesAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.util.Util;

import java.lang.reflect.Type;

public class UserInfoFavoritesArticleActivity extends BaseActivity {

	PullToRefreshListView favoritesList;
	TextView cacheTitleView;
	private CheckBox cachePlayCheckBox;

    ArticlesAdapter articlesAdapter;
    String username;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_favorites_fragment);
		username = getIntent().getStringExtra("username");
		if(Util.isLoginUser(this, username)) {
			setTitleText("我的收藏");
		} else {
			setTitleText("他的收藏");
		}

		WawaApplication.getInstance().getPlaybackController();
		
		favoritesList = (PullToRefreshListView) findViewById(R.id.favorites_list);
		// Only a pull from the top triggers a refresh; there is no pull-up paging.
		favoritesList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_article_empty, null);
		favoritesList.getRefreshableView().setEmptyView(emptyView);
		View listviewHeaderView = LayoutInflater.from(this).inflate(R.layout.public_listview_header, null);
		favoritesList.getRefreshableView().addHeaderView(listviewHeaderView);

		cacheTitleView = (TextView) findViewById(R.id.cacheTitle);
		cachePlayCheckBox = (CheckBox) findViewById(R.id.cachePlay);
		// INVISIBLE rather than GONE keeps the checkbox's space in the layout.
		cachePlayCheckBox.setVisibility(View.INVISIBLE);
		
		favoritesList.setOnRefreshListener(new FavoriteArticlesRefreshListener(this));
		favoritesList.setRefreshing();
	}

	void loadFavorites(String userId) {
		RequestParams params = new RequestParams();
		params.put("createBy.id", userId);
		params.put("isshare", 1);
		// Always the first page of 100, so at most 100 favorites are requested.
		params.put("pageNo", 1);
		params.put("pageSize", 100);
		params.put("sourcetype", 2);
		// Supplies the generic response type used to parse the reply.
		Type type = new FavoriteArticlesTypeToken(this).getType();
		FavoriteArticlesResponseHandler callback = new FavoriteArticlesResponseHandler(this);
		// The relative path is resolved into a full URL by getAbsoluteUrl.
		HttpUtils.get(WawaApplication.getInstance(), HttpUtils.getAbsoluteUrl("CmsSite/a/cms/favorites/mlist"), params, callback, type);
	}

}
