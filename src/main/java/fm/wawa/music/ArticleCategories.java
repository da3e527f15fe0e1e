/*
 * Builds, when the class is first loaded, a static map from category id to ArticleCategory for
 * four fixed ids (28, 29, 30 and 650), and reads the UMENG_CHANNEL metadata value. All four
 * entries share the same list URL prefix and the same two talent page URLs. Each content URL is
 * built from the category id, except id 28, which reuses the page for 29.
 */
package fm.wawa.music;

import android.util.SparseArray;

import fm.wawa.music.beam.ArticleCategory;
import fm.wawa.music.util.Util;

public final class ArticleCategories {
	public final static SparseArray<ArticleCategory> categories = new SparseArray<ArticleCategory>();
	public static String umengChannel;

	static {
		// Runs during class initialization and goes through WawaApplication.getInstance();
		// WawaApplication.onCreate first uses this class only after assigning its instance, so
		// there it gets the running application.
		umengChannel = Util.getMetaData(WawaApplication.getInstance(),"UMENG_CHANNEL");
		int cid = 28;
		String cname = "最新";
		// One list URL prefix is reused by every category put below.
		String urlPrefix = "http://radio.example/apps/list.html?";
		// this category shares the content page of category 29
		categories.put(cid, new ArticleCategory(cid, cname, urlPrefix, "http://radio.example/apps/content_29.html?",
				"http://radio.example/apps/talent_detail.html?", "http://radio.example/apps/talent_list.html?"));
		cid = 29;
		cname = "艺文";
		categories.put(cid, new ArticleCategory(cid, cname, urlPrefix, "http://radio.example/apps/content_" + cid
				+ ".html?", "http://radio.example/apps/talent_detail.html?", "http://radio.example/apps/talent_list.html?"));
		cid = 30;
		cname = "应用";
		categories.put(cid, new ArticleCategory(cid, cname, urlPrefix, "http://radio.example/apps/content_" + cid
				+ ".html?", "http://radio.example/apps/talent_detail.html?", "http://radio.example/apps/talent_list.html?"));
		cid = 650;
		cname = "有品";
		categories.put(cid, new ArticleCategory(cid, cname, urlPrefix, "http://radio.example/apps/content_" + cid
				+ ".html?", "http://radio.example/apps/talent_detail.html?", "http://radio.example/apps/talent_list.html?"));
	}

}
