/*
 * Keeps link navigation inside the about screen's WebView. Page start and finish handling is left
 * to the default WebViewClient behaviour.
 */
package fm.wawa.music.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AboutWebViewClient extends WebViewClient
{
	final AboutActivity activity;//外部
	
	AboutWebViewClient(AboutActivity activity)
	{
		this.activity=activity;
	}
    /**
     * Returning true tells the WebView this load was handled here, after it has been restarted in
     * the same view with loadUrl.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {       
        // 调用这个方法，所有的超链接会重新定位到原来的WebView对象的处理，不会重启动浏览器应用程序     
        view.loadUrl(url); 
        return true;           
        } 
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {  
    	  
        // 当加载的页面或重置 调用  
        super.onPageStarted(view, url, favicon);  
  
      }  

       @Override
       public final void onPageFinished(WebView view, String url) {  
        // 当页面加载完毕 调用  
        super.onPageFinished(view, url);  
  
      }  
}
