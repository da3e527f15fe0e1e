/*
 * Bottom sheet that recommends a grid of random users and one random magazine album. onCreate
 * docks the window, wires the views and then calls loadData. loadData's two asynchronous requests
 * report back through RandomUsersCallback, which refills users and the adapter, and through
 * MagazineCallback, which calls showAlbum. Tapping a user plays that user's tracks, tapping the
 * album row plays the album, and the right title button reloads both recommendations.
 */
package fm.wawa.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fm.wawa.music.R;
import fm.wawa.music.adapter.RecommendAdapter;
import fm.wawa.music.api.impl.HttpUtils;
import fm.wawa.music.beam.Album;
import fm.wawa.music.beam.UserInfo;
import fm.wawa.music.util.Util;
import fm.wawa.music.widget.FullGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐随机用户和杂志的对话框
 */
public final class RecommendDialog extends Dialog {

    private GridView gridView;

    RecommendAdapter adapter;

    /**
     * Passed to the adapter by reference and refilled in place by RandomUsersCallback; replacing
     * the list object would leave the grid showing the old list.
     */
    List<UserInfo> users = new ArrayList<UserInfo>();

    private ImageView trackImage;

    private TextView trackNameView;

    private TextView trackPlayCountView;

    private RelativeLayout trackLayout;

    private View.OnClickListener backClickListener = new RecommendDialogClickListener(this);

    /**
     * Package-visible so AlbumClickListener can show its toast with it.
     */
    Context context;

    public RecommendDialog(final Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.setCanceledOnTouchOutside(true);
        this.adjustWindowSize(this.getWindow().getAttributes());
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dlg_listen);
        this.adjustWindowSize(this.getWindow().getAttributes());

        final WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.x = 0;
        lp.y = -1000;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        this.onWindowAttributesChanged(lp);
        this.findViewById(R.id.ll).setOnClickListener(new RecommendDismissListener(this));

        this.gridView = (FullGridView) this.findViewById(R.id.gridview);
        this.adapter = new RecommendAdapter(this.getContext(), this.users);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new RecommendItemClickListener(this));

        this.trackImage = ((ImageView) this.findViewById(R.id.trackImage));
        this.trackNameView = (TextView) this.findViewById(R.id.trackName);
        this.trackPlayCountView = (TextView) this.findViewById(R.id.trackPlayCount);
        this.trackLayout = (RelativeLayout) this.findViewById(R.id.yujianItem);
        this.findViewById(R.id.title_back).setOnClickListener(this.backClickListener);
        this.findViewById(R.id.title_right).setOnClickListener(this.backClickListener);
        // loadData runs last because its callbacks write to the adapter and the album row views,
        // which exist only once they are looked up above.
        this.loadData();
    }

    /**
     * Both requests are sent without waiting, so the users and the album can arrive in either
     * order; each callback updates only its own part.
     */
    final void loadData() {
        HttpUtils.getRandomUsers(new RandomUsersCallback(this));
        HttpUtils.getRandomMagazine(new MagazineCallback(this));
    }

    protected final void showAlbum(final Album album) {
        Util.displayImage(this.trackImage, album.getImage());

        this.trackNameView.setText("猎乐 | " + album.getNum() + "."
                + album.getName());
        this.trackPlayCountView.setText(album.getHist() + "人听过");

        // Each call sets a new listener, so the row always plays the latest album shown.
        this.trackLayout.setOnClickListener(new AlbumClickListener(this, album));
    }


    /**
     * Height is the screen height minus the visible frame's top, for example 1920 - 72 = 1848 px;
     * width is the full screen width.
     */
    private void adjustWindowSize(final ViewGroup.LayoutParams attributes) {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        // 获取屏幕宽、高用
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        final Rect frame = new Rect();
        // 获取可见区域，用于去掉状态栏高度
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        attributes.height = displayMetrics.heightPixels
                - frame.top;
        attributes.width = displayMetrics.widthPixels;
    }
}
