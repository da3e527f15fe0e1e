package fm.wawa.music.activity;

/**
 * Implemented by the activity that hosts BackHandledFragments: each started fragment names itself
 * the selected one, so the host can hand it the back key first.
 */
public interface BackHandledInterface {
	void setSelectedFragment(BackHandledFragment selectedFragment);
}
