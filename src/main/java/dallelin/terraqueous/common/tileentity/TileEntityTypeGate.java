/*
 * Drives a gate block whose state is a passage status (open or closed, with a powered flag), a
 * style byte and a facing. getActualState builds a variant name from wall connection, open flag
 * and facing, and caches it as the saved type until an NBT load or a neighbour update clears it.
 * Collision and bounds follow the same facing and wall checks. Player clicks and redstone changes
 * both go through blockActivated, which sets the new status, syncs the tile and plays a sound when
 * the open flag flips.
 */
package dallelin.terraqueous.common.tileentity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBasePressurePlate;
import net.minecraft.block.BlockWall;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

import dallelin.core.common.Function;
import dallelin.terraqueous.common.block.BlockTypeBase;
import dallelin.terraqueous.common.block.BlockTypeCloud;

public class TileEntityTypeGate extends TileEntityTypePassageBase
{
	/**
	 * North/south boxes span the full X width and the middle 6/16 to 10/16 of Z; the east/west
	 * boxes swap the axes. The wall variants sit 3/16 lower, and the plate boxes are a 1/16 strip
	 * at the top.
	 */
	private static final AxisAlignedBB AABB_NS = new AxisAlignedBB(0D, 5D / 16D, 6D / 16D, 1D, 16D / 16D, 10D / 16D);
	private static final AxisAlignedBB AABB_NS_WALL = new AxisAlignedBB(0D, 2D / 16D, 6D / 16D, 1D, 13D / 16D, 10D / 16D);
	private static final AxisAlignedBB AABB_NS_PLATE = new AxisAlignedBB(0D, 15D / 16D, 6.5D / 16D, 1D, 16D / 16D, 9.5D / 16D);
	private static final AxisAlignedBB AABB_EW = new AxisAlignedBB(6D / 16D, 5D / 16D, 0D, 10D / 16D, 16D / 16D, 1D);
	private static final AxisAlignedBB AABB_EW_WALL = new AxisAlignedBB(6D / 16D, 2D / 16D, 0D, 10D / 16D, 13D / 16D, 1D);
	private static final AxisAlignedBB AABB_EW_PLATE = new AxisAlignedBB(6.5D / 16D, 15D / 16D, 0D, 9.5D / 16D, 16D / 16D, 1D);

	/**
	 * Passed to getBlockType for the base state and added to the item damage value.
	 */
	public byte gateStyle = 0;

	protected void buildNBT(NBTTagCompound nbtTag)
	{
		nbtTag.func_74774_a("style", gateStyle);
		// Status is stored as its byte value and restored with byValue.
		nbtTag.func_74774_a("status", getStatus().getValue());
	}

	protected void processNBT(NBTTagCompound nbtTag)
	{
		gateStyle = nbtTag.func_74771_c("style");
		setStatus(EnumPassageStatus.byValue(nbtTag.func_74771_c("status")));
		// Clears the cached variant so it is rebuilt from the loaded data.
		setSavedType(null);
	}

	@Override
	public IBlockState getActualState(IBlockState state)
	{
		state = ((BlockTypeBase) func_145838_q()).getBlockType(state, this.gateStyle);

		if (getSavedType() == null)
		{
			// Example: a wall-connected open gate facing north asks for gate_wall_open_north.
			String name = "gate_" + (wallConnect() ? "wall_" : "") + (getStatus().isOpen() ? "open_" : "") + getFacing().func_176610_l();
			setSavedType(BlockTypeBase.EnumType.byName(name));
		}

		return state.func_177226_a(BlockTypeBase.VARIANT, getSavedType());
	}

	private boolean wallConnect()
	{
		boolean northsouth = isNorthOrSouth(getFacing());
		// Cloud blocks always count as wall-connected; otherwise a north/south gate needs walls
		// both east and west, and an east/west gate needs walls both north and south.
		if (func_145838_q() instanceof BlockTypeCloud) return true;
		else if (northsouth)
			return func_145831_w().func_180495_p(func_174877_v().func_177974_f()).func_177230_c() instanceof BlockWall && func_145831_w().func_180495_p(func_174877_v().func_177976_e()).func_177230_c() instanceof BlockWall;
		else
			return func_145831_w().func_180495_p(func_174877_v().func_177978_c()).func_177230_c() instanceof BlockWall && func_145831_w().func_180495_p(func_174877_v().func_177968_d()).func_177230_c() instanceof BlockWall;
	}

	@Override
	public AxisAlignedBB getBoxBounds()
	{
		if (isNorthOrSouth(getFacing())) return wallConnect() ? AABB_NS_WALL : AABB_NS;
		else
			return wallConnect() ? AABB_EW_WALL : AABB_EW;
	}

	@Override
	public List<AxisAlignedBB> getCollisionBoxes()
	{
		List<AxisAlignedBB> boxes = new ArrayList<AxisAlignedBB>();

		if (blockAbove())
		{
			// Added when the block above sits within 1/16 of its floor or is a pressure plate.
			boxes.add(isNorthOrSouth(getFacing()) ? AABB_NS_PLATE : AABB_EW_PLATE);
		}

		if (!getStatus().isOpen())
		{
			boxes.add(getBoxBounds().func_186666_e(1.5D)); // closed gate collides up to 1.5 blocks high
		}

		return boxes;
	}

	private boolean blockAbove()
	{
		BlockPos sPos = func_174877_v().func_177984_a();

		if (!func_145831_w().func_175623_d(sPos))
		{
			IBlockState sState = func_145831_w().func_180495_p(sPos);
			Block block = sState.func_177230_c();
			AxisAlignedBB aabb = sState.func_185900_c(func_145831_w(), sPos);
			// && binds tighter than ||, so a pressure plate counts even if its box is null.
			return aabb != null && aabb.field_72338_b <= 1D / 16D || block instanceof BlockBasePressurePlate;
		}

		return false;
	}

	@Override
	public boolean isSideSolid(EnumFacing side)
	{
		// Only the top face is solid, whatever the status.
		return side == EnumFacing.UP;
	}

	@Override
	public boolean blockActivated(EntityPlayer player, ItemStack heldItem)
	{
		// Status only changes on the server and reaches clients through syncTile; the method
		// returns true on both sides.
		if (!func_145831_w().field_72995_K)
		{
			EnumPassageStatus newStatus = getStatus();
			boolean isOpen = getStatus().isOpen();
			boolean isPowered = func_145831_w().func_175640_z(func_174877_v());

			// Power forces an open powered state, except from OPEN_POWERED, which closes to
			// CLOSED_POWERED. Example: CLOSED while powered gives OPEN_POWERED; OPEN_POWERED while
			// unpowered gives CLOSED.
			switch (getStatus())
			{
			case CLOSED:
				newStatus = isPowered ? EnumPassageStatus.OPEN_POWERED : EnumPassageStatus.OPEN;
				break;
			case OPEN:
				newStatus = isPowered ? EnumPassageStatus.OPEN_POWERED : EnumPassageStatus.CLOSED;
				break;
			case CLOSED_POWERED:
				newStatus = isPowered ? EnumPassageStatus.OPEN_POWERED : EnumPassageStatus.CLOSED;
				break;
			case OPEN_POWERED:
				newStatus = isPowered ? EnumPassageStatus.CLOSED_POWERED : EnumPassageStatus.CLOSED;
			}

			setStatus(newStatus);

			if (player != null && newStatus.isOpen())
			{
				EnumFacing facing = player.func_174811_aO();
				// The gate swings to the player's facing only along its own axis, so north may
				// become south but never east. Redstone calls pass a null player and keep the
				// facing.
				if (isNorthOrSouth(getFacing()) == isNorthOrSouth(facing)) setFacing(facing);
			}

			Function.syncTile(this);

			// isOpen was read before the change, so the old state picks which event id is played.
			if (isOpen != getStatus().isOpen()) // Play sound when toggling
				func_145831_w().func_180498_a((EntityPlayer) null, isOpen ? 1014 : 1008, func_174877_v(), 0);
		}

		return true;
	}

	private boolean isNorthOrSouth(EnumFacing facing)
	{
		return facing == EnumFacing.NORTH || facing == EnumFacing.SOUTH;
	}

	@Override
	public void neighborChanged(Block neighbor)
	{
		boolean isPowered = func_145831_w().func_175640_z(func_174877_v());

		// Toggles only when the redstone input disagrees with the stored powered flag; any other
		// update only drops the cached variant so it is rebuilt from the current neighbours.
		if ((isPowered && !getStatus().isPowered()) || (!isPowered && getStatus().isPowered()))
		{
			blockActivated((EntityPlayer) null, (ItemStack) null);
		}
		else
		{
			// A neighbouring wall may have changed, so the variant is rebuilt from the current
			// surroundings.
			setSavedType(null);
			// Only the server syncs; the client just drops its cache.
			if (!func_145831_w().field_72995_K) Function.syncTile(this);
		}
	}

	@Override
	public boolean blockMovementAI()
	{
		// Mob pathing is blocked only while the gate is closed.
		return !getStatus().isOpen();
	}

	@Override
	public int getDamageValue()
	{
		return super.getDamageValue() + this.gateStyle;
	}
}
