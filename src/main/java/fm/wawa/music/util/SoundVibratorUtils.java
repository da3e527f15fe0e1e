/*
 * Plays short sound effects from a SoundPool and triggers a brief vibration. The constructor loads
 * three raw clips and maps each SOUND_TYPE constant to the sound ID that SoundPool returns.
 * playSound looks up that ID and plays it once at the current music-stream volume.
 */
package fm.wawa.music.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import fm.wawa.music.R;

import java.util.HashMap;

public class SoundVibratorUtils {

    public static final int SOUND_TYPE_AFTER_UPLOAD = 1;
    public static final int SOUND_TYPE_RECORD_COMLETED = 2;
    public static final int SOUND_TYPE_RECORD_START = 3;
    private Context mContext;
    private SoundPool mSoundPool;
    /**
     * Maps a SOUND_TYPE constant to its SoundPool sound ID; only the three keys put in the
     * constructor exist.
     */
    private HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();

    public SoundVibratorUtils(Context context) {
        this.mContext = context;

        // Allows at most three streams at once, on the music stream.
        mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 5);
        //加载音效文件
        soundMap.put(SOUND_TYPE_AFTER_UPLOAD, mSoundPool.load(context, R.raw.after_upload_voice, 1));
        soundMap.put(SOUND_TYPE_RECORD_COMLETED, mSoundPool.load(context, R.raw.play_completed, 1));
        soundMap.put(SOUND_TYPE_RECORD_START, mSoundPool.load(context, R.raw.start_record, 1));
    }
    public static void vibrator(Context context){
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 100 milliseconds.
        vibrator.vibrate(100);
    }

    public void playSound(int type) {
        //获得音量音量
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // An unknown type gives null from the map, and unboxing it throws NullPointerException.
        mSoundPool.play(soundMap.get(type),
                volume,    // 左耳道音量【0~1】
                volume,    // 右耳道音量【0~1】
                1,     // 播放优先级【0表示最低优先级】
                0,     // 循环模式【0表示循环一次，-1表示一直循环，其他表示数字+1表示当前数字对应的循环次数】
                1     // 播放速度【1是正常，范围从0.5~2】
        );
    }

}
