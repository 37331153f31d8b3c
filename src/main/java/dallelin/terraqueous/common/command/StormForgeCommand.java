/*
 * Registers the repair_stormforge command and runs it. The configured permission level gates
 * access. A block position is then taken from a coordinate argument, a target entity or the
 * calling player, in that order, and passed to StormForgeHelper.repairStormForge, returning 1 on a
 * repair and 0 otherwise.
 */
package dallelin.terraqueous.common.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import dallelin.terraqueous.Configs;
import dallelin.terraqueous.Configs.Menu_StormForge;
import dallelin.terraqueous.common.misc.StormForgeHelper;

public class StormForgeCommand
{
	private static final Component STORMFORGE_FIXED = Component.translatable("command.terraqueous.stormforge.fixed");
	private static final Component STORMFORGE_NO_FIX = Component.translatable("command.terraqueous.stormforge.nofix");
	private static final Component STORMFORGE_HELP = Component.translatable("command.terraqueous.stormforge.help");

	public static void register(CommandDispatcher<CommandSourceStack> dispatcher)
	{
		// All three branches share one execute method, which tells them apart by which argument
		// lookup succeeds; with no argument it uses the caller's own position.
		dispatcher.register(Commands.literal("repair_stormforge").requires(StormForgeCommand::canUse)
				.then(Commands.argument("location", Vec3Argument.vec3()).executes(StormForgeCommand::execute))
				.then(Commands.argument("target", EntityArgument.entity()).executes(StormForgeCommand::execute))
				.executes(StormForgeCommand::execute)
		);
	}

	/**
	 * NO_ONE and EVERYONE decide without looking at the source; any other level needs the source
	 * entity to be a player, so console and command blocks without an entity are refused.
	 */
	private static boolean canUse(CommandSourceStack source)
	{
		Menu_StormForge.LEVEL level = Configs.STORMFORGE.permissions.get();
		if (level == Menu_StormForge.LEVEL.NO_ONE) return false;
		if (level == Menu_StormForge.LEVEL.EVERYONE) return true;
		if (source != null)
		{
			Entity entity = source.getEntity();
			if (entity instanceof Player player) return level.check(player);
		}
		return false;
	}

	public static int execute(CommandContext<CommandSourceStack> context)
	{
		CommandSourceStack send = context.getSource();
		ServerLevel world = send.getLevel();

		ServerPlayer sender = null;
		// getPlayerOrException throws when the source has no player, so sender stays null for
		// console or command block use.
		try { sender = send.getPlayerOrException(); }
		catch (Exception e) { /* No Player */ }

		BlockPos pos = null;

		// Only the location branch defines this argument; in the other branches the lookup throws
		// and pos stays null.
		try { pos = Vec3Argument.getCoordinates(context, "location").getBlockPos(send); }
		catch (Exception e) { /* No Location */ }

		if (pos == null) try
		{
			Entity entity = EntityArgument.getEntity(context, "target");
			// getOnPos gives the block the entity stands on, not the block at its feet.
			pos = entity.getOnPos();
		}
		catch (Exception e) { /* No Target */ }

		if (pos == null && sender != null) pos = sender.getOnPos();

		if (pos != null)
		{
			if (StormForgeHelper.repairStormForge(world, pos))
			{
				send.sendSuccess(() -> STORMFORGE_FIXED, false);
				return 1;
			}
			else send.sendFailure(STORMFORGE_NO_FIX);
		}

		// Reached when no position could be found and also after a failed repair, so a failure
		// sends the no-fix message followed by the help text.
		send.sendFailure(STORMFORGE_HELP);
		return 0;
	}
}
