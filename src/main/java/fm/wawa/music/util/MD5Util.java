/*
 * Hashes a string with MD5 and renders the 16-byte digest either as 32 lowercase hex characters or
 * as each byte's signed decimal value joined together.
 */
package fm.wawa.music.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	public final static String MD5(String s) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		try {
			byte[] btInput = s.getBytes();
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			mdInst.update(btInput);
			byte[] md = mdInst.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte is sign-extended to int, so the mask after the shift keeps only the
				// high nibble: 0xAB gives 10 and 11, that is 'A' and 'B', later lowercased to
				// "ab".
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str).toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getMD5(String val) throws NoSuchAlgorithmException {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		md5.update(val.getBytes());
		return getString(md5.digest());
	}
	
	private static String getString(byte[] digest) {
		StringBuffer buf = new StringBuffer();
		for (int j = 0; j < digest.length; j++) {
			// No separator is added, so bytes 0x0A and 0xFF give "10-1".
			buf.append(digest[j]);
		}
		return buf.toString();
	}
	
}
