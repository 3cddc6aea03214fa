/*
 * Builds fixed-width diagnostic records and adds them to the shared message list from
 * Diagnostici.getMessaggi(), and validates input fields such as letter strings, digit strings,
 * printable ASCII, e-mail addresses and the land-register code embedded in a tax code. The
 * land-register and foreign-state lookups scan reference files kept under user.dir/zallavo/art21,
 * opening and reading them again on every call with no caching. The record builders only append,
 * so records land in the list in the order the caller invokes them, with saveDiagnostico0
 * producing the record that starts with "0".
 */
package zallavo.art21.fileutility;

import zallavo.art21.generale.Diagnostici;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Utility {
	/**
	 * Position in this string is the digit a substituted letter stands for: 'L' is index 0, so it
	 * maps to '0'; 'Q' is index 4, so it maps to '4'. Used only by getCodiceCatastale.
	 */
	public static String omocodice="LMNPQRSTUV"; 

	/**
	 * Header record: "0", a space, then supply code, application version, application date, flow
	 * code and input file name, each passed through Stringhe.format with widths 5, 10, none, 21
	 * and 90, then a 12-wide empty filler.
	 */
	public static void saveDiagnostico0(String codiceFlusso,String nomeFileInput) { 
		String rec0="0"; 

		rec0=rec0+" ";
		rec0=rec0+Stringhe.format(Costanti.codFornitura,5);
		rec0=rec0+Stringhe.format(Costanti.versioneApplicativo,10);
		rec0=rec0+Costanti.dataApplicativo;
		rec0=rec0+Stringhe.format(codiceFlusso,21);
		rec0=rec0+Stringhe.format(nomeFileInput,90);
		rec0=rec0+Stringhe.format("",12);
		

		Diagnostici.getMessaggi().addElement(rec0);
	}
	

	
	/**
	 * Record layout: diagnostic code, error type, report type, a 6-wide read-record counter, field
	 * code, record type, description at width 100, then the tax code and a filler at caller-chosen
	 * widths.
	 */
	public static void saveDiagnostico(String diagnostico
			                          , String tipoErrore
			                          , String tipoSegnalazione
			                          , long   nroLetti
			                          , String codiceCampo
			                          , String tipoRecord
			                          , String descrizione
		                              , String cf
		                              , int dimensioneCF
		                              , int dimensioneFiller) {
			String dgnRecord=diagnostico;
			dgnRecord=dgnRecord+tipoErrore;
			dgnRecord=dgnRecord+tipoSegnalazione;
			
			// A zero count keeps the preset "000000"; any other count is turned into its decimal
			// digits before formatting with width 6, mode 1 and fill '0'.
			String recordletti="000000";
			if(nroLetti!=0) {
				recordletti=String.valueOf(nroLetti).toString();
			}
			dgnRecord=dgnRecord+Stringhe.format(recordletti,6,1,'0');
			
			dgnRecord=dgnRecord+codiceCampo;
			dgnRecord=dgnRecord+tipoRecord;
			dgnRecord=dgnRecord+ Stringhe.format( descrizione , 100);
			dgnRecord=dgnRecord+ Stringhe.format( cf , dimensioneCF );
			dgnRecord=dgnRecord+ Stringhe.format( "" , dimensioneFiller );
			
			Diagnostici.getMessaggi().addElement(dgnRecord);
	}
	
	
	/**
	 * Block-level record: two 6-wide progressive numbers (start and end of the block), a space,
	 * description at width 99, tax code at 16 and protocol at 20.
	 */
	public static void saveDiagnosticoBlocco(String diagnostico
									          , String tipoErrore
									          , long   recordInizio
									          , long   recordFine
									          , String descrizione
									          , String cf
									          , String protocollo) {
		String dgnRecord=diagnostico;
		dgnRecord=dgnRecord+tipoErrore;
		String progressivoRecord="000000";
		if(recordInizio!=0) {
			progressivoRecord=String.valueOf(recordInizio).toString();
		}
		dgnRecord=dgnRecord+Stringhe.format( progressivoRecord,6,1,'0');
		progressivoRecord="000000";
		if(recordFine!=0) {
			progressivoRecord=String.valueOf(recordFine).toString();
		}
		dgnRecord=dgnRecord+Stringhe.format( progressivoRecord,6,1,'0');
	    dgnRecord=dgnRecord+" ";
		dgnRecord=dgnRecord+ Stringhe.format( descrizione , 99);
		// Null or empty tax code or protocol is replaced by blanks, so the record keeps the same
		// layout either way.
		if(cf!=null && !cf.equalsIgnoreCase("")) {
			dgnRecord=dgnRecord+ Stringhe.format( cf , 16);
		}
		else {
			dgnRecord=dgnRecord+ Stringhe.format( "                " , 16);	
		}
		if(protocollo!=null && !protocollo.equalsIgnoreCase("")) {
			dgnRecord=dgnRecord+ Stringhe.format( protocollo , 20);
		}
		else {
			dgnRecord=dgnRecord+ Stringhe.format( "                    " , 20);	
		}
		Diagnostici.getMessaggi().addElement(dgnRecord);
		}



	/**
	 * Same layout as saveDiagnosticoBlocco up to the space, then description at width 90, record
	 * progressive at 15 and claim number at 30; null or empty values get blank literals instead.
	 */
	public static void saveDiagnosticoBlocco32(String diagnostico
								          , String tipoErrore
								          , long   recordInizio
								          , long   recordFine
								          , String descrizione
								          , String progRecord
								          , String numeroSinistro) {
		String dgnRecord=diagnostico;
		dgnRecord=dgnRecord+tipoErrore;
		String progressivoRecord="000000";
		if(recordInizio!=0) {
			progressivoRecord=String.valueOf(recordInizio).toString();
		}
		dgnRecord=dgnRecord+Stringhe.format( progressivoRecord,6,1,'0');
		progressivoRecord="000000";
		if(recordFine!=0) {
			progressivoRecord=String.valueOf(recordFine).toString();
		}
		dgnRecord=dgnRecord+Stringhe.format( progressivoRecord,6,1,'0');
	    dgnRecord=dgnRecord+" ";
		dgnRecord=dgnRecord+ Stringhe.format( descrizione , 90);
		if(progRecord!=null && !progRecord.equalsIgnoreCase("")) {
			dgnRecord=dgnRecord+ Stringhe.format( progRecord , 15);
		}
		else {
			dgnRecord=dgnRecord+ Stringhe.format( "                " , 15);	
		}
		if(numeroSinistro!=null && !numeroSinistro.equalsIgnoreCase("")) {
			dgnRecord=dgnRecord+ Stringhe.format( numeroSinistro , 30);
		}
		else {
			dgnRecord=dgnRecord+ Stringhe.format( "                    " , 30);	
		}
		Diagnostici.getMessaggi().addElement(dgnRecord);
		}
	
	/**
	 * True only when every character is an ASCII letter A-Z or a-z; null or empty gives false, so
	 * "Abc" passes while "Àb" and "A1" fail.
	 */
	public static boolean isLetter(String s) {
		 if(s==null || s.equalsIgnoreCase("")) {
			 return false;
		 }
		 for (int i = 0; i < s.length(); i++) {
	         if(!isLetter(s.charAt(i))) {
	        	 return false;
	         }
		 }
		 return true;
	}
	private static boolean isLetterOrDigit(String s) {
		 if(s==null || s.equalsIgnoreCase("")) {
			 return false;
		 }
		 for (int i = 0; i < s.length(); i++) {
			 if(!(isLetterOrDigit(s.charAt(i)))) {
	        	 return false;
	         }
		 }
		 return true;
	}
	/**
	 * Letters here are ASCII only, but digits use Character.isDigit, which also accepts Unicode
	 * digits.
	 */
	private static boolean isLetterOrDigit(char c) {
	   if (!isLetter(c) && !isDigit(c)) {
		   return false;
	   }
	   return true;
	}
	private static boolean isLetter(char c) {
	   if (!(c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z')) {
		   return false;
	   }
	   return true;
	}
	private static boolean isDigit(char c) {
	   return Character.isDigit(c);
	}
	
	/**
	 * Returns false at the first character in the forbidden set; an empty string returns true, and
	 * s must not be null.
	 */
	public static boolean checkCharacter(String s) {
		String proibiti="()<>[];@|,\"";
		boolean esito=false;
		for (int i = 0; i < s.length(); i++) {
		   char c=s.charAt(i);
		   esito= ( proibiti.indexOf(c)!=-1) && !Utility.isLetterOrDigit(c);
		   if( esito) {
			   return false; 
		   }
		}
		return true;
	}
	
	/**
	 * Rejects a word that starts or ends with the separator, then walks the tokens found between
	 * separator occurrences.
	 */
	private static boolean checkSeparatore(String word, String separator) {
		int posStr=0;
		int posDot=word.indexOf(separator,posStr);
		if(word.startsWith(separator)) {
			return false;
		}
		if(word.endsWith(separator)) {
			return false;
		}
		String token="";
		while(posDot!=-1) {
			token=word.substring(posStr,posDot);
			if (!Utility.isLetterOrDigit(token)) {
				if ( (word.indexOf(separator)==-1) && (word.indexOf(separator)==-1) ) {
					return false;
				}
			}
			posStr=posDot+1; 
			posDot=word.indexOf(separator,posStr);
		}
		return true;
	}



	/**
	 * Null gives false and empty gives true. Otherwise the scan runs over a sorted copy of the
	 * characters; a break on any character below 0x20 or above 0x7F leaves i below the length,
	 * which means false.
	 */
	public static boolean isASCIIString(String s) {
		if(s==null) {
			return false;
		}
		if(s.equalsIgnoreCase("")) {
			return true;
		}
		int i=0;
		char[] c = s.toCharArray();
		Arrays.sort(c);
		for(i=0;i<c.length;i++) {
			if(c[i] < 0x20 || c[i] > 0x7F) {
				break;
			}
		}
		if(i<c.length) {
			return false;
		}
		return true;
	}
	
	/**
	 * BigInteger accepts a leading sign, so the loop that follows rejects "+12" or "-12" and only
	 * pure digit strings pass. s must not be null.
	 */
	public static boolean isNumericoAssoluto(String s) {
			if ( s.length()==0 ) {
				return false;
			}
	    
			try   {
				new java.math.BigInteger(s);
			}
			catch (NumberFormatException nfe) {
			   return false;
			}
			char[] sArray=s.toCharArray();
			for(int i=0; i<sArray.length;i++) {
			  if(sArray[i]<'0' || sArray[i]>'9')
				  return false;
			}   
			return true;
	}
	
	public static String checkEmail(String email) {
	   if(email==null || email.equalsIgnoreCase("") || email.trim().equalsIgnoreCase("") ) {
		   return "indirizzo email non ben formato";
	   }
	   email=email.trim();
	   int posAt=email.indexOf("@");
	   int posPt=email.lastIndexOf("."); 
	   
	   String nomeutente="";
	   String dominio="";
	   if(posAt==-1) {
		   return "@ non presente";
	   }
	   else {
		   nomeutente=email.substring(0,posAt);
		   dominio=email.substring(posAt+1,email.length());
		   if(nomeutente.length()==0) {
			   return "utente assente";
		   }
		   if(nomeutente.indexOf("@")!=-1 || nomeutente.indexOf(" ")!=-1) {
			   return "utente non ben formato";
		   }
		   if(dominio.length()==0) {
			   return "dominio non ben formato";
		   }
		   if(dominio.indexOf(".")==-1) {
			   return "dominio non ben formato";
		   }
		   if(dominio.indexOf("@")!=-1 || dominio.indexOf(" ")!=-1) {
			   return "dominio non ben formato";
		   }
	   }
	   return "";
	}
	
	/**
	 * Reads the character at index 11 and the three at 12-14 of the tax code, turning any letter
	 * in those three into a digit through omocodice. For example "H5MQ" becomes "H514". A letter
	 * not in the table, including lowercase, gives null. cf needs at least 15 characters.
	 */
	public static String getCodiceCatastale(String cf) {
		
		char[] ccat = new char[4];
		ccat[0]=cf.charAt(11);
		for(int i = 0; i < 3; i++)
		{
			char ch = cf.charAt(12+i);
			if (!Character.isDigit(ch))
			{
				int val = Utility.omocodice.indexOf(ch);
				if (val > -1)
					ccat[i+1] = Character.forDigit(val,10);
				else
					return null;
			}
			else
				ccat[i+1] = ch;
		}
		return new String(ccat);
	} 
	

	/**
	 * Checks the trimmed code against the last four characters of each non-blank line of the first
	 * entry in CodiciCatastali.zip, ignoring case. An I/O error is printed and ends in false.
	 */
	public static boolean isCodiceCatastale(String codice) {
		if(codice==null) {
		   return false;
		}
	    if(codice.equalsIgnoreCase("")) {
		   return false;
	    }
	    codice=codice.trim();
	    String pathZip=System.getProperty("user.dir") + System.getProperty("file.separator")+"zallavo"+System.getProperty("file.separator")+"art21" +System.getProperty("file.separator")+"CodiciCatastali.zip";
		
		try (ZipFile zipfile = new ZipFile(pathZip)) {
			Enumeration e = zipfile.entries();
			ZipEntry entry = (ZipEntry)e.nextElement();
			InputStreamReader in = new InputStreamReader( zipfile.getInputStream(entry));
			BufferedReader br = new BufferedReader(in);
			String line="";
			while((line=br.readLine())!=null) {
				if(!line.trim().equalsIgnoreCase("")) {
					if(line.substring(line.length()-4,line.length()).equalsIgnoreCase(codice)) {
						return true;
						
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Same scan as isCodiceCatastale, but over the plain text file codiciStatoEstero.txt and
	 * matching the last three characters of each line.
	 */
	public static boolean isCodiceStatoEstero(String codiceStatoEstero) {
		if(codiceStatoEstero==null) {
			   return false;
		}
		if(codiceStatoEstero.equalsIgnoreCase("")) {
			   return false;
		}
		codiceStatoEstero=codiceStatoEstero.trim();
		String pathTxt=System.getProperty("user.dir") + System.getProperty("file.separator")+"zallavo"+System.getProperty("file.separator")+"art21" +System.getProperty("file.separator")+"codiciStatoEstero.txt";
		
		File cod = new File(pathTxt);
		try (InputStream in = cod.toURL().openStream()) {
			
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String line="";
			while((line=br.readLine())!=null) {
				if(!line.trim().equalsIgnoreCase("")) {
					if(line.substring(line.length()-3,line.length()).equalsIgnoreCase(codiceStatoEstero)) {
						return true;
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Each catalogue line ends with a 2-character province followed by the 4-character code, and
	 * the name comes before them. For "ROMA   RMH501" with code "H501", the result is {"ROMA",
	 * "RM"}. The first matching line wins, and null comes back when there is no match or an error.
	 */
	public static String[] getComProvDaCodCat(String codcat) {
		String[] retComProv=new String[2];
		if(codcat==null) {
		   return null;
		}
	    if(codcat.equalsIgnoreCase("")) {
		   return null;
	    }
	    codcat=codcat.trim();
	    String pathZip=System.getProperty("user.dir") + System.getProperty("file.separator")+"zallavo"+System.getProperty("file.separator")+"art21" +System.getProperty("file.separator")+"CodiciCatastali.zip";
		
		try (ZipFile zipfile = new ZipFile(pathZip)) {
			Enumeration e = zipfile.entries();
			ZipEntry entry = (ZipEntry)e.nextElement();
			InputStreamReader in = new InputStreamReader( zipfile.getInputStream(entry));
			BufferedReader br = new BufferedReader(in);
			String line="";
			while((line=br.readLine())!=null) {
				if(!line.trim().equalsIgnoreCase("")) {
					if(line.substring(line.length()-4,line.length()).equalsIgnoreCase(codcat)) {
						retComProv[0]=line.substring(0,line.length()-6).trim();
						retComProv[1]=line.substring(line.length()-6,line.length()-4);
						return retComProv;
						
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Like the one-argument form, but a line whose code matches yet whose trimmed province is not
	 * exactly equal to provincia (case-sensitive) is skipped and the scan goes on. This picks one
	 * entry among lines sharing a code, and a null provincia never matches.
	 */
	public static String[] getComProvDaCodCat(String codcat, String provincia) {
		 
		String[] retComProv=new String[2];
		if(codcat==null) {
		   return null;
		}
	    if(codcat.equalsIgnoreCase("")) {
		   return null;
	    }
	    codcat=codcat.trim();
	    String pathZip=System.getProperty("user.dir") + System.getProperty("file.separator")+"zallavo"+System.getProperty("file.separator")+"art21" +System.getProperty("file.separator")+"CodiciCatastali.zip";
		
		try (ZipFile zipfile = new ZipFile(pathZip)) {
			Enumeration e = zipfile.entries();
			ZipEntry entry = (ZipEntry)e.nextElement();
			InputStreamReader in = new InputStreamReader( zipfile.getInputStream(entry));
			BufferedReader br = new BufferedReader(in);
			String line="";
			while((line=br.readLine())!=null) {
				if(!line.trim().equalsIgnoreCase("")) {
					if(line.substring(line.length()-4,line.length()).equalsIgnoreCase(codcat)) {
					if(line.substring(line.length()-6,line.length()-4).trim().equals(provincia)){	
						retComProv[0]=line.substring(0,line.length()-6).trim();
						retComProv[1]=line.substring(line.length()-6,line.length()-4);
						return retComProv;
					}
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
