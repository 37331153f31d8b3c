/*
 * Leaf block item for one tree type, whose stacks carry a leaf feature number starting at 0. The
 * feature is capped per tree (none for coconut, up to 4 for banana, up to 2 otherwise) and feeds
 * the client model property, the tint, the banana translation keys and the fruit tooltip. create
 * builds stacks for any tree from the registered leaf blocks, and saved stacks are migrated on
 * load against this item's cap.
 */
package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

import dallelin.core.SideExecutor;
import dallelin.core.client.ClientHelpers;
import dallelin.core.client.ColorHandler;
import dallelin.core.common.IColored;
import dallelin.core.common.ITabFiller;
import dallelin.core.common.setup.RosterObject;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.plant.PlantAPI.TreeType;
import dallelin.terraqueous.client.misc.FoliageColor;

public class ItemBlockLeaves extends BlockItem implements ITabFiller, IColored
{
	private final TreeType treeType;

	public ItemBlockLeaves(TreeType treeType, Block block, Item.Properties properties)
	{
		super(block, properties.component(Roster.DataComponents.LEAF_FEATURE.get(), 0));
		this.treeType = treeType;

		SideExecutor.runOnClient(() -> () ->
		{
			ColorHandler.colorize(this);
			ClientHelpers.addProperty(this, "type", (stack, world, entity, number) -> getType(stack));
		});
	}

	@Override
	public void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context)
	{
		entries.accept(new ItemStack(this));

		// Coconut and banana leaves list only the plain stack; every other tree also gets stacks
		// with feature 1 and 2.
		if (treeType != TreeType.COCONUT && treeType != TreeType.BANANA)
		{
			entries.accept(create(treeType, 1));
			entries.accept(create(treeType, 2));
		}
	}

	public static ItemStack create(TreeType tree, int type)
	{
		// Adding a TreeType constant requires a case here, since this switch expression must cover
		// every constant.
		RosterObject object = switch(tree)
		{
		case APPLE -> Roster.Blocks.APPLE_LEAVES;
		case CHERRY -> Roster.Blocks.CHERRY_LEAVES;
		case ORANGE -> Roster.Blocks.ORANGE_LEAVES;
		case PEAR -> Roster.Blocks.PEAR_LEAVES;
		case PEACH -> Roster.Blocks.PEACH_LEAVES;
		case MANGO -> Roster.Blocks.MANGO_LEAVES;
		case LEMON -> Roster.Blocks.LEMON_LEAVES;
		case PLUM -> Roster.Blocks.PLUM_LEAVES;
		case COCONUT -> Roster.Blocks.COCONUT_LEAVES;
		case BANANA -> Roster.Blocks.BANANA_LEAVES;
		case MULBERRY -> Roster.Blocks.MULBERRY_LEAVES;
		};

		ItemStack stack = new ItemStack((ItemLike)object.get());

		if (!stack.isEmpty())
		{
			// Coconut never stores a feature; other trees clamp into 1 up to their cap, so banana
			// 7 stores 4 and apple 7 stores 2, while a type of 0 or below keeps the default 0.
			if (type > 0 && tree != TreeType.COCONUT)
				stack.set(Roster.DataComponents.LEAF_FEATURE.get(), Mth.clamp(type, 1, maxByTree(tree)));

			return stack;
		}

		return ItemStack.EMPTY;
	}

	@Override
	public void verifyComponentsAfterLoad(ItemStack stack)
	{
		super.verifyComponentsAfterLoad(stack);
		StackMigrationHelper.migrateLeafFeature(stack, maxByTree(treeType));
	}

	private static int maxByTree(TreeType tree)
	{
		return tree == TreeType.COCONUT ? 0 : tree == TreeType.BANANA ? 4 : 2;
	}

	/**
	 * Returns the stored value without clamping, unlike the cap applied when creating or
	 * migrating.
	 */
	public static int getType(ItemStack stack)
	{
		if (!stack.isEmpty())
			return (int)stack.getOrDefault(Roster.DataComponents.LEAF_FEATURE.get(), 0);

		return 0;
	}

	@Override
	public String getDescriptionId(ItemStack stack)
	{
		String name = super.getDescriptionId(stack);

		if (treeType == TreeType.BANANA)
		{
			int type = getType(stack);
			// For bananas the last six characters of the key are replaced: feature 1 gives flower,
			// 2 to 4 give stalk and 0 gives leaves.
			name = name.substring(0, name.length() - 6) + (type == 1 ? "flower" : (type > 0 ? "stalk" : "leaves"));
		}

		return name;
	}

	@Override
	public int getColorFor(IColored.Data data, int tintIndex)
	{
		if (tintIndex == 0)
		{
			// Banana flowers and stalks are drawn untinted; every other leaf on layer 0 takes the
			// foliage color for this tree.
			if (treeType == TreeType.BANANA && data.stack != null && getType(data.stack) > 0)
				return -1;

			return FoliageColor.getRenderColor(FoliageColor.EnumFoliage.getFoliage(treeType));
		}
		else
			return -1;
	}

	@Override
	public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag)
	{
		if (treeType != TreeType.COCONUT)
		{
			int type = getType(stack);

			// Banana features are shifted down by two, so banana 3 shows the growing-fruit line
			// and 4 the with-fruit line, while 1 and 2 add nothing.
			if (treeType == TreeType.BANANA)
				type -= 2;

			if (type == 1)
				tooltip.add(Component.translatable("info.terraqueous.growingfruit"));
			else if (type == 2)
				tooltip.add(Component.translatable("info.terraqueous.withfruit"));
		}
	}
}
