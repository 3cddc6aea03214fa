/*
 * Stands in for the host program, Entratel, which can't be had here: it makes the
 * calls that Entratel makes on the control program, and no more.
 *
 *   java -cp target/classes examples/EntratelHost.java supply.txt supply.dgn supply.dcm [autentica]
 */
import java.lang.reflect.Method;

import zallavo.art21.generale.GestoreClasse;

public class EntratelHost {

	public static void main(String[] args) throws Exception {
		// getOwner must return a fully qualified class name, because each owner is loaded with
		// Class.forName further down.
		GestoreClasse controllo = new GestoreClasse("ART21", "C");
		GestoreClasse diagnostici = new GestoreClasse("ART21", "D");
		System.out.println("Controllo: " + controllo.getOwner());
		System.out.println("Diagnostici: " + diagnostici.getOwner() + ", lunghezza " + diagnostici.getLunghezza());

		Class<?> owner = Class.forName(controllo.getOwner());
		// Authentication is on only when a fourth argument exists and parses as true, and it is
		// set before the control is constructed.
		owner.getMethod("setAutentica", Boolean.class).invoke(null, Boolean.valueOf(args.length > 3 && Boolean.parseBoolean(args[3])));
		System.out.println("Descrizione: " + owner.getMethod("descrizione").invoke(null));
		System.out.println("Parametri: " + owner.getMethod("getParametri").invoke(null));

		// The control runs inside its constructor call, so it gets its own thread and the main
		// thread can poll progress meanwhile.
		Thread controlloInCorso = new Thread(() -> {
			try {
				owner.getConstructor(String.class, String.class, String.class).newInstance(args[0], args[1], args[2]);
			} catch (ReflectiveOperationException e) {
				// A reflection failure ends only the worker thread, so main still goes on to print
				// the results.
				throw new IllegalStateException(e);
			}
		});
		controlloInCorso.start();
		Method percentuale = owner.getMethod("getPercentuale");
		// join(500) returns early once the thread ends, so progress prints at most every half
		// second, and the read after the loop shows the final value.
		while (controlloInCorso.isAlive()) {
			System.out.println("Percentuale: " + percentuale.invoke(null));
			controlloInCorso.join(500);
		}
		System.out.println("Percentuale: " + percentuale.invoke(null));
		System.out.println("Esito: " + owner.getMethod("getEsito").invoke(null));
		System.out.println(owner.getMethod("restituisciRiepilogo").invoke(null));
		System.out.println("Eccezione: " + owner.getMethod("getMainException").invoke(null));

		Class.forName(diagnostici.getOwner()).getConstructor(String.class, String.class).newInstance(args[1], "1");
		int punto = args[1].lastIndexOf('.');
		// Only the last extension is stripped, so supply.dgn gives supply.wri.
		System.out.println("Report: " + (punto == -1 ? args[1] : args[1].substring(0, punto)) + ".wri");
	}
}
