/*
 * Registers the colorizer driver with OpenComputers when the colorizer item exists, and marks the
 * robot upgrade as shown.
 */
package dallelin.terraqueous.modintegration.opencomputers;

import li.cil.oc.api.Driver;

import dallelin.terraqueous.Values;

public class OpenComputer_Active
{
	public static void init()
	{
		if (Driver.class != null && Values.itemColorizer != null)
		{
			Driver.add(new DriverColorizer());
			Values.showRobotColorizerUpgrade = true;
		}
	}
}
