package dallelin.core.common;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * Which kind of tool a stack is, asked through the shared tool tags, so tools of other mods that
 * carry the tags count too.
 */
public final class ToolHelper
{
	public static final TagKey<Block> MINEABLE_WITH_HAMMER = TagHelper.BLOCKS.getTagKey("c:mineable/hammer");
	public static final TagKey<Block> MINEABLE_WITH_WRENCH = TagHelper.BLOCKS.getTagKey("c:mineable/wrench");

	public static final TagKey<Item> HOES = TagHelper.ITEMS.getTagKey("minecraft:hoes");
	public static final TagKey<Item> SHOVELS = TagHelper.ITEMS.getTagKey("minecraft:shovels");
	public static final TagKey<Item> SHEARS = TagHelper.ITEMS.getTagKey("c:tools/shear");

	private ToolHelper()
	{
	}

	public static boolean isHoe(ItemStack stack)
	{
		return TagHelper.isInTag(stack, HOES);
	}

	public static boolean isShovel(ItemStack stack)
	{
		return TagHelper.isInTag(stack, SHOVELS);
	}

	public static boolean isShears(ItemStack stack)
	{
		return TagHelper.isInTag(stack, SHEARS);
	}
}
