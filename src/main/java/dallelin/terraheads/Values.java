/*
 * Holds a shared creative tab, created once when the class loads.
 */
package dallelin.terraheads;

import dallelin.core.common.MyCreativeTab;

public class Values
{
	public static MyCreativeTab tabTerraHeads = MyCreativeTab.create("TerraHeads", MyCreativeTab.MyTabType.SEARCH_L);
}
