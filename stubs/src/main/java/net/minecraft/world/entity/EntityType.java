/*
 * Stand-in for the Minecraft host class EntityType: makes entities of one kind. It holds only the
 * members the mod calls.
 */
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity>
{
	private final EntityFactory<T> factory;

	public EntityType(EntityFactory<T> factory)
	{
		this.factory = factory;
	}

	public T create(Level level)
	{
		return this.factory.create(this, level);
	}

	/**
	 * Makes an entity standing on the middle of the block and adds it to the level.
	 */
	public T spawn(ServerLevel level, ItemStack stack, Player player, BlockPos pos, MobSpawnType spawnType, boolean shouldOffsetY, boolean shouldOffsetYMore)
	{
		T entity = this.create(level);
		if (entity == null) return null;
		entity.setPos(pos.getX() + 0.5D, pos.getY() + (shouldOffsetY ? 1 : 0), pos.getZ() + 0.5D);
		level.addFreshEntity(entity);
		return entity;
	}

	@FunctionalInterface
	public interface EntityFactory<T extends Entity>
	{
		T create(EntityType<T> type, Level level);
	}

	public static final EntityType<Entity> OCELOT = new EntityType<>(Entity::new);
	public static final EntityType<Entity> PARROT = new EntityType<>(Entity::new);
}
