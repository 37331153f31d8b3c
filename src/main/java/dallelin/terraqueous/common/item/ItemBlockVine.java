/*
 * Makes a vine block item for one plant type, with a PLANT_GROWTH boolean on the stack that marks
 * a fruiting vine. On the client it registers a colour handler and a "has_fruit" model property
 * that is 1 or 0 from hasFruit. The creative tab lists a plain stack and a fruited stack built by
 * create, which maps the plant type to its vine block. Loaded stacks pass through a vine migration
 * step, and the tooltip notes when a vine has fruit.
 */
package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

import dallelin.core.SideExecutor;
import dallelin.core.client.ClientHelpers;
import dallelin.core.client.ColorHandler;
import dallelin.core.common.IColored;
import dallelin.core.common.ITabFiller;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.plant.PlantAPI.PlantType;
import dallelin.terraqueous.client.misc.FoliageColor;

public class ItemBlockVine extends BlockItem implements ITabFiller, IColored
{
	/**
	 * Selects the foliage tint in getColorFor and the vine block that create builds for the
	 * creative tab.
	 */
	private final PlantType plantType;

	public ItemBlockVine(PlantType plantType, Block block, Properties properties)
	{
		super(block, properties);
		this.plantType = plantType;

		SideExecutor.runOnClient(() -> () ->
		{
			ColorHandler.colorize(this);
			ClientHelpers.addProperty(this, "has_fruit", (stack, world, entity, number) -> hasFruit(stack) ? 1.0F : 0.0F);
		});
	}

	@Override
	public void fillCreativeTab(CreativeModeTab.Output entries, CreativeModeTab.ItemDisplayParameters context)
	{
		entries.accept(new ItemStack(this));
		// For a plant type with no vine block, create returns ItemStack.EMPTY, so this second
		// entry is empty.
		entries.accept(create(this.plantType, true));
	}

	public static ItemStack create(PlantType plantType, boolean withFruit)
	{
		Block vine = switch (plantType)
		{
			case GRAPEVINE -> Roster.Blocks.GRAPEVINE.get();
			case LIFEVINE -> Roster.Blocks.LIFEVINE.get();
			case DEATHVINE -> Roster.Blocks.DEATHVINE.get();
			// These types have no vine block, so they fall through to the empty result below.
			case FLOWER, GRASS, PINEAPPLE, CACTUS -> null;
		};

		if (vine != null)
		{
			ItemStack stack = new ItemStack(vine);

			// A block with no item form yields an empty stack, and writing a component to it would
			// have no use.
			if (!stack.isEmpty())
			{
				stack.set(Roster.DataComponents.PLANT_GROWTH.get(), withFruit);
				return stack;
			}
		}

		return ItemStack.EMPTY;
	}

	@Override
	public void verifyComponentsAfterLoad(ItemStack stack)
	{
		super.verifyComponentsAfterLoad(stack);
		// Runs after the base verification, so the migration sees the stack's components as the
		// base class left them.
		StackMigrationHelper.migrateVineFeature(stack);
	}

	public PlantType getPlantType()
	{
		return this.plantType;
	}

	public static boolean hasFruit(ItemStack stack)
	{
		// A stack without the component counts as having no fruit.
		return stack.getOrDefault(Roster.DataComponents.PLANT_GROWTH.get(), false);
	}

	@Override
	public int getColorFor(IColored.Data data, int renderPass)
	{
		// Only render pass 1 gets the plant type's foliage colour. Every other pass gets opaque
		// white, which leaves the texture untinted.
		return renderPass == 1 ? FoliageColor.getRenderColor(FoliageColor.EnumFoliage.getFoliage(this.plantType)) : 0xFFFFFFFF;
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag)
	{
		if (hasFruit(stack)) tooltip.add(Component.translatable("info.terraqueous.withfruit"));
	}
}
