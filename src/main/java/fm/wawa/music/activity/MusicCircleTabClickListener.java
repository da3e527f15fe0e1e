/*
 * Tab click handler for MusicCircleFragment that maps the clicked view's id to a page, shows that
 * page and calls refreshIfNotEmpty() on its fragment.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.R;

final class MusicCircleTabClickListener implements View.OnClickListener {
  final MusicCircleFragment fragment;

  MusicCircleTabClickListener(MusicCircleFragment fragment) {
    this.fragment = fragment;
  }

  public final void onClick(View v) {
    // rb02 selects page 1, and every other id falls back to page 0.
    int i = 0;
    switch (v.getId()) {
    case R.id.rb02:
      i = 1;
      break;
    default:
      break;
    }
    this.fragment.viewPager.setCurrentItem(i);
    this.fragment.fragments[i].refreshIfNotEmpty();
  }
}
