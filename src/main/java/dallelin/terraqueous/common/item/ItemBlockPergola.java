/*
 * Item form of the pergola block, where the stack's damage value selects what it is. Damages 0, 7
 * and 8 are the top, wall and gate; they carry a dye colour in the stack's RGB16 tags and are
 * placed through placeBlockAt, which then writes that colour into the new tile entity. Damages 1
 * to 6 are vine covers, in plain and fruit pairs of grapevine, lifevine and deathvine.
 * func_180614_a applies a vine cover onto an existing pergola that has no cover, and placeBlockAt
 * refuses vine damages. getRGB16, setRGB16, getColorFor and the tooltip all branch on this same
 * split between colour and vine damages.
 */
package dallelin.terraqueous.common.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.client.Localization;
import dallelin.core.common.Function;
import dallelin.core.common.IColored;
import dallelin.core.common.item.ItemBlockMulti;
import dallelin.core.common.rgb16.IRGB16_Item;
import dallelin.core.common.rgb16.RGB16Helper;
import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.terraqueous.Configuration;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.client.misc.FoliageColor;
import dallelin.terraqueous.common.block.BlockPergola;
import dallelin.terraqueous.common.tileentity.TileEntityPergolaBase;
import dallelin.terraqueous.common.tileentity.TileEntityPergolaGate;

public class ItemBlockPergola extends ItemBlockMulti implements IRGB16_Item, IColored
// ========================================================================================================
{
	public ItemBlockPergola(Block block)
	// ====================================
	{
		super(block, "BlockPergola", Values.nameMapper);
	}

	/**
	 * Lists the colour stacks first: one top (damage 0) per dye colour, then one wall (7) and one
	 * gate (8) per dye colour, which is 48 stacks for the 16 dye colours. The six vine stacks are
	 * added only when Configuration.BLOCKS.addPlants is set, and they carry no colour tag.
	 */
	public void getSubItems(NonNullList<ItemStack> list)
	// =====================================================
	{
		for (EnumDyeColor dye : EnumDyeColor.values())
			list.add(RGB16StackHelper.setRGB16(new ItemStack(this, 1, 0), dye.func_176610_l()));

		// The byte index takes only the values 7 and 8.
		for (byte index = 7; index < 9; index++)
			for (EnumDyeColor dye : EnumDyeColor.values())
				list.add(RGB16StackHelper.setRGB16(new ItemStack(this, 1, index), dye.func_176610_l()));

		if (Configuration.BLOCKS.addPlants)
			for (byte index = 1; index < 7; index++)
				list.add(new ItemStack(this, 1, index));
	}

	/**
	 * Vine damages 1 to 6 are handled entirely here and never reach the superclass call at the
	 * end. Every other damage goes to the superclass.
	 */
	@Override
	public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		ItemStack stack = player.func_184586_b(hand);
		if (stack.func_190926_b()) return EnumActionResult.PASS;

		int damage = stack.func_77952_i();

		if (damage > 0 && damage < 7)
		{
			IBlockState state = world.func_180495_p(pos);
			state = state.func_185899_b(world, pos);
			// A vine can only be applied to a BlockPergola; any other block fails without using
			// the item.
			if (!(state.func_177230_c() instanceof BlockPergola)) return EnumActionResult.FAIL;

			BlockPergola.EnumType type = BlockPergola.getEnumType(state);
			boolean isGate = type.getBaseType() == BlockPergola.EnumBase.GATE;
			// A pergola that already has any cover, fruit or plain, cannot take a second one.
			if (type.getCoverType() != BlockPergola.EnumCover.NONE) return EnumActionResult.FAIL;
			BlockPergola.EnumType newType = null;

			// Each pair of damages picks one vine kind, and an even damage asks for the fruit
			// cover. A gate always gets the plain vine: damage 2 gives GRAPEVINE on a gate and
			// GRAPEVINE_FRUIT on a wall or top, while damage 1 gives GRAPEVINE on both.
			switch (damage)
			{
				case 1:
				case 2:
					if (damage != 1 && !isGate) newType = BlockPergola.EnumType.withTypes(type.getBaseType(), BlockPergola.EnumCover.GRAPEVINE_FRUIT);
					else newType = BlockPergola.EnumType.withTypes(type.getBaseType(), BlockPergola.EnumCover.GRAPEVINE);
					break;
				case 3:
				case 4:
					if (damage != 3 && !isGate) newType = BlockPergola.EnumType.withTypes(type.getBaseType(), BlockPergola.EnumCover.LIFEVINE_FRUIT);
					else newType = BlockPergola.EnumType.withTypes(type.getBaseType(), BlockPergola.EnumCover.LIFEVINE);
					break;
				case 5:
				case 6:
					if (damage != 5 && !isGate) newType = BlockPergola.EnumType.withTypes(type.getBaseType(), BlockPergola.EnumCover.DEATHVINE_FRUIT);
					else newType = BlockPergola.EnumType.withTypes(type.getBaseType(), BlockPergola.EnumCover.DEATHVINE);
					break;
			}

			if (newType != null)
			{
				// A gate keeps its cover in its TileEntityPergolaGate and not in the block state,
				// so its state is left unchanged. Non-gate pergolas swap the VARIANT property
				// instead.
				if (isGate)
				{
					TileEntity tile = world.func_175625_s(pos);
					if (tile instanceof TileEntityPergolaGate) ((TileEntityPergolaGate) tile).setCover(newType.getCoverType());
				}
				else Function.setBlock(world, pos, state.func_177226_a(BlockPergola.VARIANT, newType), true);

				// One item is used up unless the player's field_75098_d flag is set.
				if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
				return EnumActionResult.SUCCESS;
			}
			else return EnumActionResult.FAIL;
		}

		return super.func_180614_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
	}

	@Override
	public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, IBlockState newState)
	// =================================================================================================================================================================
	{
		int damage = stack.func_77952_i();
		// Vine damages 1 to 6 never place a block, so only damages 0, 7 and 8 get past this check.
		if (damage < 7 && damage != 0) return false;
		else if (!func_179223_d().func_176196_c(world, pos)) return false;

		if (!Function.setBlock(world, pos, newState, false)) return false;
		TileEntity tile = world.func_175625_s(pos);

		// The gate (damage 8) also gets a facing opposite to the player's func_174811_aO result
		// and a default status before its colour is set.
		if (damage == 8)
		{
			if (tile instanceof TileEntityPergolaGate)
			{
				((TileEntityPergolaGate) tile).setFacing(player.func_174811_aO().func_176734_d());
				((TileEntityPergolaGate) tile).setDefaultStatus();
				((TileEntityPergolaGate) tile).setRGB16(this.getRGB16(stack), null);
				Function.syncTile(tile); // sync
				world.func_175685_c(pos, newState.func_177230_c(), true); // notify neighbors
				return true;
			}
		}
		else
		{
			if (tile instanceof TileEntityPergolaBase)
			{
				((TileEntityPergolaBase) tile).setRGB16(this.getRGB16(stack), null);
				Function.syncTile(tile); // sync
				world.func_175685_c(pos, newState.func_177230_c(), true); // notify neighbors
				return true;
			}
		}

		// If the expected tile entity is not found, the block set above is removed again, so a
		// failed placement leaves no block behind.
		Function.removeBlock(world, pos, false); // unable to retrieve tile entity
		return false;
	}

	/**
	 * Vine stacks have no colour and return -1. Colour stacks read their tag through readColorTag,
	 * which is also given the RGB16 index of dyeWhite.
	 */
	public short getRGB16(ItemStack stack)
	// ====================================
	{
		int damage = stack.func_77952_i();
		if (!(damage == 0 || damage > 6)) return (short) -1; // vines
		else return RGB16StackHelper.readColorTag(stack, RGB16Helper.getIndexFor("dyeWhite")); // base
	}

	/**
	 * Vine stacks return false without touching any tags. For colour stacks the result is whatever
	 * writeColorTags reports.
	 */
	@Override
	public boolean setRGB16(ItemStack stack, short rgbIndex)
	// ======================================================
	{
		int damage = stack.func_77952_i();
		if (damage == 0 || damage > 6) // not vines
			if (RGB16StackHelper.writeColorTags(stack, rgbIndex)) return true;
		return false;
	}

	/**
	 * Layer 0 of a colour stack is tinted with its RGB16 colour. Layer 1 of a vine stack takes the
	 * foliage colour of its vine kind, and fruit and plain damages share it, so damage 3 and
	 * damage 4 both use LIFEVINE. Every other pairing, such as layer 0 of a vine stack, falls
	 * through to white.
	 */
	@SideOnly(Side.CLIENT)
	public int getColorFor(Data data, int layer)
	// ==========================================
	{
		if (!data.stack.func_190926_b())
		{
			int damage = data.stack.func_77952_i();

			if (layer == 0 && (damage == 0 || damage > 6))
				return RGB16Helper.getColor(this.getRGB16(data.stack));
			else if (layer == 1)
			{
				if (damage == 1 || damage == 2) return FoliageColor.getRenderColor(FoliageColor.EnumFoliage.GRAPEVINE);
				else if (damage == 3 || damage == 4) return FoliageColor.getRenderColor(FoliageColor.EnumFoliage.LIFEVINE);
				else if (damage == 5 || damage == 6) return FoliageColor.getRenderColor(FoliageColor.EnumFoliage.DEATHVINE);
			}
		}

		return 0xFFFFFF;
	}

	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag advancedTooltips)
	// =================================================================================================================================
	{
		int damage = stack.func_77952_i();
		// Only even vine damages (2, 4 and 6, the fruit covers) get the with-fruit line.
		if (damage == 0 || damage > 6) tooltip.add(RGB16Helper.getTooltip(this.getRGB16(stack)));
		else if (damage % 2 == 0) tooltip.add(Localization.get("info.terraqueous.withfruit.txt"));
	}

	/**
	 * Each fruit vine shares its second name with its plain vine; for example, damages 1 and 2
	 * both use grapevine.
	 */
	protected void addToNameMap()
	// ===========================
	{
		add(0, "pergola/", "top", "top");
		add(1, "pergola/", "grapevine", "grapevine");
		add(2, "pergola/", "grapevine_fruit", "grapevine");
		add(3, "pergola/", "lifevine", "lifevine");
		add(4, "pergola/", "lifevine_fruit", "lifevine");
		add(5, "pergola/", "deathvine", "deathvine");
		add(6, "pergola/", "deathvine_fruit", "deathvine");
		add(7, "pergola/", "wall", "wall");
		add(8, "pergola/", "gate", "gate");
	}
}
