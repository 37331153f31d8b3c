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

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.merchant.villager.VillagerEntity;
import net.minecraft.entity.monster.AbstractSkeletonEntity;
import net.minecraft.entity.monster.CaveSpiderEntity;
import net.minecraft.entity.monster.CreeperEntity;
import net.minecraft.entity.monster.EndermanEntity;
import net.minecraft.entity.monster.EndermiteEntity;
import net.minecraft.entity.monster.SilverfishEntity;
import net.minecraft.entity.monster.SkeletonEntity;
import net.minecraft.entity.monster.SlimeEntity;
import net.minecraft.entity.monster.SpiderEntity;
import net.minecraft.entity.monster.WitchEntity;
import net.minecraft.entity.monster.WitherSkeletonEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.monster.ZombiePigmanEntity;
import net.minecraft.entity.monster.ZombieVillagerEntity;
import net.minecraft.entity.passive.BatEntity;
import net.minecraft.entity.passive.ChickenEntity;
import net.minecraft.entity.passive.CowEntity;
import net.minecraft.entity.passive.MooshroomEntity;
import net.minecraft.entity.passive.OcelotEntity;
import net.minecraft.entity.passive.PigEntity;
import net.minecraft.entity.passive.RabbitEntity;
import net.minecraft.entity.passive.SheepEntity;
import net.minecraft.entity.passive.TameableEntity;
import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.EffectType;
import net.minecraft.potion.Effects;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;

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

	public void buildList(List<String> list)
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
	public boolean onEntityCollision(BlockState state, World world, BlockPos pos, Entity entity)
	{
		// Only players count, and only when the world's field_72995_K flag is false. Returning
		// true tells the caller the collision was handled.
		if (!world.field_72995_K && (entity instanceof PlayerEntity))
		{
			INSTANCE.blueAdd((PlayerEntity) entity);
			return true;
		}
		return false;
	}

	@Override
	public Effect getStewEffect(Block block)
	{
		// Makes up to three random picks and keeps the first one whose effect type is not HARMFUL.
		// Unresolvable entries that come up are removed along the way.
		for (int attempt = 0; attempt < 3; attempt++)
		{
			EffectEntry pick = getRandomEntry();
			if (pick != null && pick.getEffect().func_220303_e() != EffectType.HARMFUL) return pick.getEffect();
		}
		// The fallback returns the first constant half of the time, and each of the other two a
		// quarter of the time.
		return rand.nextBoolean() ? Effects.field_188425_z : rand.nextBoolean() ? Effects.field_76441_p : Effects.field_204839_B;
	}

	@Override
	public int getStewEffectDuration(Block block)
	{
		// Returns a duration from 5 to 9 inclusive.
		return rand.nextInt(5) + 5;
	}

	public void blueAdd(PlayerEntity player)
	{
		if (player.func_130014_f_().field_72995_K || EFFECTS.isEmpty()) return;

		UUID uuid = player.func_110124_au();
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

	public void blueUpdate(PlayerEntity player)
	{
		if (player.func_130014_f_().field_72995_K || EFFECTS.isEmpty()) return;

		UUID uuid = player.func_110124_au();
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
				if (pick != null) player.func_195064_c(new EffectInstance(pick.getEffect(), pick.getTime(rand), pick.getLevel(rand)));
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

		private Effect effect;

		EffectEntry(final String name, final int[] time, final int[] level)
		{
			this.name = name;
			this.tBase = (short) MathHelper.func_76125_a(Math.min(time[0], time[1]), 0, Short.MAX_VALUE);
			// For time[30-60], tBase is 30 and tAdd is 31. Reversed bounds such as [60-30] give
			// the same result, because min and the absolute difference are used.
			this.tAdd = (short) MathHelper.func_76125_a(Math.max(time[0] - time[1], time[1] - time[0]) + 1, 1, Short.MAX_VALUE);
			this.lBase = (byte) MathHelper.func_76125_a(Math.min(level[0], level[1]), 0, Byte.MAX_VALUE);
			this.lAdd = (byte) MathHelper.func_76125_a(Math.max(level[0] - level[1], level[1] - level[0]) + 1, 1, Byte.MAX_VALUE);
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

		Effect getEffect()
		{
			// The registry lookup is cached on its first success. A null result is not cached, so
			// the lookup is tried again on the next call.
			if (this.effect == null) this.effect = Registry.field_212631_t.func_82594_a(new ResourceLocation(this.name));
			return this.effect;
		}
	}

	public void mobTransmute(Entity entity, boolean toHostile)
	{
		if (entity == null || entity.field_70170_p.field_72995_K) return;
		if (!(entity instanceof LivingEntity) || entity instanceof PlayerEntity) return;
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
			entity.func_70106_y();
			entityNew.field_70170_p.func_217376_c(entityNew);
		}
	}

	private Entity getHostileMobTransmute(Entity entity)
	{
		// Entities for which func_145818_k_ is true, and TameableEntity instances with
		// func_70909_n set, are never changed.
		if (entity.func_145818_k_() || (entity instanceof TameableEntity && ((TameableEntity) entity).func_70909_n())) return null;
		Entity entityNew = null;

		if (entity instanceof SheepEntity) entityNew = rand.nextInt(3) == 0 ? new CaveSpiderEntity(EntityType.field_200794_h, entity.field_70170_p) : new SpiderEntity(EntityType.field_200748_an, entity.field_70170_p);
		else if (entity instanceof RabbitEntity) entityNew = new EndermanEntity(EntityType.field_200803_q, entity.field_70170_p);
		else if (entity instanceof OcelotEntity) entityNew = new CreeperEntity(EntityType.field_200797_k, entity.field_70170_p);
		else if (entity instanceof WolfEntity) entityNew = rand.nextInt(3) == 0 ? new WitherSkeletonEntity(EntityType.field_200722_aA, entity.field_70170_p) : new SkeletonEntity(EntityType.field_200741_ag, entity.field_70170_p);
		else if (entity instanceof PigEntity) entityNew = new ZombiePigmanEntity(EntityType.field_200785_Y, entity.field_70170_p);
		else if (entity instanceof ChickenEntity) entityNew = new ZombieEntity(EntityType.field_200725_aD, entity.field_70170_p);
		else if (entity instanceof CowEntity) entityNew = new SlimeEntity(EntityType.field_200743_ai, entity.field_70170_p);
		else if (entity instanceof BatEntity) entityNew = rand.nextBoolean() ? new EndermiteEntity(EntityType.field_200804_r, entity.field_70170_p) : new SilverfishEntity(EntityType.field_200740_af, entity.field_70170_p);
		else if (entity instanceof VillagerEntity)
		{
			if (rand.nextInt(3) == 0) entityNew = new WitchEntity(EntityType.field_200759_ay, entity.field_70170_p);
			else
			{
				// The villager's func_213700_eh value is carried over to the zombie villager.
				entityNew = new ZombieVillagerEntity(EntityType.field_200727_aF, entity.field_70170_p);
				((ZombieVillagerEntity) entityNew).func_213792_a(((VillagerEntity) entity).func_213700_eh());
			}
		}

		// The replacement takes the old entity's position and its two rotation fields.
		if (entityNew != null) entityNew.func_70012_b(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), entity.field_70177_z, entity.field_70125_A);

		return entityNew;
	}

	private Entity getNeutralMobTransmute(Entity entity)
	{
		if (entity.func_145818_k_() || (entity instanceof TameableEntity && ((TameableEntity) entity).func_70909_n())) return null;
		Entity entityNew = null;

		// CaveSpiderEntity and SpiderEntity both become a sheep. Caves spiders do not turn back
		// into cave spiders.
		if (entity instanceof CaveSpiderEntity || entity instanceof SpiderEntity) entityNew = new SheepEntity(EntityType.field_200737_ac, entity.field_70170_p);
		else if (entity instanceof EndermanEntity) entityNew = new RabbitEntity(EntityType.field_200736_ab, entity.field_70170_p);
		else if (entity instanceof CreeperEntity) entityNew = new OcelotEntity(EntityType.field_200781_U, entity.field_70170_p);
		else if (entity instanceof AbstractSkeletonEntity) entityNew = new WolfEntity(EntityType.field_200724_aC, entity.field_70170_p);
		else if (entity instanceof ZombiePigmanEntity) entityNew = new PigEntity(EntityType.field_200784_X, entity.field_70170_p);
		else if (entity instanceof ZombieVillagerEntity)
		{
			entityNew = new VillagerEntity(EntityType.field_200756_av, entity.field_70170_p);
			((VillagerEntity) entityNew).func_213753_a(((ZombieVillagerEntity) entity).func_213700_eh());
		}
		else if (entity instanceof ZombieEntity) entityNew = new ChickenEntity(EntityType.field_200795_i, entity.field_70170_p);
		else if (entity instanceof SlimeEntity)
		{
			// There is a 1 in 3 chance of a mooshroom. Of those, 1 in 3 is brown, which makes 1 in
			// 9 overall. Any other roll gives a cow.
			if (rand.nextInt(3) == 0)
			{
				entityNew = new MooshroomEntity(EntityType.field_200780_T, entity.field_70170_p);

				if (rand.nextInt(3) == 0)
				{
					// The mooshroom's saved data is written out, its Type is changed to brown, and
					// the data is read back in.
					CompoundNBT nbt = new CompoundNBT();
					((MooshroomEntity) entityNew).func_213281_b(nbt);
					nbt.func_74778_a("Type", "brown");
					((MooshroomEntity) entityNew).func_70037_a(nbt);
				}
			}
			else
				entityNew = new CowEntity(EntityType.field_200796_j, entity.field_70170_p);
		}
		else if (entity instanceof SilverfishEntity || entity instanceof EndermiteEntity) entityNew = new BatEntity(EntityType.field_200791_e, entity.field_70170_p);
		else if (entity instanceof WitchEntity) entityNew = new VillagerEntity(EntityType.field_200756_av, entity.field_70170_p);

		if (entityNew != null) ((LivingEntity) entityNew).func_70012_b(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), entity.field_70177_z, entity.field_70125_A);

		return entityNew;
	}
}
