/*
 * Builds Italian tax code strings from a person's surname, name, birth date, sex and comune code,
 * and checks 11- or 16-character identifiers. The instance path works like this: the setters fill
 * the fields, then getCodiceFiscale or getCalcoloCodiceFiscaleDatiIncompleti reads them, so nome,
 * cognome and dataNascita must be set first. The static builders take a ddMMyyyy date, turn it
 * into dd/MM/yyyy, fix the comune and run that same path. The validators check length first, then
 * pass the string to U1CkPartitaIva or U1CheckDigit and read what they return.
 */
package zallavo.art21.fileutility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CodiceFiscale {
  /**
   * Indexed by the zero-based Calendar.MONTH value, so January gives A and December gives T.
   */
  final String mesi          =  "ABCDEHLMPRST";
  final String vocali        =  "AEIOU";
  final String consonanti    =  "BCDFGHJKLMNPQRSTVWXYZ";
  final String alfabeto      =  "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

  private String nome;
  private String cognome;
  private String comune;
  private String dataNascita;
  private char sesso;

  public CodiceFiscale() {}

  /**
   * Takes consonants left to right, up to three, then adds vowels from the start and pads with X:
   * ROSSI gives RSS and FO gives FOX. Characters in neither list, such as spaces, apostrophes or
   * lowercase letters, are skipped, so the caller must pass uppercase text.
   */
  private String calcolaCognome(String cogn) {
    int i=0;
    String stringa = "";

    while (stringa.length() < 3 && i+1 <= cogn.length()) {
      if ( consonanti.indexOf(cogn.charAt(i)) > -1 )
        stringa = stringa + cogn.charAt(i);
      i++;
    }
    i=0;
    while (stringa.length() < 3 && i+1 <= cogn.length()) {
      if ( vocali.indexOf(cogn.charAt(i)) > -1 )
        stringa = stringa + cogn.charAt(i);
      i++;
    }
    if (stringa.length() < 3 ) {
      for (i=stringa.length(); i < 3; i++) {
        stringa = stringa + "X";
      }
      return stringa;
    } else {
      return stringa;
    }
  }
  private String calcolaNome(String nom) {
    int i=0;
    String stringa = "";
    String cons = "";

    // Collects up to four consonants, not three, so the next check can tell when the name has more
    // than three.
    while (cons.length() < 4 && i+1 <= nom.length()) {
      if ( consonanti.indexOf(nom.charAt(i)) > -1 )
        cons = cons + nom.charAt(i);
      i++;
    }
    if (cons.length() > 3) {
      // With four or more consonants, keeps the first, third and fourth: FRANCESCO gives F,R,N,C
      // and then FNC. With fewer, it falls through to the surname-style vowel fill, so MARIO gives
      // MRA.
      stringa = cons.substring(0,1) + cons.substring(2,4);
      return stringa;
    } else {
      stringa = cons;
    }

    i=0;
    while (stringa.length() < 3 && i+1 <= nom.length()) {
      if ( vocali.indexOf(nom.charAt(i)) > -1 )
        stringa = stringa + nom.charAt(i);
      i++;
    }
    if (stringa.length() < 3 ) {
      for (i=stringa.length(); i < 3; i++) {
        stringa = stringa + "X";
      }
      return stringa;
    } else {
      return stringa;
    }
  }

  /**
   * Swaps each accented vowel for the plain letter at the same index in s2. The length stays the
   * same, so index i stays valid while s is rebuilt.
   */
  String noAccentate(String s) {
    String s1 = "ÀÈÉÌÒÙàèéìòù";
    String s2 = "AEEIOUAEEIOU";
    for (int i=0; i < s.length(); i++) {
      int p = s1.indexOf(s.charAt(i));
      if (p > -1) {
        s = s.substring(0,i) + s2.charAt(p) + s.substring(i+1);
      }
    }
    return s;
  }


  // CALCOLA CODICE FISCALE
  public String getCodiceFiscale() {
    String nome = this.nome.toUpperCase();
    String cognome = this.cognome.toUpperCase();
    int anno = 0;
    int mese = 0;
    int giorno = 0;
    int codcontrollo = 0;
    Date data = null;
    SimpleDateFormat formatodata=new SimpleDateFormat("dd/MM/yyyy");
    try {
        // SimpleDateFormat is lenient by default, so an out-of-range day such as 31/02 rolls into
        // the next month instead of failing. Only text that cannot be parsed returns null.
        data = formatodata.parse(this.dataNascita);
    } catch (ParseException e) {
        return null;
    }

    GregorianCalendar cal = new GregorianCalendar();
    cal.setTime(data);

    String annoStringa = Integer.toString(cal.get(Calendar.YEAR));
    // Keeps the last two digits of the year, so 1985 gives 85. parseInt drops a leading zero (2005
    // gives 5), so the year is padded back to two digits below.
    annoStringa = (annoStringa.length() < 2?"0"+annoStringa:annoStringa.substring(annoStringa.length() - 2, annoStringa.length()));
    anno = Integer.parseInt(annoStringa);
    mese = cal.get(Calendar.MONTH);
    giorno = cal.get(Calendar.DATE);
    String codice = calcolaCognome(noAccentate(cognome.trim())) + calcolaNome(noAccentate(nome.trim()));
    if ( this.sesso == 'F' ) {
      // Female codes carry the day plus 40, so day 3 becomes 43. Male days below 10 get a leading
      // zero.
      giorno += 40;
    }
    // For a man born 15/03/1985 this adds 85C15.
    codice += (anno < 10 ? "0" : "") + Integer.toString(anno) + mesi.charAt(mese) + ((giorno < 10) ? "0" : "")+ Integer.toString(giorno);
    codice += this.comune;
    codice += "A";
    return codice;
  }

  /**
   * Runs the same steps as getCodiceFiscale but stops after the year and month letter, so sex, day
   * and comune are not used.
   */
  public String getCalcoloCodiceFiscaleDatiIncompleti() {
	  String nome = this.nome.toUpperCase();
	  String cognome = this.cognome.toUpperCase();
	  int anno = 0;
      int mese = 0;
      int codcontrollo = 0;
	  Date data = null;
	    SimpleDateFormat formatodata=new SimpleDateFormat("dd/MM/yyyy");
	    try {
	        data = formatodata.parse(this.dataNascita);
	    } catch (ParseException e) {
	        return null;
	    }
	    
	  GregorianCalendar cal = new GregorianCalendar();
	  cal.setTime(data);

	  String annoStringa = Integer.toString(cal.get(Calendar.YEAR));
	  annoStringa = (annoStringa.length() < 2?"0"+annoStringa:annoStringa.substring(annoStringa.length() - 2, annoStringa.length()));
	  anno = Integer.parseInt(annoStringa);
	  mese = cal.get(Calendar.MONTH);
	  String codice = calcolaCognome(noAccentate(cognome.trim())) + calcolaNome(noAccentate(nome.trim()));
	  codice += (anno < 10 ? "0" : "") + Integer.toString(anno) + mesi.charAt(mese);
	  return codice;
	}
  
  public void setCognome(String s) {
    this.cognome = new String(s);
  }

  public void setNome(String s) {
    this.nome = new String(s);
  }

  public void setDataNascita(String s) {
    this.dataNascita = new String(s);
  }

  public void setSesso(String s) {
    // Keeps only the first character in uppercase. An empty string throws
    // StringIndexOutOfBoundsException.
    this.sesso = s.toUpperCase().charAt(0);
  }

  public void setComune(String s) {
    this.comune = s.toUpperCase();
  }
  public static String getCodiceFiscale(String cognome, String nome, String sesso, String dataNascita) {
	  // COGNOME, NOME, SESSO, DATA NASCITA (ddMMyyyy); come comune viene passato sempre H501
	  CodiceFiscale cf = new CodiceFiscale();

	  cf.setNome(nome);
	  cf.setCognome(cognome);
	  cf.setSesso(sesso);
	  // Expects at least eight characters in ddMMyyyy form. Shorter input throws before any
	  // parsing.
	  dataNascita = dataNascita.substring(0, 2) + "/" + dataNascita.substring(2, 4) + "/"
			  + dataNascita.substring(4, 8);
	  cf.setDataNascita(dataNascita);
	  cf.setComune("H501");
	  return cf.getCodiceFiscale();
	}
  public static String getCodiceFiscaleParziale(String cognome, String nome, String dataNascita) {
	    // COGNOME, NOME, DATA NASCITA (ddMMyyyy); come comune viene passato sempre H501
	    CodiceFiscale cf = new CodiceFiscale();

	    cf.setNome(nome);
	    cf.setCognome(cognome);
	    dataNascita = dataNascita.substring(0, 2) + "/" + dataNascita.substring(2, 4) + "/"
	        + dataNascita.substring(4, 8);
	    cf.setDataNascita(dataNascita);
	    cf.setComune("H501");
	    return cf.getCalcoloCodiceFiscaleDatiIncompleti();
	  }

 /**
  * Rejects null, blank or input that is not 11 characters long after trimming. The checker gets
  * the untrimmed string, and its trattPartitaIva result must be exactly 2.
  */
 public static boolean isPartitaIVA(String piva){
	 if ( ( piva == null ) || ( (piva != null) && ( piva.trim().equalsIgnoreCase( "" ) ) ) || ( (piva != null) && ( piva.trim().length() != 11 ) ) )
	  return false;
	//effettuo il controllo della partita iva
	U1CkPartitaIva check = new U1CkPartitaIva(piva);

	if (!check.controllaPartitaIva())
	  return false;
	else {
		String checkChar = check.trattPartitaIva();
		if (!(checkChar.equalsIgnoreCase("2") ) )
		  return false;
	}
	
	return true; 
 }
 public static boolean isCodiceFiscalePF(String cf){
	 if ( ( cf == null ) || ( (cf != null) && ( cf.trim().equalsIgnoreCase( "" )  ) ) || ( (cf != null) && ( ( cf.trim().length() != 11 ) && ( cf.trim().length() != 16 ) ) ) )
	  return false;
	 // A 16-character value goes to U1CheckDigit. An 11-character value passes only when the
	 // U1CkPartitaIva result is neither 2 nor 5, the opposite of isPIVA_O_CodiceFiscalePG.
	 if( cf.trim().length() == 16   ){
			U1CheckDigit check = new U1CheckDigit(cf);

			if (!check.controllaCorrettezza())
			  return false;
		 
	 }else if ( cf.trim().length() == 11 ){
		//effettuo il controllo della partita iva
		U1CkPartitaIva check = new U1CkPartitaIva(cf);
		
		if (!check.controllaPartitaIva())
		  return false;
		else {
			String checkChar = check.trattPartitaIva();
			if ( (checkChar.equalsIgnoreCase("2") ) || ( checkChar.equalsIgnoreCase("5") ))
			  return false;
		}
		
		
	 }
	 return true;
 }
 public static boolean isPIVA_O_CodiceFiscalePG(String cf){
	 // Only trimmed 11-character input gets past this point, so the inner length check always
	 // holds.
	 if ( ( cf == null ) || ( (cf != null) && ( cf.trim().equalsIgnoreCase( "" )  ) ) || ( (cf != null) && ( cf.trim().length() != 11 ) ) )
	  return false;
	 if ( cf.trim().length() == 11 ){
		//effettuo il controllo della partita iva
		U1CkPartitaIva check = new U1CkPartitaIva(cf);
		
		if (!check.controllaPartitaIva())
		  return false;
		else {
			String checkChar = check.trattPartitaIva();
			if ( !(checkChar.equalsIgnoreCase("2") ) && !(checkChar.equalsIgnoreCase("5")) )
			  return false;
		}
		
		
	 }
	 return true;
 }

 /**
  * Restituisce true quando il codice è valido come codice fiscale di persona fisica
  * oppure come partita IVA o codice fiscale di persona giuridica
  * @param cf
  * @return
  */
 public static boolean isCF(String cf){
	if(! ( isCodiceFiscalePF(cf)) && ! ( isPIVA_O_CodiceFiscalePG(cf) ) ) {
		return false;
	}
	
	return true;
 }
 
 public static boolean isCfEstero(String cf){
	// Also accepts the two literal all-X and all-9 strings. These are matched exactly, with no
	// trimming.
	if(!(isCodiceFiscalePF(cf)) && !(isPIVA_O_CodiceFiscalePG(cf)) && !("XXXXXXXXXXXXXXXX".equals(cf)) && !("99999999999".equals(cf))) {
		return false;
	}
	
	return true;
 }
 
}
