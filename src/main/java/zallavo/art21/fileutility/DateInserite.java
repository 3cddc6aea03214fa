package zallavo.art21.fileutility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateInserite {

	
	/**
	 * Permette di controllare se la data avente il formato DDMMYYYY è valida (compresi anni bisestili) 
	 * @param dataInserita
	 * @return ok
	 */
	
	public static boolean checkDataInserita(String dataInserita){
		boolean ok = false;
		Date dtData = null;
		SimpleDateFormat formatter = new SimpleDateFormat ("ddMMyyyy");
		try {
			dtData = formatter.parse(dataInserita);
		} catch (ParseException e) {
			// On a parse failure dtData stays null, so the method returns false after printing the
			// trace.
			e.printStackTrace();
		}
		// Formatting back and comparing rejects lenient rollovers. For example, 30022021 parses to
		// 02032021 and no longer matches. Wrong lengths fail the same way.
		if (dtData != null && (formatter.format(dtData)).equals(dataInserita))
			ok = true;
	   return ok;
	}
	
	/**
	 * Returns 4 if the start is not day 01, 5 if the end is not a month's last day, and 0
	 * otherwise. 2802 counts only in non-leap years, while 2902 is accepted for any year.
	 */
	public static int checkPeriodoRiferimento(String dataIni, String dataFin){
		boolean dataInizValida = false;
		boolean dataFinValida = false;
		Date dataIniziale=null;
		Date dataFinale=null;
		int errore=0;
		
		SimpleDateFormat formatter = new SimpleDateFormat ("ddMMyyyy");
		// la data iniziale deve essere il primo del mese, quella finale l'ultimo giorno di un mese
		
		if(!dataIni.substring(0, 2).equals("01"))
			errore = 4;
		else if(!(dataFin.substring(0, 4).equals("3101")||(dataFin.substring(0, 4).equals("2802") && !new java.util.GregorianCalendar().isLeapYear(Stringhe.string2Intero(dataFin.substring(4))))||dataFin.substring(0, 4).equals("2902")||
				 dataFin.substring(0, 4).equals("3103")||dataFin.substring(0, 4).equals("3004")||dataFin.substring(0, 4).equals("3105")||dataFin.substring(0, 4).equals("3006")||
				 dataFin.substring(0, 4).equals("3107")||dataFin.substring(0, 4).equals("3108")||dataFin.substring(0, 4).equals("3009")||dataFin.substring(0, 4).equals("3110")||
				 dataFin.substring(0, 4).equals("3011")||dataFin.substring(0, 4).equals("3112")))
			errore = 5;
		return errore;
	}
	
	
	/**
	 * Permette di verificare se il periodo inserito è calcolabile.
	 * Tutte le date vengono inserite nel formato ddMMyyyy
	 * @param dataIni
	 * @param dataFin
	 * @return 0 se valido, 1 data iniziale errata, 2 data finale errata, 3 data iniziale successiva alla finale
	 */
	
	public static int checkPeriodoValido(String dataIni, String dataFin){
		boolean dataInizValida = false;
		boolean dataFinValida = false;
		Date dataIniziale=null;
		Date dataFinale=null;
		int errore=0;
		SimpleDateFormat formatter = new SimpleDateFormat ("ddMMyyyy");
		// verifica la validità della data iniziale
		if(checkDataInserita(dataIni))
			dataInizValida = true;
		else
			return 1;
		
		// verifica la validità della data finale
		if (checkDataInserita(dataFin))
			dataFinValida = true;
		else
			return 2;
		
		if(dataInizValida && dataFinValida){
			try {
				dataIniziale = formatter.parse(dataIni);
				
				dataFinale = formatter.parse(dataFin);
				
				
			} catch (ParseException e) {
					e.printStackTrace();
			}
			// Errore 3 only when the start is after the end; equal dates give 0.
			long dif=dataIniziale.compareTo(dataFinale);
			
			if(dif== 1)
				errore = 3;
		
		}
		return errore;
	}
	
	
	
	
	/**
	 * Permette di verificare se una data è interna ad un periodo inserito.
	 * Tutte le date vengono inserite nel formato ddMMyyyy
	 * @param data
	 * @param dataInizioPeriodo
	 * @param dataFinePeriodo
	 * @return true se la data è interna al periodo
	 */
	public static boolean chekAppartenenzaPeriodo(String data, String dataInizioPeriodo, String dataFinePeriodo){
		boolean internoPeriodo = false;
		
		// Both bounds are inclusive, since equal dates pass checkPeriodoValido. Any invalid date
		// gives false.
		if(checkPeriodoValido(dataInizioPeriodo, data)==0 && checkPeriodoValido(data, dataFinePeriodo)==0)
			internoPeriodo = true;
		return internoPeriodo;
	}
	
	
	
	/**
	 * Inclusive day count: 01012021 to 31012021 gives 30 days of difference plus 1, so 31; the
	 * same day gives 1. An unparseable date leaves a null and throws at the subtraction.
	 */
	public static int ottieniGiorniPeriodo(String dataInizio, String dataFine){
		long numgg = 0;
		Date dataIniz=null;
		Date dataFin=null;
		SimpleDateFormat formatter = new SimpleDateFormat ("ddMMyyyy");
		try {
			dataIniz = formatter.parse(dataInizio);
			dataFin = formatter.parse(dataFine);
		} catch (ParseException e) {
					e.printStackTrace();
			}
		//la differenza è in milisecondi; 86400000 è il numero di milisecondi in un giorno
		// (arrotondata per compensare i cambi di ora legale)
		numgg = Math.round((dataFin.getTime()- dataIniz.getTime())/86400000.0) + 1;
		return (int)numgg;
	}

}
