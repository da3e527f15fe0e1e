/*
 * Handles the article request's reply for FMFragment. Failure and success both end the
 * pull-to-refresh, and a non-empty result shows its first article as the musician entry.
 */
package fm.wawa.music.activity;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Article;

import java.util.List;

import org.apache.http.Header;

final class ArticleResponseHandler extends HttpUtils.BaseHttpResponseHandler
{
	final FMFragment fragment;//外部类
	
	ArticleResponseHandler(FMFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable error, String responseBody, Object obj)
	{
		fragment.scrollerView.onRefreshComplete();
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onSuccess(int statusCode, Header[] headers, String responseBody, Object obj)
	{
		 // An empty list leaves the musician entry unchanged; only element 0 is ever used.
		 List<Article> result = (List<Article>) obj;
		 fragment.scrollerView.onRefreshComplete();
		 
		 if(result.size()>0)
		 {
			 FMFragment.showMusician(fragment, result.get(0));
		 } 
	}

}
