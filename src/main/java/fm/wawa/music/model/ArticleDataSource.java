package fm.wawa.music.model;

/**
 * Where ArticleFragment's articles come from. The fragment only holds one: LoadTask loads them.
 */
public interface ArticleDataSource {
}
