/*
 * Shows a fixed array of Article records as list rows built from the track row layout, with each
 * row's menu button opening a two-slot action sheet. The first slot depends on state: when the
 * adapter was built with isLoginUser true it always removes the article from favorites, otherwise
 * it collects or cancels according to the article's isColleced() result. Server calls go through
 * HttpUtils callbacks, and only a successful result changes the article's flag through setIsshare,
 * so the next opening of the menu shows the new state. A private helper can also send a favorite
 * request with its own parameter set.
 */
package fm.wawa.music.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;

import fm.wawa.music.R;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.api.impl.Result;
import fm.wawa.music.beam.Article;
import fm.wawa.music.dialog.ShareDialog;
import fm.wawa.music.util.LogUtis;
import fm.wawa.music.util.Util;
import fm.wawa.music.widget.ActionSheetDialog;

public class ArticlesAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Used as given for the adapter's whole life; getCount reads its length, so it must not be
     * null, and a list position is used directly as the array index.
     */
    private Article[] mData;

    /**
     * Chooses the menu mode for every row: true replaces the collect action with removal.
     */
    boolean mIsLoginUser;

    public ArticlesAdapter(Context context, Article[] data,boolean isLoginUser) {
        mContext = context;
        mData = data;

        mIsLoginUser = isLoginUser;
    }

    @Override
    public int getCount() {
        return mData.length;
    }

    @Override
    public Object getItem(int position) {
        return mData[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not stay with an article if the array contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewTag viewTag = null;
        // A row is inflated only when the list offers no recycled view; its child views are looked
        // up once and cached in a ViewTag stored as the view's tag.
        if (convertView == null) {
            // Inflated with no parent, so the layout params on the root of list_track_item are not
            // applied against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_track_item, null);
            viewTag = new ViewTag();
            viewTag.img = ((ImageView) convertView.findViewById(R.id.iv_img));
            viewTag.name = ((TextView) convertView.findViewById(R.id.tv_name));
            viewTag.singer = ((TextView) convertView.findViewById(R.id.tv_singer));
            viewTag.gif = ((LinearLayout) convertView.findViewById(R.id.gif2));
            viewTag.menu = ((ImageButton) convertView.findViewById(R.id.trackMenu));

            convertView.setTag(viewTag);
        } else {
            viewTag = (ViewTag) convertView.getTag();
        }

        Article article = (Article) getItem(position);

        // A null article leaves a recycled row's previous image, text and menu listener in place.
        if (article != null) {

            Util.displayImage(viewTag.img, article.getImage());
            viewTag.name.setText(article.getTitle());
            // The layout's singer field is reused here to show the article's creation date.
            viewTag.singer.setText(article.getCreateDate());

            // A new listener on each bind ties the menu to the article now at this position,
            // replacing the one a recycled row carried.
            viewTag.menu.setOnClickListener(new MenuOnClickListener(article));
        }

        return convertView;
    }

    /**
     * Builds a favorite request from its arguments, mapping userid to username, musicid to
     * sourceid, description to remarks, autor to area, image to fphoto and isGarbage to iszy, then
     * sends it as a GET to the mcoll endpoint. The response is parsed into Result through the
     * TypeToken, and on success the server's message is shown as a toast.
     */
    private void collection(String userid, String musicid, int isPublished, int type, String title, String description,
                            String autor, String image, int isGarbage) {

        RequestParams params = new RequestParams();

        params.put("username", userid);
        params.put("sourceid", musicid);
        params.put("isshare", isPublished);
        params.put("sourcetype", type);
        params.put("title", title);
        params.put("remarks", description);
        params.put("area", autor);
        params.put("fphoto", image);
        params.put("iszy", isGarbage);

        HttpUtils.get(mContext, HttpUtils.getAbsoluteUrl("CmsSite/a/cms/favorites/mcoll"), params,
                new HttpUtils.BaseHttpResponseHandler<Result>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString, Result result) {

                        LogUtis.showTast(mContext, result.getMessage());

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse,
                                          Result result) {

                        LogUtis.showTast(mContext, "取消收藏失败！");
                    }
                }, new TypeToken<Result>() {
                }.getType());
    }

    /**
     * Holds one row's child views so recycled rows skip the lookups; getView fills img, name,
     * singer, gif and menu, and the other fields stay null in this adapter.
     */
    public static final class ViewTag {
        public ImageView img;
        public TextView name;
        public TextView singer;
        public ImageView del;
        public Button btnDel;
        public LinearLayout gif;
        public ImageButton menu;

    }

    /**
     * Captures one article so the action sheet and its callbacks keep acting on that object even
     * after the row is reused for another position.
     */
    class MenuOnClickListener implements View.OnClickListener {

        Article mArticle;

        public MenuOnClickListener(Article entry) {
            mArticle = entry;
        }

        @Override
        public void onClick(View view) {

            // Icons and labels are parallel arrays, with slot 0 for the favorite action and slot 1
            // for sharing; both are rebuilt on every click so slot 0 matches the current state.
            int[] ids = {R.drawable.wahaowan_icon_uncollect_normal, R.drawable.my_playlist_icon_share_normal};
            String[] items = {"收藏", "分享"};
            // Removal mode takes priority, so the collected state is not consulted for the labels
            // when it is on.
            if (mIsLoginUser) {
                ids[0] = R.drawable.my_playlist_delete_normal;
                items[0] = "移除";
            }else if (mArticle.isColleced()) {
                ids[0] = R.drawable.wahaowan_icon_collect_normal;
                items[0] = "已收藏";
            }

            ActionSheetDialog dialog = new ActionSheetDialog(
                    mContext, mArticle.getTitle(), "取消",items ,
                    ids, 2);
            dialog.show();
            dialog.setItemCallback(new ActionSheetDialog.ActionSheetItemCallback() {
                @Override
                public void onClick(int which) {
                    // which is the tapped slot index, matching the arrays above.
                    switch (which) {
                        case 0:
                            // Example: in removal mode slot 0 always cancels; otherwise an
                            // uncollected article is collected and its flag set to 1, and a
                            // collected one is cancelled and set to 0.
                            if (mIsLoginUser) {

                                HttpUtils.cancelCollection(mContext, mArticle, new ICallBack<Result>() {
                                    @Override public void onResult(Result result) {
                                        LogUtis.showTast(mContext, result.getMessage());

                                        // The flag changes only in onResult, so after an error the
                                        // article keeps its old state and the next tap offers the
                                        // same action.
                                        mArticle.setIsshare(0);

                                    }

                                    @Override public void onError(Throwable throwable) {

                                        LogUtis.showTast(mContext, throwable.getMessage());
                                    }
                                });

                            } else {

                                if (!mArticle.isColleced()) {

                                    HttpUtils.collection(mContext, mArticle, new ICallBack<Result>() {
                                        @Override public void onResult(Result result) {

                                            mArticle.setIsshare(1);

                                            LogUtis.showTast(mContext, result.getMessage());
                                        }

                                        @Override public void onError(Throwable throwable) {
                                            LogUtis.showTast(mContext, throwable.getMessage());
                                        }
                                    });

                                } else {

                                    HttpUtils.cancelCollection(mContext, mArticle, new ICallBack<Result>() {
                                        @Override public void onResult(Result result) {
                                            LogUtis.showTast(mContext, result.getMessage());

                                            mArticle.setIsshare(0);

                                        }

                                        @Override public void onError(Throwable throwable) {

                                            LogUtis.showTast(mContext, throwable.getMessage());
                                        }
                                    });
                                }
                            }
                            break;
                        case 1:

                            // Sharing opens ShareDialog for the article in either mode.
                            new ShareDialog(mContext, mArticle).show();

                            break;
                    }
                }
            });
        }
    }

}
