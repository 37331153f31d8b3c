/*
 * Stand-in for the Minecraft host class BlockEntity: its type, position, block state and level,
 * saved to and loaded from a tag through the hooks its subclasses override. It holds only the
 * members the mod calls or overrides.
 */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

public class BlockEntity
{
	private final BlockEntityType<?> type;
	protected final BlockPos worldPosition;
	private BlockState blockState;
	protected Level level;
	private boolean changed;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState)
	{
		this.type = type;
		this.worldPosition = pos;
		this.blockState = blockState;
	}

	public BlockEntityType<?> getType()
	{
		return this.type;
	}

	public BlockPos getBlockPos()
	{
		return this.worldPosition;
	}

	public BlockState getBlockState()
	{
		return this.blockState;
	}

	public void setBlockState(BlockState blockState)
	{
		this.blockState = blockState;
	}

	public Level getLevel()
	{
		return this.level;
	}

	public void setLevel(Level level)
	{
		this.level = level;
	}

	public boolean hasLevel()
	{
		return this.level != null;
	}

	public void setChanged()
	{
		this.changed = true;
	}

	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries)
	{
	}

	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries)
	{
	}

	public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries)
	{
		CompoundTag tag = new CompoundTag();
		this.saveAdditional(tag, registries);
		return tag;
	}

	public final void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries)
	{
		this.loadAdditional(tag, registries);
	}

	/**
	 * The components the block entity gives, as the loot tables' copy_components reads them: those
	 * it makes from its own data (the stand-in keeps none from the item it was placed from).
	 */
	public final DataComponentMap collectComponents()
	{
		DataComponentMap.Builder components = DataComponentMap.builder();
		this.collectImplicitComponents(components);
		return components.build();
	}

	protected void collectImplicitComponents(DataComponentMap.Builder components)
	{
	}

	public CompoundTag getUpdateTag(HolderLookup.Provider registries)
	{
		return new CompoundTag();
	}

	/**
	 * The packet the server sends the clients when the block is updated; none by default.
	 */
	public Packet<ClientGamePacketListener> getUpdatePacket()
	{
		return null;
	}

	/**
	 * NeoForge's hook for the client receiving the update packet: by default the tag is loaded.
	 */
	public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet, HolderLookup.Provider registries)
	{
		if (!packet.getTag().isEmpty()) this.loadWithComponents(packet.getTag(), registries);
	}

	/**
	 * NeoForge's hook for the tag a client receives with the block.
	 */
	public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries)
	{
		this.loadWithComponents(tag, registries);
	}

	public boolean triggerEvent(int id, int type)
	{
		return false;
	}

	private int modelDataRequests;

	/**
	 * NeoForge: the data the block's model is drawn with; none by default.
	 */
	public ModelData getModelData()
	{
		return ModelData.EMPTY;
	}

	/**
	 * NeoForge: asks the client to read the model data again; the stand-in counts the requests.
	 */
	public void requestModelDataUpdate()
	{
		this.modelDataRequests++;
	}

	public int getModelDataRequests()
	{
		return this.modelDataRequests;
	}
}
