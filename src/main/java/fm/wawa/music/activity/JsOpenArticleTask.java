/*
 * Opens an article from WaPlay page script. The script's category id selects an entry from the
 * global ArticleCategories.categories, and the article opens under the interface's own category
 * name.
 */
package fm.wawa.music.activity;

import fm.wawa.music.ArticleCategories;
import fm.wawa.music.beam.ArticleCategory;

final class JsOpenArticleTask implements Runnable {
    final WaPlayFragments.JavaScriptInterface jsInterface;
    private final String categoryId;
    private final String id;

    JsOpenArticleTask(WaPlayFragments.JavaScriptInterface jsInterface, String categoryId, String id) {
        this.jsInterface = jsInterface;
        this.categoryId = categoryId;
        this.id = id;
    }

    @Override
    public final void run() {
        // categoryId is parsed with Integer.parseInt before lookup, so a non-numeric id such as
        // "abc" throws NumberFormatException.
        ArticleCategory category = ArticleCategories.categories.get(Integer.parseInt(categoryId));
        ArticleShowActivity.start(jsInterface.fragment.getActivity(), jsInterface.category.getName(), id, category);
    }
}
