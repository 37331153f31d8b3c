/*
 * Changes block drops broken with a non-broken multi-tool. In pickaxe form without silk touch,
 * each drop goes through smelt, which swaps it for its smelting result, scales it by stack size,
 * applies a fortune bonus to ingots and spawns experience. When a breaking entity exists, the
 * drops go straight to a player or are dropped at the entity. An empty list is then returned so
 * the normal drops don't appear as well.
 */
package dallelin.terraqueous.common.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

import dallelin.core.common.Function;
import dallelin.core.common.Helpers;
import dallelin.terraqueous.common.component.MultiToolMode;
import dallelin.terraqueous.common.item.ItemMultiTool;
import dallelin.terraqueous.common.misc.Tags;

public class MultiToolLootHandler extends LootModifier
{
	public static final MapCodec<MultiToolLootHandler> CODEC = RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, MultiToolLootHandler::new));

	protected MultiToolLootHandler(LootItemCondition[] conditions)
	{
		super(conditions);
	}

	@Override
	protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context)
	{
		ItemStack tool = context.getParamOrNull(LootContextParams.TOOL);

		// A missing tool or any other item leaves the loot as generated.
		if (tool == null || !(tool.getItem() instanceof ItemMultiTool)) return generatedLoot;

		MultiToolMode.Enum type = ItemMultiTool.getToolMode(tool);

		if (type == MultiToolMode.Enum.BROKEN) return generatedLoot;

		Entity entity = context.getParamOrNull(LootContextParams.THIS_ENTITY);
		ServerLevel world = context.getLevel();
		boolean hasSilkTouch = Helpers.getEnchantmentLevel(tool, world.registryAccess(), Enchantments.SILK_TOUCH) > 0;

		// Smelting replaces the list with new stacks, keeping the original order.
		if (!(hasSilkTouch) && type == MultiToolMode.Enum.PICKAXE)
		{
			ObjectArrayList<ItemStack> processed = new ObjectArrayList<>();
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
					Function.giveItem((Player) entity, drop);
				else
					Function.dropItem(world, entity.blockPosition(), drop);
			}

			Vec3 pos = context.getParamOrNull(LootContextParams.ORIGIN);

			// Five particles spawn, offset by 0.5 on x and z from the origin, each with a Gaussian
			// spread of standard deviation 0.02 and speed 0.15.
			if (pos != null)
			{
				for (int i = 0; i < 5; i++)
				{
					double rX = (world.random.nextGaussian() * 0.02D);
					double rY = (world.random.nextGaussian() * 0.02D);
					double rZ = (world.random.nextGaussian() * 0.02D);

					world.sendParticles(ParticleTypes.PORTAL, pos.x() + 0.5D, pos.y(), pos.z() + 0.5D, 1, rX, rY, rZ, 0.15000000596046448D);
				}
			}

			return new ObjectArrayList<>();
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
		final int fortuneBase = Helpers.getEnchantmentLevel(tool, world.registryAccess(), Enchantments.FORTUNE);
		final SmeltingRecipe recipe = world.getRecipeManager().getRecipeFor(RecipeType.SMELTING, new SingleRecipeInput(stack), world).map(RecipeHolder::value).orElse(null);

		if (recipe != null)
		{
			final ItemStack smelted = recipe.getResultItem(world.registryAccess()).copy();
			if (!(smelted.isEmpty()))
			{
				final int multiplier = stack.getCount();

				if (smelted.is(Tags.Items.INGOTS))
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

						if (chance > world.random.nextInt(10) + 1)
						{
							smelted.grow(smelted.getCount());
						}

						fortuneRemaining -= 3;
					}
				}

				// Scales by the input count; for example, 2 input items giving 1 ingot each, with
				// one fortune success, end as 2 × 2 = 4.
				smelted.setCount(smelted.getCount() * multiplier);

				// Experience is the recipe value times the input count, truncated to an int; for
				// example, 0.7 × 2 gives an orb worth 1.
				if (entity != null && recipe.getExperience() > 0)
					world.addFreshEntity(new ExperienceOrb(world, entity.getX(), entity.getY(), entity.getZ(), (int) (recipe.getExperience() * multiplier)));

				return smelted;
			}
		}

		return stack;
	}

	@Override
	public MapCodec<? extends IGlobalLootModifier> codec()
	{
		return CODEC;
	}
}
