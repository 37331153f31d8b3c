/*
 * Stand-in for the Minecraft host class FriendlyByteBuf: a view of a Netty buffer with the
 * host's encodings. It holds only the members the mod calls.
 */
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;
import net.minecraft.core.BlockPos;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf
{
	public FriendlyByteBuf(ByteBuf source)
	{
		super(source);
	}

	public FriendlyByteBuf writeVarInt(int value)
	{
		VarInt.write(this, value);
		return this;
	}

	public int readVarInt()
	{
		return VarInt.read(this);
	}

	public BlockPos readBlockPos()
	{
		return BlockPos.of(this.readLong());
	}

	public FriendlyByteBuf writeBlockPos(BlockPos pos)
	{
		this.writeLong(pos.asLong());
		return this;
	}
}
