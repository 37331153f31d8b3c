/*
 * Stand-in for the NeoForge interface IEntityWithComplexSpawn: an entity that sends extra data
 * to clients when it is spawned there. It holds only the members the mod overrides.
 */
package net.neoforged.neoforge.entity;

import net.minecraft.network.RegistryFriendlyByteBuf;

public interface IEntityWithComplexSpawn
{
	void writeSpawnData(RegistryFriendlyByteBuf buffer);

	void readSpawnData(RegistryFriendlyByteBuf additionalData);
}
