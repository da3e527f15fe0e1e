package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.util.Util;

final class LocalSongLoginClickListener implements View.OnClickListener {
  final LocalSongFragment fragment;

  LocalSongLoginClickListener(LocalSongFragment paramLocalSongFragment) {
    this.fragment = paramLocalSongFragment;
  }

  public final void onClick(View paramView) {
    // getActivity() is null while the fragment is detached, so this needs an attached fragment.
    Util.startLogin(this.fragment.getActivity());
  }
}
