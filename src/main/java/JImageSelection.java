/*
 * Wraps one image so it can go on the clipboard, offering it only under the standard image flavor,
 * so a request for any other flavor gets an exception instead.
 */
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Transferable for the clipboard that hands out one image as DataFlavor.imageFlavor.
 */
class JImageSelection implements Transferable {
	private Image image;

	public JImageSelection(Image image) {
		this.image = image;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { DataFlavor.imageFlavor };
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return DataFlavor.imageFlavor.equals(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		// Asking for, say, a string flavor throws here rather than returning the image under a
		// wrong flavor.
		if (!isDataFlavorSupported(flavor)) throw new UnsupportedFlavorException(flavor);
		return image;
	}
}
