/*
 * Stand-in for the Mekanism interface mekanism.api.energy.IStrictEnergyHandler: energy containers,
 * counted in Joules, that are read and set by index. It holds only the members the mod calls.
 */
package mekanism.api.energy;

public interface IStrictEnergyHandler
{
	long getEnergy(int container);

	void setEnergy(int container, long energy);

	long getMaxEnergy(int container);
}
