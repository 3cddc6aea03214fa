package zallavo.art21.art2147;

import zallavo.art21.fileutility.RecInput;
import zallavo.art21.fileutility.RecordOutput;
import zallavo.art21.fileutility.Stringhe;

/** 
 * Gestisce i record di elementi di dettaglio del tracciato doppio record.
 */
public abstract class RecordFileDCM extends RecordOutput {

        /** Codice tipo fornitura. */ 
        protected static final String TIPO_FORNITURA = "47";
        
	/**
	 * Costruttore dei Records di tipo B, C, D, E, F, G, Y.
	 */
	public RecordFileDCM() {
		super();
	}
	
	/**
	 * Costruttore dei Records di tipo B, C, D, E, F, G, Y.
	 * @param fillerDimension Lunghezza del filler.
	 */
	public RecordFileDCM(int fillerDimension) {
		super(fillerDimension);
	}
	
	/**
	 * Inizializza il Record.
	 * 
	 * @param rec Record con l'input da convertire.
	 * @param numRec Serve per il numero progressivo di questa tipologia di record
	 * @return Stringa contente il Record.
	 */
	protected String initRec(RecInput rec, long numRec) {
		// Default header: type letter, fiscal code formatted to 16, and the counter formatted to 8
		// with '0' filler, followed by 75 blanks. RecordB replaces this layout.
		Record0 recordTesta = (Record0)rec;
		String output = "";
		output+=getTipoRecord();
		output+= Stringhe.format(recordTesta.getValoriCampi()[Record0.CODICE_FISCALE].toUpperCase(), 16, 0, ' ');
		output += Stringhe.format(String.valueOf(numRec), 8, 1, '0');
		
		output += Stringhe.format("", 75);

		return output;
	}
        
        /**
         * The fiscal code and reference year are written as stored, without formatting, so their
         * widths come from the input record. Only the counter is formatted to 8.
         */
        protected String initRecConElementi(RecInput rec, long numRec) {
        	Record0 recordTesta = (Record0)rec;
        	String output = "";
        	output+=getTipoRecord();
        	output+=recordTesta.getValoriCampi()[Record0.CODICE_FISCALE].toUpperCase();
        	output+=recordTesta.getValoriCampi()[Record0.ANNO_RIFERIMENTO];
        	output+= Stringhe.format(
        	        String.valueOf(numRec), 8, 1, '0');
    
        	return output;
    	}
	
	/**
	 * Restituisce il tipo del record.
	 * 
	 * @return Tipo del record.
	 */
	public String getTipoRecord() {//la classe derivata implementara' questo metodo.
		// Subclasses must override this. Concatenating the null return writes the text "null"
		// where the type letter belongs.
		return null;
	}
}
