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

	public static final EntityType<Player> PLAYER = new EntityType<>((type, level) -> null);
	public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>(LightningBolt::new);
	public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = new EntityType<>(ExperienceOrb::new);

	public static class Builder<T extends Entity>
	{
		private final EntityFactory<T> factory;

		private Builder(EntityFactory<T> factory)
		{
			this.factory = factory;
		}

		/**
		 * The category, size and tracking range are not kept: the stand-in has no spawning or
		 * collision of its own.
		 */
		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category)
		{
			return new Builder<>(factory);
		}

		public Builder<T> sized(float width, float height)
		{
			return this;
		}

		public Builder<T> clientTrackingRange(int range)
		{
			return this;
		}

		public EntityType<T> build(String id)
		{
			return new EntityType<>(this.factory);
		}
	}

	public static final EntityType<Entity> OCELOT = new EntityType<>(Entity::new);

	public static final EntityType<Entity> PARROT = new EntityType<>(Entity::new);
}
