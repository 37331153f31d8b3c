/*
 * Changes block drops broken with a non-broken multi-tool. In pickaxe form without silk touch,
 * each drop goes through smelt, which swaps it for its smelting result, scales it by stack size,
 * applies a fortune bonus to ingots and spawns experience. When a breaking entity exists, the
 * drops go straight to a player or are dropped at the entity. An empty list is then returned so
 * the normal drops don't appear as well.
 */
package dallelin.terraqueous.common.loot;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.common.loot.LootModifier;

import dallelin.core.common.Function;
import dallelin.terraqueous.common.item.ItemMultiTool;

public class MultiToolLootHandler extends LootModifier
{
	protected MultiToolLootHandler(LootItemCondition[] conditions)
	{
		super(conditions);
	}

	@Override
	protected List<ItemStack> doApply(List<ItemStack> generatedLoot, LootContext context)
	{
		ItemStack tool = context.m_78953_(LootContextParams.f_81463_);

		// A missing tool or any other item leaves the loot as generated.
		if (tool == null || !(tool.m_41720_() instanceof ItemMultiTool)) return generatedLoot;

		ItemMultiTool.EnumType type = ItemMultiTool.getEnumType(tool);

		if (type == ItemMultiTool.EnumType.BROKEN) return generatedLoot;

		Entity entity = context.m_78953_(LootContextParams.f_81455_);
		ServerLevel world = context.m_78952_();
		boolean hasSilkTouch = EnchantmentHelper.m_44843_(Enchantments.f_44985_, tool) > 0;

		// Smelting replaces the list with new stacks, keeping the original order.
		if (!(hasSilkTouch) && type == ItemMultiTool.EnumType.PICKAXE)
		{
			ArrayList<ItemStack> processed = new ArrayList<>();
			generatedLoot.forEach((stack) -> processed.add(smelt(stack, entity, world, tool)));
			generatedLoot = processed;
		}

		// With no entity, the list (possibly smelted) is returned and drops normally. With an
		// entity, each stack goes to a Player via giveItem or is dropped at the entity's position.
		if (entity != null && !generatedLoot.isEmpty())
		{
			for (ItemStack drop : generatedLoot)
			{
				if (entity instanceof Player)
					Function.giveItem((Player) entity, drop, null);
				else
					Function.dropItem(world, entity.m_142538_(), drop);
			}

			Vec3 pos = context.m_78953_(LootContextParams.f_81460_);

			// Five particles spawn, offset by 0.5 on x and z from the origin, each with a Gaussian
			// spread of standard deviation 0.02 and speed 0.15.
			if (pos != null)
			{
				for (int i = 0; i < 5; i++)
				{
					double rX = (world.f_46441_.nextGaussian() * 0.02D);
					double rY = (world.f_46441_.nextGaussian() * 0.02D);
					double rZ = (world.f_46441_.nextGaussian() * 0.02D);

					world.m_8767_(ParticleTypes.f_123760_, pos.m_7096_() + 0.5D, pos.m_7098_(), pos.m_7094_() + 0.5D, 1, rX, rY, rZ, 0.15000000596046448D);
				}
			}

			return new ArrayList<>();
		}
		else
		{
			return generatedLoot;
		}
	}

	/**
	 * Looks up the smelting recipe for a one-slot container holding the stack. It returns the
	 * stack unchanged when there is no recipe or the result is empty.
	 */
	private static ItemStack smelt(final ItemStack stack, final Entity entity, final Level world, final ItemStack tool)
	{
		final int fortuneBase = EnchantmentHelper.m_44843_(Enchantments.f_44987_, tool);
		final SmeltingRecipe recipe = world.m_7465_().m_44015_(RecipeType.f_44108_, new SimpleContainer(stack), world).orElse(null);

		if (recipe != null)
		{
			final ItemStack smelted = recipe.m_8043_().m_41777_();
			if (!(smelted.m_41619_()))
			{
				final int multiplier = stack.m_41613_();

				if (Tags.Items.INGOTS.m_8110_(smelted.m_41720_()))
				{
					int fortuneRemaining = fortuneBase;

					// The fortune level is spent in rounds of up to 3, with ceil(level/3) rounds
					// in total. Each round succeeds when level × 3 exceeds a roll of 1–10, and a
					// success doubles the count. For example, Fortune 3 gives one round with
					// chance 9, doubling on rolls 1–8. Fortune 5 gives a second round with chance
					// 6, which succeeds on rolls 1–5.
					for (int t = 0; t < Math.ceil(fortuneBase / 3D); t++)
					{
						int fortuneThisRound = fortuneRemaining >= 3D ? 3 : fortuneRemaining;
						int chance = fortuneThisRound * 3;

						if (chance > world.f_46441_.nextInt(10) + 1)
						{
							smelted.m_41769_(smelted.m_41613_());
						}

						fortuneRemaining -= 3;
					}
				}

				// Scales by the input count; for example, 2 input items giving 1 ingot each, with
				// one fortune success, end as 2 × 2 = 4.
				smelted.m_41764_(smelted.m_41613_() * multiplier);

				// Experience is the recipe value times the input count, truncated to an int; for
				// example, 0.7 × 2 gives an orb worth 1.
				if (entity != null && recipe.m_43750_() > 0)
					world.m_7967_(new ExperienceOrb(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), (int) (recipe.m_43750_() * multiplier)));

				return smelted;
			}
		}

		return stack;
	}

	public static class Serializer extends GlobalLootModifierSerializer<MultiToolLootHandler>
	{
		@Override
		public MultiToolLootHandler read(ResourceLocation name, JsonObject json, LootItemCondition[] conditions)
		{
			return new MultiToolLootHandler(conditions);
		}

		@Override
		public JsonObject write(MultiToolLootHandler instance)
		{
			return makeConditions(new LootItemCondition[0]);
		}
	}
}
