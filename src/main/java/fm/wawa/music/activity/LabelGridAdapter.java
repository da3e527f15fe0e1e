/*
 * Supplies MyGridLayout with one checkbox for each label in UserLabelActivity's labelArray. A
 * checkbox starts checked when its label is already in selectedLabels.
 */
package fm.wawa.music.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import fm.wawa.music.R;
import fm.wawa.music.widget.MyGridLayout;

final class LabelGridAdapter implements MyGridLayout.Adapter {
    @Override
    public final int getCount() {
        // A null array, as before the labels arrive, gives an empty grid instead of a
        // NullPointerException.
        return owner.labelArray == null ? 0 : owner.labelArray.length;
    }

    @Override
    public final View getView(int position) {
        // With a null parent, the inflater does not turn the root's layout_* attributes into
        // LayoutParams.
        CheckBox checkBox = (CheckBox) LayoutInflater.from(owner).inflate(R.layout.userlabel_item, null);
        checkBox.setText(owner.labelArray[position].getSign());
        checkBox.setGravity(Gravity.CENTER);
        // contains relies on equals, so a label shows as checked only if it equals an entry in
        // selectedLabels.
        if (owner.selectedLabels.contains(owner.labelArray[position])) {
            checkBox.setChecked(true);
        }
        return checkBox;
    }

    final UserLabelActivity owner;

    LabelGridAdapter(UserLabelActivity owner) {
        this.owner = owner;
    }
}
