/*
 * Describes one fixed-width record kind through four parallel tables indexed by the byte
 * constants: a five-digit code, a 0 or 1 flag, a character length and a numeric type code for each
 * field. caricaCodiciCampo puts the codes into the inherited codiciCampo. The other three tables
 * are built by their getters on the first call and kept in inherited fields, so later calls return
 * that same array and any change a caller makes to it stays visible. The 28 lengths add up to 1800
 * characters.
 */
package zallavo.art21.art2147;

import zallavo.art21.fileutility.RecInput;

/**
 * RecInput supplies codiciCampo, fieldObbligatori, lunghezze, tipi and getNumeroCampi. Each getter
 * below builds its table only while the inherited field is still null.
 */
public class Record0 extends RecInput{
	
	/**
	 * Indexes 0 to 27 select the same field in all four tables. A field added or moved here must
	 * be placed at the same index in every table, or codes, flags, lengths and types fall out of
	 * step.
	 */
	public static final byte TIPO_RECORD=0;
	public static final byte CODICE_IDENTIFICATIVO_FORNITURA = 1;
	public static final byte CODICE_NUMERICO_FORNITURA = 2;
	public static final byte TIPO_INVIO =3;
	public static final byte PROT_TELEMATICO_DA_SOSTITUIRE =4;
	public static final byte PROT_DOCUMENTO =5;
	public static final byte CODICE_FISCALE =6;
	public static final byte PARTITA_IVA =7;
	public static final byte DENOMINAZIONE =8;
	public static final byte COMUNE_DOM_FISCALE =9;
	public static final byte PROVINCIA_DOM_FISCALE =10;
	public static final byte COGNOME =11;
	public static final byte NOME =12;
	public static final byte SESSO =13;
	public static final byte DATA_NASCITA =14;
	public static final byte COMUNE_NASCITA =15;
	public static final byte PROVINCIA_NASCITA =16;
	public static final byte ANNO_RIFERIMENTO =17;
	public static final byte COM_DATI_SOC_INCORP =18;
	public static final byte PROGR_INVIO =19;
	public static final byte NUM_TOT_INVII_TELEM =20;
	public static final byte COD_FISCALE_INTERMEDIARIO =21;
	public static final byte NUMERO_ISCRIZIONE_CAF =22;
	public static final byte IMPEGNO_A_TRASMETTERE=23;
	public static final byte DATA_IMPEGNO=24;
	public static final byte FILLER =25;
	public static final byte CAR_CONTROLLO =26;
	public static final byte CAR_FINE_RIGA =27;
	
	/**
	 * Unlike the getters, this has no null check: each call builds a new 28-entry array and
	 * replaces codiciCampo. Each code is 47, then 0, then the index plus one in two digits, so
	 * FILLER at index 25 gets 47026.
	 */
	protected void caricaCodiciCampo(){
		String[] codiciCampoTemp = new String[28];
		codiciCampoTemp[TIPO_RECORD]="47001";
		codiciCampoTemp[CODICE_IDENTIFICATIVO_FORNITURA]="47002";
		codiciCampoTemp[CODICE_NUMERICO_FORNITURA]="47003";
		codiciCampoTemp[TIPO_INVIO]="47004";
		codiciCampoTemp[PROT_TELEMATICO_DA_SOSTITUIRE]="47005";
		codiciCampoTemp[PROT_DOCUMENTO]="47006";
		codiciCampoTemp[CODICE_FISCALE]="47007";
		codiciCampoTemp[PARTITA_IVA]="47008";
		codiciCampoTemp[DENOMINAZIONE]="47009";
		codiciCampoTemp[COMUNE_DOM_FISCALE]="47010";
		codiciCampoTemp[PROVINCIA_DOM_FISCALE]="47011";
		codiciCampoTemp[COGNOME]="47012";
		codiciCampoTemp[NOME]="47013";
		codiciCampoTemp[SESSO]="47014";
		codiciCampoTemp[DATA_NASCITA]="47015";
		codiciCampoTemp[COMUNE_NASCITA]="47016";
		codiciCampoTemp[PROVINCIA_NASCITA]="47017";
		codiciCampoTemp[ANNO_RIFERIMENTO]="47018";
		codiciCampoTemp[COM_DATI_SOC_INCORP]="47019";
		codiciCampoTemp[PROGR_INVIO]="47020";
		codiciCampoTemp[NUM_TOT_INVII_TELEM]="47021";
		codiciCampoTemp[COD_FISCALE_INTERMEDIARIO]="47022";
		codiciCampoTemp[NUMERO_ISCRIZIONE_CAF]="47023";
		codiciCampoTemp[IMPEGNO_A_TRASMETTERE]="47024";
		codiciCampoTemp[DATA_IMPEGNO]="47025";
		codiciCampoTemp[FILLER]="47026";
		codiciCampoTemp[CAR_CONTROLLO]="47027";
		codiciCampoTemp[CAR_FINE_RIGA]="47028";
		
		codiciCampo = codiciCampoTemp;
	}
	
	/**
	 * The array size comes from the inherited getNumeroCampi() and not from the literal 28. That
	 * value must be at least 28, or the write at index 27 throws ArrayIndexOutOfBoundsException,
	 * and any slot past 27 stays 0.
	 */
	public byte[] getFieldObbligatori(){
		if (fieldObbligatori == null){
			byte[] fieldObbligatoriTemp = new byte[getNumeroCampi()];
			// Ten fields get 0 (indexes 0 to 3, 6, 17 to 20 and 26) and the other eighteen get 1.
			// FILLER and CAR_FINE_RIGA are 1 here, as they are in every other record class.
			fieldObbligatoriTemp[TIPO_RECORD]=0;
			fieldObbligatoriTemp[CODICE_IDENTIFICATIVO_FORNITURA]=0;
			fieldObbligatoriTemp[CODICE_NUMERICO_FORNITURA]=0;
			fieldObbligatoriTemp[TIPO_INVIO]=0;
			fieldObbligatoriTemp[PROT_TELEMATICO_DA_SOSTITUIRE]=1;
			fieldObbligatoriTemp[PROT_DOCUMENTO]=1;
			fieldObbligatoriTemp[CODICE_FISCALE]=0;
			fieldObbligatoriTemp[PARTITA_IVA]=1;
			fieldObbligatoriTemp[DENOMINAZIONE]=1;
			fieldObbligatoriTemp[COMUNE_DOM_FISCALE]=1;
			fieldObbligatoriTemp[PROVINCIA_DOM_FISCALE]=1;
			fieldObbligatoriTemp[COGNOME]=1;
			fieldObbligatoriTemp[NOME]=1;
			fieldObbligatoriTemp[SESSO]=1;
			fieldObbligatoriTemp[DATA_NASCITA]=1;
			fieldObbligatoriTemp[COMUNE_NASCITA]=1;
			fieldObbligatoriTemp[PROVINCIA_NASCITA]=1;
			fieldObbligatoriTemp[ANNO_RIFERIMENTO]=0;
			fieldObbligatoriTemp[COM_DATI_SOC_INCORP]=0;
			fieldObbligatoriTemp[PROGR_INVIO]=0;
			fieldObbligatoriTemp[NUM_TOT_INVII_TELEM]=0;
			fieldObbligatoriTemp[COD_FISCALE_INTERMEDIARIO]=1;
			fieldObbligatoriTemp[NUMERO_ISCRIZIONE_CAF]=1;
			fieldObbligatoriTemp[IMPEGNO_A_TRASMETTERE]=1;
			fieldObbligatoriTemp[DATA_IMPEGNO]=1;
			fieldObbligatoriTemp[FILLER]=1;
			fieldObbligatoriTemp[CAR_CONTROLLO]=0;
			fieldObbligatoriTemp[CAR_FINE_RIGA]=1;
			fieldObbligatori = fieldObbligatoriTemp;
		}
		return fieldObbligatori;
	}
	
	/**
	 * This table is cached like the flags but sized by the literal 28, so its length does not
	 * depend on getNumeroCampi().
	 */
	public int[] getLunghezze(){
		if (lunghezze == null){
			int[] lunghezzeTemp = new int[28];
			lunghezzeTemp[TIPO_RECORD]=1;
			lunghezzeTemp[CODICE_IDENTIFICATIVO_FORNITURA]=5;
			lunghezzeTemp[CODICE_NUMERICO_FORNITURA]=2;
			lunghezzeTemp[TIPO_INVIO]=1;
			lunghezzeTemp[PROT_TELEMATICO_DA_SOSTITUIRE]=17;
			lunghezzeTemp[PROT_DOCUMENTO]=6;
			lunghezzeTemp[CODICE_FISCALE]=16;
			lunghezzeTemp[PARTITA_IVA]=11;
			lunghezzeTemp[DENOMINAZIONE]=60;
			lunghezzeTemp[COMUNE_DOM_FISCALE]=40;
			lunghezzeTemp[PROVINCIA_DOM_FISCALE]=2;
			lunghezzeTemp[COGNOME]=24;
			lunghezzeTemp[NOME]=20;
			lunghezzeTemp[SESSO]=1;
			lunghezzeTemp[DATA_NASCITA]=8;
			lunghezzeTemp[COMUNE_NASCITA]=40;
			lunghezzeTemp[PROVINCIA_NASCITA]=2;
			lunghezzeTemp[ANNO_RIFERIMENTO]=4;
			lunghezzeTemp[COM_DATI_SOC_INCORP]=1;
			lunghezzeTemp[PROGR_INVIO]=4;
			lunghezzeTemp[NUM_TOT_INVII_TELEM]=4;
			lunghezzeTemp[COD_FISCALE_INTERMEDIARIO]=16;
			lunghezzeTemp[NUMERO_ISCRIZIONE_CAF]=5;
			lunghezzeTemp[IMPEGNO_A_TRASMETTERE]=1;
			lunghezzeTemp[DATA_IMPEGNO]=8;
			// FILLER takes up whatever the data fields leave. Indexes 0 to 24 sum to 299
			// characters, 299 + 1498 = 1797, and CAR_CONTROLLO (1) plus CAR_FINE_RIGA (2) bring
			// the record to 1800. Any change to a data length needs the opposite change here to
			// keep that total.
			lunghezzeTemp[FILLER]=1498;
			lunghezzeTemp[CAR_CONTROLLO]=1;
			lunghezzeTemp[CAR_FINE_RIGA]=2;
			lunghezze = lunghezzeTemp;
		}
		return lunghezze;
	}
	
	/**
	 * This table is also cached and sized by 28. Fields of the same shape share a code:
	 * CODICE_FISCALE and COD_FISCALE_INTERMEDIARIO, both 16 long, use 9, and DATA_NASCITA and
	 * DATA_IMPEGNO, both 8 long, use 1.
	 */
	public int[] getTipi(){
		if (tipi == null){
			int[] tipiTemp = new int[28];
			tipiTemp[TIPO_RECORD]=0;
			tipiTemp[CODICE_IDENTIFICATIVO_FORNITURA]=3;
			tipiTemp[CODICE_NUMERICO_FORNITURA]=3;
			tipiTemp[TIPO_INVIO]=0;
			tipiTemp[PROT_TELEMATICO_DA_SOSTITUIRE]=0;
			tipiTemp[PROT_DOCUMENTO]=0;
			tipiTemp[CODICE_FISCALE]=9;
			tipiTemp[PARTITA_IVA]=4;
			tipiTemp[DENOMINAZIONE]=3;
			tipiTemp[COMUNE_DOM_FISCALE]=3;
			tipiTemp[PROVINCIA_DOM_FISCALE]=3;
			tipiTemp[COGNOME]=3;
			tipiTemp[NOME]=3;
			tipiTemp[SESSO]=3;
			tipiTemp[DATA_NASCITA]=1;
			tipiTemp[COMUNE_NASCITA]=3;
			tipiTemp[PROVINCIA_NASCITA]=3;
			tipiTemp[ANNO_RIFERIMENTO]=2;
			tipiTemp[COM_DATI_SOC_INCORP]=3;
			tipiTemp[PROGR_INVIO]=0;
			tipiTemp[NUM_TOT_INVII_TELEM]=0;
			tipiTemp[COD_FISCALE_INTERMEDIARIO]=9;
			tipiTemp[NUMERO_ISCRIZIONE_CAF]=0;
			tipiTemp[IMPEGNO_A_TRASMETTERE]=0;
			tipiTemp[DATA_IMPEGNO]=1;
			tipiTemp[FILLER]=6;
			tipiTemp[CAR_CONTROLLO]=3;
			tipiTemp[CAR_FINE_RIGA]=8;
			tipi = tipiTemp;
		}
		return tipi;
	}
}
