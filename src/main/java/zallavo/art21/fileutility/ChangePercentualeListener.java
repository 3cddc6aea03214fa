/*
 * Callback for receiving progress updates as an integer percentage.
 */
package zallavo.art21.fileutility;

public interface ChangePercentualeListener {
	public void updatePercentuale(int percentuale);
}
