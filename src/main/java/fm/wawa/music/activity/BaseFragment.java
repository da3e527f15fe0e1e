/*
 * Empty support-library Fragment subclass that adds no behaviour.
 */
package fm.wawa.music.activity;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment{

}
