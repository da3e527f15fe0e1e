/*
 * Wraps one SharedPreferences file, chosen at construction, with typed save and load methods that
 * each commit synchronously and return the result. String values saved through
 * saveSharedPreferences(String, String) are AES-encrypted with the key MAK and must be read back
 * with loadStringSharedPreference, while the NotEncode/NotDecode pair stores and reads plain text.
 * Static helpers open the ".user" file for the logged-in user's profile and for the alarm and
 * seek-bar settings. They use the default file for the first-run and alias flags, so clearAll
 * leaves those flags untouched.
 */
package fm.wawa.music.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import fm.wawa.music.WawaApplication;
import fm.wawa.music.beam.UserInfo;

import java.util.List;
import java.util.Map;

public class SharePreferenceUtil {

    private final SharedPreferences sharedpreferences;
    /**
     * Key handed to AESEncryptor for both encryption and decryption, so text saved by
     * saveSharedPreferences(String, String) can only be decoded with this same key.
     */
    private final String MAK = "PLACEHOLDER_AES_KEY";
    /**
     * Private mode, so the named files are readable only by this app.
     */
    private final int MODE = Context.MODE_PRIVATE;

    /**
     * 使用默认的SharedPreferences
     *
     * @param context 上下文对象
     */
    public SharePreferenceUtil(Context context) {
        this.sharedpreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * @param context 上下文对象
     * @param name    SharedPreferences文件名
     */
    public SharePreferenceUtil(Context context, String name) {
        // Each distinct name is a separate file; the static helpers below all use ".user" or the
        // default file.
        this.sharedpreferences = context.getSharedPreferences(name, MODE);
    }

    /**
     * Key names shared by the save and load helpers; a key must be read with the same encoding and
     * type it was written with, or the read returns ciphertext or fails.
     */
    public static final class ShareKey {
        public static final String USERNAME = "username";
        public static final String PASSWORD = "password";

        public static final String NICKNAME = "nickname";
        public static final String USERTYPE = "usertype";
        public static final String GENDER = "gender";
        public static final String PIMG = "pimg";
        public static final String AREA = "area";
        public static final String SIGN = "sign";
        public static final String AGE = "age";
        public static final String EMOTION = "emotion";
        public static final String CONSTELLAtTIONS = "constellations";
        public static final String SETTING_SEEK_BAR = "SETTING_SEEK_BAR";
        public static final String SETTING_ALARM_SETED = "SETTING_ALARM_SETED";

        public static final String SESSEION_ID = "session_id";

        public static final String SETTING_CACHE = "setting_cache";//是否缓存
        public static final String ONE_RUN = "one_run";//第一次启动详情

        public static final String UPLOAD_CONTACTS = "upload_contacts";
        public static final String SET_ALIAS = "set_alias";
    }

    /**
     * <p/>
     * 存入String类型的key-value
     *
     * @param key   要存入的Key
     * @param value 要天剑的Value
     * @return 是否成功
     */
    public boolean saveSharedPreferences(String key, String value) {
        SharedPreferences.Editor sharePrefere = sharedpreferences.edit();
        try {
            // If encryption throws, the plain value is stored under the same key instead, and
            // loadStringSharedPreference hands that text back unchanged when its decryption fails.
            String encodeString = AESEncryptor.encrypt(MAK, value);
            sharePrefere.putString(key, encodeString);
        } catch (Exception e) {
            sharePrefere.putString(key, value);
            e.printStackTrace();
        }
        // commit writes synchronously and returns whether the write reached storage.
        return sharePrefere.commit();
    }

    public boolean saveNotEncodeSharedPreferences(String key, String value) {
        SharedPreferences.Editor sharePrefere = sharedpreferences.edit();
        sharePrefere.putString(key, value);
        return sharePrefere.commit();
    }

    /**
     * 读取String类型key的数据
     *
     * @param key 要读取的key
     * @return 对应key的数据
     */
    public String loadStringSharedPreference(String key) {
        String getValue = null;
        try {
            getValue = sharedpreferences.getString(key, null);
            // Missing keys give null and empty strings come back unchanged, since neither is
            // passed to decrypt.
            if (getValue != null && !"".equals(getValue)) {
                getValue = AESEncryptor.decrypt(MAK, getValue);
            }

        } catch (Exception e) {
            // If decrypt throws, getValue still holds the raw stored text, which is what gets
            // returned.
            e.printStackTrace();
        }
        return getValue;
    }

    /**
     * Reads without decryption, so a value saved through the encrypting overload comes back as
     * ciphertext.
     */
    public String loadStringNotDecodeSharedPreference(String key) {
        return sharedpreferences.getString(key, null);
    }

    /**
     * <p/>
     * 存入Integer类型的key-value
     *
     * @param key   要存入的Key
     * @param value 要天剑的Value
     * @return 是否成功
     */
    public boolean saveSharedPreferences(String key, int value) {
        SharedPreferences.Editor sharePrefere = sharedpreferences.edit();
        sharePrefere.putInt(key, value);
        return sharePrefere.commit();
    }

    /**
     * 读取int类型key的数据
     *
     * @param key 要读取的key
     * @return 对应key的数据
     */
    public int loadIntSharedPreference(String key) {
        // Returns 0 when the key is missing.
        int getValue = sharedpreferences.getInt(key, 0);
        return getValue;
    }

    /**
     * 存入float类型的key-value
     *
     * @param key   要存入的key
     * @param value 要存入的value
     */
    public boolean saveSharedPreferences(String key, float value) {
        SharedPreferences.Editor sharePrefere = sharedpreferences.edit();
        sharePrefere.putFloat(key, value);
        return sharePrefere.commit();
    }

    /**
     * 读取float类型的key-value
     *
     * @return floart类型的value
     */
    public float loadFloatSharedPreference(String key) {
        float getValue = sharedpreferences.getFloat(key, 0.0f);
        return getValue;
    }

    /**
     * 存入Long类型的key-value
     *
     * @param key   要存入的key
     * @param value 要存入的value
     */
    public boolean saveSharedPreferences(String key, Long value) {
        // The Long is unboxed here, so a null value throws NullPointerException.
        SharedPreferences.Editor sharePrefere = sharedpreferences.edit();
        sharePrefere.putLong(key, value);
        return sharePrefere.commit();
    }

    /**
     * 读取Long类型的key-value
     *
     * @param key Long类型的key
     */
    public long loadLongSharedPreference(String key) {
        long getValue = sharedpreferences.getLong(key, 0);
        return getValue;
    }

    /**
     * 存入Boolean类型的key-value
     *
     * @param key   要存入的key
     * @param value 要存入的value
     */
    public boolean saveSharedPreferences(String key, Boolean value) {
        // The Boolean is unboxed here, so a null value throws NullPointerException.
        SharedPreferences.Editor sharePrefere = sharedpreferences.edit();
        sharePrefere.putBoolean(key, value);
        return sharePrefere.commit();
    }

    /**
     * 读取Boolean类型的key-value
     *
     * @param key Boolean类型的key
     */
    public boolean loadBooleanSharedPreference(String key) {
        boolean getValue = sharedpreferences.getBoolean(key, false);
        return getValue;
    }

    /**
     * 读取Boolean类型的key-value，默认return true
     *
     * @param key Boolean类型的key
     */
    public boolean loadBooleanSharedPreferenceDefaultTrue(String key) {
        // Differs from loadBooleanSharedPreference only in returning true for a missing key.
        boolean getValue = sharedpreferences.getBoolean(key, true);
        return getValue;
    }

    /**
     * <p/>
     * 保存一个List集合数据，并且在每个key后缀加上i（index）
     *
     * @param key  key值
     * @param list List集合数据
     */
    public boolean saveAllSharePreference(String key, List<?> list) {
        // A null list throws here; an empty list returns false without opening an editor.
        int len = list.size();
        if (len > 0) {
            SharedPreferences.Editor sharePrefere = sharedpreferences.edit();
            // The first element picks the type for the whole list, so a later element of another
            // type fails its cast with ClassCastException. A type matching no branch writes
            // nothing but still commits. Keys are the prefix plus index: key "tag" with three
            // strings gives tag0, tag1 and tag2.
            if (list.get(0) instanceof String) {
                for (int i = 0; i < len; i++) {
                    sharePrefere.putString(key + i, (String) list.get(i));
                }
            } else if (list.get(0) instanceof Long) {
                for (int i = 0; i < len; i++) {
                    sharePrefere.putLong(key + i, (Long) list.get(i));
                }
            } else if (list.get(0) instanceof Float) {
                for (int i = 0; i < len; i++) {
                    sharePrefere.putFloat(key + i, (Float) list.get(i));
                }
            } else if (list.get(0) instanceof Integer) {
                for (int i = 0; i < len; i++) {
                    // Integers are widened and stored as longs, so they must be read back as
                    // longs, not with loadIntSharedPreference.
                    sharePrefere.putLong(key + i, (Integer) list.get(i));
                }
            } else if (list.get(0) instanceof Boolean) {
                for (int i = 0; i < len; i++) {
                    sharePrefere.putBoolean(key + i, (Boolean) list.get(i));
                }
            }
            return sharePrefere.commit();
        }
        return false;
    }

    /**
     * 读取全部的SharedPreferences的数据
     *
     * @param key SharedPreferences的key
     * @return Map<String, ?> 数据结构集合
     */
    public Map<String, ?> loadAllSharePreference(String key) {
        // The key argument is not used; every entry in the wrapped file is returned.
        return sharedpreferences.getAll();
    }

    /**
     * 删除key
     *
     * @param key 要删除的key
     */
    public boolean removeKey(String key) {
        SharedPreferences.Editor sharePrefere = sharedpreferences.edit();
        sharePrefere.remove(key);
        return sharePrefere.commit();
    }

    /**
     * 清空SharedPreferences数据
     */
    public boolean removeAllKey() {
        SharedPreferences.Editor sharePrefere = sharedpreferences.edit();
        sharePrefere.clear();
        // Clears only the file this instance wraps.
        return sharePrefere.commit();
    }

    /**
     * <p/>
     * 判断是否存在此key
     *
     * @param key 指定判断的key
     * @return true or fasle
     */
    public boolean contains(String key) {
        return sharedpreferences.contains(key);
    }

    /**
     * 注册SharedPreference的监听事件
     *
     * @param listener 监听回调
     */
    public void registerOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedpreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * 取消注册SharedPreference的监听事件
     *
     * @param listener 回调
     */
    public void unregisterOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedpreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public static String getLoginName(Context context) {
        // The context parameter is not used; the file is opened from the application instance, and
        // the username is read as plain text.
        SharePreferenceUtil sp = new SharePreferenceUtil(WawaApplication.getInstance(), ".user");
        String username = sp.loadStringNotDecodeSharedPreference(SharePreferenceUtil.ShareKey.USERNAME);
        return username;
    }

    public static void saveUserInfo(UserInfo user, Context context) {
        SharePreferenceUtil sp = new SharePreferenceUtil(context, ".user");
        // Only the password goes through the encrypting overload; every other string field is
        // stored in plain text. Each call commits separately and the results are ignored, so a
        // failure part way leaves the earlier fields written.
        sp.saveNotEncodeSharedPreferences(SharePreferenceUtil.ShareKey.USERNAME, user.getId());
        sp.saveSharedPreferences(SharePreferenceUtil.ShareKey.PASSWORD, user.getWord());
        sp.saveNotEncodeSharedPreferences(SharePreferenceUtil.ShareKey.NICKNAME, user.getName());
        sp.saveNotEncodeSharedPreferences(SharePreferenceUtil.ShareKey.GENDER, user.getGenter());
        // getLoginUser reads this key back with loadIntSharedPreference, so it has to be stored as
        // an int.
        sp.saveSharedPreferences(SharePreferenceUtil.ShareKey.USERTYPE, user.getUserType());
        sp.saveNotEncodeSharedPreferences(SharePreferenceUtil.ShareKey.PIMG, user.getPimg());
        sp.saveNotEncodeSharedPreferences(SharePreferenceUtil.ShareKey.AGE, user.getAge());
        sp.saveNotEncodeSharedPreferences(SharePreferenceUtil.ShareKey.AREA, user.getAddr());
        sp.saveNotEncodeSharedPreferences(SharePreferenceUtil.ShareKey.SIGN, user.getSign());
        sp.saveNotEncodeSharedPreferences(SharePreferenceUtil.ShareKey.EMOTION, user.getEmotion());
        sp.saveNotEncodeSharedPreferences(SharePreferenceUtil.ShareKey.CONSTELLAtTIONS, user.getConstellation());
    }

    public static UserInfo getLoginUser(Context context) {
        // Missing fields come back null and userType as 0, while the password is decrypted. The
        // argument order below must match the UserInfo constructor, which differs from the save
        // order above.
        SharePreferenceUtil sp = new SharePreferenceUtil(context, ".user");
        String username = sp.loadStringNotDecodeSharedPreference(SharePreferenceUtil.ShareKey.USERNAME);
        String nickname = sp.loadStringNotDecodeSharedPreference(SharePreferenceUtil.ShareKey.NICKNAME);
        int userType = sp.loadIntSharedPreference(SharePreferenceUtil.ShareKey.USERTYPE);
        String gender = sp.loadStringNotDecodeSharedPreference(SharePreferenceUtil.ShareKey.GENDER);
        String pimg = sp.loadStringNotDecodeSharedPreference(SharePreferenceUtil.ShareKey.PIMG);
        String password = sp.loadStringSharedPreference(SharePreferenceUtil.ShareKey.PASSWORD);
        String area = sp.loadStringNotDecodeSharedPreference(SharePreferenceUtil.ShareKey.AREA);
        String age = sp.loadStringNotDecodeSharedPreference(SharePreferenceUtil.ShareKey.AGE);
        String sign = sp.loadStringNotDecodeSharedPreference(SharePreferenceUtil.ShareKey.SIGN);
        String emotion = sp.loadStringNotDecodeSharedPreference(SharePreferenceUtil.ShareKey.EMOTION);
        String constellations = sp.loadStringNotDecodeSharedPreference(SharePreferenceUtil.ShareKey.CONSTELLAtTIONS);
        return new UserInfo(username, password, userType, nickname, gender, pimg, area, sign, age, emotion, constellations);
    }

    public static boolean setAlarmSetting(Context context, boolean isSeted) {
        SharePreferenceUtil sp = new SharePreferenceUtil(context, ".user");
        // The boolean is boxed to reach the Boolean overload; a missing key reads back as false.
        return sp.saveSharedPreferences(SharePreferenceUtil.ShareKey.SETTING_ALARM_SETED, isSeted);
    }

    public static boolean getAlarmSetting(Context context) {
        SharePreferenceUtil sp = new SharePreferenceUtil(context, ".user");
        return sp.loadBooleanSharedPreference(SharePreferenceUtil.ShareKey.SETTING_ALARM_SETED);
    }

    public static boolean setSeekBarSetting(Context context, int seeking) {
        // Accepts 0 to 120 inclusive; -1 or 121 returns false and stores nothing.
        if (seeking < 0 || seeking > 120)
            return false;
        SharePreferenceUtil sp = new SharePreferenceUtil(context, ".user");
        return sp.saveSharedPreferences(SharePreferenceUtil.ShareKey.SETTING_SEEK_BAR, seeking);
    }

    public static int getSeekBarSetting(Context context) {
        SharePreferenceUtil sp = new SharePreferenceUtil(context, ".user");
        // Returns 0 if no value has been saved.
        return sp.loadIntSharedPreference(SharePreferenceUtil.ShareKey.SETTING_SEEK_BAR);
    }

    public static void clearAll(Context context) {
        // Clears the ".user" file only; the first-run and alias flags in the default file survive.
        SharePreferenceUtil sp = new SharePreferenceUtil(context, ".user");
        sp.removeAllKey();
    }

    public static boolean isOnerun(Context context) {
        SharePreferenceUtil sp = new SharePreferenceUtil(context);
        // Reads true until setOnerunTag has stored false, so a fresh install reports a first run.
        return sp.loadBooleanSharedPreferenceDefaultTrue(ShareKey.ONE_RUN);
    }

    public static void setOnerunTag(Context context) {
        SharePreferenceUtil sp = new SharePreferenceUtil(context);
        sp.saveSharedPreferences(ShareKey.ONE_RUN, false);
    }

    public static void setAlias(Context context, boolean isSetAlias) {
        SharePreferenceUtil sp = new SharePreferenceUtil(context);
        // Stored in the default file, not ".user"; isSetAlias reports false until this is called
        // with true.
        sp.saveSharedPreferences(ShareKey.SET_ALIAS, isSetAlias);
    }

    public static boolean isSetAlias(Context context) {
        SharePreferenceUtil sp = new SharePreferenceUtil(context);
        return sp.loadBooleanSharedPreference(ShareKey.SET_ALIAS);
    }
}
