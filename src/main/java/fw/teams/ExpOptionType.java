/*
 * Lists the exp sharing choices stored per team in Fwteam.divideExp.
 */
package fw.teams;

public enum ExpOptionType {
	None,All
}
