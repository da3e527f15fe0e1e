package fm.wawa.music.activity;

/**
 * Opens a further detail screen using the given content and the owning activity's category and its
 * drcontent.
 */
final class DarenDetailRunnable implements Runnable
{
	final DarenDetailActivity.JavaScriptInterface owner;//外部类
	private final String content;
	
	DarenDetailRunnable(DarenDetailActivity.JavaScriptInterface jsi,String content)
	{
		owner=jsi;
		this.content=content;
	}
   @Override
   public final void run()
   {
	   DarenDetailActivity.start(owner.activity, "达人详情", content, owner.activity.category.getDrcontent(),owner.activity.category);

   }
}
