/*
 * Pages GuideActivity's pre-built views in a ViewPager, adding the same View objects from pages to
 * the container on demand and removing them again.
 */
package fm.wawa.music.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class GuidePagerAdapter extends PagerAdapter {
  final GuideActivity activity;

  GuidePagerAdapter(GuideActivity activity) {
    this.activity = activity;
  }

  /**
   * Removes the page by index, so pages must keep the same order and size while the pager is
   * showing them.
   */
  public final void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(this.activity.pages.get(position));
  }

  public final int getCount() {
    return this.activity.pages.size();
  }

  /**
   * The page View itself is returned as the key, which is why isViewFromObject can compare by
   * identity.
   */
  public final Object instantiateItem(ViewGroup container, int position) {
    container.addView(this.activity.pages.get(position));
    return this.activity.pages.get(position);
  }

  public final boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
