/*
 * Builds the G record from the header record. initRec writes the letter G, a 14-wide blank,
 * Costanti.codFornitura, TIPO_FORNITURA and a fiscal code; convertInput then appends a 1698-wide
 * filler and closeRec.
 */
package zallavo.art21.art2147;

import zallavo.art21.fileutility.Costanti;
import zallavo.art21.fileutility.RecInput;
import zallavo.art21.fileutility.Stringhe;

public class RecordG extends RecordFileDCM {

	public RecordG(int fillerDimension) {
		super(fillerDimension);
	}

	
	public String convertInput(RecInput recTestata) {
		String output = "";
		output = initRec(recTestata);
		output += Stringhe.format("", 1698); //filler
		output += closeRec();
		return output;
	}

	/**
	 * Restituisce il tipo di record
	 * 
	 * @return	Tipo di record
	 */
	public String getTipoRecord() {
		return "G";
	}
	
	protected String initRec(RecInput rec) {
		Record0 recordTesta = (Record0)rec;
		String output = "";
		output+=getTipoRecord();
		output+= Stringhe.format("",14);
		output+=Costanti.codFornitura;
		output += TIPO_FORNITURA;
		// When the upper-cased intermediary code differs from 16 spaces it is appended as read,
		// with no width formatting; otherwise the subject's fiscal code is formatted to 16 and
		// upper-cased.
		if (!recordTesta.getValoriCampi()[Record0.COD_FISCALE_INTERMEDIARIO].toUpperCase().equals("                ")){
	 		output +=recordTesta.getValoriCampi()[Record0.COD_FISCALE_INTERMEDIARIO].toUpperCase();
	 	}else {
	 		output += Stringhe.format(recordTesta.getValoriCampi()[Record0.CODICE_FISCALE],16).toUpperCase();
	 	}
		return output;
	}
	
}
