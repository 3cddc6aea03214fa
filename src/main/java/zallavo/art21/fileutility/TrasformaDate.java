/*
 * Helpers for Italian dates: getData turns separate day, month and year strings into a Date
 * through strict ddMMyyyy parsing, and the other two methods give today's date either as a Date or
 * as dd/MM/yyyy text.
 */
package zallavo.art21.fileutility;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TrasformaDate {
    public static Date getData(String pGG, String pMM, String pAA) {
        if (pGG == null)
            return null;
        // After trimming, day and month may have one or two characters and the year exactly four;
        // anything else returns null.
        if (pGG.trim().length() != 2 & pGG.trim().length() != 1)
            return null;
        if (pMM == null)
            return null;
        if (pMM.trim().length() != 2 & pMM.trim().length() != 1)
            return null;
        if (pAA == null)
            return null;
        if (pAA.trim().length() != 4)
            return null;

        String data = null;
        Date d1 = null;
        SimpleDateFormat simpleDate = new SimpleDateFormat("ddMMyyyy", Locale.ITALY);

        // Non-lenient parsing rejects impossible dates such as 31 February instead of rolling them
        // over into the next month.
        simpleDate.setLenient(false);

        // Single digits are zero-padded so the text matches ddMMyyyy: "5", "3", "2021" becomes
        // "05032021".
        if (pGG.trim().length() < 2) {
            data = new String("0");
            data += pGG.trim();
        } else {
            data = new String(pGG.trim());
        }
        if (pMM.trim().length() < 2) {
            data += "0";
        }
        data += pMM.trim();
        data += pAA.trim();
        // The ParsePosition form of parse returns null on failure instead of throwing.
        d1 = simpleDate.parse(data, new ParsePosition(0));
        return d1;
    }

	/**
	 * Ritorna la data odierna sotto forma di tipo data
	 * @return La data corrente
	 */
	public static Date getDataOdierna() {
		Calendar cal=Calendar.getInstance(); 
        Date today=cal.getTime();
        return(today);
	}

	public static String getDataOdiernaToString() {
		Calendar cal=Calendar.getInstance(); 
        
        int iaa=cal.get(Calendar.YEAR);
        // Calendar months start at 0, hence the +1.
        int imm=cal.get(Calendar.MONTH)+1;
        int igg=cal.get(Calendar.DAY_OF_MONTH);
        
        String sgg=null;
        String smm=null;
        
        if(Integer.toString(igg).length()<2) {
            sgg ="0" + Integer.toString(igg);
        } else {
        	sgg = Integer.toString(igg);
        }
        if(Integer.toString(imm).length()<2){
        	smm ="0" + Integer.toString(imm);
        } else {
        	smm = Integer.toString(imm);
        }
        
        // The result has the form dd/MM/yyyy, for example 05/03/2021.
        String i =  new String(sgg + "/" + smm + "/" + Integer.toString(iaa));
        return(i);
	}
}
