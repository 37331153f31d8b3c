/*
 * Holds the two pitchfork potion types and the logic that hands them out. register creates ready
 * and angrymob and must run before the other methods, since both stay null until then.
 * equipmentChange and onPlayerUpdate are driven per player, and equipped checks for
 * Values.itemPitchfork in one hand and an ore-dictionary torch in the other. PotionReady and
 * PotionAngryMob call back into the shared INSTANCE, whose inciteMob grants angrymob.
 */
package dallelin.terraqueous.common.misc;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.oredict.OreDictionary;

import dallelin.core.common.Function;
import dallelin.core.common.RegistryHelper;
import dallelin.terraqueous.Values;

public class PitchforkHelper
{
	public static PitchforkHelper INSTANCE = new PitchforkHelper();

	public static Potion ready, angrymob;
	private static NonNullList<ItemStack> listTorch = null;
	/**
	 * A UUID stays in this map for 10 seconds after it is written, so its presence means that
	 * player already had an extinguish roll in that window.
	 */
	private Cache<UUID, Byte> cache = CacheBuilder.newBuilder().expireAfterWrite(10, TimeUnit.SECONDS).build();

	public void register()
	{
		ready = new PotionReady(0x3B1313);
		RegistryHelper.registerPotion(ready, "terraqueous:pitchfork_ready");

		angrymob = new PotionAngryMob(0x3B1313);
		RegistryHelper.registerPotion(angrymob, "terraqueous:pitchfork_angrymob");
	}

	void equipmentChange(EntityPlayer player)
	{
		// Re-equipping renews ready at duration 520; otherwise both effects are taken away
		// together.
		if (equipped(player))
			player.func_70690_d(new PotionEffect(ready, 520, 0, false, false));
		else // Remove the effects from the player
		{
			player.func_184589_d(ready);
			player.func_184589_d(angrymob);
		}
	}

	void onPlayerUpdate(EntityPlayer player)
	{
		// While burning with the pitchfork ready, there is a chance every 10 seconds to be extinguished
		if (player.func_70027_ad() && player.func_70660_b(ready) != null && cache.getIfPresent(player.func_110124_au()) == null)
		{
			// The entry is written before the roll, so the 10-second wait starts whether or not
			// the one-in-three chance (nextInt(3) == 0) succeeds.
			cache.put(player.func_110124_au(), (byte) 0x0);
			if (Function.random.nextInt(3) == 0)
				player.func_70066_B();
		}
	}

	private boolean equipped(EntityPlayer player)
	{
		if (Values.itemPitchfork != null && player != null)
		{
			if (player.func_184614_ca().func_77973_b() == Values.itemPitchfork)
			{
				// The torch list is fetched once into a static field shared by all callers; the
				// next check keeps a null or empty list from reaching the loop.
				if (listTorch == null) listTorch = OreDictionary.getOres("torch");
				if (listTorch != null && !listTorch.isEmpty())
				{
					ItemStack offhand = player.func_184592_cb();

					for (ItemStack torch : listTorch)
						if (Function.areItemStacksEqual(torch, offhand)) return true;
				}
			}
		}

		return false;
	}

	private void inciteMob(EntityLivingBase entity)
	{
		// Only players can be incited; any other entity is ignored.
		if (entity instanceof EntityPlayer)
		{
			// The box reaches 5 blocks each way from the entity, a 10-block cube that includes the
			// entity itself, which the loop skips.
			List<EntityPlayer> players = entity.func_130014_f_().func_72872_a(EntityPlayer.class,
					new AxisAlignedBB(entity.field_70165_t - 5D, entity.field_70163_u - 5D, entity.field_70161_v - 5D, entity.field_70165_t + 5D, entity.field_70163_u + 5D, entity.field_70161_v + 5D));

			// Needs at least two other equipped players nearby
			int counter = 0;
			for (EntityPlayer player : players)
				if (player != entity)
					if (equipped(player) && ++counter > 1)
					{
						entity.func_70690_d(new PotionEffect(angrymob, 6000, 0, false, false));
						return;
					}
		}
	}

	private static String getID(String str)
	{
		// The same str always yields the same UUID, so modifier IDs match across runs.
		return UUID.nameUUIDFromBytes(("potion.terraqueous.pitchfork." + str).getBytes()).toString();
	}

	public static class PotionReady extends Potion
	{
		PotionReady(int potionColor)
		{
			super(false, potionColor);
			func_76390_b("potion.terraqueous.pitchfork.ready");
			func_111184_a(SharedMonsterAttributes.field_111264_e, getID("ready.attack.damage"), 0D, 0);
			func_188413_j();
		}

		@Override
		public boolean func_76397_a(int remaining, int amplifier)
		{
			// True when remaining is a multiple of 20, e.g. 520, 500, 480.
			return remaining % 20 == 0;
		}

		@Override
		public void func_76394_a(EntityLivingBase entity, int amplifier)
		{
			entity.func_70690_d(new PotionEffect(ready, 520, 0, false, false));

			// Age is rounded down to a multiple of 20 first, e.g. 215 becomes 200 and matches, 225
			// becomes 220 and does not; already angry entities are skipped.
			if ((entity.field_70173_aa / 20 * 20) % 200 == 0 && entity.func_70660_b(angrymob) == null)
				INSTANCE.inciteMob(entity);
		}
	}

	public static class PotionAngryMob extends Potion
	{
		PotionAngryMob(int potionColor)
		{
			super(false, potionColor);
			func_76390_b("potion.terraqueous.pitchfork.angrymob");
			func_111184_a(SharedMonsterAttributes.field_111263_d, getID("angrymob.speed.move"), 0.2D, 2);
			func_111184_a(SharedMonsterAttributes.field_188790_f, getID("angrymob.speed.attack"), 0.1D, 2);
			func_188413_j();
		}

		@Override
		public boolean func_76397_a(int remaining, int amplifier)
		{
			// True for every remaining value below 100, so inciteMob runs on each of the last 100
			// values.
			return remaining < 100;
		}

		@Override
		public void func_76394_a(EntityLivingBase entity, int amplifier)
		{
			INSTANCE.inciteMob(entity);
		}
	}
}
