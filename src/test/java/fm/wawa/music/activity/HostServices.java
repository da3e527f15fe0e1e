package fm.wawa.music.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.service.DownloadService;
import fm.wawa.music.service.PlayerService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;

/** Plays the host's part for the player and download services: creates each once, hands it the Intents the app started. */
final class HostServices {
	private final Map<String, Service> running = new HashMap<String, Service>();
	private final WawaApplication app = WawaApplication.getInstance();

	void deliver() {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			String name = intent.getComponent().getClassName();
			Class<? extends Service> cls = name.equals(PlayerService.class.getName()) ? PlayerService.class
					: name.equals(DownloadService.class.getName()) ? DownloadService.class : null;
			if (cls == null)
				continue;
			if (!running.containsKey(name))
				running.put(name, Robolectric.buildService(cls, intent).create().get());
			running.get(name).onStartCommand(intent, 0, 0);
		}
	}

	/** Delivers the Intents, then waits until the MediaPlayer has started (past the media's preparation). */
	boolean startsPlaying() throws InterruptedException {
		deliver();
		boolean playing = AppStart.idleUntil(new AppStart.Condition() {
			public boolean holds() {
				return app.player != null && app.player.isPlaying();
			}
		});
		shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
		return playing && app.player.isPlaying();
	}
}
