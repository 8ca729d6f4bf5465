/*
 * Loads the "lang.i18n" resource bundle once, in a single shared instance, for the default locale
 * and falls back to English if that lookup fails. getStr returns a looked-up text re-decoded as
 * UTF-8, and formStr fills one argument into such a text through one shared MessageFormat.
 */
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

// Internationalisierung
public class I18N {
	private final static I18N OBJ = new I18N();
	public static I18N getInstance() { return OBJ; }
	
	ResourceBundle messages;
	MessageFormat form;

	String language = new String("en");
	String country;
	Locale enLocale = new Locale(language);
	
	private I18N() {
		try {
			messages = ResourceBundle.getBundle("lang.i18n", Locale.getDefault());	
		} catch (MissingResourceException e) {
			messages = ResourceBundle.getBundle("lang.i18n", enLocale);
		}
		form = new MessageFormat("");	
	}
	
	public String getStr(String key) {
		String unicodeStr = new String("<unknown>");
		try {
			// Takes the bundle string's ISO-8859-1 bytes and decodes them as UTF-8, so bundle text
			// stored as raw UTF-8 bytes comes out as intended.
			unicodeStr = 
					new String(messages.getString(key).getBytes("ISO-8859-1"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String("<unknown>");
		}
		return unicodeStr;
	}
	
	public String formStr(String key, String arg_str) {
		// The shared form is re-patterned on every call, so applying the pattern and formatting
		// must stay together.
		form.applyPattern(getStr(key));
		return form.format(new String[] {arg_str});
	}
}
