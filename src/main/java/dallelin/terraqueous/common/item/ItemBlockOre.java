/*
 * Ore block item shared by several stone bases, each stack recording its base by serialized name
 * in the block-state component under "ore_base". The base's position in the oreBases array serves
 * both as the client model property and as the index used to name the stack. The creative tab
 * lists one stack per base.
 */
package dallelin.terraqueous.common.item;

import com.google.common.base.Strings;

import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.level.block.Block;

import dallelin.core.SideExecutor;
import dallelin.core.client.ClientHelpers;
import dallelin.core.common.ITabFiller;
import dallelin.terraqueous.common.block.EnumOreBase;

public class ItemBlockOre extends BlockItem implements ITabFiller
{
	private final EnumOreBase[] oreBases;

	public ItemBlockOre(Block block, Item.Properties properties, EnumOreBase[] oreBases)
	{
		super(block, properties);
		this.oreBases = oreBases;

		SideExecutor.runOnClient(() -> () ->
			ClientHelpers.addProperty(this, "ore_base", (stack, world, entity, seed) -> getBaseIndex(stack))
		);
	}

	@Override
	public void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context)
	{
		for (EnumOreBase base : oreBases)
			entries.accept(setOreBase(new ItemStack(this), base));
	}

	@Override
	public void verifyComponentsAfterLoad(ItemStack stack)
	{
		super.verifyComponentsAfterLoad(stack);
		StackMigrationHelper.migrateOreBaseBlock(stack);
	}

	public static ItemStack setOreBase(ItemStack stack, EnumOreBase base)
	{
		// Replaces the whole block-state component, so any other block-state property stored on
		// the stack is dropped.
		stack.set(DataComponents.BLOCK_STATE, new BlockItemStateProperties(Map.of("ore_base", base.getSerializedName())));
		return stack;
	}

	/**
	 * A missing, empty or unrecognised name falls back to index 0, the first base in the array.
	 */
	private int getBaseIndex(ItemStack stack)
	{
		BlockItemStateProperties properties = stack.getOrDefault(DataComponents.BLOCK_STATE, BlockItemStateProperties.EMPTY);

		if (!properties.isEmpty())
		{
			String base = properties.properties().get("ore_base");

			if (!Strings.isNullOrEmpty(base))
			{
				int index = 0;

				for (EnumOreBase consider : this.oreBases)
				{
					if (consider.getSerializedName().equals(base))
						return index;

					++index;
				}
			}
		}

		return 0;
	}

	@Override
	public Component getName(ItemStack stack)
	{
		// Builds "<item name> (<base block name>)"; because unknown bases read as index 0,
		// oreBases must be non-empty.
		return Component.translatable(getDescriptionId())
				.append(Component.literal(" ("))
				.append(Component.translatable(this.oreBases[getBaseIndex(stack)].getBlock().getDescriptionId()))
				.append(")");
	}
}
