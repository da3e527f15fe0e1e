/*
 * Handles taps on album rows in either MagazineActivity or MagazineFragment; the constructor used
 * sets exactly one of them. A tap toggles the row's description panel, stores the new state on the
 * Album and records that album as the host's expandedAlbum. It then scrolls the row to the top and
 * sets a slide-in layout animation. When the panel has just opened, collapseDesc() on the host is
 * queued to run 600 ms later.
 */
package fm.wawa.music.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;

import fm.wawa.music.R;
import fm.wawa.music.beam.Album;
import fm.wawa.music.widget.RefreshListView;

final class MagazineItemClickListener implements AdapterView.OnItemClickListener {
  final MagazineActivity activity;
  /** The host when the list is MagazineFragment's; activity is then null. */
  final MagazineFragment fragment;

  MagazineItemClickListener(MagazineActivity activity) {
    this.activity = activity;
    this.fragment = null;
  }

  MagazineItemClickListener(MagazineFragment fragment) {
    this.activity = null;
    this.fragment = fragment;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Album album = (Album)parent.getItemAtPosition(position);
    View descLayout = view.findViewById(R.id.layout_desc);
    // The animation slides from the row's current top offset to 0 over 500 ms, so a row at y=300
    // starts 300 px below its place.
    TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, view.getTop(), 0.0F);
    animation.setDuration(500L);
    LayoutAnimationController controller = new LayoutAnimationController(animation);
    // Toggle the description panel and remember its state on the album
    descLayout.setVisibility(descLayout.isShown() ? View.GONE : View.VISIBLE);
    // isShown() is read after setVisibility, so it reports the new state, but it is also false
    // whenever an ancestor view is hidden.
    album.setExpand(descLayout.isShown());
    RefreshListView listView;
    if (this.activity != null) {
      this.activity.expandedAlbum = album;
      listView = this.activity.listView;
    } else {
      this.fragment.expandedAlbum = album;
      listView = this.fragment.listView;
    }
    listView.getRefreshableView().setSelectionFromTop(position, 0);
    listView.getRefreshableView().setLayoutAnimation(controller);
    if (descLayout.isShown()) {
      new Handler().postDelayed(new MagazineCollapseRunnable(this), 600L);
    }
  }
}
