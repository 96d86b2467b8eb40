/*
 * Lists the loot choices stored per team in Fwteam.divideItem; the pickup handler shares items for
 * any value other than None.
 */
package fw.teams;

public enum ItemOptionType {
	None,Random,Click
}
