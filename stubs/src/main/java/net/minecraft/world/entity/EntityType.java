/*
 * Stand-in for the Minecraft host class EntityType: makes entities of one kind. It holds only the
 * members the mod calls.
 */
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Endermite;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Builds entities of one kind by calling a factory with the type and level; unlike Minecraft, a
 * type here holds no size, category or tracking range, and of the constants here only PLAYER is
 * registered.
 */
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
		// Ignores the stack, player, spawn type and shouldOffsetYMore and lifts by a whole block,
		// unlike Minecraft, which applies the stack's name and data, finalizes mobs and offsets by
		// the block's collision height.
		entity.setPos(pos.getX() + 0.5D, pos.getY() + (shouldOffsetY ? 1 : 0), pos.getZ() + 0.5D);
		level.addFreshEntity(entity);
		return entity;
	}

	/**
	 * Registered under its vanilla name, for the types data names (Curios' entities data).
	 */
	private static <T extends Entity> EntityType<T> register(String id, EntityType<T> type)
	{
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(id), type);
	}

	@FunctionalInterface
	public interface EntityFactory<T extends Entity>
	{
		T create(EntityType<T> type, Level level);
	}

	public static final EntityType<Player> PLAYER = register("player", new EntityType<>((type, level) -> null));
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

	public static final EntityType<Ocelot> OCELOT = new EntityType<>(Ocelot::new);

	/**
	 * A plain Entity here, unlike Minecraft, whose parrot type makes a Parrot.
	 */
	public static final EntityType<Entity> PARROT = new EntityType<>(Entity::new);

	public static final EntityType<Bat> BAT = new EntityType<>(Bat::new);
	public static final EntityType<CaveSpider> CAVE_SPIDER = new EntityType<>(CaveSpider::new);
	public static final EntityType<Chicken> CHICKEN = new EntityType<>(Chicken::new);
	public static final EntityType<Cow> COW = new EntityType<>(Cow::new);
	public static final EntityType<Creeper> CREEPER = new EntityType<>(Creeper::new);
	public static final EntityType<EnderMan> ENDERMAN = new EntityType<>(EnderMan::new);
	public static final EntityType<Endermite> ENDERMITE = new EntityType<>(Endermite::new);
	public static final EntityType<MushroomCow> MOOSHROOM = new EntityType<>(MushroomCow::new);
	public static final EntityType<Pig> PIG = new EntityType<>(Pig::new);
	public static final EntityType<Rabbit> RABBIT = new EntityType<>(Rabbit::new);
	public static final EntityType<Sheep> SHEEP = new EntityType<>(Sheep::new);
	public static final EntityType<Silverfish> SILVERFISH = new EntityType<>(Silverfish::new);
	public static final EntityType<Skeleton> SKELETON = new EntityType<>(Skeleton::new);
	public static final EntityType<Slime> SLIME = new EntityType<>(Slime::new);
	public static final EntityType<Spider> SPIDER = new EntityType<>(Spider::new);
	public static final EntityType<Villager> VILLAGER = new EntityType<>(Villager::new);
	public static final EntityType<Witch> WITCH = new EntityType<>(Witch::new);
	public static final EntityType<WitherSkeleton> WITHER_SKELETON = new EntityType<>(WitherSkeleton::new);
	public static final EntityType<Wolf> WOLF = new EntityType<>(Wolf::new);
	public static final EntityType<Zombie> ZOMBIE = new EntityType<>(Zombie::new);
	public static final EntityType<ZombieVillager> ZOMBIE_VILLAGER = new EntityType<>(ZombieVillager::new);
	public static final EntityType<ZombifiedPiglin> ZOMBIFIED_PIGLIN = new EntityType<>(ZombifiedPiglin::new);
}
