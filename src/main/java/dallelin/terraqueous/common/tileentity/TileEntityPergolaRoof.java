package dallelin.terraqueous.common.tileentity;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

import dallelin.core.client.model.data.DataKeys;
import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.block.BlockPergolaRoof;

/**
 * The colour of a pergola roof and its alternate centre beams. A roof draws its beams from its own
 * connections; where a neighbouring roof in the same row or column sits at an edge of the roof
 * and so draws a dual beam, this roof carries that beam on, capped on the side where the line
 * ends. The two overrides are kept as the strings ModelPergola reads: "ns" (north-south beam,
 * "double" with an optional ":cn" or ":cs" cap) and "ew" (east-west beams, "double" or "both"
 * with an optional ":ce" or ":cw" cap). They are saved and sent to clients, since the block
 * state does not hold them.
 */
public class TileEntityPergolaRoof extends TileEntityRGB16
{
	private String altCenterNS = null;
	private String altCenterEW = null;

	public TileEntityPergolaRoof(BlockPos pos, BlockState state)
	{
		super(Roster.Tiles.PERGOLA_ROOF.get(), pos, state, DyeColor.WHITE);
	}

	@Override
	protected void buildNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.buildNBT(nbtTag, provider);
		this.writeAlt(nbtTag);
	}

	@Override
	protected void processNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.processNBT(nbtTag, provider);
		// A missing key clears the override, so a synced roof drops an alt that no longer holds.
		this.altCenterNS = nbtTag.contains("ns") ? nbtTag.getString("ns") : null;
		this.altCenterEW = nbtTag.contains("ew") ? nbtTag.getString("ew") : null;
		this.requestModelDataUpdate();
	}

	private void writeAlt(CompoundTag nbtTag)
	{
		if (this.altCenterNS != null) nbtTag.putString("ns", this.altCenterNS);
		if (this.altCenterEW != null) nbtTag.putString("ew", this.altCenterEW);
	}

	@Override
	public ModelData getModelData()
	{
		CompoundTag nbtTag = new CompoundTag();
		this.writeAlt(nbtTag);
		return ModelData.builder().with(DataKeys.NBT, nbtTag).build();
	}

	/**
	 * True while the roof carries a north-south beam that its own connections would not give it,
	 * which widens its shape.
	 */
	public boolean useAlt()
	{
		return this.altCenterNS != null;
	}

	/**
	 * Works the alternate beams out again from the four neighbouring roofs.
	 */
	public void updateAlt()
	{
		if (this.level == null) return;

		BlockState state = this.getBlockState();
		if (!(state.getBlock() instanceof BlockPergolaRoof)) return;

		BlockState north = this.level.getBlockState(this.worldPosition.north());
		BlockState south = this.level.getBlockState(this.worldPosition.south());
		BlockState east = this.level.getBlockState(this.worldPosition.east());
		BlockState west = this.level.getBlockState(this.worldPosition.west());

		String ns = null;
		String ew = null;

		// Joined east and west, the roof has no north-south beam of its own. A neighbour to the
		// north or south that sits at an east or west edge has one, and the beam is carried on.
		if (state.getValue(BlockPergolaRoof.EAST) && state.getValue(BlockPergolaRoof.WEST))
		{
			boolean northBeam = isRoof(north) && (!north.getValue(BlockPergolaRoof.EAST) || !north.getValue(BlockPergolaRoof.WEST));
			boolean southBeam = isRoof(south) && (!south.getValue(BlockPergolaRoof.EAST) || !south.getValue(BlockPergolaRoof.WEST));

			if (northBeam && southBeam) ns = "double";
			else if (northBeam) ns = "double:cs";
			else if (southBeam) ns = "double:cn";
		}

		// Joined north and south, the roof has only the single east-west beam. A neighbour to the
		// east or west that sits at a north or south edge has the dual one, which is carried on.
		if (state.getValue(BlockPergolaRoof.NORTH) && state.getValue(BlockPergolaRoof.SOUTH))
		{
			boolean eastDual = isRoof(east) && (!east.getValue(BlockPergolaRoof.NORTH) || !east.getValue(BlockPergolaRoof.SOUTH));
			boolean westDual = isRoof(west) && (!west.getValue(BlockPergolaRoof.NORTH) || !west.getValue(BlockPergolaRoof.SOUTH));

			if (eastDual && westDual) ew = "double";
			else if (eastDual) ew = "both:cw";
			else if (westDual) ew = "both:ce";
		}

		if (!Objects.equals(ns, this.altCenterNS) || !Objects.equals(ew, this.altCenterEW))
		{
			this.altCenterNS = ns;
			this.altCenterEW = ew;
			this.setChanged();
		}
	}

	private static boolean isRoof(BlockState state)
	{
		return state.getBlock() instanceof BlockPergolaRoof;
	}
}
