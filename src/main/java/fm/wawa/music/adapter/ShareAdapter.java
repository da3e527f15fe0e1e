/*
 * Binds each Share in a feed list into a recycled row that shows a photo, remarks, an attached
 * track with a play toggle, an attached article, the author, a location, the praise list and the
 * comments. getView inflates a row through newView only when no view is recycled, caching child
 * views in a ViewHolder stored as the view tag, and bindView then rewrites the row for the current
 * share. Network callbacks for praising, commenting and loading praises compare the holder's fid
 * with the share's fid before touching views, so a late result does not overwrite a row that now
 * shows another share. Playback goes through the application's shared MusicPlayer. Deletions edit
 * the adapter's list or a share's comment list and then call notifyDataSetChanged.
 */
package fm.wawa.music.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fm.wawa.music.ArticleCategories;
import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.activity.ArticleShowActivity;
import fm.wawa.music.activity.GalleryActivity;
import fm.wawa.music.activity.UserInfoActivity;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.Article;
import fm.wawa.music.beam.ArticleCategory;
import fm.wawa.music.beam.Comment;
import fm.wawa.music.beam.MessageDetails;
import fm.wawa.music.beam.Playlist;
import fm.wawa.music.beam.PushMessage;
import fm.wawa.music.beam.Share;
import fm.wawa.music.beam.Track;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.dialog.ConfirmDialog;
import fm.wawa.music.message.MessageManager;
import fm.wawa.music.message.MessageStack;
import fm.wawa.music.player.MusicPlayer;
import fm.wawa.music.util.ClickFilter;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.SharePreferenceUtil;
import fm.wawa.music.util.StringUtils;
import fm.wawa.music.util.TimeUtils;
import fm.wawa.music.util.Util;
import fm.wawa.music.widget.RefreshListView;
import fm.wawa.music.widget.ReplyListView;
import fm.wawa.music.widget.ReplyPopupWindow;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from the inherited mList and are built with the inherited mContext, and each row is
 * one Share.
 */
public class ShareAdapter extends ArrayListAdapter<Share> {

	private static final String TAG = ShareAdapter.class.getCanonicalName();
	/**
	 * At most one reply popup is kept, and showReplyDlg dismisses a showing one before it opens
	 * another.
	 */
	private ReplyPopupWindow replyPopupWindow;

	/**
	 * Adapter-wide rather than per row: it holds whichever non-empty praise list any row loaded
	 * last.
	 */
	List<UserInfo> mDataInfos ;
	/**
	 * Replaced on every non-empty praise result, so it belongs to the row whose request finished
	 * last.
	 */
	PraiseAdapter musicCircleAdapter = null;

	public ShareAdapter(Activity activity) {
		super(activity);
	}

	/**
	 * Called on every getView, so each listener is set again and captures this share. Most parts
	 * set both their visible and hidden state, so a recycled row keeps nothing from its previous
	 * share.
	 */
	private void bindView(final View view,
			final Context ctx,
			final Share share,int position) {

		// The push-message check is posted to a Handler, so it runs after this bind returns.
		checkShareBox(share);

		final ViewHolder holder = (ViewHolder) view.getTag();
		holder.mDate
				.setText(TimeUtils.getTimeAgo(share.getCreateDate(), ctx));

		// The literal text "null" is treated the same as an empty photo path.
		if (!StringUtils.isEmpty(share.getFphoto())
				&& !"null".equals(share.getFphoto())) {
			holder.mPhoto.setVisibility(View.VISIBLE);
			Util.displayImage(holder.mPhoto, share.getFphoto());

			holder.mPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GalleryActivity.start(ctx, share.getFphoto());
				}
			});
		} else {
			holder.mPhoto.setVisibility(View.GONE);
		}
		
		
		// Only null hides the remarks, so an empty string still shows an empty, visible text view.
		if (share.getRemarks() != null) {
			holder.mThought.setVisibility(View.VISIBLE);
			holder.mThought.setText(share.getRemarks());
		} else {
			holder.mThought.setVisibility(View.GONE);
		}

		// show track info

		final Track track = share.getTrack();
		if (track != null) {
			// This must run before setChecked below because it updates track.isSelected(), which
			// the checkbox then shows.
			checkTrackIsPlaying(track);
			holder.mTrackLayout.setVisibility(View.VISIBLE);
			holder.mSongName.setText(track.getName());
			if (track.getAutor() == null) {
				holder.mSingerName.setVisibility(View.GONE);
			} else {
				holder.mSingerName.setVisibility(View.VISIBLE);
				holder.mSingerName.setText(track.getAutor());
			}
			{
				Util.displayImage(holder.mSongImg, track.getImage());
			}
			
			// A new listener replaces the previous one on each bind and ties this track to this
			// row's checkbox.
			holder.mTrackPlay.setOnClickListener(new TrackClickListener(track,holder.mTrackPlay));
			// setChecked does not fire the OnClickListener, so restoring the state here never
			// starts or pauses playback.
			holder.mTrackPlay.setChecked(track.isSelected());
		} else {
			holder.mTrackLayout.setVisibility(View.GONE);
		}

		final UserInfo userInfo = share.getUserInfo();

		// Type 0 gets a fixed label and type 2 uses the article's category name. Any other value
		// leaves the text that an earlier bind of this recycled view set.
		int sourceType = share.getSourcetype();
		switch (sourceType) {
		case 0:
			holder.mShareType.setText("分享音乐");
			break;
		case 2:
			// Type 2 relies on the share carrying an article that has a category.
			String catName = share.getArticle().getCategory().getName();
			holder.mShareType.setText("分享" + catName);
			break;
		default:
			break;
		}

		// With no user info, the name, avatar and avatar listener stay as an earlier bind left
		// them.
		if (userInfo != null) {
			holder.mUserName.setText(userInfo.getName());
			Util.displayImage(holder.mStickerImage, userInfo.getPimg());

			holder.mStickerImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The profile opens only when a login name is stored, so tapping the avatar
					// does nothing otherwise.
					if (SharePreferenceUtil.getLoginName(ctx) != null) {
						UserInfoActivity.startWithLoginFlag(ctx, userInfo.getId(), false);
					}
				}
			});

		}


		final Article article = share.getArticle();
		if (article != null) {
			holder.mArticleLayout.setVisibility(View.VISIBLE);
			Util.displayImage(holder.mArticleImage, article.getImage());

			holder.mArticleImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GalleryActivity.start(ctx, share.getArticle().getImage());
				}
			});

			holder.mArticleTitle.setText(article.getTitle());
			holder.mArticleDescription.setText(article.getDescription());
			holder.mArticleLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The article opens only when ClickFilter.filterNetwork returns true. The same
					// gate guards every network action in this row.
					if (ClickFilter.filterNetwork(ctx)){
						// The category id is text parsed to an int, so a non-numeric id throws
						// NumberFormatException. An id missing from ArticleCategories.categories
						// falls back to a fixed category with id 543.
						int categoryId = Integer.parseInt(article.getCategory().getId());
						ArticleCategory category = ArticleCategories.categories.get(categoryId);
						if (category == null) {
							category = new ArticleCategory(543, "乐人",
									"http://radio.example/apps/musician.html?", "http://radio.example/apps/content_543.html?", "http://radio.example/apps/talent_detail.html?",
									"http://radio.example/apps/talent_list.html?");
						}
						ArticleShowActivity.start(ctx,article.getTitle() ,article.getId() + "",
								category);
					}
				}
			});

		} else {
			holder.mArticleLayout.setVisibility(View.GONE);
		}

		//点赞列表
		holder.fid = share.getFid();
		loadFollowers(holder,share.getFid());

		// The area is hidden when it is empty or equals the fixed "no location" text.
		if (!StringUtils.isEmpty(share.getArea())
				&& !share.getArea().equals("无法获取位置信息")
				&& !share.equals("")) {
			holder.mArea.setVisibility(View.VISIBLE);
			holder.mArea.setText(share.getArea());

		} else {
			holder.mArea.setVisibility(View.GONE);
		}


		// The selected state stands for "already praised" and is read back by the praise click
		// handler.
		holder.mPraise.setSelected(share.isDZ());
        // A result of 0 means the comment was accepted. The list is created on first use, then the
        // new comment is appended and the whole list is rebound, unless the recycled row now shows
        // another share.
        final ICallBack<Comment> commentCallback = new ICallBack<Comment>() {
            @Override
            public void onResult(Comment comment) {
                if (comment.getResult() == 0) {
                    if (share.getComment() == null) {
                        List<Comment> list = new ArrayList<Comment>();
                        share.setComment(list);
                    }

                    share.getComment().add(comment);
                    if (holder.fid == share.getFid()) {
                        holder.mCommentList.setComments(share.getComment());
                        holder.mCommentList.setVisibility(View.VISIBLE);
                        holder.musicCircleLine.setVisibility(View.VISIBLE);
                    }
                } else {
                    LogUtis.showTast(ctx, comment.getMessage());
                }

            }

            @Override
            public void onError(Throwable ex) {
                LogUtis.showTast(ctx, ex.getMessage());
            }
        };
        //add replys
        if (share.getComment() != null && share.getComment().size() > 0) {
            holder.mCommentList.setVisibility(View.VISIBLE);
            holder.mCommentList.setComments(share.getComment());
        } else {
            holder.mCommentList.setVisibility(View.GONE);
        }


        // A tap opens a reply to that comment. A long press offers to delete it, where position
        // indexes share.getComment().
        holder.mCommentList.setOnReplyItemClickListener(new ReplyListView.ReplyItemListener() {
                                  @SuppressLint("NewApi")
								@Override
                                  public void onItemClick(View v, Comment comment) {
									  if (ClickFilter.filterNetwork(ctx)){
										  showReplyDlg(view, ctx, share, commentCallback, comment);
									  }

								}

                                  @Override
                                  public void onLongClick(View v, Comment comment, int position) {
									  if (ClickFilter.filterNetwork(ctx)){
										  buildDeleteCommentDialog(share, position);
									  }

								}
                              }
        );

        holder.mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// Visitors are sent to login instead of getting a comment popup.
				if (ClickFilter.filterNetwork(ctx)) {
					if (!Util.isVisitors(ctx)) {
						showReplyDlg(view, ctx, share, commentCallback, null);
					} else {
						Util.startLogin(ctx);
					}
				}
            }
        });

		holder.mPraise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (ClickFilter.filterNetwork(ctx)) {
					if (!Util.isVisitors(ctx)) {
						// A selected button means this share was already praised, so a toast is
						// shown and no request is sent.
						if (holder.mPraise.isSelected()) {
							Toast.makeText(ctx, "你已经赞过了", Toast.LENGTH_LONG).show();
							holder.mPraise.setSelected(true);
						} else {
							// The button is disabled only when this call returns true. Both
							// callbacks re-enable it through the captured v.
							if (com.sina.weibo.sdk.d.c.a(ctx)) {
								v.setEnabled(false);
							}
							HttpUtils.praiseShare(SharePreferenceUtil.getLoginName(ctx), String.valueOf(share.getFid()),
									new ICallBack<Result>() {
										@Override
										public void onResult(Result result) {
											v.setEnabled(true);
											if (result.getResult() == 0) {
												LogUtis.showTast(ctx, "点赞成功!");
												// The row's views change only if the row still shows
												// this share, but the model flag below is updated
												// either way.
												if (holder.fid == share.getFid()) {
													holder.musicCircleLine.setVisibility(View.VISIBLE);
													holder.mPraise.setSelected(true);
												}
												// Setting the flag on the model means a later rebind
												// of any row showing this share keeps the button
												// selected.
												share.setDZ(1);
											}
											//加载点赞列表
											loadFollowers(holder, share.getFid());

										}

										@Override
										public void onError(Throwable ex) {
											v.setEnabled(true);
											LogUtis.showTast(ctx, ex.getMessage());
										}

									});
						}
					} else {
						Util.startLogin(ctx);
					}
				}
			}
		});

		// The reply area is hidden only when the share has neither comments nor praises.
		// loadFollowers may show it again when its result arrives.
		if (share.getComment().size() <= 0 && share.getPraises().size() <= 0) {
			holder.layoutReply.setVisibility(View.GONE);
			holder.musicCircleLine.setVisibility(View.GONE);
		}else {
			holder.layoutReply.setVisibility(View.VISIBLE);
			holder.musicCircleLine.setVisibility(View.VISIBLE);
		}

		//如果是自己的分享显示删除按钮
		checkMyShare(share,holder.mDeleteButton);

	}

	/**
	 * A track is marked selected only if it was clicked in this list and its id matches the
	 * player's selected track. It then mirrors isPlaying(). For example, clicked id 7 with 7
	 * playing gives true, 7 paused gives false and 9 playing gives false. With a null or empty
	 * playlist the flag is left unchanged.
	 */
	private void checkTrackIsPlaying(Track track) {
		Playlist playlist = getPlayerEngine().getPlaylist();
		if (playlist != null && !playlist.isEmpty()) {
			Track playingTrack = playlist.getSelectedTrack().getTrack();
			
			if (track.isClick() && playingTrack.getId()== track.getId()) {
					track.setSelected(getPlayerEngine().isPlaying());
			} else{
				track.setSelected(false);
			}
		}
	}

	protected void writeComment() {

	}

	protected void likeComment() {

	}

	/**
	 * 删除评论弹出框
	 */
	final void buildDeleteCommentDialog(final Share share,final int position) {

		// The dialog is built only when the comment's author id equals the logged-in user's id,
		// and otherwise nothing is shown. The request URL carries the comment id.
		String commentUserId = share.getComment().get(position).getUserInfo().getId();
		UserInfo userInfo = SharePreferenceUtil.getLoginUser(mContext);
		final String deleteUrl =   "http://radio.example/CmsSite/a/cms/comment/mdelete?cid=" + share.getComment().get(position).getId();
		if(commentUserId.equals(userInfo.getId())){
			// dlg is shown before its window content is replaced, because the dialog builds its
			// own layout when first shown.
			dlg = new AlertDialog.Builder(mContext).create();
			dlg.show();
			Window window = dlg.getWindow();
			window.setContentView(R.layout.delete_comment);
			TextView deleteText = (TextView) window
					.findViewById(R.id.deleteComment);
			deleteText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					HttpUtils.deleteComment(deleteUrl, new ICallBack<Result>() {

						@Override
						public void onResult(Result result) {
							// Removes the comment only on a result of 0; otherwise the server's
							// message is shown. Errors are ignored and the comment stays in the list.
							if (result.getResult() != 0) {
								LogUtis.showTast(mContext, result.getMessage());
								return;
							}
							// The comment is removed from the model by its captured position, then
							// every visible row is rebound.
							share.getComment().remove(position);
							notifyDataSetChanged();
							Toast.makeText(mContext,"删除评论成功", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onError(Throwable ex) {
						}
					});
					// The dialog closes as soon as the request is sent, without waiting for the
					// result.
					dlg.cancel();
				}
			});
		}
	}

	/**
	 * Holds the most recent delete-comment dialog and is reassigned on each long press that passes
	 * the author check.
	 */
	AlertDialog dlg;

	/**
	 * 删除动态
	 */
	private void checkMyShare(final Share share,TextView view) {
		// The delete button shows only for the user's own share, but its listener is attached
		// either way.
		if (Util.isLoginUser(mContext, share.getUserInfo())) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buildDeleteDialog(share);
			}
		});
	}

	/**
	 * Confirming sends the delete request and dismisses the dialog at once. Any result removes the
	 * share from mList and refreshes the list, while an error leaves the share in place.
	 */
	final void buildDeleteDialog(final Share share) {
		final ConfirmDialog dialog = ConfirmDialog.create(mContext);
		dialog.setContentText("确定删除吗?");

		dialog.setConfirmButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				HttpUtils.deleteShares(String.valueOf(share.getFid()), 0,
						new ICallBack<Result>() {
							@Override
							public void onResult(Result result) {
								mList.remove(share);
								notifyDataSetChanged();
							}

							@Override
							public void onError(Throwable ex) {
							}
						});

				dialog.dismiss();
			}
		});
	}

	final void showReplyDlg(View v, Context ctx, final Share share,
			final ICallBack<Comment> commentCallback, final Comment reply) {

		// Any open popup is closed first, so taps on several rows never stack popups.
		if(replyPopupWindow != null && replyPopupWindow.isShowing())
			replyPopupWindow.dismiss();

		// A popup opens for a new comment (reply is null) or for a reply to someone else's
		// comment. Tapping one's own comment only closes the previous popup.
		if (reply == null || !Util.isLoginUser(ctx, reply.getUserInfo())) {
			replyPopupWindow = new ReplyPopupWindow(ctx, share, reply, commentCallback);
			replyPopupWindow.setFocusable(true);
			// The soft keyboard is forced visible and the window resizes, so the input sits above
			// the keyboard.
			replyPopupWindow
					.setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
									WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			// ctx must be an Activity whose layout contains R.id.main, since the popup is anchored
			// there at the bottom.
			View parent = ((Activity) ctx).findViewById(R.id.main);

			replyPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			replyPopupWindow.showKeyboard();

		}
	}

	// Clears the pending push messages once the share they refer to is shown
	private void checkShareBox(final Share share) {
		// The Handler uses the calling thread's looper, which for getView is the UI thread.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				try {
					MessageStack messages = MessageManager.getInstance().getMessageStack();
					// A single match clears the whole message stack, not only the matching
					// message. Content ids of zero or below never match.
					for (int i = 0; i < messages.size(); i++) {
						MessageDetails content = ((PushMessage) messages.get(i)).getContent();
						if (content.getId() > 0 && share.getFid() == content.getId()) {
							messages.clear();
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * A CheckBox flips its checked state before the OnClickListener runs, so isChecked() gives the
	 * state after the tap: checked starts this track and unchecked pauses.
	 */
	private final class TrackClickListener implements View.OnClickListener {
		
		private Track track;
		private CheckBox state;
		
		public TrackClickListener(Track track,CheckBox state) {
			super();
			this.track = track;
			this.state = state;
		}

		@Override
		public final void onClick(View v) {
			
			// The click flag lets checkTrackIsPlaying later match this track against the player.
			track.setClick(true);
			
			if(state.isChecked()){
				// A one-track playlist with an empty name and a new Album becomes the
				// application's current playlist before playback starts.
				final Playlist playlist = new Playlist();
				playlist.setName("");
				playlist.selectOrAdd(track,new Album());

				WawaApplication.getInstance().setCurrentPlaylist(playlist);
				
				playMusic(playlist);
				
				LogUtis.showTast(mContext,"正在播放-"+track.getName());
				track.setSelected(true);
			}else {
				// Pausing acts on the shared player, whatever it is currently playing.
				getPlayerEngine().pause();
				track.setSelected(false);
			}
		}	
	}

	/**
	 * The playlist must be opened before play() is called. The isPlaying() result is discarded.
	 */
	private void playMusic(Playlist playlist) {
		getPlayerEngine().isPlaying();
		getPlayerEngine().openPlaylist(playlist);
		getPlayerEngine().play();
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Share share = this.getItem(position);
		// A row is inflated only when nothing is recycled, and every row is rebound afterwards.
		if (convertView == null) {
			convertView = newView(mContext, share, parent);
		}
		bindView(convertView, mContext, share,position);
		return convertView;
	}

	private View newView(Context context, Share share, ViewGroup parent) {
		// The row is inflated with no parent, so the layout parameters declared on its root are
		// not applied.
		View view = LayoutInflater.from(context).inflate(
				R.layout.share_row, null);
		ViewHolder holder = new ViewHolder();
		
		holder.mPhoto = (ImageView) view.findViewById(R.id.share_image);
		
		
		holder.mThought = (TextView) view.findViewById(R.id.share_thought);

		holder.mSongName = (TextView) view.findViewById(R.id.song_name);
		holder.musicCircleLine = view.findViewById(R.id.musicCircleLine);
		holder.mUserName = (TextView) view.findViewById(R.id.user_name);
		holder.mSingerName = (TextView) view.findViewById(R.id.singer_name);
		holder.mShareType = (TextView) view.findViewById(R.id.share_type);

		holder.mSongImg = (ImageView) view.findViewById(R.id.trackPlay_bg);
		holder.hListView = (HListView)view.findViewById(R.id.musicCircleHlist);
		holder.mDate = (TextView) view.findViewById(R.id.create_date);
		
		holder.mTrackLayout = (LinearLayout) view.findViewById(R.id.track_info);

		holder.mArticleDesc = (LinearLayout) view
				.findViewById(R.id.ll_article_desc);

		holder.mTrackPlay = (CheckBox) view.findViewById(R.id.trackPlay);

		holder.mArticleLayout = (LinearLayout) view
				.findViewById(R.id.article_info);

		holder.mArticleImage = (ImageView) view
				.findViewById(R.id.article_image);

		holder.mArticleTitle = (TextView) view
				.findViewById(R.id.article_title);

		holder.mArticleDescription = (TextView) view
				.findViewById(R.id.article_description);

		holder.mStickerImage = (ImageView) view.findViewById(R.id.sticker);
		holder.layoutReply = (LinearLayout) view.findViewById(R.id.ll_followers);
		holder.mCommentList = (ReplyListView) view.findViewById(R.id.comment_list);

		holder.mComment = (Button) view.findViewById(R.id.btnComment);
		holder.mPraise = (Button) view.findViewById(R.id.btnParise);
		holder.mFollowers = (TextView) view.findViewById(R.id.followers);
		holder.mArea = (TextView) view.findViewById(R.id.area);
		holder.mDeleteButton = (TextView) view.findViewById(R.id.btnRemove);

		holder.layoutPraise = (LinearLayout) view.findViewById(R.id.ll_replay);
		// bindView reads this holder back from the tag, so rows without it cannot be bound.
		view.setTag(holder);
		return view;
	}


	 /**
	  * Every playback call in this adapter goes through the application's single playback
	  * controller.
	  */
	 private MusicPlayer getPlayerEngine() {
	        return WawaApplication.getInstance().getPlaybackController();
	 }


	 /**
	  * Asynchronous. On a non-empty result it replaces the adapter-wide mDataInfos and
	  * musicCircleAdapter with this share's praise list and shows the count. An empty or null
	  * result hides the list and count, but leaves layoutReply as it was. Errors are ignored, and
	  * so is a result for a share the recycled row no longer shows.
	  */
	 public void loadFollowers(final ViewHolder holder,final int fid){
		 /***加载点赞***/
		 HttpUtils.getFollowers( fid, 1,new ICallBack<List<UserInfo>>() {
			 @Override
			 public void onResult(final List<UserInfo> datas) {

				 // A recycled row that now shows another share drops this result.
				 if (holder.fid != fid) {
					 return;
				 }
				 if (datas != null && datas.size() > 0) {

					 mDataInfos = datas;
					 musicCircleAdapter = new PraiseAdapter(mContext, datas);
					 holder.hListView.setAdapter(musicCircleAdapter);
					 holder.layoutReply.setVisibility(View.VISIBLE);
					 holder.hListView.setVisibility(View.VISIBLE);
					 holder.musicCircleLine.setVisibility(View.VISIBLE);
					 holder.mFollowers.setVisibility(View.VISIBLE);
					 holder.mFollowers.setText(String.valueOf(datas.size()));
					 // Positions index the captured datas, so each tap opens the profile of the
					 // praising user shown at that position.
					 holder.hListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
						 @Override
						 public void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
							 UserInfoActivity.startWithLoginFlag(mContext, datas.get(position).getId(), false);
						 }
					 });
				 }else{
					 holder.hListView.setVisibility(View.GONE);
					 holder.mFollowers.setVisibility(View.GONE);
				 }

			 }

			 @Override
			 public void onError(Throwable ex) {

			 }
		 });

	 }


	public void setRefreshView(RefreshListView rlv_content) {

	}

	public interface IShareListener {
		public void onReply(View v, int position);
	}

	public interface PopupListener {
		void onReplyClick(View v);

		void onPraiseClick(View v);
	}

	/**
	 * Caches a row's child views so bindView skips repeated findViewById lookups.
	 */
	static class ViewHolder {
		ImageView mPhoto;
		TextView mThought;
		LinearLayout mTrackLayout;
		public CheckBox mTrackPlay;
		
		ImageView mSongImg;
		View musicCircleLine;
		ImageView commentImg;
		ImageView followersImg;
		TextView mSongName;
		TextView mUserName;
		TextView mSingerName;
		LinearLayout mPraiseLayout;

		HListView hListView;
		ReplyListView mCommentList;
		public TextView mFollowers;
		public Button mPraise;
		public Button mComment;
		LinearLayout layoutReply;
		LinearLayout layoutPraise;

		TextView mDate;
		TextView mShareType;
		TextView mArea;
		public TextView mDeleteButton;
		LinearLayout mArticleDesc;

		public LinearLayout mArticleLayout;
		ImageView mArticleImage;
		TextView mArticleTitle;
		TextView mArticleDescription;
		ImageView mStickerImage;
		/**
		 * Id of the share this row currently shows, which every asynchronous callback checks
		 * before updating views.
		 */
		int fid;
	}

}
