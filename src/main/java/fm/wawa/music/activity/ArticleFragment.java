/*
 * Takes its article from the "data" argument in onCreate, builds the list and its header in
 * onCreateView with the buttons disabled, and then, in onActivityCreated, sets the title and
 * starts a LoadTask. The order matters: article must be resolved before onActivityCreated reads
 * it, and titleView exists only after the base class's onActivityCreated has run. Other classes in
 * the package turn the buttons back on through enableButtons. The header sits at list position 0,
 * and the scroll callbacks track whether it is still on screen.
 */
package fm.wawa.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.ArticleBuilder;
import fm.wawa.music.beam.Article;
import fm.wawa.music.model.ArticleDataSource;
import fm.wawa.music.model.UserSession;
import fm.wawa.music.model.impl.DefaultArticleDataSource;
import fm.wawa.music.task.ArticleCommentDialog;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;
import fm.wawa.music.util.PreferenceHelper;
import fm.wawa.music.util.task.LoadTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one article as a list whose header holds the like, share and comment buttons. The article
 * arrives under the "data" key, either as a serialized Article or as JSON text.
 */
public class ArticleFragment extends BackHandledFragment implements
		View.OnClickListener, AbsListView.OnScrollListener {

	ImageView avatar;

	TextView title;

	/**
	 * Both factories go through this method, so the article always sits under the same "data" key.
	 */
	private static ArticleFragment newInstance(Bundle data) {
		final ArticleFragment f = new ArticleFragment();
		f.setArguments(data);
		return f;
	}

	/**
	 * Stores the Article itself, which onCreate detects by type and uses without parsing.
	 */
	static ArticleFragment ofArticle(Article article) {
		Bundle data = new Bundle();
		data.putSerializable("data", article);

		return newInstance(data);
	}

	/**
	 * Stores JSON text, which onCreate parses with ArticleBuilder.
	 */
	static ArticleFragment ofJson(String articleData) {
		Bundle data = new Bundle();
		data.putString("data", articleData);

		return newInstance(data);
	}

	ImageView commentButton;
	TextView likeButton;
	ImageView shareButton;

	WebView webView;

	Article article;
	UserSession session;
	private ArticleAdapter adapter;

	private ListView listView;
	/**
	 * False while the header (position 0) is the first visible row, true once row 1 is first.
	 */
	private boolean userScrolling;
	/**
	 * Last visible row recorded at the moment a touch scroll begins.
	 */
	int lastVisiblePosition;

	ArticleDataSource model = new DefaultArticleDataSource();

	private boolean hasArticleObject = false;

	/**
	 * The three header buttons are always switched together.
	 */
	private void setButtonsEnabled(boolean enabled) {
		shareButton.setEnabled(enabled);
		commentButton.setEnabled(enabled);
		likeButton.setEnabled(enabled);
	}

	/**
	 * Static so that helper classes in this package, which hold the fragment, can re-enable the
	 * buttons.
	 */
	static void enableButtons(ArticleFragment fragment) {
		fragment.setButtonsEnabled(true);
	}

	@Override
	protected final boolean handleBackPressed() {
		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The super call must come first because it fills in titleView and the side buttons.
		super.onActivityCreated(savedInstanceState);

		// JSON text that did not parse leaves no article: nothing to show or load
		if (article == null) {
			return;
		}
		titleView.setText(article.getTitle());

		// The LoadTask gets one callback for success and one for errors, both bound to this
		// fragment.
		LoadTask task = new LoadTask(new ArticleLoadCallback(this),
				new ArticleLoadErrorCallback(this));
		task.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.article_like_button:

			// A visitor is sent to log in, and the break skips the like request.
			if (Util.isVisitors(getActivity())) {
				Util.startLogin(getActivity());
				break;
			}

			// A selected like button marks an article that is already liked, so the click only
			// shows a toast.
			if (likeButton.isSelected()) {
				LogUtis.showTast(getActivity(), "已经赞过了！");
				break;
			}
			if (article != null) {
				LoadTask.postLike(new LikeSuccessCallback(this), new LikeErrorCallback(this));
			}
			break;
		case R.id.article_share_button:

			if (Util.isVisitors(getActivity())) {
				Util.startLogin(getActivity());
				break;
			}

			if (article != null) {
				Intent intent = new Intent(getActivity(),
						ArticleShareActivity.class);
				// Passes the Article object itself, since it is Serializable, as the "data" extra.
				intent.putExtra("data", article);

				startActivity(intent);
			}
			break;
		case R.id.article_comment_button:

			// Unlike like and share, commenting does not check for a visitor here.
			if (article != null) {
				new ArticleCommentDialog(getActivity(), article).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			Object obj = getArguments().get("data");
			// An Article is used as is and sets hasArticleObject, which later makes onDestroy hide
			// the side buttons. Anything else is parsed as JSON text. If parsing throws, article
			// stays null and the click cases skip their actions.
			if (obj instanceof Article) {
				article = (Article) obj;
				hasArticleObject = true;
			} else {
				try {
					article = new ArticleBuilder().build(new JSONObject(obj
							.toString()));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// The session is read from preferences only when no session is set yet.
		if (session == null) {
			session = PreferenceHelper.getSession(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View rootView = inflater.inflate(
				R.layout.fragment_article_activity, container, false);

		listView = (ListView) rootView.findViewById(R.id.article_list);

		// add header
		final View headerView = inflater.inflate(R.layout.header_article_view,
				null);
		listView.addHeaderView(headerView);

		shareButton = (ImageView) headerView
				.findViewById(R.id.article_share_button);
		commentButton = (ImageView) headerView
				.findViewById(R.id.article_comment_button);
		shareButton.setOnClickListener(this);
		commentButton.setOnClickListener(this);

		likeButton = (TextView) headerView
				.findViewById(R.id.article_like_button);
		likeButton.setOnClickListener(this);

		avatar = (ImageView) headerView
				.findViewById(R.id.item_article_user_avatar);
		title = (TextView) headerView.findViewById(R.id.item_article_title);

		listView.setOnScrollListener(this);

		adapter = new ArticleAdapter(this, getActivity());

		listView.setAdapter(adapter);

		// The buttons stay disabled until enableButtons is called.
		setButtonsEnabled(false);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The side buttons are hidden only for an Article argument. The title is hidden in every
		// case.
		if (hasArticleObject) {
			leftButton.setVisibility(View.GONE);
			rightButton.setVisibility(View.GONE);
		}

		// Hides the title whatever the argument type was.
		titleView.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With firstVisibleItem 0 the header is on screen and the flag clears, at 1 it sets, and
		// at 2 or more it keeps its last value.
		if (firstVisibleItem == 0) {
			userScrolling = false;
		} else if (firstVisibleItem == 1) {
			userScrolling = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case SCROLL_STATE_TOUCH_SCROLL:
			// Only the start of a finger drag records the position, and other scroll states are
			// ignored.
			lastVisiblePosition = view.getLastVisiblePosition();
			break;
		default:
			break;
		}
	}
}
