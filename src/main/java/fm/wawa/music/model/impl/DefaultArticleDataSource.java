package fm.wawa.music.model.impl;

import fm.wawa.music.model.ArticleDataSource;

/**
 * The articles of the app's server, which LoadTask loads.
 */
public class DefaultArticleDataSource implements ArticleDataSource {
}
