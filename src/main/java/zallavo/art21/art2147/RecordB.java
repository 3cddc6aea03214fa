package zallavo.art21.art2147;

import zallavo.art21.fileutility.Costanti;
import zallavo.art21.fileutility.RecInput;
import zallavo.art21.fileutility.Stringhe;

/**
 * Detail record whose header adds the application version. RecordD keeps the base header instead.
 */
public class RecordB extends RecordFileDCM {

	/**
	 * Costruttore dei Records di tipo B, C ed D.
	 */
	public RecordB() {
		super();
	}

	/**
	 * Costruttore dei Records di tipo B, C ed D.
	 * @param fillerDimension Lunghezza del filler.
	 */
	public RecordB(int fillerDimension) {
		super(fillerDimension);
	}

	/**
	 * Restituisce il tipo di record
	 * 
	 * @return	Tipo di record
	 */
	public String getTipoRecord() {
		return "B";
	}
	
	/**
	 * Inizializza il Record.
	 * 
	 * @param rec Record con l'input da convertire.
	 * @param numRec Serve per il numero progressivo di questa tipologia di record
	 * @return Stringa contente il Record.
	 */
	protected String initRec(RecInput rec, long numRec) {
		// Overrides the base header. After the 8-character counter it writes
		// Costanti.versioneApplicativoFile and 44 plus 25 blanks, where the base writes 75 blanks.
		Record0 recordTesta = (Record0)rec;
		String output = "";
		output+=getTipoRecord();
		output+= Stringhe.format(recordTesta.getValoriCampi()[Record0.CODICE_FISCALE].toUpperCase(), 16, 0, ' ');
		output += Stringhe.format(String.valueOf(numRec), 8, 1, '0');
		output += Costanti.versioneApplicativoFile;
		output += Stringhe.format("", 44);
		output += Stringhe.format("", 25);
		return output;
	}
}
