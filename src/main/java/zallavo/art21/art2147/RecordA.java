package zallavo.art21.art2147;

import zallavo.art21.fileutility.Costanti;
import zallavo.art21.fileutility.RecInput;
import zallavo.art21.fileutility.Stringhe;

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
		output+=RecordFileDCM.TIPO_FORNITURA;
		// campo 21: trasmittente da sostituire; se vuoto si usa il codice fiscale (campo 6)
		if (!recordTesta.getValoriCampi()[21].toUpperCase().equals("                ")){
			output +=recordTesta.getValoriCampi()[21].toUpperCase();
		}else {
			output += Stringhe.format(recordTesta.getValoriCampi()[6],16,0,' ').toUpperCase();
		}
		return output;
	}
}
