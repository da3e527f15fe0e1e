/*
 * Click handler that collects the province names returned by Util.getCitys, sorts them with
 * CityComparator and opens CitysActivity with that list and an empty string.
 */
package fm.wawa.music.activity;

import android.view.View;

import fm.wawa.music.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

final class CityPickClickListener implements View.OnClickListener {
    final UserEditorActivity activity;

    CityPickClickListener(UserEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Map provinceMap = Util.getCitys(this.activity);
        ArrayList<String> provinces = new ArrayList();
        // Only the map's keys are kept; its values are not passed on.
        provinces.addAll(provinceMap.keySet());
        Collections.sort(provinces, new CityComparator(this));
        CitysActivity.start(this.activity, provinces, "");
    }
}
