/*
 * Drives the client side of the mod against a loaded host world. Before each test a server player
 * and a client LocalPlayer are set up, and the server player is handed to Network, so that actions
 * taken on the server player can show up on the client Minecraft instance. The tests check block
 * tinting and that each machine block opens its own container screen, whose menu matches the
 * server menu. They also check that the colorizer and storm scroll open screens only when used on
 * the client, and that a preset saved with clicks and keys reaches both the client and the server
 * stacks. After each test the screen and client player are cleared, so the next test starts with
 * no screen open.
 */
package dallelin.terraqueous.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.core.common.rgb16.RGB16Helper;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.client.gui.GuiCloudFurnace;
import dallelin.terraqueous.client.gui.GuiCloudWorkbench;
import dallelin.terraqueous.client.gui.GuiColorizer;
import dallelin.terraqueous.client.gui.GuiCraftBench;
import dallelin.terraqueous.client.gui.GuiCraftFurnace;
import dallelin.terraqueous.client.gui.GuiEnderTable;
import dallelin.terraqueous.client.gui.GuiStormForge;
import dallelin.terraqueous.client.gui.GuiStormScroll;
import dallelin.terraqueous.common.item.ItemColorizer;
import standin.Host;
import standin.Network;

/**
 * The client start: the screens open from the blocks and items as a player would open them.
 */
class ClientStartTest
{
	/**
	 * This is the single client instance shared by every test, which is why stop resets its screen
	 * and player.
	 */
	private final Minecraft minecraft = Minecraft.getInstance();
	private ServerLevel level;
	private ServerPlayer player;

	@BeforeEach
	void start() throws Exception
	{
		// The host world must be loaded before the overworld is fetched; the level and the server
		// player are built fresh for each test.
		Host.load();
		this.level = Host.getOverworld();
		this.player = new ServerPlayer(this.level);
		this.minecraft.player = new LocalPlayer(new ClientLevel());
		// Network is given the server player before any test acts, since the machine tests open
		// menus on this player and then expect a client screen.
		Network.setServerSender(this.player);
	}

	@AfterEach
	void stop()
	{
		this.minecraft.setScreen(null);
		this.minecraft.player = null;
	}

	@Test
	void theStormForgeIsTintedWithTheWaterColourLikeEveryColouredBlock()
	{
		BlockPos pos = new BlockPos(0, 64, 0);
		// Tint index 1 is queried, and the expected value is the averaged biome water colour at
		// the same position.
		assertEquals(BiomeColors.getAverageWaterColor(this.level, pos), this.minecraft.getBlockColors().getColor(Roster.Blocks.STORMFORGE.get().defaultBlockState(), this.level, pos, 1));
	}

	@Test
	void eachMachineOpensItsScreenOnItsMenu()
	{
		// Map.of gives no fixed iteration order, but each entry gets its own position and closes
		// its screen, so the order does not matter.
		Map<Supplier<Block>, Class<?>> screens = Map.of(
				Roster.Blocks.CLOUD_FURNACE::get, GuiCloudFurnace.class,
				Roster.Blocks.CLOUD_WORKBENCH::get, GuiCloudWorkbench.class,
				Roster.Blocks.CRAFTBENCH::get, GuiCraftBench.class,
				Roster.Blocks.CRAFTFURNACE::get, GuiCraftFurnace.class,
				Roster.Blocks.ENDER_TABLE::get, GuiEnderTable.class,
				Roster.Blocks.STORMFORGE::get, GuiStormForge.class);

		int x = 0;
		for (Map.Entry<Supplier<Block>, Class<?>> entry : screens.entrySet())
		{
			// x grows by 4 before it is used, so the six blocks sit at x = 4, 8, … 24 and never
			// share a position.
			BlockPos pos = new BlockPos(x += 4, 64, 0);
			BlockState state = entry.getKey().get().defaultBlockState();
			this.level.setBlock(pos, state, Block.UPDATE_ALL);
			// The client has the block from the server's chunk data.
			this.minecraft.player.level().setBlock(pos, state, Block.UPDATE_ALL);
			BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
			// The empty-hand item use is tried first and then the use without an item, the same
			// two steps a right-click goes through.
			state.useItemOn(ItemStack.EMPTY, this.level, this.player, InteractionHand.MAIN_HAND, hit);
			state.useWithoutItem(this.level, this.player, hit);

			AbstractContainerScreen<?> screen = assertInstanceOf(AbstractContainerScreen.class, this.minecraft.screen);
			assertInstanceOf(entry.getValue(), screen);
			// The screen must sit on the client player's own menu, and that menu must match the
			// server menu in type and slot count.
			assertSame(this.minecraft.player.containerMenu, screen.getMenu());
			assertEquals(this.player.containerMenu.getType(), screen.getMenu().getType());
			assertEquals(this.player.containerMenu.slots.size(), screen.getMenu().slots.size());
			// Closing the screen here makes sure the next entry's check sees a newly opened screen
			// and not the one left from this loop.
			this.minecraft.setScreen(null);
		}
	}

	@Test
	void theColorizerAndStormScrollOpenTheirScreensOnTheClientOnly()
	{
		LocalPlayer client = this.minecraft.player;
		// Both sides sneak, so the server use and the client use below differ only in which side
		// makes them.
		client.setShiftKeyDown(true);
		this.player.setShiftKeyDown(true);

		ItemStack colorizer = new ItemStack(Roster.Items.COLORIZER.get());
		this.player.setItemInHand(InteractionHand.MAIN_HAND, colorizer.copy());
		this.player.gameMode.useItem(this.player, this.level, this.player.getMainHandItem(), InteractionHand.MAIN_HAND);
		// Using the colorizer on the server player alone leaves the client with no screen.
		assertNull(this.minecraft.screen);

		client.setItemInHand(InteractionHand.MAIN_HAND, colorizer);
		colorizer.use(client.level(), client, InteractionHand.MAIN_HAND);
		assertInstanceOf(GuiColorizer.class, this.minecraft.screen);

		ItemStack scroll = new ItemStack(Roster.Items.STORM_SCROLL.get());
		// The scroll replaces the colorizer in hand, and its use replaces the open screen.
		client.setItemInHand(InteractionHand.MAIN_HAND, scroll);
		scroll.use(client.level(), client, InteractionHand.MAIN_HAND);
		assertInstanceOf(GuiStormScroll.class, this.minecraft.screen);
	}

	@Test
	void aPresetSavedInTheColorizerScreenReachesTheHeldColorizer()
	{
		ItemStack held = new ItemStack(Roster.Items.COLORIZER.get());
		this.player.setItemInHand(InteractionHand.MAIN_HAND, held);
		// The screen edits this client copy, while the original stays in the server player's hand;
		// the assertions check both.
		ItemStack clientHeld = held.copy();
		this.minecraft.setScreen(new GuiColorizer(clientHeld));
		GuiColorizer screen = (GuiColorizer) this.minecraft.screen;
		// The 138 × 116 window is centred; for example, a screen 427 wide gives winX = (427 − 138)
		// / 2 = 144.
		int winX = (screen.width - 138) / 2;
		int winY = (screen.height - 116) / 2;

		// Left-click the red swatch, right-click preset slot 3 for the save dialog, name it, Enter.
		screen.mouseClicked(winX + 14 + DyeColor.RED.getId() * 7 + 1, winY + 75, 0);
		// Button 1 is a right-click; slots are 12 pixels apart from offset 17, so 3 × 12 picks the
		// fourth preset, index 3.
		screen.mouseClicked(winX + 17 + 3 * 12 + 1, winY + 85, 1);
		"Red".chars().forEach(c -> screen.charTyped((char) c, 0));
		// 257 is GLFW's Enter key code, which confirms the save dialog.
		screen.keyPressed(257, 0, 0);

		short red = RGB16Helper.getIndexFor(DyeColor.RED);
		ItemColorizer item = (ItemColorizer) held.getItem();
		assertEquals(red, item.getPresets(clientHeld).values()[3]);
		// The server-held stack must carry the same red index and the typed name, not just the
		// client copy.
		assertEquals(red, item.getPresets(held).values()[3]);
		assertEquals("Red", item.getPresets(held).names()[3]);
	}
}
