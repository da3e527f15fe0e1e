/*
 * Receives the label array for UserLabelActivity, stores it in labelArray and then builds the
 * label grid. An error shows the throwable's message as a toast.
 */
package fm.wawa.music.activity;

import fm.wawa.music.api.impl.ICallBack;
import fm.wawa.music.beam.UserLabel;
import fm.wawa.music.util.LogUtis;

final class LabelsCallback implements ICallBack<UserLabel[]> {
    @Override
    public final void onResult(UserLabel[] labels) {
        // The array must be stored before initLabelGrid runs, because LabelGridAdapter reads
        // labelArray for its count and its views.
        owner.labelArray = labels;
        LogUtis.log("result:" + labels);
        UserLabelActivity.initLabelGrid(owner);
    }

    @Override
    public final void onError(Throwable throwable) {
        LogUtis.showTast(owner, throwable.getMessage());
    }

    LabelsCallback(UserLabelActivity owner) {
        this.owner = owner;
    }

    final UserLabelActivity owner;
}
