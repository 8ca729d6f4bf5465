import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/* class JDiagram shows the Binomial Distribution
 * with all its bars and values. The user can modify
 * the displayed interval and the scale of the p-axis
 * by dragging with the left mouse button or by
 * turning the mouse wheel.
 */
class JDiagram extends JPanel implements MouseListener,
MouseMotionListener, MouseWheelListener {
	
	JFiraFont					fira = JFiraFont.getInstance();
	private JBinomial			parent;
	
	private static final int	mx = 60;					// margin left
	private static final int	my = 40;					// margin bottom
	private final int 			arrowPx[] = {60, 50, 70};	// y-arrow: x-coordinates
	private final int 			arrowPy[] = { 0, 30, 30};	// y-arrow: y-coordinates

	private int				 	hj, wj;						// height (y) and width (x)
	private int					kmin;						// first graphic bar
	private int					kmax;						// last graphic bar

	private final Color			myBlack = new Color( 10,  10,  10);
	private final Color			myGray  = new Color(200, 200, 200);
	private final Color			myWhite = new Color(250, 250, 250);
	private final Stroke		thick1  = new BasicStroke( 2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);		// thin
	private final Stroke		thick2  = new BasicStroke(2.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);		// normal thickness
	private final Stroke		thick3  = new BasicStroke( 3f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);		// maximum thickness
	private Double				pmax, psteps, pi, pmin;		// max:axis length, min:smallest visible bar
	private Font				axFont, smallAxFont, resultFont;
	private FontMetrics			fm;
	private String				piStr;
	private String 				pString = String.format("%.1f", 0.5); // string current p-value
	
	public JBinomTable			binomTable;					// precalculated binomial values

	// some temporary / work variables
	private int					ksum;	// interval length in pixels
	private int					kanz;	// interval length in terms of bins
	private int					mymod;	// label every mymod-th bar
	private int					py1, py2, pb;
	private int					rx1, rx2;
	private int					kx;
	public JPopup				popup;
	public JShowTable			showTable;
	private	Boolean					show = false;				// show calculation result
	private	int						showMode = 0;
	private	int						showK1 = 5;
	private	int						showK2 = 15;
	private	Double					showSigmaA = 1d;
	private	int						hypoMode = 0;					// A: centre, A': outside
	private	Double					showHypoAlpha = 0.05;
	private	Double					showHypoAlphaStrich;
			
	// drag modes: which third of the diagram was grabbed
	static final int xMode_LEFT 	= 0;
	static final int xMode_MIDDLE 	= 1;
	static final int xMode_RIGHT 	= 2;

	

	
	// constructor with default values
	public  JDiagram(JBinomial parent) {
		this(parent, 20, 0.5);
	}

	
	// constructor
	public  JDiagram(JBinomial parent, int kmax, Double p) {
		this.parent = parent;
		setBackground(myWhite);
		axFont 		= fira.font24;
		smallAxFont = fira.font22;
		resultFont  = fira.font26;
	
		binomTable	= new JBinomTable(kmax, p);
		pmax		= calcPmax();

		// initialize display area - this might change later
		// this = whole panel ; binomTable = table of values
		kmin=0;
		this.kmax = kmax;

		// add standard listeners
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
		this.addMouseWheelListener(this);
		
		// add popup
		popup = new JPopup(parent);
		this.setComponentPopupMenu(popup);
		
		showTable = new JShowTable(binomTable);
		// set "show" default values
		showK1 = kmax/2;
		showK2 = kmax;
	}
	
	
	public void updateP(Double p, String pString) {
		binomTable.reCalcP(p);
		this.pString = pString;
		repaint();
	}

	public void updateN(int i) {
		binomTable.reCalcN(i);
		repaint();
	}

	// show whole interval
	public void setFull() {
		kmin = 0;
		kmax = binomTable.getN();
		pmax = 1d;
		parent.bottomBar.setMinMax(kmin, kmax);
		repaint();
	}

	// show best possible interval
	public void setOptimum() {
		pmax = calcPmax();
		// pmin is the probability that maps to one pixel of axis height, so bars below it would be
		// drawn with zero height.
		pmin = 1d*pmax/(hj-2*my);
		int i = (int)Math.round(binomTable.getN()*binomTable.getP());	// symmetry center
		kmin = i;
		while (kmin > 0 && binomTable.getSingle(kmin) >= pmin) kmin--;
		kmax = i;
		while (kmax < binomTable.getN() && binomTable.getSingle(kmax) >= pmin) kmax++;
		parent.bottomBar.setMinMax(kmin, kmax);
		repaint();
	}


	// paint method
	@Override
	public void paintComponent(Graphics g) { 
		super.paintComponent(g);
		paintDiagram((Graphics2D) g);
	}

	private void paintDiagram(Graphics2D g2) {
		// anti-aliasing
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		hj=getHeight();
		wj=getWidth(); 

		// draw axis system
		g2.setColor(myBlack);
		ksum = wj - mx - 60;
		// kanz counts both ends, e.g. kmin=0, kmax=20 gives 21 bars.
		kanz = kmax-kmin+1;

		// draw axes
		drawAxes(g2);

		// call some show method depending on show mode
		if (show && showMode == 3) showMuSigma(g2);
		if (show && showMode == 4) calculateHypo(); 
		
		// draw bars
		if (kanz < 10) {
			g2.setStroke(thick3);
			mymod = 1;
		}
		else if (kanz < 20) {
			g2.setStroke(thick2);
			mymod = 2;
		}
		else {
			g2.setStroke(thick1);
			if (kanz<50) mymod = 5; else mymod = 10;
		}
		g2.setFont(axFont);
		fm = g2.getFontMetrics();
		// loop through kanz x-values, kmin = smallest x-value
		pb = hj - 80;
		for (int i=0; i<kanz; i++) {
			// Integer division spreads the remainder over the bars; rx2 of bar i equals rx1 of bar
			// i+1, so bars touch with no gap.
			rx1 = mx+ i   *ksum/kanz; 		// left x-position bar
			rx2 = mx+(i+1)*ksum/kanz;	    // right position bar
			// short indicator between bars
			if (i == 0) g2.drawLine(rx1, hj-my, rx1, hj-my+8);
			g2.drawLine(rx2, hj-my, rx2, hj-my+8); 	// every time
			// Bar height scales pb (panel height minus 80) by p/pmax, so a bar equal to pmax
			// reaches 80 px below the top edge.
			py1 = (int)Math.round(binomTable.getSingle(kmin+i)*pb/pmax);
			py2 = hj-my-py1;
			// draw only bars with a visible height
			if (py1>0) {
				if (show) {
					g2.setColor(getCurrentColor(kmin+i)); 
				} else {
					g2.setColor(Color.green); // show filled bar
				}
				g2.fillRect(rx1, py2, rx2-rx1, py1);
				g2.setColor(myBlack);
				g2.drawRect(rx1, py2, rx2-rx1, py1);
			}
			g2.setColor(myBlack);
			// Labels go on values divisible by mymod, not on every mymod-th bar from kmin, so
			// labels line up with round numbers.
			if ((kmin+i)%mymod == 0) {
				String s=""+(kmin+i);
				kx = rx1 + (rx2-rx1-fm.stringWidth(s))/2;
				g2.drawString(s, kx, hj-my+20+(my-fm.getAscent())/2);
			}
		}

		// result presentation
		if (show) showResult(g2);
	} 


	
	private void showResult(Graphics2D g2) {
		// show calculation above diagram
		String stext="";
		switch (showMode) {
		case 0: stext="P ( X = " + showK1 + " ) = B ( " + binomTable.getN() + "; " + pString + "; " + showK1 + " ) = "
				+ String.format("%.4f", binomTable.getSingle(showK1)); 										break;
		case 1: stext="P ( X ≤ " + showK1 + " ) = F ( " + binomTable.getN() + "; " + pString + "; " + showK1 + " ) = "
				+ String.format("%.4f", binomTable.getCumulated(showK1)); 									break;
		case 2:	String cumStr;
				if (showK1 == 0) {
					cumStr = String.format("%.4f", binomTable.getCumulated(showK2));						
				} else {
					// P(k1 ≤ X ≤ k2) = F(k2) − F(k1−1); the k1 = 0 branch avoids asking for F(−1).
					cumStr = String.format("%.4f", binomTable.getCumulated(showK2) - binomTable.getCumulated(showK1-1));	
				}
				stext="P ( " + showK1 + " ≤ X ≤ " + showK2 + " ) = " + cumStr;							break;
		case 3:	String sigSpace = String.format("%.2f", showSigmaA);
				// Trims trailing zeros of the sigma factor: "1.50" becomes "1.5", "2.00" becomes
				// "2", and a factor of 1 is written without a number.
				if (sigSpace.matches("[0-9][\\.,][1-9]0$")) {
					sigSpace = sigSpace.substring(0, sigSpace.length()-1);
				} else if (sigSpace.matches("[0-9]+[\\.,]00$")) {
					sigSpace = sigSpace.substring(0, sigSpace.length()-3);
				} 
				if (sigSpace.equals("1")) sigSpace = ""; else sigSpace = sigSpace + " ";			
				stext="P ( μ - " + sigSpace + "δ ≤ X ≤ μ + " + sigSpace + "δ ) ≈ " + String.format("%.4f", binomTable.getInterval(showK1, showK2));		break;
		case 4: 
			switch (hypoMode) {
			case 0: stext="A = [" + showK1 + ".." + showK2 + "]   A' = [0.." + (showK1-1) + "] U [" + (showK2+1) + ".." + binomTable.getN() + "]";			
				break;
			case 1: stext="A = [" + showK1 + ".." + showK2 + "]   A' = [0.." + (showK1-1) + "]";					
				break;
			case 2: stext="A = [" + showK1 + ".." + showK2 + "]   A' = [" + (showK2+1) + ".." + binomTable.getN() + "]";			
				break;
			} 
			// α' is only set by calculateHypo, which paintDiagram runs in show mode 4 before this
			// text is built.
			stext = (stext + "   α' = " + String.format("%.2f", showHypoAlphaStrich*100) + "%");;				break;
		}
		
		g2.setFont(resultFont);
		fm = g2.getFontMetrics();
		int textlength = fm.stringWidth(stext);
		g2.setColor(Color.blue);
		g2.drawString(stext, mx+(wj-mx-60-textlength)/2, 35);
	}

	
	private void drawAxes(Graphics2D g2) {
		// draw axes
		g2.setStroke(thick3);
		g2.setColor(myBlack);
		g2.drawLine(mx, hj-my, wj-5, hj-my);
		g2.drawLine(mx, hj-my, mx, 5);

		// draw arrow head
		g2.fillPolygon(new int[] {wj, wj-30, wj-30}, new int[] {hj-my, hj-30, hj-50}, 3);

		// draw arrow head
		g2.fillPolygon(arrowPx, arrowPy, 3);

		g2.setFont(axFont);
		fm=g2.getFontMetrics();
		g2.drawString("k", wj-30, hj-my-20);
		g2.drawString("p", 15, 26);

		// p-axis: draw some values via loop
		Double pi = 0d;
		Double psteps;
		// Tick spacing grows with pmax so the p-axis keeps a readable number of labels.
		if (pmax <= 0.01) psteps = 0.001;
		else if (pmax < 0.05) psteps = 0.005;
		else if (pmax < 0.10) psteps = 0.01;
		else if (pmax < 0.2) psteps = 0.02;
		else if (pmax < 0.5) psteps = 0.05;
		else psteps = 0.1;
		g2.setFont(smallAxFont);
		fm=g2.getFontMetrics();

		// loop through all selected p-values
		pi = psteps;
		// Floating-point accumulation of psteps can leave the last tick just above pmax so it is
		// skipped, e.g. pmax = 1.0 with ten 0.1 steps.
		while (pi <= pmax) {
			int zy = hj-my-(int)Math.round((hj-2*my)*pi/pmax);

			// draw short small "-" on y-axis
			g2.setColor(myBlack);
			g2.drawLine(mx-12, zy, mx, zy);

			// draw light gray line on diagram
			g2.setColor(myGray);
			g2.drawLine(mx+2, zy, wj-60, zy);

			// draw text
			piStr=String.format("%.2f",pi);
			g2.setColor(myBlack);
			g2.drawString(piStr, mx-18-fm.stringWidth(piStr), zy+fm.getAscent()/2);

			pi+=psteps;
		}
	}
	
	
	// helper method for drawing an arrow head
	private void drawArrow(Graphics2D g2, double winkel0, double dmx, double dmy) {
		int dl = 15;
		Double oa = Math.PI/6;

		// left arrow part
		double dx2 = dmx - dl*Math.cos(winkel0+oa);
		double dy2 = dmy - dl*Math.sin(winkel0+oa);
		g2.draw(new Line2D.Double(dmx, dmy, dx2, dy2));

		// right arrow part
		dx2=dmx - dl*Math.cos(winkel0-oa);
		dy2=dmy - dl*Math.sin(winkel0-oa);
		g2.draw(new Line2D.Double(dmx, dmy, dx2, dy2));
	}

	
	private void showMuSigma(Graphics2D g2) {
		// calculate x-values of borders			
		Double bDiff = 1d*(wj-mx-60)/(kmax-kmin+1);
		Double bWidth = 1d*wj-mx-60-bDiff;
		Double xMu = bWidth*(binomTable.getMu()-kmin)/(kmax-kmin) + mx + 0.5*bDiff;
		Double xMuMin = binomTable.getMu() - showSigmaA*binomTable.getSigma();
		Double xMuMax = binomTable.getMu() + showSigmaA*binomTable.getSigma();
		Double xLeft  = bWidth*(xMuMin-kmin)/(kmax-kmin) + mx + 0.5*bDiff;
		Double xRight = bWidth*(xMuMax-kmin)/(kmax-kmin) + mx + 0.5*bDiff;

		// mu + k*sigma: strip, limits
		Shape oldClip = g2.getClip();
		g2.setClip(new Rectangle(mx, 0, wj-mx-60, hj));
		g2.setColor(new Color(0f, 0f, 1f, 0.1f));
		g2.fillRect((int)Math.round(xLeft), my+40, (int)Math.round(xRight)-(int)Math.round(xLeft), hj-my-40-my);

		// mu + k*sigma: line
		g2.setColor(Color.blue);
		g2.setStroke(thick3);
		int ytop = 20 + my;
		int ybot = hj-my;
		g2.drawLine((int)Math.round(xMu), my+40, (int)Math.round(xMu),hj-my);

		// mu + k*sigma: borders
		g2.drawLine((int)Math.round(xLeft ), ytop, (int)Math.round(xLeft) , ybot);
		g2.drawLine((int)Math.round(xRight), ytop, (int)Math.round(xRight), ybot);
		g2.drawLine((int)Math.round(xLeft) ,my+40,(int)Math.round(xRight),my+40);
		drawArrow(g2, Math.PI,   xLeft , my+40);
		drawArrow(g2, 0,   xRight, my+40);
		
		// put back the clipping in force before
		g2.setClip(oldClip);
		
		// set showK1, showK2 for the interval probability, kept inside 0..n
		if (Math.floor(xMuMin) == xMuMin)
				 showK1 = (int)Math.floor(xMuMin);
				 else showK1 = (int)Math.floor(xMuMin)+1;
		showK2 = (int)Math.floor(xMuMax);		
		showK1 = Math.max(showK1, 0);
		showK2 = Math.min(showK2, binomTable.getN());
	}
		
	
	public void setShowMode(int showMode) {
		this.showMode = showMode;
		// Modes 0 and 1 read one k from the single slider; mode 2 reads both interval ends.
		if (showMode <= 1) showK1=parent.bottomBar.singleKslider.getValue();
		if (showMode == 2) {
			showK1 = parent.bottomBar.getIntervalSliderMin();
			showK2 = parent.bottomBar.getIntervalSliderMax();
		}
		repaint();
	}
	
	
	public void setShowKValues(int showK1, int showK2) {
		// In modes 3 and 4 showK1 and showK2 are computed while painting, so outside values are
		// ignored.
		if (showMode > 2) return;
		this.showK1 = showK1;
		this.showK2 = showK2;
		repaint();
	}
	
	
	private void calculateHypo() {
		// calculate / determine interval limits k1, k2
		showK1 = 0;
		showK2 = binomTable.getN();
		
		// major calculation part
		switch (hypoMode) {
		case 0:	// center range, outside edges
				while (binomTable.getCumulated(showK1) < showHypoAlpha/2) showK1++;
				while (1-binomTable.getCumulated(showK2) < showHypoAlpha/2) showK2--;
				showK2++;
				// α' is the actual probability outside [k1..k2], which can differ from the
				// requested α because the distribution is discrete.
				showHypoAlphaStrich = 1 - (binomTable.getCumulated(showK2) - binomTable.getCumulated(showK1-1));
				break;
		case 1:	// small k values
				while (binomTable.getCumulated(showK1) < showHypoAlpha) showK1++;
				// The rejection region is 0..k1−1, empty when k1 is 0.
				showHypoAlphaStrich = binomTable.getCumulated(showK1-1);
				break;
		case 2:	// big k values
				while (1-binomTable.getCumulated(showK2) < showHypoAlpha) showK2--;
				showK2++;
				showHypoAlphaStrich = 1 - binomTable.getCumulated(showK2);
		}
	}
	
	
	public void setHypoMode(int hypoMode) {
		this.hypoMode = hypoMode;
		repaint();
	}
	
	
	public void setShowSigmaA(Double showSigmaA) {
		if (showMode == 3) {
			this.showSigmaA = showSigmaA;
			repaint();
		}
	}

	
	public void setShowHypoAlpha(Double showHypoAlpha) {
		if (showMode == 4) {
			this.showHypoAlpha = showHypoAlpha;
			repaint();
		}
	}
	
	
	private Double calcPmax() {
		Double borderFactor = 1.2;
		// Truncating n·p and comparing it with the next k finds the taller of the two bars around
		// the mean; the 1.2 factor leaves 20 % headroom above the peak.
		int kHalf = (int)(binomTable.getN()*binomTable.getP()); // round down k value at half width
		if (kHalf < binomTable.getN() && binomTable.getSingle(kHalf+1) > binomTable.getSingle(kHalf)) {
			return  borderFactor * binomTable.getSingle(kHalf+1);
		} else {
			return  borderFactor * binomTable.getSingle(kHalf);
		}
	}
	
	
	private Color getCurrentColor(int i) {
		Color result = Color.green;
		switch(showMode) {
		// Bars in the asked-for event are red: the single k, all k up to k1, the interval k1..k2,
		// or in mode 4 the rejection region outside k1..k2.
		case 0: if (i == showK1)							   											 {result = Color.red;}	break;
		case 1: if (i <= showK1)						   												 {result = Color.red;}	break;
		case 2:
		// Modes 2 and 3 fall through to the same interval test.
		case 3:	if (i >= showK1 && i <= showK2)																{result = Color.red;}	break;	
		case 4: if (i < showK1 || i > showK2)																{result = Color.red;}	break;	
		}
		return result;
	}
		
		
	public void switchShow(Boolean show) {
		this.show = show;
		repaint();
	}

	
	private Boolean mouseaction = false;
	private Point 	startPoint = null;
	private Point 	endPoint= null;
	private int		dheight, dwidth;
	private int		dx, dy;
	private int		xMode;
	private int 	kDelta;
	private Double	actPmax;
	private Double	newPmax;

	@Override public void mouseEntered(MouseEvent e) {}
	@Override public void mouseExited(MouseEvent e) {}

	@Override public void mouseClicked(MouseEvent e) {}
			
	@Override public void mouseMoved(MouseEvent e) {}

	
	@Override public void mousePressed(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1) {
	  		mouseaction = true;
	  		startPoint = e.getPoint();
	  		endPoint   = startPoint;
			actPmax = pmax;
			// Axis sizes are saved at press time so drag distances convert to k and p with the
			// geometry that was on screen then.
			dheight = hj-2*my;
			dwidth  = wj-mx-60;
	  		// left third: increase/decrease start value
	  		if (startPoint.x < (mx+dwidth/3)) {
	  			xMode = xMode_LEFT;	
	  		} else if (startPoint.x > (mx + 2*dwidth/3)) {
	  			xMode = xMode_RIGHT;
	  		} else {
	  			xMode = xMode_MIDDLE;				// middle third: move bar
	  		}
	  	}
	}
	

	@Override public void mouseDragged(MouseEvent e) {
		if (mouseaction) {						// continuously update endpoint of mouse action 
			endPoint = e.getPoint();
			dx = endPoint.x-startPoint.x; 		// left-right movement
			dy = endPoint.y-startPoint.y; 		// up-down movement
			// A drag mostly vertical (|dy| more than 1.2·|dx|) rescales the p-axis; a drag mostly
			// horizontal changes the k-interval, and a diagonal drag does neither.
			if (dx == 0 ||  1d*Math.abs(dy)/Math.abs(dx) > 1.2) {
				// Scaling always starts from actPmax at press time, so dragging down by the full
				// axis height doubles pmax.
				newPmax = actPmax*(1+1d*dy/dheight);
				mouseSetP();
			}
			if (dy == 0 || 1d*Math.abs(dx)/Math.abs(dy) > 1.2) {
				// The pixel move is turned into whole bars; small moves round to 0 and startPoint
				// stays put, so they add up until a full bar is reached.
				kDelta = (int)Math.round(1d*dx*(kmax-kmin)/dwidth);
				if (kDelta != 0) {
					switch (xMode) {
						// Clamps keep kmin at least 0 and at least two below kmax, so the visible
						// interval never shrinks below three bars.
						case xMode_LEFT 	: 	if (kDelta < 0 && kmin-kDelta >= kmax-1) {
													kDelta = kmin-kmax+1; 
												}
												if (kDelta > 0 && kmin-kDelta <       0) {
													kDelta = kmin; 
												}
												kmin -= kDelta;
												break;
											
						// Shifting the window keeps its width and stops at 0 on the left and n on
						// the right.
						case xMode_MIDDLE 	: 	if (kDelta < 0 && kmax-kDelta > binomTable.getN()) {
													kDelta = kmax-binomTable.getN(); 
												}
												if (kDelta > 0 && kmin-kDelta <                  0) {
													kDelta = kmin; 
												}
												kmin -= kDelta;
												kmax -= kDelta;
												break;
											
						case xMode_RIGHT 	: 	if (kDelta < 0 && kmax-kDelta > binomTable.getN()) {
													kDelta = kmax-binomTable.getN(); 
												}
												if (kDelta > 0 && kmax-kDelta <= kmin+1) {
													kDelta = kmax-kmin-1;
												}
												kmax -= kDelta;
												break;
					}
					repaint();
					// The start is moved only after a change is applied, so the next kDelta is
					// measured from the new position.
					startPoint = endPoint;
					
					// update bottombar
					parent.bottomBar.setMinMax(kmin, kmax);
				}
			}
		}
	}

	
	@Override public void mouseReleased(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON1) {
			startPoint = null;
			endPoint   = null;
			mouseaction = false;
		}
	}

	
	// modify pmax via mouse wheel
	@Override public void mouseWheelMoved(MouseWheelEvent e) {
		// One wheel notch changes pmax by 25 pixels' worth of axis height.
		newPmax = pmax*(1+25d*e.getWheelRotation()/(hj-2*my));
		mouseSetP();
	}

	private void mouseSetP() {
		// pmax is kept between 0.05 and 1, so the y-axis never stretches beyond probability 1 or
		// zooms past 0.05.
		if (newPmax > 1) {
			pmax = 1d;
		} else if (newPmax < 0.05) {
			pmax = 0.05;
		} else {
			pmax = newPmax;
		}
		repaint();
	}

	
	// for copy and paste operation
	public void copyToClipboard() {
		Dimension size = this.getSize();
		final BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = image.createGraphics();
		// Painting straight into the image copies the diagram at the panel's current size without
		// showing anything on screen.
		paintDiagram(g);
		g.dispose();
		JImageSelection imgSel = new JImageSelection(image);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(imgSel, null);
	}
}
