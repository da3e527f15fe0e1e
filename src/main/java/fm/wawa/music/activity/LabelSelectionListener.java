/*
 * Keeps UserLabelActivity's selectedLabels in step with the checkbox tapped in the label grid. It
 * limits the selection to six: a tap that would add a seventh unchecks the box, removes the label
 * again and shows a toast.
 */
package fm.wawa.music.activity;

import android.view.View;
import android.widget.CheckBox;

import fm.wawa.music.util.LogUtis;
import fm.wawa.music.widget.MyGridLayout;

final class LabelSelectionListener implements MyGridLayout.OnItemClickListener {
    LabelSelectionListener(UserLabelActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(View view, int position) {
        CheckBox checkBox = (CheckBox) view;
        if (checkBox.isChecked()) {
            owner.selectedLabels.add(owner.labelArray[position]);
        } else {
            removeLabel(position);
        }
        // The add above happens first and is undone here. For example, with six selected, checking
        // another makes seven, so it is unchecked and removed, which leaves six.
        if (owner.selectedLabels.size() > 6) {
            checkBox.setChecked(false);
            removeLabel(position);
            LogUtis.showTast(owner, "\u6700\u591a\u53ea\u80fd\u9009\u62e96\u4e2a\u6807\u7b7e");
        }
    }

    private void removeLabel(int position) {
        // Removes the label only when it is present, so unchecking a label that was never added
        // changes nothing.
        if (owner.selectedLabels.contains(owner.labelArray[position])) {
            owner.selectedLabels.remove(owner.labelArray[position]);
        }
    }

    final UserLabelActivity owner;
}
