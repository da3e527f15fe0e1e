/*
 * Confirm/cancel dialog screen whose two buttons share one click listener built with this
 * activity; the static getPlaybackController gives that listener the app-wide player.
 */
package fm.wawa.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import fm.wawa.music.R;
import fm.wawa.music.WawaApplication;
import fm.wawa.music.player.MusicPlayer;

public class GlobalDialog extends Activity {

    Button confirmButton;
    private Button cancelButton;
    /**
     * Created during construction, before onCreate, and shared by both buttons.
     */
    private View.OnClickListener clickListener = new GlobalDialogClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_dialog);
        confirmButton = (Button) findViewById(R.id.confirm);
        cancelButton = (Button) findViewById(R.id.cancel);
        confirmButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
    }

    static MusicPlayer getPlaybackController() {
        return WawaApplication.getInstance().getPlaybackController();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GlobalDialog.class);
        // NEW_TASK lets callers that are not activities start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
