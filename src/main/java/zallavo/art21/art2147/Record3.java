/*
 * Describes one fixed-width record layout of twenty fields for RecInput. Each field gets an index
 * constant, and that index selects the field's entry in four parallel tables: field code,
 * mandatory flag, length and type code. The code table is filled by caricaCodiciCampo. The other
 * three tables are built on first request and cached in inherited fields, so later calls return
 * the same array.
 */
package zallavo.art21.art2147;

import zallavo.art21.fileutility.RecInput;

public class Record3 extends RecInput {
	
	/**
	 * Field indexes run 0 to 19 in record order, and every table below uses them as array
	 * positions, so adding or reordering a field means changing all four tables together.
	 */
	public static final byte TIPO_RECORD=0;
	public static final byte COGNOME_SOGG_NON_RES =1;
	public static final byte NOME_SOGG_NON_RES =2;
	public static final byte DATA_NASCITA_SOGG_NON_RES =3;
	public static final byte COMUNE_NASCITA_SOGG_NON_RES =4;
	public static final byte PROVINCIA_NASCITA_SOGG_NON_RES =5;
	public static final byte STATO_EST_DOMICILIO =6;
	public static final byte DENOM_SOGG_NON_RES =7;
	public static final byte CITTA_SED_LEG =8;
	public static final byte STATO_EST_SED_LEG =9;
	public static final byte IND_EST_SED_LEG =10;
	public static final byte DATA_OPERAZIONE =11;
	public static final byte NUM_FATTURA =12;
	public static final byte MOD_PAGAMENTO =13;
	public static final byte IMPORTO_DOVUTO =14;
	public static final byte IMPOSTA =15;
	public static final byte TIPO_OPERAZIONE =16;
	public static final byte FILLER =17;
	public static final byte CAR_CONTROLLO =18;
	public static final byte CAR_FINE_RIGA =19;
	
	/**
	 * Each code is 47301 plus the field index, for example IMPOSTA at 15 gets 47316, so the codes
	 * stay in step with the index constants.
	 */
	protected void caricaCodiciCampo(){
		String[] codiciCampoTemp = new String[20];
		codiciCampoTemp[TIPO_RECORD]="47301";
		codiciCampoTemp[COGNOME_SOGG_NON_RES]="47302";
		codiciCampoTemp[NOME_SOGG_NON_RES]="47303";
		codiciCampoTemp[DATA_NASCITA_SOGG_NON_RES]="47304";
		codiciCampoTemp[COMUNE_NASCITA_SOGG_NON_RES]="47305";
		codiciCampoTemp[PROVINCIA_NASCITA_SOGG_NON_RES]="47306";
		codiciCampoTemp[STATO_EST_DOMICILIO]="47307";
		codiciCampoTemp[DENOM_SOGG_NON_RES]="47308";
		codiciCampoTemp[CITTA_SED_LEG]="47309";
		codiciCampoTemp[STATO_EST_SED_LEG]="47310";
		codiciCampoTemp[IND_EST_SED_LEG]="47311";
		codiciCampoTemp[DATA_OPERAZIONE]="47312";
		codiciCampoTemp[NUM_FATTURA]="47313";
		codiciCampoTemp[MOD_PAGAMENTO]="47314";
		codiciCampoTemp[IMPORTO_DOVUTO]="47315";
		codiciCampoTemp[IMPOSTA]="47316";
		codiciCampoTemp[TIPO_OPERAZIONE]="47317";
		codiciCampoTemp[FILLER]="47318";
		codiciCampoTemp[CAR_CONTROLLO]="47319";
		codiciCampoTemp[CAR_FINE_RIGA]="47320";
		// The shared field is assigned only after all twenty entries are filled.
		codiciCampo = codiciCampoTemp;
	}
	
	/**
	 * Built only while fieldObbligatori is null, then reused, so later changes to the returned
	 * array affect every caller.
	 */
	public byte[] getFieldObbligatori(){
		if (fieldObbligatori == null){
			// The size comes from the inherited getNumeroCampi(), which must be at least 20, or
			// writing CAR_FINE_RIGA at index 19 throws ArrayIndexOutOfBoundsException.
			byte[] fieldObbligatoriTemp = new byte[getNumeroCampi()];
			fieldObbligatoriTemp[TIPO_RECORD]=0;
			fieldObbligatoriTemp[COGNOME_SOGG_NON_RES]=1;
			fieldObbligatoriTemp[NOME_SOGG_NON_RES]=1;
			fieldObbligatoriTemp[DATA_NASCITA_SOGG_NON_RES]=1;
			fieldObbligatoriTemp[COMUNE_NASCITA_SOGG_NON_RES]=1;
			fieldObbligatoriTemp[PROVINCIA_NASCITA_SOGG_NON_RES]=1;
			fieldObbligatoriTemp[STATO_EST_DOMICILIO]=1;
			fieldObbligatoriTemp[DENOM_SOGG_NON_RES]=1;
			fieldObbligatoriTemp[CITTA_SED_LEG]=1;
			fieldObbligatoriTemp[STATO_EST_SED_LEG]=1;
			fieldObbligatoriTemp[IND_EST_SED_LEG]=1;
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
	
	/**
	 * Lengths sum to 1800 characters per record: 1+24+20+8+40+2+3 = 98 for the opening fields,
	 * plus 60+40+3+40 = 241, plus 8+15+1+9+9+1 = 284, plus 1513 filler, 1 and 2 end characters.
	 */
	public int[] getLunghezze(){
		if (lunghezze == null){
			// Unlike the other two tables, this array has a fixed size of 20 rather than
			// getNumeroCampi().
			int[] lunghezzeTemp = new int[20];
			lunghezzeTemp[TIPO_RECORD]=1;
			lunghezzeTemp[COGNOME_SOGG_NON_RES]=24;
			lunghezzeTemp[NOME_SOGG_NON_RES]=20;
			lunghezzeTemp[DATA_NASCITA_SOGG_NON_RES]=8;
			lunghezzeTemp[COMUNE_NASCITA_SOGG_NON_RES]=40;
			lunghezzeTemp[PROVINCIA_NASCITA_SOGG_NON_RES]=2;
			
			lunghezzeTemp[STATO_EST_DOMICILIO]=3;
			
			lunghezzeTemp[DENOM_SOGG_NON_RES]=60;
			lunghezzeTemp[CITTA_SED_LEG]=40;
			lunghezzeTemp[STATO_EST_SED_LEG]=3;
			lunghezzeTemp[IND_EST_SED_LEG]=40;
			lunghezzeTemp[DATA_OPERAZIONE]=8;
			lunghezzeTemp[NUM_FATTURA]=15;
			lunghezzeTemp[MOD_PAGAMENTO]=1;
			lunghezzeTemp[IMPORTO_DOVUTO]=9;
			lunghezzeTemp[IMPOSTA]=9;
			lunghezzeTemp[TIPO_OPERAZIONE]=1;
			// The filler takes most of the record, so changing any other length needs a matching
			// change here to keep the 1800 total.
			lunghezzeTemp[FILLER]=1513;
			lunghezzeTemp[CAR_CONTROLLO]=1;
			lunghezzeTemp[CAR_FINE_RIGA]=2;
			lunghezze = lunghezzeTemp;
		}
		return lunghezze;
	}
	
	/**
	 * Like the mandatory flags, this table is cached after the first call, and its size depends on
	 * getNumeroCampi() covering index 19.
	 */
	public int[] getTipi(){
		if (tipi == null){
			int[] tipiTemp = new int[getNumeroCampi()];
			tipiTemp[TIPO_RECORD]=0;
			tipiTemp[COGNOME_SOGG_NON_RES]=3;
			tipiTemp[NOME_SOGG_NON_RES]=3;
			tipiTemp[DATA_NASCITA_SOGG_NON_RES]=1;
			tipiTemp[COMUNE_NASCITA_SOGG_NON_RES]=3;
			tipiTemp[PROVINCIA_NASCITA_SOGG_NON_RES]=3;
			
			tipiTemp[STATO_EST_DOMICILIO]=3;
			
			tipiTemp[DENOM_SOGG_NON_RES]=3;
			tipiTemp[CITTA_SED_LEG]=3;
			tipiTemp[STATO_EST_SED_LEG]=3;
			tipiTemp[IND_EST_SED_LEG]=3;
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
