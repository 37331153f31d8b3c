/*
 * Tests that drive the mod's machines inside a loaded host level, as a player would. Each test
 * places a block, opens its menu by a simulated right-click, and moves stacks with simulated left
 * clicks through the put and take helpers. It then runs the block entity's ticker a fixed number
 * of times and checks the slots, block state or drops. The recipes are added to the overworld's
 * recipe manager once, before every test. Each test gets its own player with cloud walk granted.
 */
package dallelin.terraqueous;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.energy.IEnergyStorage;

import mekanism.api.energy.IStrictEnergyHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.api.machines.IStormForgeRechargeHandler;
import dallelin.terraqueous.api.machines.StormForgeRegistry;
import dallelin.terraqueous.common.block.BlockFurnace;
import dallelin.terraqueous.common.block.BlockStormForge;
import dallelin.terraqueous.common.inventory.ContainerCloudFurnace;
import dallelin.terraqueous.common.inventory.ContainerCloudWorkbench;
import dallelin.terraqueous.common.inventory.ContainerCraftBench;
import dallelin.terraqueous.common.inventory.ContainerCraftFurnace;
import dallelin.terraqueous.common.inventory.ContainerEnderTable;
import dallelin.terraqueous.common.inventory.ContainerStormForge;
import dallelin.terraqueous.common.misc.StormForgeHelper;
import dallelin.terraqueous.common.misc.StormForgeHelper.SFBlock;
import dallelin.terraqueous.common.tileentity.TileEntityCloudFurnace;
import dallelin.terraqueous.common.tileentity.TileEntitySFController;
import standin.Host;

/**
 * Each machine opens its menu from the block and gives its results.
 */
class MachineTest
{
	/**
	 * Read afresh from the host before each test; all helpers place, tick and query blocks through
	 * it.
	 */
	private ServerLevel level;
	/**
	 * A new player for each test, so experience and the open menu do not carry over between tests.
	 */
	private ServerPlayer player;

	@BeforeAll
	static void recipes() throws Exception
	{
		// Must run before the overworld or server is asked for, since every later call goes
		// through the loaded host.
		Host.load();
		// Recipes as a data pack gives them, from the stand-in's items: clay smelts to a book, two
		// sticks craft a shovel, and blue and yellow dye make green.
		Level overworld = Host.getOverworld();
		// Cook time is 20 ticks per item, so 100 ticks leave room for the two clay balls the cloud
		// furnace test smelts.
		overworld.getRecipeManager().add(new RecipeHolder<>(ResourceLocation.parse("test:clay"), new SmeltingRecipe("", CookingBookCategory.MISC, Ingredient.of(Items.CLAY_BALL), new ItemStack(Items.BOOK), 1.0F, 20)));
		// Matches any two sticks anywhere in the grid; the craft furnaces find no smelting recipe
		// for a stick, so it passes them unchanged.
		overworld.getRecipeManager().add(new RecipeHolder<>(ResourceLocation.parse("test:sticks"), new TwoItemRecipe(Items.STICK, Items.STICK, Items.IRON_SHOVEL)));
		// Both ingredients accept either dye, which is what lets a craft bench try blue dye in a
		// yellow pattern slot.
		overworld.getRecipeManager().add(new RecipeHolder<>(ResourceLocation.parse("test:dyes"), new TwoItemRecipe(Items.BLUE_DYE, Items.YELLOW_DYE, Items.GREEN_DYE)));
	}

	@BeforeEach
	void start()
	{
		this.level = Host.getOverworld();
		this.player = new ServerPlayer(this.level);
		// Cloud machines serve only a player who stands on clouds.
		CloudAPI.grantCloudWalk(this.player, "test");
	}

	@Test
	void theStormForgeFormsSmeltsRepairsIsRepairedAndComesApart()
	{
		// The position is called the alter because the cloud craft furnace placed there becomes
		// the forge's alter part.
		BlockPos alter = new BlockPos(200, 64, 200);
		// The frame has to stand before the furnace is placed, because placing it is what checks
		// and forms the structure.
		this.buildForge(alter);
		this.place(alter, Roster.Blocks.CLOUD_CRAFTFURNACE.get().defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, Direction.SOUTH));
		BlockState state = this.level.getBlockState(alter);
		// PART being ALTER shows that the furnace turned into the forge's controller on placement.
		assertEquals(BlockStormForge.StormForgeBlock.ALTER, state.getValue(BlockStormForge.PART));

		// An empty-hand use opens the forge menu directly, without the fallback to useWithoutItem
		// that open() has.
		state.useItemOn(ItemStack.EMPTY, this.level, this.player, InteractionHand.MAIN_HAND, this.hit(alter));
		ContainerStormForge menu = assertInstanceOf(ContainerStormForge.class, this.player.containerMenu);
		// Registered before the stacks go in, so the shears are charged through ShearsCharge and
		// not repaired like the pickaxe.
		StormForgeRegistry.register(new ShearsCharge());
		ItemStack pick = new ItemStack(Items.DIAMOND_PICKAXE);
		// Both tools start damaged, the pickaxe by 2 and the shears by 100, and both must reach 0
		// within the 400 ticks.
		pick.setDamageValue(2);
		ItemStack shears = new ItemStack(Items.SHEARS);
		shears.setDamageValue(100);
		// A hopper beside the forge feeds it through the item handler the level gives.
		assertTrue(this.level.getCapability(Capabilities.ItemHandler.BLOCK, alter, Direction.NORTH).insertItem(0, new ItemStack(Items.CLAY_BALL), false).isEmpty());
		// Menu slots 1 and 2 are inputs; slots 7, 8 and 9 are the outputs the smelted book, the
		// repaired pickaxe and the charged shears reach.
		this.put(menu, 1, pick);
		this.put(menu, 2, shears);
		this.tick(alter, 400);
		assertEquals(Items.BOOK, menu.getSlot(7).getItem().getItem());
		assertEquals(Items.DIAMOND_PICKAXE, menu.getSlot(8).getItem().getItem());
		assertEquals(0, menu.getSlot(8).getItem().getDamageValue());
		assertEquals(Items.SHEARS, menu.getSlot(9).getItem().getItem());
		assertEquals(0, menu.getSlot(9).getItem().getDamageValue());

		// Taking the first part of the frame, removing it and repairing shows the command rebuilds
		// a missing block as the matching forge part.
		SFBlock part = StormForgeHelper.getSFBlocks().get(0);
		BlockPos partPos = part.getPos(alter, Direction.SOUTH);
		this.level.setBlock(partPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		// With the alter at 200, 64, 200 the line reads "repair_stormforge 200 64 200"; a dispatch
		// error fails the test.
		this.command("repair_stormforge " + alter.getX() + " " + alter.getY() + " " + alter.getZ());
		assertEquals(part.part, this.level.getBlockState(partPos).getValue(BlockStormForge.PART));

		// The alter broken with a pickaxe gives back its cloud craft furnace.
		this.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND_PICKAXE));
		// Breaking the alter turns the remaining parts back into their source blocks and drops the
		// cloud craft furnace as an item within the alter's box.
		this.player.gameMode.destroyBlock(alter);
		assertSame(part.getSource(), this.level.getBlockState(partPos).getBlock());
		assertTrue(this.level.getEntitiesOfClass(ItemEntity.class, new AABB(alter)).stream().anyMatch(item -> item.getItem().is(Roster.Items.CLOUD_CRAFTFURNACE.get())));
	}

	@Test
	void aForgeEnergyItemComesOutOfTheStormForgeCharged()
	{
		// An item of another mod that stores Forge Energy, as that mod registers it.
		int[] stored = { 0 };
		new RegisterCapabilitiesEvent().registerItem(Capabilities.EnergyStorage.ITEM, (stack, context) -> new IEnergyStorage()
		{
			@Override
			public int receiveEnergy(int toReceive, boolean simulate)
			{
				// Takes as much as fits under 1000: offered 5000 with 0 stored it takes 1000, and
				// after that it takes 0.
				int taken = Math.min(toReceive, 1000 - stored[0]);
				// A simulated call reports the amount but leaves the store untouched.
				if (!simulate) stored[0] += taken;
				return taken;
			}

			@Override
			public int getEnergyStored()
			{
				return stored[0];
			}

			@Override
			public int getMaxEnergyStored()
			{
				return 1000;
			}
		}, Items.EMERALD);
		assertEquals(Items.EMERALD, this.forgeWork(new BlockPos(360, 64, 300), new ItemStack(Items.EMERALD)).getItem());
		// Exactly 1000 shows the forge kept charging until the item was full.
		assertEquals(1000, stored[0]);
	}

	@Test
	void aJoulesItemComesOutOfTheStormForgeCharged()
	{
		// An item of another mod that stores Mekanism's Joules, as that mod registers it.
		long[] stored = { 0L };
		new RegisterCapabilitiesEvent().registerItem(mekanism.common.capabilities.Capabilities.STRICT_ENERGY.item(), (stack, context) -> new IStrictEnergyHandler()
		{
			@Override
			public long getEnergy(int container)
			{
				return stored[container];
			}

			@Override
			public void setEnergy(int container, long energy)
			{
				stored[container] = energy;
			}

			@Override
			public long getMaxEnergy(int container)
			{
				return 100000L;
			}
		}, Items.FEATHER);
		assertEquals(Items.FEATHER, this.forgeWork(new BlockPos(380, 64, 300), new ItemStack(Items.FEATHER)).getItem());
		// Full at 100000 Joules shows the forge charges items through this handler.
		assertEquals(100000L, stored[0]);
	}

	@Test
	void theCloudFurnaceSmeltsWithoutFuel()
	{
		BlockPos pos = new BlockPos(210, 64, 0);
		AbstractContainerMenu menu = this.open(pos, Roster.Blocks.CLOUD_FURNACE.get().defaultBlockState());
		assertInstanceOf(ContainerCloudFurnace.class, menu);
		// Two clay balls in the input slot, and then two books must come out with no fuel slot
		// touched.
		this.put(menu, 0, new ItemStack(Items.CLAY_BALL, 2));
		this.tick(pos, 100);
		ItemStack result = this.take(menu, 1);
		assertEquals(Items.BOOK, result.getItem());
		assertEquals(2, result.getCount());
		// The furnace goes unlit once nothing is left to smelt.
		assertFalse(this.level.getBlockState(pos).getValue(BlockFurnace.LIT));
	}

	@Test
	void theCloudWorkbenchCrafts()
	{
		BlockPos pos = new BlockPos(220, 64, 0);
		AbstractContainerMenu menu = this.open(pos, Roster.Blocks.CLOUD_WORKBENCH.get().defaultBlockState());
		assertInstanceOf(ContainerCloudWorkbench.class, menu);
		// Slot 0 is the result and slots 1 and 5 are grid cells; the recipe ignores where in the
		// grid the sticks sit.
		this.put(menu, 1, new ItemStack(Items.STICK));
		this.put(menu, 5, new ItemStack(Items.STICK));
		assertEquals(Items.IRON_SHOVEL, this.take(menu, 0).getItem());
		// The craft uses up the grid.
		assertTrue(menu.getSlot(1).getItem().isEmpty());
		// With the grid used up, the result slot offers nothing more.
		assertTrue(this.take(menu, 0).isEmpty());
	}

	@Test
	void theCraftBenchesCraftFromTheirStorageByTheGhostPattern()
	{
		// Both benches run the same checks, at z 0 and z 4, so they never share a position.
		for (Block bench : new Block[] { Roster.Blocks.CRAFTBENCH.get(), Roster.Blocks.CLOUD_CRAFTBENCH.get() })
		{
			BlockPos pos = new BlockPos(230, 64, bench == Roster.Blocks.CRAFTBENCH.get() ? 0 : 4);
			AbstractContainerMenu menu = this.open(pos, bench.defaultBlockState());
			assertInstanceOf(ContainerCraftBench.class, menu);
			// Slots 10 and 11 are storage, which the craft draws from; pattern slots 0 and 3 only
			// show the recipe.
			this.put(menu, 10, new ItemStack(Items.YELLOW_DYE, 4));
			this.put(menu, 11, new ItemStack(Items.BLUE_DYE, 4));
			// The pattern takes a copy of the carried dye and leaves it in hand.
			assertEquals(1, this.put(menu, 0, new ItemStack(Items.BLUE_DYE)).getCount());
			this.put(menu, 3, new ItemStack(Items.YELLOW_DYE));
			// Taking the output crafts from storage: each dye stack drops from 4 to 3.
			assertEquals(Items.GREEN_DYE, this.take(menu, 9).getItem());
			assertEquals(3, menu.getSlot(10).getItem().getCount());
			assertEquals(3, menu.getSlot(11).getItem().getCount());
			assertEquals(Items.BLUE_DYE, menu.getSlot(0).getItem().getItem());
			// A hopper below takes the output through the bench's own crafting.
			assertEquals(Items.GREEN_DYE, this.level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.DOWN).extractItem(0, 1, false).getItem());
			assertEquals(2, menu.getSlot(10).getItem().getCount());
		}

		// Each ingredient takes either dye, but two blue dyes do not make the recipe.
		AbstractContainerMenu blueOnly = this.open(new BlockPos(230, 64, 8), Roster.Blocks.CRAFTBENCH.get().defaultBlockState());
		this.put(blueOnly, 11, new ItemStack(Items.BLUE_DYE, 4));
		this.put(blueOnly, 0, new ItemStack(Items.BLUE_DYE));
		this.put(blueOnly, 3, new ItemStack(Items.YELLOW_DYE));
		assertTrue(this.take(blueOnly, 9).isEmpty());
		assertEquals(4, blueOnly.getSlot(11).getItem().getCount());
	}

	@Test
	void theCraftFurnacesSmeltTheirQueue()
	{
		for (Block furnace : new Block[] { Roster.Blocks.CRAFTFURNACE.get(), Roster.Blocks.CLOUD_CRAFTFURNACE.get() })
		{
			// The two furnaces sit at z 0 and z 4 so their block entities stay apart.
			BlockPos pos = new BlockPos(240, 64, furnace == Roster.Blocks.CRAFTFURNACE.get() ? 0 : 4);
			AbstractContainerMenu menu = this.open(pos, furnace.defaultBlockState());
			assertInstanceOf(ContainerCraftFurnace.class, menu);
			// Only the plain craft furnace needs coal dust in its fuel slot 0; the cloud one runs
			// without fuel.
			if (furnace == Roster.Blocks.CRAFTFURNACE.get()) this.put(menu, 0, new ItemStack(Roster.Items.COAL_DUST.get()));
			// Slots 3 and 4 are the queue, and slots 11 and 12 the outputs they fill in order.
			this.put(menu, 3, new ItemStack(Items.CLAY_BALL, 3));
			this.put(menu, 4, new ItemStack(Items.STICK));
			this.tick(pos, 200);
			assertEquals(3, menu.getSlot(11).getItem().getCount());
			assertEquals(Items.BOOK, menu.getSlot(11).getItem().getItem());
			// Items without a recipe pass through.
			assertEquals(Items.STICK, menu.getSlot(12).getItem().getItem());
		}
	}

	@Test
	void theEnderTableGivesItsModRecipeFirst()
	{
		BlockPos pos = new BlockPos(250, 64, 0);
		AbstractContainerMenu menu = this.open(pos, Roster.Blocks.ENDER_TABLE.get().defaultBlockState());
		ContainerEnderTable table = assertInstanceOf(ContainerEnderTable.class, menu);
		this.player.experienceLevel = 4;
		this.put(menu, 0, new ItemStack(Roster.Items.ASSEMBLED_CLOUD_TALISMAN.get()));
		// Cost index 1 is the talisman offer, at 5 levels.
		assertEquals(5, table.experienceCost[1]);
		// Four levels do not pay for it.
		assertFalse(menu.clickMenuButton(this.player, 1));
		assertEquals(Roster.Items.ASSEMBLED_CLOUD_TALISMAN.get(), menu.getSlot(0).getItem().getItem());
		this.player.experienceLevel = 10;
		assertTrue(menu.clickMenuButton(this.player, 1));
		assertEquals(Roster.Items.CLOUD_TALISMAN.get(), menu.getSlot(0).getItem().getItem());
		// 10 levels minus the cost of 5 leaves 5.
		assertEquals(5, this.player.experienceLevel);
	}

	@Test
	void theEnderTableOffersAVanillaEnchantmentForEnderDustOnly()
	{
		BlockPos pos = new BlockPos(270, 64, 0);
		ContainerEnderTable table = assertInstanceOf(ContainerEnderTable.class, this.open(pos, Roster.Blocks.ENDER_TABLE.get().defaultBlockState()));
		this.player.experienceLevel = 30;
		this.put(table, 0, new ItemStack(Items.DIAMOND_PICKAXE));
		// Dirt is no catalyst: the offer lacks material and a click enchants nothing.
		this.put(table, 1, new ItemStack(Items.DIRT, 3));
		assertFalse(table.hasMaterialNeeded(0));
		table.clickMenuButton(this.player, 0);
		assertFalse(table.getSlot(0).getItem().isEnchanted());
		assertEquals(3, table.getSlot(1).getItem().getCount());
		// With dirt still in slot 1 the left click swaps the stacks, and the put helper then drops
		// the dirt from hand, leaving 3 ender dust in the slot.
		this.put(table, 1, new ItemStack(Roster.Items.ENDER_DUST.get(), 3));
		// An id above -1 means an enchantment is offered in row 0.
		assertTrue(table.enchantIds[0] > -1);
		assertTrue(table.hasMaterialNeeded(0));
		assertTrue(table.clickMenuButton(this.player, 0));
		assertTrue(table.getSlot(0).getItem().isEnchanted());
		// One enchant takes one ender dust: 3 down to 2.
		assertEquals(2, table.getSlot(1).getItem().getCount());
	}

	// Rules and error paths //

	@Test
	void aForgeMissingAPartOrOffItsBaseDoesNotForm()
	{
		// assertSame on this state shows that the placed furnace stayed a plain furnace and did
		// not form a forge.
		BlockState furnace = Roster.Blocks.CLOUD_CRAFTFURNACE.get().defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, Direction.SOUTH);
		BlockPos missing = new BlockPos(300, 64, 300);
		this.buildForge(missing);
		// Part 5 of the frame is removed, so the structure is incomplete.
		this.level.setBlock(StormForgeHelper.getSFBlocks().get(5).getPos(missing, Direction.SOUTH), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
		assertSame(furnace, this.place(missing, furnace));

		BlockPos offBase = new BlockPos(320, 64, 300);
		this.buildForge(offBase);
		// Stone bricks replace the iron block under the alter, so the base check fails.
		this.level.setBlock(offBase.below(), Blocks.STONE_BRICKS.defaultBlockState(), Block.UPDATE_ALL);
		assertSame(furnace, this.place(offBase, furnace));
	}

	@Test
	void slotsRefuseItemsThatDoNotBelong()
	{
		BlockPos pos = new BlockPos(260, 64, 0);
		AbstractContainerMenu furnace = this.open(pos, Roster.Blocks.CRAFTFURNACE.get().defaultBlockState());
		// Clay is no fuel, and no item goes into an output slot by hand.
		assertEquals(1, this.put(furnace, 0, new ItemStack(Items.CLAY_BALL)).getCount());
		assertEquals(1, this.put(furnace, 11, new ItemStack(Items.CLAY_BALL)).getCount());

		AbstractContainerMenu cloudFurnace = this.open(pos.offset(4, 0, 0), Roster.Blocks.CLOUD_FURNACE.get().defaultBlockState());
		// Slot 1 is the cloud furnace's output, so it refuses the clay too.
		assertEquals(1, this.put(cloudFurnace, 1, new ItemStack(Items.CLAY_BALL)).getCount());
	}

	@Test
	void aFullOutputHoldsTheWorkBack()
	{
		BlockPos pos = new BlockPos(270, 64, 0);
		AbstractContainerMenu menu = this.open(pos, Roster.Blocks.CLOUD_FURNACE.get().defaultBlockState());
		((TileEntityCloudFurnace) this.level.getBlockEntity(pos)).inventory.setItem(1, new ItemStack(Items.STICK, 64));
		this.put(menu, 0, new ItemStack(Items.CLAY_BALL));
		this.tick(pos, 100);
		assertEquals(Items.CLAY_BALL, menu.getSlot(0).getItem().getItem());
		assertFalse(this.level.getBlockState(pos).getValue(BlockFurnace.LIT));

		BlockPos alter = new BlockPos(340, 64, 300);
		this.buildForge(alter);
		this.place(alter, Roster.Blocks.CLOUD_CRAFTFURNACE.get().defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, Direction.SOUTH));
		TileEntitySFController forge = (TileEntitySFController) this.level.getBlockEntity(alter);
		// Slots 7 to 12 are the forge's outputs; all full, the clay in slot 0 cannot move.
		for (int slot = 7; slot < 13; slot++) forge.inventory.setItem(slot, new ItemStack(Items.STICK, 64));
		forge.inventory.setItem(0, new ItemStack(Items.CLAY_BALL));
		this.tick(alter, 100);
		assertEquals(Items.CLAY_BALL, forge.inventory.getItem(0).getItem());

		// Outputs with room for a stick take the queued sticks one at a time.
		for (int slot = 7; slot < 13; slot++) forge.inventory.setItem(slot, new ItemStack(Items.STICK, 60));
		forge.inventory.setItem(0, new ItemStack(Items.STICK, 10));
		this.tick(alter, 100);
		assertTrue(forge.inventory.getItem(0).getCount() < 10);
	}

	@Test
	void cloudMachinesServeOnlyAPlayerWhoStandsOnClouds()
	{
		CloudAPI.revokeCloudWalk(this.player, "test");
		BlockPos pos = new BlockPos(280, 64, 0);
		BlockState state = Roster.Blocks.CLOUD_FURNACE.get().defaultBlockState();
		this.level.setBlock(pos, state, Block.UPDATE_ALL);
		// Without cloud walk the use fails outright, and no menu opens.
		assertEquals(ItemInteractionResult.FAIL, state.useItemOn(ItemStack.EMPTY, this.level, this.player, InteractionHand.MAIN_HAND, this.hit(pos)));
		assertNull(this.player.containerMenu);
	}

	// Helpers //

	/**
	 * Builds a working Storm Forge, puts the stack in through its menu, runs it and gives back
	 * what reached its first output slot.
	 */
	private ItemStack forgeWork(BlockPos alter, ItemStack stack)
	{
		// Builds the frame and iron base, then places the furnace so it forms the alter.
		this.buildForge(alter);
		this.place(alter, Roster.Blocks.CLOUD_CRAFTFURNACE.get().defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, Direction.SOUTH));
		this.level.getBlockState(alter).useItemOn(ItemStack.EMPTY, this.level, this.player, InteractionHand.MAIN_HAND, this.hit(alter));
		AbstractContainerMenu menu = this.player.containerMenu;
		this.put(menu, 0, stack);
		this.tick(alter, 400);
		return menu.getSlot(7).getItem();
	}

	private void buildForge(BlockPos alter)
	{
		// Every part goes at its position for a south-facing alter, as its source block, so
		// placing the furnace can convert them.
		for (SFBlock block : StormForgeHelper.getSFBlocks()) this.level.setBlock(block.getPos(alter, Direction.SOUTH), block.getSource().defaultBlockState(), Block.UPDATE_ALL);
		// The iron block below is the base the structure check looks for.
		this.level.setBlock(alter.below(), Blocks.IRON_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
	}

	/**
	 * Places the block as a player does: the state is set, then the block is told who placed it.
	 */
	private BlockState place(BlockPos pos, BlockState state)
	{
		this.level.setBlock(pos, state, Block.UPDATE_ALL);
		// setPlacedBy is where the machines react to being placed, for instance the forge forming,
		// so the state is read again afterward.
		state.getBlock().setPlacedBy(this.level, pos, state, this.player, new ItemStack(state.getBlock()));
		return this.level.getBlockState(pos);
	}

	/**
	 * Places the block and right-clicks it with an empty hand, as the host does: the item use
	 * first, then the use without item when that passes.
	 */
	private AbstractContainerMenu open(BlockPos pos, BlockState state)
	{
		this.place(pos, state);
		// Only when the item use passes to the default interaction is the plain use tried, as the
		// host does with an empty hand.
		if (state.useItemOn(ItemStack.EMPTY, this.level, this.player, InteractionHand.MAIN_HAND, this.hit(pos)) == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION)
			state.useWithoutItem(this.level, this.player, this.hit(pos));
		// Whatever menu the use opened, or the player's current menu if none opened.
		return this.player.containerMenu;
	}

	private BlockHitResult hit(BlockPos pos)
	{
		// Hits the block's centre from above, with the hit not inside the block.
		return new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
	}

	/**
	 * Puts the stack down in the menu slot with a left click, returning what stays in hand.
	 */
	private ItemStack put(AbstractContainerMenu menu, int slot, ItemStack stack)
	{
		// Sets the carried stack first so a PICKUP click with button 0 places it in the slot or
		// swaps it there.
		menu.setCarried(stack);
		menu.clicked(slot, 0, ClickType.PICKUP, this.player);
		ItemStack left = menu.getCarried();
		// Clears the hand so nothing carries into the next click.
		menu.setCarried(ItemStack.EMPTY);
		return left;
	}

	/**
	 * Picks up what the menu slot holds with a left click.
	 */
	private ItemStack take(AbstractContainerMenu menu, int slot)
	{
		// An empty hand makes the PICKUP click lift the slot's stack, or craft from an output
		// slot.
		menu.setCarried(ItemStack.EMPTY);
		menu.clicked(slot, 0, ClickType.PICKUP, this.player);
		ItemStack taken = menu.getCarried();
		menu.setCarried(ItemStack.EMPTY);
		return taken;
	}

	/**
	 * Runs the block's own ticker on its block entity, as the level does each tick.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void tick(BlockPos pos, int ticks)
	{
		for (int tick = 0; tick < ticks; tick++)
		{
			// State and entity are looked up again on each tick, because the block may change
			// state while it runs.
			BlockState state = this.level.getBlockState(pos);
			var entity = this.level.getBlockEntity(pos);
			// The block must be an EntityBlock that has a block entity and gives a ticker at this
			// position; the raw cast satisfies the ticker's generic type.
			var ticker = ((EntityBlock) state.getBlock()).getTicker(this.level, state, (net.minecraft.world.level.block.entity.BlockEntityType) entity.getType());
			ticker.tick(this.level, pos, state, entity);
		}
	}

	private int command(String line)
	{
		try
		{
			// Runs the line as the console and returns the command's result count.
			return Host.getServer().getCommands().getDispatcher().execute(line, Host.console());
		}
		catch (Exception e)
		{
			// A dispatch or syntax error becomes an AssertionError, so the test fails.
			throw new AssertionError(e);
		}
	}

	/**
	 * A recharge handler as a power integration registers it: shears hold their charge as
	 * durability, and take it before any repair handler sees them.
	 */
	private static class ShearsCharge implements IStormForgeRechargeHandler
	{
		@Override
		public boolean handleStack(ItemStack stack)
		{
			return stack.is(Items.SHEARS);
		}

		@Override
		public boolean charge(ItemStack stack, double charge, boolean simulate)
		{
			// Subtracts the truncated charge from the damage, stopping at 0: damage 100 with
			// charge 30.7 leaves 70.
			stack.setDamageValue(Math.max(0, stack.getDamageValue() - (int) charge));
			// Always reports success, whether or not the damage changed.
			return true;
		}

		@Override
		public boolean isFull(ItemStack stack)
		{
			// Full means undamaged, so a charge ends once the shears reach 0.
			return stack.getDamageValue() == 0;
		}

		@Override
		public double multiplier()
		{
			return 1.0D;
		}
	}

	/**
	 * A crafting recipe as a data pack gives it: the two items anywhere in the grid make the
	 * result, and each ingredient takes either item, as a tag's does.
	 */
	record TwoItemRecipe(Item first, Item second, Item result) implements CraftingRecipe
	{
		@Override
		public boolean matches(CraftingInput input, Level level)
		{
			// Collects the items of the non-empty cells in grid order, so empty cells and
			// positions do not matter.
			List<Item> items = new ArrayList<>();
			for (int slot = 0; slot < input.size(); slot++)
				if (!input.getItem(slot).isEmpty()) items.add(input.getItem(slot).getItem());
			// Exactly two items, with the first and then the second each removed once. [yellow,
			// blue] matches, but [blue, blue] fails because no yellow is left after the first
			// removal.
			return items.size() == 2 && items.remove(this.first) && items.remove(this.second);
		}

		@Override
		public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries)
		{
			// A new result stack on each call, so crafting never hands out a shared instance.
			return new ItemStack(this.result);
		}

		@Override
		public ItemStack getResultItem(HolderLookup.Provider registries)
		{
			return new ItemStack(this.result);
		}

		@Override
		public NonNullList<Ingredient> getIngredients()
		{
			// Two equal ingredients, each taking either item, which is how a bench can try either
			// item for either slot.
			return NonNullList.withSize(2, Ingredient.of(this.first, this.second));
		}
	}
}
