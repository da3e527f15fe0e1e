package fm.wawa.music.activity;

/**
 * Runs every 2 s: once the fragment is ready, moves on to the next of the count items.
 */
final class PollTask implements Runnable {

	final WaPalyFragment fragment;
	private final int count;

	PollTask(WaPalyFragment fragment, int count) {
		this.fragment = fragment;
		this.count = count;
	}

	@Override
	public void run() {
		if (fragment.ready && count > 0) {
			fragment.tick++;
			fragment.handler.sendEmptyMessage(fragment.tick % count);
		}
	}
}
