/*
 * Models one block position that holds up to two slab halves, each with its own style byte, where
 * -1 marks an absent half. getActualState turns the pair into a slab, slab_invert or slab_doubleN
 * variant. A double slab is ray traced one half at a time. The half that was hit is recorded in
 * subHit and traceBlock, and the rayTracing flag stays set, so getBoxBounds reports that half and
 * removeBlock can break just that half. Drops, pick-block, solidity and rotation all read the same
 * two style bytes.
 */
package dallelin.terraqueous.common.tileentity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

import dallelin.core.common.Function;
import dallelin.terraqueous.common.block.BlockTypeBase;

public class TileEntityTypeSlab extends TileEntityTypeBase.Directionless
{
	private static final AxisAlignedBB AABB_LOWER = new AxisAlignedBB(0, 0, 0, 1, 0.5D, 1);
	private static final AxisAlignedBB AABB_UPPER = new AxisAlignedBB(0, 0.5D, 0, 1, 1, 1);

	public byte styleTop = -1;
	public byte styleBottom = -1;

	/**
	 * Set during a double-slab trace and left true after a hit, until removeBlock or a missed
	 * trace clears it. traceBlock is 1 for the lower half and 2 for the upper half.
	 */
	private boolean rayTracing = false;
	private int traceBlock = 0;

	protected void buildNBT(NBTTagCompound nbtTag)
	{
		nbtTag.func_74774_a("styleTop", styleTop);
		nbtTag.func_74774_a("styleBottom", styleBottom);
	}

	protected void processNBT(NBTTagCompound nbtTag)
	{
		styleTop = nbtTag.func_74771_c("styleTop");
		styleBottom = nbtTag.func_74771_c("styleBottom");
		setSavedType(null);
	}

	@Override
	public IBlockState getActualState(IBlockState state)
	{
		boolean inverted = styleBottom == -1;
		boolean stacked = styleBottom != -1 && styleTop != -1;
		// A lone top slab takes its style from styleTop; every other case uses styleBottom.
		state = ((BlockTypeBase) func_145838_q()).getBlockType(state, inverted ? this.styleTop : this.styleBottom);

		if (getSavedType() == null)
		{
			// Example: both halves with styleTop 3 gives slab_double3, only a bottom half gives
			// slab, and only a top half gives slab_invert.
			String name = inverted ? "invert" : stacked ? "double" + styleTop : "";
			name = name.isEmpty() ? "slab" : "slab_" + name;
			setSavedType(BlockTypeBase.EnumType.byName(name));
			// Marks this single position for a render update once the variant is rebuilt.
			func_145831_w().func_175704_b(func_174877_v(), func_174877_v());
		}

		return state.func_177226_a(BlockTypeBase.VARIANT, getSavedType());
	}

	@Override
	public AxisAlignedBB getBoxBounds()
	{
		// While tracing, the box of the half under test or last hit is returned instead of the
		// full shape.
		if (rayTracing) return getBox(traceBlock);
		else if (styleTop > -1 && styleBottom == -1) return getBox(2);
		else if (styleTop == -1 && styleBottom > -1) return getBox(1);
		else
			return getBox(0);
	}

	@Override
	public List<AxisAlignedBB> getCollisionBoxes()
	{
		List<AxisAlignedBB> boxes = new ArrayList<AxisAlignedBB>();

		// Collision ignores the trace state: a lone top slab gives the upper box, a lone bottom
		// slab the lower box, and anything else the full cube.
		if (styleTop > -1 && styleBottom == -1) boxes.add(getBox(2));
		else if (styleTop == -1 && styleBottom > -1) boxes.add(getBox(1));
		else
			boxes.add(getBox(0));

		return boxes;
	}

	private AxisAlignedBB getBox(int box)
	{
		switch (box)
		{
		case 1:
			return AABB_LOWER;
		case 2:
			return AABB_UPPER;
		default:
			return Block.field_185505_j;
		}
	}

	@Override
	public RayTraceResult collisionRayTrace(IBlockState state, Vec3d startVec, Vec3d endVec, RayTraceResult original)
	{
		if (!(func_145838_q() instanceof BlockTypeBase)) return original;
		BlockTypeBase block = (BlockTypeBase) func_145838_q();

		if (styleTop != -1 && styleBottom != -1)// Both
		{
			RayTraceResult areaHit = null;
			rayTracing = true;
			double hitDist = 100D; // 100 is more than a block reach

			// Tests the lower half, then the upper half, and keeps the hit with the smaller
			// squared distance; on a tie the lower half wins because the test is strict.
			for (byte slab = 1; slab < 3; slab++)
			{
				traceBlock = slab;
				RayTraceResult slabHit = block.preformRayTrace(func_174877_v(), startVec, endVec, getBox(slab));

				if (slabHit != null)
				{
					slabHit.subHit = slab;
					double distance = slabHit.field_72307_f.func_72436_e(startVec);

					if (distance < hitDist)
					{
						hitDist = distance;
						areaHit = slabHit;
					}
				}
			}

			if (areaHit != null && areaHit.subHit > 0)
			{
				traceBlock = areaHit.subHit;
				return areaHit;
			}

			// With no hit in either half, the flag is reset so later bounds use the normal shape.
			rayTracing = false;
			return original;
		}
		else
			return block.preformRayTrace(func_174877_v(), startVec, endVec, getBoxBounds());
	}

	@Override
	public boolean isSideSolid(EnumFacing side)
	{
		// A double slab is solid on every side, a top slab on UP, and a bottom slab on DOWN.
		return (styleTop > -1 && styleBottom > -1) || (styleTop > -1 && side == EnumFacing.UP) || (styleBottom > -1 && side == EnumFacing.DOWN);
	}

	@Override
	public int providedPower(EnumFacing side, final int original)
	{
		// Only a double slab passes power on, reduced by one.
		return (styleTop > -1 && styleBottom > -1) ? original - 1 : 0; // single slabs provide no power
	}

	@Override
	public boolean removeBlock(EntityPlayer player, boolean willHarvest)
	{
		// A double slab loses only the half the player aims at within 5 blocks and returns false
		// so the block stays; a single slab returns true for normal removal.
		if (styleTop != -1 && styleBottom != -1)
		{
			Function.BlockInfo blockInfo = Function.getBlockInfront(func_145831_w(), player, 5.0d, false);
			// Cleared before the halves change so the bounds no longer report the traced half.
			rayTracing = false;

			if (blockInfo != null)
			{
				if (blockInfo.sub == 1 && styleBottom > -1)
				{
					if (player == null || !player.field_71075_bZ.field_75098_d) // if not creative
					Function.dropItem(func_145831_w(), func_174877_v(), new ItemStack(func_145838_q(), 1, getDamageValue() + styleBottom));
					styleBottom = -1;
				}
				else if (blockInfo.sub == 2 && styleTop > -1)
				{
					if (player == null || !player.field_71075_bZ.field_75098_d) // if not creative
					Function.dropItem(func_145831_w(), func_174877_v(), new ItemStack(func_145838_q(), 1, getDamageValue() + styleTop));
					styleTop = -1;
				}
			}

			Function.syncTile(this);
			return false;
		}
		else
			return true;
	}

	@Override
	public List<ItemStack> getDrops(int fortune)
	{
		ArrayList<ItemStack> ret = new ArrayList<ItemStack>();
		// Each present half drops one item whose damage is the base value plus its style, bottom
		// first.
		if (styleBottom > -1) ret.add(new ItemStack(func_145838_q(), 1, getDamageValue() + styleBottom));
		if (styleTop > -1) ret.add(new ItemStack(func_145838_q(), 1, getDamageValue() + styleTop));
		return ret;
	}

	@Override
	public boolean rotateBlock(EnumFacing axis)
	{
		// Swapping moves a single slab between top and bottom, e.g. top -1 and bottom 2 becomes
		// top 2 and bottom -1. Equal styles make the swap a no-op.
		if (styleTop == styleBottom) return false;
		else
		{
			byte temp = styleTop;
			styleTop = styleBottom;
			styleBottom = temp;
			Function.syncTile(this);
			return true;
		}
	}

	@Override
	public boolean renderSide(EnumFacing side, boolean original)
	{
		// A single slab forces its inner face to render, DOWN for a top slab and UP for a bottom
		// slab, since that face sits mid-block.
		return (styleTop == -1 || styleBottom == -1) && ((side == EnumFacing.DOWN && styleTop > -1) || (side == EnumFacing.UP && styleBottom > -1)) ? true : original;
	}

	@Override
	public ItemStack pickBlock(RayTraceResult target, EntityPlayer player)
	{
		// On a double slab, subHit 1 or a null target picks the bottom style and any other hit
		// picks the top; a single slab uses whichever half is present.
		byte style = (styleTop > -1 && styleBottom > -1) ? (target != null && target.subHit != 1 ? styleTop : styleBottom) : styleBottom > -1 ? styleBottom : styleTop;
		return new ItemStack(func_145838_q(), 1, getDamageValue() + style);
	}
}
