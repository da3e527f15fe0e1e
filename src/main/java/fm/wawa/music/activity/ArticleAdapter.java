package fm.wawa.music.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;

import fm.wawa.music.R;

/**
 * ArticleFragment's list under its header: one row, the article's page in a WebView that the page's
 * bridge can reload.
 */
final class ArticleAdapter extends BaseAdapter {

	final ArticleFragment fragment;
	private final LayoutInflater inflater;

	ArticleAdapter(ArticleFragment fragment, Activity activity) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return fragment.article;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The page is loaded once, when its row is made. */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_read_article_item, parent, false);
			fragment.webView = (WebView) convertView.findViewById(R.id.article_content);
			fragment.webView.getSettings().setJavaScriptEnabled(true);
			ArticleJavaScriptInterface page = new ArticleJavaScriptInterface(fragment);
			fragment.webView.addJavascriptInterface(page, "javaObject");
			page.loadUrl();
		}
		return convertView;
	}
}
