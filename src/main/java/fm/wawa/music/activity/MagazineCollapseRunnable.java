/*
 * Delayed action that calls collapseDesc() on whichever host the parent listener has:
 * MagazineActivity if it is set, otherwise MagazineFragment.
 */
package fm.wawa.music.activity;

final class MagazineCollapseRunnable implements Runnable {
  final MagazineItemClickListener parent;

  MagazineCollapseRunnable(MagazineItemClickListener parent) {
    this.parent = parent;
  }

  public final void run() {
    if (this.parent.activity != null) {
      this.parent.activity.collapseDesc();
    } else {
      this.parent.fragment.collapseDesc();
    }
  }
}
