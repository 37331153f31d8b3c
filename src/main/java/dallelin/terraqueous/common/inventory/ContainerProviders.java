/*
 * Builds the menus for the mod's blocks. Each record is the server-side provider: it creates a
 * menu from the block entity or position it holds and writes that position into the open-menu
 * packet. The static createMenu on each record is the client counterpart; it reads the position
 * back, as the single field write produced, and finds the block entity in the player's level.
 * Display names are fixed translation keys, built once per record type.
 */
package dallelin.terraqueous.common.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import dallelin.core.common.inventory.MenuProviderWithData;
import dallelin.terraqueous.common.tileentity.TileEntityCloudFurnace;
import dallelin.terraqueous.common.tileentity.TileEntityCraftBench;
import dallelin.terraqueous.common.tileentity.TileEntityCraftFurnace;
import dallelin.terraqueous.common.tileentity.TileEntityEnderTable;
import dallelin.terraqueous.common.tileentity.TileEntitySFController;

public class ContainerProviders
	{
	/**
	 * Holds the block entity itself, so the server menu works on its live state.
	 */
	public static record CloudFurnace(TileEntityCloudFurnace tile) implements MenuProviderWithData
		{
		static private final Component displayName = Component.translatable("block.terraqueous.cloud_furnace");

		@Override
		public Component getDisplayName()
			{
			return displayName;
			}

		@Override
		public AbstractContainerMenu createMenu(int id, Inventory playerInv, Player player)
			{
			return new ContainerCloudFurnace(id, playerInv, this.tile);
			}

		/**
		 * Returns null when the block entity at the read position is missing or of another type.
		 */
		static public ContainerCloudFurnace createMenu(int id, Inventory inventory, FriendlyByteBuf data)
			{
			BlockPos pos = data.readBlockPos();
			Level world = inventory.player.level();
			BlockEntity tile = world.getBlockEntity(pos);
			return tile instanceof TileEntityCloudFurnace ? new ContainerCloudFurnace(id, inventory, (TileEntityCloudFurnace) tile) : null;
			}

		@Override
		public void write(FriendlyByteBuf data)
			{
			// Only the position is sent; the client rebuilds everything else from its own world.
			data.writeBlockPos(this.tile.getBlockPos());
			}
		}

	/**
	 * Carries just a position, so neither side looks up a block entity, and its client createMenu
	 * never returns null.
	 */
	public static record CloudWorkbench(BlockPos pos) implements MenuProviderWithData
		{
		static private final Component displayName = Component.translatable("block.terraqueous.cloud_workbench");

		@Override
		public Component getDisplayName()
			{
			return displayName;
			}

		@Override
		public AbstractContainerMenu createMenu(int id, Inventory playerInv, Player player)
			{
			// Pairs the opening player's level with the stored position.
			return new ContainerCloudWorkbench(id, playerInv, player.level(), this.pos);
			}

		static public ContainerCloudWorkbench createMenu(int id, Inventory inventory, FriendlyByteBuf data)
			{
			BlockPos pos = data.readBlockPos();
			return new ContainerCloudWorkbench(id, inventory, inventory.player.level(), pos);
			}

		@Override
		public void write(FriendlyByteBuf data)
			{
			data.writeBlockPos(this.pos);
			}
		}

	/**
	 * Same pattern as CloudFurnace, for the craft bench block entity.
	 */
	public static record CraftBench(TileEntityCraftBench tile) implements MenuProviderWithData
		{
		static private final Component displayName = Component.translatable("block.terraqueous.craftbench");

		@Override
		public Component getDisplayName()
			{
			return displayName;
			}

		@Override
		public AbstractContainerMenu createMenu(int id, Inventory playerInv, Player player)
			{
			return new ContainerCraftBench(id, playerInv, this.tile);
			}

		public static ContainerCraftBench createMenu(int id, Inventory inventory, FriendlyByteBuf data)
			{
			BlockPos pos = data.readBlockPos();
			Level world = inventory.player.level();
			BlockEntity tile = world.getBlockEntity(pos);
			// Returns null on a missing or mismatched block entity.
			return tile instanceof TileEntityCraftBench ? new ContainerCraftBench(id, inventory, (TileEntityCraftBench) tile) : null;
			}

		@Override
		public void write(FriendlyByteBuf data)
			{
			data.writeBlockPos(this.tile.getBlockPos());
			}
		}

	public static record CraftFurnace(TileEntityCraftFurnace tile) implements MenuProviderWithData
		{
		static private final Component displayName = Component.translatable("block.terraqueous.craftfurnace");

		@Override
		public Component getDisplayName()
			{
			return displayName;
			}

		@Override
		public AbstractContainerMenu createMenu(int id, Inventory playerInv, Player player)
			{
			return new ContainerCraftFurnace(id, playerInv, this.tile);
			}

		static public ContainerCraftFurnace createMenu(int id, Inventory inventory, FriendlyByteBuf data)
			{
			BlockPos pos = data.readBlockPos();
			Level world = inventory.player.level();
			BlockEntity tile = world.getBlockEntity(pos);
			return tile instanceof TileEntityCraftFurnace ? new ContainerCraftFurnace(id, inventory, (TileEntityCraftFurnace) tile) : null;
			}

		@Override
		public void write(FriendlyByteBuf data)
			{
			data.writeBlockPos(this.tile.getBlockPos());
			}
		}

	public static record EnderTable(TileEntityEnderTable tile) implements MenuProviderWithData
		{
		static private final Component displayName = Component.translatable("block.terraqueous.ender_table");

		@Override
		public Component getDisplayName()
			{
			return displayName;
			}

		@Override
		public AbstractContainerMenu createMenu(int id, Inventory playerInv, Player player)
			{
			// This server-side menu computes the offers that the client menu from the static
			// createMenu receives through data slots.
			return new ContainerEnderTable(id, playerInv, this.tile);
			}

		static public ContainerEnderTable createMenu(int id, Inventory inventory, FriendlyByteBuf data)
			{
			BlockPos pos = data.readBlockPos();
			Level world = inventory.player.level();
			BlockEntity tile = world.getBlockEntity(pos);
			// The client menu takes its world and position from the looked-up block entity, which
			// ContainerEnderTable uses for its enchant power scan and tooltips.
			return tile instanceof TileEntityEnderTable ? new ContainerEnderTable(id, inventory, (TileEntityEnderTable) tile) : null;
			}

		@Override
		public void write(FriendlyByteBuf data)
			{
			data.writeBlockPos(this.tile.getBlockPos());
			}
		}

	/**
	 * Storm forge menus are opened through its controller block entity.
	 */
	public static record StormForge(TileEntitySFController tile) implements MenuProviderWithData
		{
		static private final Component displayName = Component.translatable("block.terraqueous.stormforge");

		@Override
		public Component getDisplayName()
			{
			return displayName;
			}

		@Override
		public AbstractContainerMenu createMenu(int id, Inventory playerInv, Player player)
			{
			return new ContainerStormForge(id, playerInv, this.tile);
			}

		static public ContainerStormForge createMenu(int id, Inventory inventory, FriendlyByteBuf data)
			{
			BlockPos pos = data.readBlockPos();
			Level world = inventory.player.level();
			BlockEntity tile = world.getBlockEntity(pos);
			// Returns null unless the position holds a TileEntitySFController.
			return tile instanceof TileEntitySFController ? new ContainerStormForge(id, inventory, (TileEntitySFController) tile) : null;
			}

		@Override
		public void write(FriendlyByteBuf data)
			{
			// Sends the controller's position, which the client createMenu reads back.
			data.writeBlockPos(tile.getBlockPos());
			}
		}
	}
