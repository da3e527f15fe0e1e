package fm.wawa.music.activity;

/**
 * Opens the article screen with an empty title, the given content and the owning activity's
 * category.
 */
final class DarenArticleRunnable implements Runnable
{
	final DarenDetailActivity.JavaScriptInterface owner;//外部类
	private final String content;
	
	DarenArticleRunnable(DarenDetailActivity.JavaScriptInterface jsi,String content)
	{
		owner=jsi;
		this.content=content;
	}
    @Override
    public final void run()
    {
       ArticleShowActivity.start(owner.activity, "", content,owner.activity.category);
    }
}
