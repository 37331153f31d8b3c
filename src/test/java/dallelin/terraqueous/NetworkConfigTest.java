/*
 * Sends each network payload through PacketDistributor to the side meant to handle it and checks
 * the effect there. It also rewrites the mod's common TOML file and reloads it as the loader
 * would. Setup pairs a server player in the overworld with a client LocalPlayer on the shared
 * Minecraft instance. It registers the server player with Network as the sender, so payloads sent
 * to the server act on that player's open menu. Config tests restore the default file text in a
 * finally block and reload again, so later tests read the defaults.
 */
package dallelin.terraqueous;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.terraqueous.client.fx.FXBolt;
import dallelin.terraqueous.common.block.BlockDoodad;
import dallelin.terraqueous.common.inventory.ContainerCraftBench;
import dallelin.terraqueous.network.PacketBolt;
import dallelin.terraqueous.network.PacketEquipmentChange;
import dallelin.terraqueous.network.PacketJeiCraftBench;
import standin.Host;
import standin.Network;

/**
 * The payloads, each sent to the side that handles it, and the config files as the loader reads
 * them.
 */
class NetworkConfigTest
{
	/**
	 * Minecraft.getInstance() gives one object for the whole run, which is why stop() clears its
	 * screen and player after each test.
	 */
	private final Minecraft minecraft = Minecraft.getInstance();
	private ServerLevel level;
	private ServerPlayer player;

	@BeforeEach
	void start() throws Exception
	{
		Host.load();
		this.level = Host.getOverworld();
		this.player = new ServerPlayer(this.level);
		// The client player gets its own ClientLevel, separate from the server level.
		this.minecraft.player = new LocalPlayer(new ClientLevel());
		Network.setServerSender(this.player);
	}

	@AfterEach
	void stop()
	{
		this.minecraft.setScreen(null);
		this.minecraft.player = null;
	}

	@Test
	void aBoltSentToAPlayerSpawnsItsParticleOnTheClient()
	{
		int before = this.minecraft.particleEngine.getParticles().size();
		// The color value plays no part in the assertions; only the particle's type is checked.
		PacketDistributor.sendToPlayer(this.player, new PacketBolt(new Vec3(0, 64, 0), new Vec3(4, 70, 4), 0xFF00FF));
		// Exactly one particle is added, and the new one sits at index before, so the list must
		// grow at its end.
		assertEquals(before + 1, this.minecraft.particleEngine.getParticles().size());
		assertInstanceOf(FXBolt.class, this.minecraft.particleEngine.getParticles().get(before));
	}

	@Test
	void eachPayloadIsHandledOnlyOnItsOwnSide()
	{
		PacketEquipmentChange change = new PacketEquipmentChange("chest", ItemStack.EMPTY, new ItemStack(Roster.Items.CLOUD_TALISMAN.get()));
		// Equipment-change and bolt payloads must throw when delivered server-bound. The
		// craft-bench payload must throw when delivered client-bound.
		assertThrows(IllegalStateException.class, () -> Network.deliver(change, PacketFlow.SERVERBOUND, this.player));
		assertThrows(IllegalStateException.class, () -> Network.deliver(new PacketBolt(Vec3.ZERO, Vec3.ZERO, 0), PacketFlow.SERVERBOUND, this.player));
		assertThrows(IllegalStateException.class, () -> Network.deliver(new PacketJeiCraftBench(0, List.of()), PacketFlow.CLIENTBOUND, this.player));
	}

	private ContainerCraftBench openCraftBench()
	{
		// Both levels get the craft bench at the same position, so server and client agree on the
		// block before it is used.
		BlockPos pos = new BlockPos(30, 64, 30);
		BlockState state = Roster.Blocks.CRAFTBENCH.get().defaultBlockState();
		this.level.setBlock(pos, state, Block.UPDATE_ALL);
		this.minecraft.player.level().setBlock(pos, state, Block.UPDATE_ALL);
		// Using the block with no item, hitting the top face at its centre, opens the menu; the
		// cast fails the test if any other menu is open.
		state.useWithoutItem(this.level, this.player, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
		return assertInstanceOf(ContainerCraftBench.class, this.player.containerMenu);
	}

	@Test
	void aJeiTransferSetsOnlyTheGhostGridOfTheOpenMenu()
	{
		ContainerCraftBench menu = this.openCraftBench();
		// containerId + 1 names no open menu, so the payload must change nothing and slot 0 stays
		// empty.
		PacketDistributor.sendToServer(new PacketJeiCraftBench(menu.containerId + 1, List.of(new ItemStack(Items.STICK))));
		assertTrue(menu.getSlot(0).getItem().isEmpty());

		// Past the nine grid slots come the result, the bench storage and the player's slots.
		List<ItemStack> list = new ArrayList<>(Collections.nCopies(10, ItemStack.EMPTY));
		// Eleven entries: ten empty, then the emerald at index 10, a bench storage slot past the
		// grid and the result.
		list.add(new ItemStack(Items.EMERALD, 64));
		PacketDistributor.sendToServer(new PacketJeiCraftBench(menu.containerId, list));
		// Slot 10 stays empty, so the transfer writes no item beyond the grid.
		assertTrue(menu.getSlot(10).getItem().isEmpty());
		// This list holds one stick more than the menu has slots. Slot 39, outside the grid, must
		// still be empty, and the oversized list must not throw.
		PacketDistributor.sendToServer(new PacketJeiCraftBench(menu.containerId, Collections.nCopies(menu.slots.size() + 1, new ItemStack(Items.STICK))));
		assertTrue(menu.getSlot(39).getItem().isEmpty());
	}

	static ModConfig config(String fileName)
	{
		// Matches the file name exactly and takes the first hit; with no match, orElseThrow fails
		// with NoSuchElementException.
		return Host.getContainer().getConfigs().stream().filter(config -> config.getFileName().equals(fileName)).findFirst().orElseThrow();
	}

	static void reload(ModConfig config, Path file) throws Exception
	{
		// The spec is loaded from the file first, so listeners of the Reloading event read the new
		// values.
		config.getSpec().loadFile(file);
		Host.getModBus().post(new ModConfigEvent.Reloading(config));
	}

	@Test
	void theConfigFilesAreWrittenWithDefaultsAndChangesAreReadAndProcessedOnReload() throws Exception
	{
		Path folder = Host.RUN.resolve("config");
		// The client file is checked only for its gui_style section header, which shows it was
		// written with defaults.
		assertTrue(Files.readString(folder.resolve("terraqueous-client.toml")).contains("[gui_style]"));
		Path file = folder.resolve("terraqueous.toml");
		String defaults = Files.readString(file);
		assertTrue(defaults.contains("permissions = \"EVERYONE\""));
		ModConfig common = config("terraqueous.toml");
		try
		{
			// The replacements are literal; if the default text differed, nothing would change and
			// the assertions below would fail.
			Files.writeString(file, defaults.replace("permissions = \"EVERYONE\"", "permissions = \"OPS_ONLY\"").replace("chickensMoult = true", "chickensMoult = false"));
			// Cleared first, so the true read afterwards can only have come from the reload.
			BlockDoodad.REBUILD_DUST_LIST = false;
			reload(common, file);
			assertEquals(Configs.Menu_StormForge.LEVEL.OPS_ONLY, Configs.STORMFORGE.permissions.get());
			assertFalse(Configs.TWEAKS.chickensMoult.get());
			assertTrue(BlockDoodad.REBUILD_DUST_LIST);
		}
		finally
		{
			// Restoring and reloading in finally means a failed assertion cannot leave OPS_ONLY
			// set and chickensMoult off for later tests.
			Files.writeString(file, defaults);
			reload(common, file);
		}
	}

	@Test
	void aConfigValueOutOfRangeIsCorrectedOnLoad() throws Exception
	{
		Path file = Host.RUN.resolve("config").resolve("terraqueous.toml");
		String defaults = Files.readString(file);
		ModConfig common = config("terraqueous.toml");
		try
		{
			// replaceFirst changes only the first drop_attempts = 1 in the file; the test expects
			// that to be the red sandstone entry.
			Files.writeString(file, defaults.replaceFirst("drop_attempts = 1", "drop_attempts = 100000"));
			reload(common, file);
			// 100000 is corrected to 100, and the check below shows the corrected value was
			// written back to the file.
			assertEquals(100, Configs.DOODADS.REDSANDSTONE.dropAttempts.get());
			assertFalse(Files.readString(file).contains("100000"));
		}
		finally
		{
			Files.writeString(file, defaults);
			reload(common, file);
		}
	}
}
