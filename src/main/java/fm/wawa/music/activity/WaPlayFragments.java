package fm.wawa.music.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import fm.wawa.music.ArticleCategories;
import fm.wawa.music.R;
import fm.wawa.music.beam.ArticleCategory;
import fm.wawa.music.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's second tab: the article categories as tabs over a web page. Each tab loads its
 * category's list page with a JavaScript interface of its own, through which the page opens an
 * article or an expert; the "达人" button opens the checked category's experts.
 */
public class WaPlayFragments extends WebViewFragment {

	List<ArticleCategory> categories;
	RadioGroup tabGroup;
	private Handler handler = new Handler();

	@Override
	int getLayoutId() {
		return R.layout.fragment_waplay;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		categories = new ArrayList<ArticleCategory>();
		for (int i = 0; i < ArticleCategories.categories.size(); i++) {
			categories.add(ArticleCategories.categories.valueAt(i));
		}
		tabGroup = (RadioGroup) view.findViewById(R.id.tabGroup);
		for (int i = 0; i < categories.size(); i++) {
			RadioButton tab = (RadioButton) inflater.inflate(R.layout.item_waplay_tab, tabGroup, false);
			// the checked id is the category's index (DarenCategoryClickListener)
			tab.setId(i);
			tab.setText(categories.get(i).getName());
			tabGroup.addView(tab);
		}
		tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				webView.addJavascriptInterface(new JavaScriptInterface(categories.get(checkedId)), "javaObject");
				refreshContent();
			}
		});
		view.findViewById(R.id.darenButton).setOnClickListener(new DarenCategoryClickListener(this));
		tabGroup.check(0);
		return view;
	}

	@Override
	void refreshContent() {
		ArticleCategory category = categories.get(tabGroup.getCheckedRadioButtonId());
		webView.loadUrl(Util.getUrlByUidId(getActivity(), category.getListurl(), category.getId() + ""));
	}

	public class JavaScriptInterface {
		final WaPlayFragments fragment = WaPlayFragments.this;
		final ArticleCategory category;

		JavaScriptInterface(ArticleCategory category) {
			this.category = category;
		}

		@JavascriptInterface
		public void onItemClick(String categoryId, String id) {
			handler.post(new JsOpenArticleTask(this, categoryId, id));
		}

		@JavascriptInterface
		public void onDarenClick(String id) {
			handler.post(new JsOpenDarenDetailTask(this, id));
		}
	}
}
