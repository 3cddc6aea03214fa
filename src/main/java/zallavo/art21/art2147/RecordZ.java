/*
 * Builds the closing Z line of an output record stream from two sources of counts. The first
 * source is the per-type read counters held in this object. The second is the 5×5 grid of counts
 * in the static FileArt21.tabellaRiepilogoGlobale. convertiInput only reads this state, so the
 * setters and the shared table must be filled before it is called. It then formats each count
 * through Stringhe.format, concatenates the pieces in a fixed order and ends the line with the
 * terminator from closeRec.
 */
package zallavo.art21.art2147;

import zallavo.art21.fileutility.Stringhe;

public class RecordZ {
	// Contatore dei record composto da file
	private long nroRecordBLetti = 0;
	/**
	 * Each record type has a read (Letti) and a written (Scritti) counter, all starting at zero.
	 * Only the read counters of B, C, D, E, F, G and Y reach convertiInput and
	 * getNroRecordTotaliLetti; H is kept but left out of both.
	 */
	private long nroRecordBScritti = 0;
	private long nroRecordCLetti = 0;
	private long nroRecordCScritti = 0;
	private long nroRecordDLetti = 0;
	private long nroRecordDScritti = 0;
	private long nroRecordELetti = 0;
	private long nroRecordEScritti = 0;
	private long nroRecordFLetti = 0;
	private long nroRecordFScritti = 0;
	private long nroRecordGLetti = 0;
	private long nroRecordGScritti = 0;
	private long nroRecordHLetti = 0;
	private long nroRecordHScritti = 0;
	private long nroRecordYLetti = 0;
	private long nroRecordYScritti = 0;
	// Contatore degli elementi
	private long nroElementiLetti = 0;
	/**
	 * These element-level counters are separate from the record counters, and convertiInput does
	 * not put them in the line, so they matter only through their getters and setters.
	 */
	private long nroElementiScartati = 0;
	private long nroElementiWarning = 0;
	private long nroElementiCorretti = 0;
	 /**
	  * definisce il record di chiusura .<br>
	  * 
	  * @return r  <code>String</code>
	 */	 protected String closeRec() {
	  // The terminator is the letter A followed by a CR LF pair, so the line from convertiInput
	  // always ends with that pair whatever platform runs the code.
	  String r ="A\r\n";
	  return r;}
	 
	/**
	 * Fields are appended to sez strictly by position, so moving, adding or resizing one shifts
	 * every later column of the line.
	 */
	public String convertiInput() {
		// variabili usate
		String valore = "";
		String sez = ""; // sezione dentro in input alla fase di display dell'intero record,
		
		// inizio di tipo CHAR
		sez = "Z";
		sez += Stringhe.format("", 14);	 

	// Totale dei records letti di tipo B,C,D,E,F,G,Y e totale complessivo
		valore = Stringhe.format(Long.toString(this.getNroRecordBLetti()), 6, 1,
				'0');
		// The seven per-type read counts follow in the order B, C, D, E, F, G, Y. Each is turned
		// into text with Long.toString and passed to Stringhe.format with width 6 and fill
		// character '0'. H has no slot here.
		sez += valore;
		
		valore = Stringhe.format(Long.toString(this.getNroRecordCLetti()), 6, 1,
				'0');
		sez += valore;
		
		valore = Stringhe.format(Long.toString(this.getNroRecordDLetti()), 6, 1,
				'0');
		sez += valore;
		
		valore = Stringhe.format(Long.toString(this.getNroRecordELetti()), 6, 1,
				'0');
		sez += valore;
		
		valore = Stringhe.format(Long.toString(this.getNroRecordFLetti()), 6, 1,
				'0');
		sez += valore;

		valore = Stringhe.format(Long.toString(this.getNroRecordGLetti()), 6, 1,
				'0');
		sez += valore;

		valore = Stringhe.format(Long.toString(this.getNroRecordYLetti()), 6, 1,
		'0');
		sez += valore;

		// The eighth counter field is getNroRecordTotaliLetti, the sum of the seven counts just
		// written. For example, B=3, C=2 and the rest zero give 5.
		valore = Stringhe.format(Long.toString(this.getNroRecordTotaliLetti()), 6, 1,
		'0');
		sez += valore;

		// Next come the 25 values of the shared summary table, row by row from rec1 to rec5 and
		// within each row from imp1 to imp5. They are read from the static field at call time, so
		// the table must hold its final values before this method runs.
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec1_imp1()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec1_imp2()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec1_imp3()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec1_imp4()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec1_imp5()), 6, 1,'0');
		sez += valore;

		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec2_imp1()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec2_imp2()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec2_imp3()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec2_imp4()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec2_imp5()), 6, 1,'0');
		sez += valore;

		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec3_imp1()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec3_imp2()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec3_imp3()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec3_imp4()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec3_imp5()), 6, 1,'0');
		sez += valore;


		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec4_imp1()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec4_imp2()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec4_imp3()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec4_imp4()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec4_imp5()), 6, 1,'0');
		sez += valore;


		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec5_imp1()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec5_imp2()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec5_imp3()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec5_imp4()), 6, 1,'0');
		sez += valore;
		valore = Stringhe.format(Long.toString(FileArt21.tabellaRiepilogoGlobale.getN_rec5_imp5()), 6, 1,'0');
		sez += valore;

		// A trailing filler from Stringhe.format of an empty string with width 1684 follows. If
		// Stringhe.format returns exactly the requested width, the body is 1 + 14 + 8×6 + 25×6 +
		// 1684 = 1897 characters before the three-character terminator.
		sez += Stringhe.format("", 1684);

		// closeRec is protected, so a subclass can replace the terminator appended here.
		sez = sez + closeRec();
				
		return sez;
	}	 	
	/**
	 * The getters and setters only store and return the value with no checks, so a negative or
	 * decreasing count is accepted and reaches the line as given.
	 */
	public long getNroRecordCLetti() {
		return nroRecordCLetti;
	}
	public long getNroRecordCScritti() {
		return nroRecordCScritti;
	}

	public void setNroRecordCLetti(long l) {
		nroRecordCLetti = l;
	}

	public void setNroRecordCScritti(long l) {
		nroRecordCScritti = l;
	}

	public long getNroRecordDLetti() {
		return nroRecordDLetti;
	}
	public long getNroRecordDScritti() {
		return nroRecordDScritti;
	}
	public long getNroRecordELetti() {
		return nroRecordELetti;
	}
	public long getNroRecordEScritti() {
		return nroRecordEScritti;
	}

	public void setNroRecordDLetti(long l) {
		nroRecordDLetti = l;
	}
	public void setNroRecordDScritti(long l) {
		nroRecordDScritti = l;
	}
	public void setNroRecordELetti(long l) {
		nroRecordELetti = l;
	}
	public void setNroRecordEScritti(long l) {
		nroRecordEScritti = l;
	}

	public long getNroRecordFLetti() {
		return nroRecordFLetti;
	}
	public long getNroRecordFScritti() {
		return nroRecordFScritti;
	}

	public long getNroRecordGLetti() {
		return nroRecordGLetti;
	}
	public long getNroRecordGScritti() {
		return nroRecordGScritti;
	}
	/**
	 * The H counters can be read and set like the others but appear neither in convertiInput nor
	 * in getNroRecordTotaliLetti.
	 */
	public long getNroRecordHLetti() {
		return nroRecordHLetti;
	}
	public long getNroRecordHScritti() {
		return nroRecordHScritti;
	}

	public void setNroRecordFLetti(long l) {
		nroRecordFLetti = l;
	}
	public void setNroRecordFScritti(long l) {
		nroRecordFScritti = l;
	}
	public void setNroRecordGLetti(long l) {
		nroRecordGLetti = l;
	}
	public void setNroRecordGScritti(long l) {
		nroRecordGScritti = l;
	}
	public void setNroRecordHLetti(long l) {
		nroRecordHLetti = l;
	}
	public void setNroRecordHScritti(long l) {
		nroRecordHScritti = l;
	}

	public long getNroElementiLetti() {
		return nroElementiLetti;
	}
	public long getNroElementiScartati() {
		return nroElementiScartati;
	}

	public void setNroElementiLetti(long l) {
		nroElementiLetti = l;
	}
	public void setNroElementiScartati(long l) {
		nroElementiScartati = l;
	}
	public long getNroElementiCorretti() {
		return nroElementiCorretti;
	}

	public long getNroElementiWarning() {
		return nroElementiWarning;
	}

	public void setNroElementiCorretti(long l) {
		nroElementiCorretti = l;
	}

	public void setNroElementiWarning(long l) {
		nroElementiWarning= l;
	}

	/**
	 * This sums the seven read counters that convertiInput prints, and the long sum is recomputed
	 * on each call. nroRecordHLetti is not part of it, so setting H changes neither the total nor
	 * the line.
	 */
	public long getNroRecordTotaliLetti() {
		return nroRecordBLetti+nroRecordCLetti+nroRecordDLetti+nroRecordELetti+nroRecordFLetti+nroRecordGLetti+nroRecordYLetti;
	}
	public long getNroRecordYLetti() {
		return nroRecordYLetti;
	}
	public void setNroRecordYLetti(long nroRecordYLetti) {
		this.nroRecordYLetti = nroRecordYLetti;
	}

	public long getNroRecordYScritti() {
		return nroRecordYScritti;
	}

	public void setNroRecordYScritti(long nroRecordYScritti) {
		this.nroRecordYScritti = nroRecordYScritti;
	}

	public long getNroRecordBLetti() {
		return nroRecordBLetti;
	}

	public void setNroRecordBLetti(long nroRecordBLetti) {
		this.nroRecordBLetti = nroRecordBLetti;
	}

	public long getNroRecordBScritti() {
		return nroRecordBScritti;
	}

	public void setNroRecordBScritti(long nroRecordBScritti) {
		this.nroRecordBScritti = nroRecordBScritti;
	}
}
