package fm.wawa.music.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class GuidePagerAdapter extends PagerAdapter {
  final GuideActivity activity;

  GuidePagerAdapter(GuideActivity paramGuideActivity) {
    this.activity = paramGuideActivity;
  }

  public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
    // Removes by position from the current pages list, so that list must not change while the
    // pager holds views.
    paramViewGroup.removeView((View)this.activity.pages.get(paramInt));
  }

  public final int getCount() {
    return this.activity.pages.size();
  }

  public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
    // A View can have only one parent, so a page must be removed in destroyItem before it is added
    // again.
    paramViewGroup.addView((View)this.activity.pages.get(paramInt));
    return this.activity.pages.get(paramInt);
  }

  /**
   * The page View itself is the key object, hence the identity comparison.
   */
  public final boolean isViewFromObject(View paramView, Object paramObject) {
    return paramView == paramObject;
  }
}
