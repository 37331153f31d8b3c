/*
 * Holds shared state for tiles whose facing is limited to horizontal directions and which cache a
 * block variant. By default they collide as their full box bounds, pass ray traces through
 * unchanged, report no solid side, refuse rotation and keep the original face-rendering decision.
 */
package dallelin.terraqueous.common.tileentity;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

import dallelin.core.common.tileentity.TileEntityFacingBase;
import dallelin.terraqueous.common.block.BlockCloudFancy;

public abstract class TileEntityTypeFancyBase extends TileEntityFacingBase
{
	/**
	 * Cached variant; null means the subclass's getActualState must rebuild it.
	 */
	private BlockCloudFancy.EnumType savedtype = null;

	/**
	 * Set only during a subclass's ray trace; together with traceBlock (0–7) it selects which
	 * sub-box getBoxBounds returns.
	 */
	boolean rayTracing = false;

	int traceBlock = 0;

	@Override
	protected boolean isFacingValid(EnumFacing facing)
	{
		return facing != null && facing.func_176740_k() != EnumFacing.Axis.Y;
	}

	/**
	 * Nothing extra is written, so the variant is never saved and is rebuilt after every load or
	 * sync.
	 */
	@Override
	protected void buildNBT(NBTTagCompound nbtTag)
	{}

	/**
	 * Incoming data may change the facing, so the cached variant is dropped.
	 */
	@Override
	protected void processNBT(NBTTagCompound nbtTag)
	{ // NBT just arrived... time to reset variant
		setSavedType(null);
	}

	protected BlockCloudFancy.EnumType getSavedType()
	{
		return savedtype;
	}

	protected void setSavedType(BlockCloudFancy.EnumType type)
	{
		savedtype = type;
	}

	abstract public IBlockState getActualState(IBlockState state);

	abstract public float[] getBoxBounds();

	public float[] getCollisionBoxes()
	{
		return getBoxBounds();
	}

	public RayTraceResult collisionRayTrace(IBlockState state, Vec3d startVec, Vec3d endVec, RayTraceResult original)
	{
		return original;
	}

	public void neighborChanged(Block neighbor)
	{}

	public boolean isSideSolid(EnumFacing side)
	{
		return false;
	}

	public boolean rotateBlock(EnumFacing axis)
	{
		return false;
	}

	public boolean renderSide(EnumFacing side, boolean original)
	{
		return original;
	}
}
