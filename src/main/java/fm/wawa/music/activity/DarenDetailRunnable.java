package fm.wawa.music.activity;

/**
 * Opens a further detail screen using the given id and the owning activity's category and its
 * drcontent.
 */
final class DarenDetailRunnable implements Runnable
{
	final DarenDetailActivity.JavaScriptInterface owner;//外部类
	private final String id;
	
	DarenDetailRunnable(DarenDetailActivity.JavaScriptInterface jsi,String id)
	{
		owner=jsi;
		this.id=id;
	}
   @Override
   public final void run()
   {
	   DarenDetailActivity.start(owner.activity, "达人详情", id, owner.activity.category.getDrcontent(),owner.activity.category);

   }
}
