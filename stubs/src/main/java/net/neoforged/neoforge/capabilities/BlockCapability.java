/*
 * Stand-in for the NeoForge class BlockCapability: a named capability that block entities provide
 * with a context, and the providers registered per block entity type. It holds only the members
 * the mod calls.
 */
package net.neoforged.neoforge.capabilities;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockCapability<T, C>
{
	private final ResourceLocation name;
	private final Map<BlockEntityType<?>, ICapabilityProvider<BlockEntity, C, T>> providers = new HashMap<>();

	private BlockCapability(ResourceLocation name)
	{
		this.name = name;
	}

	public static <T, C> BlockCapability<T, C> createSided(ResourceLocation name, Class<T> typeClass)
	{
		return new BlockCapability<>(name);
	}

	public ResourceLocation name()
	{
		return this.name;
	}

	@SuppressWarnings("unchecked")
	<E extends BlockEntity> void registerProvider(BlockEntityType<E> type, ICapabilityProvider<? super E, C, T> provider)
	{
		this.providers.put(type, (ICapabilityProvider<BlockEntity, C, T>) provider);
	}

	/**
	 * What the block entity at the position provides in the context, or null.
	 */
	public T getCapability(Level level, BlockPos pos, C context)
	{
		BlockEntity entity = level.getBlockEntity(pos);
		if (entity == null) return null;
		ICapabilityProvider<BlockEntity, C, T> provider = this.providers.get(entity.getType());
		return provider == null ? null : provider.getCapability(entity, context);
	}
}
