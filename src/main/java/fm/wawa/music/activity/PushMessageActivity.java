/*
 * Shows the push message list in one of two ways, chosen by the Origin that start() passes in.
 * FROM_BOX copies the in-memory message stack from MessageManager and adds a load-more footer.
 * FROM_USER_CENTER reads stored messages from MessageDatabase ten at a time and loads the next
 * batch on pull-up. Both paths fill the shared messages list that the adapter reads, then notify
 * it. Opening the screen posts MessageState.READ on the EventBus, and destroying it empties
 * MessageManager's message and share stacks.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import fm.wawa.music.R;
import fm.wawa.music.adapter.PushMessageAdapter;
import fm.wawa.music.beam.MessageState;
import fm.wawa.music.beam.PushMessage;
import fm.wawa.music.db.MessageDatabase;
import fm.wawa.music.message.MessageManager;
import fm.wawa.music.message.MessageTarget;
import fm.wawa.music.util.download.CallableTask;
import fm.wawa.music.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息类
 * 
 */
public class PushMessageActivity extends BaseActivity {

	RefreshListView listView;
	PushMessageAdapter adapter;
	/**
	 * The same list instance is handed to the adapter in onCreate, so after adding to it
	 * notifyDataSetChanged must be called.
	 */
	List<PushMessage> messages;
	TextView cacheTitleView;
	
	enum Origin {
		FROM_BOX,
		FROM_USER_CENTER
	}
	
	private Origin origin;
	private String touchTag = "touch_true";
	
	/** 用户消息的页码*/
	int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pushmessage);
		// The extra is written by start(), and the switch below expects one of the two Origin
		// values.
		origin = (Origin)getIntent().getSerializableExtra("from");
		messages = new ArrayList<PushMessage>();
		setTitleText("消息中心");
		setRightText("清空");

		listView = (RefreshListView)findViewById(R.id.listView);
		listView.getRefreshableView().setDividerHeight(0);
		// Pull-to-refresh starts off, and only the FROM_USER_CENTER branch turns on pulling from
		// the end.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		View headerView = LayoutInflater.from(this).inflate(R.layout.public_listview_header, null);
		headerView.findViewById(R.id.cachePlay).setVisibility(View.GONE);
		cacheTitleView = (TextView)headerView.findViewById(R.id.cacheTitle);
		
		View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_message_empty, null);

		// Added with isSelectable false, so the header row holding the count title cannot be
		// clicked as an item.
		listView.getRefreshableView().addHeaderView(headerView, null, false);
		listView.setEmptyView(emptyView);
		adapter = new PushMessageAdapter(this, messages);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PushMessageItemClickListener(this));

		
		switch (origin) {
		case FROM_BOX:

			/* 附加一个加载更多的footer */
			View loadMoreView = LayoutInflater.from(this).inflate(R.layout.layout_loadmore, null);
			listView.setMode(PullToRefreshBase.Mode.DISABLED);
			messages.addAll(MessageManager.getInstance().getMessageStack());
			// The header shows how many messages were taken from the stack, formatted into the
			// message_show_number string.
			String format = String.format(getResources().getString(R.string.message_show_number), messages.size());
			cacheTitleView.setText(format);
			listView.getRefreshableView().addFooterView(loadMoreView);
			loadMoreView.setOnClickListener(new PushMessageLoadMoreListener(this, loadMoreView));
			break;

		case FROM_USER_CENTER:
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			loadMessages();
			listView.setOnRefreshListener(new PushRefreshListener());
			break;
		}

		// Needed because both branches add to messages after the adapter was built.
		adapter.notifyDataSetChanged();
		
		/* 清掉未读消息的计数 */
		EventBus.getDefault().post(MessageState.READ);
	}

	/**
	 * 加载用户的推送消息
	 */
	private void loadMessages() {
		MessageDatabase mdb = new MessageDatabase(this);
		// The last argument grows by 10 per page, so page 3 passes 20. A full batch of 10 means
		// more may exist and advances page, while a shorter batch turns off further pull-up
		// loading.
		List<PushMessage> messages = mdb.queryMessages(MessageTarget.MESSAGE, 1, (page - 1) * 10);
		if (messages.size() == 10) {
			page ++;
		} else {
			listView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
		// The local list shadows the field, so this.messages is the adapter's list.
		this.messages.addAll(messages);
	}
	
	@Override
	public void onRightClick(View v) {
		// Clearing runs through CallableTask, with ClearMessagesCallable doing the work and
		// ClearMessagesCallback receiving its result.
		new CallableTask<Object>(new ClearMessagesCallable(this), new ClearMessagesCallback(this)).execute();
	}
	
	/**
	 * context must be an Activity, because it is cast to set the slide-up transition.
	 */
	public static void start(Context context, Origin origin) {
		Intent intent = new Intent(context, PushMessageActivity.class);
		intent.putExtra("from", origin);
		context.startActivity(intent);
		((Activity)context).overridePendingTransition(R.anim.push_bottom_in, 0);
	}
	
	final class PushRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public final void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
		}

		@Override
		public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Loads the next page, redraws, and ends the refresh spinner. loadMessages itself
			// disables pulling after a short batch.
			loadMessages();
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MessageManager.getInstance().getMessageStack().clear();
		MessageManager.getInstance().getShareStack().clear();
	}
	
}
