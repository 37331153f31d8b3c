/*
 * Registers the mod's blocks and items with three game systems: fire spread odds on the fire
 * block, compost chances in the composter's shared table, and Ender Table recipes in a shared
 * handler. Most fire odds and compost chances are copied from a vanilla block or item used as a
 * template, so each new wood, leaf, flower or fruit behaves like its vanilla counterpart. In the
 * fire setup only the paper blocks get fixed numbers. The fire and compost methods write into
 * global tables and keep no state of their own. The recipe methods record what they add in a
 * static list, so a later run can undo the earlier one before adding again.
 */
package dallelin.terraqueous;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.FireBlock;

import dallelin.terraqueous.api.machines.EnderTableRecipeHandler;
import dallelin.terraqueous.api.machines.IEnderTableRecipe;
import dallelin.terraqueous.api.machines.SimpleEnderTableRecipe;
import dallelin.terraqueous.common.misc.Tags;
import dallelin.terraqueous.mixins.TA_Accessor_FireBlock;

/**
 * Holds only static helpers; as a final, package-private class it is reached only through its
 * static calls from within this package.
 */
final class Setup
{
	/**
	 * Each call below copies one vanilla template's odds onto a group of mod blocks. The
	 * template's odds are read when this runs, so changes made to the vanilla entries before this
	 * call carry over and changes made after it do not.
	 */
	static void setFireInfo()
	{
		// The paper blocks have no vanilla template, so they get fixed odds: 20 to catch fire and
		// 30 to burn away, passed straight to the fire block.
		setFlammable(Roster.Blocks.PAPER_BLOCK.get(), 20, 30);
		setFlammable(Roster.Blocks.PAPER_LANTERN.get(), 20, 30);

		// All eighteen flowers share the dandelion's odds; a flower added to the roster is not
		// covered unless it is added to this list as well.
		setFireInfo(Blocks.DANDELION,
				Roster.Blocks.FLOWER_TRICKSTER_BLOOM.get(),
				Roster.Blocks.FLOWER_BLACK_PANSY.get(),
				Roster.Blocks.FLOWER_BLACK_ROSE.get(),
				Roster.Blocks.FLOWER_CARNATION.get(),
				Roster.Blocks.FLOWER_FERN.get(),
				Roster.Blocks.FLOWER_BURDOCK.get(),
				Roster.Blocks.FLOWER_LAVENDER.get(),
				Roster.Blocks.FLOWER_LEICHTLINII.get(),
				Roster.Blocks.FLOWER_GHOST_PLANT.get(),
				Roster.Blocks.FLOWER_GRAY_GHOST.get(),
				Roster.Blocks.FLOWER_ROSE.get(),
				Roster.Blocks.FLOWER_LIME_HYDRANGEA.get(),
				Roster.Blocks.FLOWER_DAFFODIL.get(),
				Roster.Blocks.FLOWER_BLUEBELL.get(),
				Roster.Blocks.FLOWER_PRIMROSE.get(),
				Roster.Blocks.FLOWER_MARIGOLD.get(),
				Roster.Blocks.FLOWER_CALLA_LILY.get(),
				Roster.Blocks.FLOWER_TRILLIUM.get());
		setFireInfo(Blocks.SHORT_GRASS, Roster.Blocks.GRASS.get());
		setFireInfo(Blocks.CACTUS, Roster.Blocks.CACTUS.get());
		setFireInfo(Blocks.VINE, Roster.Blocks.GRAPEVINE.get(), Roster.Blocks.LIFEVINE.get(), Roster.Blocks.DEATHVINE.get());
		// Drying hay and thresh copy tall grass, while loose hay and the mod's hay block on the
		// next line copy the vanilla hay block.
		setFireInfo(Blocks.TALL_GRASS, Roster.Blocks.DRYING_HAY.get(), Roster.Blocks.THRESH.get());
		setFireInfo(Blocks.HAY_BLOCK, Roster.Blocks.LOOSE_HAY.get(), Roster.Blocks.HAY_BLOCK.get());

		// From here on, each block family (saplings, leaves, logs, wood, planks, stairs and so on)
		// copies the matching oak block for eleven tree types, listed in the same order every
		// time.
		setFireInfo(Blocks.OAK_SAPLING,
				Roster.Blocks.APPLE_SAPLING.get(),
				Roster.Blocks.CHERRY_SAPLING.get(),
				Roster.Blocks.ORANGE_SAPLING.get(),
				Roster.Blocks.PEAR_SAPLING.get(),
				Roster.Blocks.PEACH_SAPLING.get(),
				Roster.Blocks.MANGO_SAPLING.get(),
				Roster.Blocks.LEMON_SAPLING.get(),
				Roster.Blocks.PLUM_SAPLING.get(),
				Roster.Blocks.COCONUT_SAPLING.get(),
				Roster.Blocks.BANANA_SAPLING.get(),
				Roster.Blocks.MULBERRY_SAPLING.get());

		setFireInfo(Blocks.OAK_LEAVES,
				Roster.Blocks.APPLE_LEAVES.get(),
				Roster.Blocks.CHERRY_LEAVES.get(),
				Roster.Blocks.ORANGE_LEAVES.get(),
				Roster.Blocks.PEAR_LEAVES.get(),
				Roster.Blocks.PEACH_LEAVES.get(),
				Roster.Blocks.MANGO_LEAVES.get(),
				Roster.Blocks.LEMON_LEAVES.get(),
				Roster.Blocks.PLUM_LEAVES.get(),
				Roster.Blocks.COCONUT_LEAVES.get(),
				Roster.Blocks.BANANA_LEAVES.get(),
				Roster.Blocks.MULBERRY_LEAVES.get());

		// Logs, stripped logs, wood and stripped wood each have their own oak template and so
		// their own call; adding a twelfth tree means extending every one of these lists.
		setFireInfo(Blocks.OAK_LOG,
				Roster.Blocks.APPLE_LOG.get(),
				Roster.Blocks.CHERRY_LOG.get(),
				Roster.Blocks.ORANGE_LOG.get(),
				Roster.Blocks.PEAR_LOG.get(),
				Roster.Blocks.PEACH_LOG.get(),
				Roster.Blocks.MANGO_LOG.get(),
				Roster.Blocks.LEMON_LOG.get(),
				Roster.Blocks.PLUM_LOG.get(),
				Roster.Blocks.COCONUT_LOG.get(),
				Roster.Blocks.BANANA_LOG.get(),
				Roster.Blocks.MULBERRY_LOG.get());

		setFireInfo(Blocks.STRIPPED_OAK_LOG,
				Roster.Blocks.STRIPPED_APPLE_LOG.get(),
				Roster.Blocks.STRIPPED_CHERRY_LOG.get(),
				Roster.Blocks.STRIPPED_ORANGE_LOG.get(),
				Roster.Blocks.STRIPPED_PEAR_LOG.get(),
				Roster.Blocks.STRIPPED_PEACH_LOG.get(),
				Roster.Blocks.STRIPPED_MANGO_LOG.get(),
				Roster.Blocks.STRIPPED_LEMON_LOG.get(),
				Roster.Blocks.STRIPPED_PLUM_LOG.get(),
				Roster.Blocks.STRIPPED_COCONUT_LOG.get(),
				Roster.Blocks.STRIPPED_BANANA_LOG.get(),
				Roster.Blocks.STRIPPED_MULBERRY_LOG.get());

		setFireInfo(Blocks.OAK_WOOD,
				Roster.Blocks.APPLE_WOOD.get(),
				Roster.Blocks.CHERRY_WOOD.get(),
				Roster.Blocks.ORANGE_WOOD.get(),
				Roster.Blocks.PEAR_WOOD.get(),
				Roster.Blocks.PEACH_WOOD.get(),
				Roster.Blocks.MANGO_WOOD.get(),
				Roster.Blocks.LEMON_WOOD.get(),
				Roster.Blocks.PLUM_WOOD.get(),
				Roster.Blocks.COCONUT_WOOD.get(),
				Roster.Blocks.BANANA_WOOD.get(),
				Roster.Blocks.MULBERRY_WOOD.get());

		setFireInfo(Blocks.STRIPPED_OAK_WOOD,
				Roster.Blocks.STRIPPED_APPLE_WOOD.get(),
				Roster.Blocks.STRIPPED_CHERRY_WOOD.get(),
				Roster.Blocks.STRIPPED_ORANGE_WOOD.get(),
				Roster.Blocks.STRIPPED_PEAR_WOOD.get(),
				Roster.Blocks.STRIPPED_PEACH_WOOD.get(),
				Roster.Blocks.STRIPPED_MANGO_WOOD.get(),
				Roster.Blocks.STRIPPED_LEMON_WOOD.get(),
				Roster.Blocks.STRIPPED_PLUM_WOOD.get(),
				Roster.Blocks.STRIPPED_COCONUT_WOOD.get(),
				Roster.Blocks.STRIPPED_BANANA_WOOD.get(),
				Roster.Blocks.STRIPPED_MULBERRY_WOOD.get());

		setFireInfo(Blocks.OAK_PLANKS,
				Roster.Blocks.APPLE_PLANKS.get(),
				Roster.Blocks.CHERRY_PLANKS.get(),
				Roster.Blocks.ORANGE_PLANKS.get(),
				Roster.Blocks.PEAR_PLANKS.get(),
				Roster.Blocks.PEACH_PLANKS.get(),
				Roster.Blocks.MANGO_PLANKS.get(),
				Roster.Blocks.LEMON_PLANKS.get(),
				Roster.Blocks.PLUM_PLANKS.get(),
				Roster.Blocks.COCONUT_PLANKS.get(),
				Roster.Blocks.BANANA_PLANKS.get(),
				Roster.Blocks.MULBERRY_PLANKS.get());
		setFireInfo(Blocks.OAK_STAIRS,
				Roster.Blocks.APPLE_STAIRS.get(),
				Roster.Blocks.CHERRY_STAIRS.get(),
				Roster.Blocks.ORANGE_STAIRS.get(),
				Roster.Blocks.PEAR_STAIRS.get(),
				Roster.Blocks.PEACH_STAIRS.get(),
				Roster.Blocks.MANGO_STAIRS.get(),
				Roster.Blocks.LEMON_STAIRS.get(),
				Roster.Blocks.PLUM_STAIRS.get(),
				Roster.Blocks.COCONUT_STAIRS.get(),
				Roster.Blocks.BANANA_STAIRS.get(),
				Roster.Blocks.MULBERRY_STAIRS.get());
		setFireInfo(Blocks.OAK_SLAB,
				Roster.Blocks.APPLE_SLAB.get(),
				Roster.Blocks.CHERRY_SLAB.get(),
				Roster.Blocks.ORANGE_SLAB.get(),
				Roster.Blocks.PEAR_SLAB.get(),
				Roster.Blocks.PEACH_SLAB.get(),
				Roster.Blocks.MANGO_SLAB.get(),
				Roster.Blocks.LEMON_SLAB.get(),
				Roster.Blocks.PLUM_SLAB.get(),
				Roster.Blocks.COCONUT_SLAB.get(),
				Roster.Blocks.BANANA_SLAB.get(),
				Roster.Blocks.MULBERRY_SLAB.get());
		setFireInfo(Blocks.OAK_FENCE,
				Roster.Blocks.APPLE_FENCE.get(),
				Roster.Blocks.CHERRY_FENCE.get(),
				Roster.Blocks.ORANGE_FENCE.get(),
				Roster.Blocks.PEAR_FENCE.get(),
				Roster.Blocks.PEACH_FENCE.get(),
				Roster.Blocks.MANGO_FENCE.get(),
				Roster.Blocks.LEMON_FENCE.get(),
				Roster.Blocks.PLUM_FENCE.get(),
				Roster.Blocks.COCONUT_FENCE.get(),
				Roster.Blocks.BANANA_FENCE.get(),
				Roster.Blocks.MULBERRY_FENCE.get());
		setFireInfo(Blocks.OAK_FENCE_GATE,
				Roster.Blocks.APPLE_FENCE_GATE.get(),
				Roster.Blocks.CHERRY_FENCE_GATE.get(),
				Roster.Blocks.ORANGE_FENCE_GATE.get(),
				Roster.Blocks.PEAR_FENCE_GATE.get(),
				Roster.Blocks.PEACH_FENCE_GATE.get(),
				Roster.Blocks.MANGO_FENCE_GATE.get(),
				Roster.Blocks.LEMON_FENCE_GATE.get(),
				Roster.Blocks.PLUM_FENCE_GATE.get(),
				Roster.Blocks.COCONUT_FENCE_GATE.get(),
				Roster.Blocks.BANANA_FENCE_GATE.get(),
				Roster.Blocks.MULBERRY_FENCE_GATE.get());

		setFireInfo(Blocks.OAK_TRAPDOOR,
				Roster.Blocks.APPLE_TRAPDOOR.get(),
				Roster.Blocks.CHERRY_TRAPDOOR.get(),
				Roster.Blocks.ORANGE_TRAPDOOR.get(),
				Roster.Blocks.PEAR_TRAPDOOR.get(),
				Roster.Blocks.PEACH_TRAPDOOR.get(),
				Roster.Blocks.MANGO_TRAPDOOR.get(),
				Roster.Blocks.LEMON_TRAPDOOR.get(),
				Roster.Blocks.PLUM_TRAPDOOR.get(),
				Roster.Blocks.COCONUT_TRAPDOOR.get(),
				Roster.Blocks.BANANA_TRAPDOOR.get(),
				Roster.Blocks.MULBERRY_TRAPDOOR.get());
		setFireInfo(Blocks.OAK_DOOR,
				Roster.Blocks.APPLE_DOOR.get(),
				Roster.Blocks.CHERRY_DOOR.get(),
				Roster.Blocks.ORANGE_DOOR.get(),
				Roster.Blocks.PEAR_DOOR.get(),
				Roster.Blocks.PEACH_DOOR.get(),
				Roster.Blocks.MANGO_DOOR.get(),
				Roster.Blocks.LEMON_DOOR.get(),
				Roster.Blocks.PLUM_DOOR.get(),
				Roster.Blocks.COCONUT_DOOR.get(),
				Roster.Blocks.BANANA_DOOR.get(),
				Roster.Blocks.MULBERRY_DOOR.get());

		// Signs come in four shapes (standing, wall, hanging and wall hanging), and each shape is
		// copied from its own oak variant.
		setFireInfo(Blocks.OAK_SIGN,
				Roster.Blocks.APPLE_SIGN.get(),
				Roster.Blocks.CHERRY_SIGN.get(),
				Roster.Blocks.ORANGE_SIGN.get(),
				Roster.Blocks.PEAR_SIGN.get(),
				Roster.Blocks.PEACH_SIGN.get(),
				Roster.Blocks.MANGO_SIGN.get(),
				Roster.Blocks.LEMON_SIGN.get(),
				Roster.Blocks.PLUM_SIGN.get(),
				Roster.Blocks.COCONUT_SIGN.get(),
				Roster.Blocks.BANANA_SIGN.get(),
				Roster.Blocks.MULBERRY_SIGN.get());
		setFireInfo(Blocks.OAK_WALL_SIGN,
				Roster.Blocks.APPLE_WALL_SIGN.get(),
				Roster.Blocks.CHERRY_WALL_SIGN.get(),
				Roster.Blocks.ORANGE_WALL_SIGN.get(),
				Roster.Blocks.PEAR_WALL_SIGN.get(),
				Roster.Blocks.PEACH_WALL_SIGN.get(),
				Roster.Blocks.MANGO_WALL_SIGN.get(),
				Roster.Blocks.LEMON_WALL_SIGN.get(),
				Roster.Blocks.PLUM_WALL_SIGN.get(),
				Roster.Blocks.COCONUT_WALL_SIGN.get(),
				Roster.Blocks.BANANA_WALL_SIGN.get(),
				Roster.Blocks.MULBERRY_WALL_SIGN.get());

		setFireInfo(Blocks.OAK_HANGING_SIGN,
				Roster.Blocks.APPLE_HANGING_SIGN.get(),
				Roster.Blocks.CHERRY_HANGING_SIGN.get(),
				Roster.Blocks.ORANGE_HANGING_SIGN.get(),
				Roster.Blocks.PEAR_HANGING_SIGN.get(),
				Roster.Blocks.PEACH_HANGING_SIGN.get(),
				Roster.Blocks.MANGO_HANGING_SIGN.get(),
				Roster.Blocks.LEMON_HANGING_SIGN.get(),
				Roster.Blocks.PLUM_HANGING_SIGN.get(),
				Roster.Blocks.COCONUT_HANGING_SIGN.get(),
				Roster.Blocks.BANANA_HANGING_SIGN.get(),
				Roster.Blocks.MULBERRY_HANGING_SIGN.get());
		setFireInfo(Blocks.OAK_WALL_HANGING_SIGN,
				Roster.Blocks.APPLE_WALL_HANGING_SIGN.get(),
				Roster.Blocks.CHERRY_WALL_HANGING_SIGN.get(),
				Roster.Blocks.ORANGE_WALL_HANGING_SIGN.get(),
				Roster.Blocks.PEAR_WALL_HANGING_SIGN.get(),
				Roster.Blocks.PEACH_WALL_HANGING_SIGN.get(),
				Roster.Blocks.MANGO_WALL_HANGING_SIGN.get(),
				Roster.Blocks.LEMON_WALL_HANGING_SIGN.get(),
				Roster.Blocks.PLUM_WALL_HANGING_SIGN.get(),
				Roster.Blocks.COCONUT_WALL_HANGING_SIGN.get(),
				Roster.Blocks.BANANA_WALL_HANGING_SIGN.get(),
				Roster.Blocks.MULBERRY_WALL_HANGING_SIGN.get());

		setFireInfo(Blocks.OAK_PRESSURE_PLATE,
				Roster.Blocks.APPLE_PRESSURE_PLATE.get(),
				Roster.Blocks.CHERRY_PRESSURE_PLATE.get(),
				Roster.Blocks.ORANGE_PRESSURE_PLATE.get(),
				Roster.Blocks.PEAR_PRESSURE_PLATE.get(),
				Roster.Blocks.PEACH_PRESSURE_PLATE.get(),
				Roster.Blocks.MANGO_PRESSURE_PLATE.get(),
				Roster.Blocks.LEMON_PRESSURE_PLATE.get(),
				Roster.Blocks.PLUM_PRESSURE_PLATE.get(),
				Roster.Blocks.COCONUT_PRESSURE_PLATE.get(),
				Roster.Blocks.BANANA_PRESSURE_PLATE.get(),
				Roster.Blocks.MULBERRY_PRESSURE_PLATE.get());
		setFireInfo(Blocks.OAK_BUTTON,
				Roster.Blocks.APPLE_BUTTON.get(),
				Roster.Blocks.CHERRY_BUTTON.get(),
				Roster.Blocks.ORANGE_BUTTON.get(),
				Roster.Blocks.PEAR_BUTTON.get(),
				Roster.Blocks.PEACH_BUTTON.get(),
				Roster.Blocks.MANGO_BUTTON.get(),
				Roster.Blocks.LEMON_BUTTON.get(),
				Roster.Blocks.PLUM_BUTTON.get(),
				Roster.Blocks.COCONUT_BUTTON.get(),
				Roster.Blocks.BANANA_BUTTON.get(),
				Roster.Blocks.MULBERRY_BUTTON.get());

		// Potted plants copy the potted dandelion and the potted oak sapling; if a template has no
		// positive odds, setFireInfo leaves all of its targets unchanged, so that call then does
		// nothing.
		setFireInfo(Blocks.POTTED_DANDELION,
				Roster.Blocks.POTTED_TRICKSTER_BLOOM.get(),
				Roster.Blocks.POTTED_BLACK_PANSY.get(),
				Roster.Blocks.POTTED_BLACK_ROSE.get(),
				Roster.Blocks.POTTED_CARNATION.get(),
				Roster.Blocks.POTTED_FERN.get(),
				Roster.Blocks.POTTED_BURDOCK.get(),
				Roster.Blocks.POTTED_LAVENDER.get(),
				Roster.Blocks.POTTED_LEICHTLINII.get(),
				Roster.Blocks.POTTED_GHOST_PLANT.get(),
				Roster.Blocks.POTTED_GRAY_GHOST.get(),
				Roster.Blocks.POTTED_ROSE.get(),
				Roster.Blocks.POTTED_LIME_HYDRANGEA.get(),
				Roster.Blocks.POTTED_DAFFODIL.get(),
				Roster.Blocks.POTTED_BLUEBELL.get(),
				Roster.Blocks.POTTED_PRIMROSE.get(),
				Roster.Blocks.POTTED_MARIGOLD.get(),
				Roster.Blocks.POTTED_CALLA_LILY.get(),
				Roster.Blocks.POTTED_TRILLIUM.get());

		setFireInfo(Blocks.POTTED_OAK_SAPLING,
				Roster.Blocks.POTTED_APPLE_SAPLING.get(),
				Roster.Blocks.POTTED_CHERRY_SAPLING.get(),
				Roster.Blocks.POTTED_ORANGE_SAPLING.get(),
				Roster.Blocks.POTTED_PEAR_SAPLING.get(),
				Roster.Blocks.POTTED_PEACH_SAPLING.get(),
				Roster.Blocks.POTTED_MANGO_SAPLING.get(),
				Roster.Blocks.POTTED_LEMON_SAPLING.get(),
				Roster.Blocks.POTTED_PLUM_SAPLING.get(),
				Roster.Blocks.POTTED_COCONUT_SAPLING.get(),
				Roster.Blocks.POTTED_BANANA_SAPLING.get(),
				Roster.Blocks.POTTED_MULBERRY_SAPLING.get());
	}

	// Copies the ignite and burn odds of copyFrom onto each target, if copyFrom is flammable
	private static void setFireInfo(Block copyFrom, Block... targets)
	{
		// Nothing happens if the template is null or if the fire block does not expose its odds
		// maps through the accessor interface; fireBlock is the same fire block, seen through that
		// interface.
		if (copyFrom != null && Blocks.FIRE instanceof TA_Accessor_FireBlock fireBlock)
		{
			// Both odds are read from the fire block's own maps, keyed by block, so the targets
			// receive exactly what the template holds at this moment.
			int ignite = fireBlock.getIgniteOdds().getInt(copyFrom);
			int burn = fireBlock.getBurnOdds().getInt(copyFrom);
			// A zero in either map counts as not flammable, and every target is left as it was;
			// for example, ignite 5 with burn 0 copies nothing. A target never receives only one
			// of the two values.
			if (ignite > 0 && burn > 0)
			{
				// Targets are walked in the given order, and setFlammable writes an entry for each
				// one, replacing any odds already set for that block.
				for (Block target : targets)
				{
					setFlammable(target, ignite, burn);
				}
			}
		}
	}

	/**
	 * Both the fixed paper odds and the copied template odds pass through this method into the
	 * fire block.
	 */
	private static void setFlammable(Block block, int ignite, int burn)
	{
		// The pattern-matching instanceof skips the write when the fire block is not a FireBlock,
		// so no cast can fail here.
		if (Blocks.FIRE instanceof FireBlock fireBlock) fireBlock.setFlammable(block, ignite, burn);
	}

	/**
	 * Like the fire odds, compost chances follow a vanilla item. A fixed fallback is used only
	 * when that item has no chance in the composter table.
	 */
	static void setCompostInfo()
	{
		// All eighteen flower items follow the dandelion and fall back to 0.5 if the dandelion has
		// no chance set.
		addToCompost(Items.DANDELION, 0.5F,
				Roster.Items.FLOWER_TRICKSTER_BLOOM.get(),
				Roster.Items.FLOWER_BLACK_PANSY.get(),
				Roster.Items.FLOWER_BLACK_ROSE.get(),
				Roster.Items.FLOWER_CARNATION.get(),
				Roster.Items.FLOWER_FERN.get(),
				Roster.Items.FLOWER_BURDOCK.get(),
				Roster.Items.FLOWER_LAVENDER.get(),
				Roster.Items.FLOWER_LEICHTLINII.get(),
				Roster.Items.FLOWER_GHOST_PLANT.get(),
				Roster.Items.FLOWER_GRAY_GHOST.get(),
				Roster.Items.FLOWER_ROSE.get(),
				Roster.Items.FLOWER_LIME_HYDRANGEA.get(),
				Roster.Items.FLOWER_DAFFODIL.get(),
				Roster.Items.FLOWER_BLUEBELL.get(),
				Roster.Items.FLOWER_PRIMROSE.get(),
				Roster.Items.FLOWER_MARIGOLD.get(),
				Roster.Items.FLOWER_CALLA_LILY.get(),
				Roster.Items.FLOWER_TRILLIUM.get());
		addToCompost(Items.CACTUS, 0.5F, Roster.Items.CACTUS.get());
		addToCompost(Items.VINE, 0.5F, Roster.Items.GRAPEVINE.get(), Roster.Items.LIFEVINE.get(), Roster.Items.DEATHVINE.get());
		// Drying hay, loose hay and thresh all follow short grass here, although for fire they are
		// split between tall grass and the hay block.
		addToCompost(Items.SHORT_GRASS, 0.5F, Roster.Items.DRYING_HAY.get(), Roster.Items.LOOSE_HAY.get(), Roster.Items.THRESH.get());
		// The hay block uses a higher fallback: if the vanilla hay block has no entry, the mod's
		// hay block composts at 0.85 rather than 0.5.
		addToCompost(Items.HAY_BLOCK, 0.85F, Roster.Items.HAY_BLOCK.get());
		addToCompost(Items.OAK_SAPLING, 0.3F,
				Roster.Items.APPLE_SAPLING.get(),
				Roster.Items.CHERRY_SAPLING.get(),
				Roster.Items.ORANGE_SAPLING.get(),
				Roster.Items.PEAR_SAPLING.get(),
				Roster.Items.PEACH_SAPLING.get(),
				Roster.Items.MANGO_SAPLING.get(),
				Roster.Items.LEMON_SAPLING.get(),
				Roster.Items.PLUM_SAPLING.get(),
				Roster.Items.COCONUT_SAPLING.get(),
				Roster.Items.BANANA_SAPLING.get(),
				Roster.Items.MULBERRY_SAPLING.get());
		addToCompost(Items.OAK_LEAVES, 0.3F,
				Roster.Items.APPLE_LEAVES.get(),
				Roster.Items.CHERRY_LEAVES.get(),
				Roster.Items.ORANGE_LEAVES.get(),
				Roster.Items.PEAR_LEAVES.get(),
				Roster.Items.PEACH_LEAVES.get(),
				Roster.Items.MANGO_LEAVES.get(),
				Roster.Items.LEMON_LEAVES.get(),
				Roster.Items.PLUM_LEAVES.get(),
				Roster.Items.COCONUT_LEAVES.get(),
				Roster.Items.BANANA_LEAVES.get(),
				Roster.Items.MULBERRY_LEAVES.get());
		// This call and the next give the same result as a single call would: each item gets the
		// apple's chance, or 0.65 if the apple has none. Fruits that do not come from the mod's
		// trees are listed here; the tree fruits follow in the usual roster order.
		addToCompost(Items.APPLE, 0.65F,
				Roster.Items.PINEAPPLE.get(),
				Roster.Items.PRICKLYPEAR.get(),
				Roster.Items.GRAPES.get(),
				Roster.Items.LIFEFRUIT.get(),
				Roster.Items.DEATHFRUIT.get());
		addToCompost(Items.APPLE, 0.65F,
				Roster.Items.CHERRY.get(),
				Roster.Items.ORANGE.get(),
				Roster.Items.PEAR.get(),
				Roster.Items.PEACH.get(),
				Roster.Items.MANGO.get(),
				Roster.Items.LEMON.get(),
				Roster.Items.PLUM.get(),
				Roster.Items.COCONUT.get(),
				Roster.Items.BANANA.get(),
				Roster.Items.MULBERRY.get());
	}

	// Gives each target the compost chance of copyFrom, or the fallback if copyFrom has none
	private static void addToCompost(Item copyFrom, float fallback, Item... targets)
	{
		// A null template skips every target. A null target is skipped on its own, so the rest of
		// the list still gets its chance.
		if (copyFrom != null)
		{
			for (Item target : targets)
			{
				// The chance is looked up again for each target, but it is the same every time
				// because copyFrom does not change. put replaces any chance the target already
				// had, so calling this twice for one item keeps the last value.
				if (target != null) ComposterBlock.COMPOSTABLES.put(target, ComposterBlock.COMPOSTABLES.getOrDefault(copyFrom, fallback));
			}
		}
	}

	/**
	 * The Ender Table recipes this class added last time, so a reload can take them out again.
	 */
	private static final List<IEnderTableRecipe> LOADED_RECIPES = new ArrayList<>();

	/**
	 * Unlike the other setup methods, this one is public, so it can be called from outside this
	 * package. It runs on every tag reload: the recipes added by the previous run are removed
	 * first, so each recipe is in the handler once, built against the current tags.
	 */
	public static void loadRecipes()
	{
		// Removal has to run before clear. Clearing first would drop the only references to the
		// previous run's recipes, and those recipes would stay in the handler beside the new ones
		// built below.
		LOADED_RECIPES.forEach(EnderTableRecipeHandler.INSTANCE::removeEnderTableRecipe);
		// The list is now empty and refills through addRecipe, so afterwards it holds exactly the
		// recipes added by this run.
		LOADED_RECIPES.clear();

		// New ItemStacks and recipe objects are built on every run rather than reusing the ones
		// just removed. This recipe passes null where the next one passes the gold-nugget tag, and
		// 0 where the next passes 9; the two also differ in their translation key.
		addRecipe(new SimpleEnderTableRecipe(
				new ItemStack(Roster.Items.CLOUD_TALISMAN.get()),
				new ItemStack(Roster.Items.ASSEMBLED_CLOUD_TALISMAN.get()),
				null,
				0, 5, 0F, "info.terraqueous.infuse", true));

		addRecipe(new SimpleEnderTableRecipe(
				new ItemStack(Roster.Items.ENDER_MONOCLE.get()),
				new ItemStack(Items.ENDER_EYE),
				Tags.Items.NUGGETS_GOLD,
				9, 5, 0F, "info.terraqueous.fusion", true));
	}

	/**
	 * Keeps the list and the handler in step: every recipe that reaches the handler through here
	 * is also recorded, so the next loadRecipes call can remove it.
	 */
	private static void addRecipe(IEnderTableRecipe recipe)
	{
		// The recipe is recorded before it is handed over, so even if the handler call throws, the
		// list still holds it and the next run tries to remove it.
		LOADED_RECIPES.add(recipe);
		EnderTableRecipeHandler.INSTANCE.addEnderTableRecipe(recipe);
	}
}
