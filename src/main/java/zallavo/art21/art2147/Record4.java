/*
 * Gives the layout of a fourteen-field fixed-width record with the same four parallel tables as
 * the other record classes. caricaCodiciCampo replaces the codes on each call. The flag, length
 * and type getters fill their inherited field only while it is null and return the cached array
 * after that. The fields come in pairs: a date and a number for the note, and a date and a number
 * for the corrected invoice, with matching lengths and types.
 */
package zallavo.art21.art2147;

import zallavo.art21.fileutility.RecInput;

public class Record4 extends RecInput {
	
	public static final byte TIPO_RECORD=0;
	public static final byte PARTITA_IVA =1;
	public static final byte CODICE_FISCALE_CONTROPARTE =2;
	public static final byte DATA_NOTA_VARIAZIONE =3;
	public static final byte NUMERO_NOTA_VARIAZIONE =4;
	public static final byte IMPONIBILE_NOTA_VARIAZIONE =5;
	public static final byte IMPOSTA_VAL_AGG_NOTA_VARIAIZONE =6;
	public static final byte DATA_FATTURA_RETT =7;
	public static final byte NUMERO_FATTURA_RETT =8;
	public static final byte VAR_IMP_CRED_DEB =9;
	public static final byte VAR_IMPOSTA_CRED_DEB =10;
	public static final byte FILLER =11;
	public static final byte CAR_CONTROLLO =12;
	public static final byte CAR_FINE_RIGA =13;
	
	protected void caricaCodiciCampo(){
		// A new array on every call. The codes run from 47401 to 47414, the last two digits being
		// the index plus one. The constant IMPOSTA_VAL_AGG_NOTA_VARIAIZONE is referenced here
		// under that exact name.
		String[] codiciCampoTemp = new String[14];
		codiciCampoTemp[TIPO_RECORD]="47401";
		codiciCampoTemp[PARTITA_IVA]="47402";
		codiciCampoTemp[CODICE_FISCALE_CONTROPARTE]="47403";
		codiciCampoTemp[DATA_NOTA_VARIAZIONE]="47404";
		codiciCampoTemp[NUMERO_NOTA_VARIAZIONE]="47405";
		codiciCampoTemp[IMPONIBILE_NOTA_VARIAZIONE]="47406";
		codiciCampoTemp[IMPOSTA_VAL_AGG_NOTA_VARIAIZONE]="47407";
		codiciCampoTemp[DATA_FATTURA_RETT]="47408";
		codiciCampoTemp[NUMERO_FATTURA_RETT]="47409";
		codiciCampoTemp[VAR_IMP_CRED_DEB]="47410";
		codiciCampoTemp[VAR_IMPOSTA_CRED_DEB]="47411";
		codiciCampoTemp[FILLER]="47412";
		codiciCampoTemp[CAR_CONTROLLO]="47413";
		codiciCampoTemp[CAR_FINE_RIGA]="47414";
		codiciCampo = codiciCampoTemp;
	}
	
	public byte[] getFieldObbligatori(){
		if (fieldObbligatori == null){
			// Sized by getNumeroCampi(), which must be at least 14, since index 13 is written.
			// Five fields get 1: both identifiers (PARTITA_IVA, CODICE_FISCALE_CONTROPARTE), both
			// numbers (NUMERO_NOTA_VARIAZIONE, NUMERO_FATTURA_RETT) and, as in every record class,
			// FILLER and CAR_FINE_RIGA.
			byte[] fieldObbligatoriTemp = new byte[getNumeroCampi()];
			fieldObbligatoriTemp[TIPO_RECORD]=0;
			fieldObbligatoriTemp[PARTITA_IVA]=1;
			fieldObbligatoriTemp[CODICE_FISCALE_CONTROPARTE]=1;
			fieldObbligatoriTemp[DATA_NOTA_VARIAZIONE]=0;
			fieldObbligatoriTemp[NUMERO_NOTA_VARIAZIONE]=1;
			fieldObbligatoriTemp[IMPONIBILE_NOTA_VARIAZIONE]=0;
			fieldObbligatoriTemp[IMPOSTA_VAL_AGG_NOTA_VARIAIZONE]=0;
			fieldObbligatoriTemp[DATA_FATTURA_RETT]=0;
			fieldObbligatoriTemp[NUMERO_FATTURA_RETT]=1;
			fieldObbligatoriTemp[VAR_IMP_CRED_DEB]=0;
			fieldObbligatoriTemp[VAR_IMPOSTA_CRED_DEB]=0;
			fieldObbligatoriTemp[FILLER]=1;
			fieldObbligatoriTemp[CAR_CONTROLLO]=0;
			fieldObbligatoriTemp[CAR_FINE_RIGA]=1;
			
			fieldObbligatori = fieldObbligatoriTemp;
		}
		return fieldObbligatori;
	}
	
	public int[] getLunghezze(){
		if (lunghezze == null){
			int[] lunghezzeTemp = new int[14];
			lunghezzeTemp[TIPO_RECORD]=1;
			lunghezzeTemp[PARTITA_IVA]=11;
			lunghezzeTemp[CODICE_FISCALE_CONTROPARTE]=16;
			
			// The two dates (indexes 3 and 7) are 8 long and the two numbers (indexes 4 and 8) are
			// 15 long. The two amounts are 9 each and the two VAR_ fields are 1 each.
			lunghezzeTemp[DATA_NOTA_VARIAZIONE]=8;
			lunghezzeTemp[NUMERO_NOTA_VARIAZIONE]=15;
			lunghezzeTemp[IMPONIBILE_NOTA_VARIAZIONE]=9;
			lunghezzeTemp[IMPOSTA_VAL_AGG_NOTA_VARIAIZONE]=9;
			lunghezzeTemp[DATA_FATTURA_RETT]=8;
			lunghezzeTemp[NUMERO_FATTURA_RETT]=15;
			lunghezzeTemp[VAR_IMP_CRED_DEB]=1;
			lunghezzeTemp[VAR_IMPOSTA_CRED_DEB]=1;
			
			// Indexes 0 to 10 sum to 94 characters, 94 + 1703 = 1797, and CAR_CONTROLLO plus
			// CAR_FINE_RIGA add 3, for 1800 like the other records. Any data length change must be
			// balanced here.
			lunghezzeTemp[FILLER]=1703;
			lunghezzeTemp[CAR_CONTROLLO]=1;
			lunghezzeTemp[CAR_FINE_RIGA]=2;
			lunghezze = lunghezzeTemp;
		}
		return lunghezze;
	}
	
	public int[] getTipi(){
		if (tipi == null){
			// Sized by getNumeroCampi(), like the flags, while the lengths use the literal 14.
			int[] tipiTemp = new int[getNumeroCampi()];
			tipiTemp[TIPO_RECORD]=0;
			tipiTemp[PARTITA_IVA]=4;
			tipiTemp[CODICE_FISCALE_CONTROPARTE]=9;
			
			// The two dates share type 1, the two numbers share type 3 and the two amounts share
			// type 0, which keeps each pair matched in length and in type.
			tipiTemp[DATA_NOTA_VARIAZIONE]=1;
			tipiTemp[NUMERO_NOTA_VARIAZIONE]=3;
			tipiTemp[IMPONIBILE_NOTA_VARIAZIONE]=0;
			tipiTemp[IMPOSTA_VAL_AGG_NOTA_VARIAIZONE]=0;
			tipiTemp[DATA_FATTURA_RETT]=1;
			tipiTemp[NUMERO_FATTURA_RETT]=3;
			tipiTemp[VAR_IMP_CRED_DEB]=3;
			tipiTemp[VAR_IMPOSTA_CRED_DEB]=3;
			
			tipiTemp[FILLER]=6;
			tipiTemp[CAR_CONTROLLO]=3;
			tipiTemp[CAR_FINE_RIGA]=3;
			tipi = tipiTemp;
		}
		return tipi;
	}
	
}
