/*
 * Stand-in for the Minecraft host class ServerLevel: the server's side of a level. It holds only
 * the members the mod calls.
 */
package net.minecraft.server.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.Block;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

public class ServerLevel extends Level implements WorldGenLevel
{
	public ServerLevel()
	{
		super(false);
	}

	private MinecraftServer server;

	public ServerLevel(MinecraftServer server)
	{
		this();
		this.server = server;
		this.setRegistryAccess(server.registryAccess());
		// The stand-in's levels keep their own recipes, starting from the ones the server loaded.
		this.getRecipeManager().replaceRecipes(server.getRecipeManager().getRecipes());
	}

	private final Connection connection = new Connection();

	/**
	 * Also sends the block entity's update packet, if it gives one, to the client's level, which
	 * hands it to its own block entity of the same type there, as the client's packet listener
	 * does.
	 */
	@Override
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags)
	{
		super.sendBlockUpdated(pos, oldState, newState, flags);
		BlockEntity tile = this.getBlockEntity(pos);
		ClientLevel client = Minecraft.getInstance().level;
		if (tile == null || client == null || !(tile.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket packet)) return;
		BlockEntity clientTile = client.getBlockEntity(pos);
		if (clientTile != null && clientTile.getType() == packet.getType()) clientTile.onDataPacket(this.connection, packet, client.registryAccess());
	}

	/**
	 * One server tick: the time moves on and the scheduled ticks that fall due run in the order
	 * they fall due, a block's only while the block is still there. The stand-in's tick does
	 * nothing else: it has no fluid flow, and tests tick entities, random blocks and block
	 * entities themselves.
	 */
	public void tick(BooleanSupplier hasTimeLeft)
	{
		this.setDayTime(this.getDayTime() + 1);
		List<ScheduledTick> due = this.scheduledTicks.stream().filter(tick -> tick.triggerTick() <= this.getGameTime()).sorted(Comparator.comparingLong(ScheduledTick::triggerTick)).toList();
		this.scheduledTicks.removeAll(due);
		for (ScheduledTick tick : due)
			if (tick.type() instanceof Block block && this.getBlockState(tick.pos()).is(block)) this.getBlockState(tick.pos()).tick(this, tick.pos(), this.random);
	}

	public MinecraftServer getServer()
	{
		return this.server;
	}

	/**
	 * Ticks one entity, as the server does each tick for the entities in the level, and posts the
	 * tick's event after it.
	 */
	public void tickNonPassenger(Entity entity)
	{
		entity.tick();
		NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
	}

	private final ServerChunkCache chunkSource = new ServerChunkCache();

	public ServerChunkCache getChunkSource()
	{
		return this.chunkSource;
	}

	/**
	 * Sends the particles to the players watching the position; the stand-in server has no
	 * connections, so none is sent.
	 */
	public <T extends ParticleOptions> int sendParticles(T type, double posX, double posY, double posZ, int particleCount, double xOffset, double yOffset, double zOffset, double speed)
	{
		return 0;
	}
}
