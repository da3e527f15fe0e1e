/*
 * Shows one article as a list. Its header holds the like, share and upvote controls, the cover
 * image and the title, and its single row hosts a WebView that loads the article page. The Article
 * comes from the "data" intent extra, and the adapter fills both header and row from it. The click
 * handler sends visitors to login before liking or upvoting. Scroll callbacks track whether the
 * header has scrolled away, and when scrolling stops they post an EventBus event that hides or
 * shows the title and bottom bars.
 */
package fm.wawa.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import fm.wawa.music.R;
import fm.wawa.music.beam.Article;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.dialog.ShareDialog;
import fm.wawa.music.event.PlayerEvent;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;

public class ArticleActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    ImageView likeButton, shareButton;
    TextView upvoteCount, title;
    ImageView image;
    private UserInfo user;
    private Article article;
    WebView contentView;
    /**
     * True once the content row is the first visible item, meaning the header has scrolled off.
     * False while the header is at the top.
     */
    private boolean isScrolling;
    /**
     * Last visible position, captured when a touch scroll begins.
     */
    int scrollPosition;
    /**
     * Always reports one row, the article WebView. The ListView adds the header separately, so
     * list position 0 is the header and position 1 is this row.
     */
    public final class ArticleAdapter extends BaseAdapter {

        private LayoutInflater inflater;


        public ArticleAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public final int getCount() {
            return 1;
        }

        @Override
        public final Object getItem(int position) {
            return "";
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.fragment_read_article_item, parent, false);
            }
            // Reassigned on every bind, so the field always points at the WebView of the most
            // recently bound row.
            contentView = (WebView) convertView.findViewById(R.id.article_content);
            // The header texts, the image and the page load are filled only when the article and
            // its URL are both present.
            if (article != null) {

                if (article.getArticleUrl() != null) {
                    if (upvoteCount != null) {
                        // Shows the hit count as text. The selected state marks an article this
                        // user has already upvoted.
                        upvoteCount.setText("" + article.getHits());
                        upvoteCount.setSelected(article.isDz());
                        upvoteCount.setOnClickListener(ArticleActivity.this);
                    }
                    title.setText(article.getTitle());
                    contentView.loadUrl(article.getArticleUrl());
                    ImageLoader.getInstance().displayImage(article.getImage(), image);
                }
            }
            // Set on every bind, so load errors in the current row fall back to the bundled error
            // page.
            contentView.setWebViewClient(new ArticleWebViewClient());
            return convertView;
        }

    }


    final class ArticleWebViewClient extends WebViewClient {

        ArticleWebViewClient() {
            super();
        }

        @Override
        public final void onReceivedError(WebView webView, int errorCode,
                                          String description, String failingUrl) {
            // Any load error replaces the page with a local asset error page.
            webView.loadUrl("file:///android_asset/waplay/error.html");
        }

        @Override
        public final void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.article_like:
                // Visitors who are not logged in go to login. Logged-in users open
                // ArticleShareActivity for this article.
                if (Util.isVisitors(this)) {
                    Util.startLogin(this);
                } else {
                    if (article != null) {
                        Intent intent = new Intent(this, ArticleShareActivity.class);
                        intent.putExtra("data", article);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.article_share:
                if (article != null) {
                    ShareDialog dialog = new ShareDialog(this, article);
                    dialog.show();
                }
                break;
            case R.id.article_upvote_count:
                if (Util.isVisitors(this)) {
                    Util.startLogin(this);
                } else {
                    // For a logged-in user, only the already-selected state is handled, with a
                    // toast saying it was already liked.
                    if (upvoteCount.isSelected()) {
                        Util.toastMessage(this, "已经赞过了！");
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_read_article);

        if (getIntent() != null) {
            article = (Article) getIntent().getSerializableExtra("data");
        }
        // Loaded from preferences only when no user is set yet.
        if (user == null) {
            user = SharePreferenceUtil.getLoginUser(this);
        }
        listView = (ListView) findViewById(R.id.listActicle);
        View head = LayoutInflater.from(this).inflate(R.layout.article_list_header, null);
        listView.addHeaderView(head);
        likeButton = (ImageView) head.findViewById(R.id.article_like);
        shareButton = (ImageView) head.findViewById(R.id.article_share);
        likeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        upvoteCount = (TextView) head.findViewById(R.id.article_upvote_count);
        upvoteCount.setOnClickListener(this);
        image = (ImageView) head.findViewById(R.id.article_image);
        title = (TextView) head.findViewById(R.id.article_title);
        listView.setOnScrollListener(this);
        adapter = new ArticleAdapter(this);
        listView.setAdapter(adapter);
        // Requires the "data" extra, since the title is read straight from the article.
        setTitleText(article.getTitle());
    }

    ListView listView;
    private ArticleAdapter adapter;

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Example: after the header scrolls off (first visible item 1) and scrolling
                // stops, CLOSE_TITLE_BOTTOM hides the bars. Back at the top (item 0),
                // OPEN_TITLE_BOTTON shows them again.
                if (isScrolling) {
                    EventBus.getDefault().post(PlayerEvent.CLOSE_TITLE_BOTTOM);
                } else {
                    EventBus.getDefault().post(PlayerEvent.OPEN_TITLE_BOTTON);
                }
                break;
            // 滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                scrollPosition = absListView.getLastVisiblePosition();
                break;
            // 惯性滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only first positions 0 and 1 change the flag; other positions leave it as it was.
        if (firstVisibleItem == 0) {
            isScrolling = false;
        } else if (firstVisibleItem == 1) {
            isScrolling = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shows the bars again in case the activity closes while they are hidden.
        EventBus.getDefault().post(PlayerEvent.OPEN_TITLE_BOTTON);
    }
}
