/*
 * Handles the album request's reply for FMFragment. Failure and success both end the
 * pull-to-refresh, and success shows only the first album of the list.
 */
package fm.wawa.music.activity;

import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Album;

import java.util.List;

import org.apache.http.Header;

final class AlbumResponseHandler extends HttpUtils.BaseHttpResponseHandler
{
	final FMFragment fragment;//外部类
	
	AlbumResponseHandler(FMFragment fragment)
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
     // obj arrives already parsed as a list of albums; an empty list shows nothing.
     List<Album> result = (List<Album>) obj;
     fragment.scrollerView.onRefreshComplete();
     if(result.size()>0)
     {
    	 FMFragment.showAlbum(fragment, result.get(0));
     }
   }

}
