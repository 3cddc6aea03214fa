/*
 * Describes one fixed-width record layout for the RecInput framework: 22 field positions, each
 * identified by a byte index constant, with parallel per-field tables of codes, 0/1 flags, widths
 * and type codes. The overriding methods fill those inherited tables, so every index constant must
 * address the same slot in all four arrays. The three getters build their array once on the first
 * call and return the cached instance afterwards, while caricaCodiciCampo assigns a fresh code
 * array each time it runs. The widths add up to 1800 characters per record.
 */
package zallavo.art21.art2147;

import zallavo.art21.fileutility.RecInput;

public class Record5 extends RecInput{
	/** Tipo record */
	public static final byte TIPO_RECORD = 0;
	/** Cognome Soggetto non residente */
	public static final byte COGNOME_SOGG_NON_RES = 1;
	/** Nome Soggetto non residente */
	public static final byte NOME_SOGG_NON_RES = 2;
	/** Data di nascita Soggetto non residente*/
	public static final byte DATA_NASCITA_SOGG_NON_RES = 3;
	/** Comune di nascita Soggetto non residente */
	public static final byte COMUNE_NASCITA_SOGG_NON_RES = 4;
	/** Provincia di nascita */
	public static final byte PROVINCIA_NASCITA_SOGG_NON_RES = 5;
	/** Stato estero di domicilio del Soggetto non residente */
	public static final byte STATO_EST_DOMICILIO = 6;
	/** Denominazione soggetto non residente*/
	public static final byte DENOM_SOGG_NON_RES = 7;
	/** Città sede legale*/
	public static final byte CITTA_SED_LEG = 8;
	/** Stato estero sede legale non italiana*/
	public static final byte STATO_EST_SED_LEG = 9;
	/** Indirizzo estero sede legale */
	public static final byte IND_EST_SED_LEG = 10;
	/** Data nota di variazione */
	public static final byte DATA_NOTA_VARIAZIONE = 11;
	/** Numero nota di variazione */
	public static final byte NUMERO_NOTA_VARIAZIONE = 12;
	/** Imponibile nota di variazione*/
	public static final byte IMPONIBILE_NOTA_VARIAZIONE = 13;
	/** Imposta a valere aggiuntiva NDV */
	public static final byte IMPOSTA_VAL_AGG_NOTA_VARIAIZONE = 14;
	/** Data fattura rettificativa */
	public static final byte DATA_FATTURA_RETT = 15;
	/** Numero fattura rettificativa*/
	public static final byte NUMERO_FATTURA_RETT = 16;
	/** Variazione Imponibile cessioni o credito cessionario */
	public static final byte VAR_IMP_CRED_DEB = 17;
	/** Variazione Imposta cessioni o credito cessionario */
	public static final byte VAR_IMPOSTA_CRED_DEB = 18;
	/** Filler */
	public static final byte FILLER = 19;
	/** Carattere di controllo */
	public static final byte CAR_CONTROLLO = 20;
	/** Carattere di fine riga */
	public static final byte CAR_FINE_RIGA = 21;

	/**
	 * Codes follow the pattern 47501 plus the field index; for example, FILLER at index 19 gets
	 * 47520.
	 */
	@Override
	protected void caricaCodiciCampo() {
		// The size is the literal 22, so it must grow together with the index constants; an index
		// of 22 or more would throw ArrayIndexOutOfBoundsException.
		codiciCampo						= new String[22];
		codiciCampo[TIPO_RECORD]		 		= "47501";
		codiciCampo[COGNOME_SOGG_NON_RES] 		= "47502";
		codiciCampo[NOME_SOGG_NON_RES] 			= "47503";
		codiciCampo[DATA_NASCITA_SOGG_NON_RES] 	= "47504";
		codiciCampo[COMUNE_NASCITA_SOGG_NON_RES] = "47505";
		codiciCampo[PROVINCIA_NASCITA_SOGG_NON_RES] = "47506";
		codiciCampo[STATO_EST_DOMICILIO] 		= "47507";
		codiciCampo[DENOM_SOGG_NON_RES] 		= "47508";
		codiciCampo[CITTA_SED_LEG] 				= "47509";
		codiciCampo[STATO_EST_SED_LEG]	 		= "47510";
		codiciCampo[IND_EST_SED_LEG]	 		= "47511";
		codiciCampo[DATA_NOTA_VARIAZIONE]	 	= "47512";
		codiciCampo[NUMERO_NOTA_VARIAZIONE]	 	= "47513";
		codiciCampo[IMPONIBILE_NOTA_VARIAZIONE]	= "47514";
		codiciCampo[IMPOSTA_VAL_AGG_NOTA_VARIAIZONE]	= "47515";
		codiciCampo[DATA_FATTURA_RETT]	 		= "47516";
		codiciCampo[NUMERO_FATTURA_RETT]	 	= "47517";
		codiciCampo[VAR_IMP_CRED_DEB]			= "47518";
		codiciCampo[VAR_IMPOSTA_CRED_DEB]	 	= "47519";
		codiciCampo[FILLER]	 					= "47520";
		codiciCampo[CAR_CONTROLLO]	 			= "47521";
		codiciCampo[CAR_FINE_RIGA]	 	 		= "47522";
	}

	@Override
	public byte[] getFieldObbligatori() {
		// Null means the table is not built yet; once assigned, every caller gets the same array,
		// so changing an entry changes the flags for every later caller.
		if (fieldObbligatori == null) {
			// The size comes from getNumeroCampi() rather than a literal; if that returns fewer
			// than 22, the higher assignments throw ArrayIndexOutOfBoundsException.
			byte[] temporaneo= new byte[getNumeroCampi()];
			// Eight slots hold 0: the record type, the note date, both note amounts, the
			// rectifying invoice date, the two variation fields and the control character; the
			// other fourteen hold 1.
			temporaneo[TIPO_RECORD]   = 0;
			temporaneo[COGNOME_SOGG_NON_RES]   = 1;
			temporaneo[NOME_SOGG_NON_RES]   = 1;
			temporaneo[DATA_NASCITA_SOGG_NON_RES]   = 1;
			temporaneo[COMUNE_NASCITA_SOGG_NON_RES]   = 1;
			temporaneo[PROVINCIA_NASCITA_SOGG_NON_RES]   = 1;
			temporaneo[STATO_EST_DOMICILIO]   = 1;
			temporaneo[DENOM_SOGG_NON_RES]   = 1;
			temporaneo[CITTA_SED_LEG]   = 1;
			temporaneo[STATO_EST_SED_LEG]   = 1;
			temporaneo[IND_EST_SED_LEG]   = 1;
			temporaneo[DATA_NOTA_VARIAZIONE]  = 0;
			temporaneo[NUMERO_NOTA_VARIAZIONE]   = 1;
			temporaneo[IMPONIBILE_NOTA_VARIAZIONE]   = 0;
			temporaneo[IMPOSTA_VAL_AGG_NOTA_VARIAIZONE]   = 0;
			temporaneo[DATA_FATTURA_RETT]   = 0;
			temporaneo[NUMERO_FATTURA_RETT]   = 1;
			temporaneo[VAR_IMP_CRED_DEB]   = 0;
			temporaneo[VAR_IMPOSTA_CRED_DEB]   = 0;
			temporaneo[FILLER]	 			= 1;
			temporaneo[CAR_CONTROLLO]   = 0;
			temporaneo[CAR_FINE_RIGA]   = 1;
			fieldObbligatori = temporaneo;
		}
		return fieldObbligatori;
	}

	@Override
	public int[] getLunghezze() {
		if (lunghezze == null) {
			// Unlike the other two getters, this size is the literal 22 and does not depend on
			// getNumeroCampi().
			int[] temporaneo= new int[22];
			temporaneo[TIPO_RECORD]			 			= 1;
			temporaneo[COGNOME_SOGG_NON_RES] 		= 24;
			temporaneo[NOME_SOGG_NON_RES] 					= 20;
			temporaneo[DATA_NASCITA_SOGG_NON_RES] 			= 8;
			temporaneo[COMUNE_NASCITA_SOGG_NON_RES] 			= 40;
			temporaneo[PROVINCIA_NASCITA_SOGG_NON_RES] 			= 2;
			temporaneo[STATO_EST_DOMICILIO] 			= 3;
			temporaneo[DENOM_SOGG_NON_RES] 			= 60;
			temporaneo[CITTA_SED_LEG] 		= 40;
			temporaneo[STATO_EST_SED_LEG] 		= 3;
			temporaneo[IND_EST_SED_LEG] 		= 40;
			temporaneo[DATA_NOTA_VARIAZIONE] 		= 8;
			temporaneo[NUMERO_NOTA_VARIAZIONE] 	= 15;
			temporaneo[IMPONIBILE_NOTA_VARIAZIONE] 		= 9;
			temporaneo[IMPOSTA_VAL_AGG_NOTA_VARIAIZONE] 		= 9;
			temporaneo[DATA_FATTURA_RETT] 		= 8;
			temporaneo[NUMERO_FATTURA_RETT] 		= 15;
			temporaneo[VAR_IMP_CRED_DEB] 		= 1;
			temporaneo[VAR_IMPOSTA_CRED_DEB] 	= 1;
			// FILLER takes 1490 of the 1800 total, and the other 21 widths add up to 310, so
			// changing any width without adjusting the filler changes the record length.
			temporaneo[FILLER] 	= 1490;
			temporaneo[CAR_CONTROLLO]   = 1;
			temporaneo[CAR_FINE_RIGA]   = 2;
			lunghezze = temporaneo;
		}
		return lunghezze;
	}

	@Override
	public int[] getTipi() {
		if (tipi == null) {
			// Same lazy, shared-instance pattern and getNumeroCampi() sizing as
			// getFieldObbligatori.
			int[] temporaneo= new int[getNumeroCampi()];
			// Four codes appear here: the three date fields take 1, the record type and the two
			// note amounts take 0, FILLER alone takes 6, and every other field takes 3.
			temporaneo[TIPO_RECORD]  = 0;
			temporaneo[COGNOME_SOGG_NON_RES]   = 3;
			temporaneo[NOME_SOGG_NON_RES]   = 3;
			temporaneo[DATA_NASCITA_SOGG_NON_RES]   =  1;
			temporaneo[COMUNE_NASCITA_SOGG_NON_RES]   =  3;
			temporaneo[PROVINCIA_NASCITA_SOGG_NON_RES]   =  3;
			temporaneo[STATO_EST_DOMICILIO]    = 3; 
			temporaneo[DENOM_SOGG_NON_RES]   = 3;
			temporaneo[CITTA_SED_LEG]   =  3;
			temporaneo[STATO_EST_SED_LEG]    = 3;
			temporaneo[IND_EST_SED_LEG]  = 3;
			temporaneo[DATA_NOTA_VARIAZIONE] = 1;  	
			temporaneo[NUMERO_NOTA_VARIAZIONE]   =3 ; 
			temporaneo[IMPONIBILE_NOTA_VARIAZIONE]  =  0;
			temporaneo[IMPOSTA_VAL_AGG_NOTA_VARIAIZONE]  = 0;
			temporaneo[DATA_FATTURA_RETT]  = 1  ;
			temporaneo[NUMERO_FATTURA_RETT]  = 3 ;
			temporaneo[VAR_IMP_CRED_DEB] =  3;
			temporaneo[VAR_IMPOSTA_CRED_DEB] =  3;
			temporaneo[FILLER] = 6;
			temporaneo[CAR_CONTROLLO]   = 3;
			temporaneo[CAR_FINE_RIGA]   = 3;
			tipi = temporaneo;
		}
		return tipi;
	}
}
