/*
 * Gives the layout of an eleven-field fixed-width record with the same four parallel tables as
 * Record0 and Record1. The code array is rebuilt on every caricaCodiciCampo call. The flag, length
 * and type arrays are built once, when their getter first finds the inherited field null, and then
 * reused.
 */
package zallavo.art21.art2147;

import zallavo.art21.fileutility.RecInput;

public class Record2 extends RecInput {
	
	public static final byte TIPO_RECORD=0;
	public static final byte PARTITA_IVA =1;
	public static final byte DATA_OPERAZIONE =2;
	public static final byte NUM_FATTURA =3;
	public static final byte MOD_PAGAMENTO =4;
	public static final byte IMPORTO_DOVUTO =5;
	public static final byte IMPOSTA =6;
	public static final byte TIPO_OPERAZIONE =7;
	public static final byte FILLER =8;
	public static final byte CAR_CONTROLLO =9;
	public static final byte CAR_FINE_RIGA =10;
	
	protected void caricaCodiciCampo(){
		// The codes run from 47201 to 47211, the last two digits being the index plus one, so
		// CAR_FINE_RIGA at index 10 gets 47211.
		String[] codiciCampoTemp = new String[11];
		codiciCampoTemp[TIPO_RECORD]="47201";
		codiciCampoTemp[PARTITA_IVA]="47202";
		codiciCampoTemp[DATA_OPERAZIONE]="47203";
		codiciCampoTemp[NUM_FATTURA]="47204";
		codiciCampoTemp[MOD_PAGAMENTO]="47205";
		codiciCampoTemp[IMPORTO_DOVUTO]="47206";
		codiciCampoTemp[IMPOSTA]="47207";
		codiciCampoTemp[TIPO_OPERAZIONE]="47208";
		codiciCampoTemp[FILLER]="47209";
		codiciCampoTemp[CAR_CONTROLLO]="47210";
		codiciCampoTemp[CAR_FINE_RIGA]="47211";
		codiciCampo = codiciCampoTemp;
	}
	
	public byte[] getFieldObbligatori(){
		if (fieldObbligatori == null){
			// Sized by getNumeroCampi(), which must be at least 11, since index 10 is written.
			// NUM_FATTURA is the one data field flagged 1, together with FILLER and CAR_FINE_RIGA.
			byte[] fieldObbligatoriTemp = new byte[getNumeroCampi()];
			fieldObbligatoriTemp[TIPO_RECORD]=0;
			fieldObbligatoriTemp[PARTITA_IVA]=0;
			fieldObbligatoriTemp[DATA_OPERAZIONE]=0;
			fieldObbligatoriTemp[NUM_FATTURA]=1;
			fieldObbligatoriTemp[MOD_PAGAMENTO]=0;
			fieldObbligatoriTemp[IMPORTO_DOVUTO]=0;
			fieldObbligatoriTemp[IMPOSTA]=0;
			fieldObbligatoriTemp[TIPO_OPERAZIONE]=0;
			fieldObbligatoriTemp[FILLER]=1;
			fieldObbligatoriTemp[CAR_CONTROLLO]=0;
			fieldObbligatoriTemp[CAR_FINE_RIGA]=1;
			fieldObbligatori = fieldObbligatoriTemp;
		}
		return fieldObbligatori;
	}
	
	public int[] getLunghezze(){
		if (lunghezze == null){
			int[] lunghezzeTemp = new int[11];
			lunghezzeTemp[TIPO_RECORD]=1;
			lunghezzeTemp[PARTITA_IVA]=11;
			lunghezzeTemp[DATA_OPERAZIONE]=8;
			lunghezzeTemp[NUM_FATTURA]=15;
			lunghezzeTemp[MOD_PAGAMENTO]=1;
			lunghezzeTemp[IMPORTO_DOVUTO]=9;
			lunghezzeTemp[IMPOSTA]=9;
			lunghezzeTemp[TIPO_OPERAZIONE]=1;
			// Indexes 0 to 7 sum to 55 characters (1+11+8+15+1+9+9+1), 55 + 1742 = 1797, and the
			// last three characters bring the record to 1800. Lengthening NUM_FATTURA, for
			// example, means shortening FILLER by the same amount.
			lunghezzeTemp[FILLER]=1742;
			lunghezzeTemp[CAR_CONTROLLO]=1;
			lunghezzeTemp[CAR_FINE_RIGA]=2;
			lunghezze = lunghezzeTemp;
		}
		return lunghezze;
	}
	
	public int[] getTipi(){
		if (tipi == null){
			int[] tipiTemp = new int[getNumeroCampi()];
			tipiTemp[TIPO_RECORD]=0;
			// PARTITA_IVA keeps type 4 and length 11, as in Record0, and NUM_FATTURA shares type 3
			// with the text-like fields there.
			tipiTemp[PARTITA_IVA]=4;
			tipiTemp[DATA_OPERAZIONE]=1;
			tipiTemp[NUM_FATTURA]=3;
			tipiTemp[MOD_PAGAMENTO]=0;
			tipiTemp[IMPORTO_DOVUTO]=0;
			tipiTemp[IMPOSTA]=0;
			tipiTemp[TIPO_OPERAZIONE]=0;
			tipiTemp[FILLER]=6;
			tipiTemp[CAR_CONTROLLO]=3;
			tipiTemp[CAR_FINE_RIGA]=8;
			tipi = tipiTemp;
		}
		return tipi;
	}
	
}
