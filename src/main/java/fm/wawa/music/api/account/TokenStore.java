/*
 * Saves three values read from an a_2 object into a named shared-preferences file under the keys
 * uid, access_token and expires_in, and reads them back into a new a_2.
 */
package fm.wawa.music.api.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.a.a_2;

/**
 * 本地存储Token的工具类
 */
public final class TokenStore {

    /**
     * 将a_2 对象中的数据存储在SharedPreferences中
     *
     * @param context     应用程序上下文环境
     * @param accessToken Token对象
     */
    public static void saveToken(Context context, a_2 accessToken) {
        // Null input makes the call do nothing, so values already stored are kept.
        if (context == null || accessToken == null) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences(
                "com_weibo_sdk_android", Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("uid", accessToken.b());
        editor.putString("access_token", accessToken.c());
        editor.putLong("expires_in", accessToken.d());
        // commit writes synchronously; loadToken reads the same file name and keys, so both
        // methods must change together.
        editor.commit();
    }

    /**
     * 从SharedPreferences读取存储的Token信息
     *
     * @param context 应用程序上下文环境
     * @return 返回a_2 对象
     */
    public static a_2 loadToken(Context context) {
        if (context == null) {
            return null;
        }

        a_2 token = new a_2();
        SharedPreferences pref = context.getSharedPreferences(
                "com_weibo_sdk_android", Context.MODE_APPEND);
        // Missing keys fall back to defaults rather than failing, so a non-null object comes back
        // even when nothing was ever saved.
        token.a(pref.getString("uid", ""));
        token.b(pref.getString("access_token", ""));
        token.a(pref.getLong("expires_in", 0L));

        return token;
    }
}
