/*
 * Click handler in LocalSongFragment that starts the login flow from the fragment's host activity,
 * whichever view was clicked.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.util.Util;

final class LocalSongLoginClickListener implements View.OnClickListener {
  final LocalSongFragment fragment;

  LocalSongLoginClickListener(LocalSongFragment fragment) {
    this.fragment = fragment;
  }

  public final void onClick(View v) {
    Util.startLogin(this.fragment.getActivity());
  }
}
