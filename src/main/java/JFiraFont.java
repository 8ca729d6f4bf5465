/*
 * Loads one TrueType font from the classpath once and derives it at fixed point sizes. A single
 * shared instance is built when the class initializes, and callers such as the diagram read the
 * public size fields directly.
 */
import java.awt.Font;
import java.awt.FontFormatException;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class JFiraFont {
	
	private Font fontReal	= null;
	public Font font12	= null;
	public Font font14	= null;
	public Font font16	= null;
	public Font font18	= null;
	public Font font20	= null;
	public Font font22	= null;
	public Font font24	= null;
	public Font font26	= null;

	/**
	 * Created eagerly, so the font file is read the first time the class is used.
	 */
	private static final JFiraFont OBJ = new JFiraFont();
	public  static JFiraFont getInstance() {
        return OBJ;
    }
	
    // Constructor
	private JFiraFont() {
    	fontReal			= loadFont("FiraSans-Medium.ttf");				// choose a FiraFont from the font folder
		font12 		= fontReal.deriveFont(12f);
		font14 		= fontReal.deriveFont(14f);
		font16 		= fontReal.deriveFont(16f);
		font18 		= fontReal.deriveFont(18f);
		font20 		= fontReal.deriveFont(20f);
		font22 		= fontReal.deriveFont(22f);
		font24 		= fontReal.deriveFont(24f);
		font26 		= fontReal.deriveFont(26f);
	}

	// Method for loading a TrueType font from the resources
	private Font loadFont(String typfilename) {
		Font result = null;
		try {
			// The leading slash makes the path start at the classpath root.
			InputStream is = new BufferedInputStream(this.getClass().getResourceAsStream("/font/"+typfilename));
			result = Font.createFont(Font.TRUETYPE_FONT, is);
			is.close();
		} catch (FontFormatException | IOException e) {
			// On failure the message is only printed and null is returned.
			System.out.println(e.getMessage());
		}
		return result;
	}
}
