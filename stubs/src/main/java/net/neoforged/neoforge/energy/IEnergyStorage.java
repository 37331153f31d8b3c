/*
 * Stand-in for the NeoForge interface IEnergyStorage: a store of Forge Energy that takes energy in.
 * It holds only the members the mod calls.
 */
package net.neoforged.neoforge.energy;

public interface IEnergyStorage
{
	/**
	 * Takes in up to the amount, and gives back how much was taken in.
	 */
	int receiveEnergy(int toReceive, boolean simulate);

	int getEnergyStored();

	int getMaxEnergyStored();
}
