package dallelin.core.common.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block entity whose data is written and read through hooks: buildNBT and processNBT for what
 * is both saved and sent to clients, the _SaveOnly pair for what is only saved, and the _SyncOnly
 * pair for what is only sent.
 */
public abstract class TileEntityBase extends BlockEntity
{
	protected TileEntityBase(BlockEntityType<?> type, BlockPos pos, BlockState state)
	{
		super(type, pos, state);
	}

	protected void buildNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
	}

	protected void processNBT(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
	}

	protected void buildNBT_SaveOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
	}

	protected void processNBT_SaveOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
	}

	protected void buildNBT_SyncOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
	}

	protected void processNBT_SyncOnly(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
	}

	@Override
	protected void saveAdditional(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.saveAdditional(nbtTag, provider);
		this.buildNBT(nbtTag, provider);
		this.buildNBT_SaveOnly(nbtTag, provider);
	}

	@Override
	protected void loadAdditional(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		super.loadAdditional(nbtTag, provider);
		this.processNBT(nbtTag, provider);
		this.processNBT_SaveOnly(nbtTag, provider);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider provider)
	{
		CompoundTag nbtTag = new CompoundTag();
		this.buildNBT(nbtTag, provider);
		this.buildNBT_SyncOnly(nbtTag, provider);
		return nbtTag;
	}

	@Override
	public void handleUpdateTag(CompoundTag nbtTag, HolderLookup.Provider provider)
	{
		this.processNBT(nbtTag, provider);
		this.processNBT_SyncOnly(nbtTag, provider);
	}

	/**
	 * Sent to the clients when the block is updated, as Helpers.syncTile does; it carries the
	 * update tag.
	 */
	@Override
	public ClientboundBlockEntityDataPacket getUpdatePacket()
	{
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet, HolderLookup.Provider provider)
	{
		this.handleUpdateTag(packet.getTag(), provider);
	}
}
