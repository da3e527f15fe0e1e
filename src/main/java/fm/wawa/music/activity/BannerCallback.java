/*
 * Fills FMFragment's banner pager from the fetched article list and starts its timed scrolling.
 * The refresh indicator is ended on success and on error.
 */
package fm.wawa.music.activity;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.Article;

import java.util.List;

final class BannerCallback implements ICallBack
{
	final FMFragment fragment;//外部类
	
	BannerCallback(FMFragment fragment)
	{
		this.fragment=fragment;
	}
	  
    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(Object obj)
    {
          List<Article> result = (List<Article>) obj;
          fragment.scrollerView.onRefreshComplete();
          // A null or empty list sets nothing up, which also keeps BannerPageListener from taking
          // a modulo of zero.
          if(result!=null&&result.size()>0)
          {
        	  FMFragment.BannerAdapter bannerAdapter = fragment.new BannerAdapter(result);
        	  fragment.viewPager.setAdapter(bannerAdapter);
        	  fragment.viewPager.setOnPageChangeListener(new BannerPageListener(this,result));
        	  // Queues message 1 on scrollHandler three seconds from now.
        	  fragment.scrollHandler.sendEmptyMessageDelayed(1, 3000);
          }
    }
  
    @Override
    public final void onError(Throwable throwable)
    {
    	  fragment.scrollerView.onRefreshComplete();
      
    }

}
