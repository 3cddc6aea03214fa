/*
 * Describes the layout of one fixed-width input record of 28 fields for the RecInput reader. The
 * byte constants are field indexes shared by four parallel arrays: field codes, the 0/1 flags
 * returned as fieldObbligatori, widths and type codes. Each getter builds its array on the first
 * call and caches it in the inherited field, so later calls return that same array. Adding or
 * moving a field means changing the constant and its entry in all four arrays together.
 */
package zallavo.art21.art2147;

import zallavo.art21.fileutility.RecInput;

/**
 * Record per il tracciato a doppio record.
 */
public class Record9 extends RecInput {

	/** Tipo record */
	public static final byte TIPO_RECORD = 0;
	/** Codice identificativo della fornitura */
	public static final byte CODICE_IDENTIFICATIVO_FORNITURA = 1;
	/** Codice numerico della fornitura */
	public static final byte CODICE_NUMERICO_FORNITURA = 2;
	/** Tipo di Invio */
	public static final byte TIPO_INVIO = 3;
	/** Protocollo telematico del documento da sostituire */
	public static final byte PROT_TELEMATICO_DA_SOSTITUIRE = 4;
	/** Protocollo del documento */
	public static final byte PROT_DOCUMENTO = 5;
	/** Codice fiscale */
	public static final byte CODICE_FISCALE = 6;
	/** Partita Iva */
	public static final byte PARTITA_IVA = 7;
	/** Ragione sociale (denominazione) */
	public static final byte DENOMINAZIONE = 8;
	/** Comune domicilio Fiscale */
	public static final byte COMUNE_DOM_FISCALE = 9;
	/** Provincia domicilio Fiscale */
	public static final byte PROVINCIA_DOM_FISCALE = 10;
	/**  Cognome rappresentante firmatario */
	public static final byte COGNOME = 11;
	/** Nome rappresentante firmatario */
	public static final byte NOME = 12;
	/** Sesso */
	public static final byte SESSO = 13;
	/** Data di nascita */
	public static final byte DATA_NASCITA = 14;
	/** Comune di nascita */
	public static final byte COMUNE_NASCITA = 15;
	/** Provincia di nascita */
	public static final byte PROVINCIA_NASCITA = 16;
	/** Anno di riferimento */
	public static final byte ANNO_RIFERIMENTO = 17;
	/** Comunicazione dati soc. Incorporata */
	public static final byte COM_DATI_SOC_INCORP = 18;
	/** Progr. Invio Telem. */
	public static final byte PROGR_INVIO = 19;
	/** Num. Tot. Invii Telem */
	public static final byte NUM_TOT_INVII_TELEM = 20;
	/** Codice Fiscale Intermediario */
	public static final byte COD_FISCALE_INTERMEDIARIO = 21;
	/** Numero di iscrizione */
	public static final byte NUMERO_ISCRIZIONE_CAF = 22;
	/** impegno a trasmettere le comunicazioni */
	public static final byte IMPEGNO_A_TRASMETTERE = 23;
	/** Data Impegno */
	public static final byte DATA_IMPEGNO = 24;
	/** Filler */
	public static final byte FILLER = 25;
	/** Carattere di controllo */
	public static final byte CAR_CONTROLLO = 26;
	/** Carattere di fine riga */
	public static final byte CAR_FINE_RIGA = 27;


	@Override
	protected void caricaCodiciCampo() {
		// One code per field constant, 0 through 27. Each code is 479 followed by the index plus
		// one as two digits, so TIPO_RECORD (0) gets 47901 and CAR_FINE_RIGA (27) gets 47928.
		codiciCampo						= new String[28];
		codiciCampo[TIPO_RECORD]		 				= "47901";
		codiciCampo[CODICE_IDENTIFICATIVO_FORNITURA] 	= "47902";
		codiciCampo[CODICE_NUMERICO_FORNITURA] 			= "47903";
		codiciCampo[TIPO_INVIO] 						= "47904";
		codiciCampo[PROT_TELEMATICO_DA_SOSTITUIRE] 		= "47905";
		codiciCampo[PROT_DOCUMENTO] 					= "47906";
		codiciCampo[CODICE_FISCALE] 					= "47907";
		codiciCampo[PARTITA_IVA] 						= "47908";
		codiciCampo[DENOMINAZIONE] 						= "47909";
		codiciCampo[COMUNE_DOM_FISCALE] 				= "47910";
		codiciCampo[PROVINCIA_DOM_FISCALE] 				= "47911";
		codiciCampo[COGNOME] 							= "47912";
		codiciCampo[NOME] 								= "47913";
		codiciCampo[SESSO] 								= "47914";
		codiciCampo[DATA_NASCITA] 						= "47915";
		codiciCampo[COMUNE_NASCITA] 					= "47916";
		codiciCampo[PROVINCIA_NASCITA] 					= "47917";  
		codiciCampo[ANNO_RIFERIMENTO] 					= "47918";
		codiciCampo[COM_DATI_SOC_INCORP] 				= "47919";
		codiciCampo[PROGR_INVIO] 						= "47920";
		codiciCampo[NUM_TOT_INVII_TELEM] 				= "47921";
		codiciCampo[COD_FISCALE_INTERMEDIARIO] 			= "47922";
		codiciCampo[NUMERO_ISCRIZIONE_CAF] 				= "47923";
		codiciCampo[IMPEGNO_A_TRASMETTERE] 				= "47924";
		codiciCampo[DATA_IMPEGNO] 						= "47925";
		codiciCampo[FILLER] 			= "47926";
		codiciCampo[CAR_CONTROLLO] 			= "47927";
		codiciCampo[CAR_FINE_RIGA] 			= "47928";
	}

	@Override
	public byte[] getFieldObbligatori() {
		// The table is built only while the inherited field is still null. Later calls return the
		// cached array itself, so a caller that writes into it changes it for every later call.
		if (fieldObbligatori == null) {
			// Sized by getNumeroCampi() rather than 28, so that method must return at least 28 or
			// the write at index 27 throws ArrayIndexOutOfBoundsException.
			byte[] temporaneo= new byte[getNumeroCampi()];
			// Only 0 and 1 are stored: ten fields get 0 and the other eighteen get 1.
			temporaneo[TIPO_RECORD]   = 0;
			temporaneo[CODICE_IDENTIFICATIVO_FORNITURA]   = 0;
			temporaneo[CODICE_NUMERICO_FORNITURA]   = 0;
			temporaneo[TIPO_INVIO]   = 0;
			temporaneo[PROT_TELEMATICO_DA_SOSTITUIRE]   = 1;
			temporaneo[PROT_DOCUMENTO]   = 1;
			temporaneo[CODICE_FISCALE]   = 0;
			temporaneo[PARTITA_IVA]   = 1;
			temporaneo[DENOMINAZIONE]   = 1;
			temporaneo[COMUNE_DOM_FISCALE]   = 1;
			temporaneo[PROVINCIA_DOM_FISCALE]   = 1;
			temporaneo[COGNOME]   = 1;
			temporaneo[NOME]   = 1;
			temporaneo[SESSO]   = 1;
			temporaneo[DATA_NASCITA]   = 1;
			temporaneo[COMUNE_NASCITA]   = 1;
			temporaneo[PROVINCIA_NASCITA]   = 1;
			temporaneo[ANNO_RIFERIMENTO]   = 0;
			temporaneo[COM_DATI_SOC_INCORP]   = 0;
			temporaneo[PROGR_INVIO]   = 0;
			temporaneo[NUM_TOT_INVII_TELEM]   = 0;
			temporaneo[COD_FISCALE_INTERMEDIARIO]   = 1;
			temporaneo[NUMERO_ISCRIZIONE_CAF]   = 1;
			temporaneo[IMPEGNO_A_TRASMETTERE]   = 1;
			temporaneo[DATA_IMPEGNO]   = 1;
			temporaneo[FILLER] = 1;
			temporaneo[CAR_CONTROLLO]   = 0;
			temporaneo[CAR_FINE_RIGA]   = 1;
			// Assigned only after every entry is set, so the cached field never holds a partly
			// filled array.
			fieldObbligatori = temporaneo;
		}
		return fieldObbligatori;
	}

	@Override
	public int[] getLunghezze() {
		// Same lazy build-then-cache pattern as getFieldObbligatori, but with a fixed size of 28.
		if (lunghezze == null) {
			// Widths are in characters and sum to 1800, of which CAR_FINE_RIGA takes the last two,
			// so the data through the control character spans 1798. A field starts at the sum of
			// the widths before it; for example, CODICE_FISCALE starts at offset 1+5+2+1+17+6 =
			// 32.
			int[] temporaneo= new int[28];
			temporaneo[TIPO_RECORD]	 		= 1;
			temporaneo[CODICE_IDENTIFICATIVO_FORNITURA] 	= 5;
			temporaneo[CODICE_NUMERICO_FORNITURA] 	= 2;
			temporaneo[TIPO_INVIO] 	= 1;
			temporaneo[PROT_TELEMATICO_DA_SOSTITUIRE] 	= 17;
			temporaneo[PROT_DOCUMENTO] 	= 6;
			temporaneo[CODICE_FISCALE] 	= 16;
			temporaneo[PARTITA_IVA] 	= 11;
			temporaneo[DENOMINAZIONE] 	= 60;
			temporaneo[COMUNE_DOM_FISCALE] 	= 40;
			temporaneo[PROVINCIA_DOM_FISCALE] 	= 2;
			temporaneo[COGNOME] 	= 24;
			temporaneo[NOME] 	= 20;
			temporaneo[SESSO] 	= 1;
			temporaneo[DATA_NASCITA] 	= 8;
			temporaneo[COMUNE_NASCITA] 	= 40;
			temporaneo[PROVINCIA_NASCITA] 	= 2;
			temporaneo[ANNO_RIFERIMENTO] 	= 4;
			temporaneo[COM_DATI_SOC_INCORP] 	= 1;
			temporaneo[PROGR_INVIO] 	= 4;
			temporaneo[NUM_TOT_INVII_TELEM] 	= 4;
			temporaneo[COD_FISCALE_INTERMEDIARIO] 	= 16;
			temporaneo[NUMERO_ISCRIZIONE_CAF] 	= 5;
			temporaneo[IMPEGNO_A_TRASMETTERE] 	= 1;
			temporaneo[DATA_IMPEGNO] 	= 8;
			// FILLER alone takes 1498 of the 1800 characters. Changing any other width without
			// adjusting this one changes the total record length.
			temporaneo[FILLER] 	= 1498;
			temporaneo[CAR_CONTROLLO]   = 1;
			temporaneo[CAR_FINE_RIGA]   = 2;
			lunghezze = temporaneo;
		}
		return lunghezze;
	}

	@Override
	public int[] getTipi() {
		// Type codes are plain ints, and several fields share one. For example, CODICE_FISCALE and
		// COD_FISCALE_INTERMEDIARIO both use 9, and DATA_NASCITA and DATA_IMPEGNO both use 1.
		if (tipi == null) {
			int[] temporaneo= new int[28];
			temporaneo[TIPO_RECORD]	 	= 0;
			temporaneo[CODICE_IDENTIFICATIVO_FORNITURA] 	= 3;
			temporaneo[CODICE_NUMERICO_FORNITURA] 	= 3;
			temporaneo[TIPO_INVIO] 	= 0;
			temporaneo[PROT_TELEMATICO_DA_SOSTITUIRE] 	= 0;
			temporaneo[PROT_DOCUMENTO] 	= 0;
			temporaneo[CODICE_FISCALE] 	= 9;
			temporaneo[PARTITA_IVA] 	= 4;
			temporaneo[DENOMINAZIONE] 	= 3;
			temporaneo[COMUNE_DOM_FISCALE] 	= 3;
			temporaneo[PROVINCIA_DOM_FISCALE] 	= 3;
			temporaneo[COGNOME] 	= 3;
			temporaneo[NOME] 	= 3;
			temporaneo[SESSO] 	= 3;
			temporaneo[DATA_NASCITA] 	= 1;
			temporaneo[COMUNE_NASCITA] 	= 3;
			temporaneo[PROVINCIA_NASCITA] 	= 3;
			temporaneo[ANNO_RIFERIMENTO] 	= 2;
			temporaneo[COM_DATI_SOC_INCORP] 	= 3;
			temporaneo[PROGR_INVIO] 	= 0;
			temporaneo[NUM_TOT_INVII_TELEM] 	= 0;
			temporaneo[COD_FISCALE_INTERMEDIARIO] 	= 9;
			temporaneo[NUMERO_ISCRIZIONE_CAF] 	= 0;
			temporaneo[IMPEGNO_A_TRASMETTERE] 	= 0;
			temporaneo[DATA_IMPEGNO] 	= 1;
			temporaneo[FILLER] 	= 6;
			temporaneo[CAR_CONTROLLO]   = 3;
			temporaneo[CAR_FINE_RIGA]   = 8;
			// Published only once the local array is complete, as in the other two getters.
			tipi = temporaneo;
		}
		return tipi;
	}
}
