/*
 * Holds what a flower pot contains: a potted item stack, the direction it faces and a game-time
 * value for villager planting, alongside the RGB16 color from its base class. Only block items and
 * emerald-tagged items are accepted. The render style is resolved when first asked for, and again
 * on the client whenever the stack changes. The lookup checks for an empty pot, then emeralds,
 * then FLOWERPOT_RENDER_OVERRIDES by registry id, and otherwise uses DEFAULT. Plant data is
 * written to NBT only while the pot holds something.
 */
package dallelin.terraqueous.common.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import dallelin.core.SideExecutor;
import dallelin.core.common.rgb16.IRGB16_Tile;
import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.block.BlockFlowerPot;
import dallelin.terraqueous.common.misc.Tags;

public class TileEntityFlowerPot extends TileEntityRGB16 implements IRGB16_Tile
{
	/**
	 * Maps item ids written as 'namespace:path' to a style. It is consulted only for a non-empty,
	 * non-emerald plant.
	 */
	public static Map<String, RenderStyle> FLOWERPOT_RENDER_OVERRIDES = new HashMap<>();

	private ItemStack plantStack = ItemStack.EMPTY;
	private Direction plantFacing = Direction.SOUTH;
	private RenderStyle renderStyle = null;

	/**
	 * Game time from setVillagerPlantTimer. 0 is the cleared value and is not written to NBT.
	 */
	private long villagerPlantTimer = 0L;

	public TileEntityFlowerPot(BlockPos pos, BlockState state)
	{
		super(Roster.Tiles.FLOWERPOT.get(), pos, state, BlockFlowerPot.BASE_COLOR);
	}

	@Override
	public void buildNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.buildNBT(nbtTag, provider);

		if (!this.plantStack.isEmpty())
		{
			nbtTag.put("plant", this.plantStack.save(provider));
			nbtTag.putString("facing", this.plantFacing.getSerializedName());
			if (this.villagerPlantTimer > 0L) nbtTag.putLong("villager", this.villagerPlantTimer);
		}
	}

	@Override
	public void processNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.processNBT(nbtTag, provider);

		if (nbtTag.contains("plant"))
		{
			// setPlantStack clears the timer, so the saved timer must be read after it. A stack
			// that setPlantStack rejects leaves the current plant in place.
			this.setPlantStack(ItemStack.parseOptional(provider, nbtTag.getCompound("plant")));
			this.plantFacing = Direction.byName(nbtTag.getString("facing"));
			if (nbtTag.contains("villager")) this.villagerPlantTimer = nbtTag.getLong("villager");
		}
		else
		{
			this.plantStack = ItemStack.EMPTY;
		}
	}

	// ###########################################################################################################################
	// # SPECIFICS FOR THIS TILEENTITY ###########################################################################################
	// ###########################################################################################################################

	public ItemStack getPlantStack()
	{
		return this.plantStack;
	}

	public void setPlantStack(ItemStack stack)
	{
		// Other items are ignored, leaving the plant, timer and style unchanged.
		if (stack.isEmpty() || (stack.getItem() instanceof BlockItem) || stack.is(Tags.Items.GEMS_EMERALD))
		{
			this.plantStack = stack;
			this.villagerPlantTimer = 0L;
			// Only the client recomputes the style here.
			SideExecutor.runOnClient(() -> this::setRenderStyle);
		}
	}

	public void setVillagerPlantTimer(long gameTime)
	{
		this.villagerPlantTimer = gameTime;
	}

	public long getVillagerPlantTimer()
	{
		return this.villagerPlantTimer;
	}

	public Direction getPlantFacing()
	{
		return this.plantFacing;
	}

	public void setPlantFacing(Direction facing)
	{
		// UP and DOWN have no horizontal index and give -1, so they become SOUTH.
		this.plantFacing = (facing.get2DDataValue() < 0) ? Direction.SOUTH : facing;
	}

	public RenderStyle getRenderStyle()
	{
		if (this.renderStyle == null) this.setRenderStyle();
		return this.renderStyle;
	}

	private void setRenderStyle()
	{
		if (this.plantStack == null || this.plantStack.isEmpty())
		{
			this.renderStyle = RenderStyle.NONE;
			return;
		}

		if (this.plantStack.is(Tags.Items.GEMS_EMERALD))
		{
			this.renderStyle = RenderStyle.BULB;
			return;
		}

		ResourceLocation resourceName = BuiltInRegistries.ITEM.getKey(this.plantStack.getItem());

		if (resourceName != null)
		{
			// The key is the full registry id, so overrides must include the namespace.
			String name = resourceName.getNamespace() + ":" + resourceName.getPath();

			if (FLOWERPOT_RENDER_OVERRIDES.containsKey(name))
			{
				this.renderStyle = FLOWERPOT_RENDER_OVERRIDES.get(name);
				return;
			}
		}

		this.renderStyle = RenderStyle.DEFAULT;
	}

	public enum RenderStyle
	{
		CROSS_SINGLE,	// Single cross model
		CROSS_MULTI,	// 3 planes, 90 deg offsets
		BLOCK,			// Full model
		PANE,			// Full model with transparent textures
		TALL,			// Double tall model, single cross
		BULB,			// Bulb render
		/**
		 * Used for a non-empty pot when no other style applies.
		 */
		DEFAULT,
		/**
		 * Empty pot.
		 */
		NONE
	}
}
