/*
 * Calls the mod's API from outside: it registers cloud blocks and cloud-walk items, grants and
 * revokes cloud walk, and installs plant controllers, Storm Forge handlers and an Ender Table
 * recipe. It then drives the blocks and menus that use them. Host.load runs once before all tests,
 * and its registries and event buses are shared. Controllers and handlers registered in one test
 * therefore stay registered for the tests after it; only the Ender Table recipe is removed again.
 * Cloud walk is observed through farmland trampling: a posted trample event and whether a listener
 * cancelled it.
 */
package dallelin.terraqueous;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.api.machines.EnderTableRecipeHandler;
import dallelin.terraqueous.api.machines.IStormForgeRepairHandler;
import dallelin.terraqueous.api.machines.IStormForgeStackHandler;
import dallelin.terraqueous.api.machines.SimpleEnderTableRecipe;
import dallelin.terraqueous.api.machines.StormForgeRegistry;
import dallelin.terraqueous.api.plant.IPlantControl;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.block.BlockStormForge;
import dallelin.terraqueous.common.inventory.ContainerEnderTable;
import dallelin.terraqueous.common.tileentity.TileEntityEnderTable;
import dallelin.terraqueous.common.tileentity.TileEntitySFController;
import standin.Host;

/**
 * The public API as another mod calls it, and the creative tabs.
 */
class ApiTest
{
	@BeforeAll
	static void start() throws Exception
	{
		Host.load();
	}

	/**
	 * Posts a trample event at the origin for the entity with fall distance 2, and reports whether
	 * any listener cancelled it.
	 */
	private static boolean trampleCancelled(LivingEntity entity)
	{
		BlockEvent.FarmlandTrampleEvent event = new BlockEvent.FarmlandTrampleEvent(entity.level(), BlockPos.ZERO, Blocks.FARMLAND.defaultBlockState(), 2F, entity);
		NeoForge.EVENT_BUS.post(event);
		return event.isCanceled();
	}

	@Test
	void cloudApiRegistersCloudsAndCloudWalkItems()
	{
		// Added with true, after which isCloudKickable holds for white wool; red wool is never
		// added and so is no cloud.
		CloudAPI.addCloudBlock(Blocks.WHITE_WOOL, true);
		BlockState wool = Blocks.WHITE_WOOL.defaultBlockState();
		assertTrue(CloudAPI.isCloud(wool));
		assertTrue(CloudAPI.isCloudKickable(wool, new Level(false), BlockPos.ZERO));
		assertFalse(CloudAPI.isCloud(Blocks.RED_WOOL.defaultBlockState()));

		// Wearing a registered item grants cloud walk, which spares farmland; taking it off revokes it.
		CloudAPI.addCloudWalkItem(new ItemStack(Items.LEATHER_BOOTS));
		Sheep sheep = new Sheep(null, new ServerLevel());
		// Before anything is worn the sheep has no cloud walk, so the trample goes ahead.
		assertFalse(trampleCancelled(sheep));
		// An equipment change on the feet slot from empty to registered boots grants cloud walk;
		// the reverse change two steps below takes it away.
		NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(sheep, EquipmentSlot.FEET, ItemStack.EMPTY, new ItemStack(Items.LEATHER_BOOTS)));
		assertTrue(CloudAPI.hasCloudWalk(sheep));
		assertTrue(trampleCancelled(sheep));
		NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(sheep, EquipmentSlot.FEET, new ItemStack(Items.LEATHER_BOOTS), ItemStack.EMPTY));
		assertFalse(CloudAPI.hasCloudWalk(sheep));

		ServerPlayer player = new ServerPlayer(new ServerLevel());
		// The grant is made under "Talisman", and the test expects revoking with " talisman " to
		// undo it, so the two names count as the same source.
		CloudAPI.grantCloudWalk(player, "Talisman");
		assertTrue(CloudAPI.entityCanBeOnClouds(player));
		CloudAPI.revokeCloudWalk(player, " talisman ");
		assertFalse(CloudAPI.entityCanBeOnClouds(player));
	}

	@Test
	void plantControllersScaleTheChancesInTheirWorld()
	{
		Level world = new Level(false);
		PlantAPI.registerPlantController(new IPlantControl()
		{
			@Override
			public double getChanceMultiplier(PlantAPI.TreeEvent event, PlantAPI.TreeType type, BlockGetter at, BlockPos pos)
			{
				// Multipliers apply only in this test's world; any other getter gets 1.
				return at == world ? 2 : 1;
			}

			@Override
			public double getChanceMultiplier(PlantAPI.PlantEvent event, PlantAPI.PlantType type, BlockGetter at, BlockPos pos)
			{
				return at == world ? 0.5 : 1;
			}

			@Override
			public double getValueMultiplier(PlantAPI.PlacementValue placement, BlockGetter at, BlockPos pos)
			{
				return at == world ? 3 : 1;
			}
		});

		// Base 10 times the tree multiplier 2 gives 20. For plants 10 × 0.5 = 5, and the placement
		// value is 3 × 3 = 9.
		assertEquals(20, PlantAPI.getTreeEventChance(PlantAPI.TreeEvent.SaplingGrow, PlantAPI.TreeType.APPLE, world, BlockPos.ZERO, 10));
		assertEquals(5, PlantAPI.getPlantEventChance(PlantAPI.PlantEvent.PlantGrow, PlantAPI.PlantType.values()[0], world, BlockPos.ZERO, 10));
		assertEquals(9, PlantAPI.getPlacementValue(PlantAPI.PlacementValue.FlowerSpreadRadius, world, BlockPos.ZERO, 3));
		// A new Level is a different object from world, so the controller answers 1 and the base
		// 10 comes back unchanged.
		assertEquals(10, PlantAPI.getTreeEventChance(PlantAPI.TreeEvent.SaplingGrow, PlantAPI.TreeType.APPLE, new Level(false), BlockPos.ZERO, 10));
	}

	@Test
	void aPlantControllerHoldsBackSaplingsOnRandomTicksInItsWorld()
	{
		ServerLevel world = new ServerLevel(Host.getServer());
		PlantAPI.registerPlantController(new IPlantControl()
		{
			@Override
			public double getChanceMultiplier(PlantAPI.TreeEvent event, PlantAPI.TreeType type, BlockGetter at, BlockPos pos)
			{
				// The multiplier is zero only for sapling growth in this world; every other event
				// keeps 1.
				return at == world && event == PlantAPI.TreeEvent.SaplingGrow ? 0 : 1;
			}

			@Override
			public double getChanceMultiplier(PlantAPI.PlantEvent event, PlantAPI.PlantType type, BlockGetter at, BlockPos pos)
			{
				return 1;
			}

			@Override
			public double getValueMultiplier(PlantAPI.PlacementValue placement, BlockGetter at, BlockPos pos)
			{
				return 1;
			}
		});

		BlockPos pos = new BlockPos(0, 64, 0);
		// Grass below gives the sapling soil for the duration of the ticks.
		world.setBlock(pos.below(), Blocks.GRASS_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
		BlockState sapling = Roster.Blocks.APPLE_SAPLING.get().defaultBlockState();
		world.setBlock(pos, sapling, Block.UPDATE_ALL);
		// BlockStates are shared instances, so assertSame after 500 random ticks means no property
		// of the sapling, such as a growth stage, changed.
		for (int i = 0; i < 500; i++) world.getBlockState(pos).randomTick(world, pos, world.random);
		assertSame(sapling, world.getBlockState(pos));
	}

	@Test
	void theStormForgeRunsARegisteredStackHandler()
	{
		// Claims blaze powder and returns an emerald once ticks reaches 3, which is also when it
		// reports finished.
		StormForgeRegistry.register(new IStormForgeStackHandler()
		{
			@Override
			public boolean handleStack(ItemStack stack)
			{
				return stack.is(Items.BLAZE_POWDER);
			}

			@Override
			public ItemStack processStack(ItemStack stack, int ticks, boolean struck, Level world, BlockPos pos)
			{
				return ticks >= 3 ? new ItemStack(Items.EMERALD) : stack;
			}

			@Override
			public boolean isFinished(ItemStack stack, int ticks, boolean struck, Level world, BlockPos pos)
			{
				return ticks >= 3;
			}
		});
		// Claims iron shovels; repair returns true and isRepaired returns false for any stack.
		StormForgeRegistry.register(new IStormForgeRepairHandler()
		{
			@Override
			public boolean handleStack(ItemStack stack)
			{
				return stack.is(Items.IRON_SHOVEL);
			}

			@Override
			public boolean repair(ItemStack stack, boolean simulate)
			{
				return true;
			}

			@Override
			public boolean isRepaired(ItemStack stack)
			{
				return false;
			}
		});

		ServerLevel level = new ServerLevel();
		BlockPos pos = new BlockPos(0, 64, 0);
		// The cast below expects the ALTER part of the forge to carry the controller block entity.
		level.setBlock(pos, Roster.Blocks.STORMFORGE.get().defaultBlockState().setValue(BlockStormForge.PART, BlockStormForge.StormForgeBlock.ALTER), Block.UPDATE_ALL);
		TileEntitySFController forge = (TileEntitySFController) level.getBlockEntity(pos);
		forge.inventory.setItem(0, new ItemStack(Items.BLAZE_POWDER));
		forge.tick();
		// One tick in, the forge reports process type 4 for slot 6. Five more ticks take the
		// handler past its 3-tick finish.
		assertEquals(4, forge.getProcessType((byte) 6));
		for (int tick = 0; tick < 5; tick++) forge.tick();

		// Slots 0 and 6 end empty, and the handler's emerald is found in slot 7.
		assertTrue(forge.inventory.getItem(0).isEmpty());
		assertTrue(forge.inventory.getItem(6).isEmpty());
		assertSame(Items.EMERALD, forge.inventory.getItem(7).getItem());

		forge.inventory.setItem(1, new ItemStack(Items.IRON_SHOVEL));
		// With the shovel in slot 1, the test expects process type 2 for that slot.
		assertEquals(2, forge.getProcessType((byte) 1));

		// An item no handler claims and no furnace recipe takes passes through unchanged.
		forge.inventory.setItem(1, ItemStack.EMPTY);
		forge.inventory.setItem(0, new ItemStack(Items.FEATHER));
		for (int tick = 0; tick < 3; tick++) forge.tick();
		// Three ticks move the unclaimed feather to slot 8.
		assertSame(Items.FEATHER, forge.inventory.getItem(8).getItem());
	}

	@Test
	void theEnderTableOffersARegisteredRecipe()
	{
		// A book plus emeralds gives an ender eye. The 2 reads back below as materialCost[1] and
		// the 1 as experienceCost[1].
		SimpleEnderTableRecipe recipe = new SimpleEnderTableRecipe(new ItemStack(Items.ENDER_EYE), Items.BOOK, Items.EMERALD, 2, 1, 0F, "tip", false);
		EnderTableRecipeHandler.INSTANCE.addEnderTableRecipe(recipe);
		// The handler's recipe list is shared, so the recipe is removed in finally even when an
		// assertion fails.
		try
		{
			ServerLevel level = new ServerLevel();
			BlockPos pos = new BlockPos(0, 64, 0);
			level.setBlock(pos, Roster.Blocks.ENDER_TABLE.get().defaultBlockState(), Block.UPDATE_ALL);
			ServerPlayer player = new ServerPlayer(level);
			// Five levels cover the recipe's experience cost of 1.
			player.experienceLevel = 5;
			ContainerEnderTable menu = new ContainerEnderTable(1, player.getInventory(), (TileEntityEnderTable) level.getBlockEntity(pos));
			menu.getSlot(0).set(new ItemStack(Items.BOOK));
			menu.getSlot(1).set(new ItemStack(Items.EMERALD, 3));

			assertEquals(1, menu.experienceCost[1]);
			assertEquals(2, menu.materialCost[1]);
			// Only button 1 holds the offer. Taking it swaps the book for the eye and leaves 3 − 2
			// = 1 emerald.
			assertFalse(menu.clickMenuButton(player, 0));
			assertTrue(menu.clickMenuButton(player, 1));
			assertSame(Items.ENDER_EYE, menu.getSlot(0).getItem().getItem());
			assertEquals(1, menu.getSlot(1).getItem().getCount());

			// One emerald is short of the recipe's two: no offer, and the book stays.
			menu.getSlot(0).set(new ItemStack(Items.BOOK));
			assertEquals(0, menu.experienceCost[1]);
			assertFalse(menu.clickMenuButton(player, 1));
			assertSame(Items.BOOK, menu.getSlot(0).getItem().getItem());
		}
		finally
		{
			EnderTableRecipeHandler.INSTANCE.removeEnderTableRecipe(recipe);
		}
	}

	@Test
	void theCreativeTabsHoldTheModsItems()
	{
		// The mod's own tab is looked up by the id RESOURCE builds from "default". The storm
		// scroll is expected to stay out of it, while the cloud craft furnace is in it.
		CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(Terraqueous.RESOURCE.apply("default"));
		List<Item> items = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
		assertTrue(!items.contains(Roster.Items.STORM_SCROLL.get()));
		assertTrue(items.contains(Roster.Items.CLOUD_CRAFTFURNACE.get()));

		// Vanilla tabs are filled by posting the build event on the mod bus. The mod's listener
		// must add the pineapple to food and drinks and the hammer to tools and utilities.
		BuildCreativeModeTabContentsEvent food = new BuildCreativeModeTabContentsEvent(null, CreativeModeTabs.FOOD_AND_DRINKS, new CreativeModeTab.ItemDisplayParameters(true, RegistryAccess.EMPTY));
		Host.getModBus().post(food);
		assertTrue(food.getParentEntries().stream().anyMatch(stack -> stack.is(Roster.Items.PINEAPPLE.get())));
		BuildCreativeModeTabContentsEvent tools = new BuildCreativeModeTabContentsEvent(null, CreativeModeTabs.TOOLS_AND_UTILITIES, new CreativeModeTab.ItemDisplayParameters(true, RegistryAccess.EMPTY));
		Host.getModBus().post(tools);
		assertTrue(tools.getParentEntries().stream().anyMatch(stack -> stack.is(Roster.Items.HAMMER.get())));
	}
}
