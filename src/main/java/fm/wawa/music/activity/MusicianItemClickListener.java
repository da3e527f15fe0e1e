package fm.wawa.music.activity;

import android.view.View;
import android.widget.AdapterView;

import fm.wawa.music.beam.UserInfo;

final class MusicianItemClickListener implements AdapterView.OnItemClickListener {
    final MusicianResultCallback outer;

    MusicianItemClickListener(MusicianResultCallback outer) {
        this.outer = outer;
    }

    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Adapter items must be UserInfo. false is passed as the login flag.
        UserInfo userinfo = (UserInfo) adapterview.getItemAtPosition(i);
        UserInfoActivity.startWithLoginFlag(outer.activity, userinfo.getId(), false);
    }
}
