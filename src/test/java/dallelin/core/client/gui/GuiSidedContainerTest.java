/*
 * Runs a GuiSidedContainer screen over a small tile with two slots and a menu that also holds the
 * player's 36 slots. It checks mode switching, the face buttons shown in config mode, and which
 * slots can be hovered. The screen's draw methods only record which mode or face they were asked
 * to draw, so each test can compare the recorded order. The open method puts a new player and game
 * mode on the client singleton before showing the screen, so every test starts in normal mode.
 */
package dallelin.core.client.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;

import dallelin.core.common.inventory.AssignableWorldlyContainer;
import dallelin.core.common.inventory.InventorySideAssignable;
import dallelin.core.common.inventory.SidedContainer;
import dallelin.core.common.tileentity.IDetachedAssignableSidedInventory;

import org.junit.jupiter.api.Test;

class GuiSidedContainerTest
{
	/**
	 * Shared by every Tile, so each has a block state to give the block entity constructor.
	 */
	private static final Block BLOCK = new Block(BlockBehaviour.Properties.of());

	/**
	 * One input slot and one output slot, shown as view 0 on top and view 1 below.
	 */
	private static class Tile extends BlockEntity implements IDetachedAssignableSidedInventory
	{
		/**
		 * View 0 holds slot 0 and is set on the up face; view 1 holds slot 1 and is set on the
		 * down face. The other four faces get no view, which the config test reads back as -1.
		 */
		final InventorySideAssignable inventory = new InventorySideAssignable(this, "items", 2, "inv.test")
		{
			{
				this.setFaceIndex(Direction.UP, this.addView(new int[] { 0 }, true, false));
				this.setFaceIndex(Direction.DOWN, this.addView(new int[] { 1 }, false, true));
			}
		};

		Tile()
		{
			super(null, BlockPos.ZERO, BLOCK.defaultBlockState());
		}

		@Override
		public AssignableWorldlyContainer getInventory()
		{
			return this.inventory;
		}
	}

	/**
	 * The tile's two slots at the top, the player's 36 in the lowest 98 rows of a 166-row panel.
	 */
	private static class Menu extends SidedContainer<Tile>
	{
		Menu(Inventory invPlayer, Tile tile)
		{
			// The 7 is the container id that a face click later sends, as the button-click
			// assertion expects.
			super(null, 7, tile);
			// The tile's two slots sit in the top part of the panel, above the player's rows,
			// which start at y 84.
			this.addSlot(new Slot(tile.inventory, 0, 56, 17));
			this.addSlot(new Slot(tile.inventory, 1, 116, 35));
			// Slot i goes to column i % 9 and row i / 9 in 18-pixel cells, e.g. slot 10 at x 26, y
			// 102. These become menu slots 2 to 37.
			for (int slot = 0; slot < 36; slot++) this.addSlot(new Slot(invPlayer, slot, 8 + (slot % 9) * 18, 84 + (slot / 9) * 18));
		}

		@Override
		public ItemStack quickMoveStack(Player player, int slotId)
		{
			// Shift-clicking moves nothing; no test here uses it.
			return ItemStack.EMPTY;
		}
	}

	private static class Screen extends GuiSidedContainer<Menu>
	{
		/**
		 * Each list grows by one entry per draw call, in call order, so a test can check what each
		 * render drew.
		 */
		final List<String> drawn = new ArrayList<>();
		final List<Direction> facesDrawn = new ArrayList<>();

		Screen(Menu menu, Inventory inv)
		{
			super(menu, true, inv, Component.empty());
			// One name per view, in view order.
			this.invNames = new String[] { "gui.test.input", "gui.test.output" };
		}

		@Override
		protected List<String> getInfoBoxText()
		{
			return List.of("§9I:§r input", "§6II:§r output");
		}

		@Override
		public void initSidedContainer()
		{
		}

		@Override
		protected void drawNormal(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY)
		{
			this.drawn.add("normal");
		}

		@Override
		protected void drawInfo(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY)
		{
			this.drawn.add("info");
		}

		@Override
		protected void drawConfig(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY)
		{
			this.drawn.add("config");
		}

		@Override
		protected void renderFaceButton(GuiGraphics graphics, AbstractWidget button, Direction face, int mouseX, int mouseY, float partialTicks)
		{
			// Records each face passed in, so the count shows one call per direction.
			this.facesDrawn.add(face);
		}
	}

	private static Screen open()
	{
		// Each call sets the player and game mode directly on the singleton, replacing any left by
		// an earlier test.
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.player = new LocalPlayer(new ClientLevel());
		minecraft.gameMode = new MultiPlayerGameMode();
		Screen screen = new Screen(new Menu(minecraft.player.getInventory(), new Tile()), minecraft.player.getInventory());
		minecraft.setScreen(screen);
		return screen;
	}

	@Test
	void theModeButtonsSwitchBetweenNormalInfoAndConfig()
	{
		Screen screen = open();
		// The mode buttons sit in a column 2 pixels right of the panel; every click lands one
		// pixel inside that column.
		int right = screen.getGuiLeft() + screen.getXSize() + 2;

		screen.render(new GuiGraphics(), 0, 0, 0F);
		// A click at height 5 switches to info and one at 19 switches to config, as the drawn list
		// at the end shows.
		screen.mouseClicked(right + 1, screen.getGuiTop() + 5, 0);
		screen.render(new GuiGraphics(), 0, 0, 0F);
		screen.mouseClicked(right + 1, screen.getGuiTop() + 19, 0);
		screen.render(new GuiGraphics(), 0, 0, 0F);
		// Pressing the button of the mode showing goes back to normal.
		screen.mouseClicked(right + 1, screen.getGuiTop() + 19, 0);
		screen.render(new GuiGraphics(), 0, 0, 0F);

		assertEquals(List.of("normal", "info", "config", "normal"), screen.drawn);
		// The info box has been built by this point, after the screen has shown info mode.
		assertNotNull(screen.infoBox);
	}

	@Test
	void theFacesShowTheSyncedViewsAndAClickCyclesOne()
	{
		Screen screen = open();
		// Config mode is set directly, without the buttons.
		screen.setMode(GuiSidedContainer.Mode.CONFIG);
		screen.render(new GuiGraphics(), 0, 0, 0F);

		// One face button for each of the six directions.
		assertEquals(6, screen.facesDrawn.size());
		// indexSide follows Direction order: down, up, north, south, west, east. Down shows view
		// 1, up shows view 0, and the other faces -1 for no view.
		assertArrayEquals(new byte[] { 1, 0, -1, -1, -1, -1 }, screen.indexSide);

		// The up face sits one step right of the net's left edge, centred in the inventory band.
		int x = screen.getGuiLeft() + (screen.getXSize() - 72) / 2 + 18;
		// The face net is 72 wide and 54 tall, i.e. 4 by 3 cells of 18. With the 166-row panel, y
		// is top + 68 + 22, that is top + 90.
		int y = screen.getGuiTop() + screen.getYSize() - 98 + (98 - 54) / 2;
		screen.mouseClicked(x + 1, y + 1, 0);
		// The click is sent as a menu button press on container 7, with the up face's ordinal as
		// the button id.
		assertArrayEquals(new int[] { 7, Direction.UP.ordinal() }, Minecraft.getInstance().gameMode.getLastButtonClick());
	}

	@Test
	void outsideNormalModeThePlayersSlotsCannotBeHovered()
	{
		Screen screen = open();
		// One pixel inside the first player slot, menu slot 2, which sits at 8, 84.
		int slotX = screen.getGuiLeft() + 8 + 1;
		int slotY = screen.getGuiTop() + 84 + 1;

		screen.render(new GuiGraphics(), slotX, slotY, 0F);
		// In normal mode the hover finds that slot.
		assertSame(screen.getMenu().getSlot(2), screen.getSlotUnderMouse());

		screen.setMode(GuiSidedContainer.Mode.INFO);
		screen.render(new GuiGraphics(), slotX, slotY, 0F);
		// In info mode the player's rows can't be hovered.
		assertNull(screen.getSlotUnderMouse());

		// The tile's own slots stay usable.
		screen.render(new GuiGraphics(), screen.getGuiLeft() + 57, screen.getGuiTop() + 18, 0F);
		assertSame(screen.getMenu().getSlot(0), screen.getSlotUnderMouse());
	}
}
