package fm.wawa.music.activity;

/**
 * Opens the article screen with an empty title, the given id and the owning activity's
 * category.
 */
final class DarenArticleRunnable implements Runnable
{
	final DarenDetailActivity.JavaScriptInterface owner;//外部类
	private final String id;
	
	DarenArticleRunnable(DarenDetailActivity.JavaScriptInterface jsi,String id)
	{
		owner=jsi;
		this.id=id;
	}
    @Override
    public final void run()
    {
       ArticleShowActivity.start(owner.activity, "", id,owner.activity.category);
    }
}
