/*
 * Gives the layout of an eight-field fixed-width record with the same four parallel tables as
 * Record0. caricaCodiciCampo sets the codes. Flags, lengths and types are each built on the first
 * getter call and then returned from the cached inherited field.
 */
package zallavo.art21.art2147;

import zallavo.art21.fileutility.RecInput;

public class Record1 extends RecInput {
	
	public static final byte TIPO_RECORD=0;
	public static final byte CODICE_FISCALE_CONTROPARTE =1;
	public static final byte DATA_OPERAZIONE =2;
	public static final byte MOD_PAGAMENTO =3;
	public static final byte IMPORTO_DOVUTO =4;
	public static final byte FILLER =5;
	public static final byte CAR_CONTROLLO =6;
	public static final byte CAR_FINE_RIGA =7;
	
	/**
	 * A new array on every call. The codes run from 47101 to 47108 in index order, the last two
	 * digits being the index plus one.
	 */
	protected void caricaCodiciCampo(){
		String[] codiciCampoTemp = new String[8];
		codiciCampoTemp[TIPO_RECORD]="47101";
		codiciCampoTemp[CODICE_FISCALE_CONTROPARTE]="47102";
		codiciCampoTemp[DATA_OPERAZIONE]="47103";
		codiciCampoTemp[MOD_PAGAMENTO]="47104";
		codiciCampoTemp[IMPORTO_DOVUTO]="47105";
		codiciCampoTemp[FILLER]="47106";
		codiciCampoTemp[CAR_CONTROLLO]="47107";
		codiciCampoTemp[CAR_FINE_RIGA]="47108";
		
		codiciCampo = codiciCampoTemp;
	}
	
	public byte[] getFieldObbligatori(){
		if (fieldObbligatori == null){
			// Sized by getNumeroCampi(), which must be at least 8, since index 7 is written. All
			// the data fields get 0, and FILLER and CAR_FINE_RIGA get 1.
			byte[] fieldObbligatoriTemp = new byte[getNumeroCampi()];
			fieldObbligatoriTemp[TIPO_RECORD]=0;
			fieldObbligatoriTemp[CODICE_FISCALE_CONTROPARTE]=0;
			fieldObbligatoriTemp[DATA_OPERAZIONE]=0;
			fieldObbligatoriTemp[MOD_PAGAMENTO]=0;
			fieldObbligatoriTemp[IMPORTO_DOVUTO]=0;
			fieldObbligatoriTemp[FILLER]=1;
			fieldObbligatoriTemp[CAR_CONTROLLO]=0;
			fieldObbligatoriTemp[CAR_FINE_RIGA]=1;
			fieldObbligatori = fieldObbligatoriTemp;
		}
		return fieldObbligatori;
	}
	
	public int[] getLunghezze(){
		if (lunghezze == null){
			int[] lunghezzeTemp = new int[8];
			lunghezzeTemp[TIPO_RECORD]=1;
			lunghezzeTemp[CODICE_FISCALE_CONTROPARTE]=16;
			lunghezzeTemp[DATA_OPERAZIONE]=8;
			lunghezzeTemp[MOD_PAGAMENTO]=1;
			lunghezzeTemp[IMPORTO_DOVUTO]=9;
			// Indexes 0 to 4 sum to 35 characters, 35 + 1762 = 1797, and the control character and
			// two-character line end make 1800, the same total as Record0.
			lunghezzeTemp[FILLER]=1762;
			lunghezzeTemp[CAR_CONTROLLO]=1;
			lunghezzeTemp[CAR_FINE_RIGA]=2;
			lunghezze = lunghezzeTemp;
		}
		return lunghezze;
	}
	
	public int[] getTipi(){
		if (tipi == null){
			// The flags and types are sized by getNumeroCampi(), but the lengths use the literal
			// 8.
			int[] tipiTemp = new int[getNumeroCampi()];
			tipiTemp[TIPO_RECORD]=0;
			tipiTemp[CODICE_FISCALE_CONTROPARTE]=9;
			tipiTemp[DATA_OPERAZIONE]=1;
			tipiTemp[MOD_PAGAMENTO]=0;
			tipiTemp[IMPORTO_DOVUTO]=0;
			tipiTemp[FILLER]=6;
			tipiTemp[CAR_CONTROLLO]=3;
			tipiTemp[CAR_FINE_RIGA]=8;
			tipi = tipiTemp;
		}
		return tipi;
	}
	
}
