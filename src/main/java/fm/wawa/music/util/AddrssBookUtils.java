package fm.wawa.music.util;

import android.app.Activity;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.google.gson.Gson;

import fm.wawa.music.api.impl.ICallBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's contacts for the friend finder.
 */
public final class AddrssBookUtils {

	private AddrssBookUtils() {
	}

	/**
	 * Reads every contact's phone numbers off the main thread and hands them to the callback on
	 * the main thread, as one JSON text: [{"name":"...","phone":"..."}, ...], one entry per number
	 * with spaces and dashes removed. With no contacts the text is "", which the callback takes as
	 * "no friends in the address book".
	 */
	public static void getAddressBook(final Activity activity, final ICallBack callBack) {
		new Thread() {
			@Override
			public void run() {
				String contacts;
				try {
					contacts = readContacts(activity);
				} catch (final RuntimeException e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							callBack.onError(e);
						}
					});
					return;
				}
				final String result = contacts;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callBack.onResult(result);
					}
				});
			}
		}.start();
	}

	private static String readContacts(Activity activity) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String number = cursor.getString(1);
					if (StringUtils.isEmpty(number)) {
						continue;
					}
					Map<String, String> contact = new LinkedHashMap<String, String>();
					contact.put("name", cursor.getString(0));
					contact.put("phone", number.replace(" ", "").replace("-", ""));
					list.add(contact);
				}
			} finally {
				cursor.close();
			}
		}
		return list.isEmpty() ? "" : new Gson().toJson(list);
	}
}
