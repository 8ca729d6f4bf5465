// Die Daten zur Binomialverteilung
public class JBinomTable {
	int n;
	Double p;
	Double bincoeff[] = new Double[101];
	Double binvalues[] = new Double[101];
	Double cumulated[] = new Double[101];
	
	// Konstruktor
	public JBinomTable(int n_in, Double p_in) {
		reCalc(n_in, p_in);
	}
	
	// alles neu berechnen, führt aber nicht die Updates aus	
	public void reCalc(int n_in, Double p_in) {
		n = n_in;
		p = p_in;
		calcCoeff();
		calcValues();
	}

	// Werte für neues p berechnen, führt aber nicht die Updates aus	
	public void reCalcP(Double p_in) {
		p = p_in;
		calcValues();
	}

	// alles neu berechnen, führt aber nicht die Updates aus	
	public void reCalcN(int n_in) {
		n = n_in;
		calcCoeff();
		calcValues();
	}
	
	// Getter
	public int getN() { return n; }
	public Double getP() { return p; }
	public Double getSingle(int k) { return binvalues[k]; }
	// F(-1) = 0: no value lies below 0
	public Double getCumulated(int k) { return k < 0 ? 0d : cumulated[k]; }
		
	/**
	 * Probability P(k1 <= X <= k2), inclusive on both ends; k1 must not exceed k2+1.
	 */
	public Double getInterval(int k1, int k2) { 
		Double returnVal = 0.0;
		if (k1==0) {
			returnVal = cumulated[k2];	
		} else {
			returnVal = cumulated[k2] - cumulated[k1-1];
		}
		return returnVal;
	}
	
	public Double getMu() {
		return 1.0 * n * p;
	}

	public Double getSigma() {
		return Math.sqrt(1.0 * n * p * (1-p));
	}
	
	// Hilfsfunktion; Berechnung der binom. Koeffizienten	
	private void calcCoeff() {
		bincoeff[0] = 1.0;
		for (int k = 1; k <= n; k++) {
			// Multiplicative recurrence C(n,k) = C(n,k-1)*(n-k+1)/k, e.g. n=4: 1, 4, 6, 4, 1;
			// arrays hold 101 entries, so n must stay at or below 100.
			bincoeff[k] = bincoeff[k-1] * (n-k+1) / k; 
		} 	
	}
	
	// Hilfsfunktion; Berechnung der Binomialverteilung	
	private void calcValues() {
		// Starting at the mode k_hat keeps the start value near the peak, so the walk outwards
		// only shrinks it instead of underflowing first; e.g. n=20, p=0.5 gives k_hat=10.
		int k_hat = (int)Math.round(n * p);
		Double factor = Math.pow(p, k_hat) * Math.pow(1-p, n-k_hat);
		// Bestimme Wert für k_hat
		binvalues[k_hat] = bincoeff[k_hat] * factor;
		// Alle Werte größer als k_hat bis n
		Double ratio_big = factor;
		for (int k = k_hat+1; k <= n; k++) {
			// Each step right multiplies p^k(1-p)^(n-k) by p/(1-p); with p=1 this divides by zero.
			ratio_big = ratio_big * p / (1-p);
			binvalues[k] = bincoeff[k] * ratio_big;	
		}
		// Alle Werte größer als n
		for (int k = n+1; k < 101; k++) {
			binvalues[k] = 0.0;
		}
		// Alle Werte kleiner als k_hat bis 0
		Double ratio_small = factor;
		for (int k = k_hat-1; k >= 0; k--) {
			// Each step left multiplies by (1-p)/p; with p=0 this divides by zero.
			ratio_small = ratio_small * (1-p) / p;
			binvalues[k] = bincoeff[k] * ratio_small;	
		}	
		// aufsummierte Werte, auch über n hinaus
		cumulated[0] = binvalues[0];
		for (int k = 1; k < 101; k++) {
			cumulated[k] = cumulated[k-1] + binvalues[k];
		}				
	}
	
}
