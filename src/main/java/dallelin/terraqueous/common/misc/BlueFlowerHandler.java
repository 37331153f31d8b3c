/*
 * Holds the blue flower's effects: a configurable list of potion effects, a delayed random effect
 * for players who touch the flower, stew effects, and the swapping of mobs between peaceful and
 * hostile forms. buildList parses text entries into the shared EFFECTS list. onEntityCollision and
 * blueAdd start a per-player countdown in bWarpTime, keyed by UUID. Each blueUpdate call moves
 * that countdown down by one, and when it runs out the player gets one random entry. mobTransmute
 * picks a replacement through one of two mapping methods and swaps it into the world in place of
 * the old mob.
 */
package dallelin.terraqueous.common.misc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.TamableAnimal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.AbstractSkeleton;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.terraqueous.Terraqueous;

public class BlueFlowerHandler implements IInteractionHandler
{
	/**
	 * The collision handler routes through this shared instance, so every player's countdown lives
	 * in the same bWarpTime map.
	 */
	public static BlueFlowerHandler INSTANCE = new BlueFlowerHandler();

	/**
	 * Built once when the class loads. It is the list to pass to buildList when no other list is
	 * supplied.
	 */
	public static final List<String> DEFAULTS = getDefaults();

	/**
	 * Static and shared by all instances. It is refilled by buildList and pruned by getRandomEntry
	 * when an entry's effect cannot be resolved.
	 */
	private static final List<EffectEntry> EFFECTS = new ArrayList<>();

	/**
	 * A time in milliseconds before which mobTransmute does nothing. It is a single global gate,
	 * not kept per entity.
	 */
	private static long TRANSMUTE_DELAY;

	private final Random rand = new Random();
	/**
	 * Ticks left before each player's pending effect fires. While a key is present, blueAdd does
	 * not restart that player's countdown.
	 */
	private final HashMap<UUID, Short> bWarpTime = new HashMap<UUID, Short>();

	/**
	 * Each entry uses the form effect[id];time[min-max];level[min-max], with time in seconds. A
	 * single number such as time[10] fixes the value.
	 */
	private static List<String> getDefaults()
	{
		List<String> list = new ArrayList<String>();
		list.add("effect[minecraft:speed];time[30-60];level[0-1]");
		list.add("effect[minecraft:slowness];time[10-20];level[0-1]");
		list.add("effect[minecraft:haste];time[60-120];level[0-1]");
		list.add("effect[minecraft:mining_fatigue];time[60-120];level[0-1]");
		list.add("effect[minecraft:strength];time[60-120];level[0-1]");
		list.add("effect[minecraft:jump_boost];time[60-120];level[0-1]");
		list.add("effect[minecraft:nausea];time[10];level[0]");
		list.add("effect[minecraft:regeneration];time[10-30];level[0-1]");
		list.add("effect[minecraft:resistance];time[60-120];level[0-1]");
		list.add("effect[minecraft:fire_resistance];time[150-300];level[0-1]");
		list.add("effect[minecraft:water_breathing];time[150-300];level[0-1]");
		list.add("effect[minecraft:invisibility];time[60-300];level[0-1]");
		list.add("effect[minecraft:blindness];time[30-60];level[0-1]");
		list.add("effect[minecraft:night_vision];time[60-120];level[0-1]");
		list.add("effect[minecraft:hunger];time[10-30];level[0-1]");
		list.add("effect[minecraft:weakness];time[10-20];level[0-1]");
		list.add("effect[minecraft:poison];time[5-10];level[0]");
		list.add("effect[minecraft:wither];time[3-5];level[0]");
		list.add("effect[minecraft:absorption];time[30-60];level[0-1]");
		list.add("effect[minecraft:saturation];time[15-30];level[0-1]");
		list.add("effect[minecraft:glowing];time[30-60];level[0-1]");
		list.add("effect[minecraft:levitation];time[2-3];level[0]");
		list.add("effect[minecraft:luck];time[30-60];level[0-1]");
		list.add("effect[minecraft:unluck];time[20-40];level[0-1]");
		list.add("effect[minecraft:slow_falling];time[15-30];level[0-1]");
		list.add("effect[minecraft:conduit_power];time[90-180];level[0-1]");
		list.add("effect[minecraft:dolphins_grace];time[30-60];level[0-1]");
		list.add("effect[minecraft:hero_of_the_village];time[120];level[2-4]");
		return list;
	}

	public void buildList(List<? extends String> list)
	{
		// Entries from any earlier call are dropped, so this call fully replaces the list.
		EFFECTS.clear();

		for (String entry : list)
		{
			String[] groups = new String[3];

			for (String string : entry.split(";"))
			{
				// The substring takes off the key and its opening bracket, and also the last
				// character. "effect[minecraft:speed]" gives "minecraft:speed", because 7 is the
				// length of "effect[".
				if (string.toLowerCase().startsWith("effect")) groups[0] = string.substring(7, string.length() - 1);
				else if (string.toLowerCase().startsWith("time")) groups[1] = string.substring(5, string.length() - 1);
				else if (string.toLowerCase().startsWith("level")) groups[2] = string.substring(6, string.length() - 1);
			}

			int[] time, level;

			try
			{
				// When the time or level group is missing, groups[1] or groups[2] is null and
				// getValues throws. The entry is then logged and skipped instead of stopping the
				// whole list.
				time = getValues(groups[1]);
				level = getValues(groups[2]);
				if (groups[0] == null) throw new IllegalArgumentException(entry);
			}
			catch (Exception ignored)
			{
				Terraqueous.LOGGER.error("Skipping invalid listTricksterBloomEffects entry: " + entry);
				continue;
			}

			// A bare id such as "speed" becomes "minecraft:speed". The id is only resolved to an
			// effect later, in getEffect.
			EFFECTS.add(new EffectEntry(groups[0].contains(":") ? groups[0] : "minecraft:" + groups[0], time, level));
		}
	}

	/**
	 * Turns "30-60" into {30, 60} and "10" into {10, 10}. Text that is not a number makes parseInt
	 * throw, and buildList catches that.
	 */
	private int[] getValues(String input)
	{
		int[] numbers = new int[2];
		String[] split = input.split("-");
		numbers[0] = Integer.parseInt(split[0]);
		numbers[1] = split.length > 1 ? Integer.parseInt(split[1]) : numbers[0];
		return numbers;
	}

	@Override
	public boolean onEntityCollision(BlockState state, Level world, BlockPos pos, Entity entity)
	{
		// Only players count, and only on the server side. Returning
		// true tells the caller the collision was handled.
		if (!world.isClientSide() && (entity instanceof Player))
		{
			INSTANCE.blueAdd((Player) entity);
			return true;
		}
		return false;
	}

	@Override
	public Holder<MobEffect> getStewEffect(Block block)
	{
		// Makes up to three random picks and keeps the first one whose effect type is not HARMFUL.
		// Unresolvable entries that come up are removed along the way.
		for (int attempt = 0; attempt < 3; attempt++)
		{
			EffectEntry pick = getRandomEntry();
			if (pick != null && pick.getEffect().value().getCategory() != MobEffectCategory.HARMFUL) return pick.getEffect();
		}
		// The fallback returns the first constant half of the time, and each of the other two a
		// quarter of the time.
		return rand.nextBoolean() ? MobEffects.LUCK : rand.nextBoolean() ? MobEffects.INVISIBILITY : MobEffects.SLOW_FALLING;
	}

	@Override
	public int getStewEffectDuration(Block block)
	{
		// Returns a duration from 5 to 9 inclusive.
		return rand.nextInt(5) + 5;
	}

	public void blueAdd(Player player)
	{
		if (player.level().isClientSide() || EFFECTS.isEmpty()) return;

		UUID uuid = player.getUUID();
		if (!bWarpTime.containsKey(uuid))
		{
			// Gives 30 to 119 seconds, counted in 20-tick steps: a roll of 0 gives 600 and a roll
			// of 89 gives 2380. Both fit in a short.
			short delay = (short) (((rand.nextInt(90) + 30) * 20));
			bWarpTime.put(uuid, delay);
		}
	}

	private EffectEntry getRandomEntry()
	{
		// Returns null when the list is empty.
		if (EFFECTS.isEmpty()) return null;
		EffectEntry pick = EFFECTS.get(rand.nextInt(EFFECTS.size()));
		// An entry whose id does not resolve is removed here, so it cannot be drawn again. The
		// caller still gets null for this draw.
		if (pick.getEffect() != null) return pick;
		EFFECTS.remove(pick);
		return null;
	}

	public void blueUpdate(Player player)
	{
		if (player.level().isClientSide() || EFFECTS.isEmpty()) return;

		UUID uuid = player.getUUID();
		// Only players who started a countdown through blueAdd are affected. Each call takes one
		// step off, so the delay is measured in calls to this method.
		if (bWarpTime.containsKey(uuid))
		{
			short value = bWarpTime.get(uuid);

			if (value > 0)
			{
				value--;
				bWarpTime.put(uuid, value);
			}
			else
			{
				// The key is removed before the effect is applied, so a new collision can start a
				// fresh countdown.
				bWarpTime.remove(uuid);

				EffectEntry pick = getRandomEntry();
				if (pick != null) player.addEffect(new MobEffectInstance(pick.getEffect(), pick.getTime(rand), pick.getLevel(rand)));
			}
		}
	}

	private static class EffectEntry
	{
		private final String name;
		/**
		 * tBase is the low end of the range. tAdd is the number of possible values, with a minimum
		 * of 1. The level fields work the same way.
		 */
		private final short tBase, tAdd;
		private final byte lBase, lAdd;

		private Holder<MobEffect> effect;

		EffectEntry(final String name, final int[] time, final int[] level)
		{
			this.name = name;
			this.tBase = (short) Mth.clamp(Math.min(time[0], time[1]), 0, Short.MAX_VALUE);
			// For time[30-60], tBase is 30 and tAdd is 31. Reversed bounds such as [60-30] give
			// the same result, because min and the absolute difference are used.
			this.tAdd = (short) Mth.clamp(Math.max(time[0] - time[1], time[1] - time[0]) + 1, 1, Short.MAX_VALUE);
			this.lBase = (byte) Mth.clamp(Math.min(level[0], level[1]), 0, Byte.MAX_VALUE);
			this.lAdd = (byte) Mth.clamp(Math.max(level[0] - level[1], level[1] - level[0]) + 1, 1, Byte.MAX_VALUE);
		}

		int getTime(Random rand)
		{
			// When tAdd is 1 the time is fixed. Otherwise it is tBase plus 0 to tAdd-1, multiplied
			// by 20. For time[30-60] that is 600 to 1200 ticks.
			return (tAdd < 2 ? (int) tBase : rand.nextInt(tAdd) + tBase) * 20;
		}

		int getLevel(Random rand)
		{
			// level[0-1] gives 0 or 1, and level[2-4] gives 2, 3 or 4.
			return lAdd < 2 ? (int) lBase : rand.nextInt(lAdd) + lBase;
		}

		Holder<MobEffect> getEffect()
		{
			// The registry lookup is cached on its first success. A null result is not cached, so
			// the lookup is tried again on the next call.
			if (this.effect == null)
			{
				ResourceLocation id = ResourceLocation.tryParse(this.name);
				if (id != null) this.effect = BuiltInRegistries.MOB_EFFECT.getHolder(id).orElse(null);
			}
			return this.effect;
		}
	}

	public void mobTransmute(Entity entity, boolean toHostile)
	{
		if (entity == null || entity.level().isClientSide()) return;
		if (!(entity instanceof LivingEntity) || entity instanceof Player) return;
		// Allows at most one transmute per 20 milliseconds across all entities. The delay is set
		// before the mapping, so a mob with no mapping still uses up the window.
		if (TRANSMUTE_DELAY > System.currentTimeMillis()) return;
		TRANSMUTE_DELAY = System.currentTimeMillis() + 20;
		Entity entityNew;

		if (toHostile) entityNew = getHostileMobTransmute(entity);
		else entityNew = getNeutralMobTransmute(entity);

		if (entityNew != null)
		{
			// The old entity is removed first, then the new one is added to the old entity's
			// world.
			entity.discard();
			entityNew.level().addFreshEntity(entityNew);
		}
	}

	private Entity getHostileMobTransmute(Entity entity)
	{
		// Entities for which hasCustomName is true, and TamableAnimal instances with
		// isTame set, are never changed.
		if (entity.hasCustomName() || (entity instanceof TamableAnimal && ((TamableAnimal) entity).isTame())) return null;
		Entity entityNew = null;

		if (entity instanceof Sheep) entityNew = rand.nextInt(3) == 0 ? new CaveSpider(EntityType.CAVE_SPIDER, entity.level()) : new Spider(EntityType.SPIDER, entity.level());
		else if (entity instanceof Rabbit) entityNew = new EnderMan(EntityType.ENDERMAN, entity.level());
		else if (entity instanceof Ocelot) entityNew = new Creeper(EntityType.CREEPER, entity.level());
		else if (entity instanceof Wolf) entityNew = rand.nextInt(3) == 0 ? new WitherSkeleton(EntityType.WITHER_SKELETON, entity.level()) : new Skeleton(EntityType.SKELETON, entity.level());
		else if (entity instanceof Pig) entityNew = new ZombifiedPiglin(EntityType.ZOMBIFIED_PIGLIN, entity.level());
		else if (entity instanceof Chicken) entityNew = new Zombie(EntityType.ZOMBIE, entity.level());
		else if (entity instanceof Cow) entityNew = new Slime(EntityType.SLIME, entity.level());
		else if (entity instanceof Bat) entityNew = rand.nextBoolean() ? new Endermite(EntityType.ENDERMITE, entity.level()) : new Silverfish(EntityType.SILVERFISH, entity.level());
		else if (entity instanceof Villager)
		{
			if (rand.nextInt(3) == 0) entityNew = new Witch(EntityType.WITCH, entity.level());
			else
			{
				// The villager's data is carried over to the zombie villager.
				entityNew = new ZombieVillager(EntityType.ZOMBIE_VILLAGER, entity.level());
				((ZombieVillager) entityNew).setVillagerData(((Villager) entity).getVillagerData());
			}
		}

		// The replacement takes the old entity's position and its two rotation fields.
		if (entityNew != null) entityNew.moveTo(entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), entity.getXRot());

		return entityNew;
	}

	private Entity getNeutralMobTransmute(Entity entity)
	{
		if (entity.hasCustomName() || (entity instanceof TamableAnimal && ((TamableAnimal) entity).isTame())) return null;
		Entity entityNew = null;

		// CaveSpider and Spider both become a sheep. Caves spiders do not turn back
		// into cave spiders.
		if (entity instanceof CaveSpider || entity instanceof Spider) entityNew = new Sheep(EntityType.SHEEP, entity.level());
		else if (entity instanceof EnderMan) entityNew = new Rabbit(EntityType.RABBIT, entity.level());
		else if (entity instanceof Creeper) entityNew = new Ocelot(EntityType.OCELOT, entity.level());
		else if (entity instanceof AbstractSkeleton) entityNew = new Wolf(EntityType.WOLF, entity.level());
		else if (entity instanceof ZombifiedPiglin) entityNew = new Pig(EntityType.PIG, entity.level());
		else if (entity instanceof ZombieVillager)
		{
			entityNew = new Villager(EntityType.VILLAGER, entity.level());
			((Villager) entityNew).setVillagerData(((ZombieVillager) entity).getVillagerData());
		}
		else if (entity instanceof Zombie) entityNew = new Chicken(EntityType.CHICKEN, entity.level());
		else if (entity instanceof Slime)
		{
			// There is a 1 in 3 chance of a mooshroom. Of those, 1 in 3 is brown, which makes 1 in
			// 9 overall. Any other roll gives a cow.
			if (rand.nextInt(3) == 0)
			{
				entityNew = new MushroomCow(EntityType.MOOSHROOM, entity.level());

				if (rand.nextInt(3) == 0)
				{
					// The mooshroom's Type is changed to brown.
					((MushroomCow) entityNew).setVariant(MushroomCow.MushroomType.BROWN);
				}
			}
			else
				entityNew = new Cow(EntityType.COW, entity.level());
		}
		else if (entity instanceof Silverfish || entity instanceof Endermite) entityNew = new Bat(EntityType.BAT, entity.level());
		else if (entity instanceof Witch) entityNew = new Villager(EntityType.VILLAGER, entity.level());

		if (entityNew != null) ((LivingEntity) entityNew).moveTo(entity.getX(), entity.getY(), entity.getZ(), entity.getYRot(), entity.getXRot());

		return entityNew;
	}
}
