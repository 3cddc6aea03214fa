package zallavo.art21.art2147;

import zallavo.art21.fileutility.Costanti;
import zallavo.art21.fileutility.RecInput;
import zallavo.art21.fileutility.Stringhe;

/**
 * Header record. Unlike the other record classes it does not extend RecordFileDCM, and it writes
 * its own closing "A" and CRLF.
 */
public class RecordA {

	/**
	 * Chiude il record
	 * @return	Stringa formattata
	 */
	protected String closeRec() {
		String output = "";
		output += "A\r\n";
		return output;
	}

	/**
	 * Converte il record input in versione di output
	 * @param recTestata	Record di testata
	 * @return	Input convertito in output
	 */
	public String convertInput(RecInput recTestata) {
		Record0 recordTesta = (Record0)recTestata;
		String output = "";
		output = initRec(recordTesta);
		output += Stringhe.format("", 1859); 
		output+=closeRec();
		return output;
	}



	/**
	 * Restituisce il tipo di record
	 * @return	Tipo di record
	 */
	public String getTipoRecord(){
		return "A";

	}

	/**
	 * Inizializza il record
	 * @param rec	Record di testata
	 * @return  Stringa formattata
	 */
	protected String initRec(RecInput rec) {
		Record0 recordTesta = (Record0)rec;
		String output = "";
		output+=getTipoRecord();
		output+= Stringhe.format("",14);
		output+=Costanti.codFornitura;
		// TIPO_FORNITURA is protected, and it is reachable here only because RecordA is in the
		// same package as RecordFileDCM.
		output+=RecordFileDCM.TIPO_FORNITURA;
		// codice fiscale dell'intermediario; se vuoto si usa il codice fiscale del soggetto
		if (!recordTesta.getValoriCampi()[Record0.COD_FISCALE_INTERMEDIARIO].toUpperCase().equals("                ")){
			// Written unpadded, so the value must already be 16 characters wide. A null entry
			// throws NullPointerException at toUpperCase.
			output +=recordTesta.getValoriCampi()[Record0.COD_FISCALE_INTERMEDIARIO].toUpperCase();
		}else {
			output += Stringhe.format(recordTesta.getValoriCampi()[Record0.CODICE_FISCALE],16,0,' ').toUpperCase();
		}
		return output;
	}
}
