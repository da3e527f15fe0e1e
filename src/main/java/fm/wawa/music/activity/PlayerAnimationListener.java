/*
 * Sets fragment.isPaused to true when an animation starts and back to false when it ends; repeats
 * change nothing.
 */
package fm.wawa.music.activity;

import android.view.animation.Animation;

final class PlayerAnimationListener implements Animation.AnimationListener {
    final PlayerMiddleFragment fragment;

    PlayerAnimationListener(PlayerMiddleFragment fragment) {
        this.fragment = fragment;
    }

    public final void onAnimationEnd(Animation animation) {
        fragment.isPaused = false;
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        fragment.isPaused = true;
    }
}
