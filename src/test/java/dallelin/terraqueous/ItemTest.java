/*
 * Tests that each of the mod's items behaves in the world as a player would see it, mostly by
 * going through the server game mode's use, use-on and destroy calls rather than calling item
 * methods directly. Before each test Host is loaded and a new ServerLevel is made with a player
 * placed at (0.5, 64, 0.5), so every block position in the tests is laid out around that spot: y
 * 63 is the floor under the feet and small positive z is in front along the way a player with zero
 * yaw faces. The helpers hold, useItem, eat, use and sheepAt wrap the repeated steps. Tests that
 * check client effects set minecraft.player, which stop clears afterwards.
 */
package dallelin.terraqueous;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Direction.Axis;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.core.common.rgb16.IRGB16_Tile;
import dallelin.core.common.rgb16.ImmutableRGB16;
import dallelin.core.common.rgb16.RGB16Helper;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.client.fx.FXBolt;
import dallelin.terraqueous.common.block.BlockLeavesCoconut;
import dallelin.terraqueous.common.component.MultiToolMode;
import dallelin.terraqueous.common.component.StaffMode;
import dallelin.terraqueous.common.entity.EntityCoconut;
import dallelin.terraqueous.common.item.ItemCloudStaff;
import dallelin.terraqueous.common.item.ItemColorizer;
import dallelin.terraqueous.common.item.ItemHammer;
import dallelin.terraqueous.common.item.ItemMultiTool;
import dallelin.terraqueous.common.item.ItemScythe;
import dallelin.terraqueous.common.misc.DeathFruitHelper;
import dallelin.terraqueous.common.misc.Tags;
import standin.Host;
import standin.Network;

/**
 * Each item does what a player using it sees.
 */
class ItemTest
{
	/**
	 * The one client instance, shared by every test; only its player is reset between tests.
	 */
	private final Minecraft minecraft = Minecraft.getInstance();
	private ServerLevel level;
	private ServerPlayer player;

	@BeforeEach
	void start() throws Exception
	{
		Host.load();
		// A new level each test, so blocks, entities and recipes added by one test are absent from
		// the next.
		this.level = new ServerLevel(Host.getServer());
		this.player = new ServerPlayer(this.level);
		this.player.setPos(0.5D, 64D, 0.5D);
		// Adding the player to the level is what lets entity searches and interactions in the
		// tests find it.
		this.level.addFreshEntity(this.player);
	}

	@AfterEach
	void stop()
	{
		this.minecraft.player = null;
	}

	private ItemStack hold(ItemStack stack)
	{
		this.player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		// Returns the stack passed in, so a test can put it in hand and keep a reference in one
		// step.
		return stack;
	}

	/**
	 * Uses the item in the main hand through the server's game mode, as a right-click in the air.
	 */
	private InteractionResult useItem()
	{
		return this.player.gameMode.useItem(this.player, this.level, this.player.getMainHandItem(), InteractionHand.MAIN_HAND);
	}

	/**
	 * Uses the food in the main hand, then finishes eating it.
	 */
	private void eat()
	{
		this.useItem();
		// Finishes the use at once instead of waiting out the eating ticks, so the food's effects
		// apply inside this call.
		this.player.completeUsingItem();
	}

	/**
	 * The player uses the held item on the block's face, as the server carries out the click.
	 */
	private InteractionResult use(BlockPos pos, Direction face)
	{
		// Clicks the centre of the block on the given face; false marks the hit as outside the
		// block.
		return this.player.gameMode.useItemOn(this.player, this.level, this.player.getMainHandItem(), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false));
	}

	private Sheep sheepAt(double x, double y, double z)
	{
		// Builds the entity type on the spot from the Sheep constructor and spawns the sheep in
		// this level.
		Sheep sheep = new EntityType<Sheep>(Sheep::new).create(this.level);
		sheep.setPos(x, y, z);
		this.level.addFreshEntity(sheep);
		return sheep;
	}

	@Test
	void theHammerChargedInTheForgeFiresABoltSeenByNearbyClientsAndKnocksBack()
	{
		this.minecraft.player = new LocalPlayer(new ClientLevel());
		ItemStack hammer = this.hold(new ItemStack(Roster.Items.HAMMER.get()));
		((ItemHammer) hammer.getItem()).processStack(hammer, 0, true, this.level, new BlockPos(0, 10, 0));
		assertTrue(hammer.getItem().isBarVisible(hammer));
		// Eight blocks straight ahead along z, in the hammer's line of fire.
		Sheep sheep = this.sheepAt(0.5D, 64D, 8.5D);

		this.useItem();

		assertTrue(sheep.isOnFire());
		// The bolt particle shows in the client's particle engine, which is why a LocalPlayer is
		// installed first.
		assertTrue(this.minecraft.particleEngine.getParticles().stream().anyMatch(FXBolt.class::isInstance));
		assertEquals(ItemHammer.MAX_CHARGE - 1, hammer.get(Roster.DataComponents.HAMMER_CHARGE.get()));

		this.player.interactOn(sheep, InteractionHand.MAIN_HAND);
		// Hitting the sheep pushes it away along +z, faster than 1 block per tick.
		assertTrue(sheep.getDeltaMovement().z > 1D);
	}

	@Test
	void theHammerTurnsABlockLikeAWrenchAndAnUnchargedHammerFiresNothing()
	{
		BlockPos pos = new BlockPos(0, 63, 3);
		// The log lies along Z; one use on its top face turns it to X.
		this.level.setBlock(pos, Roster.Blocks.COCONUT_LOG.get().defaultBlockState().setValue(RotatedPillarBlock.AXIS, Axis.Z), Block.UPDATE_ALL);
		ItemStack hammer = this.hold(new ItemStack(Roster.Items.HAMMER.get()));
		this.use(pos, Direction.UP);
		assertEquals(Axis.X, this.level.getBlockState(pos).getValue(RotatedPillarBlock.AXIS));

		Sheep sheep = this.sheepAt(0.5D, 64D, 8.5D);
		this.useItem();
		assertTrue(!sheep.isOnFire());
		// The new hammer has charge 0, so the air use fires nothing and the sheep stays unlit.
		assertEquals(0, hammer.get(Roster.DataComponents.HAMMER_CHARGE.get()));
	}

	@Test
	void theMultiToolCyclesModesSetsTargetsOnFireAndBreaksOnlyIntoBrokenMode()
	{
		ItemStack tool = this.hold(ItemMultiTool.newTool(MultiToolMode.Enum.PICKAXE));
		ItemMultiTool item = (ItemMultiTool) tool.getItem();
		// changeMode reports success and moves the tool off PICKAXE.
		assertTrue(item.changeMode(this.player, tool, false));
		assertNotEquals(MultiToolMode.Enum.PICKAXE, ItemMultiTool.getToolMode(tool));
		// The item model reads the mode through the registered property, unclamped.
		ItemStack axe = ItemMultiTool.newTool(MultiToolMode.Enum.AXE);
		assertEquals(2F, ItemProperties.getProperty(axe, ResourceLocation.parse("mode")).call(axe, null, null, 0));

		Sheep sheep = this.sheepAt(0.5D, 64D, 2.5D);
		ItemStack weapon = ItemMultiTool.newTool(MultiToolMode.Enum.WEAPON);
		// Hitting in WEAPON mode sets the target on fire.
		item.postHurtEnemy(weapon, sheep, this.player);
		assertTrue(sheep.isOnFire());

		// The TA_Hook_ItemStack mixin hands the stack's damage to the item.
		item.setDamageValue(tool, tool.getMaxDamage());
		// Full damage turns the tool to BROKEN instead of destroying it, so the count stays 1 and
		// no mode change is allowed.
		assertEquals(MultiToolMode.Enum.BROKEN, ItemMultiTool.getToolMode(tool));
		assertEquals(1, tool.getCount());
		assertTrue(!item.changeMode(this.player, tool, false));
		item.setDamageValue(tool, 0);
		// Repaired to 0 the tool reads PICKAXE again, not the mode changeMode moved to earlier.
		assertEquals(MultiToolMode.Enum.PICKAXE, ItemMultiTool.getToolMode(tool));
	}

	@Test
	void theCloudStaffFillsFromWaterPlacesCloudsAndRefillsByMiningThem()
	{
		BlockPos water = new BlockPos(0, 62, 2);
		this.level.setBlock(water, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
		// Looking down 60 degrees brings the water two blocks ahead within the use.
		this.player.setXRot(60F);
		ItemStack staff = this.hold(ItemCloudStaff.newTool(StaffMode.Enum.LIGHT, false));
		// Using the staff on water takes the source block and fills the staff to 1.
		this.use(water, Direction.UP);
		assertEquals(1D, ItemCloudStaff.getFluidFill(staff));
		assertTrue(this.level.isEmptyBlock(water));

		BlockPos ground = new BlockPos(5, 63, 5);
		this.level.setBlock(ground, Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
		// Sneaking makes the use place a cloud on the face clicked instead of taking fluid,
		// spending the 1 of fill.
		this.player.setShiftKeyDown(true);
		this.use(ground, Direction.UP);
		BlockState cloud = this.level.getBlockState(ground.above());
		assertSame(Roster.Blocks.LIGHT_CLOUD.get(), cloud.getBlock());
		assertEquals(0D, ItemCloudStaff.getFluidFill(staff));

		// The staff mines the cloud before the break removes it, so the cloud drops nothing.
		this.player.gameMode.destroyBlock(ground.above());
		assertEquals(1D, ItemCloudStaff.getFluidFill(staff));
		assertTrue(this.level.isEmptyBlock(ground.above()));
		assertTrue(this.level.getEntitiesOfClass(ItemEntity.class, new AABB(ground.above())).isEmpty());
	}

	@Test
	void theCloudStaffAloneInTheCraftingGridMakesEightBlocksAndStaysWithLessChargeAndAFullStaffTakesNoMoreWater()
	{
		ItemStack staff = ItemCloudStaff.newTool(StaffMode.Enum.DENSE, false);
		ItemCloudStaff.setFluidFill(staff, 40D);
		CraftingMenu menu = new CraftingMenu(1, this.player.getInventory(), ContainerLevelAccess.create(this.level, BlockPos.ZERO));
		// Menu slot 0 is the result and slots 1 to 9 the grid, so the staff sits alone in the
		// middle of the grid.
		menu.getSlot(5).set(staff);
		assertEquals(8, menu.getSlot(0).getItem().getCount());
		menu.quickMoveStack(this.player, 0);
		assertEquals(8, this.player.getInventory().items.stream().filter(stack -> stack.is(Roster.Blocks.DENSE_CLOUD.get().asItem())).mapToInt(ItemStack::getCount).sum());
		// Fill goes from 40 to 8: the eight dense clouds took 32, which is 4 each, and the staff
		// stays in its slot.
		assertEquals(8D, ItemCloudStaff.getFluidFill(menu.getSlot(5).getItem()));
		assertTrue(menu.getSlot(0).getItem().isEmpty());
		staff = menu.getSlot(5).getItem();

		BlockPos water = new BlockPos(0, 62, 2);
		this.level.setBlock(water, Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
		this.player.setXRot(60F);
		// A full staff, so the water use below cannot take any more.
		ItemCloudStaff.setFluidFill(this.hold(staff), ItemCloudStaff.MAX_FILL);
		this.use(water, Direction.UP);
		assertSame(Blocks.WATER, this.level.getBlockState(water).getBlock());
		// The water stays, yet the fill drops by 4, the same 4 a dense cloud cost in the grid.
		assertEquals(ItemCloudStaff.MAX_FILL - 4D, ItemCloudStaff.getFluidFill(staff));
	}

	@Test
	void aChargedHammerStaysInTheCraftingGridWithItsCharge()
	{
		ItemStack hammer = new ItemStack(Roster.Items.HAMMER.get());
		((ItemHammer) hammer.getItem()).processStack(hammer, 0, true, this.level, new BlockPos(0, 10, 0));
		// A shapeless-looking test recipe of hammer plus stick gives a book, so the hammer can sit
		// in a crafting grid.
		this.level.getRecipeManager().add(new RecipeHolder<>(ResourceLocation.parse("test:hammered"), new MachineTest.TwoItemRecipe(Roster.Items.HAMMER.get(), Items.STICK, Items.BOOK)));
		CraftingMenu menu = new CraftingMenu(1, this.player.getInventory(), ContainerLevelAccess.create(this.level, BlockPos.ZERO));
		menu.getSlot(1).set(hammer);
		menu.getSlot(2).set(new ItemStack(Items.STICK));
		// Taking the result uses up the stick but leaves the hammer in grid slot 1 with its charge
		// still at MAX_CHARGE.
		menu.quickMoveStack(this.player, 0);
		assertSame(Roster.Items.HAMMER.get(), menu.getSlot(1).getItem().getItem());
		assertEquals(ItemHammer.MAX_CHARGE, menu.getSlot(1).getItem().get(Roster.DataComponents.HAMMER_CHARGE.get()));
		assertTrue(menu.getSlot(2).getItem().isEmpty());
	}

	@Test
	void theColorizerSpraysABedAndTheScytheHarvestsByRightClickBeforeTheBlocksOwnUse()
	{
		BlockPos bed = new BlockPos(0, 63, 3);
		this.level.setBlock(bed, Blocks.WHITE_BED.defaultBlockState(), Block.UPDATE_ALL);
		ItemStack colorizer = this.hold(ItemColorizer.newColorizer(100));
		((ItemColorizer) colorizer.getItem()).setRGB16(colorizer, new ImmutableRGB16(DyeColor.RED));
		// The colorizer's own use wins over the bed's: the bed turns red and the player does not
		// lie down.
		assertEquals(InteractionResult.SUCCESS, this.player.gameMode.useItemOn(this.player, this.level, colorizer, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(bed), Direction.UP, bed, false)));
		assertSame(Blocks.RED_BED, this.level.getBlockState(bed).getBlock());
		assertTrue(!this.player.isSleeping());

		BlockPos grass = new BlockPos(0, 64, 3);
		this.level.setBlock(grass, Blocks.SHORT_GRASS.defaultBlockState(), Block.UPDATE_ALL);
		ItemStack scythe = this.hold(ItemScythe.newScythe(false));
		// The scythe also acts before the grass's own use, and one harvest costs one point of
		// damage.
		assertEquals(InteractionResult.SUCCESS, this.player.gameMode.useItemOn(this.player, this.level, scythe, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(grass), Direction.UP, grass, false)));
		assertEquals(1, scythe.getDamageValue());
	}

	@Test
	void theColorizerSpraysPicksShakesAndDyesSheep()
	{
		BlockPos red = new BlockPos(0, 63, 3);
		BlockPos blue = new BlockPos(2, 63, 3);
		this.level.setBlock(red, Roster.Blocks.PAPER_BLOCK.get().defaultBlockState(), Block.UPDATE_ALL);
		this.level.setBlock(blue, Roster.Blocks.PAPER_BLOCK.get().defaultBlockState(), Block.UPDATE_ALL);
		ItemStack colorizer = this.hold(ItemColorizer.newColorizer(100));
		ItemColorizer item = (ItemColorizer) colorizer.getItem();
		item.setRGB16(colorizer, new ImmutableRGB16(DyeColor.BLUE));
		// Spraying the blue block first gives the later shift-use a colour to pick up.
		this.use(blue, Direction.UP);
		item.setRGB16(colorizer, new ImmutableRGB16(DyeColor.RED));
		assertEquals(InteractionResult.SUCCESS, this.use(red, Direction.UP));
		assertEquals(RGB16Helper.getIndexFor(DyeColor.RED), ((IRGB16_Tile) this.level.getBlockEntity(red)).getRGB16(this.player).getIndex());
		// From 100, two sprays leave 92, so a spray costs 4.
		assertEquals(92, colorizer.get(Roster.DataComponents.COLORIZER_CHARGE.get()));

		this.player.setShiftKeyDown(true);
		this.use(blue, Direction.UP);
		assertEquals(DyeColor.BLUE, DyeColor.byId(item.getRGB16(colorizer).getSimpleColor()));
		// The shift-use picked blue from the block and cost 2, from 92 to 90.
		assertEquals(90, colorizer.get(Roster.DataComponents.COLORIZER_CHARGE.get()));
		this.player.setShiftKeyDown(false);

		this.useItem();
		// Using in the air shakes the colorizer and adds 4, from 90 to 94.
		assertEquals(94, colorizer.get(Roster.DataComponents.COLORIZER_CHARGE.get()));

		Sheep sheep = this.sheepAt(0.5D, 64D, 2.5D);
		this.player.interactOn(sheep, InteractionHand.MAIN_HAND);
		assertEquals(DyeColor.BLUE, sheep.getColor());
		// Dyeing the sheep with the picked blue costs 1, from 94 to 93.
		assertEquals(93, colorizer.get(Roster.DataComponents.COLORIZER_CHARGE.get()));
	}

	@Test
	void anEmptyColorizerSpraysOnlyAir()
	{
		BlockPos pos = new BlockPos(0, 63, 3);
		this.level.setBlock(pos, Roster.Blocks.PAPER_BLOCK.get().defaultBlockState(), Block.UPDATE_ALL);
		ItemStack colorizer = this.hold(ItemColorizer.newColorizer(3));
		ItemColorizer item = (ItemColorizer) colorizer.getItem();
		short before = ((IRGB16_Tile) this.level.getBlockEntity(pos)).getRGB16(this.player).getIndex();
		// Chooses a colour unlike the block's current one, so any spray would show as a change.
		item.setRGB16(colorizer, new ImmutableRGB16(before == RGB16Helper.getIndexFor(DyeColor.RED) ? DyeColor.BLUE : DyeColor.RED));
		// With 3 charge, below the 4 a spray costs, the use fails, leaving both the block and the
		// charge as they were.
		assertEquals(InteractionResult.FAIL, this.use(pos, Direction.UP));
		assertEquals(before, ((IRGB16_Tile) this.level.getBlockEntity(pos)).getRGB16(this.player).getIndex());
		assertEquals(3, colorizer.get(Roster.DataComponents.COLORIZER_CHARGE.get()));
	}

	@Test
	void theWaterPearlPlacesWaterRefillsAirUnderWaterAndIsATankThatNeverRunsDry()
	{
		this.level.setBlock(new BlockPos(0, 62, 3), Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
		// Looking down 45 degrees aims the placement at the top of the dirt, so the water lands in
		// (0, 63, 3).
		this.player.setXRot(45F);
		ItemStack pearl = this.hold(new ItemStack(Roster.Items.WATER_PEARL.get()));
		this.useItem();
		assertSame(Blocks.WATER, this.level.getBlockState(new BlockPos(0, 63, 3)).getBlock());

		this.player.setPos(0.5D, 63D, 3.5D);
		this.player.setAirSupply(100);
		pearl.getItem().inventoryTick(pearl, this.level, this.player, 0, true);
		// Standing in the water, one inventory tick raises air from 100 to 102.
		assertEquals(102, this.player.getAirSupply());

		IFluidHandlerItem tank = pearl.getCapability(Capabilities.FluidHandler.ITEM);
		// A full bucket can be drained and the tank still reports a full bucket of water
		// afterwards.
		assertEquals(FluidType.BUCKET_VOLUME, tank.drain(new FluidStack(Fluids.WATER, FluidType.BUCKET_VOLUME), FluidAction.EXECUTE).getAmount());
		assertSame(Fluids.WATER, tank.getFluidInTank(0).getFluid());
		assertEquals(FluidType.BUCKET_VOLUME, tank.getFluidInTank(0).getAmount());
	}

	@Test
	void theEnchantingTableOffersTheWornItemsOnlyTheirOwnEnchantments()
	{
		// A private registry with just the three enchantments, so selection cannot pick anything
		// else.
		MappedRegistry<Enchantment> enchantments = new MappedRegistry<>(Registries.ENCHANTMENT, null);
		for (ResourceKey<Enchantment> key : List.of(Enchantments.PROTECTION, Enchantments.AQUA_AFFINITY, Enchantments.EFFICIENCY))
			enchantments.register(key.location(), new Enchantment());
		Holder<Enchantment> protection = enchantments.getHolderOrThrow(Enchantments.PROTECTION);
		Holder<Enchantment> aquaAffinity = enchantments.getHolderOrThrow(Enchantments.AQUA_AFFINITY);
		Holder<Enchantment> efficiency = enchantments.getHolderOrThrow(Enchantments.EFFICIENCY);
		Map<Item, Holder<Enchantment>> own = Map.of(Roster.Items.WATER_PEARL.get(), aquaAffinity, Roster.Items.BURNIUM_BELT.get(), efficiency, Roster.Items.TOON_TROTTERS.get(), protection);

		own.forEach((item, enchantment) ->
		{
			// With its own enchantment filtered out, enchanting at level 30 offers the item
			// nothing at all.
			assertTrue(EnchantmentHelper.selectEnchantment(this.level.random, new ItemStack(item), 30, Stream.of(protection, aquaAffinity, efficiency).filter(other -> other != enchantment)).isEmpty());
			// With all three offered, the first pick is always the item's own.
			assertSame(enchantment, EnchantmentHelper.selectEnchantment(this.level.random, new ItemStack(item), 30, Stream.of(protection, aquaAffinity, efficiency)).get(0).enchantment);
		});
	}

	@Test
	void theBurniumBeltWornAbsorbsFireHeatAndCoolsOff()
	{
		ItemStack belt = new ItemStack(Roster.Items.BURNIUM_BELT.get());
		this.player.setItemSlot(EquipmentSlot.LEGS, belt);
		this.player.igniteForSeconds(5F);
		// Slot 37 is passed as the belt's inventory slot; one tick while burning takes the fire,
		// raises heat to 1 and gives fire resistance.
		belt.getItem().inventoryTick(belt, this.level, this.player, 37, false);
		assertEquals(1, belt.get(Roster.DataComponents.BELT_HEAT.get()));
		assertTrue(!this.player.isOnFire());
		assertNotNull(this.player.getEffect(MobEffects.FIRE_RESISTANCE));

		belt.getItem().inventoryTick(belt, this.level, this.player, 37, false);
		// A tick with no fire cools the belt back from 1 to 0.
		assertEquals(0, belt.get(Roster.DataComponents.BELT_HEAT.get()));

		belt.set(Roster.DataComponents.BELT_HEAT.get(), 2400);
		this.player.igniteForSeconds(5F);
		// At heat 2400 the belt no longer takes the fire, so the player keeps burning.
		belt.getItem().inventoryTick(belt, this.level, this.player, 37, false);
		assertTrue(this.player.isOnFire());
	}

	@Test
	void toonTrottersGlideLevelOffALedgeUntilLanding()
	{
		ItemStack boots = new ItemStack(Roster.Items.TOON_TROTTERS.get());
		this.player.setItemSlot(EquipmentSlot.FEET, boots);
		this.player.setSprinting(true);
		this.player.setDeltaMovement(0D, -0.5D, 0.3D);
		this.player.fallDistance = 2F;
		// Sprinting while falling with no ground under the feet, the boots zero the fall speed and
		// the fall distance.
		boots.getItem().inventoryTick(boots, this.level, this.player, 36, false);
		assertEquals(0D, this.player.getDeltaMovement().y);
		assertEquals(0F, this.player.fallDistance);

		this.level.setBlock(new BlockPos(0, 63, 0), Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
		this.player.setDeltaMovement(0D, -0.5D, 0.3D);
		// With dirt now under the feet the boots reset their state to 0 and leave the -0.5 fall
		// speed alone.
		boots.getItem().inventoryTick(boots, this.level, this.player, 36, false);
		assertEquals(0, boots.get(Roster.DataComponents.TOON_TROTTER_STATE.get()));
		assertEquals(-0.5D, this.player.getDeltaMovement().y);
	}

	@Test
	void theCloudTalismanWornGrantsCloudWalkAndTheEnderMonocleGivesEnderSight()
	{
		this.minecraft.player = new LocalPlayer(new ClientLevel());
		ItemStack talisman = new ItemStack(Roster.Items.CLOUD_TALISMAN.get());
		this.player.setItemSlot(EquipmentSlot.CHEST, talisman);
		// The equipment change event, not the tick, is what grants cloud walk, and it also reaches
		// the client player.
		NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this.player, EquipmentSlot.CHEST, ItemStack.EMPTY, talisman));
		assertTrue(CloudAPI.hasCloudWalk(this.player));
		assertTrue(CloudAPI.hasCloudWalk(this.minecraft.player));
		// Taking the talisman off through the same event removes cloud walk on the server.
		NeoForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this.player, EquipmentSlot.CHEST, talisman, ItemStack.EMPTY));
		assertTrue(!CloudAPI.hasCloudWalk(this.player));

		ItemStack monocle = new ItemStack(Roster.Items.ENDER_MONOCLE.get());
		assertEquals(EquipmentSlot.HEAD, this.player.getEquipmentSlotForItem(monocle));
		assertTrue(monocle.is(Tags.Items.ENDER_SIGHT));
		assertTrue(!new ItemStack(Roster.Items.CLOUD_TALISMAN.get()).is(Tags.Items.ENDER_SIGHT));
	}

	@Test
	void fruitsFeedAndTheLifeFruitHealsThenShieldsThenStrengthens()
	{
		for (Item fruit : List.of(Roster.Items.PINEAPPLE.get(), Roster.Items.GRAPES.get(), Roster.Items.CHERRY.get(), Roster.Items.COCONUT.get()))
			assertTrue(new ItemStack(fruit).get(DataComponents.FOOD).nutrition() > 0);

		ItemStack life = this.hold(new ItemStack(Roster.Items.LIFEFRUIT.get(), 3));
		float max = this.player.getMaxHealth();
		this.player.setHealth(max - 4F);
		// Hurt by 4, the first fruit gives regeneration.
		this.eat();
		assertNotNull(this.player.getEffect(MobEffects.REGENERATION));
		this.player.setHealth(max);
		// At full health the second gives 2 points of absorption instead.
		this.eat();
		assertEquals(2F, this.player.getAbsorptionAmount());
		// With absorption at the maximum, the third fruit falls through to strength, and all three
		// fruits are used.
		this.player.setAbsorptionAmount(max);
		this.eat();
		assertNotNull(this.player.getEffect(MobEffects.DAMAGE_BOOST));
		assertTrue(life.isEmpty());
	}

	@Test
	void theDeathFruitClearsHarmfulEffectsGrantsBuffsAndBuildsAddiction()
	{
		this.player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 200));
		ItemStack death = this.hold(new ItemStack(Roster.Items.DEATHFRUIT.get(), 2));
		this.eat();
		assertNull(this.player.getEffect(MobEffects.WEAKNESS));
		// Night vision is expected at 6000 * 198 / 200, which is 5940 ticks.
		assertEquals(6000 * 198 / 200, this.player.getEffect(MobEffects.NIGHT_VISION).getDuration());
		assertNotNull(this.player.getEffect(MobEffects.MOVEMENT_SPEED));
		// Each fruit adds 2 addiction, so 2 after one and 4 after two.
		assertEquals(2D, this.player.getAttribute(Roster.Attributes.DEATHFRUIT_ADDICTION.holder()).getValue());

		this.eat();
		assertEquals(4D, this.player.getAttribute(Roster.Attributes.DEATHFRUIT_ADDICTION.holder()).getValue());
		// After the second fruit the timer is past the crash and withdrawal times added together.
		assertTrue(this.player.getAttribute(Roster.Attributes.DEATHFRUIT_TIMER.holder()).getValue() > DeathFruitHelper.TIME_TO_CRASH + DeathFruitHelper.TIME_TO_WITHDRAW);
		assertTrue(death.isEmpty());
	}

	@Test
	void theStormScrollIsPickedFromTheForgeAndUsedOnTheServerOpensNothing()
	{
		BlockPos pos = new BlockPos(0, 63, 3);
		BlockState forge = Roster.Blocks.STORMFORGE.get().defaultBlockState();
		this.level.setBlock(pos, forge, Block.UPDATE_ALL);
		// Picking the forge block gives a storm scroll rather than the forge itself.
		ItemStack picked = forge.getBlock().getCloneItemStack(this.level, pos, forge);
		assertSame(Roster.Items.STORM_SCROLL.get(), picked.getItem());

		this.minecraft.player = new LocalPlayer(new ClientLevel());
		this.hold(picked);
		assertEquals(InteractionResult.SUCCESS, this.useItem());
		// The server-side use succeeds without opening any screen on the client.
		assertNull(this.minecraft.screen);
	}

	@Test
	void aSneakUsedCoconutIsPlacedAndAHeldOneHitsMobs()
	{
		BlockPos ground = new BlockPos(0, 63, 3);
		this.level.setBlock(ground, Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
		ItemStack coconut = this.hold(new ItemStack(Roster.Items.COCONUT.get(), 2));
		this.player.setShiftKeyDown(true);
		// Sneaking makes the use place the coconut as an entity on the clicked top face, using one
		// of the two.
		this.use(ground, Direction.UP);
		EntityCoconut placed = (EntityCoconut) this.level.getEntities().stream().filter(EntityCoconut.class::isInstance).findFirst().orElseThrow();
		assertEquals(ground.above(), placed.blockPosition());
		assertEquals(1, coconut.getCount());

		Sheep sheep = this.sheepAt(0.5D, 64D, 3.5D);
		this.player.interactOn(sheep, InteractionHand.MAIN_HAND);
		// Interacting with a mob while holding a coconut attacks it.
		assertTrue(this.player.getAttacked().contains(sheep));

		// A coconut landing beside a mob hits it with the coconut damage type.
		Blocks.DIRT.fallOn(this.level, Blocks.DIRT.defaultBlockState(), ground, placed, 3.5F);
		assertEquals("terraqueous.coconut", sheep.getDamageTaken().get(0).source().type().msgId());
		// Landing from 3.5 blocks, the placed coconut deals 6 damage to the sheep beside it, and
		// the damage is the first one the sheep took.
		assertEquals(6F, sheep.getDamageTaken().get(0).amount());
	}

	@Test
	void sneakScrollingWithAModeToolStepsItsModeOnTheServerThroughThePacketTool()
	{
		this.minecraft.player = new LocalPlayer(new ClientLevel());
		Network.setServerSender(this.player);
		ItemStack staff = this.hold(ItemCloudStaff.newTool(StaffMode.Enum.VAPOR, false));
		// The client hand holds a copy, so any change to the server stack must have come through
		// the packet.
		this.minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, staff.copy());

		InputEvent.MouseScrollingEvent still = new InputEvent.MouseScrollingEvent(0D, -1D, 0D, 0D, false, false, false);
		NeoForge.EVENT_BUS.post(still);
		// Without sneaking the scroll is left to the game and the mode stays VAPOR.
		assertTrue(!still.isCanceled());
		assertEquals(StaffMode.Enum.VAPOR, ItemCloudStaff.getEnumMode(staff));

		this.minecraft.player.setShiftKeyDown(true);
		InputEvent.MouseScrollingEvent down = new InputEvent.MouseScrollingEvent(0D, -1D, 0D, 0D, false, false, false);
		NeoForge.EVENT_BUS.post(down);
		// Sneaking, a scroll down is cancelled and steps the staff from VAPOR to LIGHT; scrolling
		// up steps it back.
		assertTrue(down.isCanceled());
		assertEquals(StaffMode.Enum.LIGHT, ItemCloudStaff.getEnumMode(staff));
		NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(0D, 1D, 0D, 0D, false, false, false));
		assertEquals(StaffMode.Enum.VAPOR, ItemCloudStaff.getEnumMode(staff));

		ItemStack multiTool = this.hold(ItemMultiTool.newTool(MultiToolMode.Enum.PICKAXE));
		// Sneak is still set on the client player, so the same scroll steps the multi-tool from
		// PICKAXE to SHOVEL.
		NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(0D, -1D, 0D, 0D, false, false, false));
		assertEquals(MultiToolMode.Enum.SHOVEL, ItemMultiTool.getToolMode(multiTool));
	}

	@Test
	void theSickleHarvestsAroundAboveTheFeetAndTheScytheFurtherBelowByModeAlsoInCreative()
	{
		BlockState rose = Roster.Blocks.FLOWER_ROSE.get().defaultBlockState();
		BlockState grass = Blocks.SHORT_GRASS.defaultBlockState();
		ItemStack tool = this.hold(ItemScythe.newScythe(true));
		this.level.setBlock(new BlockPos(0, 65, 3), rose, Block.UPDATE_ALL);
		this.level.setBlock(new BlockPos(1, 66, 4), grass, Block.UPDATE_ALL);
		this.level.setBlock(new BlockPos(0, 65, 5), rose, Block.UPDATE_ALL);
		// Breaking one rose as a sickle also harvests the grass a block up and across, but not the
		// rose two blocks further along z.
		this.player.gameMode.destroyBlock(new BlockPos(0, 65, 3));
		assertTrue(this.level.isEmptyBlock(new BlockPos(1, 66, 4)));
		assertSame(rose, this.level.getBlockState(new BlockPos(0, 65, 5)));
		// Only one point of damage for the whole harvest.
		assertEquals(1, tool.getDamageValue());

		this.player.setShiftKeyDown(true);
		// Sneak-use switches the tool out of sickle form; the two changeMode calls then pick the
		// scythe mode used below.
		this.useItem();
		this.player.setShiftKeyDown(false);
		assertTrue(!ItemScythe.isSickle(tool));
		((ItemScythe) tool.getItem()).changeMode(this.player, tool, true);
		((ItemScythe) tool.getItem()).changeMode(this.player, tool, true);
		this.level.setBlock(new BlockPos(3, 63, 3), rose, Block.UPDATE_ALL);
		this.level.setBlock(new BlockPos(-3, 63, 5), grass, Block.UPDATE_ALL);
		this.level.setBlock(new BlockPos(0, 64, 3), grass, Block.UPDATE_ALL);
		// In creative the item mines nothing itself: the break event runs the Scythe's area.
		this.player.getAbilities().instabuild = true;
		this.player.gameMode.destroyBlock(new BlockPos(0, 64, 3));
		this.player.getAbilities().instabuild = false;
		assertTrue(this.level.isEmptyBlock(new BlockPos(-3, 63, 5)));
		// The grass three blocks away is harvested while the rose at the same distance stays, so
		// this mode takes grass but not that rose.
		assertSame(rose, this.level.getBlockState(new BlockPos(3, 63, 3)));
	}

	@Test
	void theScytheLeavesAWrongTargetAndOneOutOfItsReachAlone()
	{
		ItemStack sickle = this.hold(ItemScythe.newScythe(true));
		this.level.setBlock(new BlockPos(0, 65, 3), Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
		this.level.setBlock(new BlockPos(1, 65, 3), Blocks.SHORT_GRASS.defaultBlockState(), Block.UPDATE_ALL);
		// Dirt is a wrong target: breaking it harvests none of the grass beside it.
		this.player.gameMode.destroyBlock(new BlockPos(0, 65, 3));
		BlockState rose = Roster.Blocks.FLOWER_ROSE.get().defaultBlockState();
		this.level.setBlock(new BlockPos(0, 63, 3), rose, Block.UPDATE_ALL);
		// A rose below the feet is out of the sickle's reach, so breaking it harvests nothing and
		// the tool takes no damage.
		this.player.gameMode.destroyBlock(new BlockPos(0, 63, 3));
		assertSame(Blocks.SHORT_GRASS, this.level.getBlockState(new BlockPos(1, 65, 3)).getBlock());
		assertEquals(0, sickle.getDamageValue());
	}

	@Test
	void theMultiToolInAxeModeFellsTheWholeTree()
	{
		BlockState log = Roster.Blocks.COCONUT_LOG.get().defaultBlockState();
		// A trunk of four logs from y 64 to 67, with one more log a step up and across, so felling
		// must follow diagonal contact.
		for (int y = 64; y < 68; y++) this.level.setBlock(new BlockPos(0, y, 3), log, Block.UPDATE_ALL);
		this.level.setBlock(new BlockPos(1, 68, 4), log, Block.UPDATE_ALL);
		this.level.setBlock(new BlockPos(0, 64, 5), Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
		ItemStack tool = this.hold(ItemMultiTool.newTool(MultiToolMode.Enum.AXE));
		this.player.gameMode.destroyBlock(new BlockPos(0, 64, 3));
		assertTrue(this.level.isEmptyBlock(new BlockPos(0, 67, 3)));
		assertTrue(this.level.isEmptyBlock(new BlockPos(1, 68, 4)));
		// Dirt touching the trunk's base stays, so only logs are felled.
		assertSame(Blocks.DIRT, this.level.getBlockState(new BlockPos(0, 64, 5)).getBlock());
	}

	@Test
	void theCloudStaffUsedInTheAirPlacesACloudInFrontOfThePlayer()
	{
		ItemStack staff = this.hold(ItemCloudStaff.newTool(StaffMode.Enum.LIGHT, false));
		ItemCloudStaff.setFluidFill(staff, 10D);
		this.useItem();
		// With no block targeted the cloud goes one up and two ahead of the feet, costing 1 fill,
		// from 10 to 9.
		assertSame(Roster.Blocks.LIGHT_CLOUD.get(), this.level.getBlockState(new BlockPos(0, 65, 2)).getBlock());
		assertEquals(9D, ItemCloudStaff.getFluidFill(staff));
	}

	@Test
	void theMultiToolInPickaxeModeMinesTheThreeByThreeFacingThePlayer()
	{
		BlockState ore = Roster.Blocks.BURNIUM_ORE.get().defaultBlockState();
		// Ore fills a 4 wide and 3 high wall at z 3, x from -1 to 2, so one column falls outside
		// the 3 by 3.
		for (int x = -1; x < 3; x++) for (int y = 64; y < 67; y++) this.level.setBlock(new BlockPos(x, y, 3), ore, Block.UPDATE_ALL);
		this.level.setBlock(new BlockPos(0, 66, 3), Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);
		ItemStack tool = this.hold(ItemMultiTool.newTool(MultiToolMode.Enum.PICKAXE));
		// With Silk Touch the tool rolls the ores' experience itself.
		Holder.Reference<Enchantment> silkTouch = new Holder.Reference<>(new Enchantment());
		silkTouch.bindKey(Enchantments.SILK_TOUCH);
		ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
		enchantments.set(silkTouch, 1);
		tool.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
		// Digging reads the area the player faces; the block breaks, then the tool mines the rest.
		NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(this.player, ore, 1F, new BlockPos(0, 65, 3)));
		this.player.gameMode.destroyBlock(new BlockPos(0, 65, 3));
		assertTrue(this.level.isEmptyBlock(new BlockPos(-1, 64, 3)));
		assertTrue(this.level.isEmptyBlock(new BlockPos(1, 66, 3)));
		// The dirt inside the square stays, so the area only takes the ore.
		assertSame(Blocks.DIRT, this.level.getBlockState(new BlockPos(0, 66, 3)).getBlock());
		// Column x 2 is outside the 3 by 3 around x 0 and keeps its ore.
		assertSame(ore, this.level.getBlockState(new BlockPos(2, 65, 3)));
		assertTrue(tool.getDamageValue() > 0);
		// Silk Touch keeps the ore as blocks, yet experience orbs still appear around the broken
		// block.
		assertFalse(this.level.getEntitiesOfClass(ExperienceOrb.class, new AABB(new BlockPos(0, 65, 3)).inflate(2D, 2D, 2D)).isEmpty());
	}

	@Test
	void palmLeavesBesideACoconutLogGrowOneCoconutAtATime()
	{
		BlockPos top = new BlockPos(0, 70, 0);
		BlockState leaves = Roster.Blocks.COCONUT_LEAVES.get().defaultBlockState();
		this.level.setBlock(top, leaves, Block.UPDATE_ALL);
		// The log sits diagonally below the top leaves with leaves on its two sides, the layout
		// bonemeal needs.
		this.level.setBlock(new BlockPos(-1, 69, -1), Roster.Blocks.COCONUT_LOG.get().defaultBlockState(), Block.UPDATE_ALL);
		this.level.setBlock(new BlockPos(-1, 69, 0), leaves, Block.UPDATE_ALL);
		this.level.setBlock(new BlockPos(0, 69, -1), leaves, Block.UPDATE_ALL);
		BlockLeavesCoconut block = (BlockLeavesCoconut) leaves.getBlock();
		assertTrue(block.isValidBonemealTarget(this.level, top, leaves));
		block.performBonemeal(this.level, this.level.random, top, leaves);
		// One bonemeal grows exactly one coconut entity near the top leaves.
		assertEquals(1, this.level.getEntitiesOfClass(EntityCoconut.class, new AABB(top).inflate(2D, 2D, 2D)).size());
		// With a coconut already there the leaves refuse further bonemeal until it is gone.
		assertTrue(!block.isValidBonemealTarget(this.level, top, leaves));
	}
}
