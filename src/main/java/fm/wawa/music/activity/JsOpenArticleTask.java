package fm.wawa.music.activity;

import fm.wawa.music.ArticleCategories;
import fm.wawa.music.beam.ArticleCategory;

/**
 * Opens an article from a JavaScript bridge request.
 */
final class JsOpenArticleTask implements Runnable {
    final WaPlayFragments.JavaScriptInterface jsInterface;
    private final String categoryId;
    private final String title;

    JsOpenArticleTask(WaPlayFragments.JavaScriptInterface jsInterface, String categoryId, String title) {
        this.jsInterface = jsInterface;
        this.categoryId = categoryId;
        this.title = title;
    }

    @Override
    public final void run() {
        // categoryId must be a decimal integer; "12" looks up 12, while non-numeric text throws
        // NumberFormatException.
        ArticleCategory category = ArticleCategories.categories.get(Integer.parseInt(categoryId));
        // The title bar name comes from the interface's own category, not from the one looked up
        // above.
        ArticleShowActivity.start(jsInterface.fragment.getActivity(), jsInterface.category.getName(), title, category);
    }
}
