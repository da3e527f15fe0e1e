/*
 * Fragment whose only override, onViewCreated, just calls the BaseFragment version.
 */
package fm.wawa.music.activity;

import android.os.Bundle;
import android.view.View;

public class FavoritesLoginFragment extends BaseFragment{
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}


}
