/*
 * Builds the home screen: a banner pager that pages on a timer, a featured musician block, the
 * newest album and three entrance links. loadData sends three or four HTTP requests, each with its
 * own response handler built over this fragment; it runs once the view is created and again on
 * every pull-down. The static showMusician and showAlbum fill the views from an Article or an
 * Album and look some views up through the activity, so the fragment must be attached when they
 * run. AutoScrollHandler moves the banner through ViewPager.setCurrentItem while holding the
 * fragment only weakly.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sina.weibo.sdk.d.c;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Article;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.Util;
import fm.wawa.music.widget.PullRefreshScrollerView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FMFragment extends BaseFragment {
	ViewPager viewPager;
	RadioGroup hotsGroup;
	public final class ScrollRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
			// Reloads every section, not just the scroll view's content; nothing in this method
			// calls onRefreshComplete.
			loadData();
		}
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			// This second callback opens the magazine screen instead of loading more, then calls
			// onRefreshComplete() on the scroll view.
			MagazineActivity.launch(getActivity());
			scrollerView.onRefreshComplete();
		}
	}

	/**
	 * Turns a list of articles into banner pages and rebuilds the dot indicator in hotsGroup to
	 * match, with one RadioButton per article.
	 */
	final class BannerAdapter extends PagerAdapter {
		final FMFragment fragment = FMFragment.this;
		private ArrayList<ImageView> imageViews;
		private List<Article> articles;

		public BannerAdapter(List<Article> articles) {
			this.articles = articles;
			imageViews = new ArrayList<ImageView>();
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			// Old indicator buttons are cleared first, so a reload with fewer articles leaves no
			// extra dots.
			hotsGroup.removeAllViews();
			for (int i = 0; i < articles.size(); i++) {
				Article adv = articles.get(i);
				ImageView imageView = new ImageView(getActivity());
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// Each listener is bound to the adapter and to its own article, so a click always
				// refers to the page's article.
				imageView.setOnClickListener(new AdvertClickListener(this, adv));
				imageViews.add(imageView);

				RadioButton radioButton = (RadioButton) inflater.inflate(
						R.layout.simple_radiobutton2, null);
				// The id equals the article index, so button i pairs with banner page i.
				radioButton.setId(i);
				RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
						RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
				// 设置每一个RadioButton间的左间隔
				params.leftMargin = 5;
				radioButton.setLayoutParams(params);
				hotsGroup.addView(radioButton);
			}
		}

		@Override
		public int getCount() {
			// Reports a huge page count so the pager can keep advancing; instantiateItem folds
			// every position back onto the real pages.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Pages are left in the container here; instantiateItem detaches a reused ImageView from
		 * its old parent before adding it again.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Needs at least one article, because the position is taken modulo the list size: with
			// 3 images, position 7 maps to page 1.
			position = position % imageViews.size();
			// Java's % keeps the sign of the left operand, so a negative result is shifted into
			// range: -1 with 3 images gives 2.
			if (position < 0) {
				position = imageViews.size() + position;
			}
			ImageView imageView = imageViews.get(position);
			Util.displayImage(imageView, articles.get(position).getImage());
			// One ImageView serves every position that maps to it, and a view can have only one
			// parent, so it is detached from wherever it still sits.
			ViewParent vp = imageView.getParent();
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(imageView);
			}
			container.addView(imageView);
			return imageView;
		}
	}

	/**
	 * Pages the banner on a timer. It keeps the fragment in a WeakReference so queued delayed
	 * messages don't hold a destroyed fragment, and it returns early once the fragment has been
	 * collected.
	 */
	static final class AutoScrollHandler extends Handler {
		protected AutoScrollHandler(WeakReference<FMFragment> fragmentRef) {
			this.fragmentRef = fragmentRef;
		}

		private WeakReference<FMFragment> fragmentRef;
		/**
		 * Last page index requested; it grows without wrapping, which BannerAdapter's modulo
		 * absorbs.
		 */
		private int index = 0;

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			FMFragment fragment = fragmentRef.get();
			if (fragment == null) {
				return;
			}
			// A pending advance is dropped before any message is handled, so only cases 1 and 3
			// re-post one; message 4 therefore also pauses auto-scroll until a 3 arrives.
			if (fragment.scrollHandler.hasMessages(1)) {
				fragment.scrollHandler.removeMessages(1);
			}
			// 1: advance the banner, 3: resume auto scrolling, 4: sync the current index
			switch (msg.what) {
			case 1:
				// Example: index 4 becomes 5, the pager moves to page 5, and the next advance is
				// scheduled 3000 ms later.
				index++;
				fragment.viewPager.setCurrentItem(index);
				fragment.scrollHandler.sendEmptyMessageDelayed(1, 3000);
				break;
			case 3:
				fragment.scrollHandler.sendEmptyMessageDelayed(1, 3000);
				break;
			case 4:
				// arg1 becomes the base that the next advance increments.
				index = msg.arg1;
				break;
			default:
				break;
			}

		}
	}

	static FMFragment newInstance() {
		return new FMFragment();
	}

	private TextView mainFm;
	private TextView mainTrackList;
	private TextView mainMusician;

	PullRefreshScrollerView scrollerView;
	ImageView musicianImage;
	TextView musicianTitle;
	TextView musicianDesc;

	ImageView albumImage;
	TextView albumTitle;
	TextView albumCount;
	Playlist playlist;
	AutoScrollHandler scrollHandler;
	private EntranceClickListener clickListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both objects are made here because onCreate runs before onViewCreated, so clickListener
		// is already set when the entrance views receive it.
		scrollHandler = new AutoScrollHandler(new WeakReference<>(this));
		clickListener = new EntranceClickListener();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		hotsGroup = (RadioGroup) view.findViewById(R.id.rg_hots);

		musicianImage = (ImageView) view.findViewById(R.id.musicianImage);
		musicianTitle = (TextView) view.findViewById(R.id.musicianTitle);
		musicianDesc = (TextView) view.findViewById(R.id.musicianDesc);

		albumImage = (ImageView) view.findViewById(R.id.ablumImage);
		albumTitle = (TextView) view.findViewById(R.id.ablumTitle);
		albumCount = (TextView) view.findViewById(R.id.albumCount);
		mainFm = (TextView) view.findViewById(R.id.mainFm);
		mainTrackList = (TextView) view.findViewById(R.id.mainTrackList);
		mainMusician = (TextView) view.findViewById(R.id.mainMusican);

		mainFm.setOnClickListener(clickListener);
		mainMusician.setOnClickListener(clickListener);
		mainTrackList.setOnClickListener(clickListener);
		scrollerView = (PullRefreshScrollerView) view
				.findViewById(R.id.pullto_refresh_scrollview);
		// PULL_FROM_START enables only the pull-down gesture, which leads to loadData.
		scrollerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollerView.setOnRefreshListener(new ScrollRefreshListener());
		// Runs after every view is bound, since showMusician and showAlbum write into these
		// fields.
		loadData();
	}

	protected final void loadData() {
		// The random-resources request is sent only when c.a returns true; onAttach also sends it,
		// so it can go out twice.
		if (c.a(getActivity())) {
			loadRandomResources();
		}
		RequestParams params = new RequestParams();
		// The token supplies the Type that HttpUtils.get receives together with the handler.
		Type type = new ArticleListToken(this).getType();
		ArticleResponseHandler handler = new ArticleResponseHandler(this);
		HttpUtils.get(getActivity(),
				HttpUtils.getAbsoluteUrl("CmsSite/a/cms/article/myrnew"),
				params, handler, type);
		RequestParams albumParams = new RequestParams();
		// Page 1 with page size 1 asks for a single album, matching showAlbum, which shows one
		// Album.
		albumParams.put("pageNo", 1);
		albumParams.put("pageSize", 1);
		Type albumType = new AlbumListToken(this).getType();
		AlbumResponseHandler albumHandler = new AlbumResponseHandler(this);
		HttpUtils.get(getActivity(),
				HttpUtils.getAbsoluteUrl("CmsSite/a/cms/magazine/milist"),
				albumParams, albumHandler, albumType);
		// 获取热门音乐人
		HttpUtils.getHotYueren(SharePreferenceUtil.getLoginName(getActivity()),
				new BannerCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fmfragment, null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Runs as soon as the fragment has an activity and before any view exists, so
		// getActivity() is non-null for the request.
		loadRandomResources();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 加载精选资源
	 */
	private void loadRandomResources() {
		RequestParams params = new RequestParams();
		params.put("pageSize", 20);
		Type type = new TrackListToken(this).getType();
		PlayListResponseHandler handler = new PlayListResponseHandler(this);
		HttpUtils.get(getActivity(),
				HttpUtils.getAbsoluteUrl("CmsSite/a/cms/resource/mrandom"),
				params, handler, type);
	}

	/**
	 * Static, so the fragment is passed in; it finds musicianAll and musicianImage through
	 * getActivity().
	 */
	static void showMusician(FMFragment fragment, Article article) {
		Util.displayImage(fragment.musicianImage, article.getImage());
		fragment.musicianTitle.setText(article.getTitle());
		fragment.musicianDesc.setText(article.getDescription());
		// The block and the image get different listeners: one built from the fragment alone, one
		// bound to this article.
		fragment.getActivity().findViewById(R.id.musicianAll)
				.setOnClickListener(new MusicianClickListener(fragment));
		fragment.getActivity().findViewById(R.id.musicianImage)
				.setOnClickListener(new ArticleClickListener(fragment, article));
	}

	static void showAlbum(FMFragment fragment, Album album) {
		Util.displayImage(fragment.albumImage, album.getImage());
		fragment.albumTitle.setText(album.getName());
		// Listen count plus a fixed suffix: a hist of 12 shows as 12人听过.
		fragment.albumCount.setText(String.valueOf(album.getHist()) + "人听过");
		fragment.getActivity().findViewById(R.id.ll_album)
				.setOnClickListener(new MagazineClickListener(fragment));
	}

	/**
	 * Routes the three entrance views by identity; a click from any other view does nothing.
	 */
	private final class EntranceClickListener implements View.OnClickListener {
		@Override
		public final void onClick(View v) {
			if (mainFm == v) {
				PlayerActivity.start(getActivity());
			} else if (mainTrackList == v) {
				UserInfoActivity.startLoginUserPage(getActivity(),
						SharePreferenceUtil.getLoginName(getActivity()));
			} else if (mainMusician == v) {
				MusicianActivity.start(getActivity());
			}
		}
	}

}
