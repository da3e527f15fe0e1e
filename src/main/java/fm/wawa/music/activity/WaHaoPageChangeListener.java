/*
 * Keeps the tab colors and the cursor in step with the ViewPager's selected page. On each
 * selection it pairs host.currentPage, the page being left, with the new position to pick a cursor
 * slide between the x positions 0, twoPage and thirdPage. It turns the old tab to the indicator
 * color and the new one to the selected color, posts a MenuEvent on the default EventBus, and then
 * records the new page. Those positions come from the host's onCreateView, which must have run
 * before any selection arrives.
 */
package fm.wawa.music.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import de.greenrobot.event.EventBus;

import fm.wawa.music.R;
import fm.wawa.music.event.MenuEvent;

public class WaHaoPageChangeListener implements ViewPager.OnPageChangeListener {

    final WaHaoActivity host;

    public WaHaoPageChangeListener(WaHaoActivity activity) {
        host = activity;
    }

    @Override
    public void onPageSelected(int position) {
        Animation animation = null;
        // When position equals currentPage no inner branch matches, so only the selected color is
        // applied and the cursor does not move.
        switch (position) {
            case 0:
                if (host.currentPage == 1) {
                    animation = new TranslateAnimation(host.twoPage, 0.0F, 0.0F, 0.0F);
                    host.secondTab.setTextColor(host.getActivity().getResources().getColor(R.color.tab_text_indicator));
                } else if (host.currentPage == 2) {
                    animation = new TranslateAnimation(host.thirdPage, 0.0F, 0.0F, 0.0F);
                    host.thirdTab.setTextColor(host.getActivity().getResources().getColor(R.color.tab_text_indicator));
                }
                host.firstTab.setTextColor(host.getActivity().getResources().getColor(R.color.tab_text_selected));
                EventBus.getDefault().post(MenuEvent.MENU_0);
                break;
            case 1:
                if (host.currentPage == 0) {
                    animation = new TranslateAnimation(0.0F, host.twoPage, 0.0F, 0.0F);
                    host.firstTab.setTextColor(host.getActivity().getResources().getColor(R.color.tab_text_indicator));
                } else if (host.currentPage == 2) {
                    animation = new TranslateAnimation(host.thirdPage, host.twoPage, 0.0F, 0.0F);
                    host.thirdTab.setTextColor(host.getActivity().getResources().getColor(R.color.tab_text_indicator));
                }
                host.secondTab.setTextColor(host.getActivity().getResources().getColor(R.color.tab_text_selected));
                EventBus.getDefault().post(MenuEvent.MENU_1);
                break;
            case 2:
                if (host.currentPage == 0) {
                    animation = new TranslateAnimation(0.0F, host.thirdPage, 0.0F, 0.0F);
                    host.firstTab.setTextColor(host.getActivity().getResources().getColor(R.color.tab_text_indicator));
                } else if (host.currentPage == 1) {
                    animation = new TranslateAnimation(host.twoPage, host.thirdPage, 0.0F, 0.0F);
                    host.secondTab.setTextColor(host.getActivity().getResources().getColor(R.color.tab_text_indicator));
                }
                host.thirdTab.setTextColor(host.getActivity().getResources().getColor(R.color.tab_text_selected));
                EventBus.getDefault().post(MenuEvent.MENU_1);
                break;
            default:
                break;
        }
        // Stored here so the next selection knows where the cursor starts; the animation already
        // holds its own endpoints.
        host.currentPage = position;
        if (animation != null) {
            // A TranslateAnimation moves only the drawing, not the view's layout position, so
            // fillAfter is what keeps the cursor at the end point after the 300 ms slide; page 0
            // to 2 on a 1080-pixel screen ends at 720.
            animation.setFillAfter(true);
            animation.setDuration(300L);
            host.cursor.startAnimation(animation);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
