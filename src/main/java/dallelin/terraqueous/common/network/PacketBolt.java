/*
 * Carries a bolt effect to the client: two endpoints and a color travel as six doubles and one
 * int, 52 bytes in all, and are rebuilt in the same order on reading. The client turns them into
 * an FXBolt in the player's level and hands it on through the Minecraft client. The server-side
 * handler does nothing.
 */
package dallelin.terraqueous.common.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dallelin.core.common.network.PacketBase;
import dallelin.terraqueous.client.fx.FXBolt;

public class PacketBolt extends PacketBase
{
	private final Vec3 vStart, vEnd;
	private final int color;

	public PacketBolt(Vec3 from, Vec3 to, int color)
	{
		this.vStart = from;
		this.vEnd = to;
		this.color = color;
	}

	public static void writeData(PacketBolt packet, FriendlyByteBuf buffer)
	{
		buffer.writeDouble(packet.vStart.f_82479_);
		buffer.writeDouble(packet.vStart.f_82480_);
		buffer.writeDouble(packet.vStart.f_82481_);

		buffer.writeDouble(packet.vEnd.f_82479_);
		buffer.writeDouble(packet.vEnd.f_82480_);
		buffer.writeDouble(packet.vEnd.f_82481_);

		buffer.writeInt(packet.color);
	}

	public static PacketBolt readData(FriendlyByteBuf buffer)
	{
		// Java evaluates constructor arguments left to right, so each endpoint's three doubles are
		// read in the order writeData wrote them.
		Vec3 vStart = new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
		Vec3 vEnd = new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
		return new PacketBolt(vStart, vEnd, buffer.readInt());
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void handleClientSide(Player player)
	{
		// The receiving player only supplies the level the effect is created in.
		FXBolt bolt = new FXBolt((ClientLevel)player.m_20193_(), vStart, vEnd, color);
		Minecraft.m_91087_().f_91061_.m_107344_(bolt);
	}

	@Override
	public void handleServerSide(Player player)
	{
	}
}
